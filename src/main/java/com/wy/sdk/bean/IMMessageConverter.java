/*
 * Converts message parts to and from JSON with Gson: single elements, string-to-string extras
 * maps, and lists of message records. Each nested class owns its own Gson instance, so each can be
 * created and used alone. Element decoding parses the text twice, first to read the type code and
 * then into the matching subclass.
 */
package com.wy.sdk.bean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IMMessageConverter {


    public static class Element {

        Gson gson = new Gson();

        @Nullable
        public String element2string(IMElement elem) {
            return gson.toJson(elem);
        }

        @NonNull
        public IMElement string2element(@Nullable String msg) {

            // Null or empty input yields a placeholder text element instead of null, which keeps
            // the @NonNull promise.
            if (msg == null || msg.length() == 0) {
                IMElementText text = new IMElementText();
                text.setText("[未定义的消息类型]");
                return text;
            }

            // The first pass fills only the type field and ignores other keys; malformed JSON
            // makes Gson throw JsonSyntaxException.
            IMElement element = gson.fromJson(msg, IMElement.class);

            // Gson returns null for input such as the JSON literal null.
            if (element == null) {
                IMElementText text = new IMElementText();
                text.setText("[未定义的消息类型]");
                return text;
            }

            // The second pass rebuilds the object as its subclass, e.g. {"type":1,"text":"hi"}
            // becomes an IMElementText; an unlisted code such as FACE (2) falls through, and the
            // base IMElement is returned.
            if (element.type == IMElementType.TEXT) {
                element = gson.fromJson(msg, IMElementText.class);
            } else if (element.type == IMElementType.IMAGE) {
                element = gson.fromJson(msg, IMElementImage.class);
            } else if (element.type == IMElementType.AUDIO) {
                element = gson.fromJson(msg, IMElementAudio.class);
            } else if (element.type == IMElementType.VIDEO) {
                element = gson.fromJson(msg, IMElementVideo.class);
            } else if (element.type == IMElementType.JSON_OBJECT) {
                element = gson.fromJson(msg, IMElementCustom.class);
            } else if (element.type == IMElementType.SYSTEM_TIP) {
                element = gson.fromJson(msg, IMElementSystemTip.class);
            }
            return element;
        }
    }


    public static class Extras {
        Gson gson = new Gson();

        @Nullable
        public String map2string(@Nullable Map<String, String> data) {
            // Both null and an empty map give null, so an empty map does not survive a round trip.
            return (data != null && !data.isEmpty()) ? gson.toJson(data) : null;
        }

        @Nullable
        public Map<String, String> string2map(@Nullable String data) {
            return (data != null && data.length() != 0) ? gson.fromJson(data, HashMap.class) : null;
        }
    }


    public static class Messages {

        Gson gson = new Gson();

        @Nullable
        public String info2string(List<IMMessageJsonInfo> msg) {
            return gson.toJson(msg);
        }

        @Nullable
        public List<IMMessageJsonInfo> string2Info(String msg) {
            // The TypeToken keeps the element type that erasure would lose, so items come back as
            // IMMessageJsonInfo rather than generic maps.
            Type t = new TypeToken<List<IMMessageJsonInfo>>() {
            }.getType();
            return gson.fromJson(msg, t);
        }
    }
}
