/*
 * Server event with no data whose toString yields a fixed label.
 */
package game.client.core.event.common;

public class GameStartEvent extends CommonServerEvent {

    @Override
    public String toString() {
        return "GameStartEvent";
    }
}
