package game.client.jobs;

import static game.client.jobs.JobHarness.collect;
import static game.client.jobs.JobHarness.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.ClientCommands.ClientToServer;
import game.client.api.GameType;
import game.client.api.card.Card;
import game.client.api.data.DataStore;
import game.client.api.dto.Token;
import game.client.core.asset.IngameAssets;
import game.client.gdx.card.CardActor;
import game.client.sam.SamGameState;
import game.client.sam.card.SamCardComparator;
import game.client.sam.card.SamCardsOut;
import game.client.sam.card.SamCardsOutComparator;
import game.client.sam.card.SamCardsOutType;
import game.client.sam.card.SamSuggestion;
import game.client.sam.libgdx.actors.SamResultActor;
import game.client.sam.libgdx.actors.hand.SamMainHand;
import game.client.sam.share.SamRoomState;
import game.client.screen.ingame.ChatDialogActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.PopupUserIngame;
import game.client.screen.ingame.ThrownCardsAreaActor;
import game.client.screen.outgame.selectgame.PopupNapXu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Sam tables, through AndroidLauncher against the stand-in server, which seats a
 * stand-in opponent beside the user.
 */
@RunWith(RobolectricTestRunner.class)
public class SamJobsTest {

	private JobHarness game;
	private boolean oneCardSeen;

	@Before
	public void start() {
		game = JobHarness.start();
	}

	@After
	public void stop() {
		if (game != null) {
			game.stop();
		}
	}

	@Test
	public void ownerStartsTenCardsAreDealtAndTheAnnounceWindowOpens() {
		SamGameState state = enter();
		startGame(state);
		assertEquals(10, hand(state).size());
		assertNotNull(game.findText("Mời sâm"));
		assertNotNull(game.findText("Báo sâm"));
	}

	@Test
	public void aSeatedUserSaysReadyForTheOwnerContinuesAfterTheGameUnreadiesAndReadiesAgain() throws Exception {
		try (SecondUser owner = SecondUser.seatedAt(GameType.SAM)) {
			SamGameState state = (SamGameState) game.enterTable(GameType.SAM);
			game.runUntil(() -> game.findText("Sẵn sàng") != null);
			game.click("Sẵn sàng");
			game.runUntil(() -> mainHand(state).isReady() && game.findText("Sẵn sàng") == null);
			owner.send(ClientToServer.R_START_GAME_CMD, new byte[0]);
			game.runUntil(() -> hand(state).size() == 10 && settled(state) && game.findText("Huỷ sâm") != null);
			game.click("Huỷ sâm");
			playUntil(state, () -> stateOf(state) == SamRoomState.ENDED);
			game.runUntil(() -> game.findText("Chơi tiếp") != null);
			game.click("Chơi tiếp");
			game.runUntil(() -> game.findText("Chơi tiếp") == null);
			game.runUntil(() -> stateOf(state) == SamRoomState.WAITING && mainHand(state).isReady()
					&& game.findText("Bỏ Sẵn sàng") != null);
			game.click("Bỏ Sẵn sàng");
			game.runUntil(() -> !mainHand(state).isReady() && game.findText("Bỏ Sẵn sàng") == null);
			game.runUntil(() -> game.findText("Sẵn sàng") != null);
			game.click("Sẵn sàng");
			game.runUntil(() -> mainHand(state).isReady());
			owner.send(ClientToServer.R_START_GAME_CMD, new byte[0]);
			game.runUntil(() -> stateOf(state) == SamRoomState.PLAYING && hand(state).size() == 10);
		}
	}

	@Test
	public void theClientsTableHoldsTheOpponentsLeadOfEveryNewRoundAndOfTheNextGame() {
		SamGameState state = enter();
		startGame(state);
		game.click("Huỷ sâm");
		// the user looks a second, then gives up whenever there is a table: the stand-in opponent
		// leads each new round, wins, and leads the next game
		for (int games = 1; ; ) {
			game.runUntil(() -> inTurn(state) && settled(state) && !hand(state).isEmpty() || state.startBtn.getStage() != null);
			if (state.startBtn.getStage() != null) {
				startGame(state);
				game.click("Huỷ sâm");
				games++;
				continue;
			}
			game.waitFor(() -> false, 1); // the user looks at the table a second
			Set<Card> table = game.tableTop(GameType.SAM);
			assertEquals(table, table(state));
			if (games == 2) {
				return;
			}
			int cards = hand(state).size();
			if (table == null) {
				List<Card> mine = hand(state);
				Collections.sort(mine, new SamCardComparator());
				// leading, the give-up button is off: a tap on it leaves the raised card's sign
				game.click(cardActor(state, mine.get(0)));
				game.click("Bỏ lượt");
				assertTrue(((Actor) field(mainHand(state), "throwAbleSignActor")).isVisible());
				game.click("Bỏ chọn");
				assertTrue(throwWith(state, mine.get(0)));
				game.runUntil(() -> hand(state).size() < cards);
			} else {
				game.click("Bỏ lượt");
				game.runUntil(() -> !inTurn(state) || stateOf(state) == SamRoomState.ENDED);
			}
		}
	}

