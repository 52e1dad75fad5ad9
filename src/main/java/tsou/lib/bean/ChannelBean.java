package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/** A channel of the home grid. */
public class ChannelBean extends TsouBean {

	private String title;
	private String logo;

	public String getTitle() {
		return title;
	}

	public String getLogo() {
		return logo;
	}
}
