/*
 * Holds the data for one app entry: a display name, an icon, a package name, a checked flag kept
 * as a String, and an int id. The fields are read and written through plain getters and setters
 * with no validation.
 */
package com.valtavo.vpnthreesixfive.model;

import android.graphics.drawable.Drawable;

public class AppsListModel
{
    private String appName = "";

	private String isChecked = "";

	private Drawable appIcon;

	/**
	 * -1 marks an id that was never set. The strings start empty rather than null, while appIcon
	 * stays null until setAppIcon is called.
	 */
	private int id = -1;

	private String pkgName = "";

	public Drawable getAppIcon()
	{
		return appIcon;
	}

	public String getAppName()
	{
		return appName;
	}

	public int getId()
	{
		return id;
	}

	public String getIsChecked()
	{
		return isChecked;
	}

	public String getPkgName()
	{
		return pkgName;
	}

	public void setAppIcon(Drawable appIcon)
	{
		this.appIcon = appIcon;
	}

	public void setAppName(String appName)
	{
		this.appName = appName;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public void setIsChecked(String isChecked)
	{
		this.isChecked = isChecked;
	}

	public void setPkgName(String pkgName)
	{
		this.pkgName = pkgName;
	}
    
}
