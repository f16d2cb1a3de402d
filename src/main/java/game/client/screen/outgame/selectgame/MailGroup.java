/*
 * Shows a 62 by 61 mail icon with a numeric badge over its top-right corner, set up the same way
 * as the gift badge. setMessages shows any positive count, widens the badge for counts above 9 and
 * hides it for zero or less.
 */
package game.client.screen.outgame.selectgame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

import game.client.core.asset.GameAssetLoader;
import game.client.core.asset.SelectTableAssets;
import game.client.screen.UI;

public class MailGroup extends Group {
	private final Image numImage;
	private final Label numMessage;
	public MailGroup(GameAssetLoader gameAssetLoader) {
		Image mail = UI.createImage(gameAssetLoader.mailIcon);
		mail.setSize(62, 61);
		numImage = new Image(SelectTableAssets.instance().number);
		numImage.setSize(22, 22);

        LabelStyle textStyle = new LabelStyle();
        textStyle.fontColor = Color.WHITE;
        textStyle.font = gameAssetLoader.sf15BitmapFont;
        numMessage = new Label("" , textStyle);
		addActor(mail);
		numImage.setPosition(mail.getWidth() - 20, mail.getHeight() - 20);
		addActor(numImage);
		numMessage.setPosition(numImage.getX() + 6,numImage.getY() + 2);
		addActor(numMessage);
		numImage.setVisible(false);
	}
	
	public void setMessages(int messages) {
		if (messages > 0) {
			numMessage.setText("" + messages);
			numMessage.setPosition(numImage.getX() + 6,numImage.getY() + 13.5f);
			numImage.setVisible(true);
			// A count of 10 or more gets a 30 wide badge so two or more digits fit; the label
			// offset does not change, so the wider badge grows only to the right.
			if (messages>9) {
				numImage.setSize(30, 22);
			}else {
				numImage.setSize(22, 22);
			}
		}else {
			// The badge width is not reset on this path, so it keeps whatever size the last
			// positive count gave it.
			numMessage.setText("");
			numImage.setVisible(false);
		}
	}
}
