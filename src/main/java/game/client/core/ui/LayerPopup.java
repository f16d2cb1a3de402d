/*
 * A Group with no added members; it behaves exactly as a plain Group.
 */
package game.client.core.ui;

import com.badlogic.gdx.scenes.scene2d.Group;

public class LayerPopup extends Group {

}
