/*
 * String checks; isEmpty counts only null and zero length, so a string of spaces is not empty.
 */
package tsou.lib.util;

public class HelpClass {

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}
}
