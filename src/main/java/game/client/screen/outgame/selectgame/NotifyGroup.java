/*
 * Shows a 24 by 26 notification icon with a numeric badge that starts hidden. setMessages has no
 * hiding branch: it writes any value, zero or negative included, and makes the badge visible.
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

public class NotifyGroup extends Group {
	private Image   numImage;
	private Label   numMessage;
	public NotifyGroup(GameAssetLoader gameAssetLoader) {
		Image mail = UI.createImage(gameAssetLoader.thongbao_icon);
		mail.setSize(24, 26);
		numImage = new Image(SelectTableAssets.instance().number);
		numImage.setSize(22, 22);

        LabelStyle textStyle = new LabelStyle();
        textStyle.fontColor = Color.WHITE;
        textStyle.font = gameAssetLoader.sf15BitmapFont;
        numMessage = new Label("" , textStyle);
		addActor(mail);
		// The badge is placed at (24 - 20, 26 - 8) = (4, 18), so its 22 px height reaches 14 px
		// above the icon's top.
		numImage.setPosition(mail.getWidth() - 20, mail.getHeight() - 8);
		addActor(numImage);
		numMessage.setPosition(numImage.getX() + 6,numImage.getY() + 2);
		addActor(numMessage);
		numImage.setVisible(false);
	}
	
	public void setMessages(int messages) {
		// The label and badge are updated together, and nothing here hides the badge again.
		numMessage.setText("" + messages);
		numMessage.setPosition(numImage.getX() + 6,numImage.getY() + 13.5f);
		numImage.setVisible(true);
	}
}
