// Stand-in for RxFFmpeg (not served by any registry; ffmpeg itself is not rebuilt): the members
// IMCompressTask and CompressUtil call. runCommand does not re-encode: it hands the input file
// (after -i) on unchanged, copied to the output path (the last argument).
package io.microshow.rxffmpeg;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

public class RxFFmpegInvoke {

    public interface IFFmpegListener {
        void onFinish();

        void onProgress(int progress, long progressTime);

        void onCancel();

        void onError(String message);
    }

    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
    }

    /**
     * No media probing here: returns null.
     */
    public String getMediaInfo(String path) {
        return null;
    }

    public void runCommand(String[] command, IFFmpegListener listener) {
        int in = Arrays.asList(command).indexOf("-i");
        try {
            if (in < 0 || in + 1 >= command.length) throw new IOException("no input file");
            Files.copy(new File(command[in + 1]).toPath(), new File(command[command.length - 1]).toPath(),
                    StandardCopyOption.REPLACE_EXISTING);
            listener.onProgress(100, 0);
            listener.onFinish();
        } catch (IOException e) {
            listener.onError(e.getMessage());
        }
    }

    /**
     * runCommand works synchronously, so there is nothing left to stop.
     */
    public void exit() {
    }
}
