package com.wy.sdk.bean;

/**
 * Element for type IMAGE. path is a local file (leading "/") before upload and the server's file
 * name after it.
 */
public class IMElementImage extends IMElement {
    private String path = "";
    private int    width;
    private int    height;
    private long   size;

    public IMElementImage() {
        super(IMElementType.IMAGE);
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

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
