/*
 * Shows a bet amount as formatted currency in a centred label over a 108 by 42 background that
 * depends on the currency type. Touches are disabled, so it never intercepts input.
 */
package game.client.oe.libgdx;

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

public class OETotalBetActor extends Table {
    private final Label betLabel;
    public OETotalBetActor(BitmapFont bitmapFont) {
        Label.LabelStyle style = new Label.LabelStyle();
        style.font = bitmapFont;
        style.fontColor = Color.WHITE;

        betLabel = new Label("2000",style);
        betLabel.setAlignment(Align.center);
        // The 20-pixel left pad keeps the text off the left part of the background, and the
        // negative top pad lifts it by 3 pixels.
        add(betLabel).expand().fill().padLeft(20).padTop(-3);
        setBackground(new TextureRegionDrawable(IngameAssets.instance().liengVang));
        setSize(108,42);
        setTouchable(Touchable.disabled);


    }

    public void bet(int value) {
        betLabel.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class)
                .formatCurrency(value));

    }

    public void setType(CurrencyType type) {
        // GOLD selects liengVang; any other value, null included, selects liengXu.
        if(type==CurrencyType.GOLD){
            setBackground(new TextureRegionDrawable(IngameAssets.instance().liengVang));
        }else {
           setBackground(new TextureRegionDrawable(IngameAssets.instance().liengXu));
        }
    }

    public void clearBet() {
        // Only the text is emptied; the background and size stay as they are.
        betLabel.setText("");
    }
}
