/*
 * Drives the TLMN table list through JobHarness: every test starts with play now, a tap on the
 * TLMN icon and a wait until the list state is inited. Tests then act by clicks and typing, and
 * check both what the client holds (the Token and TableRef in the DataStore, actors on stage) and
 * what the server reports (seated users, stakes, table ids, complaints). isIn and labelIn narrow
 * actor searches to one popup or list, and waitForTable marks the moment a join has finished.
 */
package game.client.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.api.CurrencyType;
import game.client.api.GameType;
import game.client.api.RoomType;
import game.client.api.data.DataStore;
import game.client.api.data.selecttable.GameTable;
import game.client.api.data.selecttable.GameTables;
import game.client.api.data.selecttable.GamesRoom;
import game.client.api.dto.Token;
import game.client.core.asset.AnimationAssets;
import game.client.core.asset.IngameAssets;
import game.client.core.asset.SelectTableAssets;
import game.client.core.commander.common.CommonCommandSender;
import game.client.core.event.common.TableRef;
import game.client.core.ui.component.AdjustableTextField;
import game.client.screen.ingame.ChatDialogActor;
import game.client.screen.ingame.PlayNowActor;
import game.client.screen.outgame.selectgame.SelectGameState;
import game.client.screen.outgame.selecttable.ComponentGameTables;
import game.client.screen.outgame.selecttable.PopupChooseStakes;
import game.client.screen.outgame.selecttable.PopupComment;
import game.client.screen.outgame.selecttable.PopupCreateTable;
import game.client.screen.outgame.selecttable.SelectTableState;
import game.client.tlmn.TLMNGameState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The table list's jobs (SelectTableState), joining a table, chat and leaving, through
 * AndroidLauncher against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class TablesJobsTest {

	/**
	 * A fresh harness per test; null only when start failed, which stop checks.
	 */
	private JobHarness game;

	@Before
	public void start() {
		game = JobHarness.start();
		game.playNow();
		game.click(game.findImage(game.gameIcon(GameType.TLMN)));
		game.runUntil(() -> game.state() instanceof SelectTableState && game.state().isInited());
		// Lets two frames run so the list's actors exist before a test searches for them.
		game.frames(2);
	}

	@After
	public void stop() {
		if (game != null) {
			game.stop();
		}
	}

	/**
	 * The logged-in user's name, which the server's seat lists are checked against.
	 */
	private String me() {
		return game.configuration().get(DataStore.class).getData(Token.class).getUsername();
	}

	/**
	 * The table the client believes it sits at; read only after waitForTable.
	 */
	private TableRef tableRef() {
		return game.configuration().get(DataStore.class).getData(TableRef.class);
	}

	/**
	 * A join is complete once the TLMN table state is current and inited.
	 */
	private void waitForTable() {
		game.runUntil(() -> game.state() instanceof TLMNGameState && game.state().isInited());
	}

	/**
	 * Walks up the parent chain from the actor itself, so an actor counts as inside itself.
	 */
	private static boolean isIn(Actor actor, Actor parent) {
		for (Actor a = actor; a != null; a = a.getParent()) {
			if (a == parent) {
				return true;
			}
		}
		return false;
	}

	private Label labelIn(Actor parent, String text) {
		// contentEquals compares against the label's CharSequence text, so a StringBuilder text
		// matches its string.
		return game.find(Label.class, l -> isIn(l, parent) && text.contentEquals(l.getText()));
	}

	@Test
	public void refreshReloadsTheListAndPlayNowSeatsAtAGoldTable() {
		GamesRoom rooms = game.configuration().get(DataStore.class).getData(GamesRoom.class);
		GameTables listed = rooms.getGameTables(GameType.TLMN);
		game.click(game.findImage(SelectTableAssets.instance().refresh));
		// Compared by reference: a reload stores a new GameTables object, an unchanged list keeps
		// the old one.
		game.runUntil(() -> rooms.getGameTables(GameType.TLMN) != listed);

		// Each tab shows its own list: coin rows carry the coin icon, gold rows the gold one.
		ComponentGameTables.GameTableUI list = game.find(ComponentGameTables.GameTableUI.class, t -> true);
		game.click("Bàn Xu");
		// Each tab is checked both ways, so a list showing rows of both currencies fails.
		game.runUntil(() -> rowIcon(list, game.assets().xuIcon) && !rowIcon(list, game.assets().goldIcon));
		game.click("Bàn Vàng");
		game.runUntil(() -> rowIcon(list, game.assets().goldIcon) && !rowIcon(list, game.assets().xuIcon));

		game.click(game.find(PlayNowActor.class, a -> true));
		waitForTable();
		// Play now must land at a gold table, and the server must list this user there.
		assertEquals(RoomType.GOLD.getIntValue(), tableRef().getRoomType().intValue());
		assertTrue(game.server().seated(tableRef().getRoomId()).contains(me()));
	}

	@Test
	public void theStakeHeaderSortsTheGoldTablesByStakeBothWays() {
		ComponentGameTables.GameTableUI list = game.find(ComponentGameTables.GameTableUI.class, t -> true);
		game.click("Cược");
		// The first tap sorts by stake descending, the second ascending; ties keep both 100 rows.
		assertEquals(Arrays.asList(1000, 500, 100, 100), stakes(list));
		game.click("Cược");
		assertEquals(Arrays.asList(100, 100, 500, 1000), stakes(list));
	}

	private static List<Integer> stakes(ComponentGameTables.GameTableUI list) {
		List<Integer> stakes = new ArrayList<>();
		// Reads the list's private goldTables, whose order is the order the rows were sorted into.
		for (GameTable table : JobHarness.<List<GameTable>>field(list, "goldTables")) {
			stakes.add(table.getStakes());
		}
		return stakes;
	}

	private boolean rowIcon(Actor list, TextureRegion icon) {
		// Icons are matched by region identity (==), not by pixels.
		return game.find(Image.class, i -> isIn(i, list) && i.getDrawable() instanceof TextureRegionDrawable
				&& ((TextureRegionDrawable) i.getDrawable()).getRegion() == icon) != null;
	}

	@Test
	public void aChosenStakeSeatsAtATableOfThatStake() {
		// Taken before creating, so a newly made table can be told from the listed ones.
		List<Integer> listed = game.server().tableIds(GameType.TLMN, false);
		game.click(game.findImage(game.assets().createTable));
		PopupChooseStakes.PopupCreateTableUI stakes = game.find(PopupChooseStakes.PopupCreateTableUI.class, p -> true);
		// Tapping the "2K" label is expected to give a table at stake 2000.
		game.click(labelIn(stakes, "2K"));
		waitForTable();
		int table = tableRef().getRoomId();
		assertFalse(listed.contains(table));
		assertEquals(2000, game.server().stake(table));
		assertTrue(game.server().seated(table).contains(me()));
	}

	@Test
	public void aLockedTableWithoutItsPasswordAnswersError() {
		// The first locked table's id is its row text; tapping it without a password must keep the
		// user on the list and leave the table empty.
		int locked = game.server().tableIds(GameType.TLMN, true).get(0);
		game.click(String.valueOf(locked));
		game.runUntil(() -> game.findText("Sai mật khẩu bàn") != null);
		assertTrue(game.state() instanceof SelectTableState);
		assertTrue(game.server().seated(locked).isEmpty());

		// An open table's row (gold rows show the table's id).
		List<Integer> open = game.server().tableIds(GameType.TLMN, false);
		// Gold rows show the table id as digits only; the row must belong to an open table.
		Label row = game.find(Label.class, l -> l.getStage() != null && l.getText().toString().matches("[0-9]+")
				&& open.contains(Integer.valueOf(l.getText().toString())));
		game.click(row);
		waitForTable();
		// The table joined is the one whose id the row showed.
		assertEquals(Integer.parseInt(row.getText().toString()), tableRef().getRoomId());
	}

	@Test
	public void aCreatedTableOpensAtTheChosenStake() {
		List<Integer> listed = game.server().tableIds(GameType.TLMN, false);
		PopupCreateTable.PopupCreateTableParams params = new PopupCreateTable.PopupCreateTableParams();
		// A balance of 50000 for a gold TLMN table.
		params.balance = 50000;
		params.gameType = GameType.TLMN;
		params.currencyType = CurrencyType.GOLD;
		CommonCommandSender sender = game.configuration().get(CommonCommandSender.class);
		// Nothing in the client shows this popup yet; a caller would hand it createTable.
		game.configuration().get(PopupCreateTable.class).showCreateTablePopup(params, sender::createTable);
		game.frames(1);
		PopupCreateTable.PopupCreateTableUI form = game.find(PopupCreateTable.PopupCreateTableUI.class, p -> true);
		// Stake checkboxes are named by their stake value.
		CheckBox stake = game.find(CheckBox.class, c -> isIn(c, form) && c.getName() != null && c.getName().equals("5000"));
		game.click(stake);
		game.type(game.find(TextField.class, f -> isIn(f, form)), "4321");
		game.click(labelIn(form, "Tạo bàn"));
		waitForTable();
		int table = tableRef().getRoomId();
		assertFalse(listed.contains(table));
		assertEquals(5000, game.server().stake(table));
		assertTrue(game.server().tableIds(GameType.TLMN, true).contains(table));
		assertTrue(game.server().seated(table).contains(me()));
	}

	@Test
	public void chatShowsTheBubbleAtTheSendersSeat() {
		game.click(game.find(PlayNowActor.class, a -> true));
		waitForTable();
		// Lets the table lay out before its chat button is searched for.
		game.frames(5);
		game.click(game.find(ImageButton.class, b -> b.getStyle().up instanceof TextureRegionDrawable
				&& ((TextureRegionDrawable) b.getStyle().up).getRegion() == IngameAssets.instance().chatIcon));
		ChatDialogActor chat = game.configuration().get(ChatDialogActor.class);
		game.type(game.find(AdjustableTextField.class, f -> isIn(f, chat)), "xin chao ca ban");
		game.click(labelIn(chat, "Chat"));
		// The bubble is a label on stage outside the chat dialog with the sent text.
		game.runUntil(() -> game.find(Label.class, l -> l.getStage() != null && !isIn(l, chat)
				&& "xin chao ca ban".contentEquals(l.getText())) != null);
		// a message over the bubble's width breaks into lines at spaces, every character kept once
		String longMessage = "hom nay choi vui qua nhe moi nguoi oi";
		game.click(game.find(ImageButton.class, b -> b.getStyle().up instanceof TextureRegionDrawable
				&& ((TextureRegionDrawable) b.getStyle().up).getRegion() == IngameAssets.instance().chatIcon));
		game.type(game.find(AdjustableTextField.class, f -> isIn(f, chat)), longMessage);
		game.click(labelIn(chat, "Chat"));
		// The long message must show with at least one line break, and with the breaks removed
		// must equal the message exactly.
		game.runUntil(() -> game.find(Label.class, l -> l.getStage() != null && !isIn(l, chat)
				&& l.getText().indexOf("\n") >= 0 && longMessage.equals(l.getText().toString().replace("\n", ""))) != null);

		// A quick-chat phrase, then an emoticon, which shows at the seat instead of a bubble.
		ImageButton chatIcon = game.find(ImageButton.class, b -> b.getStyle().up instanceof TextureRegionDrawable
				&& ((TextureRegionDrawable) b.getStyle().up).getRegion() == IngameAssets.instance().chatIcon);
		game.click(chatIcon);
		// Quick-chat buttons are named by their phrase.
		game.click(game.find(TextButton.class, b -> isIn(b, chat) && "Nhanh lên đi".equals(b.getName())));
		game.runUntil(() -> game.find(Label.class, l -> l.getStage() != null && !isIn(l, chat)
				&& "Nhanh lên đi".contentEquals(l.getText())) != null);
		game.click(chatIcon);
		game.click(game.find(Image.class, i -> isIn(i, chat) && i.getDrawable() instanceof TextureRegionDrawable
				&& ((TextureRegionDrawable) i.getDrawable()).getRegion() == IngameAssets.instance().chatEmo));
		// The emoticon button named "@emo_royal3" is expected to show emoticons.get(3) at the
		// seat.
		game.click(game.find(ImageButton.class, b -> isIn(b, chat) && "@emo_royal3".equals(b.getName())));
		TextureRegion emoticon = AnimationAssets.instance().emoticons.get(3);
		game.runUntil(() -> game.find(Image.class, i -> !isIn(i, chat) && i.isVisible() && i.getDrawable() instanceof TextureRegionDrawable
				&& ((TextureRegionDrawable) i.getDrawable()).getRegion() == emoticon) != null);
	}

	@Test
	public void leavingTheTableReturnsToTheListAndBackToTheLobby() {
		game.click(game.find(PlayNowActor.class, a -> true));
		waitForTable();
		int table = tableRef().getRoomId();
		// The back key, once the popups over the table are closed.
		game.state().back();
		game.runUntil(() -> game.state() instanceof SelectTableState && game.state().isInited());
		// Leaving must also free the seat on the server.
		assertFalse(game.server().seated(table).contains(me()));

		game.click(game.findImage(game.assets().backIcon));
		game.runUntil(() -> game.state() instanceof SelectGameState);
	}

	@Test
	public void aComplaintIsSentAndAnEmptyOneRefused() {
		// Nothing in the client opens this popup yet (SelectGameState.getCommentPopup has no caller).
		PopupComment comment = game.configuration().get(SelectGameState.class).getCommentPopup();
		comment.showCommentPopup();
		game.frames(1);
		PopupComment.PopupGoTableUI form = game.find(PopupComment.PopupGoTableUI.class, p -> true);
		// Sending with no text must show the refusal and send nothing.
		game.click(labelIn(form, "Góp ý"));
		game.runUntil(() -> game.findText("Bạn chưa nhập nội dung góp ý") != null);

		comment.showCommentPopup();
		game.frames(1);
		// The form found at the first showing is typed into again after the second
		// showCommentPopup.
		game.type(game.find(AdjustableTextField.class, f -> isIn(f, form)), "Ban choi bi treo");
		game.click(labelIn(form, "Góp ý"));
		game.runUntil(() -> !game.server().lobby().complaints().isEmpty());
		// The server stores each complaint as "username: text".
		assertEquals(me() + ": Ban choi bi treo", game.server().lobby().complaints().get(0));
	}
}
