/*
 * A Group subclass adding nothing, so it acts as a plain Group.
 */
package game.client.core.ui;

import com.badlogic.gdx.scenes.scene2d.Group;

public class LayerScreen extends Group {

}
