/*
 * Draws one SMS top-up tile as a touchable scene2d Group: a 129x164 icon, an amount label near its
 * top, a 16x16 currency icon and an "SMS <price>" label near the bottom. Every child is made
 * non-touchable, so touches go to the group itself. The constructor leaves the labels empty and
 * the icon without a drawable. setText has to run before the tile shows anything, because it sets
 * the text and positions each label from its measured width.
 */
package game.client.screen.outgame.topup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import game.client.GameUtils;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;

public class SMSIconGroup extends Group {

    private final Image smsIcon;

    private Label moneyLabel;
    private Label vndLabel;
    private Image gold;
    private CurrencyFormatter currencyFormatter;

    public SMSIconGroup(TextureRegion smsIconRegion, TextureRegion gradientIconRegion, BitmapFont vndFont, BitmapFont moneyFont) {
        this.currencyFormatter = GameUtils.getConfiguration().get(CurrencyFormatter.class);
        smsIcon = new Image(smsIconRegion);
        smsIcon.setSize(129,164);
        smsIcon.setTouchable(Touchable.disabled);

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = moneyFont;
        labelStyle.fontColor = Color.WHITE;

        moneyLabel = new Label("",labelStyle);
        moneyLabel.setTouchable(Touchable.disabled);

        Label.LabelStyle labelStyle1 = new Label.LabelStyle();
        labelStyle1.font = vndFont;
        labelStyle1.fontColor = Color.WHITE;

        vndLabel = new Label("",labelStyle1);
        vndLabel.setTouchable(Touchable.disabled);

        addActor(smsIcon);
        addActor(moneyLabel);
        addActor(vndLabel);
        // Created without a drawable; setText chooses between the gold and xu icons.
        gold = new Image();
        gold.setSize(16, 16);
        gold.setTouchable(Touchable.disabled);
        addActor(gold);
        setTouchable(Touchable.enabled);
    }

    public void setText(long vndAmount, long moneyAmount, String pCurrency) {
        String currency = this.currencyFormatter.formatDecimal(moneyAmount);
        moneyLabel.setText(currency + " ");
        // A pCurrency of "1", compared ignoring case, shows goldIcon; any other value shows
        // xuIcon.
        if (pCurrency.equalsIgnoreCase("1")) {
            Drawable drawable = new TextureRegionDrawable(GameUtils.getConfiguration().get(GameAssetLoader.class).goldIcon);
            gold.setDrawable(drawable);
        } else {
            Drawable drawable = new TextureRegionDrawable(GameUtils.getConfiguration().get(GameAssetLoader.class).xuIcon);
            gold.setDrawable(drawable);
        }
        // Centres the label horizontally over the icon and sets it 20 below the icon's top. For
        // example, a pref width of 49 gives x = (129 - 49) / 2 = 40 and y = 164 - 20 = 144. The
        // trailing space added above is included in that width.
        moneyLabel.setPosition((smsIcon.getWidth() - moneyLabel.getPrefWidth())/ 2f , smsIcon.getHeight() - 20);
        // The currency icon's x follows the amount label, 18 to its left, while its y is fixed at
        // 8.
        float imageX = moneyLabel.getX() - 18;
        gold.setPosition(imageX, 8);

        String text = "SMS "+this.currencyFormatter.formatCurrency(vndAmount);
        vndLabel.setText(text);

        // Centred the same way as the amount label, at a fixed y of 24.
        vndLabel.setPosition((smsIcon.getWidth() - vndLabel.getPrefWidth())/2f,24);

    }
}
