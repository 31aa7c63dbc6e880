/*
 * Holds the data of a video message element and fixes its element type to VIDEO at construction,
 * so callers only fill in the file and media fields through the setters.
 */
package com.wy.sdk.bean;

/**
 * Element for type VIDEO. duration is in milliseconds, rotation in degrees.
 */
public class IMElementVideo extends IMElement {
    /**
     * Starts as an empty string instead of null, so a new element can be read before a path is
     * set.
     */
    private String path = "";
    private int    width;
    private int    height;
    private long   duration;
    private long   size;
    private int    rotation;

    public IMElementVideo() {
        super(IMElementType.VIDEO);
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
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

    public int getRotation() {
        return rotation;
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }
}
