package game.client.jobs;

import static game.client.jobs.JobHarness.collect;
import static game.client.jobs.JobHarness.field;
import static game.client.jobs.JobHarness.stack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

import game.client.ClientCommands.ClientToServer;
import game.client.api.GameType;
import game.client.api.card.Card;
import game.client.api.data.DataStore;
import game.client.api.dto.Token;
import game.client.gdx.card.CardActor;
import game.client.screen.ingame.BackCardActor;
import game.client.screen.ingame.MoneyActor;
import game.client.screen.ingame.ThrownCardsAreaActor;
import game.client.screen.ingame.tlmn.TLMNResultActor;
import game.client.screen.ingame.tlmn.hand.actor.TLMNMainHandActor;
import game.client.screen.ingame.tlmn.hand.actor.TLMNNonPlayerHandActor;
import game.client.tlmn.TLMNGameState;
import game.client.tlmn.constant.TLMNRoomState;
import game.client.tlmn.util.CardsOut;
import game.client.tlmn.util.TLCardComparator;
import game.client.tlmn.util.TLCardsOutComparator;
import game.client.tlmn.util.TLMNSuggestion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * TLMN / TLDL tables, through AndroidLauncher against the stand-in server, which seats
 * a stand-in opponent beside the user.
 */
@RunWith(RobolectricTestRunner.class)
public class TlmnJobsTest {

	private JobHarness game;

	@Before
	public void start() {
		System.setProperty("game.server.secondMillis", "100");
		game = JobHarness.start();
	}

	@After
	public void stop() {
		if (game != null) {
			game.stop();
		}
		System.clearProperty("game.server.secondMillis");
		System.clearProperty("game.server.deck");
	}

	@Test
	public void ownerStartsAndThirteenCardsAreDealtWithBacksForTheOpponent() {
		TLMNGameState state = enter(GameType.TLMN);
		startGame(state);
		assertEquals(13, hand(state).size());
		TLMNNonPlayerHandActor opponent = game.find(TLMNNonPlayerHandActor.class, h -> h.isVisible() && h.getAvatar() != null);
		assertNotNull(opponent);
		game.runUntil(() -> count(opponent, BackCardActor.class) == 13);
	}

	@Test
	public void aThrowThatBeatsTheTableIsTakenAndOneThatDoesNotIsRefusedByTheClient() {
		TLMNGameState state = enter(GameType.TLMN);
		startGame(state);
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

		List<Card> beating = beating(state);
		if (beating.isEmpty()) {
			return; // nothing in hand beats the table this time: the refusal above is the job
		}
		assertTrue(throwWith(state, beating.get(0)));
		game.runUntil(() -> hand(state).size() < cards);
		assertTrue(inTurn(state) || table(state).size() > 0);
	}

	@Test
	public void givingUpPassesTheTurnAndTheRoundStartsAfreshWhenAllOthersGaveUp() {
		TLMNGameState state = enter(GameType.TLMN);
		startGame(state);
		playUntil(state, () -> table(state) != null && inTurn(state));
		Set<Card> before = table(state);
		game.click("Bỏ lượt");
		// two seats: the stand-in opponent threw last and is alone in the round, so the round is
		// cleared and it leads a new one
		game.runUntil(() -> stateOf(state) == TLMNRoomState.ENDED
				|| rounds(state) == 1 && table(state) != null && !table(state).equals(before));
	}

