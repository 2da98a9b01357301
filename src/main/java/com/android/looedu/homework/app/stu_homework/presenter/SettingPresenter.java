/*
 * Lets a user edit their sign, email and avatar and save them to the server. Camera and gallery
 * picks both land in one cache file, mCameraPicFile, which UCrop crops square in place;
 * doActivityResult then shows that file and stores its path in App.userModel. updateUserInfo
 * either uploads a header through the file server first and sends the returned URL, or sends the
 * profile directly, in both cases with the cached image as a base64 data URI. On success the cache
 * file is deleted and reLogin refreshes App.userModel from stored credentials. The view is cast to
 * Activity for toasts, dialogs and activity results, so it must be one.
 */
package com.android.looedu.homework.app.stu_homework.presenter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.model.UserInfoJson;
import com.android.looedu.homework.app.stu_homework.netService.FileServerService;
import com.android.looedu.homework.app.stu_homework.netService.SettingService;
import com.android.looedu.homework.app.stu_homework.netService.StuLoginService;
import com.android.looedu.homework.app.stu_homework.view.SettingViewInterface;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.base.BasePresenter;
import com.android.looedu.homework_lib.netBase.EditResult;
import com.android.looedu.homework_lib.netBase.OperateResult;
import com.android.looedu.homework_lib.netBase.WCCallBack;
import com.android.looedu.homework_lib.util.FileUtil;
import com.android.looedu.homework_lib.util.ImageBase64Utils;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.SharedPreferencesUtil;
import com.android.looedu.homework_lib.widget.BottomSelectDialog;
import com.igexin.sdk.PushManager;
import com.yalantis.ucrop.UCrop;
import com.yanzhenjie.album.Album;

import java.io.File;
import java.io.IOException;
import java.util.List;

