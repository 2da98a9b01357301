/*
 * Runs one scoring, synthesis or playback job as its own worker thread, which drains a queue of
 * JsonMessage results and hands each one to the listener for the job type. Producers call
 * offerMessage, and run polls the queue in one-second slices. postJsonResult logs each result,
 * ends the job on an error or evaluate result, and then calls the score or synthesis listener. An
 * optional timeout needs prepare and then countdown, which schedule AssignmentTimeoutTask to call
 * finish. finish and finish2 do the cleanup for engine jobs and playback jobs, and both clear
 * isRunning.
 */
package com.lanvatia.cube;

import android.media.MediaPlayer;
import android.util.Log;

import com.lanvatia.core.CoreService;
import com.lanvatia.core.CoreType;
import com.lanvatia.core.Engine;
import com.lanvatia.core.OnLaunchProcessListener;
import com.lanvatia.core.OnSyntheProcessListener;
import com.lanvatia.cube.output.JsonMessage;
import com.lanvatia.cube.output.JsonResult;
import com.lanvatia.cube.output.RecordFile;
import com.lanvatia.cube.param.CoreLaunchParam;
import com.lanvatia.cube.policy.ScorePostProcess;
import com.lanvatia.cube.util.logger.Logger2;
import com.lanvatia.media.AIRecorder;
import com.lanvatia.media.OnReplayListener;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 *	任务分发(属于逻辑层处理)
 */
public final class Assignment extends Thread {
	
	private static final String TAG = "Assignment";
	
	// 执行的请求的类型,即：获取分数，语音合成，语音播放之一
	private AssignType assignType;
	
	/** 
	 * 此任务对应的Engine，说明：
	 * 	此字段不是每次必须的，
	 * 	如“语音播放”一般不涉及engine
	 */
	private Engine engine;
	
	/**
	 *  此任务执行时所用到的核心组件和音频处理配置项
	 */
	private CoreLaunchParam coreParam;
	
	/**
	 * time from beginning to that of happening
	 */
	private Date date;
	
	/**
	 * 任务的过期时间：调用countdown()后，经过多长时间自动结束此任务
	 */
	private long expiration;
	
	/**
	 * 将核心与java相绑定的线程(内部模式)
	 */
	private AssignmentRunnable runnable;
	
	/**
	 * 此回调用于获取评分结果(内部模式)
	 */
	private OnLaunchProcessListener onLaunchProcessListener;
	
	/**
	 * 此回调用于获取语音合成结果(内部模式)
	 */
	private OnSyntheProcessListener onSyntheProcessListener;
	
	/**
	 * 此回调用于在回放时获取回放状态(内部模式)
	 */
	private OnReplayListener onReplayListener;
	
	/**
	 * 用于保存评分时录制的音频
	 */
	private RecordFile recordFile;
	
	/**
	 * 音频录制器
	 */
	private AIRecorder recorder;
	
	/**
	 * 音频播放器
	 */
	private MediaPlayer mediaPlayer;
	
	/**
	 * Created by prepare only when expiration is finite. countdown schedules timerTask on it, and
	 * finish cancels it.
	 */
	private Timer timer;
	
	private TimerTask timerTask;
	
	private CoreService coreService = CoreService.getInstance();
	
	/**
	 * Package-private so that AssignmentTimeoutTask can clear it. It is true only from countdown
	 * until the timer fires or finish cancels it.
	 */
	boolean isCounting;
	
	/**
	 * Set by the constructors and cleared by finish or finish2. It keeps the run loop going, and
	 * it decides whether offerMessage queues a message or posts it directly on the caller's
	 * thread.
	 */
	private boolean isRunning;
	
	/**
	 * An unbounded queue, so the timed offer in offerMessage never waits for space. offerMessage
	 * fills it and run drains it.
	 */
	private LinkedBlockingQueue<JsonMessage> messageQueue = new LinkedBlockingQueue<JsonMessage>();
	
	/**
	 * Index into the current thread's stack trace that picks the frame named in log lines.
	 * AssignmentTimeoutTask also reads it.
	 */
	int medStackIndex = 2;
	
