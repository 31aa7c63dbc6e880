// Stand-in for Luban's listener (not served by any registry): the members IMCompressTask and
// CompressUtil call.
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
