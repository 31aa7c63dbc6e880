// Stand-in for RxFFmpeg's subscriber (not served by any registry): the members CompressUtil uses.
package io.microshow.rxffmpeg;

public abstract class RxFFmpegSubscriber implements RxFFmpegInvoke.IFFmpegListener {
}
