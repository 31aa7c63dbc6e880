/*
 * Groups converters between message values and plain strings or ints. Elem turns elements into
 * JSON and back. HttpType, MsgType and MessageStatus map enums to their int codes and back. Extras
 * turns the extras map into JSON. Each nested class keeps no state apart from its own Gson.
 */
package com.wy.sdk.message

import com.google.gson.Gson

class IIMMessageConverter {

    class Elem {
        var gson = Gson()

        /**
         * Gson writes the type enum by its constant name, which string2map later reads back to
         * pick the subclass.
         */
        fun elem2string(elem: IIMElem?): String {
            return gson.toJson(elem)
        }

        // 先按基类解析出类型，再按具体类型重新解析
        fun string2map(data: String?): IIMElem {

            // Null or blank input gives a text element reading "null", the same as the
            // IIMElemEmpty placeholder.
            if (data == null || data.isBlank()) {
                return IIMElemText().also {
                    it.text = "null"
                }
            }

            // The first pass only needs type; for example {"type":"image","path":"a.jpg"} gives a
            // base IIMElem with type image.
            var elem: IIMElem? = gson.fromJson(data, IIMElem::class.java)
            // Gson returns null for input such as the literal null, which also falls back to the
            // placeholder.
            elem = elem ?: return IIMElemText().also {
                it.text = "null"
            }
            elem.let {
                // The second pass re-parses the same string as the matching subclass. Its init
                // sets the type first, and then the JSON value overwrites it.
                elem = if (it.type == IIMElemType.text) {
                    gson.fromJson(data, IIMElemText::class.java)
                } else if (it.type == IIMElemType.image) {
                    gson.fromJson(data, IIMElemImage::class.java)
                } else if (it.type == IIMElemType.audio) {
                    gson.fromJson(data, IIMElemSound::class.java)
                } else if (it.type == IIMElemType.video) {
                    gson.fromJson(data, IIMElemVideo::class.java)
                } else if (it.type == IIMElemType.jsonObject) {
                    gson.fromJson(data, IIMElemCustom::class.java)
                } else if (it.type == IIMElemType.systemTip) {
                    gson.fromJson(data, IIMElemSystemTip::class.java)
                } else {
                    // Kinds with no subclass here, such as face or groupSystem, stay as the base
                    // IIMElem from the first pass.
                    it
                }
            }

            return elem!!
        }
    }


    class HttpType {
        fun type2int(type: IIMHttpType): Int {
            return type.type
        }

        fun int2type(type: Int): IIMHttpType {
            return IIMHttpType.get(type)
        }
    }

    class MsgType {
        fun type2int(type: IIMMsgType): Int {
            return type.type
        }

        fun int2type(type: Int): IIMMsgType {
            return IIMMsgType.get(type)
        }
    }

    class MessageStatus {
        fun status2int(status: IIMMessageStatus): Int {
            return status.status
        }

        /**
         * Returns null for an unknown code, unlike IIMHttpType, which falls back to invalid.
         */
        fun int2status(status: Int): IIMMessageStatus? {
            return IIMMessageStatus.get(status)
        }
    }

    class Extras {

        var gson = Gson()

        /**
         * Null and empty maps both become null, so an empty map is never written as "{}".
         */
        fun map2string(map: HashMap<String, String>?): String? {
            map?.let {
                if (it.isEmpty()) {
                    return null
                }
                return gson.toJson(it)
            }
            return null

        }

        fun string2map(data: String?): HashMap<String, String>? {

            if (data == null || data.isBlank()) {
                return null
            }
            // Parses into a raw HashMap. The as? cast checks only the map class, not the key or
            // value types.
            return gson.fromJson(data, HashMap::class.java) as? HashMap<String, String>
        }

    }
}
