/*
 * Fills a grid with the photo answers of one subjective question, whose content holds file names
 * joined by "|". In edit mode each picture cell can be zoomed in a popup, swapped with a
 * neighbour, deleted or retaken, and a trailing cell starts the camera for a new picture. In
 * result mode the same names load from the server with no actions attached. Every path reads the
 * content again into picturePath, edits files in the exam paper directory, writes the content back
 * where needed, and refreshes through notifyDataSetChanged.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework.app.stu_homework.App;
import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework_lib.BaseContents;
import com.android.looedu.homework_lib.model.HomeworkAnswerSheetAnswerPojo;
import com.android.looedu.homework_lib.util.FileUtil;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.widget.BottomSelectDialog;
import com.android.looedu.homework_lib.widget.photoView.PhotoView;
import com.android.looedu.homework_lib.widget.photoView.PhotoViewAttacher;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class ExampaperSubjectiveItemAdapter extends BaseAdapter {
    private String TAG = "ExampaperSubjectiveItemAdapter";
    /**
     * One io worker for every move: the swaps run one after another on its thread, and taps take
     * no new thread.
     */
    private static final Scheduler.Worker MOVE_WORKER = Schedulers.io().createWorker();

    private Context mContext;
    private String kind;
    private ExampaperSubjectiveAdapter parentAdapter;
    private HomeworkAnswerSheetAnswerPojo mQuestion;
    /**
     * Rebuilt from the question content on each getView and gotoCamera call, so click handlers
     * created earlier read the list as it was at the latest rebuild.
     */
    private List<String> picturePath;
    /**
     * File name, without directory, that the last gotoCamera call asked the camera to write; it is
     * empty until then.
     */
    private String currentPath = "";
    /**
     * True when the last camera shot adds a new picture, and false when it replaces the one at the
     * tapped position.
     */
    private boolean addToPath = true;
    /**
     * When true the grid shows remote pictures only, with no camera cell and no edit actions.
     */
    private boolean isAnswerResult;

    public ExampaperSubjectiveItemAdapter(Context mContext, HomeworkAnswerSheetAnswerPojo mQuestion, String kind, ExampaperSubjectiveAdapter parentAdapter, boolean isAnswerResult) {
        this.mContext = mContext;
        this.kind = kind;
        this.parentAdapter = parentAdapter;
        this.mQuestion = mQuestion;
        this.isAnswerResult = isAnswerResult;
    }

    public String getCurrentPath() {
        return currentPath;
    }

    public boolean isAddToPath() {
        return addToPath;
    }

    public HomeworkAnswerSheetAnswerPojo getQuestion() {
        return mQuestion;
    }

    public ExampaperSubjectiveAdapter getParentAdapter() {
        return parentAdapter;
    }

    public void setParentAdapter(ExampaperSubjectiveAdapter parentAdapter) {
        this.parentAdapter = parentAdapter;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    @Override
    public int getCount() {
        // Edit mode adds one cell for the camera. For example, content "a|b" gives 3 cells in edit
        // mode and 2 in result mode, while empty content gives 1 and 0. A null question always
        // gives 0.
        int exCount;
        if (!isAnswerResult) {
            exCount = 1;
        } else {
            exCount = 0;
        }
        if (mQuestion != null) {
            String answer = mQuestion.getContent();
            if (!TextUtils.isEmpty(answer)) {
                exCount += answer.split("[|]").length;
            }
        } else {
            exCount = 0;
        }
        return exCount;
    }

    @Override
    public HomeworkAnswerSheetAnswerPojo getItem(int position) {
        // Every cell shares the same question object, so the position is ignored.
        return mQuestion != null ? mQuestion : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ExampaperSubjectiveItemHolder holder;
        // A recycled view keeps its holder in its tag, so the inflate and bind work happens once
        // per view.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.exampaper_subjective_answer_item_grid_item, parent, false);
            holder = new ExampaperSubjectiveItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ExampaperSubjectiveItemHolder) convertView.getTag();
        }
        // getView runs only when getCount is positive, and that requires a non-null question.
        String answer = mQuestion.getContent();
        if (!isAnswerResult) {
            if (!TextUtils.isEmpty(answer)) {
                String[] split = answer.split("[|]");
                picturePath = new ArrayList<>(Arrays.asList(split));
                // Positions 0 to split.length - 1 are pictures and position split.length is the
                // camera cell. With "a|b", position 2 shows the take-photo image and hides the
                // move arrows.
                if (position == split.length) {
                    holder.mLlExampaperChangePosition.setVisibility(View.GONE);
                    holder.mIvExampaperSubjectiveAnswerItemAnswer.setImageResource(R.drawable.exampaper_take_photo);
                    // A long click on the camera cell is consumed, so it does nothing and opens no
                    // dialog.
                    holder.mIvExampaperSubjectiveAnswerItemAnswer.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            return true;
                        }
                    });
                    holder.mIvExampaperSubjectiveAnswerItemAnswer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The view is tagged with this adapter and passed to the parent
                            // adapter's own parent before the camera starts.
                            v.setTag(ExampaperSubjectiveItemAdapter.this);
                            parentAdapter.getParentAdapter().setClickView(v);
                            gotoCamera(position, false);
                        }
                    });
                } else {
                    // Pictures load from the local exam paper directory, and the caches are
                    // skipped because a swap or retake reuses the same file names.
                    Glide.with(mContext).load(BaseContents.getExampaperDir() + picturePath.get(position)).placeholder(R.drawable.holder_img).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(holder.mIvExampaperSubjectiveAnswerItemAnswer);
                    holder.mIvExampaperSubjectiveAnswerItemAnswer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            View view = LayoutInflater.from(mContext).inflate(R.layout.popu_image, null);
                            PhotoView imageView = (PhotoView) view.findViewById(R.id.pv_popu_image);

                            Glide.with(mContext).load(BaseContents.getExampaperDir() + picturePath.get(position)).into(imageView);
                            // A focusable full-screen popup shows the picture zoomable, and a tap
                            // on the photo closes it.
                            final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                            imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                                @Override
                                public void onPhotoTap(View view, float x, float y) {
                                    popupWindow.dismiss();
                                }
                            });
                            popupWindow.setTouchable(true);
                            popupWindow.setOutsideTouchable(true);
                            popupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), (Bitmap) null));
                            popupWindow.showAtLocation(holder.mIvExampaperSubjectiveAnswerItemAnswer, Gravity.CENTER, 0, 0);
                        }
                    });
                    // Moving makes sense only with two or more pictures, so a single picture hides
                    // the arrows.
                    if (split.length > 1) {
                        holder.mLlExampaperChangePosition.setVisibility(View.VISIBLE);
                    } else {
                        holder.mLlExampaperChangePosition.setVisibility(View.GONE);
                    }
                    // The first picture cannot move forward and the last cannot move back. With
                    // three pictures, position 0 enables only "behind", position 2 only "front",
                    // and position 1 both.
                    if (position == 0) {
                        holder.mIvExampaperToFront.setEnabled(false);
                        holder.mIvExampaperToFront.setImageResource(R.drawable.change_to_front_no);
                        holder.mIvExampaperToBehind.setEnabled(true);
                        holder.mIvExampaperToBehind.setImageResource(R.drawable.change_to_behind_yes);
                    } else if (position == split.length - 1) {
                        holder.mIvExampaperToFront.setEnabled(true);
                        holder.mIvExampaperToFront.setImageResource(R.drawable.change_to_front_yes);
                        holder.mIvExampaperToBehind.setEnabled(false);
                        holder.mIvExampaperToBehind.setImageResource(R.drawable.change_to_behind_no);
                    } else {
                        holder.mIvExampaperToFront.setEnabled(true);
                        holder.mIvExampaperToFront.setImageResource(R.drawable.change_to_front_yes);
                        holder.mIvExampaperToBehind.setEnabled(true);
                        holder.mIvExampaperToBehind.setImageResource(R.drawable.change_to_behind_yes);
                    }

                    holder.mIvExampaperToFront.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // File I/O runs on the shared move worker, and the refresh is posted
                            // back to the main thread. Glide skips its caches so the swapped files
                            // show up after the refresh.
                            MOVE_WORKER.schedule(new Action0() {
                                @Override
                                public void call() {
                                    try {
                                        // The swap goes through a temporary copy: the front file
                                        // is copied aside and deleted, the current file takes its
                                        // name, and the copy takes the current name. The names in
                                        // picturePath stay put and only the file contents change
                                        // places, so the content string needs no update. Position
                                        // is at least 1 here, because the front arrow is disabled
                                        // at 0.
                                        File frontFile = new File(BaseContents.getExampaperDir() + picturePath.get(position - 1));
                                        File copyFile = new File(BaseContents.getExampaperDir() + "frontCopy.jpg");
                                        File currentFile = new File(BaseContents.getExampaperDir() + picturePath.get(position));
                                        FileUtil.copyFile(frontFile, copyFile);
                                        frontFile.delete();
                                        currentFile.renameTo(frontFile);
                                        copyFile.renameTo(currentFile);
                                        AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                                            @Override
                                            public void call() {
                                                notifyDataSetChanged();
                                            }
                                        });
                                    } catch (IOException e) {
                                        Logger.i(TAG, "picture to front Exception");
                                        e.printStackTrace();
                                    }

                                }
                            });
                        }
                    });

                    holder.mIvExampaperToBehind.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MOVE_WORKER.schedule(new Action0() {
                                @Override
                                public void call() {
                                    try {
                                        // This mirrors the front move with the next file. The
                                        // behind arrow is disabled on the last picture, so
                                        // position + 1 is always a valid index.
                                        File behindFile = new File(BaseContents.getExampaperDir() + picturePath.get(position + 1));
                                        File copyFile = new File(BaseContents.getExampaperDir() + "behindCopy.jpg");
                                        File currentFile = new File(BaseContents.getExampaperDir() + picturePath.get(position));
                                        FileUtil.copyFile(behindFile, copyFile);
                                        behindFile.delete();
                                        currentFile.renameTo(behindFile);
                                        copyFile.renameTo(currentFile);
                                        AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                                            @Override
                                            public void call() {
                                                notifyDataSetChanged();
                                            }
                                        });
                                    } catch (IOException e) {
                                        Logger.i(TAG, "picture to behind Exception");
                                        e.printStackTrace();
                                    }

                                }
                            });
                        }
                    });

                    holder.mIvExampaperSubjectiveAnswerItemAnswer.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            // The top button deletes and the bottom button retakes. The context
                            // must be an Activity, both for this cast and for gotoCamera.
                            BottomSelectDialog bottomSelectDialog = new BottomSelectDialog((Activity) mContext, "删除", "重拍", "取消") {
                                @Override
                                public void onTopButtonClick() {
                                    // Deleting shifts every later file down one index so names
                                    // stay consecutive. For example, with
                                    // "7_result_0.jpg|7_result_1.jpg|7_result_2.jpg", deleting
                                    // position 1 removes file 1, then renames file 2 to
                                    // "7_result_1.jpg" by replacing the text after its last "_".
                                    // Finally the old entry at position 1 is removed, leaving the
                                    // two names 7_result_0.jpg and 7_result_1.jpg.
                                    File deliteFile = new File(BaseContents.getExampaperDir() + picturePath.get(position));
                                    if (deliteFile.exists() && deliteFile.isFile()) {
                                        deliteFile.delete();
                                    }
                                    int size = picturePath.size();
                                    for (int i = position + 1; i < size; i++) {
                                        String newUrl;
                                        int index = picturePath.get(i).lastIndexOf("_");
                                        newUrl = picturePath.get(i).substring(0, index) + "_" + (i - 1) + ".jpg";
                                        File changeFile = new File(BaseContents.getExampaperDir() + picturePath.get(i));
                                        if (changeFile.exists() && changeFile.isFile()) {
                                            changeFile.renameTo(new File(BaseContents.getExampaperDir() + newUrl));
                                        }
                                        // The entry is replaced in place so indices above i do not
                                        // move while the loop runs.
                                        picturePath.remove(i);
                                        picturePath.add(i, newUrl);
                                    }
                                    picturePath.remove(position);
                                    // Each name is followed by "|", so the stored content ends
                                    // with one. split drops the trailing empty piece, so the count
                                    // is unaffected, and deleting the last picture leaves an empty
                                    // string that shows only the camera cell.
                                    String newUrls = "";
                                    for (int i = 0; i < picturePath.size(); i++) {
                                        newUrls = newUrls + picturePath.get(i) + "|";
                                    }
                                    mQuestion.setContent(newUrls);
                                    notifyDataSetChanged();
                                }

                                @Override
                                public void onBottomButtonClick() {
                                    // Same hand-off as the camera cell, but with isReplace true,
                                    // so the new shot overwrites the file at this position.
                                    holder.mIvExampaperSubjectiveAnswerItemAnswer.setTag(ExampaperSubjectiveItemAdapter.this);
                                    parentAdapter.getParentAdapter().setClickView(holder.mIvExampaperSubjectiveAnswerItemAnswer);
                                    gotoCamera(position, true);
                                }
                            };
                            bottomSelectDialog.show();
                            return true;
                        }
                    });
                }
            } else {
                // With no pictures yet, the single cell is the camera cell.
                holder.mLlExampaperChangePosition.setVisibility(View.GONE);
                holder.mIvExampaperSubjectiveAnswerItemAnswer.setImageResource(R.drawable.exampaper_take_photo);
                holder.mIvExampaperSubjectiveAnswerItemAnswer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        v.setTag(ExampaperSubjectiveItemAdapter.this);
                        parentAdapter.getParentAdapter().setClickView(v);
                        gotoCamera(position, false);
                    }
                });
                holder.mIvExampaperSubjectiveAnswerItemAnswer.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return true;
                    }
                });
            }
        } else {
            // Result mode loads each name from the base URL and sets no listeners.
            if (!TextUtils.isEmpty(answer)) {
                String[] split = answer.split("[|]");
                picturePath = new ArrayList<>(Arrays.asList(split));
                Glide.with(mContext).load(BaseContents.getBaseUrl() + picturePath.get(position)).placeholder(R.drawable.holder_img).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(holder.mIvExampaperSubjectiveAnswerItemAnswer);
            }
        }
        return convertView;
    }

    /**
     * Picks the target file for a camera shot and starts the capture activity with request code
     * 1010. currentPath and addToPath record the choice for later reads through their getters.
     */
    public void gotoCamera(int position, boolean isReplace) {
        Intent intent;
        try {
            String answer = mQuestion.getContent();
            if (!TextUtils.isEmpty(answer)) {
                String[] split = answer.split("[|]");
                picturePath = new ArrayList<>(Arrays.asList(split));
            } else {
                picturePath = new ArrayList<>();
            }
            File cameraPicFile;
            // A replace reuses the position's own name, while an add takes the next free index.
            // For question id 7 with two pictures, a replace at 1 writes "7_result_1.jpg" and an
            // add writes "7_result_2.jpg".
            if (isReplace) {
                cameraPicFile = new File(BaseContents.getExampaperDir() + mQuestion.getQuestionId() + "_result_" + position + ".jpg");
                currentPath = mQuestion.getQuestionId() + "_result_" + position + ".jpg";
                addToPath = false;
            } else {
                cameraPicFile = new File(BaseContents.getExampaperDir() + mQuestion.getQuestionId() + "_result_" + picturePath.size() + ".jpg");
                currentPath = mQuestion.getQuestionId() + "_result_" + picturePath.size() + ".jpg";
                addToPath = true;
            }
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // Below Android N a plain file Uri is passed. From N onward the file is shared through
            // a FileProvider whose authority ends with the app's package name.
            if (App.getInstance().getCurrentApiVersion() < Build.VERSION_CODES.N) {
                Uri mCameraUri = Uri.fromFile(cameraPicFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
                ((Activity) mContext).startActivityForResult(intent, 1010);
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, cameraPicFile.getAbsolutePath());
                String packageName = mContext.getPackageName();
                Uri imageUri = FileProvider.getUriForFile((Activity) mContext, "com.android.looedu.homework.app.fileprovider." + packageName, cameraPicFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                ((Activity) mContext).startActivityForResult(intent, 1010);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the views of one grid cell, and is kept in the cell view's tag for reuse.
     */
    static class ExampaperSubjectiveItemHolder {
        @BindView(R.id.iv_exampaper_subjective_answer_item_answer)
        ImageView mIvExampaperSubjectiveAnswerItemAnswer;
        @BindView(R.id.iv_exampaper_subjective_answer_item_delete)
        ImageView mIvExampaperSubjectiveAnswerItemDelete;
        @BindView(R.id.iv_exampaper_to_front)
        ImageView mIvExampaperToFront;
        @BindView(R.id.iv_exampaper_to_behind)
        ImageView mIvExampaperToBehind;
        @BindView(R.id.ll_exampaper_change_position)
        LinearLayout mLlExampaperChangePosition;

        public ExampaperSubjectiveItemHolder(View view) {
            // ButterKnife fills the annotated fields from the inflated cell view through the
            // generated binding class.
            ButterKnife.bind(this, view);
        }
    }
}