	@Test
	public void cancellingSamIsEchoedAndTheFirstTurnFollows() {
		SamGameState state = enter();
		startGame(state);
		game.click("Huỷ sâm");
		game.runUntil(() -> game.findText("Báo sâm") == null && game.findText("Đánh") != null);
	}

	@Test
	public void announcingSamIsEchoedOnTheHandAndItsOwnerLeads() {
		SamGameState state = enter();
		startGame(state);
		game.click("Báo sâm");
		game.click("Đồng ý");
		Actor samMark = (Actor) field(mainHand(state), "samActor");
		game.runUntil(() -> samMark.isVisible() && inTurn(state));
		assertNull(game.findText("Báo sâm"));
	}

	@Test
	public void throwsAreCheckedAndGivingUpPassesTheTurn() {
		SamGameState state = enter();
		startGame(state);
		game.click("Huỷ sâm");
		playUntil(state, () -> table(state) != null && inTurn(state) && weakerSingle(state) != null);
		game.runUntil(() -> settled(state));
		Card weaker = weakerSingle(state);
		int cards = hand(state).size();
		game.click(cardActor(state, weaker));
		assertEquals(Collections.singletonList(weaker), raised(state));
		game.click("Đánh");
		game.frames(20);
		assertEquals(cards, hand(state).size());
		assertTrue(inTurn(state));
		game.click("Bỏ chọn");

		Set<Card> before = table(state);
		game.click("Bỏ lượt");
		// two seats: the stand-in opponent threw last, so the round starts afresh with its lead
		game.runUntil(() -> stateOf(state) == SamRoomState.ENDED
				|| rounds(state) == 1 && table(state) != null && !table(state).equals(before));
	}

	@Test
	public void oneCardLeftIsShownTheGameEndsWithRanksAndMoneyAndRestarts() {
		SamGameState state = enter();
		Token token = game.configuration().get(DataStore.class).getData(Token.class);
		for (int games = 0; games < 4 && !oneCardSeen; games++) {
			long before = game.server().user(token.getUsername()).getGold();
			startGame(state);
			game.click("Huỷ sâm");
			playUntil(state, () -> stateOf(state) == SamRoomState.ENDED);
			game.runUntil(() -> game.visibleRanks(SamResultActor.class) == 2);
			game.runUntil(() -> game.server().user(token.getUsername()).getGold() != before);
			long after = game.server().user(token.getUsername()).getGold();
			game.runUntil(() -> token.getGold() == after);
			game.runUntil(() -> stateOf(state) == SamRoomState.WAITING && state.startBtn.getStage() != null
					&& game.visibleRanks(SamResultActor.class) == 0);
		}
		assertTrue(oneCardSeen);
	}

	@Test
	public void chatAvatarAndTopUpOpenTheirPopupsAndTheTableIsRejoinedAfterADrop() {
		SamGameState state = enter();
		// the top-up and chat icons are one atlas region: the top-up button comes first, chat next
		ImageButton topUpBtn = game.find(ImageButton.class, b -> b.getStage() != null && b.getStyle().up instanceof TextureRegionDrawable
				&& ((TextureRegionDrawable) b.getStyle().up).getRegion() == IngameAssets.instance().naptienIcon);
		game.click(topUpBtn.getParent().getChildren().get(topUpBtn.getZIndex() + 1));
		game.runUntil(() -> game.configuration().get(ChatDialogActor.class).getStage() != null);
		game.configuration().get(ChatDialogActor.class).remove();

		InGameAvatarActor opponent = game.find(InGameAvatarActor.class, a -> a.getAvatar() != null
				&& !a.getAvatar().getUsername().equals(game.configuration().get(DataStore.class).getData(Token.class).getUsername())
				&& a.getStage() != null && a.getParent().isVisible());
		game.click(opponent);
		PopupUserIngame profile = game.configuration().get(PopupUserIngame.class);
		game.runUntil(() -> field(profile, "userDetailsPopupUI") != null
				&& ((Actor) field(profile, "userDetailsPopupUI")).getStage() != null);
		((Actor) field(profile, "userDetailsPopupUI")).remove();
		game.click(topUpBtn);
		PopupNapXu topUp = game.configuration().get(PopupNapXu.class);
		game.runUntil(() -> field(topUp, "napXuPopupUI") != null
				&& ((Actor) field(topUp, "napXuPopupUI")).getStage() != null);

		game.dropAndRejoin();
	}

	// ----- steps -----

	private SamGameState enter() {
		SamGameState state = (SamGameState) game.enterTable(GameType.SAM);
		game.runUntil(() -> state.startBtn.getStage() != null);
		return state;
	}

	private void startGame(SamGameState state) {
		game.click(state.startBtn);
		game.runUntil(() -> hand(state).size() == 10 && settled(state) && game.findText("Huỷ sâm") != null);
	}

	private void runUntil(BooleanSupplier condition) {
		game.runUntil(() -> {
			Label oneCard = game.findText("Báo 1 cây");
			oneCardSeen |= oneCard != null && oneCard.isVisible();
			return condition.getAsBoolean();
		});
	}

