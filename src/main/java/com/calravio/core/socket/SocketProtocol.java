/*
 * Encodes and decodes a binary socket frame: the magic bytes 26 and 10, then fixed-width
 * big-endian header fields, then an optional UTF-8 body prefixed by an unsigned 16-bit length.
 * ProtocolBuilder appends fields into a 36-byte header buffer and a separate body buffer. build()
 * joins the two and wraps the result in a SocketProtocol, whose constructor checks the magic. The
 * reading methods all consume one shared ByteBuffer cursor, so they must be called in the order
 * the fields were appended, and running out of bytes becomes a ProtocolException.
 */
package com.calravio.core.socket;

import android.text.TextUtils;

import java.net.ProtocolException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class SocketProtocol {

    /**
     * Shared read cursor: after the checking constructor its position is 2, just past the magic
     * bytes, and each reading method advances it.
     */
    ByteBuffer raw;
    private static char[] HEX_CHAR_TABLE = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    /**
     * Maps each uppercase hex digit to its value 0..15; lowercase letters have no entry, so
     * toByteArray would unbox null and throw NullPointerException.
     */
    private static Map<Character, Byte> MAP = new HashMap<>();

    static {
        for (int i = 0; i < HEX_CHAR_TABLE.length; i++) {
            MAP.put(HEX_CHAR_TABLE[i], (byte) i);
        }
    }


    // A frame starts with the two magic bytes 26, 10
    public SocketProtocol(byte[] data) throws ProtocolException {
        raw = ByteBuffer.wrap(data);
        // The && short-circuits, so a wrong first byte stops after one read; an array shorter than
        // 2 bytes throws BufferUnderflowException rather than ProtocolException.
        if (!(raw.get() == 26 && raw.get() == 10)) {
            throw new ProtocolException("Not correct Protocol");
        }
    }

    public SocketProtocol(byte[] data, String charset) {
        // Wraps without checking the magic, so reads start at byte 0.
        raw = ByteBuffer.wrap(data);
    }


    public int getType() throws ProtocolException {
        try {
            // Masking with 0xFF yields 0..255 instead of a negative byte.
            return raw.get() & 0xFF;
        } catch (BufferUnderflowException e) {
            throw new ProtocolException("Not enough content of the protocol for type, error consuming ");
        }
    }

    public int getSeqNum() throws ProtocolException {
        try {
            // 0xDF clears the 0x20 flag set by appendSeqNum: seq 5 is written as 0x25 and read
            // back as 5.
            return raw.get() & 0xdF;
        } catch (BufferUnderflowException e) {
            throw new ProtocolException("Not enough content of the protocol for seqNum, error consuming");
        }
    }

    public int getCode() throws ProtocolException {
        try {
            // Masking gives the unsigned value, so bytes FF FF read as 65535 instead of -1.
            return raw.getShort() & 0x0FFFF;
        } catch (BufferUnderflowException e) {
            throw new ProtocolException("Not enough content of the protocol for code, error consuming");
        }
    }


    public String getWSId() throws ProtocolException {
        try {
            byte[] bytes = new byte[5];
            raw.get(bytes);
            String idString = toHexString(bytes);
            // Bytes 00 00 01 23 45 give "0000012345", which Long.valueOf returns as "12345"
            // without leading zeros; ids containing A-F stay as the 10-character hex string.
            if (TextUtils.isDigitsOnly(idString)) {
                return Long.valueOf(idString) + "";

            } else {
                return toHexString(bytes);
            }
        } catch (BufferUnderflowException e) {
            throw new ProtocolException("Not enough content of the protocol for id, error consuming");
        }
    }

    public long getLong() throws ProtocolException {
        try {
            return raw.getLong();
        } catch (BufferUnderflowException e) {
            throw new ProtocolException("Not enough content of the protocol for long, error consuming");
        }
    }

    public long getTimestamp() throws ProtocolException {
        try {
            byte[] bytes = new byte[6];
            raw.get(bytes);
            return _6BytesToLong(bytes);
        } catch (BufferUnderflowException e) {
            throw new ProtocolException("Not enough content of the protocol for timestamp, error consuming");
        }
    }


    public String getBody() throws ProtocolException {
        short bodyLen = 0;
        try {
            bodyLen = raw.getShort();
            // The length is an unsigned 16-bit value
            byte[] b = new byte[bodyLen & 0xFFFF];
            raw.get(b);
            return new String(b, StandardCharsets.UTF_8);
        } catch (BufferUnderflowException e) {
            throw new ProtocolException("Not enough content of the protocol for body, error consuming, body length:" + bodyLen);
        }
    }

    public byte[] toBytes() {
        // Returns the entire backing array, regardless of how far the cursor has read.
        return raw.array();
    }


    public static class ProtocolBuilder {
        private ByteBuffer header;
        private ByteBuffer body = null;

        public ProtocolBuilder() {
            // Holds the magic plus every header field and the body length; more than 36 bytes in
            // total makes put throw BufferOverflowException.
            header = ByteBuffer.allocate(36).order(ByteOrder.BIG_ENDIAN);
            header.put((byte) 26);
            header.put((byte) 10);
        }

        public ProtocolBuilder appendByte(byte b) {
            this.header.put(b);
            return this;
        }

        public ProtocolBuilder appendType(int type) {
            this.header.put((byte) type);
            return this;
        }

        /**
         * [0,31]
         */
        public ProtocolBuilder appendSeqNum(int seqNum) throws ProtocolException {
            if (seqNum < 0 || seqNum > 31) {
                throw new ProtocolException(" Header not allowed seq :" + seqNum);
            }
            // Sets bit 0x20 on top of the 5-bit sequence number; getSeqNum strips it again.
            this.header.put((byte) (0x20 | seqNum));
            return this;
        }

        public ProtocolBuilder appendCode(int code) {
            this.header.putShort((short) code);
            return this;
        }

        /**
         * [0-]
         */
        public ProtocolBuilder appendLong(long data) throws ProtocolException {
            if (data < 0) {
                throw new ProtocolException(" Header not allowed seq :" + data);
            }
            this.header.putLong(data);
            return this;
        }

        /**
         * [ 	1500000000000 ,  	2199023155552 ]
         */
        public ProtocolBuilder appendTimeStamp(long millis) throws ProtocolException {
            if (millis < 1500000000000L || millis > 2199023155552L) {
                throw new ProtocolException(" Header not allowed tick :" + millis);
            }
            // Only the lower 48 bits are written.
            this.header.put(_LongTo6Bytes(millis));
            return this;
        }

        public ProtocolBuilder appendId(String id) throws ProtocolException {

            this.header.put(to5Bytes(id));
            return this;
        }

        public ProtocolBuilder appendId(long id) throws ProtocolException {
            // Decimal digits are packed as hex nibbles, so 12345 becomes 00 00 01 23 45 and
            // getWSId returns "12345".
            this.header.put(to5Bytes(id + ""));
            return this;
        }

        public ProtocolBuilder appendBody(String data) throws ProtocolException {
            Objects.requireNonNull(data, " Msg body is null");
            byte[] dat1 = data.getBytes(StandardCharsets.UTF_8);

            if (dat1.length > 65535) {
                throw new ProtocolException(dat1.length + " data length is too long! ");
            }
            short length;
            // Lengths 32768..65535 become negative shorts but keep their bit pattern, and getBody
            // masks them back with 0xFFFF.
            length = (short) dat1.length;
            this.header.putShort(length);

            this.body = ByteBuffer.allocate(dat1.length).order(ByteOrder.BIG_ENDIAN);
            this.body.put(dat1);
            return this;
        }

        public SocketProtocol build() throws ProtocolException {
            // Only the written part of each buffer, up to its position, is copied, not its full
            // capacity.
            byte[] combine = new byte[header.position() + (body == null ? 0 : body.position())];
            System.arraycopy(header.array(), 0, combine, 0, header.position());
            if (body != null) {
                System.arraycopy(body.array(), 0, combine, header.position(), body.position());
            }
            // The checking constructor leaves the new frame's cursor just after the magic bytes,
            // ready for the first appended field.
            return new SocketProtocol(combine);
        }
    }

    /**
     * Packs up to 10 hex characters into 5 bytes, right-aligned behind leading zero bytes.
     */
    private static byte[] to5Bytes(String number) throws ProtocolException {
        if (TextUtils.isEmpty(number)) {
            throw new NullPointerException(" id is null");
        }
        if (number.length() > 10) {
            throw new ProtocolException("id length is too long");

        }
        if (number.length() % 2 != 0) {
            // Odd lengths get a leading 0 so characters pair up: "123" becomes "0123", i.e. 01 23,
            // copied into the last two slots.
            number = "0"+number;
        }
        byte[] bytes = toByteArray(number);
        byte[] newBytes = new byte[]{0, 0, 0, 0, 0};
        System.arraycopy(bytes, 0, newBytes, 5 - bytes.length, bytes.length);
        return newBytes;
    }

    /**
     * Hex string of 16 bytes: 5-byte source id, 5-byte peer id, 6-byte timestamp.
     */
    public static String getMessageId(String sourceId, String peerId, long timestamp) throws ProtocolException {
        byte[] bytes = new byte[16];
        System.arraycopy(to5Bytes(sourceId), 0, bytes, 0, 5);
        System.arraycopy(to5Bytes(peerId), 0, bytes, 5, 5);
        System.arraycopy(_LongTo6Bytes(timestamp), 0, bytes, 10, 6);
        // Yields 32 uppercase hex characters; both ids follow the to5Bytes rules, and the
        // timestamp is not range-checked here.
        return toHexString(bytes);
    }


    private static byte[] toByteArray(String hexStr) {
        byte[] result = new byte[hexStr.length() / 2];
        for (int i = 0; i < hexStr.length() / 2; i++) {
            char h = hexStr.charAt(2 * i);
            char l = hexStr.charAt(2 * i + 1);
            // High nibble then low nibble: "1A" gives (1 << 4) + 10 = 26; an odd trailing
            // character is never read.
            result[i] = (byte) ((MAP.get(h) << 4) + MAP.get(l));
        }
        return result;
    }


    private static String toHexString(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte byte1 : b) {
            // The byte is masked after int promotion and before shifting, so 0xAB yields 'A' then
            // 'B' with no sign bits.
            sb.append(HEX_CHAR_TABLE[(byte1 & 0xF0) >> 4]);
            sb.append(HEX_CHAR_TABLE[byte1 & 0x0F]);
        }
        return sb.toString();
    }

    // Lower 6 bytes of the long, big-endian
    private static byte[] _LongTo6Bytes(long timestamp) {
        byte b[] = new byte[6];
        for (int i = 2; i < 8; i++) {
            // For i = 2..7 the shifts are 40, 32, ..., 0, so 0x010203040506 becomes 01 02 03 04 05
            // 06 and the top two bytes are dropped.
            b[i - 2] = (byte) ((timestamp >> (64 - (i + 1) * 8)) & 0xFF);
        }
        return b;
    }

    private static long _6BytesToLong(byte b[]) {
        long value = 0;
        for (int i = 0; i < 6; i++) {
            // Masking stops sign extension: byte 0xFF adds 255 rather than -1.
            value = (value << 8) | (b[i] & 0xFF);
        }
        return value;
    }

}
