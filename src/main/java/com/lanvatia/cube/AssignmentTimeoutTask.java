/*
 * Ends an Assignment when its expiration passes. Assignment.countdown schedules this task on its
 * Timer, and run logs the event and calls finish on the timer's thread.
 */
package com.lanvatia.cube;

import android.util.Log;

import com.lanvatia.cube.util.logger.Logger2;

import java.util.TimerTask;

class AssignmentTimeoutTask extends TimerTask {
	
	final Assignment assignment;
	
	AssignmentTimeoutTask(Assignment assignmen) {
		super();
		this.assignment = assignmen;
	}

	@Override
	public void run() {

		Log.e("Assignment", "assignment countdown at " + System.currentTimeMillis());
		
		
		// The assignment's medStackIndex picks which frame of this timer thread's stack names the
		// log location.
		int lineNumer = Thread.currentThread().getStackTrace()[assignment.medStackIndex].getLineNumber();
		String className = Thread.currentThread().getStackTrace()[assignment.medStackIndex].getClassName();
    	String fileName = Thread.currentThread().getStackTrace()[assignment.medStackIndex].getFileName();
    	String methodName = Thread.currentThread().getStackTrace()[assignment.medStackIndex].getMethodName();
        StringBuilder sb = new StringBuilder();
    	sb.append(className + "." + methodName);
    	sb.append("(" + fileName + ":" + lineNumer + ")");
    	sb.append(" assignment's timer overflow, assignment is \"" + assignment + "\"");
        Logger2.warn(null, sb.toString());

        // Cleared first so that finish skips cancelling the timer whose task is running now.
        assignment.isCounting = false;

		assignment.finish();
		
	}
}
