package game.client.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.api.GameType;
import game.client.bacay.libgdx.BacayBetPopup;
import game.client.bacay.libgdx.BacayTotalBetActor;
import game.client.bacay.libgdx.MainHandVerticalCardGroup;
import game.client.bacay.libgdx.VerticalCardGroup;
import game.client.bacay.libgdx.hand.BacayAbstractHandActor;
import game.client.bacay.libgdx.hand.BacayMainHandActor;
import game.client.bacay.libgdx.state.BacayGameState;
import game.client.core.asset.IngameAssets;
import game.client.core.commander.common.CommonCommandSender;
import game.client.gdx.card.CardActor;
import game.client.screen.ingame.InGameAvatarActor;
import game.client.screen.ingame.PlayNowActor;
import game.client.screen.outgame.selectgame.PopupNapXu;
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
 * Ba Cây's jobs, through AndroidLauncher against the stand-in server: the play-now
 * table's first user owns it and plays the stand-in opponent, who bets the minimum. The deals are
 * made repeatable (game.server.seed): the opponent wins the first card and is the chương.
 */
@RunWith(RobolectricTestRunner.class)
public class BacayJobsTest {

	/** The first gold table play-now finds. */
	private static final int STAKE = 100;
	private static final String SEED = "1";

	private JobHarness game;
	private BacayGameState bacay;
	private BacayMainHandActor main;
	/** The user's gold before the hand. */
	private long before;

	@Before
	public void start() {
		// Set before the harness starts the server, so the server is running with this property
		// already in place.
		System.setProperty("game.server.seed", SEED);
		game = JobHarness.start();
		// enterTable logs in as a guest if needed, opens Ba Cây's table list, taps play now and
		// returns the state once it is inited; for BACAY that is a BacayGameState.
		bacay = (BacayGameState) game.enterTable(GameType.BACAY);
		// The predicate accepts any actor, so this is the first main hand in drawing order.
		main = game.find(BacayMainHandActor.class, m -> true);
		// Taken from the server's record of the user, not the client's token, so it reflects what
		// the server settled.
		before = gold();
	}

	@After
	public void stop() {
		// Null when JobHarness.start threw; start has already stopped whatever it had started.
		if (game != null) {
			game.stop();
		}
		System.clearProperty("game.server.seed");
	}

	@Test
	public void theChuongIsChosenThenTheUserBetsWithThePopup() {
		startAsOwner();
		// Waits until exactly one seated hand is marked as chương.
		game.runUntil(() -> chuongs() == 1);
		assertFalse(main.isChuong());
		BacayBetPopup popup = betPopup();
		// The popup offers two amounts: the minimum stake, 100, and 20 times it, 2000.
		assertEquals(Arrays.asList(STAKE, 20 * STAKE), popup.getBets());
		// Clicks the "Cược" label inside this popup only; the touch events bubble from the label
		// up to the button that holds it.
		game.click(game.find(Label.class, l -> "Cược".contentEquals(l.getText()) && l.isDescendantOf(popup)));
		// the opponent has bet already: the window closes and the cards come
		game.runUntil(main::isDealed);
		game.click(game.shown("Lật bài"));
		game.runUntil(() -> gold() != before);
		// With one hand played against the chương, the user's gold moves by exactly one stake,
		// 100, whether the hand is won or lost.
		assertEquals(STAKE, Math.abs(gold() - before));
	}

	@Test
	public void theUserJoinsTheChickenPotAndWinsItAlone() {
		startAsOwner();
		// The chicken-pot button is on the stage only while joining is offered; once clicked it is
		// removed.
		game.runUntil(() -> bacay.gaBtn.getStage() != null);
		game.click(bacay.gaBtn);
		assertNull(bacay.gaBtn.getStage());
		BacayTotalBetActor pot = game.find(BacayTotalBetActor.class, t -> true);
		// Waits for the pot to total five stakes, 500, before the hand is bet.
		game.runUntil(() -> pot.getAmount() == 5 * STAKE);
		betTheMinimum();
		game.click(game.shown("Lật bài"));
		// the only share in the pot comes back: the user wins or loses the stake against the chương
		game.runUntil(() -> gold() != before);
		assertEquals(STAKE, Math.abs(gold() - before));
		// Also waits for the client's token to reach the server's figure, so the client's gold
		// display is checked as well.
		game.runUntil(() -> game.token().getGold() == gold());
	}

