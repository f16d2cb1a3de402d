package game.client.core.commander.connect;

import com.badlogic.gdx.utils.Base64Coder;

import game.client.api.cfg.Configuration;
import game.client.api.data.SystemDataStore;
import game.client.api.data.meta.GameServer;
import game.client.api.data.meta.ServerMetaData;
import game.client.api.domain.DeviceMetaResolver;
import game.client.api.domain.DeviceType;
import game.client.core.commander.login.LoginType;
import game.client.core.connector.ServerConfig;
import game.client.core.connector.ServerConnector;
import game.client.screen.outgame.login.LoginState;

/**
 * Connects again after the connection was lost. LoginState is put in reconnect mode first, so the
 * ServerConnectEvent that follows signs in again with the stored account.
 */
public class ConnectionCommandSender {

    private final Configuration configuration;

    public ConnectionCommandSender(Configuration configuration) {
        this.configuration = configuration;
    }

    /**
     * Picks the server as LoginState does: ServerConfig on the web, otherwise the first server of
     * the metadata (the game domain on iOS). Without metadata nothing is connected.
     */
    public void serverConnect() {
        // Set first, so the mode is already in place when the connect event is handled.
        configuration.get(LoginState.class).loginType = LoginType.RECONNECT;
        ServerConnector serverConnector = configuration.get(ServerConnector.class);
        // Resolved on each call, not cached; a null type matches neither WEB nor IOS and uses the
        // metadata address.
        DeviceType deviceType = configuration.get(DeviceMetaResolver.class).resolveDeviceMeta().getDeviceType();
        if (deviceType == DeviceType.WEB) {
            serverConnector.connect(ServerConfig.SERVER, ServerConfig.PORT);
            return;
        }
        ServerMetaData serverMetaData = configuration.get(SystemDataStore.class).getData(ServerMetaData.class);
        // Null servers, an empty list or no metadata leave the client unconnected, with no error
        // raised.
        if (serverMetaData != null && serverMetaData.getServers() != null && !serverMetaData.getServers().isEmpty()) {
            // Only the first server in iteration order is used; its port applies even on iOS.
            GameServer gameServer = serverMetaData.getServers().iterator().next();
            String serverIP = gameServer.getIp();
            if (deviceType == DeviceType.IOS) {
                serverIP = Base64Coder.decodeString(ServerConfig.GAME_DOMAIN);
            }
            serverConnector.connect(serverIP, gameServer.getPort());
        }
    }
}
