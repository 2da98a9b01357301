/*
 * Creates the two answer-detail fragments on demand and caches each one by page index, so repeated
 * requests for the same position return the same instance.
 */
package com.android.looedu.homework.app.stu_homework.fragment;

import com.android.looedu.homework_lib.base.BaseFragment;

import java.util.HashMap;
import java.util.Map;

public class AnswerDetailFragmentFactory {

	private Map<Integer, BaseFragment> fragmentMap = new HashMap<>();

	public BaseFragment create(int position) {
		BaseFragment fragment = fragmentMap.get(position);
		if (fragment == null) {
			if (position == 0) {
				fragment = new MyAnswerFragment();
			} else if (position == 1) {
				fragment = new TeaAnswerFragment();
			}
			// Positions other than 0 and 1 leave fragment null, so nothing is cached and null is
			// returned.
			if (fragment != null) {
				fragmentMap.put(position, fragment);
			}
		}
		return fragment;
	}
}
