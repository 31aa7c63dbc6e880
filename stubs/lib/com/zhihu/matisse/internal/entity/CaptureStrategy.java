// Stand-in for Matisse's CaptureStrategy: the FileProvider authority through which the camera
// writes a new photo. The photo goes to the app's Pictures folder whatever isPublic says.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {

    public final boolean isPublic;
    public final String authority;

    public CaptureStrategy(boolean isPublic, String authority) {
        this.isPublic = isPublic;
        this.authority = authority;
    }
}
