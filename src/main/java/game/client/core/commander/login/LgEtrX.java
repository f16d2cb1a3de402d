package game.client.core.commander.login;

/**
 * The LgEtr registered by GameClient, holding the key it is built with (the same key the textures
 * are wrapped with).
 */
public class LgEtrX implements LgEtr {

    /**
     * Private with no getter, so nothing outside this class reads it.
     */
    private final long key;

    public LgEtrX(long key) {
        this.key = key;
    }
}
