/*
 * Popup group that stores a seat index through setPos and hides itself by turning visibility off.
 * doHide always reports true, and the group stays attached to its parent.
 */
package game.client.bacay.libgdx;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

import game.client.api.cfg.Configuration;

public class BacayReplyBoundPopup extends Group {

	private Image bg;
	private Window window;
	private Label xu;
	private Integer pos;

	public BacayReplyBoundPopup(Configuration configuration) {
		
	}

	public void setPosition(float x, float y) {

	}

	public void setPos(Integer pos) {
		this.pos = pos;
	}

	public void setAmount(int amount) {
		
	}

	public boolean doHide() {
		setVisible(false);
		return true;
	}
}
