/*
 * Invoked once on the main thread, found by its request sequence number.
 */
package im.zego.zegoexpress.callback;

/**
 * Result of setRoomExtraInfo.
 */
public interface IZegoRoomSetRoomExtraInfoCallback {
    void onRoomSetRoomExtraInfoResult(int errorCode);
}
