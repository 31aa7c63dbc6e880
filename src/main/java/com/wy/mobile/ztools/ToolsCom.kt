/*
 * Holds stateless helpers for input checks and QR codes. createQRImage encodes text with ZXing,
 * crops the result to its dark area plus a fixed white margin through updateBit2, and paints it
 * into an ARGB bitmap. decodeQRCode goes the other way: it turns bitmap pixels into luminance,
 * binarizes them and reads one QR code.
 */
package com.wy.mobile.ztools

import android.content.Context
import android.graphics.Bitmap

import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.ChecksumException
import com.google.zxing.DecodeHintType
import com.google.zxing.EncodeHintType
import com.google.zxing.FormatException
import com.google.zxing.MultiFormatWriter
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.WriterException
import com.google.zxing.client.android.DecodeFormatManager
import com.google.zxing.common.BitMatrix
import com.google.zxing.common.GlobalHistogramBinarizer
import com.google.zxing.qrcode.QRCodeReader

import java.util.Hashtable
import java.util.Vector

object ToolsCom {

    /**********验证数据**********/
    /**
     * 校验手机号
     *
     * @param str Android 使用正则
     */
    fun checkPhoneNum(str: String): Boolean {
        //只是用来校验格式
        val regexStr = "^1(3|4|5|6|7|8|9)\\d{9}\$" //验证手机号的正则
        //使用验证器
        return Regex(regexStr).matches(str)
    }

    /**
     * 校验密码
     *
     * @param str 密码，长度须为8到16位
     */
    fun checkPwd(str: String): Boolean {

        // Only the length is checked, inclusive at both ends: 7 characters fail, while 8 and 16
        // pass.
        if (str.length in 8..16) {
            return true
        }
        return false
    }


    /**
     * 生成二维码
     */
    fun createQRImage(url: String?, width: Int, height: Int): Bitmap? {
        try {
            // 判断URL合法性
            if (url == null || "" == url || url.length < 1) {
                return null
            }
            // The margin hint has little effect on the output, because updateBit2 crops to the
            // dark modules and adds its own margin of 5.
            val hst: Hashtable<EncodeHintType, String> = Hashtable()
            hst[EncodeHintType.CHARACTER_SET] = "utf-8" // 字符转码格式设置
            hst[EncodeHintType.MARGIN] = "1" // 边框距设置

            // 图像数据转换，使用了矩阵转换
            val bitMatrix =
                MultiFormatWriter().encode(url, BarcodeFormat.QR_CODE, width, height, hst)
            // The bitmap takes the cropped size rather than width by height: a code whose dark
            // area spans 290 pixels comes out 300 pixels wide.
            val matrix = updateBit2(bitMatrix, 5)
            val aWidth = matrix.width
            val aHeight = matrix.height
            val pixels = IntArray(aWidth * aHeight)
            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for (y in 0 until aHeight) {
                for (x in 0 until aWidth) {
                    if (matrix[x, y]) {
                        // Set bits become opaque black (0xFF000000) and clear bits opaque white
                        // (0xFFFFFFFF), stored row by row at y * aWidth + x.
                        pixels[y * aWidth + x] = -0x1000000
                    } else {
                        pixels[y * aWidth + x] = -0x1
                    }
                }
            }

            // 生成二维码图片的格式，使用ARGB_8888
            val bitmap = Bitmap.createBitmap(aWidth, aHeight, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, aWidth, 0, 0, aWidth, aHeight)
            return bitmap
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 处理二维码白边
     * 把原来的位图，画进
     */
    private fun updateBit2(matrix: BitMatrix, margin: Int): BitMatrix {
        // getEnclosingRectangle gives the left, top, width and height of the set bits. The new
        // matrix is that width and height plus margin on each side, and each set bit is copied
        // with a shift, so the code starts at (margin, margin).
        val tempM = margin * 2
        val srcWidth = tempM + matrix.getEnclosingRectangle()[2]
        val srcHeight = tempM + matrix.getEnclosingRectangle()[3]
        val outputMatrix = BitMatrix(srcWidth, srcHeight)
        outputMatrix.clear()
        for (i in margin until srcWidth - margin) {
            for (j in margin until srcHeight - margin) {
                if (matrix[i - margin + matrix.getEnclosingRectangle()[0],
                        j - margin + matrix.getEnclosingRectangle()[1]]
                ) {
                    // The indexed assignment calls BitMatrix.set(i, j), which marks column i, row
                    // j.
                    outputMatrix[i] = j
                }
            }
        }
        return outputMatrix
    }


    /**
     * Returns null only for a null bitmap; decoding failures come out as the declared ZXing
     * exceptions.
     */
    @Throws(NotFoundException::class, ChecksumException::class, FormatException::class)
    fun decodeQRCode(bitmap: Bitmap?): Result? {
        if (bitmap == null) {
            return null
        }
        var hints: Hashtable<DecodeHintType, Any>? =
            Hashtable<DecodeHintType, Any>(2)
        var decodeFormats = Vector<BarcodeFormat>()
        // The vector was just created empty, so QR_CODE is always the only allowed format.
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = Vector<BarcodeFormat>()
            decodeFormats.add(BarcodeFormat.QR_CODE) // DecodeFormatManager.QR_CODE_FORMATS is package-private in zxing-android-embedded 4
        }
        hints?.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats)
        hints?.put(DecodeHintType.CHARACTER_SET, "UTF-8")
        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        // Pixels are read row by row with a stride of width, the layout RGBLuminanceSource
        // expects.
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val source = RGBLuminanceSource(width, height, pixels)
        val binaryBitmap = BinaryBitmap(GlobalHistogramBinarizer(source))
        var reader: QRCodeReader? = QRCodeReader()
        return reader!!.decode(binaryBitmap, hints)
    }


    fun exitApp(context: Context) {
    }
}
