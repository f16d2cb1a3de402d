/*
 * A fixed-size badge that shows a formatted bet amount over a background image and ignores
 * touches. The constructor builds the label and the default background. bet and clearBet change
 * only the text, while setType swaps the background between two textures.
 */
package game.client.oe.libgdx;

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

    public BetInfoActor(BitmapFont font,TextureRegion background) {
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = font;
        labelStyle.fontColor = Color.WHITE;
        // The placeholder text stays until bet or clearBet replaces it.
        betLabel = new Label("2000", labelStyle);
        betLabel.setAlignment(Align.center);
        // The left pad of 20 pushes the centred text right of the background's middle, and the
        // negative top pad raises it 3 pixels.
        add(betLabel).expand().fill().padLeft(20).padTop(-3f);
        setBackground(new TextureRegionDrawable(background));
        setSize(75,29);
        setTouchable(Touchable.disabled);
    }

    public void bet(int betValue) {
        // Formatting goes through the CurrencyFormatter held by the global configuration, so the
        // text follows its currency style.
        betLabel.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class).formatCurrency(betValue));
    }

    public void setType(CurrencyType type) {
        // Only GOLD picks the first texture; every other type, null included, falls to the else
        // branch.
        if (type == CurrencyType.GOLD) {
            setBackground(new TextureRegionDrawable(IngameAssets.instance().liengVang));
        } else {
            setBackground(new TextureRegionDrawable(IngameAssets.instance().liengXu));
        }
    }

    public void clearBet() {
        betLabel.setText("");
    }
}
