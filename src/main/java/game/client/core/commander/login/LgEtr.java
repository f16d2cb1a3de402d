package game.client.core.commander.login;

/**
 * Key holder registered in the configuration by GameClient; nothing reads it yet.
 */
public interface LgEtr {
}