	@Test
	public void theGameEndsWithRanksAndMoneyAndRestarts() {
		TLMNGameState state = enter(GameType.TLMN);
		Token token = game.configuration().get(DataStore.class).getData(Token.class);
		long before = game.server().user(token.getUsername()).getGold();
		startGame(state);
		playUntil(state, () -> stateOf(state) == TLMNRoomState.ENDED);
		game.runUntil(() -> game.visibleRanks(TLMNResultActor.class) == 2);
		// a money popup waits for its turn at the frames' pace, not twice as fast
		game.runUntil(() -> game.find(MoneyActor.class, a -> a.getStage() != null && !a.isVisible()) != null);
		MoneyActor popup = game.find(MoneyActor.class, a -> a.getStage() != null && !a.isVisible());
		DelayAction wait = (DelayAction) ((SequenceAction) popup.getNumberActor().getActions().first()).getActions().first();
		float waited = wait.getTime();
		popup.act(0.05f);
		assertEquals(waited + 0.05f, wait.getTime(), 0.001f);
		game.runUntil(() -> game.server().user(token.getUsername()).getGold() != before);
		long after = game.server().user(token.getUsername()).getGold();
		game.runUntil(() -> token.getGold() == after);
		game.runUntil(() -> stateOf(state) == TLMNRoomState.WAITING);
		game.runUntil(() -> state.startBtn.getStage() != null && game.visibleRanks(TLMNResultActor.class) == 0);
	}

	@Test
	public void theLeaderCannotGiveUpAndACutGrantedOutOfTurnEndsWithTheRound() {
		// the user leads (3♠) and holds four pairs in a run; the opponent beats a king only with a two
		stack(Arrays.asList(Card.SPADES_3, Card.CLUBS_3, Card.SPADES_4, Card.CLUBS_4, Card.SPADES_5, Card.CLUBS_5,
				Card.SPADES_6, Card.CLUBS_6, Card.DIAMONDS_7, Card.DIAMONDS_8, Card.DIAMONDS_9, Card.DIAMONDS_J, Card.SPADES_K),
				Arrays.asList(Card.DIAMONDS_3, Card.DIAMONDS_4, Card.DIAMONDS_5, Card.DIAMONDS_6, Card.CLUBS_7, Card.CLUBS_8,
						Card.CLUBS_9, Card.CLUBS_10, Card.CLUBS_J, Card.CLUBS_Q, Card.HEARTS_7, Card.HEARTS_8, Card.SPADES_2));
		TLMNGameState state = enter(GameType.TLMN);
		startGame(state);
		game.runUntil(() -> inTurn(state) && table(state) == null);
		game.click(cardActor(state, Card.SPADES_K));
		game.click("Bỏ lượt");
		assertTrue(((Actor) field(mainHand(state), "throwAbleSignActor")).isVisible());
		game.click("Đánh");
		// the two is cut by the run: the client selects it, then the turn comes round as usual
		Button giveUp = field(mainHand(state), "giveUpBtn");
		game.runUntil(() -> ((Set<?>) field(mainHand(state), "selected")).size() == 8 && inTurn(state) && !giveUp.isDisabled());
		game.click("Bỏ lượt");
		// the opponent leads the new round; the cut is no longer the user's
		game.runUntil(() -> !inTurn(state) || table(state) != null && !table(state).contains(Card.SPADES_2));
		assertFalse(inTurn(state));
	}

	@Test
	public void aTldlTableEntersTheSameStateAndPlays() {
		TLMNGameState state = enter(GameType.TLDL);
		startGame(state);
		assertEquals(13, hand(state).size());
		playUntil(state, () -> stateOf(state) == TLMNRoomState.ENDED);
		game.runUntil(() -> game.visibleRanks(TLMNResultActor.class) == 2);
	}

