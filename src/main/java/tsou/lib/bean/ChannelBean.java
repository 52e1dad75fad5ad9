package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/** A channel of the home grid. */
public class ChannelBean extends TsouBean {
}
