/*
 * log has an empty body, so every call only costs building its argument string.
 */
package yz.utils;

public class GameLog {

	private static final boolean isLog = false;
	
	public static void log(String msg){
	}
	
}
