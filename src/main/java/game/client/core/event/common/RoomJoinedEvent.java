/*
 * Server event that also implements IData and carries the TableRef of the joined table, fixed at
 * construction with no setter.
 */
package game.client.core.event.common;

import game.client.api.data.IData;

public class RoomJoinedEvent extends CommonServerEvent implements IData {
    private final TableRef table;

    public RoomJoinedEvent(TableRef table) {
        this.table = table;
    }

    public TableRef getTable() {
        return table;
    }

    @Override
    public String toString() {
        return "RoomJoinedEvent";
    }
}
