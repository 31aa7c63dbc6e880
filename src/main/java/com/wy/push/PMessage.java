/*
 * parseIntent copies each extra of an Intent into a string map, turning every value into text with
 * toString. A null intent, or one with no extras, gives an empty message.
 */
package com.wy.push;

import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * A push message: the extras of the notification that was tapped.
 */
public class PMessage {
    private final Map<String, String> extras = new HashMap<>();

    public Map<String, String> getExtras() {
        return extras;
    }

    public static PMessage parseIntent(Intent intent) {
        PMessage msg = new PMessage();
        Bundle bundle = intent == null ? null : intent.getExtras();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                // Null values are skipped, so every entry in the map has text.
                if (value != null) msg.extras.put(key, value.toString());
            }
        }
        return msg;
    }
}
