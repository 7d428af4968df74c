package im.zego.zegoexpress.entity;

import java.util.HashMap;

/**
 * Engine config, set before the engine is created.
 */
public class ZegoEngineConfig {
    public ZegoLogConfig logConfig = new ZegoLogConfig();
    /**
     * Keys and values are strings; a duplicate key replaces the earlier value.
     */
    public HashMap<String, String> advancedConfig = new HashMap<>();
}
