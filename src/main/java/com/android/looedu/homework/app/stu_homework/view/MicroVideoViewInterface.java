/*
 * View contract for the micro-video home page. It has a banner with dot and indicator markers,
 * newest, popular and recommended video lists, and an empty state.
 */
package com.android.looedu.homework.app.stu_homework.view;

import android.widget.ImageView;

import com.android.looedu.homework_lib.base.BaseViewInterface;
import com.android.looedu.homework_lib.model.MicroVideoPojo;

import java.util.List;

public interface MicroVideoViewInterface extends BaseViewInterface {


	void changeDot(int position);

	void updateNewestVideo(List<MicroVideoPojo> data);

	void changeVideoType(int position);

	void updatePopularVideo(List<MicroVideoPojo> data);

	void updateRecommendVideo(List<MicroVideoPojo> data);

	/**
	 * The view creates each banner ImageView from an image path.
	 */
	ImageView buildImageView(String path);

	/**
	 * Gets the total length along with the position.
	 */
	void changeIndicater(int position, int length);

	void isEmpty(boolean isEmpty);
}
