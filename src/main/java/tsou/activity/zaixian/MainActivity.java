/*
 * Launcher: records the screen width, then shows the home view as its whole content.
 */
package tsou.activity.zaixian;

import android.app.Activity;
import android.os.Bundle;

import tsou.lib.config.StaticConstant;
import tsou.view.OtherView;

/** The app's start: the home page, sized to the screen's width. */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the home view is constructed, so the width is in place while its constructor
		// runs.
		StaticConstant.sWidth = getResources().getDisplayMetrics().widthPixels;
		setContentView(new OtherView(this));
	}
}
