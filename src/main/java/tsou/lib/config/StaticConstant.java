/*
 * Static values shared between screens; MainActivity sets sWidth before building the home view.
 */
package tsou.lib.config;

import android.widget.ImageView;
import android.widget.TextView;

public class StaticConstant {
	/** The screen's width in pixels. */
	public static int sWidth;
	public static ImageView currentImageLogo;
	public static TextView currentUser;
	public static String searchType = "";
	public static String searchChid = "";
}
