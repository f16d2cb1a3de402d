/*
 * Non-touchable 75 by 29 table that shows a bet amount over a background image. bet formats the
 * amount with the configured currency formatter, and clearBet empties the label. setType swaps the
 * background between the gold and xu textures.
 */
package game.client.lieng.libgdx;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.GameUtils;
import game.client.api.CurrencyType;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.IngameAssets;

public class BetInfoActor extends Table {

    private final Label betLabel;

    public BetInfoActor(BitmapFont bitmapFont, TextureRegion region) {
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = bitmapFont;
        labelStyle.fontColor = Color.WHITE;

        // The placeholder text stays on screen until bet or clearBet is first called.
        betLabel = new Label("2000", labelStyle);
        betLabel.setAlignment(Align.center);
        // The label fills the cell; padLeft(20) shifts the centred text 20 units right, and
        // padTop(-3) lifts it by 3.
        add(betLabel).expand().fill().padLeft(20).padTop(-3);
        setBackground(new TextureRegionDrawable(region));
        setSize(75, 29);
        setTouchable(Touchable.disabled);
    }

    public void bet(int bueno) {
        betLabel.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class).formatCurrency(bueno));
    }

    /**
     * Any type other than GOLD, null included, gets the xu background. Either branch replaces the
     * region given to the constructor.
     */
    public void setType(CurrencyType currencyType) {
        if (currencyType == CurrencyType.GOLD) {
            setBackground(new TextureRegionDrawable(IngameAssets.instance().liengVang));
        } else {
            setBackground(new TextureRegionDrawable(IngameAssets.instance().liengXu));
        }

    }

    public void clearBet() {
        betLabel.setText("");
    }
}
