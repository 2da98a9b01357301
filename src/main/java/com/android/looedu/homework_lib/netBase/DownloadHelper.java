/*
 * Downloads a file from any URL and saves it to disk, then reports success as a Boolean to an Rx
 * subscriber. A single lazily created instance builds the download service through ServiceBuilder
 * once. downloadWithUrl sends the GET and turns the response body into a disk write on an IO
 * thread. It then delivers true or false on the Android main thread.
 */
package com.android.looedu.homework_lib.netBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Url;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class DownloadHelper {

    /**
     * Created on the first getInstance call. The lock and the second null check stop two threads
     * from each building one.
     */
    private static DownloadHelper instance;
    /**
     * Built once by the constructor and reused for every download.
     */
    private DownloadServiceInterface mDownloadService;

    private DownloadHelper() {
        mDownloadService = ServiceBuilder.getInstance().build(DownloadServiceInterface.class);
    }

    public static DownloadHelper getInstance() {
        if (instance == null) {
            synchronized (DownloadHelper.class) {
                if (instance == null) {
                    instance = new DownloadHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Sends "android" as the from header and the caller's token as the token header. The body is
     * written inside map, so the disk work runs on the io scheduler set by subscribeOn. observeOn
     * then hands the result to subscriber on the main thread. A failed request, such as a non-2xx
     * status, reaches subscriber.onError, not onNext(false). The returned Subscription lets the
     * caller unsubscribe.
     */
    public Subscription downloadWithUrl(String downloadUrl, String token, final File resultFile, Subscriber<Boolean> subscriber) {
        return mDownloadService.downloadFileWithDynamicUrlSync("android", token, downloadUrl)
                .map(new Func1<ResponseBody, Boolean>() {
                    @Override
                    public Boolean call(ResponseBody responseBody) {
                        // A write failure comes back as false rather than an exception, so disk
                        // errors arrive through onNext(false).
                        return writeResponseBodyToDisk(responseBody, resultFile);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(subscriber);
    }

    /**
     * Streams the body to downloadFile in 1024-byte chunks, overwriting any existing file. The bytes
     * go to downloadFile.part, which takes downloadFile's name only once complete, so a download cut
     * off never stands under that name. Returns false on any IOException, including one thrown while
     * closing the streams.
     */
    private boolean writeResponseBodyToDisk(ResponseBody body, File downloadFile) {
        try {
            byte[] fileReader = new byte[1024];

            long fileSize = body.contentLength();
            long fileSizeDownloaded = 0;

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                inputStream = body.byteStream();
                // The .part file is built from the target's own path, so it sits in the same
                // directory and the final rename stays within that directory.
                File partFile = new File(downloadFile.getPath() + ".part");
                outputStream = new FileOutputStream(partFile);

                while (true) {
                    int read = inputStream.read(fileReader);

                    // read returns -1 only at end of stream. A short read just writes fewer bytes
                    // on that pass.
                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;
                }

                outputStream.flush();
                // The stream is closed before the rename so every byte is already in the .part
                // file. renameTo's boolean becomes the result, so a failed rename also yields
                // false.
                outputStream.close();
                return partFile.renameTo(downloadFile);
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    public interface DownloadServiceInterface {
        @GET
        Observable<ResponseBody> downloadFileWithDynamicUrlSync(
                @Header("from") String from,
                @Header("token") String token,
                @Url String fileUrl);
    }
}
