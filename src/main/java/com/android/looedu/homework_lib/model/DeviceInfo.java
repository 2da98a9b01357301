package com.android.looedu.homework_lib.model;

/**
 * Phone brand and system version sent with the login (deviceBrandInfo / deviceSystemInfo).
 * BaseActivity.getDeviceInfo() fills it.
 */
public class DeviceInfo {
	/**
	 * Unlike most models here it is mutable, because BaseActivity fills it through the setters. A
	 * value not set stays null.
	 */
	private String phoneBrand;
	private String buildVersion;

	public String getPhoneBrand() {
		return phoneBrand;
	}

	public void setPhoneBrand(String phoneBrand) {
		this.phoneBrand = phoneBrand;
	}

	public String getBuildVersion() {
		return buildVersion;
	}

	public void setBuildVersion(String buildVersion) {
		this.buildVersion = buildVersion;
	}

	@Override
	public String toString() {
		return "DeviceInfo{" +
				"phoneBrand='" + phoneBrand + '\'' +
				", buildVersion='" + buildVersion + '\'' +
				'}';
	}
}
