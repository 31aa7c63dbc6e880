/*
 * Declares what the chat adapter exposes to its holders and owners: list setting, item lookup,
 * typed change notification and UI settings.
 */
package com.wy.imui.chat;

import com.wy.sdk.bean.IMMessage;

import java.util.List;

public interface UIChatAdapterInterface {
    void setItemList(List<IMMessage> list);

    IMMessage getItem(int position);

    void notifyChange(int type, int position);

    UIChatSetting getUISetting();

}
