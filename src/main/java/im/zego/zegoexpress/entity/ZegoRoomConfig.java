/*
 * Holds a single flag, isUserStatusNotify, which starts false.
 */
package im.zego.zegoexpress.entity;

/**
 * Room config.
 */
public class ZegoRoomConfig {
    public boolean isUserStatusNotify;
}
