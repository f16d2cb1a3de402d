/*
 * Declares no members of its own; everything comes from Group.
 */
package game.client.core.ui;

import com.badlogic.gdx.scenes.scene2d.Group;

public class LayerTaiXiu extends Group {

}
