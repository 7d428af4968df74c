package im.zego.zegoexpress.entity;

import java.util.ArrayList;

/**
 * Stream mixing task: the streams it mixes and the targets it outputs to.
 */
public class ZegoMixerTask {
    /**
     * taskID starts null, while both lists start empty, not null.
     */
    public String taskID;
    public ArrayList<String> inputList = new ArrayList<>();
    public ArrayList<String> outputList = new ArrayList<>();
}
