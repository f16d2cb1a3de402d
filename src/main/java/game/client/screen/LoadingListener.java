/*
 * Polled by LoadingState on each render call to decide when loading has finished.
 */
package game.client.screen;

public interface LoadingListener {
    boolean isLoaded();
}
