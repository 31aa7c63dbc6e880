/*
 * Plain-text message element with type TEXT; the text's length is cached each time the text is
 * set, and both fields are written into the element's JSON.
 */
package com.wy.sdk.bean;

public class IMElementText extends IMElement {
    private int    elemLength;
    private String text;

    public IMElementText() {
        super(IMElementType.TEXT);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        // A null argument throws NullPointerException here; for "hi" elemLength becomes 2, counted
        // in UTF-16 units.
        elemLength = text.length();
    }

    public int getElemLength() {
        return elemLength;
    }

    @Override
    public String toString() {
        return "IMElemText{" +
                "text='" + text + '\'' +
                ", elemLength=" + elemLength +
                ", type=" + type +
                '}';
    }
}
