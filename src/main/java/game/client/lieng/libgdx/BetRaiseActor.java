/*
 * Non-touchable 76 by 40 row with an icon and a left-aligned amount label. bet writes the amount
 * with formatDecimal, not the currency format BetInfoActor uses, and clearBet blanks the label.
 */
package game.client.lieng.libgdx;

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

    public BetRaiseActor(BitmapFont bitmapFont, TextureRegion region) {
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.font = bitmapFont;
        labelStyle.fontColor = Color.WHITE;

        betLabel = new Label("2000", labelStyle);
        betLabel.setAlignment(Align.left);
        // The icon is drawn at 70 percent of its region size, so a 40 by 40 region shows at 28 by
        // 28.
        add(new Image(region)).size(region.getRegionWidth() * 0.7f, region.getRegionHeight() * 0.7f).left();
        add(betLabel).expand().fill().padLeft(4).padTop(-1).left();
        setSize(76, 40);
        setTouchable(Touchable.disabled);
    }

    public void bet(int bueno) {
        betLabel.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(bueno));
    }

    public void clearBet() {
        betLabel.setText("");
    }
}
