/*
 * Static login state read across the app; tests set and reset userId directly.
 */
package tsou.lib.base;

/** The signed-in user's id, "" when logged out. */
public class AppShareData {
	public static String userId = "";
}
