package tsou.lib.base;

import java.io.Serializable;

/** Base of the server's items; an item goes into an Intent as it is. */
public class TsouBean implements Serializable {
}
