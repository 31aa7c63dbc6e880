/*
 * Encodes and decodes a binary frame whose first two bytes must be 0x1a, 0x0a. ProtocolBuilder
 * writes header fields big-endian into a 36-byte buffer, keeps the UTF-8 body apart, and build()
 * joins the two and passes them to the checking constructor. On the reading side, each get method
 * consumes the next field from raw. Callers must therefore read fields in the same order they were
 * appended. Ids are packed as hex nibbles into 5 bytes, and timestamps use 6 big-endian bytes.
 */
package com.wy.sdk.http

import android.text.TextUtils
import java.net.ProtocolException
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.StandardCharsets

class IIMSocketProtocol {


    companion object {

        private val HEX_CHAR_TABLE = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F')

        /**
         * Filled once in the companion init, with only the 16 uppercase hex characters as keys, so
         * a lowercase a-f is not found.
         */
        private val MAP = HashMap<Char, Byte>()

        init {
            var i = 0
            while (i < HEX_CHAR_TABLE.size) {
                MAP[HEX_CHAR_TABLE[i]] = i.toByte()
                i++
            }
        }

        /**
         * Packs an id of at most 10 hex or decimal digits into 5 bytes, right-aligned with zeros
         * on the left. For example, "123" is padded to "0123", decoded to 0x01 0x23 and returned
         * as 00 00 00 01 23. A character outside MAP makes toByteArray throw NullPointerException.
         */
        @Throws(ProtocolException::class)
        private fun to5Bytes(id: String?): ByteArray {
            if (null == id) {
                throw NullPointerException(" ID is null")
            }
            if (id!!.length > 10) {
                throw ProtocolException(id + " ID length is too long! ")
            }
            val ids = if (id.length % 2 == 0) id else "0$id"
            val bids = toByteArray(ids)
            val idArray = byteArrayOf(0, 0, 0, 0, 0)
            // Copying to offset 5 - bids.size right-aligns the bytes, and the 10-character limit
            // caps bids at 5 bytes, so the offset is never negative.
            System.arraycopy(bids, 0, idArray, 5 - bids.size, bids.size)
            return idArray
        }

        /**
         * Builds a 32-character uppercase hex id from 16 bytes: 5 for fromId, 5 for toId, then the
         * low 48 bits of seq.
         */
        @Throws(ProtocolException::class)
        fun getMessageId(fromId: String?, toId: String?, seq: Long): String {
            val bytes = ByteArray(16)
            System.arraycopy(to5Bytes(fromId), 0, bytes, 0, 5)
            System.arraycopy(to5Bytes(toId), 0, bytes, 5, 5)
            System.arraycopy(_LongTo6Bytes(seq), 0, bytes, 10, 6)
            return toHexString(bytes)
        }

        /**
         * Decodes two characters per byte, high nibble first; an odd trailing character is dropped
         * by the division.
         */
        private fun toByteArray(hexString: String): ByteArray {
            val resultChars = hexString.toCharArray()
            val bytes = ByteArray(hexString.length / 2)
            var index = 0
            while (index < hexString.length / 2) {
                val hightByte = resultChars[index * 2]
                val lowByte = resultChars[index * 2 + 1]
                // For "A5" this gives (10 shl 4) + 5 = 165, stored as byte 0xA5.
                val number = (MAP[hightByte]!!.toInt() shl 4) + MAP[lowByte]!!
                bytes[index] = number.toByte()
                index++
            }
            return bytes
        }

        private fun toHexString(array: ByteArray): String {
            val sb = StringBuilder()
            for (b in array) {
                // Masking before the shift keeps a negative byte's sign extension out of the
                // index.
                sb.append(HEX_CHAR_TABLE[(0xF0 and b.toInt()) shr 4])
                sb.append(HEX_CHAR_TABLE[0x0F and b.toInt()])
            }
            return sb.toString()
        }

        private fun _LongTo6Bytes(values: Long): ByteArray {
            val buffer = ByteArray(6)
            var i = 0
            var offset = 0
            while (i < 6) {
                // takes the low 48 bits, most significant byte first
                offset = 64 - (i + 3) * 8
                buffer[i] = ((values shr offset) and 0xffL).toInt().toByte()
                i++
            }
            return buffer
        }


        /**
         * Inverse of _LongTo6Bytes; masking each byte with 0xff prevents sign extension, so the
         * result lies in 0..2^48 - 1.
         */
        private fun _6BytesToLong(buffer: ByteArray): Long {
            var values: Long = 0
            var i = 0
            while (i < 6) {
                values = values shl 8
                values = values or (buffer[i].toLong() and 0xff)
                i++
            }
            return values
        }


    }