	@Test
	public void squeezingEveryCardEndsTheHandBeforeItsTime() {
		startAsOwner();
		betTheMinimum();
		MainHandVerticalCardGroup cards = game.find(MainHandVerticalCardGroup.class, g -> true);
		// A back is a child that still has a listener; wait until all three dealt cards are
		// face-down.
		game.runUntil(() -> backs(cards).size() == 3);
		// Positions are taken before any squeeze and sorted left to right, so the comparisons do
		// not depend on child order.
		List<Vector2> places = JobHarness.stagePlaces(cards, backs(cards));
		game.runUntil(() -> opponentsBacks() != null);
		VerticalCardGroup opponent = opponentsBacks();
		// At this point the opponent's group holds only backs, so every child is taken.
		List<Vector2> opponentPlaces = JobHarness.stagePlaces(opponent, Arrays.asList(opponent.getChildren().toArray()));
		// The deal time, used below to show that the hand ends early.
		long dealt = System.currentTimeMillis();
		for (int i = 0; i < 3; i++) {
			// Always index 0: each click turns the first back into a face, so the next back moves
			// to the front of the list.
			game.click(backs(cards).get(0));
		}
		// each face shows where its back was, when squeezed and when the hand's end shows them all
		List<Actor> squeezed = faces(cards);
		assertEquals(places, JobHarness.stagePlaces(cards, squeezed));
		game.runUntil(() -> gold() != before);
		// every card shown: the server ends the hand at once, not after its 10 seconds
		assertTrue(System.currentTimeMillis() - dealt < 8000);
		// At the hand's end the faces are replaced, so this waits for three faces that were not
		// among the squeezed ones before comparing their places.
		game.runUntil(() -> faces(cards).size() == 3 && !squeezed.contains(faces(cards).get(0)));
		assertEquals(places, JobHarness.stagePlaces(cards, faces(cards)));
		game.runUntil(() -> faces(opponent).size() == 3);
		assertEquals(opponentPlaces, JobHarness.stagePlaces(opponent, faces(opponent)));
		game.runUntil(() -> bacay.startBtn.getStage() != null);
	}

	@Test
	public void aPlayerReadiesUnreadiesAndContinuesAtTheOpponentsTable() {
		// back at the table after leaving it, the stand-in opponent owns it and starts once all are ready
		bacay.back();
		game.runUntil(() -> game.state() instanceof SelectTableState && game.state().isInited());
		// Two frames before tapping play now, the same pause enterTable uses.
		game.frames(2);
		game.click(game.find(PlayNowActor.class, a -> true));
		game.runUntil(() -> game.state() instanceof BacayGameState && game.shown("Sẵn sàng") != null);
		// Ready, unready, then ready again; the label's changing text confirms each step before
		// the next click.
		game.click(game.shown("Sẵn sàng"));
		game.runUntil(() -> game.shown("Bỏ Sẵn sàng") != null);
		game.click(game.shown("Bỏ Sẵn sàng"));
		game.runUntil(() -> game.shown("Sẵn sàng") != null);
		game.click(game.shown("Sẵn sàng"));
		betTheMinimum();
		game.click(game.shown("Lật bài"));
		game.runUntil(() -> game.shown("Chơi tiếp") != null);
		game.click(game.shown("Chơi tiếp"));
		// After "Chơi tiếp" a new round starts, so wait until the main hand is no longer dealt
		// before betting again.
		game.runUntil(() -> !main.isDealed());
		betTheMinimum();
	}

	@Test
	public void aUserShortOfTheStakeIsOfferedTheTopUp() throws ReflectiveOperationException {
		// The server user's private gold field is set to half the stake, 50, so the user cannot
		// cover a stake of 100.
		Field gold = StandInServer.User.class.getDeclaredField("gold");
		gold.setAccessible(true);
		gold.setLong(game.server().user(game.token().getUsername()), STAKE / 2);
		startAsOwner();
		// The question about the missing gold is accepted with "Đồng ý", which should open the
		// top-up popup.
		game.runUntil(() -> game.shown("Đồng ý") != null);
		game.click(game.shown("Đồng ý"));
		game.runUntil(() -> topUpShown());
	}

