/*
 * Downloads one URL into a local file, resuming from a given byte offset. The constructor builds
 * an OkHttp client whose network interceptor wraps each response body so that reading it reports
 * progress. download() then sends an asynchronous ranged request, and save() streams the body into
 * the file at that offset. This code calls the download listener only on failure; completion shows
 * through the progress listener's done flag.
 */
package com.android.looedu.homework_lib.netBase;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 带进度的文件下载：从startsPoint处续传，写入destination，进度通过ProgressResponseBody.ProgressListener回调。
 * 回调都在OkHttp的下载线程中执行。
 */
public class ProgressDownloader {

    private final Map<String, String> headers;
    private final String url;
    private final File destination;
    private final ProgressResponseBody.ProgressListener progressListener;
    private final OkHttpClient client;

    public ProgressDownloader(Map<String, String> headers, String url, File destination,
                              ProgressResponseBody.ProgressListener progressListener) {
        this.headers = headers;
        this.url = url;
        this.destination = destination;
        this.progressListener = progressListener;
        this.client = getProgressClient();
    }

    private OkHttpClient getProgressClient() {
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // Wrapping the body here runs the ProgressResponseBody constructor, and with it
                // onPreExecute, as soon as the response arrives, before save starts reading.
                Response originalResponse = chain.proceed(chain.request());
                return originalResponse.newBuilder()
                        .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                        .build();
            }
        };
        return new OkHttpClient.Builder()
                .addNetworkInterceptor(interceptor)
                .build();
    }

    /**
     * @param startsPoint 从第几个字节开始下载
     */
    public void download(final long startsPoint, final ProgressDownloadListener downloadListener) {
        Request.Builder builder = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        // This header is set after the custom headers, so it overrides any range given there. For
        // startsPoint 1000 the value is "bytes=1000-", which asks for everything from that byte to
        // the end.
        builder.header("RANGE", "bytes=" + startsPoint + "-");
        Call call = client.newCall(builder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (downloadListener != null) {
                    downloadListener.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A non-2xx code is turned into an IOException so that it reaches the same
                    // onFailure path as network errors.
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected code " + response.code());
                    }
                    save(response, startsPoint);
                } catch (IOException e) {
                    if (downloadListener != null) {
                        downloadListener.onFailure(e);
                    }
                }
            }
        });
    }

    private void save(Response response, long startsPoint) throws IOException {
        ResponseBody body = response.body();
        InputStream in = body.byteStream();
        // Mode "rw" creates the file if it is missing and keeps its existing bytes, so the content
        // before startsPoint stays in place.
        RandomAccessFile randomAccessFile = new RandomAccessFile(destination, "rw");
        try {
            randomAccessFile.seek(startsPoint);
            byte[] buffer = new byte[1024 * 8];
            int len;
            // Each read pulls data through the progress-counting source, so progress updates
            // happen inside this loop. The last update has done=true, sent when read returns -1.
            while ((len = in.read(buffer)) != -1) {
                randomAccessFile.write(buffer, 0, len);
            }
        } finally {
            // The stream and file are closed in finally so that a read or write error still
            // releases both.
            in.close();
            randomAccessFile.close();
        }
    }
}
