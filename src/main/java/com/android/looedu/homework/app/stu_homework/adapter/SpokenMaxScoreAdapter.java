/*
 * Lists students' spoken answers, each with a play button that streams the row's answer URL
 * through one shared MediaPlayer. getView stores the row position and URL as tags on the button,
 * and the click listener reads them back. Tapping the row at currentPlayIndex toggles pause and
 * resume once mPrepared is set; tapping another row loads its audio only while nothing is playing.
 * getMediaPlayer hands the shared player to callers.
 */
package com.android.looedu.homework.app.stu_homework.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.looedu.homework.app.stu_homework.R;
import com.android.looedu.homework_lib.model.SpokenMaxScorePojo;

import java.io.IOException;
import java.util.List;

public class SpokenMaxScoreAdapter extends StuBaseAdapter<SpokenMaxScorePojo> {
    public SpokenMaxScoreAdapter(Context context, List<SpokenMaxScorePojo> data) {
        super(context, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpokenMaxScoreViewHolder holder;
        if(convertView==null){
            convertView=LayoutInflater.from(context).inflate(R.layout.spoken_max_score_item,parent,false);
            holder=new SpokenMaxScoreViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder=(SpokenMaxScoreViewHolder)convertView.getTag();
        }

        // A position beyond data leaves the recycled view unfilled.
        if(data!=null&&data.size()>position){
            SpokenMaxScorePojo spokenMaxScorePojo=data.get(position);
            String stuName=spokenMaxScorePojo.getUserName();
            holder.mTvStuName.setText(stuName);
            // The icon is reset to play on every bind, since a recycled view may still show pause
            // from another row.
            holder.mIvPlay.setImageResource(R.drawable.speak_play_en);
            // Tags are keyed by resource ids so both values fit on one view. The click listener
            // reads them back by the same ids.
            holder.mIvPlay.setTag(R.id.holder_id,position);
            holder.mIvPlay.setTag(R.id.holder_value1,spokenMaxScorePojo.getAnswerUrl());
            holder.mIvPlay.setOnClickListener(clickListener);
        }
        return convertView;
    }

    /**
     * Position whose audio is loaded in mMediaPlayer. It is -1 before any load and after an error
     * or IOException.
     */
    private int currentPlayIndex =-1;

    /**
     * One player serves every row; initMediaPlayer resets and reuses it.
     */
    private MediaPlayer mMediaPlayer=new MediaPlayer();

    /**
     * True once the audio at currentPlayIndex has finished preparing and start() is legal.
     */
    private boolean mPrepared=false;

    private View.OnClickListener clickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int pos=(Integer)view.getTag(R.id.holder_id);
            String url=(String)view.getTag(R.id.holder_value1);
            final ImageView imageView=(ImageView)view;
            if(data!=null&&data.size()>pos){
                // Tapping the loaded row toggles pause and resume. Taps are ignored until preparation has
                // finished, because start() before onPrepared is an illegal state.
                if(pos==currentPlayIndex){
                    if(!mPrepared){
                        return;
                    }
                    if(mMediaPlayer.isPlaying()){
                        mMediaPlayer.pause();
                        imageView.setImageResource(R.drawable.speak_play_en);
                    }else{
                        mMediaPlayer.start();
                        imageView.setImageResource(R.drawable.speak_play_pause);
                    }
                }else{
                    // Another row loads only when the player is not playing. For example, while
                    // row 2 plays, a tap on row 5 is ignored until row 2 is paused or finishes.
                    if(!mMediaPlayer.isPlaying()){
                        initMediaPlayer(pos,url,imageView);
                    }
                }
            }
        }

        // Resets the player to idle, clears mPrepared, sets the new source and starts async
        // preparation; onPrepared then starts playback and shows the pause icon. currentPlayIndex
        // is set right after prepareAsync, so a tap on this row before preparation ends hits the
        // mPrepared guard.
        private void initMediaPlayer(final int pos, String url, final ImageView view){
            if(mMediaPlayer==null){
                mMediaPlayer=new MediaPlayer();
            }

            mMediaPlayer.reset();
            mPrepared=false;
            try {
                mMediaPlayer.setDataSource(url);
                mMediaPlayer.prepareAsync();
                currentPlayIndex =pos;
                //开始播放
                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        mPrepared=true;
                        mediaPlayer.start();
                        view.setImageResource(R.drawable.speak_play_pause);
                    }
                });
                // On error the row is forgotten, so the next tap on it loads the clip again.
                // Returning false also makes MediaPlayer call the completion listener.
                mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                        mPrepared=false;
                        currentPlayIndex =-1;
                        return false;
                    }
                });
                // Completion only resets the icon. currentPlayIndex and mPrepared are kept, so a
                // tap on the same row calls start() and plays the clip again from the beginning.
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        view.setImageResource(R.drawable.speak_play_en);
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                // If setDataSource throws, the player is reset and no row is marked as loaded.
                mMediaPlayer.reset();
                currentPlayIndex =-1;
            }
        }
    };


    /**
     * ButterKnife.bind fills these fields through the matching view-binding class.
     */
    static class SpokenMaxScoreViewHolder{
        @BindView(R.id.tv_stu_name)
        TextView mTvStuName;
        @BindView(R.id.iv_play)
        ImageView mIvPlay;

        public SpokenMaxScoreViewHolder(View view){
            ButterKnife.bind(this,view);
        }

    }

    /**
     * Returns the shared player instance itself.
     */
    public MediaPlayer getMediaPlayer(){
        return mMediaPlayer;
    }
}