    /**
     * Shared read cursor: every get method advances its position. A field read out of order gives
     * wrong values rather than an error, unless the buffer runs out.
     */
    var raw: ByteBuffer


    /**
     * Wraps data without copying and consumes the two lead bytes to check them, so the first get
     * call reads the byte after them.
     */
    @Throws(ProtocolException::class)
    constructor(data: ByteArray) {
        raw = ByteBuffer.wrap(data)
        val b0 = raw.get() == 0x1a.toByte()
        val b1 = raw.get() == 0x0a.toByte()
        if (!b0 || !b1) {
            throw ProtocolException("Not correct Protocol")
        }
    }

    /**
     * Wraps data with the position at 0 and no lead-byte check; s is not used.
     */
    constructor(data: ByteArray, s: String) {
        raw = ByteBuffer.wrap(data)

    }


    @Throws(ProtocolException::class)
    fun getType(): Int {
        try {
            return (raw.get().toInt() and 0xff)
        } catch (e: BufferUnderflowException) {
            throw ProtocolException("Not enough content of the protocol, error consuming")
        }

    }

    @Throws(ProtocolException::class)
    fun getSeqNum(): Int {
        try {
            val a = raw.get()
            // 0xdf clears the 0x20 mark that appendSeqNum sets, so a written 5, stored as 0x25,
            // reads back as 5.
            val seqNum = (a.toInt() and 0xdf)
            return seqNum
        } catch (e: BufferUnderflowException) {
            throw ProtocolException("Not enough content of the protocol for code, error consuming")
        }

    }


    @Throws(ProtocolException::class)
    fun getCode(): Int {
        try {
            val a: Short = raw.short
            // Narrowing the 16 bits back to Short gives the signed value, so bytes FF FE return
            // -2.
            val b = a.toInt() and 0xffff
            return b.toShort().toInt()
        } catch (e: BufferUnderflowException) {
            throw ProtocolException("Not enough content of the protocol for code, error consuming")
        }

    }


    /**
     * Reads the 5 bytes written by to5Bytes. When the 10-character hex form holds only digits, it
     * is parsed as a decimal Long, which drops the padding: 00 00 00 01 23 gives "0000000123" and
     * then "123". Otherwise the hex string is returned.
     */
    @Throws(ProtocolException::class)
    fun getWSId(): String {
        val bytesId = ByteArray(5)
        try {
            raw[bytesId]
        } catch (e: BufferUnderflowException) {
            throw ProtocolException("Not enough content of the protocol for id, error consuming")
        }

        val s = toHexString(bytesId)
        return if (TextUtils.isDigitsOnly(s)) "" + java.lang.Long.parseLong(s) else toHexString(bytesId)

    }

    @Throws(ProtocolException::class)
    fun getLong(): Long {
        try {
            return raw.long
        } catch (e: BufferUnderflowException) {
            throw ProtocolException("Not enough content of the protocol for long, error consuming")
        }

    }

    @Throws(ProtocolException::class)
    fun getTimestamp(): Long {
        val bytesId = ByteArray(6)
        try {
            raw[bytesId]
        } catch (e: BufferUnderflowException) {
            throw ProtocolException("Not enough content of the protocol for stamp, error consuming")
        }

        return _6BytesToLong(bytesId)

    }

