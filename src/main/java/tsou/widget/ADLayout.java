/*
 * Children are added in a fixed order: picture frame, title, points, then any navigator buttons.
 * setData stacks one XImageView per ad in the frame and adds one point for each. show is the one
 * place that picks the current ad; the navigator buttons and the scroll runnable both call it with
 * current plus or minus one, so moving between ads only changes visibility and point drawables.
 */
package tsou.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import tsou.activity.zaixian.R;
import tsou.lib.bean.ADBean;

/**
 * A carousel: one ad's picture at a time, each loaded once, with its title and a row of points, one
 * per ad.
 */
public class ADLayout extends FrameLayout {

	private static final int SCROLL_DELAY = 3000;

	private FrameLayout pictures;
	private TextView title;
	private LinearLayout points;
	private List<ADBean> ads;
	private int current;

	/**
	 * Reposts itself after each step, so once started it keeps advancing every SCROLL_DELAY ms on
	 * the UI thread.
	 */
	private Runnable scroll = new Runnable() {
		@Override
		public void run() {
			show(current + 1);
			postDelayed(this, SCROLL_DELAY);
		}
	};

	public ADLayout(Context context) {
		super(context);
		pictures = new FrameLayout(context);
		addView(pictures);
		title = new TextView(context);
		title.setTextColor(Color.WHITE);
		title.setBackgroundColor(0x80000000);
		addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM));
		// Index 2 among the children; tests reach the title at index 1, so adding views earlier
		// shifts them.
		points = new LinearLayout(context);
		addView(points, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * The list must be non-empty, because show divides by its size; taskInitAD calls this only on
	 * SUCCESS, which guarantees items.
	 */
	public void setData(List<ADBean> list) {
		ads = list;
		pictures.removeAllViews();
		points.removeAllViews();
		for (ADBean ad : ads) {
			XImageView picture = new XImageView(getContext());
			picture.setScaleType(ImageView.ScaleType.FIT_XY);
			picture.setImageURL(ad.getLogo());
			pictures.addView(picture);
			points.addView(new ImageView(getContext()));
		}
		show(0);
	}

	/** Shows the ad at index, wrapping round at either end. */
	private void show(int index) {
		// With three ads, show(-1) gives (-1+3)%3 = 2 and show(3) gives 0; a step of one from a
		// valid index always lands in range.
		current = (index + ads.size()) % ads.size();
		title.setText(ads.get(current).getTitle());
		for (int i = 0; i < ads.size(); i++) {
			pictures.getChildAt(i).setVisibility(i == current ? VISIBLE : INVISIBLE);
			((ImageView) points.getChildAt(i)).setImageResource(i == current ? R.drawable.ad_point_1
					: R.drawable.ad_point_2);
		}
	}

	public void hideTitle() {
		title.setVisibility(GONE);
	}

	public void hidePoint() {
		points.setVisibility(GONE);
	}

	public LinearLayout getADPointLayout() {
		return points;
	}

	/** Adds the buttons that show the previous and the next ad. */
	public void openNavigator() {
		addNavigator("<", Gravity.LEFT | Gravity.CENTER_VERTICAL, -1);
		addNavigator(">", Gravity.RIGHT | Gravity.CENTER_VERTICAL, 1);
	}

	private void addNavigator(String text, int gravity, final int step) {
		Button button = new Button(getContext());
		button.setText(text);
		button.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				show(current + step);
			}
		});
		addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				gravity));
	}

	/** Moves on to the next ad every few seconds. */
	public void openAutoScroll() {
		postDelayed(scroll, SCROLL_DELAY);
	}
}
