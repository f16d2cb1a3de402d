/*
 * Builds a 98 by 98 daily-reward tile with an amount label above a yellow money label, plus a
 * hidden star overlay. setText fills in both labels and centres them. setActive swaps the shown
 * icon for the first texture passed to the constructor. setFocus reveals the star and starts an
 * endless two-frame blink.
 */
package game.client.screen.outgame.topup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import game.client.GameUtils;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;

public class DailyGoldGroup extends Group {
    /**
     * This texture is held back for setActive; the tile shows iconRegion when it is first built.
     */
    private TextureRegion       icon;
    private final Image         smsIcon;
    private Label               moneyLabel;
    private Label               vndLabel;
    private Image               gold;

    /**
     * The star overlay is added after the labels so that it draws on top of them; it stays hidden
     * until setFocus.
     */
    Image blink;

    /**
     * This is fetched during field initialisation, before the constructor body runs, so the
     * configuration must already hold a CurrencyFormatter when a tile is created.
     */
    private CurrencyFormatter currencyFormatter = GameUtils.getConfiguration().get(CurrencyFormatter.class);


    public DailyGoldGroup(TextureRegion icon, TextureRegion iconRegion, BitmapFont regularFont, BitmapFont regularFont15) {
        this.icon = icon;

        this.smsIcon = new Image(iconRegion);
        this.smsIcon.setSize(98f, 98f);
        this.smsIcon.setTouchable(Touchable.disabled);

        Label.LabelStyle headerStyle= new Label.LabelStyle();
        headerStyle.font = regularFont15;
        headerStyle.fontColor = Color.WHITE;
        this.moneyLabel = new Label("", headerStyle);
        this.moneyLabel.setTouchable(Touchable.disabled);

        Label.LabelStyle vndLabelStyle= new Label.LabelStyle();
        vndLabelStyle.font = regularFont;
        vndLabelStyle.fontColor = Color.YELLOW;
        this.vndLabel = new Label("", vndLabelStyle);
        this.vndLabel.setTouchable(Touchable.disabled);

        addActor(smsIcon);
        addActor(moneyLabel);
        addActor(vndLabel);

        this.gold = new Image();
        this.blink = new Image(GameUtils.getConfiguration().get(GameAssetLoader.class).star1);
        addActor(blink);
        blink.setVisible(false);

        setTouchable(Touchable.enabled);
    }

    /**
     * xu is shown as given, while money goes through formatCurrency with a " V" suffix. The top
     * label is centred then moved 3 left, 13 below the icon's top (y 85). The bottom label is
     * centred at y 20. Example: a label width of 40 gives x = (98-40)/2-3 = 26.
     */
    public void setText(String xu, long money) {
        moneyLabel.setText(xu);
        moneyLabel.setPosition((smsIcon.getWidth() - moneyLabel.getPrefWidth()) / 2 - 3, smsIcon.getHeight() - 13f);
        gold.setPosition(moneyLabel.getX() - 18f , 8);

        vndLabel.setText(currencyFormatter.formatCurrency(money) + " V");
        vndLabel.setPosition((smsIcon.getWidth() - vndLabel.getPrefWidth()) / 2, 20);
    }

    public void setActive() {
        smsIcon.setDrawable(new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(icon));
    }

    /**
     * Each loop waits 0.3 s and shows star1, then waits 0.3 s and shows star2, so the frame
     * alternates every 0.3 s. Every call adds another endless action to the same image, so calling
     * it twice runs two loops.
     */
    public void setFocus() {
        blink.addAction(Actions.forever(Actions.sequence(Actions.delay(0.3f, Actions.run(new Runnable() {
            @Override
            public void run() {
                blink.setDrawable(new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(GameUtils.getConfiguration().get(GameAssetLoader.class).star1));
            }
        })), Actions.delay(0.3f, Actions.run(new Runnable() {
            @Override
            public void run() {
                blink.setDrawable(new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(GameUtils.getConfiguration().get(GameAssetLoader.class).star2));
            }
        })))));

        blink.setVisible(true);
    }
}
