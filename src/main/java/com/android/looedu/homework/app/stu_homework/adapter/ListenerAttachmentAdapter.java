/*
 * Shows a homework's media attachments as a numbered list. When a row's play icon is tapped, it
 * opens the attachment from a per-homework local folder, or downloads it there first.
 * onBindViewHolder fills each row and wires the play click, which builds the download URL and
 * target file, stores the file in the shared mFile field and shows the LoadingDialog. The
 * subscriber from getDownloadSubscriber later dismisses the dialog and opens whatever mFile holds.
 * Row clicks and long clicks go to an optional OnItemClickListener, which only affects rows bound
 * after it is set.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.utils.LoadingDialog;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.model.MediaPojo;
import com.android.looedu.homework_lib.netBase.DownloadHelper;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.OpenFileUtils;
import com.android.looedu.homework_lib.util.UrlUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class ListenerAttachmentAdapter extends RecyclerView.Adapter<ListenerAttachmentAdapter.AttachmentViewHolder>{

    private List<MediaPojo> data;
    private OnItemClickListener mClickListener;
    private String TAG = "ListenerAttachmentAdapter";
    /**
     * Empty by default; an empty id makes the play click do nothing.
     */
    private String homeworkId = "";
    private Context context;
    /**
     * Shared between the play click and the download subscriber: set on each click, and read in
     * onNext when the download reports success.
     */
    private File mFile;
    private LoadingDialog dialog;

    public ListenerAttachmentAdapter(Context context, List<MediaPojo> data, String homeworkId){
        this.data = data;
        this.homeworkId = homeworkId;
        this.context = context;
        dialog = new LoadingDialog(context,null);
    }

    public List<MediaPojo> getData() {
        return data;
    }

    /**
     * Keeps the existing list instance when there is one and copies the new items into it, so a
     * list obtained earlier from getData sees the new content. The argument is stored directly
     * only when no list was held.
     */
    public void update(List<MediaPojo> data){
        if(this.data!=null) {
            this.data.clear();
            this.data.addAll(data);
        }else{
            this.data = data;
        }
        notifyDataSetChanged();
    }

    @Override
    public AttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listener_attachment_item, parent, false);
        AttachmentViewHolder holder = new AttachmentViewHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(final AttachmentViewHolder holder, final int position) {
        // Guards against a position beyond the list. Rows whose media name is empty get no text
        // and no listeners.
        if(data!=null && data.size()>position){
        final MediaPojo mediaPojo = data.get(position);
        final String name = mediaPojo.getMediaName();
        if(!TextUtils.isEmpty(name)) {
            // The first row hides its divider with INVISIBLE, which keeps that row the same height
            // as the others.
            if (position == 0) {
                holder.mVHomeworkAttachmentDivider.setVisibility(View.INVISIBLE);
            } else {
                holder.mVHomeworkAttachmentDivider.setVisibility(View.VISIBLE);
            }

            // Shows a 1-based index, so position 0 reads "1.".
            holder.mTvHomeworkAttachmentIndex.setText((position + 1) + ".");
            holder.mTvHomeworkAttachmentName.setText(name);

            //播放点击事件
            holder.mIvPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.i(TAG, "下载附件：" + name);
                    mFile = null;
                    String url = data.get(position).getUrl();
                    String mediaName = data.get(position).getMediaName();
                    // Both values are needed: the homework id names the local folder and the URL
                    // is the download source.
                    if(!TextUtils.isEmpty(homeworkId)&&!TextUtils.isEmpty(url)){
                        String endStr = "";
                        // Only absolute http or https URLs get the media name appended as an "n"
                        // query parameter. For example, a name "a.mp3" adds "?n=a.mp3" after the
                        // formatted URL.
                        if(url.startsWith("http://")||url.startsWith("https://")){
                            endStr = "?n="+mediaName;
                        }
                        url = UrlUtils.formateUrl(url) +endStr;
                        // The per-homework folder is created before the file path is built inside
                        // it.
                        mFile = new File(BaseContents.getAttachmentDir() + homeworkId);
                        if (!mFile.exists()) {
                            mFile.mkdirs();
                        }
                        mFile = new File(BaseContents.getAttachmentDir() + homeworkId, mediaName);
                        // Rejects a media name whose canonical path leaves the folder, such as one
                        // containing "../", and clears mFile before returning.
                        if (!isInsideDir(new File(BaseContents.getAttachmentDir() + homeworkId), mFile)) {
                            Logger.e(TAG, "invalid attachment name: " + mediaName);
                            mFile = null;
                            return;
                        }

                        // An existing non-empty file is opened directly; a missing or zero-length
                        // one is downloaded.
                        if(mFile.exists()&&mFile.length()>0){
                            OpenFileUtils.openFileWithNoMsg(context, mFile);
                        }else {
                            dialog.show();
                            // Sends the user's token with the request. The dialog stays up until
                            // the subscriber's onCompleted or onError runs.
                            DownloadHelper.getInstance().downloadWithUrl(url, App.userModel.getToken(),
                                    mFile, getDownloadSubscriber());
                        }
                    }

                }
            });

            // 如果设置了回调，则设置点击事件
            if (mClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the holder's layout position at click time rather than the bound
                        // position, so the reported index matches the row's current place.
                        int position = holder.getLayoutPosition();
                        mClickListener.onItemClick(holder.itemView, position);
                    }
                });
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {

                    @Override
                    public boolean onLongClick(View v) {
                        int position = holder.getLayoutPosition();
                        mClickListener.onItemLongClick(holder.itemView, position);
                        // Returning true consumes the long press, so no click follows it.
                        return true;
                    }
                });
            }
        }
        }
    }

    @Override
    public int getItemCount() {
        return data == null? 0 : data.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mClickListener = listener;
    }

    /**
     * Canonical paths resolve ".", ".." and links before the comparison, and any IOException
     * counts as outside. Appending the separator stops a sibling with the same prefix from
     * passing: for dir "/a/b", "/a/bc/x" fails while "/a/b/x" passes.
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    class AttachmentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_homework_attachment_index)
        TextView mTvHomeworkAttachmentIndex;
        @BindView(R.id.v_homework_attachment_divider)
        View mVHomeworkAttachmentDivider;
        @BindView(R.id.iv_homework_attachment_icon)
        ImageView mIvHomeworkAttachmentIcon;
        @BindView(R.id.tv_homework_attachment_name)
        TextView mTvHomeworkAttachmentName;
        @BindView(R.id.iv_play)
        ImageView mIvPlay;

        public AttachmentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

    /**
     * Each download gets a fresh subscriber. Only onCompleted and onError dismiss the dialog.
     */
    private Subscriber<Boolean> getDownloadSubscriber() {
        return new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                Logger.e(TAG, "onCompleted");
                dialog.dismiss();
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, "onError download failed");
                dialog.dismiss();
                Toast.makeText(context,"听力文件下载失败，请稍后再试！",Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                // True means the download succeeded, so the file is opened from mFile.
                if (aBoolean) {
                    Logger.e(TAG, "onNext download Susccess");
                    OpenFileUtils.openFileWithNoMsg(context, mFile);
                }else{
                    Logger.e(TAG, "onNext download failed");
                    // Posting through the Android main-thread scheduler puts the toast on the UI
                    // thread, whichever thread delivered onNext.
                    AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                        @Override
                        public void call() {
                            Toast.makeText(context,"听力文件下载失败，请稍后再试！",Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        };
    }
}
