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

/** A carousel: one ad's picture at a time, with its title and a row of points, one per ad. */
public class ADLayout extends FrameLayout {

	private static final int SCROLL_DELAY = 3000;

	private XImageView image;
	private TextView title;
	private LinearLayout points;
	private List<ADBean> ads;
	private int current;

	private Runnable scroll = new Runnable() {
		@Override
		public void run() {
			show(current + 1);
			postDelayed(this, SCROLL_DELAY);
		}
	};

	public ADLayout(Context context) {
		super(context);
		image = new XImageView(context);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		addView(image);
		title = new TextView(context);
		title.setTextColor(Color.WHITE);
		title.setBackgroundColor(0x80000000);
		addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
				Gravity.BOTTOM));
		points = new LinearLayout(context);
		addView(points, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void setData(List<ADBean> list) {
		ads = list;
		points.removeAllViews();
		for (int i = 0; i < ads.size(); i++) {
			points.addView(new ImageView(getContext()));
		}
		show(0);
	}

	/** Shows the ad at index, wrapping round at either end. */
	private void show(int index) {
		current = (index + ads.size()) % ads.size();
		image.setImageURL(ads.get(current).getLogo());
		title.setText(ads.get(current).getTitle());
		for (int i = 0; i < ads.size(); i++) {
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
