/*
 * Source-only annotation whose int constants name kinds of message-list change, from LOAD (0) to
 * ALL (5).
 */
package com.wy.imui.chat;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface UIChatNotifyChangeType {
    int LOAD = 0;
    int ADD_START = 1;
    int ADD_END = 2;
    int UPDATE = 3;
    int DELETE = 4;
    int ALL = 5;
}
