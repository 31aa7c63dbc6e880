/*
 * Base of the message elements: it holds just the int type code, which IMMessageConverter reads
 * first to pick a subclass.
 */
package com.wy.sdk.bean;

public class IMElement {
    protected int type;

    public IMElement(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
