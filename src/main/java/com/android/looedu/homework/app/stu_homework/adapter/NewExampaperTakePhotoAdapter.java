/*
 * Drives the grid of photo answers for one subjective question. The item's answer string holds
 * photo file names joined by "|". Every cell but the last shows one of those files from the exam
 * paper directory, and the last cell is a camera button. Tapping a photo enlarges it, the arrows
 * swap its file contents with a neighbour on a background worker, and a long press offers delete
 * or retake. gotoCamera stores the target file name in currentPath and addToPath, posts an RxBus
 * event and starts the camera with request code 100. For type "04" changes go out as events; for
 * other types the adapter edits the answer or refreshes itself.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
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
import com.android.looedu.homework.app.stu_homework.EventType.NewExampaperEventType;
import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework.app.stu_homework.StuContents;
import com.android.looedu.homework_lib.model.StuExamPaperQuestionAndAnswer;
import com.android.looedu.homework_lib.util.FileUtil;
import com.android.looedu.homework_lib.util.Logger;
import com.android.looedu.homework_lib.util.RxBus;
import com.android.looedu.homework_lib.widget.BottomSelectDialog;
import com.android.looedu.homework_lib.widget.photoView.PhotoView;
import com.android.looedu.homework_lib.widget.photoView.PhotoViewAttacher;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class NewExampaperTakePhotoAdapter extends BaseAdapter {
    private final String TAG = "NewExampaperTakePhotoAdapter";
    /**
     * One io worker for every move: the swaps run one after another on its thread, and taps take
     * no new thread.
     */
    private static final Scheduler.Worker MOVE_WORKER = Schedulers.io().createWorker();

    private Context context;
    private StuExamPaperQuestionAndAnswer data;//此题数据，包含其所有的拍照答案
    /**
     * Holds the answer string split on "|", as bare file names. It is refilled in getView and
     * gotoCamera, and the delete handler edits it in place before writing it back.
     */
    private List<String> photoUrlList;//所有拍照路径集合
    /**
     * Bare file name of the photo the camera was last asked to write; it stays empty until
     * gotoCamera runs.
     */
    String currentPath="";//当前正在拍摄的图片的路径
    /**
     * True when that photo adds a new cell at the end; false when it replaces the photo at an
     * existing position.
     */
    boolean addToPath =true;//当前正在拍摄的图片的集合是否添加

    public NewExampaperTakePhotoAdapter(Context context,StuExamPaperQuestionAndAnswer data) {
        this.context = context;
        this.data=data;
        photoUrlList=new ArrayList<>();
    }

    /**
     * Both getters return the values set by the most recent gotoCamera call.
     */
    public String getCurrentPath() {
        return currentPath;
    }

    public boolean isAddToPath() {
        return addToPath;
    }

    @Override
    public int getCount() {
        if(data!=null){
            String answer=data.getAnswer();
            if(TextUtils.isEmpty(answer)){
                return 1;
            }else{
                // split drops trailing empty strings, so a string ending in "|", as the delete
                // handler writes it (for example "a.jpg|b.jpg|"), still counts two photos.
                String[] answers=answer.split("[|]");
                return answers.length+1;
            }
        }
        return 0;
    }

    @Override
    public String getItem(int position) {
        String answer=data.getAnswer();
        if(TextUtils.isEmpty(answer)){
            return "";
        }else{
            String[] answers=answer.split("[|]");
            if(answers.length>position){
                return answers[position];
            }else{
                return "";
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        TakePhotoViewHolder viewHolder;
        if (convertView == null) {
            // Inflating with the parent but attachToRoot false lets the grid's layout params apply
            // while the grid still adds the view itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.new_exampaper_subjective_question_take_photo_item, parent, false);
            viewHolder = new TakePhotoViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A recycled cell keeps its holder in the tag, so every listener and image below is
            // set again on each call to replace the previous position's state.
            viewHolder = (TakePhotoViewHolder) convertView.getTag();
        }

        if(data!=null){
            String answer=data.getAnswer();
            // With no photos the only cell is the camera button. gotoCamera gets position 0 and,
            // since it is not replacing, names the new file from the list size, which is 0.
            if(TextUtils.isEmpty(answer)){
                // The camera cell never shows the move arrows.
                viewHolder.mLlChangePosition.setVisibility(View.GONE);
                viewHolder.mIvAnswer.setImageResource(R.drawable.exampaper_take_photo);
                viewHolder.mIvAnswer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoCamera(position,false);
                    }
                });

                //设置长按不起作用
                viewHolder.mIvAnswer.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        return true;
                    }
                });
            }else{
                String[] answers=answer.split("[|]");

                // The list is rebuilt from the answer string on every getView, so click handlers
                // read the most recent order. Here it holds bare file names, as gotoCamera
                // does too.
                photoUrlList.clear();
                for(int i=0,count=answers.length;i<count;i++){
                    photoUrlList.add(answers[i]);
                }

                // position equals the photo count only for the trailing camera cell; with two
                // photos that is position 2.
                if(position==answers.length){//最后一个格子，直接显示拍照图片
                    viewHolder.mLlChangePosition.setVisibility(View.GONE);
                    viewHolder.mIvAnswer.setImageResource(R.drawable.exampaper_take_photo);
                    viewHolder.mIvAnswer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoCamera(position,false);
                        }
                    });

                    //设置长按不起作用
                    viewHolder.mIvAnswer.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            return true;
                        }
                    });
                }else{//展示拍摄图片
                    // Disk and memory caching are both off because a move keeps the file names and
                    // exchanges the contents. A cached bitmap would keep showing the old picture
                    // after a swap.
                    Glide.with(context)
                            .load(StuContents.getExampaperDir()+photoUrlList.get(position))
                            .placeholder(R.drawable.holder_img)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .into(viewHolder.mIvAnswer);
                    // The enlarged view loads the same path, also without caches, so after a swap
                    // it shows the file's current content.
                    viewHolder.mIvAnswer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            View customView = LayoutInflater.from(context).inflate(R.layout.popu_image,null);
                            //这里实例化一个PopupWindow，并设置宽高
                            final PopupWindow popupWindow = new PopupWindow(customView,
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                            PhotoView mPicture = (PhotoView) customView.findViewById(R.id.pv_popu_image);
                            Glide.with(context)
                                    .load(StuContents.getExampaperDir()+photoUrlList.get(position))
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .skipMemoryCache(true)
                                    .into(mPicture);

                            mPicture.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                                @Override
                                public void onPhotoTap(View view, float v, float v1) {
                                    popupWindow.dismiss();
                                }
                            });

                            popupWindow.setTouchable(true);
                            popupWindow.setOutsideTouchable(true);
                            // 设置弹出窗体的背景
                            popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap)null));

                            // 居中显示
                            popupWindow.showAtLocation(((Activity)context).getWindow().getDecorView(), Gravity.CENTER, 0, 0);

                        }
                    });
                    //设置图片移动区域以及左右箭头的显示和隐藏
                    if(answers.length>1){
                        viewHolder.mLlChangePosition.setVisibility(View.VISIBLE);
                    }else{
                        viewHolder.mLlChangePosition.setVisibility(View.GONE);
                    }

                    // Arrow state follows the position in the photo list. With three photos,
                    // position 0 enables only the right arrow, position 2 only the left, and
                    // position 1 both. With one photo the arrow row is hidden, so its position-0
                    // state is never seen.
                    if(position==0){//如果是第一张，则不显示左移动
                        viewHolder.mIvToFront.setEnabled(false);
                        viewHolder.mIvToFront.setImageResource(R.drawable.change_to_front_no);
                        viewHolder.mIvToBehind.setEnabled(true);
                        viewHolder.mIvToBehind.setImageResource(R.drawable.change_to_behind_yes);
                    }else if(position==answers.length-1){//如果是最后一张，则不显示右移动
                        viewHolder.mIvToFront.setEnabled(true);
                        viewHolder.mIvToFront.setImageResource(R.drawable.change_to_front_yes);
                        viewHolder.mIvToBehind.setEnabled(false);
                        viewHolder.mIvToBehind.setImageResource(R.drawable.change_to_behind_no);
                    }else{
                        viewHolder.mIvToFront.setEnabled(true);
                        viewHolder.mIvToFront.setImageResource(R.drawable.change_to_front_yes);
                        viewHolder.mIvToBehind.setEnabled(true);
                        viewHolder.mIvToBehind.setImageResource(R.drawable.change_to_behind_yes);
                    }

                    //设置照片可以移动
                    //向左移动
                    viewHolder.mIvToFront.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The file swap runs on the shared move worker. The refresh goes back to
                            // the main thread, because notifyDataSetChanged must run on the UI
                            // thread.
                            final String frontName=photoUrlList.get(position-1);
                            final String currentName=photoUrlList.get(position);
                            MOVE_WORKER.schedule(new Action0() {
                                @Override
                                public void call() {
                                    synchronized (NewExampaperTakePhotoAdapter.this) {
                                    try {
                                        String dirPath=StuContents.getExampaperDir();
                                        File frontFile=new File(dirPath,frontName);
                                        File copyFile=new File(dirPath,"frontCopy.jpg");
                                        File currentFile=new File(dirPath,currentName);
                                        // The swap keeps both names and exchanges the contents:
                                        // copy the left photo aside, delete it, rename the current
                                        // file to the left name, then rename the copy to the
                                        // current name. For "q_result_0.jpg" and "q_result_1.jpg",
                                        // the picture from _1 ends up in _0 and the reverse, so
                                        // the answer string does not change.
                                        FileUtil.copyFile(frontFile,copyFile);
                                        frontFile.delete();
                                        currentFile.renameTo(frontFile);
                                        copyFile.renameTo(currentFile);

                                        // For type "04" an event with code 4 is posted and nothing
                                        // is refreshed here. Other types refresh this adapter on
                                        // the main thread so the uncached images reload.
                                        if("04".equals(data.getType())){
                                            NewExampaperEventType eventType=new NewExampaperEventType(4,null);
                                            RxBus.getInstance().post(eventType);
                                        }else{
                                            //移动成功
                                            AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                                                @Override
                                                public void call() {
                                                    notifyDataSetChanged();
                                                }
                                            });
                                        }

                                    } catch (IOException e) {
                                        Logger.i(TAG,"picture to front Exception");
                                        e.printStackTrace();
                                    }
                                    }
                                }
                            });
                        }
                    });

                    //向右移动
                    viewHolder.mIvToBehind.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The right arrow is disabled on the last photo, so position+1 names
                            // an existing photo.
                            final String behindName=photoUrlList.get(position+1);
                            final String currentName=photoUrlList.get(position);
                            MOVE_WORKER.schedule(new Action0() {
                                @Override
                                public void call() {
                                    synchronized (NewExampaperTakePhotoAdapter.this) {
                                    try {
                                        String dirPath=StuContents.getExampaperDir();
                                        File behindFile=new File(dirPath,behindName);
                                        File copyFile=new File(dirPath,"behindCopy.jpg");
                                        File currentFile=new File(dirPath,currentName);
                                        // Same content swap as the left move, using its own
                                        // temporary file name.
                                        FileUtil.copyFile(behindFile,copyFile);
                                        behindFile.delete();
                                        currentFile.renameTo(behindFile);
                                        copyFile.renameTo(currentFile);
                                        if("04".equals(data.getType())){
                                            NewExampaperEventType eventType=new NewExampaperEventType(4,null);
                                            RxBus.getInstance().post(eventType);
                                        }else{
                                            //移动成功
                                            AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
                                                @Override
                                                public void call() {
                                                    notifyDataSetChanged();
                                                }
                                            });
                                        }

                                    } catch (IOException e) {
                                        Logger.i(TAG,"picture to behind Exception");
                                        e.printStackTrace();
                                    }
                                    }
                                }
                            });
                        }
                    });

                    //设置长按可以删除或者重拍
                    viewHolder.mIvAnswer.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            BottomSelectDialog bottomSelectDialog=new BottomSelectDialog((Activity) context,"删除","重拍","取消"){
                                @Override
                                public void onTopButtonClick() {//删除
                                    //删除这张图片
                                    File deliteFile=new File(StuContents.getExampaperDir(),photoUrlList.get(position));
                                    if(deliteFile.exists()&&deliteFile.isFile()){
                                        deliteFile.delete();
                                    }
                                    //更换删除图片以后所有图片的名称
                                    int count=photoUrlList.size();
                                    for(int i=position+1;i<count;i++){
                                        // The new name keeps everything up to the last underscore
                                        // and replaces the index, so "q_result_2.jpg" at i=2
                                        // becomes "q_result_1.jpg".
                                        int lastUnderLine=photoUrlList.get(i).lastIndexOf("_");
                                        String newUrl=photoUrlList.get(i).substring(0,lastUnderLine)+"_"+(i-1)+".jpg";
                                        File changeFile=new File(StuContents.getExampaperDir(),photoUrlList.get(i));
                                        if(changeFile.exists()&&changeFile.isFile()){
                                            changeFile.renameTo(new File(StuContents.getExampaperDir(),newUrl));
                                        }
                                        // Removing and then adding at the same index replaces the
                                        // entry without shifting the others, so the loop indices
                                        // stay valid.
                                        photoUrlList.remove(i);
                                        photoUrlList.add(i,newUrl);
                                    }
                                    // The deleted entry is dropped only after the renames. With
                                    // three photos and position 0, the list becomes
                                    // [q_result_0.jpg, q_result_1.jpg].
                                    photoUrlList.remove(position);
                                    // Each name is followed by "|", which leaves a trailing
                                    // separator that the split in getCount and getItem ignores.
                                    String newUrls="";
                                    for(int i=0,size=photoUrlList.size();i<size;i++){
                                        newUrls=newUrls+photoUrlList.get(i)+"|";
                                    }
                                    // Type "04" sends the new string as an event with code 3.
                                    // Other types write it straight into the item and redraw.
                                    if("04".equals(data.getType())){
                                        NewExampaperEventType eventType=new NewExampaperEventType(3,newUrls);
                                        RxBus.getInstance().post(eventType);
                                    }else{
                                        data.setAnswer(newUrls);
                                        notifyDataSetChanged();
                                    }

                                }

                                @Override
                                public void onBottomButtonClick() {//重拍
                                    // Retake reuses this position's file name instead of adding a
                                    // new cell.
                                    gotoCamera(position,true);
                                }
                            };
                            bottomSelectDialog.show();
                            return true;
                        }
                    });
                }
            }
        }

        return convertView;
    }

    /**
     * Chooses the camera's output file and announces it before launching. A replace reuses the
     * name for position; an add uses the current photo count as the next index, so with two photos
     * it writes "<questionId>_result_2.jpg". Any exception, such as a context that is not an
     * Activity, is caught and printed, and the tap then has no further effect.
     */
    public void gotoCamera(final int position,boolean isReplace){
        try {
            // The list is reloaded from the answer first, so photoUrlList.size() counts the stored
            // photos and not a list edited earlier.
            String answer=data.getAnswer();
            if(!TextUtils.isEmpty(answer)){
                String[] answers=answer.split("[|]");
                photoUrlList.clear();
                for(int i=0,count=answers.length;i<count;i++){
                    photoUrlList.add(answers[i]);
                }
            }else{
                photoUrlList.clear();
            }
            File cameraPicFile;
            if(isReplace){
                cameraPicFile=new File(StuContents.getExampaperDir(),data.getQuestionId()+"_result_"+position+".jpg");
                currentPath=data.getQuestionId()+"_result_"+position+".jpg";
                addToPath=false;
            }else{
                cameraPicFile=new File(StuContents.getExampaperDir(),data.getQuestionId()+"_result_"+photoUrlList.size()+".jpg");
                currentPath=data.getQuestionId()+"_result_"+photoUrlList.size()+".jpg";
                addToPath =true;
            }

            // The event is posted before the camera starts and carries the item, addToPath and
            // currentPath. Type "04" uses code 2 and the others use code 1.
            String type=data.getType();
            if("04".equals(type)){
                NewExampaperEventType eventType=new NewExampaperEventType(2,data,addToPath,currentPath);
                RxBus.getInstance().post(eventType);
            }else{
                NewExampaperEventType eventType=new NewExampaperEventType(1,data,addToPath,currentPath);
                RxBus.getInstance().post(eventType);
            }

            //改进7.0带来的问题
            // 启动相机程序
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            //根据当前系统版本号来选择使用
            int currentVersion = App.getInstance().getCurrentApiVersion();
            if (currentVersion < 24) {
                //当前版本小于7.0
                //指定图片的输出地址
                Uri photoUri = Uri.fromFile(cameraPicFile);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                //点击完成以后，会跳转到onActivityResult的方法
                ((Activity)context).startActivityForResult(intent, 100);
            } else {
                ContentValues contentValues = new ContentValues(1);
                contentValues.put(MediaStore.Images.Media.DATA, cameraPicFile.getAbsolutePath());
                //获取当前应用的包名，兼容各个应用场景
                String packageName = context.getPackageName();
                // The authority is the fixed prefix plus the package name and must match a
                // provider declared for the app. Otherwise getUriForFile throws, and the catch
                // below prints the error.
                Uri uri = FileProvider.getUriForFile((Activity)context, "com.android.looedu.homework.app.fileprovider." + packageName,
                        cameraPicFile);
                //指定照片输出路径
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                //点击完成以后，会跳转到onActivityResult的方法
                ((Activity)context).startActivityForResult(intent, 100);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the four views of one cell. ButterKnife fills the annotated fields when the holder is
     * constructed, and getView stores the holder as the view's tag for reuse.
     */
    static class TakePhotoViewHolder {
        @BindView(R.id.iv_answer)
        ImageView mIvAnswer;
        @BindView(R.id.iv_to_front)
        ImageView mIvToFront;
        @BindView(R.id.iv_to_behind)
        ImageView mIvToBehind;
        @BindView(R.id.ll_change_position)
        LinearLayout mLlChangePosition;

        public TakePhotoViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
