/*
 * Lists a notification's attachments and opens or downloads one when its row is tapped. The
 * constructor fixes the folder name from notificationId and builds a table from upper-case file
 * extensions to icons. getView picks each row's icon from the name's extension and wires a click
 * handler. The handler builds the local path under BaseContents.notificationDir and refuses names
 * that resolve outside it. It opens an existing non-empty file; otherwise it downloads the file
 * with the user's token through a subscriber that shows and hides the loading dialog and opens the
 * file on success.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.utils.LoadingDialog;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.model.InformationAttachment;
import com.android.looedu.homework_lib.netBase.DownloadHelper;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.OpenFileUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class NotificationAttachmentAdapter extends StuBaseAdapter<InformationAttachment> {


    /**
     * Keys are upper-case extensions including the dot, such as ".PDF", to match the suffix
     * getView builds.
     */
    private Map<String,Integer> iconMap;
    private String TAG = "NotificationAttachmentAdapter";
    private LoadingDialog dialog;
    /**
     * This is the target file of the latest tap. The download subscriber opens whatever it holds
     * when the download reports success.
     */
    private File mFile;
    private String notificationId;

    public NotificationAttachmentAdapter(Context context, List<InformationAttachment> data, String notificationId) {
        super(context, data);

        // With no id, the current time in milliseconds names the folder, so this adapter's
        // downloads go to a folder of their own.
        if(TextUtils.isEmpty(notificationId)){
            this.notificationId = String.valueOf(System.currentTimeMillis());
        }else {
            this.notificationId = notificationId;
        }

        // One dialog serves the whole adapter, and the download subscriber shows and dismisses it.
        dialog = new LoadingDialog(context,null);

        iconMap = new HashMap<>();
        iconMap.put(".DOC",R.drawable.fujian_word);
        iconMap.put(".DOCX",R.drawable.fujian_word);
        iconMap.put(".XLS",R.drawable.fujian_excel);
        iconMap.put(".XLSX",R.drawable.fujian_excel);
        iconMap.put(".PPT",R.drawable.fujian_ppt);
        iconMap.put(".PPTX",R.drawable.fujian_ppt);
        iconMap.put(".JPG",R.drawable.fujian_tupian);
        iconMap.put(".PNG",R.drawable.fujian_tupian);
        iconMap.put(".BMP",R.drawable.fujian_tupian);
        iconMap.put(".PDF",R.drawable.fujian_pdf);
        iconMap.put(".MP4",R.drawable.fujian_movie);
        iconMap.put(".AVI",R.drawable.fujian_movie);
        iconMap.put(".WMA",R.drawable.fujian_movie);
        iconMap.put(".RMVB",R.drawable.fujian_movie);
        iconMap.put(".MP3",R.drawable.fujian_music);
        iconMap.put(".WMA",R.drawable.fujian_music);
        iconMap.put(".WAV",R.drawable.fujian_music);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        NotificationAttachmentViewHolder holder;

        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.notification_attachment_item,parent,false);
            holder = new NotificationAttachmentViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (NotificationAttachmentViewHolder) convertView.getTag();
        }

        InformationAttachment item = data.get(position);

        final String attachmentUrl = item.getAttachmentUrl();
        final String name = item.getAttachmentName();
        // The suffix starts at the last dot and is upper-cased, so "Report.v2.docx" gives ".DOCX"
        // and the Word icon. A name without a dot gives an empty suffix and the generic icon.
        int dotIndex = name.lastIndexOf(".");
        String suffix = dotIndex >= 0 ? name.substring(dotIndex,name.length()).toUpperCase() : "";
        Logger.i(TAG,"文件后缀："+suffix);
        if(iconMap.containsKey(suffix)){
            holder.mIvNotificationAttachmentIcon.setImageResource(iconMap.get(suffix));
        }else {
            holder.mIvNotificationAttachmentIcon.setImageResource(R.drawable.fujian_qita);
        }



        // Numbering is 1-based, so position 0 shows "1.".
        holder.mTvIndex.setText((position+1)+".");
        holder.mTvNotificationAttachmentName.setText(name);
        // A new listener is set on every bind and captures this row's url and name, so a recycled
        // row does not open the previous row's attachment.
        holder.mLlNotificationAttachmentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Logger.i(TAG,"下载附件："+name);

                String downLoadUrl = attachmentUrl ;
                // Only URLs starting with "http:" are used as given. Anything else, such as
                // "/upload/a.pdf", is appended to the base URL.
                if(!attachmentUrl.startsWith("http:")){
                    downLoadUrl = BaseContents.getBaseUrl()+attachmentUrl;
                }

                File notificationFolder = new File(BaseContents.notificationDir+"/"+notificationId);
                File attachmentFile = new File(BaseContents.notificationDir+"/"+notificationId+"/"+name);
                // The name comes from the data and may contain segments such as "../". If its
                // resolved path leaves notificationDir, the tap is only logged.
                if(!isInsideDir(new File(BaseContents.notificationDir), attachmentFile)){
                    Logger.e(TAG,"invalid attachment path："+name);
                    return;
                }
                if(!notificationFolder.exists()){
                    notificationFolder.mkdirs();
                }
                // A file that exists with length above 0 is opened directly, while a missing or
                // zero-length file is downloaded again into mFile.
                mFile = attachmentFile;
                //判断文件是否存在，有的话open打开,没有就下载
                if(mFile.exists() && mFile.length()>0){
                    OpenFileUtils.openFile(context,mFile);
                }else {
                    DownloadHelper.getInstance().downloadWithUrl(
                            downLoadUrl
                            ,App.userModel.getToken()
                            ,mFile
                            ,getDownloadSubscriber());
                }
            }
        });


        return convertView;
    }

    /**
     * Compares canonical paths with a separator appended to the directory. With dir /d, a file
     * /d/1/a.pdf passes but /dx/a.pdf does not, and any IOException while resolving counts as
     * outside.
     */
    private boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    private Subscriber<Boolean> getDownloadSubscriber() {
        return new Subscriber<Boolean>() {
            @Override
            public void onStart() {
                // All dialog and toast work goes through main-thread workers, since Android views
                // must be touched on the UI thread.
                AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                    @Override
                    public void call() {
                        dialog.show();
                    }
                });

            }

            @Override
            public void onCompleted() {
                Logger.e(TAG,"onCompleted");
                AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                    @Override
                    public void call() {
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG,"onError download failed");
                 // Errors dismiss the dialog and show a try-again-later toast.
                 AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                            @Override
                            public void call() {
                                dialog.dismiss();
                                Toast.makeText(context,"下载失败，请稍后再试！",Toast.LENGTH_SHORT).show();
                            }
                        });
                e.printStackTrace();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // True means the download succeeded, and mFile is opened. False only shows a retry
                // toast.
                if(aBoolean){
                    Logger.e(TAG,"onNext download Susccess");
                    OpenFileUtils.openFile(context,mFile);
                }else {
                    Logger.e(TAG,"onNext download failed");
                    AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                        @Override
                        public void call() {
                            Toast.makeText(context,"下载失败，请重试！",Toast.LENGTH_SHORT).show();
                        }
                    });
                }

            }
        };
    }

    static class NotificationAttachmentViewHolder{
        @BindView(R.id.tv_index)
        TextView mTvIndex;
        @BindView(R.id.ll_notification_attachment_layout)
        LinearLayout mLlNotificationAttachmentLayout;
        @BindView(R.id.iv_notification_attachment_icon)
        ImageView mIvNotificationAttachmentIcon;
        @BindView(R.id.tv_notification_attachment_name)
        TextView mTvNotificationAttachmentName;

        public NotificationAttachmentViewHolder(View view) {
            ButterKnife.bind(this,view);
        }
    }
}
