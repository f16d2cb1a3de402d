package game.client.jobs;

import static game.client.jobs.JobHarness.field;
import static game.client.jobs.JobHarness.stack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.ClientCommands.ClientToServer;
import game.client.api.GameType;
import game.client.api.card.Card;
import game.client.api.data.DataStore;
import game.client.api.dto.Token;
import game.client.core.asset.IngameAssets;
import game.client.gdx.card.CardActor;
import game.client.maubinh.MauBinhGameState;
import game.client.maubinh.libgdx.actors.hand.MauBinhMainHand;
import game.client.screen.ingame.ChatDialogActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.PopupUserIngame;
import game.client.screen.outgame.selectgame.PopupNapXu;
import game.client.tlmn.util.ClientTLUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Mậu Binh table's jobs, through AndroidLauncher against the stand-in server: the user owns the
 * table (or sits at a SecondUser's table to say ready), one stand-in opponent submits its cards as
 * dealt halfway through the arranging time. Where
 * a job needs certain cards the test stacks the next deal (game.server.deck: the user's 13 cards,
 * then the opponent's).
 */
@RunWith(RobolectricTestRunner.class)
public class MauBinhJobsTest {

	private JobHarness game;
	private MauBinhGameState mb;

	@Before
	public void start() {
		System.setProperty("game.server.timeScale", "0.2");
		game = JobHarness.start();
	}

	/** The user sits down first and owns the table. */
	private void enter() {
		mb = (MauBinhGameState) game.enterTable(GameType.MB);
		game.runUntil(() -> mb.startBtn.getStage() != null);
	}

	@After
	public void stop() {
		if (game != null) {
			game.stop();
		}
		System.clearProperty("game.server.timeScale");
		System.clearProperty("game.server.deck");
	}

	@Test
	public void ownerStartsAndIsDealtThirteenCardsToArrange() {
		enter();
		game.click(mb.startBtn);
		game.runUntil(() -> game.findText("Xếp xong") != null);
		assertEquals(13, cardsInHand().size());
		assertNull("the start button is gone", mb.startBtn.getStage());
	}

	@Test
	public void draggingACardSwapsItsRowAndTheScorePanelDropsBinhLungAndTheRowsGoInWhenTheTimeRunsOut() {
		enter();
		// dealt in rows of the client's order: 3333 4 | 7 8 9 J Q | Q K K: the pair of kings on top is lủng
		List<Card> hand = cards(Card.SPADES_3, Card.HEARTS_3, Card.DIAMONDS_3, Card.CLUBS_3, Card.SPADES_4,
				Card.CLUBS_7, Card.HEARTS_8, Card.SPADES_9, Card.DIAMONDS_J, Card.SPADES_Q, Card.CLUBS_Q, Card.HEARTS_K,
				Card.DIAMONDS_K);
		stack(hand, cards());
		game.click(mb.startBtn);
		game.runUntil(() -> game.findText("Xếp xong") != null);
		Actor lung = field(mainHand(), "resultActor");
		assertTrue("binh lủng shown", lung.isVisible());

		List<Card> rows = new ArrayList<>(hand);
		rows.sort(ClientTLUtil.CARD_COMPARATOR);
		game.drag(actor(rows.get(5)), actor(rows.get(12)));
		game.runUntil(() -> !lung.isVisible());
		assertEquals(rows.get(12), ((CardActor) JobHarness.<List<Actor>>field(mainHand(), "row2").get(0)).getCard());
		assertEquals(rows.get(5), ((CardActor) JobHarness.<List<Actor>>field(mainHand(), "row3").get(2)).getCard());
		// the server plays the cards as they stand a second after the 60 s; the client submits its
		// rows 2 s before its end
		game.runUntil(() -> mainHand().isUserDone() || field(mb, "maubinhRoomState").toString().equals("ENDED"));
		assertTrue("submitted before the server's time is up", mainHand().isUserDone());
	}

	@Test
	public void doneSendsTheRowsAndUndoneTakesThemBack() {
		enter();
		game.click(mb.startBtn);
		game.runUntil(() -> game.findText("Xếp xong") != null);
		game.click("Xếp xong");
		game.runUntil(() -> mainHand().isUserDone() && game.findText("Xếp lại") != null);
		game.click("Xếp lại");
		game.runUntil(() -> game.findText("Xếp xong") != null);
		game.click("Xếp xong");
		game.runUntil(() -> game.findText("Xếp lại") != null);
		// the opponent submits halfway through the time; then the result comes
		game.runUntil(() -> field(mb, "maubinhRoomState").toString().equals("ENDED"));
	}

	@Test
	public void aDragonIsAnnouncedAndWinsItsChiFromTheOpponent() {
		enter();
		stack(cards(Card.SPADES_A, Card.HEARTS_2, Card.DIAMONDS_3, Card.CLUBS_4, Card.SPADES_5, Card.HEARTS_6,
				Card.DIAMONDS_7, Card.CLUBS_8, Card.SPADES_9, Card.HEARTS_10, Card.DIAMONDS_J, Card.CLUBS_Q, Card.SPADES_K),
				cards(Card.HEARTS_K, Card.HEARTS_Q, Card.CLUBS_J, Card.CLUBS_9, Card.HEARTS_8, Card.CLUBS_7, Card.CLUBS_6,
						Card.CLUBS_5, Card.HEARTS_4, Card.HEARTS_3, Card.CLUBS_2, Card.CLUBS_10, Card.DIAMONDS_6));
		long money = money();
		long stake = stake();
		game.click(mb.startBtn);
		// the client announces the sảnh rồng by itself; the server takes it as done
		game.runUntil(() -> mainHand().isUserDone());
		// 12 chi for the dragon and 1 chi át for the ace, once the round ends
		game.runUntil(() -> money() == money + 13 * stake);
	}

	@Test
	public void resultsCompareTheThreeChiWithSapHamAndChiAtThenMoneyAndRestart() {
		enter();
		// user: four 3s | flush | pair of kings; opponent (as dealt): pair of aces | pair of 5s | pair of 2s
		stack(cards(Card.SPADES_3, Card.HEARTS_3, Card.DIAMONDS_3, Card.CLUBS_3, Card.SPADES_4, Card.DIAMONDS_5,
				Card.DIAMONDS_6, Card.DIAMONDS_7, Card.DIAMONDS_8, Card.DIAMONDS_10, Card.HEARTS_Q, Card.CLUBS_K,
				Card.SPADES_K),
				cards(Card.HEARTS_A, Card.CLUBS_A, Card.HEARTS_K, Card.SPADES_Q, Card.CLUBS_J, Card.SPADES_9,
						Card.SPADES_8, Card.CLUBS_7, Card.SPADES_5, Card.HEARTS_5, Card.HEARTS_4, Card.HEARTS_2,
						Card.CLUBS_2));
		long money = money();
		long stake = stake();
		game.click(mb.startBtn);
		game.runUntil(() -> game.findText("Xếp xong") != null);
		game.click("Xếp xong");
		game.runUntil(() -> field(mb, "maubinhRoomState").toString().equals("ENDED"));
		// chi 1 four of a kind 4 + chi 2 1 + chi 3 1, sập hầm doubles them (6), chi át -2: 10 chi
		game.runUntil(() -> money() == money + 10 * stake);
		game.runUntil(() -> mb.startBtn.getStage() != null);
		assertTrue("the hand is cleared for the next round", cardsInHand().isEmpty());
	}

	@Test
	public void theResultEndsWithTheFinishBannerAfterTheThreeChi() {
		enter();
		// user: full house 33344 | straight 5-9 | Q high; opponent (as dealt): full house KKKQQ | straight 7-J | 6 high
		stack(cards(Card.SPADES_3, Card.HEARTS_3, Card.DIAMONDS_3, Card.SPADES_4, Card.HEARTS_4, Card.HEARTS_5,
				Card.DIAMONDS_6, Card.CLUBS_7, Card.SPADES_8, Card.HEARTS_9, Card.DIAMONDS_10, Card.CLUBS_J, Card.CLUBS_Q),
				cards(Card.SPADES_K, Card.HEARTS_K, Card.DIAMONDS_K, Card.SPADES_Q, Card.HEARTS_Q, Card.SPADES_J,
						Card.SPADES_10, Card.SPADES_9, Card.HEARTS_8, Card.HEARTS_7, Card.SPADES_6, Card.SPADES_5, Card.DIAMONDS_4));
		game.click(mb.startBtn);
		game.runUntil(() -> game.findText("Xếp xong") != null);
		// the round's end and restart wait until the client has played the result through
		System.setProperty("game.server.timeScale", "10");
		game.click("Xếp xong");
		game.runUntil(() -> {
			Image banner = game.findImage(IngameAssets.instance().ket_thuc);
			return banner != null && JobHarness.visible(banner);
		});
	}

	@Test
	public void chatTopUpAndAvatarOpenTheirPopupsAndTheTableIsRejoinedAfterADrop() {
		enter();
		// the top-up and chat icons are one atlas region: the top-up button comes first, chat next
		ImageButton topUp = game.find(ImageButton.class, b -> b.getStage() != null && b.getStyle().up instanceof TextureRegionDrawable
				&& ((TextureRegionDrawable) b.getStyle().up).getRegion() == IngameAssets.instance().naptienIcon);
		game.click(topUp.getParent().getChildren().get(topUp.getZIndex() + 1));
		game.runUntil(() -> game.configuration().get(ChatDialogActor.class).getStage() != null);
		game.configuration().get(ChatDialogActor.class).remove();
		game.click(topUp);
		game.runUntil(() -> onStage(field(game.configuration().get(PopupNapXu.class), "napXuPopupUI")));
		((Actor) field(game.configuration().get(PopupNapXu.class), "napXuPopupUI")).remove();

		String me = game.configuration().get(DataStore.class).getData(Token.class).getUsername();
		game.click(game.find(InGameAvatarActor.class, a -> a.getAvatar() != null && !a.getAvatar().getUsername().equals(me)
				&& a.getStage() != null && a.getParent().isVisible()));
		game.runUntil(() -> onStage(field(game.configuration().get(PopupUserIngame.class), "userDetailsPopupUI")));

		game.dropAndRejoin();
	}

	@Test
	public void aSeatedUserSaysReadyUnreadyReadyAndTheOwnerStarts() throws Exception {
		try (SecondUser owner = SecondUser.seatedAt(GameType.MB)) {
			mb = (MauBinhGameState) game.enterTable(GameType.MB);
			game.runUntil(() -> game.findText("Sẵn sàng") != null);
			assertNull("only the owner starts", mb.startBtn.getStage());
			game.click("Sẵn sàng");
			game.runUntil(() -> mainHand().isReady() && game.findText("Bỏ sẵn sàng") != null && game.findText("Sẵn sàng") == null);
			game.click("Bỏ sẵn sàng");
			game.runUntil(() -> !mainHand().isReady() && game.findText("Sẵn sàng") != null);
			game.click("Sẵn sàng");
			game.runUntil(() -> mainHand().isReady() && game.findText("Bỏ sẵn sàng") != null);
			owner.send(ClientToServer.R_START_GAME_CMD, new byte[0]);
			game.runUntil(() -> game.findText("Xếp xong") != null && cardsInHand().size() == 13);
		}
	}

	private static boolean onStage(Object actor) {
		return actor != null && ((Actor) actor).getStage() != null;
	}

	private MauBinhMainHand mainHand() {
		return field(mb, "mainHand");
	}

	private List<Actor> cardsInHand() {
		return field(mainHand(), "allcars");
	}

	private Actor actor(Card card) {
		for (Actor actor : cardsInHand()) {
			if (((CardActor) actor).getCard().equals(card)) {
				return actor;
			}
		}
		throw new AssertionError("no " + card + " in the hand");
	}

	private long money() {
		Token token = game.configuration().get(DataStore.class).getData(Token.class);
		return token.getGold() + token.getCoin();
	}

	private long stake() {
		return ((Number) field(field(mb, "roomData"), "roomStakes")).longValue();
	}

	private static List<Card> cards(Card... cards) {
		return Arrays.asList(cards);
	}
}
