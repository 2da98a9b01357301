/*
 * Uploads an error message and an attached file part to the server, fire and forget. A single
 * lazily created instance holds the ErrorUploadInterface implementation built by ServiceBuilder.
 * uploadErrorMsg runs the request on an IO thread and ignores the reply. It only prints the stack
 * trace when the request fails.
 */
package com.android.looedu.homework_lib.netBase;

import okhttp3.MultipartBody;

import retrofit2.Response;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class ErrorUploadService {

    private static ErrorUploadService instance;
    private ErrorUploadInterface errorUploadInterface;

    private ErrorUploadService() {
        errorUploadInterface = ServiceBuilder.getInstance().build(ErrorUploadInterface.class);
    }

    public static ErrorUploadService getInstance() {
        if (instance == null) {
            synchronized (ErrorUploadService.class) {
                if (instance == null) {
                    instance = new ErrorUploadService();
                }
            }
        }
        return instance;
    }

    /**
     * Returns at once and gives the caller no result or error. Subscribing and observing both use
     * io, so the callbacks never run on the main thread.
     */
    public void uploadErrorMsg(String token, MultipartBody.Part file, String msg) {
        errorUploadInterface.uploadErrorMsg(token, file, msg).subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(new Subscriber<Response<EditListResult<String>>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Response<EditListResult<String>> editListResultResponse) {

                    }
                });
    }


    /**
     * A multipart POST with the given file part and a text part named errorMsg, with the token as
     * a header. Because the result is wrapped in Response, an HTTP error status still arrives
     * through onNext, which ignores it. Only transport failures reach onError.
     */
    public interface ErrorUploadInterface {
        @Multipart
        @POST("/server/uploadErrorMsg")
        Observable<Response<EditListResult<String>>> uploadErrorMsg(
                @Header("token") String token,
                @Part MultipartBody.Part filePrt,
                @Part("errorMsg") String errorMsg);
    }
}
