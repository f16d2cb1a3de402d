/*
 * Server event carrying the list of LobbyUser entries passed to its constructor; the setter can
 * replace the list later, and the reference is kept as given.
 */
package game.client.core.event.common;

import game.client.api.user.LobbyUser;

import java.util.List;

public class LobbyUsersEvent extends CommonServerEvent {
    private List<LobbyUser> lobbyUsers;

    public LobbyUsersEvent(List<LobbyUser> lobbyUsers) {
        this.lobbyUsers = lobbyUsers;
    }

    public List<LobbyUser> getLobbyUsers() {
        return lobbyUsers;
    }

    public void setLobbyUsers(List<LobbyUser> lobbyUsers) {
        this.lobbyUsers = lobbyUsers;
    }
}
