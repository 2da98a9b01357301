/*
 * Wraps an OkHttp response body so that every read through its source adds to a running byte count
 * and reports that count to the listener.
 */
package com.android.looedu.homework_lib.netBase;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 包装下载的响应体，读取时报告已读取的字节数
 */
public class ProgressResponseBody extends ResponseBody {

    public interface ProgressListener {
        /**
         * 开始读取前回调，contentLength为内容总长度（未知时为-1）
         */
        void onPreExecute(long contentLength);

        /**
         * @param totalBytes 已读取的字节数
         * @param done       是否读取完成
         */
        void update(long totalBytes, boolean done);
    }

    private final ResponseBody responseBody;
    private final ProgressListener progressListener;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
        if (progressListener != null) {
            // This is called from the constructor, so the listener gets the length when the body
            // is wrapped, not when reading starts. For a ranged request, the length is that of the
            // remaining part only.
            progressListener.onPreExecute(contentLength());
        }
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The source is created once and reused, so repeated source() calls share one counter
        // instead of restarting at zero.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            long totalBytes = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // At end of stream read returns -1, which must not be added to the count. For
                // example, reads of 8192 and 3000 bytes followed by -1 give the updates
                // (8192,false), (11192,false) and (11192,true).
                totalBytes += bytesRead != -1 ? bytesRead : 0;
                if (progressListener != null) {
                    progressListener.update(totalBytes, bytesRead == -1);
                }
                return bytesRead;
            }
        };
    }
}
