/*
 * Extends StudentClassAppInfo with a list of PatriarchSimpleInfo that starts empty rather than
 * null, so callers can add entries without a null check until setPatriarchSimpleInfos replaces the
 * list, possibly with null.
 */
package com.android.looedu.homework_lib.model;

import java.util.ArrayList;
import java.util.List;

public class StudentPatriarchPojo extends StudentClassAppInfo{
	private static final long serialVersionUID = 3924825371254777179L;
	
	private List<PatriarchSimpleInfo> patriarchSimpleInfos = new ArrayList<PatriarchSimpleInfo>();

	public List<PatriarchSimpleInfo> getPatriarchSimpleInfos() {
		return patriarchSimpleInfos;
	}

	public void setPatriarchSimpleInfos(
			List<PatriarchSimpleInfo> patriarchSimpleInfos) {
		this.patriarchSimpleInfos = patriarchSimpleInfos;
	}
}
