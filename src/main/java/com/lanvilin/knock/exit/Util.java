/*
 * Holds one mutable global flag, speakerOff, starting as true.
 */
package com.lanvilin.knock.exit;

public class Util {

	public static boolean speakerOff = true;
	
}
