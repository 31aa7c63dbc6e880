/*
 * Element for a JSON-object payload kept as raw text; its type is fixed to JSON_OBJECT, and the
 * text length is cached each time the text is set.
 */
package com.wy.sdk.bean;

public class IMElementCustom extends IMElement {
    private int    elemLength;
    private String text;

    public IMElementCustom() {
        super(IMElementType.JSON_OBJECT);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        // The length is stored, not computed on demand, so a null argument throws
        // NullPointerException here; "abc" gives 3, counted in UTF-16 units.
        elemLength = text.length();
    }

    public int getElemLength() {
        return elemLength;
    }

    @Override
    public String toString() {
        return "IMElemCustom{" +
                "text='" + text + '\'' +
                ", elemLength=" + elemLength +
                ", type=" + type +
                '}';
    }
}
