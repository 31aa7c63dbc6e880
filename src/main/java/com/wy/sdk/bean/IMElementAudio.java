/*
 * An audio element whose constructor fixes its type to AUDIO through the IMElement base. It
 * carries the file path, the duration and the size. Until they are set, the path is empty and the
 * two numbers are 0.
 */
package com.wy.sdk.bean;

/**
 * Element for type AUDIO ("sound" on the socket).
 */
public class IMElementAudio extends IMElement {
    private String path = "";
    private long   duration;
    private long   size;

    public IMElementAudio() {
        super(IMElementType.AUDIO);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