	/**
	 * Plays the user's turns (a single card to lead, the weakest beating set to follow, else give
	 * up; with two cards left only singles, so the hand says "one card left") until the condition
	 * holds, game after game.
	 */
	private void playUntil(SamGameState state, BooleanSupplier done) {
		for (int move = 0; move < 200; move++) {
			runUntil(() -> done.getAsBoolean() || inTurn(state) && settled(state) && !hand(state).isEmpty()
					|| state.startBtn.getStage() != null);
			if (done.getAsBoolean()) {
				return;
			}
			if (state.startBtn.getStage() != null) {
				// the game ended before it got there: the owner starts the next one
				startGame(state);
				game.click("Huỷ sâm");
				continue;
			}
			int cards = hand(state).size();
			Set<Card> table = table(state);
			List<Card> mine = hand(state);
			Collections.sort(mine, new SamCardComparator());
			List<Card> beating = table == null ? mine.subList(0, 1) : beating(state);
			if (!beating.isEmpty() && (cards != 2 || beating.size() == 1) && throwWith(state, beating.get(0))) {
				// a throw the server refuses (the screen behind the server's last move) leaves the
				// hand as it was: the next round of this loop looks again
				game.waitFor(() -> done.getAsBoolean() || hand(state).size() < cards || !java.util.Objects.equals(table(state), table), 5);
			} else {
				game.click("Bỏ lượt");
				runUntil(() -> done.getAsBoolean() || !inTurn(state) || table(state) == null);
			}
		}
		throw new AssertionError("the game did not get there");
	}

	/**
	 * Taps the card (in turn over a table the client's suggestion raises a set holding it) and
	 * throws what is raised when the client's rules take it; otherwise unselects.
	 */
	private boolean throwWith(SamGameState state, Card card) {
		game.runUntil(() -> settled(state));
		game.click(cardActor(state, card));
		List<Card> raised = raised(state);
		Set<Card> table = table(state);
		SamCardsOut out = SamCardsOutType.getSamCardsOut(raised);
		if (out == null || table != null && new SamCardsOutComparator().compare(out, SamCardsOutType.getSamCardsOut(table)) <= 0) {
			game.click("Bỏ chọn");
			return false;
		}
		game.click("Đánh");
		return true;
	}

	/** The weakest set the client's suggestion finds that beats the table by the client's rules. */
	private List<Card> beating(SamGameState state) {
		Set<Card> table = table(state);
		List<Card> best = SamSuggestion.best(hand(state), new ArrayList<>(table), Collections.<Card>emptyList());
		SamCardsOut top = SamCardsOutType.getSamCardsOut(table);
		if (best == null || best.isEmpty() || top == null
				|| new SamCardsOutComparator().compare(SamCardsOutType.getSamCardsOut(best), top) <= 0) {
			return Collections.emptyList();
		}
		return new ArrayList<>(best);
	}

	/** A single card of the hand that is lower than the single card on the table, or null. */
	private Card weakerSingle(SamGameState state) {
		Set<Card> table = table(state);
		if (table.size() != 1) {
			return null;
		}
		Card top = table.iterator().next();
		for (Card card : hand(state)) {
			if (new SamCardComparator().compare(card, top) < 0) {
				return card;
			}
		}
		return null;
	}

	// ----- what the screen shows -----

	private SamMainHand mainHand(SamGameState state) {
		return (SamMainHand) field(state, "mainHand");
	}

	@SuppressWarnings("unchecked")
	private Map<Card, CardActor> cardActors(SamGameState state) {
		return (Map<Card, CardActor>) field(mainHand(state), "cardActorMap");
	}

	private List<Card> hand(SamGameState state) {
		return new ArrayList<>(cardActors(state).keySet());
	}

	private CardActor cardActor(SamGameState state, Card card) {
		return cardActors(state).get(card);
	}

	private List<Card> raised(SamGameState state) {
		List<Card> raised = new ArrayList<>();
		for (Card card : hand(state)) {
			if (cardActor(state, card).getY() == 15) {
				raised.add(card);
			}
		}
		return raised;
	}

	/** The cards of the hand have reached their places (a tap during a move is undone). */
	private boolean settled(SamGameState state) {
		for (Actor actor : ((Group) field(mainHand(state), "cardGroup")).getChildren()) {
			if (actor.getActions().size > 0) {
				return false;
			}
		}
		return true;
	}

	private boolean inTurn(SamGameState state) {
		return field(mainHand(state), "nonce") != null;
	}

	private ThrownCardsAreaActor thrownArea(SamGameState state) {
		return (ThrownCardsAreaActor) field(state, "thrownCardsAreaActor");
	}

	private Set<Card> table(SamGameState state) {
		return thrownArea(state).getLastestCards();
	}

	/** Throws on the table in this round (the area keeps the last two). */
	private int rounds(SamGameState state) {
		return ((List<?>) field(thrownArea(state), "thrownCards")).size();
	}

	private SamRoomState stateOf(SamGameState state) {
		return (SamRoomState) field(state, "samRoomState");
	}
}
