/*
 * Each test gets a fresh harness, enters a Liêng table through play-now, and records the user's
 * gold on the server before any hand. startAsOwner is the shared opening: it starts the hand from
 * the owner's start button and waits until it is the user's turn. Tests then press the table's
 * labels by their text and compare two ledgers. gold() reads the server's record, and the token
 * reads what the client was told, which catches up later. The @After method stops the harness so
 * the next test binds fresh ports.
 */
package game.client.jobs;

import static game.client.jobs.JobHarness.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.api.GameType;
import game.client.core.asset.IngameAssets;
import game.client.core.ui.component.Loading;
import game.client.gdx.card.CardActor;
import game.client.lieng.LiengGameState;
import game.client.lieng.libgdx.LiengBetPopup;
import game.client.lieng.libgdx.LiengScoreActor;
import game.client.lieng.libgdx.MainHandVerticalCardGroup;
import game.client.lieng.libgdx.VerticalCardGroup;
import game.client.lieng.libgdx.hand.LiengMainHandActor;
import game.client.screen.ingame.ChatDialogActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.PlayNowActor;
import game.client.screen.outgame.selecttable.SelectTableState;
import game.server.StandInServer;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Liêng's jobs, through AndroidLauncher against the stand-in server: the play-now
 * table's first user owns it and plays the stand-in opponent, who calls.
 */
@RunWith(RobolectricTestRunner.class)
public class LiengJobsTest {

	/** The first gold table play-now finds. */
	private static final int STAKE = 100;

	/**
	 * Built anew for each test in start() and stopped in stop(), so no server or activity state
	 * carries over between tests.
	 */
	private JobHarness game;
	/**
	 * The cast fails straight away if play-now lands on anything other than the Liêng table.
	 */
	private LiengGameState lieng;
	/** The user's gold before the hand. */
	private long before;

	@Before
	public void start() {
		// The order matters: before is read only after the table is entered, so each test's gold
		// difference counts only what its hands moved.
		game = JobHarness.start();
		lieng = (LiengGameState) game.enterTable(GameType.LIENG);
		before = gold();
	}

	@After
	public void stop() {
		// Null when JobHarness.start threw; start already stopped what it had started, and
		// skipping here keeps that original failure from being hidden by a NullPointerException.
		if (game != null) {
			game.stop();
		}
	}

	@Test
	public void raiseThroughTheBetPopupIsCalledAndEveryHandIsShown() {
		startAsOwner();
		game.runUntil(() -> opponentsCards() != null);
		VerticalCardGroup opponent = opponentsCards();
		// The back positions are taken before the raise and sorted left to right by stagePlaces,
		// so the later comparison does not depend on the order of the group's children.
		List<Vector2> dealt = JobHarness.stagePlaces(opponent, Arrays.asList(opponent.getChildren().toArray()));
		game.click(game.shown("Tố"));
		LiengBetPopup popup = game.find(LiengBetPopup.class, p -> p.getStage() != null);
		assertEquals(Arrays.asList(STAKE, 20 * STAKE), popup.getBets());
		// The label must lie inside the popup, because the table's own "Tố" button has a label
		// with the same text.
		game.click(game.find(Label.class, l -> "Tố".contentEquals(l.getText()) && l.isDescendantOf(popup)));
		game.runUntil(() -> gold() != before);
		// With STAKE 100 the change is 200 either way; Math.abs is used because the showdown may
		// be won or lost.
		assertEquals(2 * STAKE, Math.abs(gold() - before));
		game.runUntil(() -> game.token().getGold() == gold());
		// Two visible LiengScoreActors means both seats' hands are shown.
		game.runUntil(() -> shownScores() == 2);
		// the opponent's faces show where its backs were
		assertEquals(dealt, JobHarness.stagePlaces(opponent, Arrays.asList(opponent.getChildren().toArray())));
	}

	@Test
	public void callGoesToTheShowdownAndTheTableWaitsAgain() {
		startAsOwner();
		game.click(game.shown("Theo"));
		game.runUntil(() -> gold() != before);
		assertEquals(STAKE, Math.abs(gold() - before));
		// the end-of-game countdown runs the server's restart seconds (3), not its turn seconds
		game.runUntil(() -> game.shown("Kết thúc\nván") != null);
		Object bar = field(field(lieng, "progressBarActor"), "circleProgressBar");
		// The bar's total is read by reflection and must be exactly 4.0, since the delta is 0.
		assertEquals(3 + 1, JobHarness.<Float>field(bar, "total"), 0);
		// The start button back on the stage marks the table waiting again; only then is the
		// client's token compared with the server.
		game.runUntil(() -> lieng.startBtn.getStage() != null);
		assertEquals(gold(), game.token().getGold().longValue());
	}