	@Test
	public void aDroppedConnectionIsJoinedAgain() {
		game.dropAndRejoin();
	}

	@Test
	public void chatAvatarTopUpAndLeave() {
		// Sent through the client's command sender; the test waits for any label on the stage that
		// contains the text.
		game.configuration().get(CommonCommandSender.class).sendMessage("xin chao");
		game.runUntil(() -> game.find(Label.class, l -> l.getStage() != null && l.getText().toString().contains("xin chao")) != null);
		game.click(game.find(InGameAvatarActor.class, a -> a.getAvatar() != null && a.getAvatar().getUsername().startsWith("may")));
		// The details popup is matched by its simple class name and counts only once it is on the
		// stage.
		game.runUntil(() -> game.find(Actor.class, a -> a.getClass().getSimpleName().equals("UserDetailsPopupUI") && a.getStage() != null) != null);
		// The top-up button is the one whose up drawable uses the naptienIcon region, compared by
		// identity.
		game.click(game.find(ImageButton.class, b -> b.getStage() != null && b.getStyle().up instanceof TextureRegionDrawable
				&& ((TextureRegionDrawable) b.getStyle().up).getRegion() == IngameAssets.instance().naptienIcon));
		game.runUntil(() -> topUpShown());
		bacay.back();
		game.runUntil(() -> game.state() instanceof SelectTableState);
	}

	private void startAsOwner() {
		// The start button is on the stage only when the user owns the table and may start the
		// hand.
		game.runUntil(() -> bacay.startBtn.getStage() != null);
		game.click(bacay.startBtn);
	}

	private BacayBetPopup betPopup() {
		game.runUntil(() -> game.find(BacayBetPopup.class, p -> p.getStage() != null) != null);
		// The search runs once inside the wait and again to return the popup that was found.
		return game.find(BacayBetPopup.class, p -> p.getStage() != null);
	}

	private void betTheMinimum() {
		BacayBetPopup popup = betPopup();
		game.click(game.find(Label.class, l -> "Cược".contentEquals(l.getText()) && l.isDescendantOf(popup)));
		// Returns only after the user's hand has been dealt.
		game.runUntil(main::isDealed);
	}

	/** How many seated hands show the chương. */
	private int chuongs() {
		int count = 0;
		// all() gathers every hand under the root; hasUser leaves out empty seats.
		for (BacayAbstractHandActor hand : all(BacayAbstractHandActor.class, game.stage().getRoot())) {
			if (hand.hasUser() && hand.isChuong()) {
				count++;
			}
		}
		return count;
	}

	/** The face-down cards of the user's hand. */
	private static List<Actor> backs(MainHandVerticalCardGroup cards) {
		List<Actor> backs = new ArrayList<>();
		for (Actor card : cards.getChildren()) {
			if (card.getListeners().size > 0) {
				backs.add(card);
			}
		}
		return backs;
	}

	/** The opponent's seat once its three backs have landed, or null. */
	private VerticalCardGroup opponentsBacks() {
		// Three children and no faces means the opponent's backs have landed and none is revealed;
		// the user's own group is excluded.
		return game.find(VerticalCardGroup.class, g -> !(g instanceof MainHandVerticalCardGroup) && g.getChildren().size == 3
				&& faces(g).isEmpty());
	}

	/** The revealed faces in a hand. */
	private static List<Actor> faces(Group cards) {
		List<Actor> faces = new ArrayList<>();
		for (Actor card : cards.getChildren()) {
			if (card instanceof CardActor) {
				faces.add(card);
			}
		}
		return faces;
	}

	private boolean topUpShown() {
		// Reads PopupNapXu's napXuPopupUI field by reflection; it counts as shown only when it is
		// non-null and on the stage.
		Actor popup = JobHarness.field(game.configuration().get(PopupNapXu.class), "napXuPopupUI");
		return popup != null && popup.getStage() != null;
	}

	private long gold() {
		return game.server().user(game.token().getUsername()).getGold();
	}

	/**
	 * Depth first, and includes the starting actor itself when it matches.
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
}
