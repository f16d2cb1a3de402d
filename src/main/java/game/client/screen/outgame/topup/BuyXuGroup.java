/*
 * Lays out a tile of an icon, a cost label, a coin label and a small currency icon by absolute
 * coordinates rather than by a layout table. The constructor creates the actors with empty text.
 * setCost and setCoin fill in the labels and place them, centring each on the icon width by the
 * label's preferred width. The text must therefore be set through these methods for it to stay
 * centred. The currency icon has no drawable until setCoin runs.
 */
package game.client.screen.outgame.topup;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import game.client.GameUtils;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.GameAssetLoader;

public class BuyXuGroup extends Group {
    private String 				item;

    private final Image 		iapIcon;
    private Label 				costLabel;
    private Label 				coinLabel;
    private Image               gold;

    private CurrencyFormatter currencyFormatter;

    public BuyXuGroup( String item, TextureRegion iconRegion, BitmapFont regularFont) {
        currencyFormatter = GameUtils.getConfiguration().get(CurrencyFormatter.class);

        this.item = item;

        this.iapIcon = new Image(iconRegion);
        // The icon size fixes the coordinate frame, and every label position below is computed
        // from it.
        this.iapIcon.setSize(112f, 69.6f);
        this.iapIcon.setTouchable(Touchable.disabled);

        Label.LabelStyle headerStyle= new Label.LabelStyle();
        headerStyle.font = regularFont;
        headerStyle.fontColor = Color.WHITE;

        Label.LabelStyle regularStyle= new Label.LabelStyle();
        regularStyle.font = regularFont;
        regularStyle.fontColor = Color.WHITE;
        this.costLabel = new Label("", regularStyle);
        this.costLabel.setTouchable(Touchable.disabled);

        Label.LabelStyle goldLabelStyle= new Label.LabelStyle();
        goldLabelStyle.font = regularFont;
        goldLabelStyle.fontColor = Color.WHITE;
        this.coinLabel = new Label("", goldLabelStyle);
        this.coinLabel.setTouchable(Touchable.disabled);

        // Add order is draw order: the icon goes first, so the labels and the currency icon draw
        // on top of it.
        addActor(iapIcon);
        addActor(costLabel);
        addActor(coinLabel);

        this.gold = new Image();
        gold.setSize(16, 16);
        addActor(gold);

        // The children are untouchable, so a click anywhere on the tile lands on the group itself.
        setTouchable(Touchable.enabled);
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    /**
     * Centres the text on the icon width and shifts it 10 right, at y 18. The 16-pixel currency
     * icon goes 18 to the left of the text, at y 8. Example: an icon width of 112 and a text width
     * of 40 give x = (112-40)/2+10 = 46, with the icon at x 28.
     */
    public void setCoin(long num, String format) {
        coinLabel.setText("" + currencyFormatter.formatCurrency(num));

        coinLabel.setPosition((iapIcon.getWidth() - coinLabel.getPrefWidth() ) / 2 + 10, 18f);
        gold.setDrawable(new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(GameUtils.getConfiguration().get(GameAssetLoader.class).xuIcon));
        gold.setPosition(coinLabel.getX() - 18f , 8);
    }

    /**
     * Centres the cost on the icon width, shifted 20 right, 18 below the icon's top edge; with the
     * icon height of 69.6 that is y 51.6.
     */
    public void setCost(long num, String format) {
        costLabel.setText(currencyFormatter.formatCurrency(num));
        costLabel.setPosition((iapIcon.getWidth() - costLabel.getPrefWidth() ) / 2 + 20, iapIcon.getHeight() - 18f);
    }
}