	@Test
	public void aSeatedUserSaysReadyForTheOwnerContinuesAfterTheGameUnreadiesAndReadiesAgain() throws Exception {
		try (SecondUser owner = SecondUser.seatedAt(GameType.TLMN)) {
			TLMNGameState state = (TLMNGameState) game.enterTable(GameType.TLMN);
			game.runUntil(() -> game.findText("Sẵn sàng") != null);
			game.click("Sẵn sàng");
			game.runUntil(() -> mainHand(state).isReady() && game.findText("Sẵn sàng") == null);
			owner.send(ClientToServer.R_START_GAME_CMD, new byte[0]);
			game.runUntil(() -> hand(state).size() == 13 && settled(state));
			playUntil(state, () -> stateOf(state) == TLMNRoomState.ENDED);
			game.runUntil(() -> game.findText("Chơi tiếp") != null);
			game.click("Chơi tiếp");
			game.runUntil(() -> game.findText("Chơi tiếp") == null);
			game.runUntil(() -> stateOf(state) == TLMNRoomState.WAITING && mainHand(state).isReady()
					&& game.findText("Bỏ sẵn sàng") != null);
			game.click("Bỏ sẵn sàng");
			game.runUntil(() -> !mainHand(state).isReady() && game.findText("Bỏ sẵn sàng") == null);
			game.runUntil(() -> game.findText("Sẵn sàng") != null);
			game.click("Sẵn sàng");
			game.runUntil(() -> mainHand(state).isReady());
			owner.send(ClientToServer.R_START_GAME_CMD, new byte[0]);
			game.runUntil(() -> stateOf(state) == TLMNRoomState.PLAYING && hand(state).size() == 13);
		}
	}

	@Test
	public void theClientsTableHoldsTheOpponentsLeadOfEveryNewRoundAndOfTheNextGame() {
		TLMNGameState state = enter(GameType.TLMN);
		startGame(state);
		// the user looks a second, then gives up whenever there is a table: the stand-in opponent
		// leads each new round, wins, and leads the next game
		for (int games = 1; ; ) {
			game.runUntil(() -> inTurn(state) && settled(state) && !hand(state).isEmpty() || state.startBtn.getStage() != null);
			if (state.startBtn.getStage() != null) {
				startGame(state);
				games++;
				continue;
			}
			game.waitFor(() -> false, 1); // the user looks at the table a second
			Set<Card> table = game.tableTop(GameType.TLMN);
			assertEquals(table, table(state));
			if (games == 2) {
				return;
			}
			int cards = hand(state).size();
			if (table == null) {
				List<Card> mine = hand(state);
				Collections.sort(mine, new TLCardComparator());
				assertTrue(throwWith(state, mine.get(0)));
				game.runUntil(() -> hand(state).size() < cards);
			} else {
				game.click("Bỏ lượt");
				game.runUntil(() -> !inTurn(state) || stateOf(state) == TLMNRoomState.ENDED);
			}
		}
	}

	// ----- steps -----

	private TLMNGameState enter(GameType gameType) {
		TLMNGameState state = (TLMNGameState) game.enterTable(gameType);
		game.runUntil(() -> state.startBtn.getStage() != null);
		return state;
	}

	private void startGame(TLMNGameState state) {
		game.click(state.startBtn);
		game.runUntil(() -> hand(state).size() == 13 && settled(state));
	}

	/**
	 * Plays the user's turns (the lowest card to lead, the weakest beating set to follow, else
	 * give up) until the condition holds, game after game.
	 */
	private void playUntil(TLMNGameState state, java.util.function.BooleanSupplier done) {
		for (int move = 0; move < 200; move++) {
			game.runUntil(() -> done.getAsBoolean() || inTurn(state) && settled(state) && !hand(state).isEmpty()
					|| state.startBtn.getStage() != null);
			if (done.getAsBoolean()) {
				return;
			}
			if (state.startBtn.getStage() != null) {
				// the game ended before it got there: the owner starts the next one
				startGame(state);
				continue;
			}
			int cards = hand(state).size();
			Set<Card> table = table(state);
			List<Card> mine = hand(state);
			Collections.sort(mine, new TLCardComparator());
			List<Card> beating = table == null ? mine.subList(0, 1) : beating(state);
			if (!beating.isEmpty() && throwWith(state, beating.get(0))) {
				// a throw the server refuses (the screen behind the server's last move) leaves the
				// hand as it was: the next round of this loop looks again
				game.waitFor(() -> done.getAsBoolean() || hand(state).size() < cards || !java.util.Objects.equals(table(state), table), 5);
			} else {
				game.click("Bỏ lượt");
				game.runUntil(() -> done.getAsBoolean() || !inTurn(state) || table(state) == null);
			}
		}
		throw new AssertionError("the game did not get there");
	}

