/*
 * Drives the home's clicks and checks, through opened, which screen each click starts and with
 * what extras. Logged out, screens that need login open LoadOrRegister with a task code; with
 * AppShareData.userId set, the screens themselves open.
 */
package tsou.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Field;

import org.junit.Test;

import tsou.activity.zaixian.R;
import tsou.lib.activity.LoadOrRegister;
import tsou.lib.activity.MainCollectionActivity;
import tsou.lib.activity.MainListActivity;
import tsou.lib.activity.MainSearchActivity;
import tsou.lib.activity.MainSettingActivity;
import tsou.lib.activity.PersonalCenterActivity;
import tsou.lib.base.AppShareData;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.zxing.MipcaActivityCapture;

public class NavigationTest extends AppTest {

	private void tap(int id) {
		home.findViewById(id).performClick();
	}

	private int askedForLogin() {
		// -1 means the intent carried no Extra.
		return opened(LoadOrRegister.class).getIntent().getIntExtra("Extra", -1);
	}

	@Test
	public void channelsOpenTheirListAndTheLotteryAsksForLogin() throws Exception {
		start();
		GridView page = grid((ViewGroup) ((ViewPager) home.findViewById(R.id.viewPager)).getChildAt(0));
		// The first channel opens its list, titled with the channel's title.
		page.getChildAt(0).performClick();
		assertEquals("本地新闻", opened(MainListActivity.class).getTitle());
		// Logged out, the fourth channel opens LoadOrRegister with TASK_HOME; once userId is set,
		// the same tap opens its list.
		page.getChildAt(3).performClick();
		assertEquals(LoadOrRegister.TASK_HOME, askedForLogin());
		AppShareData.userId = "7";
		page.getChildAt(3).performClick();
		assertEquals("每日抽奖", opened(MainListActivity.class).getTitle());
	}

	@Test
	public void menuOpensClosesAndAnswersOnlyWhileOpen() throws Exception {
		start();
		LeftSliderLayout slider = (LeftSliderLayout) home.findViewById(R.id.main_slider_layout);
		View menu = home.findViewById(R.id.main_menu_bar);
		// performClick returns false when no listener is set, so the closed menu's items do not
		// answer.
		assertFalse(home.findViewById(R.id.home).performClick());
		tap(R.id.btn_menu_open);
		assertTrue(slider.isOpen());
		assertEquals(View.VISIBLE, menu.getVisibility());
		// Logged out, the menu shows the sign-in text and the default avatar images.
		assertEquals("登录/注册", ((TextView) home.findViewById(R.id.text_username)).getText());
		assertEquals(R.drawable.head_bg2, shadowOf(((ImageView) home.findViewById(R.id.img_user_logo))
				.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.head1, logoBackground());
		tap(R.id.home);
		assertFalse(slider.isOpen());
		assertEquals(View.INVISIBLE, menu.getVisibility());
		tap(R.id.btn_menu_open);
		// The open button toggles, so a second tap closes the menu again.
		tap(R.id.btn_menu_open);
		assertFalse(slider.isOpen());
		assertFalse(home.findViewById(R.id.search).performClick());
		// Logging in changes the logo background the next time the menu opens.
		AppShareData.userId = "7";
		tap(R.id.btn_menu_open);
		assertEquals(R.drawable.head2, logoBackground());
	}

	private int logoBackground() {
		return shadowOf(home.findViewById(R.id.img_logo_bg).getBackground()).getCreatedFromResId();
	}

	@Test
	public void menuScreensLoggedOutAskForLogin() throws Exception {
		start();
		tap(R.id.btn_menu_open);
		StaticConstant.searchType = "news";
		TsouConfig.IS_MENU_SEARCH_ALL = false;
		// Searching from the menu clears searchType and switches IS_MENU_SEARCH_ALL on, whatever
		// they held before.
		tap(R.id.search);
		opened(MainSearchActivity.class);
		assertEquals("", StaticConstant.searchType);
		assertTrue(TsouConfig.IS_MENU_SEARCH_ALL);
		tap(R.id.more);
		opened(MainSettingActivity.class);
		tap(R.id.personal);
		// Personal and collection ask for login with TASK_SPECIAL_PERSONAL; the logo and the
		// avatar ask with TASK_HOME.
		assertEquals(LoadOrRegister.TASK_SPECIAL_PERSONAL, askedForLogin());
		tap(R.id.collection);
		assertEquals(LoadOrRegister.TASK_SPECIAL_PERSONAL, askedForLogin());
		tap(R.id.rl_logo);
		assertEquals(LoadOrRegister.TASK_HOME, askedForLogin());
		tap(R.id.img_user_logo);
		assertEquals(LoadOrRegister.TASK_HOME, askedForLogin());
	}

	/** Logged in, the personal screens open, with the avatar fetched where the server answers. */
	@Test
	public void menuScreensLoggedInOpenAndFetchTheAvatar() throws Exception {
		AppShareData.userId = "7";
		// Reads OtherView's private loadImg by reflection; renaming that field breaks this test.
		Field avatar = OtherView.class.getDeclaredField("loadImg");
		avatar.setAccessible(true);
		start();
		tap(R.id.btn_menu_open);
		tap(R.id.personal);
		// Opened from the menu, the personal center gets no ExtraTitle.
		assertNull(opened(PersonalCenterActivity.class).getIntent().getStringExtra("ExtraTitle"));
		// loadImg becomes non-null once the avatar fetch gets an answer.
		waitFor(() -> avatar.get(home) != null);
		tap(R.id.collection);
		opened(MainCollectionActivity.class);
		tap(R.id.img_user_logo);
		assertEquals("我的资料", opened(PersonalCenterActivity.class).getTitle());
		// Points the app at a port the test expects to refuse, so the avatar fetch fails.
		System.setProperty("tsou.server", "http://127.0.0.1:9/");
		// launch, not start, since no server answer will come to wait for.
		launch();
		tap(R.id.rl_logo);
		assertEquals("我的资料", opened(PersonalCenterActivity.class).getTitle());
		// With the fetch failed, loadImg stays null, yet the logo still opens the personal center.
		assertNull(avatar.get(home));
	}

	@Test
	public void scanOpensTheScanner() throws Exception {
		start();
		tap(R.id.btn_sao);
		Activity scanner = opened(MipcaActivityCapture.class);
		// The scanner gets the back-arrow flag.
		assertTrue(scanner.getIntent().getBooleanExtra("ExtraHasBack", false));
	}
}
