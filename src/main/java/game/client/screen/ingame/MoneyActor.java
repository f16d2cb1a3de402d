package game.client.screen.ingame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;

import game.client.gdx.number.NumberActor;
import game.client.gdx.number.NumberActorFactory;

/**
 * Shows a signed amount either as a coloured label or as a NumberActor, depending on the
 * constructor used.
 */
public class MoneyActor extends Group {

	private static final Color loserColor = new Color(115.0f / 255.0f, 247.0f / 255.0f, 0, 1);
	private static final Color winnerColor = Color.RED;
	private NumberActor numberActor;

	public NumberActor getNumberActor() {
		return numberActor;
	}

	public void setNumberActor(NumberActor numberActor) {
		this.numberActor = numberActor;
	}

	private Label label;

	@Override
	public void toFront() {
		// sometime our moneactor is over avatar actor
		super.toFront();
		numberActor.toFront();
	}

	/**
	 * The NumberActor is a child, so it moves with the group.
	 */
	@Override
	public void setPosition(float x, float y) {
		super.setPosition(x, y);
	}

	/**
	 * Zero and positive amounts get a "+" prefix and the green colour; negative amounts are red.
	 * This constructor leaves numberActor null, so toFront would throw.
	 */
	public MoneyActor(BitmapFont font, long amount) {
		LabelStyle style = new Label.LabelStyle();
		style.font = font;
		String text = String.valueOf(amount);
		Color color = loserColor;
		if (amount < 0) {
			color = winnerColor;
		} else {
			text = "+" + text;
		}
		style.fontColor = color;
		label = new Label(text, style);
		label.setAlignment(Align.top, 0);
		addActor(label);
	}

	public MoneyActor(NumberActorFactory numberActorFactory, long amount) {
		this.numberActor = numberActorFactory.getNumberActor(amount);
		numberActor.setScale(0.8f);
		addActor(numberActor);
	}

	/**
	 * The NumberActor is a child, so super.act advances it once each frame.
	 */
	public void act(float delta) {
		super.act(delta);
	}

}