	/**
	 * Taps the card (in turn over a table the client's suggestion raises a set holding it) and
	 * throws what is raised when the client's rules take it; otherwise unselects.
	 */
	private boolean throwWith(TLMNGameState state, Card card) {
		game.runUntil(() -> settled(state));
		game.click(cardActor(state, card));
		List<Card> raised = raised(state);
		Set<Card> table = table(state);
		if (raised.isEmpty() || table != null
				&& new TLCardsOutComparator().compare(new CardsOut(raised), new CardsOut(new ArrayList<>(table))) <= 0) {
			game.click("Bỏ chọn");
			return false;
		}
				game.click("Đánh");
		return true;
	}

	private List<Card> raised(TLMNGameState state) {
		List<Card> raised = new ArrayList<>();
		for (Card card : hand(state)) {
			if (cardActor(state, card).getY() == 15) {
				raised.add(card);
			}
		}
		return raised;
	}

	/** The weakest set the client's suggestion finds that beats the table by the client's rules. */
	private List<Card> beating(TLMNGameState state) {
		Set<Card> table = table(state);
		List<Card> best = TLMNSuggestion.best(hand(state), new ArrayList<>(table), Collections.<Card>emptyList());
		if (best == null || best.isEmpty()
				|| new TLCardsOutComparator().compare(new CardsOut(new ArrayList<>(best)), new CardsOut(new ArrayList<>(table))) <= 0) {
			return Collections.emptyList();
		}
		return new ArrayList<>(best);
	}

	/** A single card of the hand that is lower than the single card on the table, or null. */
	private Card weakerSingle(TLMNGameState state) {
		Set<Card> table = table(state);
		if (table.size() != 1) {
			return null;
		}
		Card top = table.iterator().next();
		for (Card card : hand(state)) {
			if (new TLCardComparator().compare(card, top) < 0) {
				return card;
			}
		}
		return null;
	}

	// ----- what the screen shows -----

	private TLMNMainHandActor mainHand(TLMNGameState state) {
		return (TLMNMainHandActor) field(state, "mainHand");
	}

	@SuppressWarnings("unchecked")
	private List<Card> hand(TLMNGameState state) {
		return new ArrayList<>(((Map<Card, CardActor>) field(mainHand(state), "cardActorMap")).keySet());
	}

	@SuppressWarnings("unchecked")
	private CardActor cardActor(TLMNGameState state, Card card) {
		return ((Map<Card, CardActor>) field(mainHand(state), "cardActorMap")).get(card);
	}

	/** The cards of the hand have reached their places (a tap during the deal's move is undone). */
	private boolean settled(TLMNGameState state) {
		for (Actor actor : ((Group) field(mainHand(state), "cardGroup")).getChildren()) {
			if (actor.getActions().size > 0) {
				return false;
			}
		}
		return true;
	}

	private boolean inTurn(TLMNGameState state) {
		return field(mainHand(state), "nonce") != null;
	}

	private Set<Card> table(TLMNGameState state) {
		return ((ThrownCardsAreaActor) field(state, "thrownCardsAreaActor")).getLastestCards();
	}

	/** Throws on the table in this round (the area keeps the last two). */
	private int rounds(TLMNGameState state) {
		return ((List<?>) field(field(state, "thrownCardsAreaActor"), "thrownCards")).size();
	}

	private TLMNRoomState stateOf(TLMNGameState state) {
		return (TLMNRoomState) field(state, "tLMNRoomState");
	}

	private static int count(Group group, Class<?> type) {
		List<Actor> found = new ArrayList<>();
		collect(group, type, found);
		return found.size();
	}
}
