package game.client.screen.ingame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

/**
 * Group that scrolls one label horizontally and clips drawing to a box cullWidth wide and one
 * label high.
 */
public class MarqueeActor extends Group {
	private float cullWidth;

	/**
	 * For internal use to prevent allocation every frame (we use scissors in this particular implementation) - should not be used elsewhere.
	 */
	private final Rectangle scissorBounds = new Rectangle();
	private final Rectangle widgetAreaBounds = new Rectangle();
	final private Matrix4 oldBatchTransform = new Matrix4();
	final private float speedSeconds;

	/**
	 * The label we are scrolling
	 */
	private final Label label;

	public MarqueeActor(LabelStyle style) {
		speedSeconds = 40;
		label = new Label("", style);
		addActor(label);
	}

	/**
	 * Flushes the batch before swapping the transform, because sprites already batched must be
	 * drawn with the old matrix.
	 */
	@Override
	protected void applyTransform(Batch batch, Matrix4 transform) {
		batch.end();
		oldBatchTransform.set(batch.getTransformMatrix());
		batch.setTransformMatrix(transform);
		batch.begin();
	}

	@Override
	public void act(float delta) {
		super.act(delta);

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		applyTransform(batch, computeTransform());
		// Converts the local cull box into screen scissor bounds using the transform that was just
		// applied.
		ScissorStack.calculateScissors(getStage().getCamera(), 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), batch.getTransformMatrix(), widgetAreaBounds,
				scissorBounds);
		// When the scissor area is empty, pushScissors returns false and nothing is drawn; the
		// transform saved by applyTransform is still restored.
		if (ScissorStack.pushScissors(scissorBounds)) {
			drawChildren(batch, parentAlpha);
			ScissorStack.popScissors();
		}
		batch.setTransformMatrix(oldBatchTransform);
	}

	/**
	 * Set the text of the marquee
	 *
	 * @param text the text to be displayed
	 */
	public void setText(String text) {
		label.setText(text);
		// The label is sized to its preferred size so its width can set the scroll distance.
		label.setWidth(label.getPrefWidth());
		label.setHeight(label.getPrefHeight());

		// Expand the height of the "cull box" to the label
		widgetAreaBounds.setHeight(label.getPrefHeight());

		restartMarquee();
	}

	/**
	 * Restart the marquee animation
	 */
	private void restartMarquee() {
		// Old actions are cleared first so a restart never stacks a second loop on top of the
		// first.
		label.clearActions();

		// Each loop puts the label past the right edge, waits one second, then moves it until it
		// has fully left on the left side. speedSeconds is used as pixels per second: with
		// cullWidth 300 and a label 200 wide the move covers 510 px in 12.75 s.
		float startZ = cullWidth + 10;
		float moveLeftByX = label.getWidth() + startZ;
		float durationSeconds = moveLeftByX / speedSeconds;
		SequenceAction sequence1 = Actions.sequence(Actions.moveTo(startZ + label.getWidth(), 0), Actions.delay(1f), Actions.moveTo(-label.getWidth(), 0, durationSeconds));
		label.addAction(Actions.forever(sequence1));
	}

	/**
	 * Set the cull width
	 *
	 * @param cullWidth Width in pixels where to cull the marquee actor
	 */
	public void setCullWidth(float cullWidth) {
		this.cullWidth = cullWidth;
		widgetAreaBounds.setX(0);
		widgetAreaBounds.setY(0);
		widgetAreaBounds.setWidth(cullWidth);
		widgetAreaBounds.setHeight(label.getPrefHeight());

		restartMarquee();
	}
}
