/*
 * Feature switches; only IS_MENU_SEARCH_ALL can change at run time, and the menu's search sets it.
 */
package tsou.lib.config;

import android.view.Gravity;

/** The app's settings. */
public class TsouConfig {
	public static boolean IS_MENU_SEARCH_ALL = false;
	public static final boolean AD_COMPATIBLE = true;
	public static final boolean AD_HAS_TITLE = true;
	public static final boolean AD_HAS_POINTS = true;
	public static final boolean AD_NAV_ABLE = true;
	/**
	 * Both gravity bits combined: the bottom-right corner.
	 */
	public static final int AD_POINTS_POSITION = Gravity.BOTTOM | Gravity.RIGHT;
	public static final boolean AD_AUTO_SCROLL = true;
}
