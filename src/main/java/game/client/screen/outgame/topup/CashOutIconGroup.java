/*
 * Builds a 139 by 107 cash-out tile. It holds a nine-patch background, a centred icon near the
 * top, a cost label, a yellow amount label with a gold icon, and a promotion badge. Every position
 * is absolute and derived from the background size, so setCost and setCoin must run whenever the
 * text changes to recentre it. setFree chooses a badge image from the promotion amount, and the
 * badge shows nothing until a value matches.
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
import game.client.core.asset.SelectGameAssets;

public class CashOutIconGroup extends Group {
    private String 				item;

    private final Image 		iapIcon;
    private Label 				costLabel;
    private Label 				coinLabel;
    private Image 				bg;
    private Image               gold;
    private Image 				free;

    public CashOutIconGroup( String item, TextureRegion bgRegion, TextureRegion iconRegion, BitmapFont regularFont) {
        this.item = item;

        this.iapIcon = new Image(iconRegion);
        this.iapIcon.setSize( 120f, 75f);
        this.iapIcon.setTouchable(Touchable.disabled);

        Label.LabelStyle regularStyle= new Label.LabelStyle();
        regularStyle.font = regularFont;
        regularStyle.fontColor = Color.WHITE;
        this.costLabel = new Label("", regularStyle);
        this.costLabel.setTouchable(Touchable.disabled);

        Label.LabelStyle goldLabelStyle= new Label.LabelStyle();
        goldLabelStyle.font = regularFont;
        goldLabelStyle.fontColor = Color.YELLOW;
        this.coinLabel = new Label("", goldLabelStyle);
        this.coinLabel.setTouchable(Touchable.disabled);

        bg = new Image();
        // A nine-patch with 8-pixel borders lets the background stretch to 139x107 without
        // distorting its corners.
        NinePatchDrawable drawable = new NinePatchDrawable(new NinePatch(bgRegion, 8, 8, 8, 8));
        bg.setDrawable(drawable);
        bg.setSize(139f, 107f  );
        addActor(bg);

        // Centres the 120-wide icon horizontally (x 9.5) and leaves a 2-pixel gap under the top
        // edge: y = 107-75-2 = 30.
        iapIcon.setPosition( (bg.getWidth() - iapIcon.getWidth()) / 2, bg.getHeight() - iapIcon.getHeight() - 2f);
        addActor(iapIcon);

        addActor(costLabel);
        addActor(coinLabel);

        this.gold = new Image(GameUtils.getConfiguration().get(GameAssetLoader.class).goldIcon);
        gold.setSize(16, 16);
        addActor(gold);

        setTouchable(Touchable.enabled);

        // The badge is added last, so it draws over the icon and the labels.
        this.free = new Image();
        this.free.setSize(98f, 60.9f);
        this.free.setPosition(30, 41.5f);
        addActor(free);
    }

    /**
     * Only 4 or 5 select the 5 badge, and only 9 or 10 select the 10 badge. Any other value, such
     * as 7 or 4.5, leaves the current drawable unchanged, because the comparisons are exact float
     * equality.
     */
    public void setFree(float amountPromotion) {
        if(amountPromotion == 5 || amountPromotion == 4) {
            this.free.setDrawable(new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(SelectGameAssets.instance().sell_5));
        } else if(amountPromotion == 10 || amountPromotion == 9) {
            this.free.setDrawable(new com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable(SelectGameAssets.instance().sell_10));
        }
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    /**
     * Uses decimal formatting, unlike setCost, and centres the text on the background width plus
     * 10, at y 20, with the gold icon 20 to its left at y 10. Example: a text width of 60 gives x
     * = (139-60)/2+10 = 49.5, with the icon at 29.5.
     */
    public void setCoin(long num) {
        coinLabel.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(num) + "");

        coinLabel.setPosition((bg.getWidth() - coinLabel.getPrefWidth() ) / 2 + 10, 20f);
        gold.setPosition(coinLabel.getX() - 20f , 10);
    }

    /**
     * Centres the cost exactly on the background width, at a fixed y of 50.
     */
    public void setCost(long num) {
        costLabel.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class).formatCurrency(num));
        costLabel.setPosition((bg.getWidth() - costLabel.getPrefWidth() ) / 2, 50);
    }
}