	/**
	 * Stores the job settings and calls start() at once, so run begins polling before the
	 * constructor returns. Set the listeners postJsonResult uses before any message is offered.
	 */
	public Assignment(AssignType assignType, Engine engine, CoreLaunchParam coreParam, Date date, long expiration) {
		this.assignType = assignType;
		this.engine = engine;
		
		this.coreParam = coreParam;
		
		this.date = date;
		this.expiration = expiration;
		
		isRunning = true;
		
		start();
	}
	
	/**
	 * Unlike the constructor above, this one does not call start(), and engine and coreParam stay
	 * null until set. isRunning is still true, so offered messages are queued and are dispatched
	 * only once the thread is started.
	 */
	public Assignment(AssignType assignType, Date date, long expiration) {
		this.assignType = assignType;
		
		this.date = date;
		this.expiration = expiration;
		
		isRunning = true;
	}
	
	/**
	 * Defaults to the current time and to Long.MAX_VALUE as expiration, which prepare and
	 * countdown treat as no timeout. The chain ends in the constructor that starts the thread.
	 */
	public Assignment(AssignType assignType, Engine engine, CoreLaunchParam coreParam) {
		this(assignType, engine, coreParam, new Date());
	}
	
	
	public Assignment(AssignType assignType, Engine engine, CoreLaunchParam coreParam, Date date) {
		this(assignType, engine, coreParam, date, Long.MAX_VALUE);
	}
	
	/**
	 * Uses the same no-timeout default as above, but chains to the constructor that does not start
	 * the thread.
	 */
	public Assignment(AssignType assignType, Date date) {
		this(assignType, date, Long.MAX_VALUE);
	}
	
	public Engine getEngine() {
		return engine;
	}


	public void setEngine(Engine engine) {
		this.engine = engine;
	}


	public CoreLaunchParam getCoreParam() {
		return coreParam;
	}


	public void setCoreParam(CoreLaunchParam coreParam) {
		this.coreParam = coreParam;
	}


	public long getExpiration() {
		return expiration;
	}


	public void setExpiration(long expiration) {
		this.expiration = expiration;
	}


	public Date getDate() {
		return date;
	}


	public void setDate(Date date) {
		this.date = date;
	}


	public void setAssignType(AssignType assignType) {
		this.assignType = assignType;
	}

	public AssignType getAssignType() {
		return assignType;
	}

	public void setRunnable(AssignmentRunnable runnable) {
		this.runnable = runnable;
	}

	public AssignmentRunnable getRunnable() {
		return runnable;
	}

	public void setOnLaunchProcessListener(OnLaunchProcessListener onLaunchProcessListener) {
		this.onLaunchProcessListener = onLaunchProcessListener;
	}

	public OnLaunchProcessListener getOnLaunchProcessListener() {
		return onLaunchProcessListener;
	}

	public void setOnSyntheProcessListener(OnSyntheProcessListener onSyntheProcessListener) {
		this.onSyntheProcessListener = onSyntheProcessListener;
	}

	public OnSyntheProcessListener getOnSyntheProcessListener() {
		return onSyntheProcessListener;
	}

	public void setOnReplayListener(OnReplayListener onReplayListener) {
		this.onReplayListener = onReplayListener;
	}

	public OnReplayListener getOnReplayListener() {
		return onReplayListener;
	}

	public void setRecordFile(RecordFile recordFile) {
		this.recordFile = recordFile;
	}

	public RecordFile getRecordFile() {
		return recordFile;
	}

	public void setMediaPlayer(MediaPlayer mediaPlayer) {
		this.mediaPlayer = mediaPlayer;
	}

