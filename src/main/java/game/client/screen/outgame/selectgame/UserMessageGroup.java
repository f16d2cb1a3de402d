/*
 * Builds a scrollable list of user message rows and rebuilds it on each call to setData. Each row
 * shows an avatar, sender name, a read or unread icon, the title, the creation time and a delete
 * icon. Clicking a row sends a read command and opens a popup for that message. Clicking the
 * delete icon sends a delete command, removes the message from the same list the caller passed in,
 * and calls setData again with that list. The body table and the caller's list, which is sorted
 * and changed in place, are the state these paths share.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.GameClient;
import game.client.GameUtils;
import game.client.api.data.topup.UserMessage;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;
import game.client.core.commander.common.CommonCommandSender;
import game.client.core.ui.FramedAvatar;
import game.client.screen.UI;
import game.client.screen.outgame.selecttable.PopupViewMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class UserMessageGroup extends Table {
	private GameAssetLoader gameAssetLoader;
	/**
	 * Holds the rows inside the scroll pane; every setData call empties and refills it.
	 */
	private Table body;

	public UserMessageGroup(final GameAssetLoader gameAssetLoader) {
		this.gameAssetLoader = gameAssetLoader;

		body = new Table();
		body.top();

		top();
		ScrollPane scrollPane = new ScrollPane(body);
		// The pane fills the group, so the body scrolls once its rows are taller than the group.
		add(scrollPane).expand().fill().top();
	}

	public void setData(final List<UserMessage> userMessages) {
		// Clearing first makes repeat calls replace the rows instead of appending; a null or empty
		// list leaves the body empty.
		body.clear();

		if (userMessages != null && userMessages.size() > 0) {
			// Sorts the caller's list in place, so its order changes for the caller too.
			Collections.sort(userMessages, UserMessage.UserMessageComparator);
			final List<Table> commonViewTables = new ArrayList<Table>();
			commonViewTables.clear();
			FramedAvatar avatar;
			for (final UserMessage message : userMessages) {
				avatar = UI.createFramedAvatar(gameAssetLoader);
				avatar.setBackground();

				String senderName = message.getSenderName();

				// Avatar details are set only when both avatar and sender name exist; otherwise
				// only the default background shows.
				if (message.getSenderAvatar() != null && senderName != null) {
					avatar.setInfo(message.getSenderAvatar(), senderName);
				}
				LabelStyle labelSenderStyle = new LabelStyle();
				labelSenderStyle.font = gameAssetLoader.sf18BitmapFont;
				labelSenderStyle.fontColor = Color.YELLOW;
				LabelStyle labelTitleStyle = new LabelStyle();
				labelTitleStyle.font = gameAssetLoader.sf18BitmapFont;
				labelTitleStyle.fontColor = Color.WHITE;
				LabelStyle labelDatetimeStyle = new LabelStyle();
				labelDatetimeStyle.font = gameAssetLoader.sf18BitmapFont;
				labelDatetimeStyle.fontColor = Color.GRAY;

				Label lblTitle = new Label("", labelTitleStyle);

				Label lblSender = new Label("", labelSenderStyle);
				lblSender.setWrap(true);
				// Sender text precedence: the system flag wins, then a non-empty full name, then
				// the plain sender name; for example an empty full name with name "bob" shows
				// "bob".
				if (message.getSenderFullname() != null && !message.getSenderFullname().isEmpty()) {
					senderName = message.getSenderFullname();
				}
				if (senderName != null)
					lblSender.setText(senderName);
				// A fixed system label replaces any sender name when the flag is true.
				if (message.getSystem() != null && message.getSystem()) {
					lblSender.setText("Hệ thống");
				}
				String title = "";
				if (message.getTitle() != null) {
					title = message.getTitle();
				}
				lblTitle.setText(title);
				// Titles of one character are left as they are; longer ones get their first letter
				// capitalized, so "hello" becomes "Hello".
				if (title != "" && title.length() > 1) {
					title = formatName(title);
				}
				final Label lblTTitle = new Label(title, labelTitleStyle);
				lblTTitle.setWrap(true);
				
				// The Date constructor reads the creation value as epoch milliseconds, shown as
				// day-month-year hour:minute.
				final Label lblDatetime = new Label(
						GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDateTime(
								new Date(message.getCreateDate()), "dd-MM-yyyy HH:mm"), labelDatetimeStyle);
				final Table mainTable = new Table();
				mainTable.add(avatar).left().padLeft(20).padTop(3);

				final Image imgStatus = new Image();
				
				// A null seen flag is treated as unread.
				if (message.getSeen() != null && message.getSeen()) {
					imgStatus.setDrawable(new TextureRegionDrawable(gameAssetLoader.thu_dadoc));
				} else {
					imgStatus.setDrawable(new TextureRegionDrawable(gameAssetLoader.thu_chuadoc));
				}
				
				Table tableMiddle = new Table();
				tableMiddle.add(lblSender).expandX().left().padLeft(5);
				tableMiddle.add(imgStatus).expandX().padLeft(15);
				tableMiddle.row();
				tableMiddle.add(lblTTitle).expandX().left().padLeft(5).colspan(2);
				tableMiddle.row();
				tableMiddle.add(lblDatetime).left().colspan(2).padLeft(5);

				tableMiddle.setTouchable(Touchable.enabled);
				mainTable.add(tableMiddle).expand().fill().left().padLeft(20);
				tableMiddle.setTouchable(Touchable.disabled);

				final Image imgXoa = UI.createImage(gameAssetLoader.xoaIcon);

				final Table temp = new Table();
				temp.defaults().space(8.0f);
				temp.add(imgXoa);

				mainTable.setTouchable(Touchable.enabled);
				mainTable.addListener(new ClickListener() {
					@Override
					public void clicked(final InputEvent event, final float x, final float y) {
						GameClient.getConfiguration().get(CommonCommandSender.class).readMessage(message.getId());
						PopupViewMessage popup = new PopupViewMessage(GameClient.getConfiguration());
						popup.showCreateTablePopup();
						popup.refreshData(message);
					}
				});
				imgXoa.addListener(new ClickListener() {
					@Override
					public void clicked(final InputEvent event, final float x, final float y) {
						GameClient.getConfiguration().get(CommonCommandSender.class).deleteMessage(message.getId());
						imgXoa.setTouchable(Touchable.enabled);
						// Drop the deleted message locally and rebuild the list
						Iterator<UserMessage> itm = userMessages.iterator();
						while (itm.hasNext()) {
							UserMessage messagex = itm.next();
							// Every entry with a matching id is removed, so duplicates all go.
							if (messagex.getId() == message.getId()) {
								itm.remove();
							}
						}
						// Rebuilding re-sorts the list and recreates every row and listener.
						setData(userMessages);
					}
				});
				mainTable.add(temp).expand().right().padRight(20);
				mainTable.setTouchable(Touchable.enabled);

				commonViewTables.add(mainTable);

				// Each row is 85 high and is followed by a 2-high divider line.
				body.add(mainTable).expandX().fillX().height(85);
				body.row();
				body.add(new Image(gameAssetLoader.lineContent)).height(2).expandX().fillX();
				body.row();

			}
		}

	}

	/**
	 * Requires at least one character, since charAt(0) fails on an empty string; setData only
	 * calls it for titles longer than one character.
	 */
	public static String formatName(final String input) {
		String result = "";

		result = String.valueOf(Character.toUpperCase(input.charAt(0))) + input.substring(1);
		return result;
	}
}
