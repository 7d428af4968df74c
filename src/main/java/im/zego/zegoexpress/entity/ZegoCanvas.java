/*
 * view is held as a plain Object; viewMode starts null and backgroundColor starts at 0.
 */
package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoViewMode;

/**
 * Where video is shown.
 */
public class ZegoCanvas {
    public Object view;
    public ZegoViewMode viewMode;
    public int backgroundColor;
}
