/*
 * Invoked once on the main thread, found by its request sequence number.
 */
package im.zego.zegoexpress.callback;

/**
 * Result of testNetworkConnectivity.
 */
public interface IZegoTestNetworkConnectivityCallback {
    void onTestNetworkConnectivityResult(int errorCode);
}
