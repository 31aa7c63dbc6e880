/*
 * Checks a chosen image or video against size limits before it is sent, then either returns it as
 * is or compresses it into the app's media directories. Images are compressed with Luban and
 * videos by running an ffmpeg command through RxFFmpeg. Results reach the caller only through
 * CompressListener, and the original file is returned whenever the compressed output ends up
 * larger. Sizes are compared in megabytes rounded to two decimals.
 */
package com.wy.imui.utils;

import com.calravio.core.CoreConstants;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.wy.imui.IMUIManager;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CompressUtil {

    public static void image(String filePath, CompressListener listener) {
        double fileSize = getFileSize(filePath);
        // Lower-casing makes the check match ".GIF" too.
        boolean is_gif = filePath.toLowerCase().endsWith(".gif");
        if (filePath.length() == 0) {
            listener.onError("file is null");
            return;
        }
        // Example: a 12.5 MB gif is rejected here, while a 12.5 MB jpg goes on to the 200 MB
        // check.
        if (is_gif && fileSize > 10) {
            listener.onError("文件超过10M，上传失败");
            return;
        }
        if (fileSize > 200) {
            listener.onError("文件超过200M，上传失败");
            return;
        }
        //检查存储目录是否存在
        if (!FileUtils.isFileExists(CoreConstants.DIRECTORY_IMAGE)) {
            listener.onError("file directory not exists: " + CoreConstants.DIRECTORY_IMAGE);
            return;
        }
        if (is_gif) {
            listener.onSuccess(new File(filePath));
            return;
        }
        // 0.5 MB here is 524,288 bytes, since sizes are divided by 1,048,576.
        if (fileSize <= 0.5) {  //如果图片本身小于500kb,直接返回
            listener.onSuccess(new File(filePath));
            return;
        }
        // Luban writes its output to the image directory. ignoreBy(100) tells it to leave files
        // under 100 KB uncompressed.
        Luban.with(IMUIManager.getInstance().getApp()).load(filePath).ignoreBy(100).setTargetDir(CoreConstants.DIRECTORY_IMAGE).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        listener.onStart();
                    }

                    @Override
                    public void onSuccess(File file) {
                        double mSize = getFileSize(file.getAbsolutePath());
                        listener.onProgress(100);
                        // A larger result is deleted and the original is returned instead, so the
                        // listener gets one onSuccess either way. Sizes that round to the same
                        // value count as not larger.
                        if (mSize > fileSize) {
                            FileUtils.delete(file);
                            listener.onSuccess(new File(filePath));
                        } else {
                            listener.onSuccess(file);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e.getMessage());
                    }
                }).
                launch();
    }

    public static void video(String filePath, CompressListener listener) {
        double fileSize = getFileSize(filePath);
        if (filePath.length() == 0) {
            listener.onError("file is null");
            return;
        }
        if (fileSize > 500) {
            listener.onError("文件超过500M，上传失败");
            return;
        }
        //检查存储目录是否存在
        if (!FileUtils.isFileExists(CoreConstants.DIRECTORY_MOVIES)) {
            listener.onError("file directory not exists: " + CoreConstants.DIRECTORY_MOVIES);
            return;
        }
        if (fileSize <= 10) {  //如果小于10M,直接返回
            listener.onSuccess(new File(filePath));
            return;
        }
        // Example: source /sdcard/a b.mp4 at time 123 gives DIRECTORY_MOVIES/compressor_123_a
        // b.mp4.
        String savePath = CoreConstants.DIRECTORY_MOVIES + File.separator + "compressor_" + System.currentTimeMillis() + "_" + filePath.substring(filePath.lastIndexOf("/") + 1);
        // 文件路径作为独立参数传入，避免路径中的空格被拆分
        List<String> commandList = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-i", filePath));
        // The options are split on single spaces, so each option must stay a single token.
        // scale=720:-2 sets the width to 720 and keeps the aspect ratio with an even height.
        // faststart moves the index to the front of the file.
        commandList.addAll(Arrays.asList("-y -c:v libx264 -c:a aac -vf scale=720:-2 -preset ultrafast -crf 28 -b:a 128k -movflags faststart".split(" ")));
        commandList.add(savePath);
        String[] commandLine = commandList.toArray(new String[0]);
        // onStart fires before ffmpeg runs, whereas for images Luban triggers it.
        listener.onStart();
        RxFFmpegInvoke.getInstance().setDebug(false);
        RxFFmpegInvoke.getInstance().runCommand(commandLine, new RxFFmpegSubscriber() {
            @Override
            public void onFinish() {
                listener.onProgress(100);
                if (getFileSize(savePath) > fileSize) {
                    listener.onSuccess(new File(filePath));
                } else {
                    listener.onSuccess(new File(savePath));
                }
            }

            @Override
            public void onProgress(int progress, long progressTime) {
                listener.onProgress(progress);
            }

            // The caller sees a cancellation as an ordinary error.
            @Override
            public void onCancel() {
                listener.onError("compressor cancel");
            }

            @Override
            public void onError(String message) {
                listener.onError(message);
            }
        });

    }

    /**
     * 获取指定文件的大小
     * 返回值单位：MB
     */
    private static double getFileSize(String filePath) {
        // The byte count is converted to MB and formatted with "#.00". Locale.US keeps the decimal
        // point as "." so Double.valueOf can parse it on any device. Example: 1,572,864 bytes
        // gives 1.5, then "1.50", then 1.5.
        long len = FileUtils.getLength(filePath);
        double newLen = ConvertUtils.byte2MemorySize(len, 1048576);
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf(df.format(newLen));
    }


    /**
     * On early returns only onSuccess or onError is called, without onStart. Otherwise the order
     * is onStart, then onProgress, then onSuccess or onError.
     */
    public interface CompressListener {

        void onStart();

        void onProgress(int progress);

        void onSuccess(File file);

        void onError(String error);
    }

}
