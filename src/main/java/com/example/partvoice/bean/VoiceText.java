/*
 * Holds one message to speak together with its queue priority; the natural ordering puts smaller
 * priority values first.
 */
package com.example.partvoice.bean;

/**
 * 实时语音播报text
 *
 */
public class VoiceText implements Comparable<VoiceText> {
    /**
     * 播放队列优先级，数值越小优先级越高
     */
    private Integer priority;

    private String msg;


    public VoiceText(String msg, Integer priority) {
        this.msg = msg;
        this.priority = priority;
    }

    public Integer getPriority() {
        return priority;
    }

    public String getMsg() {
        return msg;
    }


    @Override
    public int compareTo(VoiceText other) {
        // Both priorities must be non-null because Integer.compareTo unboxes them; equal values
        // compare as 0, which leaves their order in a priority queue unspecified.
        return this.priority.compareTo(other.getPriority());
    }

}
