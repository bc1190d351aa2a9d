/*
 * One app of the right promoted-apps list, as the settings screen reads it.
 */
package com.lanvilin.knock.exit;

public class HomeStaticRightClass {
	public String app_name;
	public String app_pakage_name;
	public String app_icon_url;
}
