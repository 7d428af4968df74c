package im.zego.zegoexpress.entity;

import im.zego.zegoexpress.constants.ZegoDataRecordType;

/**
 * Recording of captured data: the file it writes and what it holds.
 */
public class ZegoDataRecordConfig {
    public String filePath = "";
    /**
     * recordType starts null rather than ZegoDataRecordType.DEFAULT; set it explicitly.
     */
    public ZegoDataRecordType recordType;
}
