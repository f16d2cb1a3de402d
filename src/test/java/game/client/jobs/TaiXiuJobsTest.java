/*
 * Drives the Tài Xỉu popup end to end through a JobHarness, stepping frames with runUntil until a
 * condition holds. Each test first calls start, which sets the server's second length in
 * milliseconds and then starts the harness; popup, logs and the other helpers need that harness.
 * Private widgets of the popup and its log are read by name through field, so renamed fields break
 * these tests. The tests check the server's gold, the client token and the labels against one
 * another.
 */
package game.client.jobs;

import static game.client.jobs.JobHarness.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import game.client.api.GameType;
import game.client.core.event.common.TaiXiuLogInfo;
import game.client.core.event.common.TaiXiuLogInfos;
import game.client.core.ui.TXIconGroup;
import game.client.oe.OEGameState;
import game.client.tx.PopupGuideTx;
import game.client.tx.PopupLogTx;
import game.client.tx.TXTimeActor;
import game.client.tx.TaiXiuGamePopup;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Tài Xỉu jobs, through AndroidLauncher against the stand-in server's one game for all users, its
 * rounds shortened through game.server.secondMillis.
 */
@RunWith(RobolectricTestRunner.class)
public class TaiXiuJobsTest {

	private JobHarness game;

	/**
	 * The property is set before the harness starts, and stop clears it so that later tests do not
	 * inherit it.
	 */
	private void start(int secondMillis) {
		System.setProperty("game.server.secondMillis", String.valueOf(secondMillis));
		game = JobHarness.start();
		game.playNow();
	}

	@After
	public void stop() {
		// If JobHarness.start throws, game stays null and there is nothing to stop.
		if (game != null) {
			game.stop();
		}
		System.clearProperty("game.server.secondMillis");
	}

	@Test
	public void thePopupOpensFromTheIconInTheLobbyAndInAGameAndCloses() {
		start(100);
		openPopup();
		Label id = field(popup(), "lblId");
		// A '#' followed by digits means the popup has received a round id from the server.
		game.runUntil(() -> id.getText().toString().matches("#\\d+"));
		game.click((Actor) field(popup(), "closeImg"));
		// Closing detaches the popup from the stage rather than only hiding it.
		assertTrue(popup().getStage() == null);

		// The same icon is reached again inside an odd-even table, so the popup is not tied to the
		// lobby.
		assertTrue(game.enterTable(GameType.OE) instanceof OEGameState);
		openPopup();
		game.runUntil(() -> id.getText().toString().matches("#\\d+"));
	}

	@Test
	public void aPresetStakeIsBetAndABetAboveTheGoldIsRefusedUnsent() {
		start(300);
		openPopup();
		bettingOpen();
		String name = game.token().getUsername();
		long gold = game.server().user(name).getGold();

		game.click("Đặt Tài");
		Table presets = field(popup(), "betTable");
		game.click(presets.getChildren().get(2)); // +1.000
		game.click(button(presets, "Đồng ý"));
		// Both sides must drop by exactly the stake; for example, 5000 gold must become 4000 on
		// the server and in the token.
		game.runUntil(() -> game.server().user(name).getGold() == gold - 1000 && game.token().getGold() == gold - 1000);
		Label myBet = field(popup(), "taiMoneyBet");
		game.runUntil(() -> "1.000".contentEquals(myBet.getText()));

		game.click("Đặt Xỉu");
		// The keypad presses below type 9, 000 and 0, which gives 90000; the test relies on this
		// being above the gold left, so the client shows its refusal.
		game.click("Số khác");
		Table keypad = field(popup(), "betOtherTable");
		game.click(keypad.getChildren().get(8)); // 9
		game.click(keypad.getChildren().get(10)); // 000
		game.click(keypad.getChildren().get(9)); // 0
		game.click(button(keypad, "Đồng ý"));
		game.runUntil(() -> game.findText("Vàng cược không được lớn hơn Vàng đang có.") != null);
		// Twenty frames give any bet that was sent time to land; the server gold staying at gold -
		// 1000 shows that nothing went out.
		game.frames(20);
		assertEquals(gold - 1000, game.server().user(name).getGold());
		assertEquals("0", JobHarness.<Label>field(popup(), "xiuMoneyBet").getText().toString());
	}

