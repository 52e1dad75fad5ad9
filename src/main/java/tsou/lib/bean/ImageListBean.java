/*
 * News item extended with an address field read from the JSON.
 */
package tsou.lib.bean;

/** An item of a company list: a news item with an address. */
public class ImageListBean extends NewsListBean {

	private String address;

	public String getAddress() {
		return address;
	}
}
