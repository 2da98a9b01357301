/*
 * Lists a homework's attachments, showing a type icon chosen from the file extension, a 1-based
 * index, the name and a download button. Tapping download either opens a copy already saved under
 * the attachment directory for this homework, or downloads it there while a loading dialog is
 * shown and opens it once the download reports success. The field mFile is shared by the click
 * handler and the download subscriber, so the subscriber opens whatever file the most recent
 * download click set. Optional item click and long click callbacks report the row's current layout
 * position.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

public class NomalAttachmentAdapter extends RecyclerView.Adapter<NomalAttachmentAdapter.AttachmentViewHolder> {


    /**
     * The same list object passed to the constructor; update writes into it when it is not null.
     */
    private List<MediaPojo> data;
    /**
     * Maps an uppercase extension including its dot, such as ".PDF", to a drawable resource id.
     */
    private Map<String, Integer> iconMap;
    private Context context;
    private LoadingDialog dialog;
    /**
     * Used as a folder name under the attachment directory; when it is empty, download clicks do
     * nothing.
     */
    private String homeworkId = "";
    private OnItemClickListener mClickListener;
    /**
     * Written on each download click and read by the subscriber when the download finishes.
     */
    private File mFile;
    private String TAG = "NomalAttachmentAdapter";

    public List<MediaPojo> getData() {
        return data;
    }

    /**
     * With an existing list, its contents are replaced in place, which also changes the caller's
     * list; with no list yet, the given list is adopted by reference.
     */
    public void update(List<MediaPojo> mediaPojos) {
        if (data != null) {
            data.clear();
            data.addAll(mediaPojos);
        } else {
            data = mediaPojos;
        }
        notifyDataSetChanged();
    }


    public NomalAttachmentAdapter(Context context, List<MediaPojo> data, String homeworkId) {

        this.data = data;
        this.homeworkId = homeworkId;
        this.context = context;
        // One dialog is created per adapter and shared by every download.
        dialog = new LoadingDialog(context, null);

        iconMap = new HashMap<>();
        iconMap.put(".DOC", R.drawable.fujian_word);
        iconMap.put(".DOCX", R.drawable.fujian_word);
        iconMap.put(".XLS", R.drawable.fujian_excel);
        iconMap.put(".XLSX", R.drawable.fujian_excel);
        iconMap.put(".PPT", R.drawable.fujian_ppt);
        iconMap.put(".PPTX", R.drawable.fujian_ppt);
        iconMap.put(".JPG", R.drawable.fujian_tupian);
        iconMap.put(".PNG", R.drawable.fujian_tupian);
        iconMap.put(".BMP", R.drawable.fujian_tupian);
        iconMap.put(".PDF", R.drawable.fujian_pdf);
        iconMap.put(".MP4", R.drawable.fujian_movie);
        iconMap.put(".AVI", R.drawable.fujian_movie);
        // ".WMA" is put twice; the second put below replaces this value, so .WMA files get the
        // music icon.
        iconMap.put(".WMA", R.drawable.fujian_movie);
        iconMap.put(".RMVB", R.drawable.fujian_movie);
        iconMap.put(".MP3", R.drawable.fujian_music);
        iconMap.put(".WMA", R.drawable.fujian_music);
        iconMap.put(".WAV", R.drawable.fujian_music);


    }

    @Override
    public AttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homework_attachment_item, parent, false);
        AttachmentViewHolder holder = new AttachmentViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final AttachmentViewHolder holder, final int position) {
        // Positions beyond the list leave the row exactly as it was last bound.
        if (data != null && data.size() > position) {

            MediaPojo mediaPojo = data.get(position);
            final String name = mediaPojo.getMediaName();
            if (!TextUtils.isEmpty(name)) {
                // The suffix runs from the last dot and is uppercased, so "report.final.docx"
                // gives ".DOCX" and the word icon; a name without a dot gives "" and the fallback
                // icon.
                int index = name.lastIndexOf(".");
                String suffix = "";
                if (-1 != index) {
                    suffix = name.substring(index);
                    suffix = suffix.toUpperCase();
                }
                Logger.i(TAG, "文件后缀：" + suffix);
                if (iconMap.containsKey(suffix)) {
                    holder.mIvHomeworkAttachmentIcon.setImageResource(iconMap.get(suffix));
                } else {
                    holder.mIvHomeworkAttachmentIcon.setImageResource(R.drawable.fujian_qita);
                }

                // Only the first row hides its divider; INVISIBLE keeps its space, so every row
                // has the same height.
                if (0 == position) {
                    holder.mVHomeworkAttachmentDivider.setVisibility(View.INVISIBLE);
                } else {
                    holder.mVHomeworkAttachmentDivider.setVisibility(View.VISIBLE);
                }

                ((AttachmentViewHolder) holder).mTvHomeworkAttachmentIndex.setText(position + 1 + ".");
                ((AttachmentViewHolder) holder).mTvHomeworkAttachmentName.setText(name);

                holder.mBtnHomeworkAttachmentDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String fileName = name;
                        Logger.i(TAG, "下载附件：" + fileName);
                        mFile = null;
                        // URL and name are read from the list at click time using the position
                        // captured at bind time.
                        String iUrl = data.get(position).getUrl();
                        String fName = data.get(position).getMediaName();

                        // Nothing happens unless both the homework id and the URL are non-empty.
                        if (!TextUtils.isEmpty(homeworkId) && !TextUtils.isEmpty(iUrl)) {

                            String pararString = "";
                            // Only absolute http or https URLs get the "?n=" parameter carrying
                            // the file name; for example, the name "a.pdf" adds "?n=a.pdf" after
                            // the formatted URL.
                            if (iUrl.startsWith("http://") || iUrl.startsWith("https://")) {
                                pararString = "?n=" + fName;
                            }
                            iUrl = UrlUtils.formateUrl(iUrl) + pararString;
                            // The folder path is the attachment directory string with the homework
                            // id appended directly, with no separator added between them.
                            mFile = new File(BaseContents.getAttachmentDir() + homeworkId);
                            if (!mFile.exists()) {
                                mFile.mkdirs();
                            }
                            File target = new File(BaseContents.getAttachmentDir() + homeworkId, fName);
                            // Names whose resolved path falls outside the homework folder, such as
                            // one containing "../", are logged and skipped without downloading.
                            if (!isInsideDir(new File(BaseContents.getAttachmentDir() + homeworkId), target)) {
                                Logger.e(TAG, "invalid attachment name: " + fName);
                                return;
                            }
                            mFile = target;
                            // A non-empty file already on disk is opened without a new request; a
                            // zero-length file is downloaded again.
                            if (mFile.exists() && mFile.length() > 0) {
                                OpenFileUtils.openFileWithNoMsg(context, mFile);
                            } else {
                                dialog.show();
                                // The user token goes with the request, and the subscriber closes
                                // the dialog when the download finishes or fails.
                                DownloadHelper.getInstance().downloadWithUrl(iUrl, App.userModel.getToken(), mFile, getDownloadSubscriber());
                            }

                        }
                    }
                });
                // Item listeners are attached only if a listener was set before this bind, so
                // setOnItemClickListener should be called before the rows are bound.
                if (mClickListener != null) {
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The layout position is read at click time, so it reflects moves made
                            // after binding.
                            int pos = holder.getLayoutPosition();
                            mClickListener.onItemClick(holder.itemView, pos);
                        }
                    });
                    holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            int pos = holder.getLayoutPosition();
                            mClickListener.onItemLongClick(holder.itemView, pos);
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
        return null == data ? 0 : data.size();
    }

    /**
     * View fields are filled by id through the ButterKnife bind call in the constructor.
     */
    class AttachmentViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_homework_attachment_index)
        TextView mTvHomeworkAttachmentIndex;
        @BindView(R.id.v_homework_attachment_divider)
        View mVHomeworkAttachmentDivider;
        @BindView(R.id.iv_homework_attachment_icon)
        ImageView mIvHomeworkAttachmentIcon;
        @BindView(R.id.tv_homework_attachment_name)
        TextView mTvHomeworkAttachmentName;
        @BindView(R.id.btn_homework_attachment_download)
        Button mBtnHomeworkAttachmentDownload;

        public AttachmentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }


    /**
     * Compares canonical paths, with a separator appended to the folder, so "/x/12" does not count
     * "/x/123/f" as inside; any IOException counts as outside.
     */
    private boolean isInsideDir(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The dialog is dismissed in onCompleted or onError, not in onNext.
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
                Toast.makeText(context, "下载失败，请稍后再试！", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

            @Override
            public void onNext(Boolean aBoolean) {
                if (aBoolean) {
                    Logger.e(TAG, "onNext download Susccess");
                    // Opens whatever mFile holds at this moment, which is the file from the latest
                    // download click.
                    OpenFileUtils.openFileWithNoMsg(context, mFile);
                } else {
                    Logger.e(TAG, "onNext download failed");
                    // The failure toast is posted to the main thread so it is shown there whatever
                    // thread delivers onNext.
                    AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                        @Override
                        public void call() {
                            Toast.makeText(context, "下载失败，请重试！", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        };
    }
}