	@Test
	public void theCountdownTotalsAndTheDiceOfTheResult() {
		start(400);
		openPopup();
		String name = game.token().getUsername();
		bettingOpen();
		long gold = game.server().user(name).getGold();
		game.click("Đặt Tài");
		game.click(JobHarness.<Table>field(popup(), "betTable").getChildren().get(2)); // +1.000
		game.click(button(field(popup(), "betTable"), "Đồng ý"));
		game.runUntil(() -> game.server().user(name).getGold() == gold - 1000);
		Label taiTotal = field(popup(), "taiMoneyTotal");
		Label xiuTotal = field(popup(), "xiuMoneyTotal");
		// the stand-in players bet a third into the round
		game.runUntil(() -> !"0".contentEquals(taiTotal.getText()) || !"0".contentEquals(xiuTotal.getText()));

		// the round's dice show at its finish, before the next round's id
		Label id = field(popup(), "lblId");
		String round = id.getText().toString();
		// The round id changes only after the result, so dicesResult now holds the finished
		// round's sum.
		game.runUntil(() -> !round.contentEquals(id.getText()));
		Label dice = field(popup(), "dicesResult");
		// The sum of three dice lies between 3 and 18; a label that is not a number makes parseInt
		// throw and fails the test.
		int sum = Integer.parseInt(dice.getText().toString());
		assertTrue(sum >= 3 && sum <= 18);
		// paid: the matched part of the bet back twice on Tài (11 and up), the excess returned
		assertTrue(sum > 10 ? game.server().user(name).getGold() >= gold : game.server().user(name).getGold() <= gold);
		// After the payout, the client token must match the server's gold to the unit.
		assertEquals(game.server().user(name).getGold(), game.token().getGold().longValue());
	}

	@Test
	public void theHistoryPagesAndTheGuide() {
		// At 25 ms a second, rounds pass quickly enough to fill more than one page of history.
		start(25);
		openPopup();
		Label id = field(popup(), "lblId");
		// twelve rounds played: a page of ten and a second page
		game.runUntil(() -> id.getText().toString().matches("#(1[3-9]|[2-9]\\d|\\d{3,})"));
		Table footer = field(popup(), "footer");
		Actor history = footer.getChildren().get(1);

		game.click(history);
		PopupLogTx log = game.configuration().get(PopupLogTx.class);
		game.runUntil(() -> logs() != null && !logs().isEmpty());
		List<TaiXiuLogInfo> first = logs();
		// Entries come newest first and in consecutive order; for example, newest 15 puts 6 at
		// index 9.
		int newest = first.get(0).getId();
		assertEquals(10, first.size());
		assertEquals(newest - 9, first.get(9).getId().intValue());
		assertTrue(onStage(field(log, "topScorePopupUI")));
		assertNotNull(game.findText(String.valueOf(newest)));

		game.click(history);
		// This is an identity check, so it waits for a new list object from the second page.
		game.runUntil(() -> logs() != first);
		// The second page continues just below the first; with newest 15, it starts at 5.
		assertEquals(newest - 10, logs().get(0).getId().intValue());

		game.click(footer.getChildren().get(0));
		assertTrue(onStage(field(game.configuration().get(PopupGuideTx.class), "topScorePopupUI")));
	}

	/** The TX icon (over every screen), until the popup shows the game's state. */
	private void openPopup() {
		TXIconGroup icon = game.find(TXIconGroup.class, i -> i.getStage() != null);
		game.click(icon.getChildren().first());
		game.runUntil(() -> popup().getStage() != null);
	}

	/**
	 * Until a new round opens, with its whole betting time ahead (the countdown alone may show
	 * seconds that the server's shortened round no longer has).
	 */
	private void bettingOpen() {
		Label id = field(popup(), "lblId");
		game.runUntil(() -> id.getText().toString().matches("#\\d+"));
		String round = id.getText().toString();
		TXTimeActor countdown = field(popup(), "timeBarActor");
		// Waiting for a new id as well as a visible countdown makes a bet land at the start of a
		// round, not in its last moments.
		game.runUntil(() -> !round.contentEquals(id.getText()) && countdown.isVisible());
	}

	private TaiXiuGamePopup popup() {
		return game.configuration().get(TaiXiuGamePopup.class);
	}

	private List<TaiXiuLogInfo> logs() {
		TaiXiuLogInfos infos = field(popup(), "taiXiuLogInfos");
		// This is null until a log has arrived, which is why the runUntil callers test for null
		// first.
		return infos == null ? null : infos.getTaiXiuLogInfos();
	}

	private Actor button(Group in, String text) {
		// Matching only labels inside the group tells apart the two confirm buttons that carry the
		// same text, one in the preset table and one in the keypad.
		return game.find(Label.class, label -> text.contentEquals(label.getText()) && in.isAscendantOf(label));
	}

	private static boolean onStage(Actor actor) {
		return actor != null && actor.getStage() != null;
	}

}
