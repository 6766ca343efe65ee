/*
 * Mutable holder for one app entry that AppXmlParser fills: its image bitmap, name and link, each
 * null until its setter is called.
 */
package com.dordevio.phototovideoconverter;

import android.graphics.Bitmap;

public final class AppInfo  {
	
	private Bitmap image;
	private String appName;
	private String appUrl;
	
	public String getAppName() {
		return appName;
	}
	
	public String getAppUrl() {
		return appUrl;
	}
	
	public Bitmap getImage() {
		return image;
	}
		
	public void setAppName(String appName) {
		this.appName = appName;
	}
	
	public void setAppUrl(String appUrl) {
		this.appUrl = appUrl;
	}
	
	public void setImage(Bitmap image) {
		this.image = image;
	}
		
}
