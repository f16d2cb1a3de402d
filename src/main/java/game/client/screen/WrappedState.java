/*
 * Marks a state that stands in for another and exposes the inner state.
 */
package game.client.screen;

import game.client.core.ui.screen.State;

public interface WrappedState extends State {
    State getUnWrappedState();
}
