/*
 * Drives the Phỏm table as a player would through the JobHarness: each test enters the table, may
 * stack the next deal through the game.server.deck property, clicks buttons by their Vietnamese
 * text and waits with runUntil on state read from private fields of the game state (the hand's
 * card map, thrown piles, phom groups, the rank image). Every test gets a fresh harness running
 * game time at 0.2, and stop clears both properties so a stacked deck does not carry into the next
 * test. The helpers throwCard and pickAndThrow wait for the needed button before acting and for
 * the hand to change after, which keeps each step in turn order.
 */
package game.client.jobs;

import static game.client.jobs.JobHarness.field;
import static game.client.jobs.JobHarness.stack;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.ClientCommands.ClientToServer;
import game.client.api.GameType;
import game.client.api.card.Card;
import game.client.api.data.DataStore;
import game.client.api.dto.Token;
import game.client.com.badlogic.gdx.graphics.g2d.CustomTextureAtlas;
import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.IngameAssets;
import game.client.gdx.card.CardActor;
import game.client.phom.core.room.PhomRoomState;
import game.client.phom.libgdx.actor.cards.PhomActor;
import game.client.phom.libgdx.actor.cards.TakenCardActor;
import game.client.phom.libgdx.actor.hand.PhomMainHandActor;
import game.client.phom.libgdx.state.PhomGameState;
import game.client.screen.outgame.selectgame.PopupNapXu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Phỏm table's jobs, through AndroidLauncher against the stand-in server: the user owns the
 * table and plays first against one stand-in opponent (or sits at a SecondUser's table to say ready). Where a job needs certain cards the test
 * stacks the next deal's deck (game.server.deck: the user's cards, then the opponent's, then the
 * draws in turn order).
 */
@RunWith(RobolectricTestRunner.class)
public class PhomJobsTest {

	/**
	 * One harness per test, created in start and stopped in stop; all clicks and waits go through
	 * it.
	 */
	private JobHarness game;
	private PhomGameState phom;

	@Before
	public void start() {
		// Set before the harness starts; stop clears it again.
		System.setProperty("game.server.timeScale", "0.2");
		game = JobHarness.start();
	}

	/** The user sits down first and owns the table. */
	private void enter() {
		// As the first to sit, the user owns the table, so the start button is the sign the table
		// is ready.
		phom = (PhomGameState) game.enterTable(GameType.PHOM);
		game.runUntil(() -> phom.startBtn.getStage() != null);
	}

	@After
	public void stop() {
		// If start failed, game is still null, yet the properties below are cleared anyway.
		if (game != null) {
			game.stop();
		}
		System.clearProperty("game.server.timeScale");
		// Cleared so a deck stacked by one test cannot deal the next test's round.
		System.clearProperty("game.server.deck");
	}

	@Test
	public void ownerStartsAndIsDealtTenCardsAgainstNineWithTheFirstThrow() {
		enter();
		game.click(phom.startBtn);
		// The owner plays first, so the round opens with 10 cards in hand and the Đánh button.
		game.runUntil(() -> hand().size() == 10 && game.findText("Đánh") != null);
		// The opponent's face-down cards sit in top.backCardGroup.backs; nine there against the
		// user's ten.
		Group opponentBacks = field(field(field(phom, "top"), "backCardGroup"), "backs");
		assertEquals(9, opponentBacks.getChildren().size);
		assertNull("the start button is gone", phom.startBtn.getStage());
	}

	@Test
	public void throwSendsOnlyOneSelectedCardAndTheOpponentPlaysOn() {
		enter();
		game.click(phom.startBtn);
		game.runUntil(() -> hand().size() == 10 && game.findText("Đánh") != null);
		game.click("Đánh");
		// Nothing should change, so a fixed number of frames stands in for a wait that has no
		// condition to end on.
		game.frames(20);
		assertEquals("nothing selected, nothing thrown", 10, hand().size());

		Card card = hand().keySet().iterator().next();
		game.click(hand().get(card));
		game.click("Đánh");
		// The card must both leave the hand map and show in the user's thrown pile.
		game.runUntil(() -> hand().size() == 9 && thrown(field(phom, "mainHand")).contains(card));
		// the opponent picks and throws; then it is the user's pick
		game.runUntil(() -> thrown(field(phom, "top")).size() == 1 && game.findText("Bốc") != null);
	}

