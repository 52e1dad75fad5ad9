/*
 * Read on every call, so changing the property redirects later requests.
 */
package tsou.lib.config;

/** Where the content server is: the system property tsou.server, else this machine. */
public class NetworkConstant {

	public static String sPortServe() {
		return System.getProperty("tsou.server", "http://127.0.0.1:8090/");
	}
}
