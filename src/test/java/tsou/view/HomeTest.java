/*
 * Checks the home against two servers: the Python server for the channel pager and the ad
 * carousel, and a local HttpServer that answers Channel_List itself so the number of channels can
 * vary.
 */
package tsou.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import tsou.activity.zaixian.R;
import tsou.widget.ADLayout;

public class HomeTest extends AppTest {

	@Test
	public void homeShowsTwoPagesOfFourChannelsAndSwapsTheDots() throws Exception {
		start();
		ViewPager pager = (ViewPager) home.findViewById(R.id.viewPager);
		// Two pages, each with four channels.
		assertEquals(2, pager.getAdapter().getCount());
		final List<ImageView> pictures = new ArrayList<ImageView>();
		for (int page = 0; page < 2; page++) {
			GridView grid = grid((ViewGroup) pager.getChildAt(page));
			assertEquals(4, grid.getChildCount());
			for (int i = 0; i < 4; i++) {
				pictures.add((ImageView) grid.getChildAt(i).findViewById(R.id.item_image));
			}
		}
		// Waits until each of the eight channel pictures has loaded.
		waitFor(() -> pictures.stream().allMatch(picture -> picture.getDrawable() != null));

		pager.setCurrentItem(1);
		// On page 1 the second dot takes the lit drawable and the first takes the unlit one.
		assertEquals(R.drawable.ad_point_2, dot(R.id.btns_point_1));
		assertEquals(R.drawable.ad_point_1, dot(R.id.btns_point_2));
		pager.setCurrentItem(0);
		assertEquals(R.drawable.ad_point_1, dot(R.id.btns_point_1));
	}

	/** Five channels fill the first page and one place of the second; with none, the sections still come. */
	@Test
	public void shortOrEmptyChannelListStillBuildsTheHome() throws Exception {
		final String[] channels = { "{\"title\":\"c\"}" };
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// The handler reads channels[0] on each request, so changing it between start calls
		// changes the next answer.
		server.createContext("/", exchange -> {
			if (exchange.getRequestURI().getPath().equals("/Channel_List")) {
				byte[] body = ("{\"msg\":\"home\",\"list\":[" + channels[0] + "]}").getBytes("UTF-8");
				exchange.sendResponseHeaders(200, body.length);
				exchange.getResponseBody().write(body);
			} else {
				// Every other path gets a 307 redirect to the Python server's port, which URL
				// connections follow by default, so ads and pictures still load.
				exchange.getResponseHeaders().add("Location", "http://127.0.0.1:8090" + exchange.getRequestURI());
				exchange.sendResponseHeaders(307, -1);
			}
			exchange.close();
		});
		server.start();
		System.setProperty("tsou.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
		// Five comma-joined copies make a five-item list: four channels on the first page and one
		// on the second.
		channels[0] = String.join(",", channels[0], channels[0], channels[0], channels[0], channels[0]);
		start();
		ViewPager pager = (ViewPager) home.findViewById(R.id.viewPager);
		assertEquals(4, grid((ViewGroup) pager.getChildAt(0)).getChildCount());
		assertEquals(1, grid((ViewGroup) pager.getChildAt(1)).getChildCount());
		// An empty element gives an empty list, which the app treats as FAIL.
		channels[0] = "";
		start();
		assertEquals(3, grid((ViewGroup) home.findViewById(R.id.ll1context)).getChildCount());
		// Even without channels, the gallery starts at position 100.
		assertEquals(100, ((F21Gallery) home.findViewById(R.id.adgallery)).getSelectedItemPosition());
		server.stop(0);
	}

	private int dot(int id) {
		// The resource id that the dot's background drawable was created from.
		return shadowOf(home.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	public void carouselShowsTheServersAdsAndMovesOnByItself() throws Exception {
		start();
		final ViewGroup top = (ViewGroup) home.findViewById(R.id.app_top_pic);
		// Two points means setData has run with the server's two ads.
		waitFor(() -> ((ADLayout) top.getChildAt(top.getChildCount() - 1)).getADPointLayout()
				.getChildCount() == 2);
		ADLayout ads = (ADLayout) top.getChildAt(top.getChildCount() - 1);
		// Index 1 is ADLayout's title view, by the order of its addView calls.
		TextView title = (TextView) ads.getChildAt(1);
		String first = title.getText().toString();
		// Three seconds is SCROLL_DELAY, so the scroll runnable advances once.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertNotEquals(first, title.getText().toString());
		LinearLayout points = ads.getADPointLayout();
		// One step among two ads flips the lit point: if the first title equals the literal, index
		// 1 is lit, otherwise index 0.
		assertEquals(R.drawable.ad_point_1,
				shadowOf(((ImageView) points.getChildAt(first.equals("春季招商会") ? 1 : 0)).getDrawable())
						.getCreatedFromResId());
	}
}
