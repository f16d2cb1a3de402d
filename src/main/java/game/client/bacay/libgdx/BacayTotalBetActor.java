/*
 * Label on a currency-themed background that keeps a running bet total. bet adds to the total and
 * shows the formatted sum, clearBet resets it, and setType swaps between the gold and xu
 * backgrounds.
 */
package game.client.bacay.libgdx;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import game.client.GameUtils;
import game.client.api.CurrencyType;
import game.client.core.CurrencyFormatter;
import game.client.core.asset.IngameAssets;

public class BacayTotalBetActor extends Table {

	private long totalBet = 0l;
	private final Label betLabel;

	public BacayTotalBetActor(BitmapFont bitmapFont) {
		LabelStyle style = new LabelStyle();
		style.font = bitmapFont;
		style.fontColor = Color.WHITE;
		// Shows "2000" until the first bet or clearBet, even though totalBet starts at 0.
		betLabel = new Label("2000", style);
		betLabel.setAlignment(Align.center);

		add(betLabel).expand().fill().padLeft(20f).padTop(-3);
		setBackground(new TextureRegionDrawable(IngameAssets.instance().liengVang));
		setSize(108, 42);
		setTouchable(Touchable.disabled);
	}

	public long getAmount() {
		return totalBet;
	}

	/**
	 * Adds factor to the long total, e.g. starting from 0, two calls of bet(500) give 1000,
	 * formatted by the currency formatter from the global configuration.
	 */
	public void bet(int factor) {
		totalBet = totalBet + factor;
		betLabel.setText(GameUtils.getConfiguration().get(CurrencyFormatter.class).formatCurrency(totalBet));
	}

	public void setType(CurrencyType type) {
		// Any type other than GOLD, including null, gets the xu background.
		if (type == CurrencyType.GOLD)
			setBackground(new TextureRegionDrawable(IngameAssets.instance().liengVang));
		else
			setBackground(new TextureRegionDrawable(IngameAssets.instance().liengXu));
	}

	public void clearBet() {
		this.totalBet = 0l;
		// Writes a plain "0" rather than text from the currency formatter.
		betLabel.setText("0");
	}
}
