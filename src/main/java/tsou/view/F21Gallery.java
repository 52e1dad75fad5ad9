/*
 * Plain Gallery subclass, inflatable from layout XML through its attribute constructor.
 */
package tsou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/** The home page's company gallery. */
public class F21Gallery extends Gallery {

	public F21Gallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