	public MediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}

	public void setRecorder(AIRecorder recorder) {
		this.recorder = recorder;
	}

	public AIRecorder getRecorder() {
		return recorder;
	}

	/**
	 * While the job runs, the message is queued for run to dispatch. Once finish or finish2 has
	 * cleared isRunning, the message is converted and posted synchronously on the caller's thread.
	 * Returns false for an interrupted wait, or on the direct path for a null message or a null
	 * conversion.
	 */
	public boolean offerMessage(JsonMessage jsonMessage, long timeout, TimeUnit timeUnit) {
        boolean result;
        try {
            result = isRunning ? messageQueue.offer(jsonMessage, timeout, timeUnit) : postJsonMessage(jsonMessage);
        } catch (InterruptedException e) {        	
        	// On interruption, the caller is found from the stack frame at medStackIndex and
        	// logged together with this job before false is returned.
        	int lineNumer = Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
    		String className = Thread.currentThread().getStackTrace()[medStackIndex].getClassName();
        	String fileName = Thread.currentThread().getStackTrace()[medStackIndex].getFileName();
        	String methodName = Thread.currentThread().getStackTrace()[medStackIndex].getMethodName();
            StringBuilder sb = new StringBuilder();
        	sb.append(className + "." + methodName);
        	sb.append("(" + fileName + ":" + lineNumer + ")");
        	sb.append(" assignment offerMessage interrupted, assignment is \"" + this + "\"");
            Logger2.error(e, sb.toString());
            
            result = false;
        }
        return result;
    }

    /**
     * Waits up to the timeout and returns null if nothing arrives. An interruption is logged and
     * also gives null, so run cannot tell the two apart and simply polls again.
     */
    public JsonMessage pollMessage(long timeout, TimeUnit timeUnit) {
        JsonMessage result;
        try {
            result = messageQueue.poll(timeout, timeUnit);
        } catch (InterruptedException e) {
    		int lineNumer = Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
    		String className = Thread.currentThread().getStackTrace()[medStackIndex].getClassName();
        	String fileName = Thread.currentThread().getStackTrace()[medStackIndex].getFileName();
        	String methodName = Thread.currentThread().getStackTrace()[medStackIndex].getMethodName();
            StringBuilder sb = new StringBuilder();
        	sb.append(className + "." + methodName);
        	sb.append("(" + fileName + ":" + lineNumer + ")");
        	sb.append(" assignment pollMessage interrupted, assignment is \"" + this + "\"");
            Logger2.error(e, sb.toString());
            
            result = null;
        }
        return result;
    }


    
    /**
     * Must come before countdown when expiration is finite, because countdown uses the timer and
     * task created here. With Long.MAX_VALUE neither is created.
     */
    public void prepare() {
    	
    	if(expiration != Long.MAX_VALUE) {
    		timer = new Timer();
    		timerTask = new AssignmentTimeoutTask(this);
    	}
    }
    
    /**
     * Schedules the timeout task on the timer's thread. For example, an expiration of 5000 calls
     * finish five seconds later, unless finish runs first and cancels the timer. isCounting tells
     * finish that there is a timer to cancel.
     */
    public void countdown() {
    	if(expiration != Long.MAX_VALUE) {
    		isCounting = true;
    		// start-stop counting with a simple cancel operation.		
    		timer.schedule(timerTask, expiration);  
    		Log.d(TAG, "countdown with expiration " + expiration);
    	}
    }
    
    /**
     * Ends a scoring or synthesis job in a fixed order: cancel a pending timeout, stop the engine
     * if it still runs, remove the job through runnable.poll(), then clear isRunning. It can be
     * called from the run thread through postJsonResult, from the timer thread through
     * AssignmentTimeoutTask, or from outside. engine must be non-null, because it is checked
     * without a null test.
     */
    public void finish() {
    	
    	int lineNumer = Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
		String className = Thread.currentThread().getStackTrace()[medStackIndex].getClassName();
    	String fileName = Thread.currentThread().getStackTrace()[medStackIndex].getFileName();
    	String methodName = Thread.currentThread().getStackTrace()[medStackIndex].getMethodName();
        StringBuilder sb = new StringBuilder();
    	sb.append(className + "." + methodName);
    	sb.append("(" + fileName + ":" + lineNumer + ")");
    	sb.append(" " + methodName + " invokes.");
        Logger2.trace(null, sb.toString());
        
		// Cancel timer first(if the task is cancelable).
		if(isCounting) {
    		sb = new StringBuilder();
        	lineNumer = Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
        	sb.append(className + "." + methodName);
        	sb.append("(" + fileName + ":" + lineNumer + ")");
        	sb.append(" assignment's timer cancelled, assignment is \"" + this + "\"");
            Logger2.info(null, sb.toString());
			
			timer.cancel();
    		isCounting = false;
		}
		
		// Stop engine second(if still running).	
		if(engine.isRunning()) {
    		sb = new StringBuilder();
        	lineNumer = Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
        	sb.append(className + "." + methodName);
        	sb.append("(" + fileName + ":" + lineNumer + ")");
        	sb.append(" assignment's engine stopped, assignment is \"" + this + "\" engine is \"" + engine + "\"");
            Logger2.info(null, sb.toString());
			
			// engine is stopped by core service api.
			if(assignType == AssignType.score) {
				coreService.recordStop(engine);
			} else {
				coreService.synthStop(engine);
			}
		}
		
		// Remove this assignment from the run queue.
		if(runnable != null) {
    		sb = new StringBuilder();
        	lineNumer = Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
        	sb.append(className + "." + methodName);
        	sb.append("(" + fileName + ":" + lineNumer + ")");
        	sb.append(" assignment completed, remove assignment \"" + this + "\"");
            Logger2.info(null, sb.toString());
			
			runnable.poll();
		}
		
		// Clearing the flag lets run exit after its current poll, at most about one second later.
		// Later offerMessage calls then take the direct posting path.
		if(isRunning) {
			isRunning = false;
		}
    	
    }
    
    /**
     * Cleanup for playback jobs: stop and release the media player, report the end with
     * onAfterReplay(0), remove the job through runnable.poll() and clear isRunning. It does not
     * touch the timer or the engine, so a running countdown stays scheduled.
     */
    public void finish2() {
    	int lineNumer = Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
		String className = Thread.currentThread().getStackTrace()[medStackIndex].getClassName();
    	String fileName = Thread.currentThread().getStackTrace()[medStackIndex].getFileName();
    	String methodName = Thread.currentThread().getStackTrace()[medStackIndex].getMethodName();
        StringBuilder sb = new StringBuilder();
    	sb.append(className + "." + methodName);
    	sb.append("(" + fileName + ":" + lineNumer + ")");
    	sb.append(" " + methodName + " invokes.");
        Logger2.trace(null, sb.toString());
		
		// Stop media player (if still playing) and release it.
		if(mediaPlayer != null) {
			if(mediaPlayer.isPlaying()) {
				mediaPlayer.stop();
	    		sb = new StringBuilder();
	        	lineNumer = Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
	        	sb.append(className + "." + methodName);
	        	sb.append("(" + fileName + ":" + lineNumer + ")");
	        	sb.append(" assignment's media player stopped, assignment is \"" + this + "\"");
	            Logger2.info(null, sb.toString());
			}
			
			mediaPlayer.release();
			// Nulling the field makes a repeat call skip this block instead of using a released
			// player.
			mediaPlayer = null;
			
    		sb = new StringBuilder();
        	lineNumer = Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
        	sb.append(className + "." + methodName);
        	sb.append("(" + fileName + ":" + lineNumer + ")");
        	sb.append(" assignment's media player released, assignment is \"" + this + "\"");
            Logger2.info(null, sb.toString());
		}
		
		// Remainder: Invoke onAfterReplay manually.
		if(onReplayListener != null) {
			onReplayListener.onAfterReplay(0);
		}
		
		// Remove this assignment from the run queue.
		if(runnable != null) {
    		sb = new StringBuilder();
        	lineNumer = Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
        	sb.append(className + "." + methodName);
        	sb.append("(" + fileName + ":" + lineNumer + ")");
        	sb.append(" assignment completed, remove assignment \"" + this + "\"");
            Logger2.info(null, sb.toString());
			
			runnable.poll();
		}
		
		if(isRunning) {
			isRunning = false;
		}
    	
    }

	/**
	 * Worker loop. The one-second poll timeout makes it recheck isRunning regularly, and each
	 * message is dispatched through postJsonResult on this thread. Messages still queued when
	 * isRunning turns false are not dispatched by this loop.
	 */
	@Override
	public void run() {
    	int lineNumer = Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
		String className = Thread.currentThread().getStackTrace()[medStackIndex].getClassName();
    	String fileName = Thread.currentThread().getStackTrace()[medStackIndex].getFileName();
    	String methodName = Thread.currentThread().getStackTrace()[medStackIndex].getMethodName();
        StringBuilder sb = new StringBuilder();
    	sb.append(className + "." + methodName);
    	sb.append("(" + fileName + ":" + lineNumer + ")");
    	sb.append(" " + methodName + " invokes.");
        Logger2.trace(null, sb.toString());
        
        JsonMessage message;
        while (isRunning) {
            message = pollMessage(1000, TimeUnit.MILLISECONDS);
            if (message != null) {
            	postJsonResult(message.toJsonResult());
            }
        }
	}
	
    /**
     * The direct path that offerMessage uses once the job is no longer running. A null message
     * gives false with no dispatch.
     */
    private boolean postJsonMessage(JsonMessage jsonMessage) {
        boolean result;
        if (jsonMessage == null) {
            result = false;
        } else {
            JsonResult jsonResult = jsonMessage.toJsonResult();
            result = postJsonResult(jsonResult);
        }
        return result;
    }
    
    /*
     *	Dispatch a json result to the listener matching the assignment type.
     */
    private boolean postJsonResult(JsonResult jsonResult) {
    	
        boolean result;
        if (jsonResult == null) {
            result = false;
        } else {
        	// The type codes follow the mapping logged below: 1 error, 2 vad, 3 sound, 4 segment,
        	// 5 evaluate. Unknown codes are only logged, but they still reach the listener.
        	int jsonType = jsonResult.getJsonType();
        	
        	// Log the json result received from the core.
            
            int lineNumer = Thread.currentThread().getStackTrace()[medStackIndex].getLineNumber();
			String className = Thread.currentThread().getStackTrace()[medStackIndex].getClassName();
        	String fileName = Thread.currentThread().getStackTrace()[medStackIndex].getFileName();
        	String methodName = Thread.currentThread().getStackTrace()[medStackIndex].getMethodName();
            StringBuilder sb = new StringBuilder();
        	sb.append(className + "." + methodName);
        	sb.append("(" + fileName + ":" + lineNumer + ")");
        	sb.append(" assignment receive json from engine, assignment is \"" + this + "\" engine is \"" + engine + "\"");
        	sb.append(" json type is " + jsonType).append(" \neach type means {\"1\":\"error\",\"2\":\"vad\",\"3\":\"sound\",\"4\":\"segment\",\"5\":\"evaluate\"}");
        	
            Logger2.info(null, sb.toString());
            
        	// Stays null for every type except evaluate, so listeners get the recorded audio only
        	// with the final result.
        	RecordFile recordFile = null;
        	
        	
        	// Won't finish assignment when each type message arrives except error and evaluate.
        	switch (jsonType) {
			// An error ends the job before the listener is called. By the time the listener sees
			// the error, the engine is stopped and isRunning is cleared.
			case 1:	// error json received.
				Log.d(TAG, "assignment receive error");
				finish();
				break;
			case 2:	// vad json received.
				Log.d(TAG, "assignment receive vad");
				break;
			case 3:	// sound json received.
				Log.d(TAG, "assignment receive sound");
				break;
			case 4:	// segment json received.
				Log.d(TAG, "assignment receive segment");
				break;
			case 5:	// evaluate json received.
				Log.d(TAG, "assignment receive evaluate");
				
				// Hand the recorded audio file to the listener along with the result.
				recordFile = getRecordFile();
				// finish runs before the listener call below. When this runs on the worker thread,
				// the loop exits after this dispatch.
				finish();
				break;

			default:
				break;
			}

        	// type must be define in the Assignment's  behaviors: { score, syn, play }.
        	if(assignType == AssignType.score) {
        		// Post-process sentence scores.
        		if(coreParam.getCoreType() == CoreType.en_sent_score) {
        			// Only sentence-scoring results are rewritten. The post-processed text
        			// replaces the original inside jsonResult before the listener sees it.
        			ScorePostProcess postProcess = new ScorePostProcess();
        			jsonResult.setJsonText(postProcess.process(jsonResult.getJsonText()));
        		}
        		
        		// Called for every type code, not only evaluate. The listener must have been set,
        		// because the getter's result is used without a null check.
        		getOnLaunchProcessListener().onAfterLaunch(jsonType, jsonResult, recordFile);
        	} else if (assignType == AssignType.syn) {
        		// Synthesis results carry no recorded file, so null is passed. Play jobs get no
        		// callback here but still return true.
        		getOnSyntheProcessListener().onAfterSynthe(jsonType, jsonResult, null);
        	}
        	
        	result = true;
        }
        return result;
    	
    }


	/**
	 * Used in every log line to identify the job by its type and identity hash code.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("A " + assignType + " assignment with hashcode " + this.hashCode());		
		return  sb.toString();
	}



	/**
	 * Logs the job's type and final isRunning state when the object is collected. A true isRunning
	 * here means neither finish nor finish2 ever ran.
	 */
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		Log.d(TAG, "{type:" + assignType + ", hashcode:" + this.hashCode() + ", isRunning:" + isRunning + "}");
	}
	
	
	
}