	@Test
	public void foldLosesTheAnte() {
		startAsOwner();
		game.click(game.shown("Úp bỏ"));
		// The server is checked first and the token after, because the client learns of the loss
		// later.
		game.runUntil(() -> gold() == before - STAKE);
		game.runUntil(() -> game.token().getGold() == before - STAKE);
	}

	@Test
	public void raiseIsHiddenWhenTheServerDisablesIt() throws ReflectiveOperationException {
		// enough for the ante, not for a raise on top of it
		Field gold = StandInServer.User.class.getDeclaredField("gold");
		gold.setAccessible(true);
		// 100 + 100 / 2 = 150 in long arithmetic, set on the server's user record before the hand
		// starts. startAsOwner still completes because it waits only for "Úp bỏ".
		gold.setLong(game.server().user(game.token().getUsername()), STAKE + STAKE / 2);
		startAsOwner();
		assertNull(game.shown("Tố"));
		assertNotNull(game.shown("Úp bỏ"));
	}

	@Test
	public void aPlayerReadiesUnreadiesAndContinuesAtTheOpponentsTable() {
		// back at the table after leaving it, the stand-in opponent owns it and starts once all are ready
		lieng.back();
		game.runUntil(() -> game.state() instanceof SelectTableState && game.state().isInited());
		game.frames(2);
		game.click(game.find(PlayNowActor.class, a -> true));
		// The wait needs both the state and the ready label, because the state appears before the
		// seat is offered.
		game.runUntil(() -> game.state() instanceof LiengGameState && game.shown("Sẵn sàng") != null);
		game.click(game.shown("Sẵn sàng"));
		game.runUntil(() -> game.shown("Bỏ Sẵn sàng") != null);
		game.click(game.shown("Bỏ Sẵn sàng"));
		game.runUntil(() -> game.shown("Sẵn sàng") != null);
		game.click(game.shown("Sẵn sàng"));
		// the user, after the owner, opens: the bet popup already follows the stake
		game.runUntil(() -> game.shown("Tố") != null);
		game.click(game.shown("Tố"));
		LiengBetPopup popup = game.find(LiengBetPopup.class, p -> p.getStage() != null);
		assertEquals(Arrays.asList(STAKE, 20 * STAKE), popup.getBets());
		game.click(game.find(Label.class, l -> "Tố".contentEquals(l.getText()) && l.isDescendantOf(popup)));
		game.runUntil(() -> game.shown("Chơi tiếp") != null);
		game.click(game.shown("Chơi tiếp"));
		LiengMainHandActor main = game.find(LiengMainHandActor.class, m -> true);
		// The wait for isDealed to turn false comes first; otherwise the hand already dealt would
		// satisfy the second wait at once.
		game.runUntil(() -> !main.isDealed());
		game.runUntil(main::isDealed);
	}

	@Test
	public void theOwnerStartsTheSecondAndThirdGame() {
		for (int hand = 1; hand <= 3; hand++) {
			startAsOwner();
			game.click(game.shown("Úp bỏ"));
			// The expected gold is before minus one ante per fold: 100, 200, then 300 for hand 3.
			// It is copied into a local because the lambda needs an effectively final value.
			long folded = before - hand * STAKE;
			game.runUntil(() -> gold() == folded);
		}
	}

	@Test
	public void theUsersCardsTurnOverWhereTheirBacksLanded() {
		game.runUntil(() -> lieng.startBtn.getStage() != null);
		MainHandVerticalCardGroup hand = game.find(MainHandVerticalCardGroup.class, g -> true);
		game.click(lieng.startBtn);
		// The wait ends only once the first child is a CardActor, that is, once faces have
		// replaced the backs.
		game.runUntil(() -> hand.getChildren().size == 3 && hand.getChildren().first() instanceof CardActor);
		// dealCards lands the backs at -14, 34 and 82 in the hand (y -12): the faces take those places
		List<Vector2> faces = JobHarness.stagePlaces(hand, Arrays.asList(hand.getChildren().toArray()));
		for (int i = 0; i < 3; i++) {
			// The expected x is -14 + 48 * i: -14, 34 and 82. The sorted places line up with i.
			assertEquals(hand.localToStageCoordinates(new Vector2(-14 + 48 * i, -12)), faces.get(i));
		}
	}

