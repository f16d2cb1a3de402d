/*
 * Shows a bet amount as centred white text over a fixed 75 by 29 background that ignores touch
 * input. bet writes the amount in the configured currency formatter's decimal form, and clearBet
 * empties the label without hiding the background.
 */
package game.client.bacay.libgdx;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.GameUtils;
import game.client.core.CurrencyFormatter;

public class BetBoundActor extends Table {
	private final Label betLabel;
	
	public BetBoundActor(BitmapFont font, TextureRegion backgroundRegion) {
		LabelStyle style = new LabelStyle();
		style.font = font;
		style.fontColor = Color.WHITE;
		betLabel = new Label("2000", style);
		betLabel.setAlignment(Align.center);
		// The label fills the cell, and its left pad of 9 pushes the centred text right while the
		// negative top pad lifts it by 3.
		add(betLabel).expand().fill().padLeft(9f).padTop(-3f);
		setBackground(new TextureRegionDrawable(backgroundRegion));
		setSize(75, 29);
		setTouchable(Touchable.disabled);
	}

	public void bet(int bet) {
		// The formatter is fetched from the shared configuration on every call rather than cached.
		betLabel.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class).formatDecimal(bet));
	}

	public void clearBet() {
		betLabel.setText("");		
	}
}