	@Test
	public void takesTheOpponentsDiscardThatMakesAPhomThenPicksFromTheDeck() {
		enter();
		// Deck: the user's 10, the opponent's 9, then the draws 4♥ for the opponent and 9♥ for the
		// opponent's next turn.
		stack(cards(Card.SPADES_5, Card.SPADES_6, Card.HEARTS_K, Card.DIAMONDS_Q, Card.CLUBS_J, Card.DIAMONDS_9,
				Card.HEARTS_8, Card.CLUBS_10, Card.DIAMONDS_3, Card.CLUBS_K),
				cards(Card.DIAMONDS_A, Card.HEARTS_A, Card.SPADES_A, Card.CLUBS_2, Card.CLUBS_3, Card.CLUBS_4,
						Card.DIAMONDS_2, Card.HEARTS_3, Card.SPADES_7),
				cards(Card.HEARTS_4, Card.HEARTS_9));
		game.click(phom.startBtn);
		throwCard(Card.HEARTS_K);
		// the opponent draws 4♥ and throws 7♠, which makes 5-6-7♠ with the user's cards
		Actor takeSign = field(field(phom, "mainHand"), "takenSignActor");
		game.runUntil(takeSign::isVisible);
		game.click(takeSign);
		// The taken 7♠ is held as a TakenCardActor in the hand map.
		game.runUntil(() -> hand().get(Card.SPADES_7) instanceof TakenCardActor);
		// 10 dealt plus the taken 7♠ makes 11, minus the thrown K♥: 10.
		assertEquals(11 - 1, hand().size());

		game.click(hand().get(Card.SPADES_5));
		game.click("Đánh");
		// 5♠ belongs to the phom made with the taken card, so the throw is refused with this
		// message.
		game.runUntil(() -> game.findText("Không được đánh cây này") != null);
		assertTrue("a card of the taken phom stays", hand().containsKey(Card.SPADES_5));

		throwCard(Card.DIAMONDS_Q);
		game.runUntil(() -> game.findText("Bốc") != null && thrown(field(phom, "top")).contains(Card.HEARTS_9));
		game.click("Bốc");
		// After throwing Q♦ the hand holds 9; the draw brings it back to 10.
		game.runUntil(() -> hand().size() == 10);
	}

	@Test
	public void arrangeLinesUpThePhoms() {
		enter();
		// Only the user's cards are stacked; 5♠, 6♠ and 7♠ are dealt apart from each other.
		stack(cards(Card.SPADES_5, Card.HEARTS_K, Card.SPADES_6, Card.DIAMONDS_Q, Card.CLUBS_J, Card.SPADES_7,
				Card.HEARTS_8, Card.CLUBS_10, Card.DIAMONDS_3, Card.CLUBS_K), cards(), cards());
		game.click(phom.startBtn);
		game.runUntil(() -> hand().size() == 10 && game.findText("Xếp") != null);
		game.click("Xếp");
		// Consecutive z-indexes mean Xếp placed the three spades side by side in that order.
		int five = hand().get(Card.SPADES_5).getZIndex();
		int six = hand().get(Card.SPADES_6).getZIndex();
		int seven = hand().get(Card.SPADES_7).getZIndex();
		assertEquals(Arrays.asList(five, five + 1, five + 2), Arrays.asList(five, six, seven));
	}

