package im.zego.zegoexpress.entity;

/**
 * Where the engine logs, and how large its log may grow, in bytes.
 */
public class ZegoLogConfig {
    public String logPath = "";
    /**
     * Default is 5 * 1024 * 1024 = 5,242,880 bytes.
     */
    public long logSize = 5 * 1024 * 1024;
}
