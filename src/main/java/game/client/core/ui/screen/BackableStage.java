package game.client.core.ui.screen;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * A libgdx stage with back button behavior. On the back or escape key, the
 * root's {@link Hidable} children are asked to hide, topmost first; if none
 * hides, the key is handled by {@link #onBackKey()}.
 * 
 */
public abstract class BackableStage extends Stage {

	public BackableStage() {
	}

	/**
	 * keepAspectRatio is not used; the viewport always stretches to width and height.
	 */
	public BackableStage(float width, float height, boolean keepAspectRatio) {
		super(new StretchViewport(width, height));
	}

	public BackableStage(float width, float height, boolean keepAspectRatio,
			SpriteBatch batch) {
		super(new StretchViewport(width, height), batch);
	}

	@Override
	public boolean keyUp(int keyCode) {
		if (keyCode == Keys.BACK || keyCode == Keys.ESCAPE) {
			SnapshotArray<Actor> data = this.getRoot().getChildren();
			// Walks children from last to first, so the topmost actor is asked to hide first.
			for (int i = data.size; i > 0; i--) {
				Actor actor = data.get(i - 1);
				if (actor instanceof Hidable) {
					// The first Hidable that reports it hid consumes the key; no others are asked.
					if (((Hidable) actor).doHide()) {
						return true;
					}
				}
			}
			// Reached only when no Hidable child hid, including when the root has no children.
			return onBackKey();
		}

		return super.keyUp(keyCode);
	}

	protected abstract boolean onBackKey();
}
