/*
 * Single shared fetcher: getJsonData reads a URL's whole body or throws AppException, and
 * getHttpGet turns that failure into null.
 */
package tsou.lib.protocol;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import luki.base.AppException;

/** Fetches the content server's answers. */
public class Protocol {

	private static final Protocol instance = new Protocol();

	/**
	 * The context is ignored; every caller gets the same instance.
	 */
	public static Protocol getInstance(Context context) {
		return instance;
	}

	/** The body that url answers, read as UTF-8. */
	public String getJsonData(String url) throws AppException {
		try {
			InputStream in = new URL(url).openStream();
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) != -1;) {
					out.write(buffer, 0, n);
				}
				// Decoding once, after all reads, keeps multi-byte characters whole across buffer
				// ends.
				return out.toString("UTF-8");
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// Malformed URLs land here too, as MalformedURLException is an IOException.
			throw new AppException(e);
		}
	}

	/** As getJsonData, but null when the server can't answer. */
	public String getHttpGet(String url) {
		try {
			return getJsonData(url);
		} catch (AppException e) {
			return null;
		}
	}
}
