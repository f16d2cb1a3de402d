/*
 * Contract for an emulator check, resolving device metadata, and finish and reload callbacks.
 */
package game.client.api.domain;

public interface DeviceMetaResolver {

    boolean isEmualtor();

    DeviceMeta resolveDeviceMeta();
    void onFinished();
    void onReload();
}
