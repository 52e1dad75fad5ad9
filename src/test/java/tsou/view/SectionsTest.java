/*
 * Drives the home screen after start() and checks three sections against fixed server content: the
 * news grid, the company gallery and the company list. Each test asserts the shown texts and that
 * a tap opens the matching content activity with the expected title and extra. The last test
 * points the app at an empty-answer server and a second address, reloads, and checks that the
 * rebuilt news grid still holds three entries.
 */
package tsou.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;

import tsou.activity.zaixian.R;
import tsou.lib.activity.CompanyContentActivity;
import tsou.lib.activity.NewsContentActivity;

public class SectionsTest extends AppTest {

	/**
	 * Casts the found view to TextView, so an id that points at another widget type fails the test
	 * with a ClassCastException rather than with a wrong-text assertion.
	 */
	private static String text(View item, int id) {
		return ((TextView) item.findViewById(id)).getText().toString();
	}

	private GridView section(int id) {
		return grid((ViewGroup) home.findViewById(id));
	}

	@Test
	public void newsShowsThreeItemsAndOpensTheTappedOne() throws Exception {
		start();
		GridView news = section(R.id.ll1context);
		assertEquals(3, news.getChildCount());
		assertEquals("市区新开三条公交线路", text(news.getChildAt(0), R.id.item_title));
		assertEquals("2014-05-06 10:20:30", text(news.getChildAt(0), R.id.item_time));
		// Only the last of the three items hides its separator line; the middle one keeps it
		// visible.
		assertEquals(View.VISIBLE, news.getChildAt(1).findViewById(R.id.app_news_line).getVisibility());
		assertEquals(View.GONE, news.getChildAt(2).findViewById(R.id.app_news_line).getVisibility());
		news.getChildAt(1).performClick();
		NewsContentActivity screen = opened(NewsContentActivity.class);
		assertEquals("周末文化节开幕", screen.getTitle());
		assertEquals("502", screen.getIntent().getStringExtra("ExtraId"));
	}

	@Test
	public void galleryPadsTwoCompaniesToThreeAndOpensTheOneShown() throws Exception {
		start();
		F21Gallery gallery = (F21Gallery) home.findViewById(R.id.adgallery);
		// The assertions pin the company at selected position 100 and at adapter positions 2 and
		// 99, so the adapter must answer positions well beyond the two real companies.
		assertEquals(100, gallery.getSelectedItemPosition());
		assertEquals("明达机械", text(gallery.getSelectedView(), R.id.news_title));
		assertEquals("明达机械", text(gallery.getAdapter().getView(2, null, gallery), R.id.news_title));
		assertEquals("华信电子", text(gallery.getAdapter().getView(99, null, gallery), R.id.news_title));
		gallery.performItemClick(gallery.getSelectedView(), 100, 100);
		assertEquals("明达机械", opened(CompanyContentActivity.class).getTitle());
	}

	@Test
	public void companyListShowsAddressesAndOpensTheTappedCompany() throws Exception {
		start();
		GridView companies = section(R.id.ll3context);
		assertEquals(3, companies.getChildCount());
		assertEquals("安居装饰", text(companies.getChildAt(1), R.id.item_title));
		assertEquals("人民路45号", text(companies.getChildAt(1), R.id.item_address));
		assertEquals("2014-03-02 12:00:00", text(companies.getChildAt(1), R.id.item_time));
		companies.getChildAt(1).performClick();
		CompanyContentActivity screen = opened(CompanyContentActivity.class);
		assertEquals("安居装饰", screen.getTitle());
		assertEquals("2501", screen.getIntent().getStringExtra("ExtraChid"));
	}

	/** "[]" from the server, or no answer at all, leaves the loaded lists as they were. */
	@Test
	public void emptyOrMissingAnswersKeepTheSections() throws Exception {
		start();
		// Port 0 lets the system pick a free port, which is read back below. The handler sends a
		// fixed length of 2, matching the two bytes of "[]".
		HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		empty.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, 2);
			exchange.getResponseBody().write("[]".getBytes());
			exchange.close();
		});
		empty.start();
		String[] servers = { "http://127.0.0.1:" + empty.getAddress().getPort() + "/", "http://127.0.0.1:9/" };
		for (String server : servers) {
			System.setProperty("tsou.server", server);
			home.getInfo();
			home.new CompanyInfo().execute();
			final ViewGroup news = (ViewGroup) home.findViewById(R.id.ll1context);
			// The reload is expected to append one child to the news container. With one child
			// before, built is 2 and the wait ends when the second child appears; that newest
			// child's grid is then checked.
			final int built = news.getChildCount() + 1;
			waitFor(() -> news.getChildCount() == built);
			assertEquals(3, ((GridView) news.getChildAt(built - 1).findViewById(R.id.gv_normal)).getCount());
		}
		empty.stop(0);
	}
}
