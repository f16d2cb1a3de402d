// STAND-IN game server part: the rules of one game at one table of the stand-in server.
package game.server;

import game.client.ClientCommands.ClientToServer;
import game.client.api.RoomType;
import game.client.message.protobuf.ingame.common.PBPlayerPosition;

import java.io.IOException;

abstract class TableGame {

    final StandInServer.Table table;

    TableGame(StandInServer.Table table) {
        this.table = table;
    }

    /** The game a table of this type runs, or null where the stand-in plays none yet. */
    static TableGame create(StandInServer.Table table) {
        switch (table.gameType) {
            case OE:
                return new OeGame(table);
            case TLMN: case TLDL: return new TlmnGame(table);
            case SAM: return new SamGame(table);
            case LIENG: return new LiengGame(table);
            case BACAY: return new BacayGame(table);
            case PHOM: return new PhomGame(table);
            case MB: return new MauBinhGame(table);
            default:
                return null;
        }
    }

    /** A user was seated: send the room state. */
    abstract void onJoin(StandInServer.Session session) throws IOException;

    /** An in-room command that the lobby part does not answer. */
    abstract void onCommand(StandInServer.Session session, ClientToServer command, byte[] payload) throws IOException;

    abstract void onLeave(StandInServer.Session session);

    /** A seated user's round ended with this net amount: a win or a loss in the user's per-game stats. */
    void recordResult(StandInServer.Session session, long net) {
        if (session != null && net != 0) {
            table.lobby().recordResult(session.user, table.gameType, net > 0);
        }
    }

    /** A seat as the client lists it: who sits there and their money in the table's currency. */
    PBPlayerPosition seat(int position, int userId, String name, String avatar, long money) {
        PBPlayerPosition seat = new PBPlayerPosition();
        seat.setPosition(position);
        seat.setUserId(userId);
        seat.setUsername(name);
        seat.setFullname(name);
        seat.setAvatar(avatar);
        if (table.roomType == RoomType.GOLD) {
            seat.setGold(money);
        } else {
            seat.setCoin(money);
        }
        return seat;
    }

    /** The user's seat at this table, where the game keeps its own seats. */
    int positionOf(StandInServer.Session session) {
        return table.seats.indexOf(session);
    }
}
