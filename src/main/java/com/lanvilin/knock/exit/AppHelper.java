/*
 * Shared settings of the promoted-apps panel: the asset font it uses and the addresses of its two
 * app lists. The lists are served from this machine (stubs/promoted, see the README).
 */
package com.lanvilin.knock.exit;

public class AppHelper {

	public static String font_path = "hamburgers.ttf";

	public static String home_static_left_url = "http://localhost:8765/home_static_left.json";
	public static String home_static_right_url = "http://localhost:8765/home_static_right.json";
}