import rx.Subscriber;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class SettingPresenter extends BasePresenter{

    private String TAG = "SettingPresenter";

    private SettingViewInterface view;

    public SettingPresenter(SettingViewInterface view) {
        this.view = view;
    }

    /**
     * The working avatar image, always rebuilt as cache dir + "header.jpg". gotoCamera,
     * choicePhoto and the gallery result reassign it; crop, upload, compression and cleanup read
     * it.
     */
    private File mCameraPicFile;
    /**
     * Request codes for startActivityForResult and Album, matched again in doActivityResult. Crop
     * results come back under UCrop.REQUEST_CROP instead.
     */
    private int OPEN_CAMERA = 1011;
    private int PICTURE_CROP = 1012;
    private int OPEN_SELECT_IMAGE = 1013;

    /**
     * 更新个人信息
     */
    public void updateUserInfo(){

        String header = view.getHeader();
        final String sign = view.getSign();
        final String email = view.getEmail();

        // A null email returns before the progress dialog is shown, so nothing needs dismissing.
        // An empty email still proceeds.
        if(email == null)return;

        final UserInfoJson user = App.userModel;

        // With no logged-in user model, the call also stops silently before any dialog or request.
        if(user == null)return;

        view.showDialog();

        // A non-empty header from the view chooses the two-step file-server path. Otherwise the
        // profile is sent with headBase64, which is "" when no avatar file is present.
        if(!TextUtils.isEmpty(header)){

            addSubscription(FileServerService.getInstance().updateUserHeader(header,getUpdateHeaderSubscriber(sign,email)));

        }else {

            String headBase64 = getHeaderBase64();

            addSubscription(SettingService.getInstance().updateUserInfoByRx(user.getToken(), user.getUserId(), sign, email, headBase64, "header_" + user.getUserId(), getUpdateSubscriber()));
        }
    }

    /**
     * 文件服务器上传头像后获取URL
     */
    private Subscriber<EditResult> getUpdateHeaderSubscriber(final String sign, final String email){
        return new Subscriber<EditResult>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG,"getUpdateHeaderSubscriber onCompleted");
            }

            @Override
            public void onError(Throwable e) {

                Logger.i(TAG,"getUpdateHeaderSubscriber onError -- MSG:"+e.getStackTrace());

                e.printStackTrace();

                view.dismissDialog();
            }

            @Override
            public void onNext(EditResult editResult) {

                // Only a non-null result whose title equals SUCCESS, ignoring case, continues; its
                // result data is cast to String as the uploaded URL. The dialog stays open on that
                // path because getUpdateSubscriber dismisses it later. Every other branch toasts
                // and dismisses the dialog itself.
                if(editResult != null){

                    String title = editResult.getTitle();

                    if(!TextUtils.isEmpty(title)){

                        title = title.toUpperCase();

                        if("SUCCESS".equals(title)){
                            String resultUrl= (String) editResult.getResultData();

                            // Reads App.userModel afresh rather than the user captured in
                            // updateUserInfo, and re-encodes the cached file with getHeaderBase64.
                            addSubscription(SettingService.getInstance().updateUserInfoByFileServer(App.userModel.getToken(), App.userModel.getUserId(), sign, email,getHeaderBase64(),"header_"+App.userModel.getUserId()  ,resultUrl,getUpdateSubscriber()));
                        }else {
                            Toast.makeText((Activity) view, editResult.getResult(), Toast.LENGTH_SHORT).show();

                            view.dismissDialog();
                        }
                    }else {
                        Toast.makeText((Activity) view, "上传头像失败，请稍后再试！", Toast.LENGTH_SHORT).show();

                        view.dismissDialog();
                    }
                }else {
                    Toast.makeText((Activity) view, "上传头像失败，请稍后再试！", Toast.LENGTH_SHORT).show();

                    view.dismissDialog();
                }

            }
        };
    }

    /**
     * 修改个人信息
     */
    private Subscriber<OperateResult> getUpdateSubscriber(){
        // Both onCompleted and onError dismiss the dialog, so onNext only reports the outcome to
        // the view.
        return new Subscriber<OperateResult>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG,"onCompleted");
                view.dismissDialog();
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG,"onError Msg---"+e.getStackTrace());
                view.dismissDialog();
            }

            @Override
            public void onNext(OperateResult operateResult) {
                Logger.i(TAG,"onNext operateResult---"+operateResult.isOperateSuccess());
                if(operateResult.isOperateSuccess()){

                    // Deleting the cached avatar after a save means a later save without a new
                    // pick sends "" as the image.
                    if(mCameraPicFile != null && mCameraPicFile.exists() && mCameraPicFile.isFile()){

                        mCameraPicFile.delete();
                    }

                    // reLogin runs asynchronously, so upDateSuccess fires before App.userModel is
                    // refreshed.
                    reLogin();
                    view.upDateSuccess();
                }else {
                    view.upDateFalid(operateResult.getReason());
                }
            }
        };
    }

    /**
     * 更换头像
     */
    public void changeHeader(){

        // The top button opens the camera and the bottom button opens the gallery picker.
        new BottomSelectDialog((Activity) view){

            @Override
            public void onTopButtonClick() {
                gotoCamera();
            }

            @Override
            public void onBottomButtonClick() {
                choicePhoto();
            }
        }.show();
    }

    /**
     * 获取头像图片数据
     */
    public String getHeaderBase64(){
        String headBase64 = "";

        // A missing, non-regular or zero-length file leaves the result as "", so callers can
        // always pass it on.
        if(mCameraPicFile != null && mCameraPicFile.exists() && mCameraPicFile.isFile() && mCameraPicFile.length()>0){

            Bitmap bitmap = BitmapFactory.decodeFile(mCameraPicFile.getAbsolutePath());

            headBase64 = ImageBase64Utils.bitmapToBase64(bitmap);

            // The bitmap is recycled right after encoding, because only the base64 string is kept.
            bitmap.recycle();

            // The image type is the text after the last dot, e.g. "header.jpg" gives "jpg" and
            // then "data:image/jpg;base64,…". With no dot, lastIndexOf returns -1, so the whole
            // name is used.
            String type = mCameraPicFile.getName().substring(mCameraPicFile.getName().lastIndexOf(".")+1);

            Logger.i(TAG,"HeaderBase64---"+headBase64);

            headBase64 = "data:image/"+type+";base64,"+headBase64;

        }
        return headBase64;
    }

    /**
     * 拍照
     */
    public void gotoCamera() {
        try{
            // Removes any earlier capture so the camera writes into a fresh file at the same path.
            if(mCameraPicFile != null && mCameraPicFile.exists()){
                mCameraPicFile.delete();
            }
            mCameraPicFile = null;
            mCameraPicFile = new File(BaseContents.getCacheDir()+"header.jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            if(App.getInstance().getCurrentApiVersion() < Build.VERSION_CODES.N){
                Uri photoUri = Uri.fromFile(mCameraPicFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                ((Activity) view).startActivityForResult(intent, OPEN_CAMERA);
            }else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, mCameraPicFile.getAbsolutePath());
                String packageName = ((Activity) view).getPackageName();
                Uri uri= FileProvider.getUriForFile((Activity) view, "com.android.looedu.homework.app.fileprovider."+packageName,mCameraPicFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                ((Activity) view).startActivityForResult(intent, OPEN_CAMERA);
            }

        }catch (Exception e){
            // Any failure here is only printed; no camera opens and mCameraPicFile may already
            // point at the new path.
            e.printStackTrace();
        }

    }

    /**
     * 选择头像
     */
    private void choicePhoto(){
        // Clears a stale cached image up front. The gallery result handler later recreates the
        // file by copying the chosen photo.
        mCameraPicFile = new File(BaseContents.getCacheDir() + "header.jpg");
        if (mCameraPicFile.exists()) {
            mCameraPicFile.delete();
        }

        // Single-selection picker with three columns, no in-picker camera and the app's green
        // bars; the result returns under OPEN_SELECT_IMAGE.
        Album.album((Activity) view)
                .requestCode(OPEN_SELECT_IMAGE)
                .toolBarColor(0xFF2EB880)
                .statusBarColor(0xFF2EB880)
                .navigationBarColor(0xFF2EB880)
                .title("选择头像")
                .selectCount(1)
                .columnCount(3)
                .camera(false)
                .start();
    }

    /**
     * The hosting Activity must forward its onActivityResult here, since every request in this
     * class is started on that Activity.
     */
    public void doActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == OPEN_CAMERA) {

                Uri sourceUri = Uri.fromFile(mCameraPicFile);

                // 剪裁图片
                UCrop.Options options = new UCrop.Options();
                options.setFreeStyleCropEnabled(true);
                options.setToolbarColor(0xFF2EB880);
                options.setStatusBarColor(0xFF2EB880);
                options.withAspectRatio(1, 1);
                options.setFreeStyleCropEnabled(false);
                options.setHideBottomControls(true);// 设置是否显示底部控件
                options.setCompressionQuality(50);// 压缩质量

                // Source and destination are the same Uri, so the cropped square image overwrites
                // the cache file.
                UCrop.of(sourceUri, sourceUri)
                        .withOptions(options)
                        .start((Activity) view);

            } else if (requestCode == OPEN_SELECT_IMAGE) {

                List<String> photoPath = Album.parseResult(data);
                // An empty or null selection ends handling without touching the cache file.
                if (photoPath == null || photoPath.size() <= 0) return;

                Logger.i(TAG,"photoPath---"+photoPath.get(0));

                if(mCameraPicFile != null && mCameraPicFile.exists()){
                    mCameraPicFile.delete();
                }
                mCameraPicFile = null;
                mCameraPicFile = new File(BaseContents.getCacheDir()+"header.jpg");
                // The picked photo is copied into the cache file first, so cropping in place
                // overwrites the copy and not the user's original.
                File tempFile = new File(photoPath.get(0));

                try {
                    FileUtil.copyFile(tempFile, mCameraPicFile);

                    Uri sourceUri = Uri.fromFile(mCameraPicFile);

                    // 剪裁图片
                    UCrop.Options options = new UCrop.Options();
                    options.setFreeStyleCropEnabled(true);
                    options.setToolbarColor(0xFF2EB880);
                    options.setStatusBarColor(0xFF2EB880);
                    options.withAspectRatio(1, 1);
                    options.setFreeStyleCropEnabled(false);
                    options.setHideBottomControls(true);// 设置是否显示底部控件
                    options.setCompressionQuality(50);// 压缩质量

                    UCrop.of(sourceUri, sourceUri)
                            .withOptions(options)
                            .start((Activity) view);

                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == UCrop.REQUEST_CROP) {

                // After a successful crop, the local file path is shown and written into
                // App.userModel as the head URL.
                view.showHeader(mCameraPicFile.getAbsolutePath());
                App.userModel.setHeadUrl(mCameraPicFile.getAbsolutePath());
            }
        }else {
            // On non-OK results, camera and gallery cancels do nothing, while a crop result starts
            // Luban compression of the cache file.
            if (requestCode == OPEN_CAMERA) {
            } else if (requestCode == OPEN_SELECT_IMAGE) {
            } else if (requestCode == UCrop.REQUEST_CROP) {

                // 压缩图片
                Luban.get((Activity) view).load(mCameraPicFile).putGear(Luban.THIRD_GEAR).setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                        Logger.i("Setting--- Luban Compress"," onStart");
                    }

                    @Override
                    public void onSuccess(File file) {

                        Logger.i("Setting--- Luban Compress"," onSuccess");

                        try {
                            // If Luban wrote its output outside the cache dir, that output is
                            // copied over mCameraPicFile and then deleted; otherwise it is left
                            // where it is.
                            if(!file.getAbsolutePath().contains(BaseContents.getCacheDir())){
                                FileUtil.copyFile(file,mCameraPicFile);
                                file.delete();
                            }

                        } catch (IOException e) {
                            Logger.i("Exampaper---doActivityResult"," | copyFileError---"+e.getStackTrace());
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                        Logger.i("Setting--- Luban Compress"," onError");
                    }
                }).launch();

            }
        }
    }


    /**
     * 修改信息后重新登录
     */
    public void reLogin(){
        // Logs in again with the userName and userPassword stored in shared preferences (both
        // default to "") plus the push client id, to fetch the updated user.
        SharedPreferencesUtil spUtil = new SharedPreferencesUtil((Activity) view);
        String userName = spUtil.getStringValue("userName", "");
        String passWord = spUtil.getStringValue("userPassword", "");
        String clientId = PushManager.getInstance().getClientid((Activity) view);
        addSubscription(StuLoginService.getInstance().slapLogin(userName, passWord, clientId, "", "", getLoginSubscriber()));
    }

    private Subscriber<UserInfoJson> getLoginSubscriber(){
        return new Subscriber<UserInfoJson>() {
            @Override
            public void onCompleted() {
                Logger.i(TAG,"reLogin onCompleted");
            }

            @Override
            public void onError(Throwable e) {
                Logger.i(TAG,"reLogin onError,Msg---"+e.getStackTrace());
                e.printStackTrace();
            }

            @Override
            public void onNext(UserInfoJson userInfoJson) {

                // App.userModel is replaced only by a non-null result; errors are just logged, so
                // the old model stays in place.
                if(userInfoJson != null){
                    App.userModel = userInfoJson;
                }
            }
        };
    }

    private WCCallBack<String> callBack = new WCCallBack<String>() {
        @Override
        public void onSuccess(String result) {
            Logger.i(TAG,"请求结果："+result);
            view.dismissDialog();
        }

        @Override
        public void onFailed(int code, Throwable t) {
            Logger.i(TAG,"请求失败：code--"+code+", error--"+t.getStackTrace());
            view.dismissDialog();
        }

        @Override
        public boolean isRetry() {
            return false;
        }
    };
}
