/*
 * Stand-in for Luban's top.zibin.luban.OnCompressListener (Luban, an image compressor, is not served by any
 * registry): the callbacks of one Luban compression. onStart comes on the caller's thread, onSuccess and
 * onError on the main thread.
 */
package top.zibin.luban;

import java.io.File;

public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
