/*
 * Each public method builds a LoginRequest through prepareRequest, which stamps the login type and
 * device details. It then adds the credentials of its own path and hands the request to send. send
 * encodes the request with GameClientSerializer, frames it with the command's short value through
 * prepareData, and writes the frame to the connector. Playnow, password and Facebook sign-in go
 * out as LOGIN_CMD; registration goes out as REGISTER_CMD with the same request type.
 */
package game.client.core.commander.login;

import game.client.ClientCommands.ClientToServer;
import game.client.api.cfg.Configuration;
import game.client.api.domain.DeviceMeta;
import game.client.api.domain.DeviceMetaResolver;
import game.client.api.net.Connector;
import game.client.core.codec.GameClientSerializer;
import game.client.core.commander.Commander;

/**
 * Sends the sign-in and registration requests. Each request carries the device details from the
 * DeviceMetaResolver; the server answers with AUTH_CMD or an error.
 */
public class LoginCommander extends Commander {

    private final Configuration configuration;

    private final GameClientSerializer gameClientSerializer;

    /**
     * The connector and serializer come from the configuration, so both must be registered before
     * this is built. The device details are read on each request.
     */
    public LoginCommander(Configuration configuration) {
        // The connector passed to super is the inherited connector field that send writes to.
        super(configuration.get(Connector.class));
        this.configuration = configuration;
        this.gameClientSerializer = configuration.get(GameClientSerializer.class);
    }

    public void loginPlaynow() {
        // Playnow adds no credentials: username, password, mobile and the Facebook fields stay
        // null.
        LoginRequest loginRequest = prepareRequest(LoginType.PLAYNOW);
        send(ClientToServer.LOGIN_CMD, loginRequest);
    }

    public void loginPassword(String username, String password) {
        LoginRequest loginRequest = prepareRequest(LoginType.PASSWORD);
        loginRequest.setUsername(username);
        loginRequest.setPassword(password);
        send(ClientToServer.LOGIN_CMD, loginRequest);
    }

    /**
     * fbId is boxed into the request's Long field.
     */
    public void loginFacebook(String fbToken, long fbId) {
        LoginRequest loginRequest = prepareRequest(LoginType.FACEBOOK);
        loginRequest.setFbToken(fbToken);
        loginRequest.setFbId(fbId);
        send(ClientToServer.LOGIN_CMD, loginRequest);
    }

    public void registerPassword(String username, String password, String mobile) {
        LoginRequest loginRequest = prepareRequest(LoginType.REGISTER_PASSWORD);
        loginRequest.setUsername(username);
        loginRequest.setPassword(password);
        // Mobile is set only on this path; the other fields match password sign-in.
        loginRequest.setMobile(mobile);
        send(ClientToServer.REGISTER_CMD, loginRequest);
    }

    /**
     * The login type is set first and the device fields are copied one by one from DeviceMeta, so
     * every path shares the same device block.
     */
    private LoginRequest prepareRequest(LoginType loginType) {
        DeviceMeta deviceMeta = configuration.get(DeviceMetaResolver.class).resolveDeviceMeta();
        LoginRequest loginRequest = new LoginRequest();
        loginRequest.setLoginType(loginType);
        loginRequest.setDeviceType(deviceMeta.getDeviceType());
        loginRequest.setModel(deviceMeta.getModel());
        loginRequest.setImei(deviceMeta.getImei());
        loginRequest.setAppId(deviceMeta.getAppId());
        loginRequest.setAppVersion(deviceMeta.getAppVersion());
        loginRequest.setDeviceAccount(deviceMeta.getDeviceAccount());
        return loginRequest;
    }

    private void send(ClientToServer cmd, LoginRequest loginRequest) {
        byte[] data = gameClientSerializer.encodeLoginRequest(loginRequest);
        // prepareData, inherited from Commander, combines the command's short value with the
        // encoded bytes into what the connector sends.
        connector.send(prepareData(cmd.getShortValue(), data));
    }
}
