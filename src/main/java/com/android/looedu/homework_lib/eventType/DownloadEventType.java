/*
 * Serializable progress snapshot for a download, holding bytes done, total bytes, and two separate
 * flags for success and completion, all set at once by the constructor.
 */
package com.android.looedu.homework_lib.eventType;

import java.io.Serializable;

public class DownloadEventType implements Serializable{
	private long okSize;
	private long totalSize;
	private boolean isSuccess;
	private boolean isComplete;
	/**
	 * Arguments are stored unchecked, so okSize may exceed totalSize, and isSuccess may be true
	 * while isComplete is false.
	 */
	public DownloadEventType(long okSize, long totalSize,boolean isSuccess,boolean isComplete) {
		super();
		this.okSize = okSize;
		this.totalSize = totalSize;
		this.isSuccess=isSuccess;
		this.isComplete=isComplete;
	}
	public long getOkSize() {
		return okSize;
	}
	public void setOkSize(long okSize) {
		this.okSize = okSize;
	}
	public long getTotalSize() {
		return totalSize;
	}
	public void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	}
	public boolean isSuccess() {
		return isSuccess;
	}
	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}
    public boolean isComplete() {
        return isComplete;
    }
    public void setComplete(boolean isComplete) {
        this.isComplete = isComplete;
    }
	
	
}
