package com.android.looedu.homework_lib.model;

import java.io.Serializable;

/**
 * A media file attached to a homework or to a teacher's explanation. mediaType is one of
 * IMAGE_TYPE, AUDIO_TYPE, VIDEO_TYPE; mediaSize of an audio is its length like "12s".
 */
public class MediaPojo implements Serializable {
	private static final long serialVersionUID = 3283504794315334565L;

	/**
	 * Compare mediaType with these constants; any other value matches none of them.
	 */
	public static final String IMAGE_TYPE = "image";
	public static final String AUDIO_TYPE = "audio";
	public static final String VIDEO_TYPE = "video";

	private String url;
	private String mediaName;
	private String mediaType;
	/**
	 * This is text, e.g. "12s" for an audio, so parse it before doing arithmetic.
	 */
	private String mediaSize;
	private String createDt;
	private String coverUrl;

	public String getUrl() {
		return url;
	}

	public String getMediaName() {
		return mediaName;
	}

	public String getMediaType() {
		return mediaType;
	}

	public String getMediaSize() {
		return mediaSize;
	}

	public String getCreateDt() {
		return createDt;
	}

	public String getCoverUrl() {
		return coverUrl;
	}
}
