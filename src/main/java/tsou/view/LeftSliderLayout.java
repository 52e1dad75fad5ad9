/*
 * Side menu container: init supplies the menu, and open and close both go through slide, which
 * sets the flag at once, before the animation ends, then shows or hides the menu.
 */
package tsou.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a menu under the page: open slides the page, its last child, right by the menu's width so
 * that the menu shows beside it; close slides it back and hides the menu.
 */
public class LeftSliderLayout extends FrameLayout {

	private View mMenu;
	private boolean mOpen;

	public interface OnLeftSliderLayoutStateListener {
		void OnLeftSliderLayoutStateChanged(boolean bIsOpen);

		boolean OnLeftSliderLayoutInterceptTouch(MotionEvent ev);
	}

	public LeftSliderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void init(View menu) {
		mMenu = menu;
	}

	public boolean isOpen() {
		return mOpen;
	}

	public void open() {
		slide(true);
	}

	public void close() {
		slide(false);
	}

	private void slide(boolean open) {
		mOpen = open;
		// Before init is called, only the flag changes.
		if (mMenu != null) {
			mMenu.setVisibility(open ? VISIBLE : INVISIBLE);
			// The menu needs a fixed pixel width in its layout params; MATCH_PARENT or
			// WRAP_CONTENT would give offsets of -1 or -2.
			getChildAt(getChildCount() - 1).animate()
					.translationX(open ? mMenu.getLayoutParams().width : 0);
		}
	}
}
