package game.client.api.user;

/**
 * A user in the lobby list. No screen reads its contents yet.
 */
public class LobbyUser {
}