	@Test
	public void lastRoundRevealsAndSendsThenResultsScoreMoneyAndRestart() {
		enter();
		// round 1: the user has no phom (móm); the opponent has A-A-A and 2-3-4♣ and wins
		stack(cards(Card.SPADES_K, Card.HEARTS_Q, Card.DIAMONDS_J, Card.CLUBS_9, Card.HEARTS_7, Card.DIAMONDS_5,
				Card.SPADES_3, Card.HEARTS_10, Card.DIAMONDS_8, Card.CLUBS_6),
				cards(Card.DIAMONDS_A, Card.HEARTS_A, Card.SPADES_A, Card.CLUBS_2, Card.CLUBS_3, Card.CLUBS_4,
						Card.DIAMONDS_2, Card.HEARTS_4, Card.SPADES_6),
				cards(Card.SPADES_9, Card.CLUBS_A, Card.DIAMONDS_10, Card.HEARTS_2, Card.HEARTS_8, Card.SPADES_4,
						Card.SPADES_7));
		// Read before the round so the loss can be measured against it.
		long money = money();
		game.click(phom.startBtn);
		// The user's first throw needs no draw; the seven stacked draws then alternate opponent,
		// user, ending with the opponent's fourth draw.
		throwCard(Card.SPADES_K);
		pickAndThrow(Card.HEARTS_Q);
		pickAndThrow(Card.DIAMONDS_J);
		pickAndThrow(Card.HEARTS_10);
		game.runUntil(() -> result(field(phom, "mainHand")) != null);
		assertSame(rank("mom"), result(field(phom, "mainHand")));
		assertSame(rank("nhat"), result(field(phom, "top")));
		// Read as Number so the field's numeric type does not matter.
		long stake = ((Number) field(field(phom, "phomRoomData"), "roomStakes")).longValue();
		// The móm hand is expected to lose four stakes.
		game.runUntil(() -> money() == money - 4 * stake);
		// The start button returning means the table is waiting again and the next deck can be
		// stacked.
		game.runUntil(() -> phom.startBtn.getStage() != null);

		// round 2: the winner plays first; he reveals before the user, who then sends 5♣ to his 2-3-4♣
		stack(cards(Card.DIAMONDS_5, Card.DIAMONDS_6, Card.DIAMONDS_7, Card.CLUBS_5, Card.SPADES_K, Card.HEARTS_Q,
				Card.CLUBS_J, Card.HEARTS_9, Card.SPADES_8),
				cards(Card.DIAMONDS_A, Card.HEARTS_A, Card.SPADES_A, Card.CLUBS_2, Card.CLUBS_3, Card.CLUBS_4,
						Card.DIAMONDS_2, Card.HEARTS_4, Card.SPADES_6, Card.HEARTS_K),
				cards(Card.HEARTS_3, Card.SPADES_9, Card.CLUBS_10, Card.DIAMONDS_10, Card.SPADES_2, Card.HEARTS_8,
						Card.DIAMONDS_K));
		// The opponent won round 1 and plays first, so the user is dealt 9 cards and waits to
		// draw.
		game.click(phom.startBtn);
		game.runUntil(() -> hand().size() == 9);
		pickAndThrow(Card.SPADES_K);
		pickAndThrow(Card.HEARTS_Q);
		pickAndThrow(Card.CLUBS_J);
		pickAndThrow(Card.HEARTS_9);
		// Hạ shows once the user's fourth throw is done; it lays down 5-6-7♦.
		game.runUntil(() -> game.findText("Hạ") != null);
		game.click("Hạ");
		Group myPhoms = field(field(phom, "mainHand"), "phomGroup");
		game.runUntil(() -> myPhoms.getChildren().size == 1 && game.findText("Gửi") != null);
		// The single laid-down phom holds three cards.
		assertEquals(3, ((Group) myPhoms.getChildren().first()).getChildren().size);
		game.click("Gửi");
		Group opponentPhoms = field(field(phom, "top"), "phomGroup");
		// 5♣ must leave the hand and appear among the opponent's laid-down phom cards.
		game.runUntil(() -> !hand().containsKey(Card.CLUBS_5) && cardsIn(opponentPhoms).contains(Card.CLUBS_5));
		game.runUntil(() -> result(field(phom, "mainHand")) != null);
		assertSame(rank("bet"), result(field(phom, "mainHand")));
	}

	@Test
	public void theTopUpButtonOpensTheTopUpPopup() {
		enter();
		// the top-up and chat icons are one atlas region: the top-up button comes first
		game.click(game.find(ImageButton.class, b -> b.getStage() != null && b.getStyle().up instanceof TextureRegionDrawable
				&& ((TextureRegionDrawable) b.getStyle().up).getRegion() == IngameAssets.instance().naptienIcon));
		PopupNapXu topUp = game.configuration().get(PopupNapXu.class);
		// The popup field may still be null before the first open, so it is checked before the
		// stage.
		game.runUntil(() -> field(topUp, "napXuPopupUI") != null && ((Actor) field(topUp, "napXuPopupUI")).getStage() != null);
	}

