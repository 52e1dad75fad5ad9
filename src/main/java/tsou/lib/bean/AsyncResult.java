/*
 * Gson target for a server answer; a missing list stays null.
 */
package tsou.lib.bean;

import java.util.List;

/** A list that the server answered, with its message. */
public class AsyncResult<T> {

	public enum ResultType {
		SUCCESS, FAIL
	}

	public List<T> list;
	public String msg;
}
