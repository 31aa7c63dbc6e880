package com.wy.sdk.bean;

/**
 * Local element for type SYSTEM_TIP. tipType is one of IMSystemTipType.
 */
public class IMElementSystemTip extends IMElement {
    private int tipType;

    public IMElementSystemTip() {
        super(IMElementType.SYSTEM_TIP);
    }

    public int getTipType() {
        return tipType;
    }

    public void setTipType(int tipType) {
        this.tipType = tipType;
    }
}
