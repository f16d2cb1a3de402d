/*
 * Room lifecycle states, each carrying an integer code for fromValue; the codes do not follow
 * declaration order (STARTING is 0, WAITING is 1) and no state has code 2.
 */
package game.client.maubinh.hand;

public enum MauBinhRoomState {

    WAITING(1), // đang chờ người chơi
    STARTING(0), // đã sẵn sàng 
    PLAYING(3), // đang chơi
    ENDED(4), // kết thúc trận
    RESTARTING(5); // chuẩn bị ván mới

    private final int value;

    MauBinhRoomState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Linear search by code; an unmatched code such as 2 returns null rather than throwing.
     */
    public static MauBinhRoomState fromValue(int value) {
        MauBinhRoomState status = null;
        for (MauBinhRoomState s : MauBinhRoomState.values()) {
            if (s.getValue() == value) {
                status = s;
                break;
            }
        }
        return status;
    }

    /**
     * Matches the constant name ignoring case, so "playing" gives PLAYING; unlike fromValue, an
     * unknown or null name throws IllegalArgumentException.
     */
    public static MauBinhRoomState lookUp(String name) {
        for (MauBinhRoomState s : MauBinhRoomState.values()) {
            if (s.name().equalsIgnoreCase(name)) {
                return s;
            }
        }
        throw new IllegalArgumentException("No enum const CardType with value " + name);
    }
}
