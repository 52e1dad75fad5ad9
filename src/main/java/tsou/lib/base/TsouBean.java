/*
 * Base item that Gson fills by field name from the server's title and logo keys.
 */
package tsou.lib.base;

import java.io.Serializable;

/** An item of the server's, with its title and picture; it goes into an Intent as it is. */
public class TsouBean implements Serializable {

	private String title;
	private String logo;

	public String getTitle() {
		return title;
	}

	public String getLogo() {
		return logo;
	}
}
