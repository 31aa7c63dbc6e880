// Stand-in for Matisse's Item: one image or video file, with the uri the preview shows (a crop
// replaces it) and the file path the picker hands back.
package com.zhihu.matisse.internal.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.zhihu.matisse.MimeType;

public class Item implements Parcelable {

    public Uri uri;
    private final String mMimeType;
    private final String mPath;

    public Item(Uri uri, String mimeType, String path) {
        this.uri = uri;
        mMimeType = mimeType;
        mPath = path;
    }

    public Uri getContentUri() {
        return uri;
    }

    public boolean isGif() {
        return MimeType.GIF.toString().equals(mMimeType);
    }

    public boolean isVideo() {
        return mMimeType.startsWith("video/");
    }

    /** The file behind uri: the crop's file once a crop has replaced it. */
    public String getPath() {
        return "file".equals(uri.getScheme()) ? uri.getPath() : mPath;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(uri, flags);
        dest.writeString(mMimeType);
        dest.writeString(mPath);
    }

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel source) {
            return new Item(source.readParcelable(Uri.class.getClassLoader()), source.readString(),
                    source.readString());
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
