/*
 * A touch-ignoring row that shows an icon followed by a left-aligned bet amount. The label starts
 * with placeholder text; bet writes the decimal-formatted value and clearBet empties it.
 */
package game.client.oe.libgdx;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import game.client.GameUtils;
import game.client.core.CurrencyFormatter;

public class BetRaiseActor extends Table {

    private final Label betLabel;

    public BetRaiseActor(BitmapFont font,TextureRegion icon) {
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = font;
        labelStyle.fontColor = Color.WHITE;
        betLabel = new Label("2000", labelStyle);
        betLabel.setAlignment(Align.left);
        // The icon is drawn at 70% of its region size, so a 40 by 30 region becomes 28 by 21.
        add(new Image(icon)).size(icon.getRegionWidth()*0.7f,icon.getRegionHeight()*0.7f).left();
        add(betLabel).expand().fill().padLeft(4).padTop(-1f).left();
        setSize(76,40);
        setTouchable(Touchable.disabled);
    }

    public void bet(int betValue) {
        // Uses formatDecimal, so no currency style is applied to this value.
        betLabel.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(betValue));
    }

    public void clearBet() {
        betLabel.setText("");
    }
}
