/*
 * Groups three lists of micro-video records (newest, recommended and popular) into one
 * serializable result. Each list starts as null and is stored and returned by reference, so
 * callers must null-check before iterating. Edits to a returned list change this object.
 */
package com.android.looedu.homework_lib.model;

import java.io.Serializable;
import java.util.List;

public class MicroVideoBestPojo implements Serializable {
	private List<MicroVideoPojo> newestMicroVideos;
	private List<MicroVideoPojo> recommendedMicroVideos;
	private List<MicroVideoPojo> popularMicroVideos;

	public List<MicroVideoPojo> getNewestMicroVideos() {
		return newestMicroVideos;
	}

	public void setNewestMicroVideos(List<MicroVideoPojo> newestMicroVideos) {
		this.newestMicroVideos = newestMicroVideos;
	}

	public List<MicroVideoPojo> getRecommendedMicroVideos() {
		return recommendedMicroVideos;
	}

	public void setRecommendedMicroVideos(
			List<MicroVideoPojo> recommendedMicroVideos) {
		this.recommendedMicroVideos = recommendedMicroVideos;
	}

	public List<MicroVideoPojo> getPopularMicroVideos() {
		return popularMicroVideos;
	}

	public void setPopularMicroVideos(
			List<MicroVideoPojo> popularMicroVideos) {
		this.popularMicroVideos = popularMicroVideos;
	}

}
