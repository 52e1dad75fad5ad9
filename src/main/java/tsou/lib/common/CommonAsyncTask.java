/*
 * Runs server loads on AsyncTask: the background step fetches through Protocol and parses with
 * Gson, then onPostExecute on the UI thread picks SUCCESS or FAIL and calls the listener.
 * taskInitAD builds on taskLoad, feeding ads into an ADLayout before passing the outcome on.
 */
package tsou.lib.common;

import android.content.Context;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.ServersPort;
import tsou.widget.ADLayout;

/** Loads lists from the content server off the UI thread. */
public class CommonAsyncTask {

	private Context mContext;

	public CommonAsyncTask(Context context) {
		mContext = context;
	}

	/**
	 * Reads the AsyncResult that url answers as type, then tells the listener: SUCCESS when the list
	 * has items, else FAIL.
	 */
	public <T> void taskLoad(final String url, final Type type,
			final Async.TaskStatusListener<AsyncResult<T>> listener) {
		new AsyncTask<Void, Void, AsyncResult<T>>() {
			@Override
			protected AsyncResult<T> doInBackground(Void... params) {
				try {
					return new Gson().fromJson(Protocol.getInstance(mContext).getJsonData(url), type);
				} catch (Exception e) {
					// Any failure, network or parse, becomes null, which onPostExecute reports as
					// FAIL.
					return null;
				}
			}

			@Override
			protected void onPostExecute(AsyncResult<T> result) {
				// An answer whose list is empty is FAIL yet still hands the parsed result on;
				// after a thrown error the result passed is null.
				boolean loaded = result != null && result.list != null && !result.list.isEmpty();
				listener.onResult(loaded ? AsyncResult.ResultType.SUCCESS : AsyncResult.ResultType.FAIL,
						result, Async.LoadedFrom.NETWORK);
			}
		}.execute();
	}

	/** Loads the ads of channel id into adLayout. */
	public void taskInitAD(final ADLayout adLayout, String id,
			final Async.TaskStatusListener<AsyncResult<ADBean>> listener) {
		taskLoad(ServersPort.getInstance().AD_List(id), new TypeToken<AsyncResult<ADBean>>() {
		}.getType(), new Async.TaskStatusListener<AsyncResult<ADBean>>() {
			@Override
			public void onResult(AsyncResult.ResultType status, AsyncResult<ADBean> t,
					Async.LoadedFrom loadedFrom) {
				// Only a non-empty list reaches the layout; the caller's listener hears every
				// outcome, including a null result.
				if (status == AsyncResult.ResultType.SUCCESS) {
					adLayout.setData(t.list);
				}
				listener.onResult(status, t, loadedFrom);
			}
		});
	}
}