    @Throws(ProtocolException::class)
    fun getBody(): String {
        var i: Int = 0
        try {
            // body length is an unsigned 16-bit value
            i = raw.short.toInt() and 0xffff
            val bytes = ByteArray(i)
            // A declared length larger than the bytes left underflows here, and the exception
            // message reports that length.
            raw[bytes]
            return String(bytes, StandardCharsets.UTF_8)
        } catch (e: BufferUnderflowException) {
            throw ProtocolException(
                    "Not enough content of the protocol for body, error consuming, body length:" +
                            i)
        }

    }


    /**
     * Returns the whole backing array regardless of position, so the lead bytes are included.
     */
    fun toBytes(): ByteArray {
        return raw.array()
    }


    /**
     * header holds 36 bytes, counting the lead bytes and the body length, and writing past that
     * throws BufferOverflowException.
     */
    class ProtocolBuilder constructor() {

        private val header: ByteBuffer
        private var body: ByteBuffer? = null

        init {
            header = ByteBuffer.allocate(36).order(ByteOrder.BIG_ENDIAN)
            header.put(0x1a.toByte())
            header.put(0x0a.toByte())
        }

        fun appendByte(b: Byte): ProtocolBuilder {
            header.put(b)
            return this
        }

        fun appendType(t: Int): ProtocolBuilder {
            header.put(t.toByte())
            return this
        }

        @Throws(ProtocolException::class)
        fun appendSeqNum(num: Int): ProtocolBuilder {
            if (num < 0 || num > 31) {
                throw ProtocolException(" Header not allowed seq :$num")
            }
            // Values 0..31 fit in the low five bits, and ORing in 0x20 marks the byte; for
            // example, 31 becomes 0x3F.
            header.put((num or 0x20).toByte())
            return this
        }

        fun appendCode(code: Int): ProtocolBuilder {
            header.putShort(code.toShort())
            return this
        }

        @Throws(ProtocolException::class)
        fun appendLong(l: Long): ProtocolBuilder {
            if (l < 0) {
                throw ProtocolException(" Header not allowed seq :$l")
            }
            header.putLong(l)
            return this
        }


        @Throws(ProtocolException::class)
        fun appendTimeStamp(tick: Long): ProtocolBuilder {
            if (tick < 1500000000000L || tick > 2199023155552L) {
                throw ProtocolException(" Header not allowed tick :$tick")
            }
            header.put(_LongTo6Bytes(tick))
            return this
        }

        @Throws(ProtocolException::class)
        fun appendId(id: String): ProtocolBuilder {
            header.put(to5Bytes(id))
            return this
        }


        /**
         * Decimal digits are packed as hex nibbles, so 123 becomes 00 00 00 01 23 and getWSId
         * returns "123".
         */
        @Throws(ProtocolException::class)
        fun appendId(id: Long): ProtocolBuilder {
            header.put(to5Bytes(id.toString()))
            return this
        }

        /*
		 * for body
		 */
        @Throws(ProtocolException::class)
        fun appendBody(data: String?): ProtocolBuilder {
            if (null == data) {
                throw NullPointerException(" Msg body is null")
            }
            val bb = data!!.toByteArray(StandardCharsets.UTF_8)
            if (bb.size > 0xffff) {
                throw ProtocolException(bb.size.toString() + " data length is too long! ")
            }
            // For 65535 bytes, toShort gives -1, whose bits FF FF read back as 65535 through
            // getBody's mask.
            val size = bb.size.toShort()
            header.putShort(size)
            body = ByteBuffer.allocate(bb.size).order(ByteOrder.BIG_ENDIAN)
            body!!.put(bb)
            return this
        }

        @Throws(ProtocolException::class)
        fun build(): IIMSocketProtocol {

            // Counts only written bytes: the header position plus the body position, or no body
            // bytes when appendBody was not called.
            val arraylens = header.position() + (body?.position() ?: 0)
            val bytes = ByteArray(arraylens)
            System.arraycopy(header.array(), 0, bytes, 0, header.position())
            if (null != body) {
                System.arraycopy(body!!.array(), 0, bytes, header.position(), body!!.position())
            }
            // The checking constructor consumes the lead bytes, so the result is ready for
            // getType.
            return IIMSocketProtocol(bytes)
        }


    }


}
