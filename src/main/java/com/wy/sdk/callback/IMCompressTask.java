/*
 * Prepares a local image or video for upload by enforcing size limits in megabytes and shrinking
 * large files. It falls back to the original file whenever compression makes it larger. image()
 * passes GIFs and small files through and compresses the rest with Luban. video() runs an ffmpeg
 * transcode through RxFFmpeg into the movies directory. Both require their target directory to
 * exist, and stop() asks RxFFmpeg to exit the running command.
 */
package com.wy.sdk.callback;

import com.calravio.core.CoreConstants;
import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.wy.sdk.IMManager;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import top.zibin.luban.Luban;

public class IMCompressTask {

    private String filePath;

    public IMCompressTask(String filePath) {
        this.filePath = filePath;
    }

    public File image() throws Exception {

        double size = getFileSize(filePath);

        boolean gif = filePath.toLowerCase().endsWith(".gif");

        if (filePath.length() == 0) {
            throw new IllegalArgumentException("file is null");
        }

        // GIFs are sent uncompressed, so they have a lower 10 MB cap than the 200 MB cap for other
        // images.
        if (gif && size > 10) {
            throw new IllegalArgumentException("文件超过10M，上传失败");
        }

        if (size > 200) {
            throw new IllegalArgumentException("文件超过200M，上传失败");
        }

        if (!FileUtils.isFileExists(CoreConstants.DIRECTORY_IMAGE)) {
            throw new IllegalArgumentException("file directory not exists: " + CoreConstants.DIRECTORY_IMAGE);
        }

        if (gif) {
            return new File(filePath);
        }

        // Files of at most 0.5 MB are not compressed, e.g. a 0.48 MB photo is returned unchanged.
        if (size <= 0.5) {
            return new File(filePath);
        }

        File file = Luban.with(IMManager.getInstance().getContext())
                .ignoreBy(100)
                .setTargetDir(CoreConstants.DIRECTORY_IMAGE)
                .load(filePath)
                .get(filePath);

        // If Luban's output is larger than the input, the output is deleted and the original is
        // used instead.
        double java = getFileSize(file.getAbsolutePath());
        if (java > size) {
            FileUtils.delete(file);
            return new File(filePath);
        }

        return file;
    }

    public File video() {

        double size = getFileSize(filePath);

        if (filePath.length() == 0) {
            throw new IllegalArgumentException("file is null");
        }

        if (size > 500) {
            throw new IllegalArgumentException("文件超过500M，上传失败");
        }

        if (!FileUtils.isFileExists(CoreConstants.DIRECTORY_MOVIES)) {
            throw new IllegalArgumentException("file directory not exists: " + CoreConstants.DIRECTORY_MOVIES);
        }

        // Videos of 10 MB or less skip the transcode entirely.
        if (size <= 10) {
            return new File(filePath);
        }

        // Keeps the source name after the last slash, e.g. /x/clip.mp4 becomes <movies
        // dir>/compressor_<millis>_clip.mp4, so repeated sends of one file do not collide.
        String compressFile = CoreConstants.DIRECTORY_MOVIES + File.separator + "compressor_" + System.currentTimeMillis() + "_" + filePath.substring(filePath.lastIndexOf("/") + 1);//压缩文件路径

        // Transcodes to H.264 video and 128 kbit/s AAC audio, scaled to 720 pixels wide with an
        // even height, and moves the index to the front for progressive playback.
        String command = "ffmpeg -y -i " + filePath + " -y -c:v libx264 -c:a aac -vf scale=720:-2 -preset ultrafast -crf 28 -b:a 128k -movflags faststart " + compressFile;

        RxFFmpegInvoke.getInstance().getMediaInfo(filePath);

        RxFFmpegInvoke.getInstance().runCommand(command.split(" "), new RxFFmpegInvoke.IFFmpegListener() {
            @Override
            public void onFinish() {
                LogUtils.e("IMCompressTask", "video onFinish:");
            }

            @Override
            public void onProgress(int progress, long progressTime) {
                LogUtils.e("IMCompressTask", "video onProgress:" + progress);
            }

            @Override
            public void onCancel() {
                LogUtils.e("IMCompressTask", "video onCancel:");
            }

            @Override
            public void onError(String message) {
                LogUtils.e("IMCompressTask", "video onError:" + message);
            }
        });

        // The transcoded file is used only when it is not larger than the source.
        double java = getFileSize(compressFile);
        if (java > size) {
            return new File(filePath);
        }

        return new File(compressFile);
    }

    private static double getFileSize(String data) {
        // Converts the byte length to megabytes of 1048576 bytes, then rounds through a US-locale
        // two-decimal format so the dot separator parses back, e.g. 1572864 bytes gives 1.5.
        double size = ConvertUtils.byte2MemorySize(FileUtils.getLength(data), 1048576);
        DecimalFormat df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        return Double.valueOf(df.format(size));
    }

    public void stop() {
        RxFFmpegInvoke.getInstance().exit();
    }
}
