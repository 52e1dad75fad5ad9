/*
 * Holds the load-source enum and the callback type that CommonAsyncTask reports through.
 */
package tsou.lib.common;

import tsou.lib.bean.AsyncResult;

public class Async {

	public enum LoadedFrom {
		NETWORK
	}

	/** Told how a load went, on the UI thread. */
	public interface TaskStatusListener<T> {
		void onResult(AsyncResult.ResultType status, T t, LoadedFrom loadedFrom);
	}
}
