package game.client.jobs;

import static game.client.jobs.JobHarness.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.api.GameType;
import game.client.core.asset.IngameAssets;
import game.client.core.ui.LayerScreen;
import game.client.oe.OEBlinkActor;
import game.client.oe.OEGameState;
import game.client.oe.libgdx.OEBetPopup;
import game.client.oe.libgdx.hand.OEAbstractHandActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.PopupUserIngame;
import game.client.screen.outgame.selectgame.PopupNapXu;
import game.client.screen.outgame.selecttable.SelectTableState;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Xóc đĩa (OE) jobs, through AndroidLauncher against the stand-in server's OE tables. Play now
 * seats the user at a table of the lowest stake, which the user keeps (owner); at the others the
 * stand-in player keeps the table. Game seconds are shortened to 200 ms.
 */
@RunWith(RobolectricTestRunner.class)
public class OeJobsTest {

	/** Play now's table: the lowest stake of the stand-in server. */
	private static final long STAKE = 100;

	private JobHarness game;

	@Before
	public void start() {
		System.setProperty("game.server.secondMillis", "200");
		game = JobHarness.start();
	}

	@After
	public void stop() {
		if (game != null) {
			game.stop();
		}
		System.clearProperty("game.server.secondMillis");
	}

	@Test
	public void theOwnerStartsTheRoundAndBettingOpens() {
		assertTrue(game.enterTable(GameType.OE) instanceof OEGameState);
		game.runUntil(() -> startButton() != null);
		game.click(startButton());
		game.runUntil(() -> betPopup() != null);
		assertNull(startButton());
	}

	@Test
	public void theOwnerStartsASecondAndThirdGame() {
		assertTrue(game.enterTable(GameType.OE) instanceof OEGameState);
		for (int round = 1; round <= 3; round++) {
			game.runUntil(() -> startButton() != null);
			tap(startButton());
			game.runUntil(() -> betPopup() != null);
		}
	}

	@Test
	public void aUserReadiesUnreadiesAndContinuesAtATableTheStandInPlayerKeeps() {
		enterStandInTable();
		assertNull(startButton());

		game.click("Sẵn sàng");
		game.runUntil(() -> game.findText("Bỏ Sẵn sàng") != null);
		game.click("Bỏ Sẵn sàng");
		game.runUntil(() -> game.findText("Sẵn sàng") != null);

		game.click("Sẵn sàng");
		game.runUntil(() -> betPopup() != null);
		game.runUntil(() -> game.findText("Chơi tiếp") != null);
		game.click("Chơi tiếp");
		game.runUntil(() -> betPopup() != null);
	}

	@Test
	public void aChipIsBetOnACellAndTheBetsAreReset() {
		openBetting();
		String name = game.token().getUsername();
		long gold = game.server().user(name).getGold();
		game.click(game.find(CheckBox.class, box -> box.getStage() != null && "2".equals(box.getName())));
		game.click((Actor) field(board(), "chanTable"));
		game.runUntil(() -> game.server().user(name).getGold() == gold - 5 * STAKE);
		game.runUntil(() -> game.token().getGold() == gold - 5 * STAKE);

		game.click("Đặt lại");
		game.runUntil(() -> game.server().user(name).getGold() == gold);
		game.runUntil(() -> game.token().getGold() == gold);
	}

	@Test
	public void theDealerSellsEvenAndStepsDown() {
		// game seconds of 1 s: the user asks to deal within the shake's 3 s, sells within the dealer's 5 s
		System.setProperty("game.server.secondMillis", "1000");
		assertTrue(game.enterTable(GameType.OE) instanceof OEGameState);
		game.runUntil(() -> startButton() != null);
		game.click(startButton());
		Image master = field(board(), "btnMaster");
		game.runUntil(master::isVisible);
		game.click(master);
		OEAbstractHandActor mainHand = field(game.state(), "mainHand");
		game.runUntil(mainHand::isCai);

		game.runUntil(() -> game.findText("Bán Chẵn") != null);
		game.click("Bán Chẵn");
		game.runUntil(((Image) field(board(), "banchan"))::isVisible);

		game.runUntil(() -> startButton() != null);
		game.click(startButton());
		Image unMaster = field(board(), "btnUnMaster");
		game.runUntil(unMaster::isVisible);
		game.click(unMaster);
		game.runUntil(() -> !mainHand.isCai());
	}

	@Test
	public void aDealerWhoWasReadySellsOdd() {
		// game seconds of 1 s: the user asks to deal within the shake's 3 s, sells within the dealer's 5 s
		System.setProperty("game.server.secondMillis", "1000");
		enterStandInTable();
		game.click("Sẵn sàng");
		Image master = field(board(), "btnMaster");
		game.runUntil(master::isVisible);
		game.click(master);
		game.runUntil(JobHarness.<OEAbstractHandActor>field(game.state(), "mainHand")::isCai);

		game.runUntil(() -> game.findText("Bán Lẻ") != null);
		tap(game.findText("Bán Lẻ").getParent());
		game.runUntil(((Image) field(board(), "banle"))::isVisible);
	}

