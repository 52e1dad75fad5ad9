/*
 * News item adding iid and regtime, filled by Gson from JSON keys of the same names.
 */
package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/** An item of a news list. */
public class NewsListBean extends TsouBean {

	private String iid;
	private String regtime;

	public String getIid() {
		return iid;
	}

	public String getRegtime() {
		return regtime;
	}
}
