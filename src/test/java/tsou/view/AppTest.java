/*
 * Shared harness: startServer brings up the Python server and waits for its port, launch and start
 * build MainActivity under Robolectric, and waitFor alternates real sleeps with main-looper idling
 * so that loads can finish and be delivered. opened checks and builds the next started screen, and
 * logOut resets shared state after each test.
 */
package tsou.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.GridView;

import java.io.File;
import java.net.Socket;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tsou.activity.zaixian.MainActivity;
import tsou.activity.zaixian.R;
import tsou.lib.base.AppShareData;

/** Starts the app from its launcher against the stand-in content server in stubs/. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	private static Process server;
	protected Activity activity;
	protected OtherView home;

	@BeforeClass
	public static void startServer() throws Exception {
		// Started only while the field is null; the shutdown hook ends the process when the JVM
		// exits.
		if (server == null) {
			server = new ProcessBuilder("python3", "stubs/server.py").redirectErrorStream(true)
					.redirectOutput(new File("target/server.log")).start();
			Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
		}
		// Polls up to 100 times, 50 ms apart (about 5 s), until a connection succeeds; if none
		// does it returns anyway and the tests fail later.
		for (int i = 0; i < 100; i++) {
			try (Socket socket = new Socket("127.0.0.1", 8090)) {
				return;
			} catch (Exception e) {
				Thread.sleep(50);
			}
		}
	}

	/** Lets the app's loads end before the next test changes the settings they read. */
	@After
	public void logOut() throws Exception {
		CountDownLatch drained = new CountDownLatch(1);
		// AsyncTask.execute runs tasks one at a time on SERIAL_EXECUTOR, so this no-op runs only
		// after every queued background load.
		AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
		drained.await();
		AppShareData.userId = "";
		System.clearProperty("tsou.server");
	}

	/** Starts the launcher. */
	protected void launch() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The home view is the child that setContentView placed in the content frame.
		home = (OtherView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** The launcher's home, once its three sections are built. */
	protected OtherView start() throws Exception {
		launch();
		waitFor(() -> ((ViewGroup) home.findViewById(R.id.ll3context)).getChildCount() > 0);
		// Lets work posted after the sections appear run before the test looks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return home;
	}

	protected static void waitFor(Callable<Boolean> done) throws Exception {
		// Up to 1000 rounds of 10 ms, about 10 s: sleeping lets background threads progress, and
		// idling runs their onPostExecute on the paused main looper.
		for (int i = 0; i < 1000 && !done.call(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		}
		assertTrue(done.call());
	}

	/** The grid of the section or page view. */
	protected static GridView grid(ViewGroup view) {
		return (GridView) view.getChildAt(0).findViewById(R.id.gv_normal);
	}

	/** The screen that the app opened last: registered, and it opens. */
	protected <T extends Activity> T opened(Class<T> screen) {
		// getNextStartedActivity consumes the intent, so each call checks the next screen started.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(screen.getName(), intent.getComponent().getClassName());
		// Non-null only when the manifest declares the screen.
		assertNotNull(activity.getPackageManager().resolveActivity(intent, 0));
		return Robolectric.buildActivity(screen, intent).setup().get();
	}
}
