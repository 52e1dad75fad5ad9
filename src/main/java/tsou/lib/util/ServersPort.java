/*
 * Builds endpoint URLs by appending a path and query to NetworkConstant's base, read afresh on
 * each call.
 */
package tsou.lib.util;

import tsou.lib.config.NetworkConstant;

/** The content server's addresses. */
public class ServersPort {

	private static final ServersPort instance = new ServersPort();

	public static ServersPort getInstance() {
		return instance;
	}

	public String Channel_List() {
		return NetworkConstant.sPortServe() + "Channel_List";
	}

	public String AD_List(String id) {
		// With base B and id 5 this gives B + "AD_List?id=5"; a null id becomes the text null.
		return NetworkConstant.sPortServe() + "AD_List?id=" + id;
	}

	public String News_List(String id, int size) {
		return NetworkConstant.sPortServe() + "News_List?id=" + id + "&size=" + size;
	}

	public String Company_List(String id, int size) {
		return NetworkConstant.sPortServe() + "Company_List?id=" + id + "&size=" + size;
	}
}
