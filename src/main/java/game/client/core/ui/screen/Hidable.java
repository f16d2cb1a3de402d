/*
 * BackableStage stops its back-key search once doHide returns true.
 */
package game.client.core.ui.screen;

public interface Hidable {
	boolean doHide();
}
