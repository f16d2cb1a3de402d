/*
 * Shows one in-app purchase tile as a touchable scene2d group: an icon image with two centred text
 * labels over it, one for a coin amount and one for a price. The constructor builds the three
 * children and gives the group a fixed size. setCoin and setCost then set and place the labels,
 * both through the currency formatter taken from the game configuration. The item string is only
 * stored and returned, so a caller can tell which tile was picked.
 */
package game.client.screen.outgame.topup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;

import game.client.GameUtils;
import game.client.core.CurrencyFormatter;

/** Một group biểu diễn một khối để quẹt thẻ **/
public class IAPIconGroup extends Group {
    private CurrencyFormatter currencyFormatter = GameUtils.getConfiguration().get(CurrencyFormatter.class);
    private String item;
    private final Image iapIcon;
    private Label costLabel;
    private Label coinLabel;

    public IAPIconGroup(String item, TextureRegion icon, BitmapFont bitmapFont) {
        this.item = item;

        iapIcon = new Image(icon);
        // The icon and both labels ignore touches, so any touch on the tile is handled by the
        // group itself, which is made touchable at the end of the constructor.
        iapIcon.setTouchable(Touchable.disabled);

        LabelStyle labelStyle = new LabelStyle();
        labelStyle.font = bitmapFont;
        labelStyle.fontColor = Color.WHITE;

        LabelStyle costStyle = new LabelStyle();
        costStyle.font = bitmapFont;
        costStyle.fontColor = Color.WHITE;

        costLabel = new Label("", costStyle);
        costLabel.setTouchable(Touchable.disabled);

        LabelStyle coinStyle = new LabelStyle();
        coinStyle.font = bitmapFont;
        coinStyle.fontColor = Color.WHITE;

        coinLabel = new Label("", coinStyle);
        coinLabel.setTouchable(Touchable.disabled);

        addActor(iapIcon);
        addActor(costLabel);
        addActor(coinLabel);

        // A fixed 129 by 164 size gives the group its hit area, since a Group does not size itself
        // from its children.
        setSize(129, 164);

        setTouchable(Touchable.enabled);
    }

    /** Lấy loại iap **/
    public String getItem() {
        return item;
    }

    /** Cập nhật loại iap **/
    public void setItem(String item) {
        this.item = item;
    }

    /** Cập nhật thẻ hiển thị số coin **/
    public void setCoin(long coin, String currency) {
        coinLabel.setText(currencyFormatter.formatCurrency(coin));
        // Centring reads the label's preferred width after setText, so the text must be set first;
        // for example, an icon 129 wide and text 49 wide give x = 40. The y sits 20 units below
        // the icon's top edge.
        coinLabel.setPosition((iapIcon.getWidth() - coinLabel.getPrefWidth()) / 2, iapIcon.getHeight() - 20);
    }

    /** Cập nhật thẻ hiển thị giá tiền **/
    public void setCost(long cost, String currency) {
        costLabel.setText(currencyFormatter.formatCurrency(cost) + " " + currency);
        // The price reads as the formatted amount, a space, then the currency text. It is centred
        // the same way and placed at y 24, near the icon's bottom.
        costLabel.setPosition((iapIcon.getWidth() - costLabel.getPrefWidth()) / 2, 24);
    }
}
