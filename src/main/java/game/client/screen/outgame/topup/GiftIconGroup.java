/*
 * Builds a 162 by 150 gift tile that holds a price in gold. It has a nine-patch background, the
 * icon at its natural size, a name label near the top, and a yellow price label with a gold icon
 * near the bottom. setItem writes the name label and recentres it. setCoin does the same for the
 * price label and also stores the price that getCoin returns.
 */
package game.client.screen.outgame.topup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

import game.client.GameUtils;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;

public class GiftIconGroup extends Group {
    private long coin;
    private String item;

    private final Image iapIcon;
    private Label nameLabel;
    private Label coinLabel;
    private Image bg;
    private Image gold;

    public GiftIconGroup(String item, TextureRegion bgRegion, TextureRegion iconRegion, BitmapFont regularFont) {
        this.item = item;

        this.iapIcon = new Image(iconRegion);
        // The icon keeps the texture region's pixel size, so the centring below adapts to each
        // icon.
        this.iapIcon.setSize(iconRegion.getRegionWidth(), iconRegion.getRegionHeight());
        this.iapIcon.setTouchable(Touchable.disabled);

        Label.LabelStyle regularStyle= new Label.LabelStyle();
        regularStyle.font = regularFont;
        regularStyle.fontColor = Color.WHITE;
        this.nameLabel = new Label("", regularStyle);
        this.nameLabel.setTouchable(Touchable.disabled);

        Label.LabelStyle coinLableStyle= new Label.LabelStyle();
        coinLableStyle.font = regularFont;
        coinLableStyle.fontColor = Color.YELLOW;
        this.coinLabel = new Label("", coinLableStyle);
        this.coinLabel.setTouchable(Touchable.disabled);

        bg = new Image();
        NinePatchDrawable drawable = new NinePatchDrawable(new NinePatch(bgRegion, 8, 8, 8, 8));
        bg.setDrawable(drawable);
        bg.setSize(162f, 150f);
        addActor(bg);

        // Centres the icon horizontally and places it 30 below the top edge, leaving room for the
        // name label.
        iapIcon.setPosition( (bg.getWidth() - iapIcon.getWidth()) / 2, bg.getHeight() - iapIcon.getHeight() - 30f);
        addActor(iapIcon);

        addActor(nameLabel);
        addActor(coinLabel);

        this.gold = new Image(GameUtils.getConfiguration().get(GameAssetLoader.class).goldIcon);
        gold.setSize(16, 16);
        addActor(gold);
        setTouchable(Touchable.enabled);
    }

    public String getItem() {
        return item;
    }

    /**
     * Centres the name on the background width and places it at y 140, 10 below the top edge.
     */
    public void setItem(String text) {
        nameLabel.setText(text);
        nameLabel.setPosition((bg.getWidth() - nameLabel.getPrefWidth()) / 2, bg.getHeight() - 10);
    }

    /**
     * Stores the price before formatting it, so getCoin matches the displayed number. Example: a
     * label width of 80 gives x = (162-80)/2+10 = 51, with the gold icon at x 31, y 10.
     */
    public void setCoin(long num) {
        this.coin = num;

        coinLabel.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(num) + "");
        coinLabel.setPosition((bg.getWidth() - coinLabel.getPrefWidth() ) / 2 + 10, 20f);
        gold.setPosition(coinLabel.getX() - 20f , 10);
    }

    public long getCoin() {
        return coin;
    }
}
