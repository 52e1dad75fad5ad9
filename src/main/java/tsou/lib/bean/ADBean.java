package tsou.lib.bean;

import tsou.lib.base.TsouBean;

/** An ad of the carousel. */
public class ADBean extends TsouBean {
}
