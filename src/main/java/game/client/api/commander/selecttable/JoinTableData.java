package game.client.api.commander.selecttable;

/**
 * Join request for one table: the room id, the room type number (RoomType) and the table's
 * password, which stays null for an open table.
 */
public class JoinTableData {
    private int roomId;
    private int roomType;
    private String password;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    /**
     * The class has no password setter, so a new instance always returns null here.
     */
    public String getPassword() {
        return password;
    }
}