	@Test
	public void aDroppedConnectionIsJoinedAgain() {
		// dropAndRejoin fails through runUntil, so this test passes if the lost-connection dialog
		// appears and the lobby or table list comes back.
		game.dropAndRejoin();
	}

	@Test
	public void chatAvatarTopUpAndLeave() {
		ChatDialogActor chat = game.configuration().get(ChatDialogActor.class);
		// the top-up and chat icons are one atlas region: the chat button comes last
		game.click(game.findTop(ImageButton.class, b -> b.getStyle().up instanceof TextureRegionDrawable
				&& ((TextureRegionDrawable) b.getStyle().up).getRegion() == IngameAssets.instance().chatIcon));
		// The chat dialog is taken from the configuration before it is opened; it counts as shown
		// once it has a stage.
		game.runUntil(() -> chat.getStage() != null);
		game.type(game.find(TextField.class, f -> f.isDescendantOf(chat)), "xin chao");
		game.click(game.find(Label.class, l -> "Chat".contentEquals(l.getText()) && l.isDescendantOf(chat)));
		game.runUntil(() -> game.find(Label.class, l -> l.getStage() != null && l.getText().toString().contains("xin chao")) != null);
		game.click(game.find(InGameAvatarActor.class, a -> a.getAvatar() != null && a.getAvatar().getUsername().startsWith("may")));
		// popup() matches by simple class name, so these popup classes need no import.
		game.runUntil(() -> popup("UserDetailsPopupUI") != null);
		game.click(game.find(ImageButton.class, b -> b.getStyle().up instanceof TextureRegionDrawable
				&& ((TextureRegionDrawable) b.getStyle().up).getRegion() == IngameAssets.instance().naptienIcon));
		game.runUntil(() -> popup("NapXuPopupUI") != null);
		lieng.back();
		game.runUntil(() -> game.state() instanceof SelectTableState);
		// the spinner that leaving showed turns through its frames when it shows again
		Loading loading = game.configuration().get(Loading.class);
		loading.showLoading(5);
		Image spinner = field(loading, "loading");
		Drawable first = spinner.getDrawable();
		// waitFor never fails by itself, so assertNotSame is the check, after at most 3 seconds of
		// frames.
		game.waitFor(() -> spinner.getDrawable() != first, 3);
		assertNotSame(first, spinner.getDrawable());
	}

	private void startAsOwner() {
		// The button must be visible up its whole parent chain, not only on the stage; clicking it
		// too early would miss the owner's start.
		game.runUntil(() -> lieng.startBtn.getStage() != null && JobHarness.visible(lieng.startBtn));
		game.click(lieng.startBtn);
		LiengMainHandActor main = game.find(LiengMainHandActor.class, m -> true);
		// This is found after the click and waited on until dealing ends. The later wait for "Úp
		// bỏ" covers the opponent's opening move.
		game.runUntil(main::isDealed);
		// the opponent, after the owner, opens with a call: then it is the user's turn
		game.runUntil(() -> game.shown("Úp bỏ") != null);
	}

	/** The opponent's seat once its three backs have landed, or null. */
	private VerticalCardGroup opponentsCards() {
		// MainHandVerticalCardGroup is excluded because it extends VerticalCardGroup. Only the
		// first child is checked to tell backs from CardActor faces.
		return game.find(VerticalCardGroup.class, g -> !(g instanceof MainHandVerticalCardGroup) && g.getChildren().size == 3
				&& !(g.getChildren().first() instanceof CardActor));
	}

	private Actor popup(String type) {
		return game.find(Actor.class, a -> a.getClass().getSimpleName().equals(type) && a.getStage() != null);
	}

	private int shownScores() {
		int count = 0;
		for (LiengScoreActor score : all(LiengScoreActor.class, game.stage().getRoot())) {
			if (game.visible(score)) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Depth first like JobHarness.collect, but type.cast gives a typed list without an unchecked
	 * cast.
	 */
	private static <T extends Actor> List<T> all(Class<T> type, Actor actor) {
		List<T> found = new ArrayList<>();
		if (type.isInstance(actor)) {
			found.add(type.cast(actor));
		}
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				found.addAll(all(type, child));
			}
		}
		return found;
	}

	private long gold() {
		// This reads the server's record for the username the client holds, so it changes before
		// the client's token does.
		return game.server().user(game.token().getUsername()).getGold();
	}
}
