/*
 * Shows the table's total bet as centred text over a 108x42 background whose texture follows the
 * currency type. It ignores touches, and bet formats amounts with the CurrencyFormatter from the
 * global configuration.
 */
package game.client.lieng.libgdx;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.GameUtils;
import game.client.api.CurrencyType;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.IngameAssets;

public class LiengTotalBetActor extends Table {
    private final Label betLabel;

    public LiengTotalBetActor(BitmapFont bitmapFont) {
        final Label.LabelStyle style = new Label.LabelStyle();
        style.font = bitmapFont;
        style.fontColor = Color.WHITE;
        // This text is shown until bet or clearBet is called.
        betLabel = new Label("2000", style);
        betLabel.setAlignment(Align.center);
        // The 20 left padding moves the text's centre to the right of the background's middle, and
        // the negative top padding raises it by 3.
        add(betLabel).expand().fill().padLeft(20f).padTop(-3f);
        setBackground(new TextureRegionDrawable(IngameAssets.instance().liengVang));
        setSize(108, 42);
        setTouchable(Touchable.disabled);
    }

    public void bet(int amount) {
        betLabel.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class).formatCurrency(amount));
    }

    public void setType(CurrencyType currencyType) {
        // GOLD selects the gold background; every other currency type gets the other texture.
        if (currencyType == CurrencyType.GOLD) {
            this.setBackground(new TextureRegionDrawable(IngameAssets.instance().liengVang));
        } else {
            this.setBackground(new TextureRegionDrawable(IngameAssets.instance().liengXu));
        }
    }

    public void clearBet() {
        betLabel.setText("");
    }
}
