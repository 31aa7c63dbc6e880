// Stand-in for the IM server that can't be had: the binary WebSocket frame codec, written from the
// app's own rules in com.calravio.core.socket.SocketProtocol (magic 1A 0A, big-endian fields).
package stubserver;

import java.io.ByteArrayOutputStream;
import java.net.ProtocolException;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

final class Frame {
    static final int CHAT = 1, NOTICE = 2, CHAT_ACK = 3, SEQ = 4, SEQ_ACK = 5, PING = 6, CONN_ACK = 7,
            PING_ACK = 8, NOTICE_ACK = 9, N_ACK = 0x99;
    /** The system sender id, as the app decodes it (not all digits, so kept as 10 hex digits). */
    static final String SYSTEM = "FFFFFF0000";

    private final ByteBuffer in;
    private final ByteArrayOutputStream out;

    /** Reads a frame; the two magic bytes are checked and skipped. */
    Frame(byte[] data) throws ProtocolException {
        in = ByteBuffer.wrap(data);
        out = null;
        if (data.length < 2 || in.get() != 26 || in.get() != 10) throw new ProtocolException("not a frame");
    }

    /** Starts a frame to send, of the given type. */
    Frame(int type) {
        in = null;
        out = new ByteArrayOutputStream();
        out.write(26);
        out.write(10);
        out.write(type);
    }

    int type() throws ProtocolException {
        return get(1)[0] & 0xFF;
    }

    int seqNum() throws ProtocolException {
        return get(1)[0] & 0xDF;
    }

    String id() throws ProtocolException {
        String hex = hex(get(5));
        return hex.chars().allMatch(Character::isDigit) ? String.valueOf(Long.parseLong(hex)) : hex;
    }

    long lng() throws ProtocolException {
        return ByteBuffer.wrap(get(8)).getLong();
    }

    long ts() throws ProtocolException {
        long v = 0;
        for (byte b : get(6)) v = (v << 8) | (b & 0xFF);
        return v;
    }

    String body() throws ProtocolException {
        int len = ByteBuffer.wrap(get(2)).getShort() & 0xFFFF;
        return new String(get(len), StandardCharsets.UTF_8);
    }

    private byte[] get(int n) throws ProtocolException {
        try {
            byte[] b = new byte[n];
            in.get(b);
            return b;
        } catch (BufferUnderflowException e) {
            throw new ProtocolException("frame too short");
        }
    }

    Frame type(int t) {
        out.write(t);
        return this;
    }

    Frame seqNum(int n) {
        out.write(0x20 | n);
        return this;
    }

    Frame id(String id) {
        out.writeBytes(id5(id));
        return this;
    }

    Frame lng(long v) {
        out.writeBytes(ByteBuffer.allocate(8).putLong(v).array());
        return this;
    }

    Frame ts(long millis) {
        out.writeBytes(low48(millis));
        return this;
    }

    Frame code(int c) {
        out.write(c >> 8);
        out.write(c);
        return this;
    }

    Frame body(String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        code(b.length);
        out.writeBytes(b);
        return this;
    }

    byte[] bytes() {
        return out.toByteArray();
    }

    /** The app's message id: id(from), id(to) and the low 48 bits of seq, as 32 uppercase hex digits. */
    static String msgId(String from, String to, long seq) {
        return hex(id5(from)) + hex(id5(to)) + hex(low48(seq));
    }

    /** An id is read as hex digits, left-padded to 5 bytes, so "1234" becomes 00 00 00 12 34. */
    static byte[] id5(String id) {
        String s = id.toUpperCase();
        if (s.length() % 2 != 0) s = "0" + s;
        byte[] b = new byte[5];
        for (int i = 0, o = 5 - s.length() / 2; i < s.length(); i += 2)
            b[o + i / 2] = (byte) Integer.parseInt(s.substring(i, i + 2), 16);
        return b;
    }

    private static byte[] low48(long v) {
        byte[] b = new byte[6];
        for (int i = 0; i < 6; i++) b[i] = (byte) (v >> (40 - 8 * i));
        return b;
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02X", b & 0xFF));
        return sb.toString();
    }
}