	@Test
	public void aSeatedUserSaysReadyUnreadyForTheOwnerAndContinuesAfterTheRound() throws Exception {
		// try-with-resources closes the second user even when an assertion fails.
		try (SecondUser owner = SecondUser.seatedAt(GameType.PHOM)) {
			// the owner throws first; the user's pick then makes ù with three phoms and ends the round
			stack(cards(Card.SPADES_2, Card.HEARTS_4, Card.DIAMONDS_6, Card.CLUBS_8,
					Card.SPADES_10, Card.HEARTS_Q, Card.DIAMONDS_K, Card.CLUBS_3, Card.SPADES_5, Card.HEARTS_7),
					cards(Card.SPADES_A, Card.HEARTS_A, Card.DIAMONDS_A, Card.CLUBS_9, Card.CLUBS_10, Card.CLUBS_J,
					Card.SPADES_K, Card.HEARTS_K, Card.CLUBS_K));
			phom = (PhomGameState) game.enterTable(GameType.PHOM);
			game.runUntil(() -> game.findText("Sẵn sàng") != null);
			assertNull("only the owner starts", phom.startBtn.getStage());
			game.click("Sẵn sàng");
			game.runUntil(() -> ready() && game.findText("Bỏ sẵn sàng") != null && game.findText("Sẵn sàng") == null);
			game.click("Bỏ sẵn sàng");
			game.runUntil(() -> !ready() && game.findText("Sẵn sàng") != null);
			game.click("Sẵn sàng");
			game.runUntil(() -> ready() && game.findText("Bỏ sẵn sàng") != null);
			// The owner starts the round with the raw command and an empty payload.
			owner.send(ClientToServer.R_START_GAME_CMD, new byte[0]);
			game.runUntil(() -> hand().size() == 9 && game.findText("Bốc") != null);
			game.click("Bốc");
			game.runUntil(() -> game.findText("Chơi tiếp") != null);
			game.click("Chơi tiếp");
			game.runUntil(() -> game.findText("Chơi tiếp") == null);
			// After Chơi tiếp the room is WAITING again with the user still marked ready.
			game.runUntil(() -> field(phom, "phomRoomState") == PhomRoomState.WAITING && ready()
					&& game.findText("Bỏ sẵn sàng") != null);
		}
	}

	private boolean ready() {
		// The type witness is needed because field returns a generic type.
		return JobHarness.<PhomMainHandActor>field(phom, "mainHand").isReady();
	}

	/** The user's gold and coin (one of them is the table's currency). */
	private long money() {
		Token token = game.configuration().get(DataStore.class).getData(Token.class);
		return token.getGold() + token.getCoin();
	}

	// ---- the hand ----

	private Map<Card, CardActor> hand() {
		// Read afresh on each call so the conditions inside runUntil see the hand's current map.
		return field(field(phom, "mainHand"), "cardActorMap");
	}

	private void throwCard(Card card) {
		// Both the card in hand and the Đánh button must be present, which means it is the user's
		// turn.
		game.runUntil(() -> hand().containsKey(card) && game.findText("Đánh") != null);
		game.click(hand().get(card));
		game.click("Đánh");
		// Waiting for the card to leave keeps the next step from starting before the throw is
		// applied.
		game.runUntil(() -> !hand().containsKey(card));
	}

	private void pickAndThrow(Card card) {
		game.runUntil(() -> game.findText("Bốc") != null);
		// Hand size is taken before the draw so the wait can detect exactly one new card.
		int size = hand().size();
		game.click("Bốc");
		game.runUntil(() -> hand().size() == size + 1);
		throwCard(card);
	}

	private static List<Card> thrown(Object handActor) {
		Group pile = field(handActor, "thrownCardGroup");
		List<Card> cards = new ArrayList<>();
		// Only CardActor children are counted; any other actor in the pile is skipped.
		for (Actor actor : pile.getChildren()) {
			if (actor instanceof CardActor) {
				cards.add(((CardActor) actor).getCard());
			}
		}
		return cards;
	}

	private static List<Card> cardsIn(Group phoms) {
		List<Card> cards = new ArrayList<>();
		for (Actor phomActor : phoms.getChildren()) {
			// Each child of a phom group is taken to be a PhomActor holding its cards.
			for (Actor actor : ((PhomActor) phomActor).getChildren()) {
				if (actor instanceof CardActor) {
					cards.add(((CardActor) actor).getCard());
				}
			}
		}
		return cards;
	}

	/** The rank image a hand shows, or null while none is shown. */
	private static TextureRegion result(Object handActor) {
		Group resultActor = field(handActor, "resultActor");
		// Hidden or empty means no rank yet, so callers keep waiting on null.
		if (!resultActor.isVisible() || resultActor.getChildren().isEmpty()) {
			return null;
		}
		Image image = (Image) resultActor.getChildren().first();
		// A rank image without a drawable also counts as no rank.
		return image.getDrawable() == null ? null : ((TextureRegionDrawable) image.getDrawable()).getRegion();
	}

	private TextureRegion rank(String region) {
		// Callers compare with assertSame, so the region from this lookup must be the very object
		// the hand's image shows.
		return game.configuration().get(com.badlogic.gdx.assets.AssetManager.class)
				.get(GameAssetLoader.rankTextureAtlasFile, CustomTextureAtlas.class).findRegion(region);
	}

	private static List<Card> cards(Card... cards) {
		// A call with no cards gives an empty list, used where part of the deck is left unstacked.
		return Arrays.asList(cards);
	}

	/** The next deal: the user's cards, the opponent's, then the draws in turn order. */}
