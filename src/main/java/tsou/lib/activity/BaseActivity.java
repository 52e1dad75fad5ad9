/*
 * Base for the app's screens: title and back arrow come from Intent extras, and the arrow finishes
 * the screen.
 */
package tsou.lib.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

/** A screen titled ExtraTitle, where given, with a back arrow where ExtraHasBack asks for one. */
public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String title = getIntent().getStringExtra("ExtraTitle");
		// Without ExtraTitle the screen keeps its default title.
		if (title != null) {
			setTitle(title);
		}
		// An absent ExtraHasBack means no arrow; Skip always sends true.
		getActionBar().setDisplayHomeAsUpEnabled(getIntent().getBooleanExtra("ExtraHasBack", false));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