	@Test
	public void theResultShowsTheCoinsAndPaysTheWinningCell() {
		openBetting();
		String name = game.token().getUsername();
		long gold = game.server().user(name).getGold();
		game.click((Actor) field(board(), "chanTable"));
		Group coins = field(board(), "resultTable");
		game.runUntil(coins::isVisible);
		// the winning cell's light turns about the middle of the square it is shown in
		game.runUntil(() -> game.find(OEBlinkActor.class, Group::hasChildren) != null);
		Image light = field(game.find(OEBlinkActor.class, Group::hasChildren), "loading");
		assertEquals(light.getWidth() / 2, light.getOriginX(), 0.01f);
		int white = 0;
		for (Image coin : JobHarness.<List<Image>>field(board(), "imgResults")) {
			white += ((TextureRegionDrawable) coin.getDrawable()).getRegion() == IngameAssets.instance().oetrang ? 1 : 0;
		}
		// chẵn (EVEN, rate 1) wins on an even number of white coins
		long expected = gold - STAKE + (white % 2 == 0 ? 2 * STAKE : 0);
		game.runUntil(() -> game.server().user(name).getGold() == expected && game.token().getGold() == expected);
		game.runUntil(() -> startButton() != null);
	}

	@Test
	public void chatAvatarTopUpAndLeave() {
		assertTrue(game.enterTable(GameType.OE) instanceof OEGameState);
		game.runUntil(() -> startButton() != null);
		// the top bar's top-up and chat buttons show the same region: top-up first, then chat
		ImageButton topUpButton = game.find(ImageButton.class, b -> b.getStage() != null
				&& shows(b, IngameAssets.instance().naptienIcon) && b.getZIndex() + 1 < b.getParent().getChildren().size
				&& shows(b.getParent().getChildren().get(b.getZIndex() + 1), IngameAssets.instance().chatIcon));
		Actor chatButton = topUpButton.getParent().getChildren().get(topUpButton.getZIndex() + 1);
		game.click(chatButton);
		TextField text = game.find(TextField.class, field -> field.getStage() != null);
		game.type(text, "Chào cả bàn");
		game.click("Chat");
		game.runUntil(() -> game.findText("Chào cả bàn") != null);

		InGameAvatarActor other = game.find(InGameAvatarActor.class, avatar -> avatar.getStage() != null
				&& avatar.getAvatar() != null && !avatar.getAvatar().getUsername().equals(game.token().getUsername()));
		game.click(other);
		game.runUntil(() -> onStage(field(game.configuration().get(PopupUserIngame.class), "userDetailsPopupUI")));
		((Actor) field(game.configuration().get(PopupUserIngame.class), "userDetailsPopupUI")).remove();

		game.click(topUpButton);
		game.runUntil(() -> onStage(field(game.configuration().get(PopupNapXu.class), "napXuPopupUI")));
		((Actor) field(game.configuration().get(PopupNapXu.class), "napXuPopupUI")).remove();

		game.click(topUpButton.getParent().getChildren().first()); // the back button
		game.runUntil(() -> game.state() instanceof SelectTableState);
	}

	/** From the lobby, the stake-500 table, which the stand-in player keeps, until "Sẵn sàng" shows. */
	private void enterStandInTable() {
		game.playNow();
		game.click(game.findImage(game.assets().getSG_GameXocDia()));
		game.runUntil(() -> game.state() instanceof SelectTableState && game.state().isInited());
		game.frames(2);
		game.click(game.findText("500"));
		game.runUntil(() -> game.state() instanceof OEGameState && game.state().isInited());
		game.runUntil(() -> game.findText("Sẵn sàng") != null);
	}

	/**
	 * A tap as the stage takes it on the game's screen layer (under the popups, which the harness
	 * leaves open from the lobby): the actor must be the one hit at its centre.
	 */
	private void tap(Actor actor) {
		Group layer = game.configuration().get(LayerScreen.class);
		Vector2 at = layer.stageToLocalCoordinates(actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
		Actor hit = layer.hit(at.x, at.y, true);
		assertTrue("hit " + hit, hit != null && (hit == actor || actor.isAscendantOf(hit)));
		game.click(hit);
	}

	/** Play now (the owner's table), start, until the bet popup shows. */
	private void openBetting() {
		assertTrue(game.enterTable(GameType.OE) instanceof OEGameState);
		game.runUntil(() -> startButton() != null);
		game.click(startButton());
		game.runUntil(() -> betPopup() != null);
	}

	private static boolean onStage(Actor actor) {
		return actor != null && actor.getStage() != null;
	}

	private Object board() {
		return field(game.state(), "oeGameGroup");
	}

	private ImageButton imageButton(TextureRegion up) {
		return game.find(ImageButton.class, b -> b.getStage() != null && shows(b, up));
	}

	private static boolean shows(Actor actor, TextureRegion up) {
		return actor instanceof ImageButton && ((ImageButton) actor).getStyle().up instanceof TextureRegionDrawable
				&& ((TextureRegionDrawable) ((ImageButton) actor).getStyle().up).getRegion() == up;
	}

	private Actor startButton() {
		return imageButton(IngameAssets.instance().start.get(0));
	}

	private OEBetPopup betPopup() {
		return game.find(OEBetPopup.class, p -> p.getStage() != null);
	}

}
