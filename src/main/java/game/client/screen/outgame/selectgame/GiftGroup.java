/*
 * Shows a 62 by 61 gift icon with a numeric badge over its top-right corner. The badge image and
 * count label are created once, and the badge starts hidden. setMessages shows the count for any
 * positive value and hides the badge and clears the text otherwise.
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

public class GiftGroup extends Group {
	private Image   numImage;
	private Label   numMessage;
	public GiftGroup(GameAssetLoader gameAssetLoader) {
		Image gift = UI.createImage(gameAssetLoader.giftIcon);
		gift.setSize(62, 61);
		numImage = new Image(SelectTableAssets.instance().number);
		numImage.setSize(22, 22);

        LabelStyle textStyle = new LabelStyle();
        textStyle.fontColor = Color.WHITE;
        textStyle.font = gameAssetLoader.sf15BitmapFont;
        numMessage = new Label("" , textStyle);
		addActor(gift);
		// The badge sits 20 px in from the icon's right and top edges, at (42, 41), and its 22 by
		// 22 size extends 1 px past the icon's top.
		numImage.setPosition(gift.getWidth() - 20, gift.getHeight() - 20);
		addActor(numImage);
		// This first label offset is replaced by the 13.5 offset as soon as setMessages gets a
		// positive count.
		numMessage.setPosition(numImage.getX() + 6,numImage.getY() + 2);
		addActor(numMessage);
		numImage.setVisible(false);
	}
	
	public void setMessages(int messages) {
		// Zero or a negative count hides the badge and empties the label.
		if (messages > 0) {
			numMessage.setText("" + messages);
			numMessage.setPosition(numImage.getX() + 6,numImage.getY() + 13.5f);
			numImage.setVisible(true);
		}else {
			numMessage.setText("");
			numImage.setVisible(false);
		}
	}
}
