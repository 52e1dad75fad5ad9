/*
 * A FAIL outcome calls nothing, leaving the page as initView built it, and errors thrown from
 * onDataAttached are printed and go no further. startActivity calls are passed to the hosting
 * context.
 */
package tsou.lib.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.reflect.TypeToken;

import tsou.lib.base.TsouBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.common.Async;
import tsou.lib.common.CommonAsyncTask;
import tsou.lib.util.ServersPort;

/**
 * A page: initView inflates it into mContainer, which is added here; then the home channel list is
 * loaded from the server and handed to onDataAttached.
 */
public abstract class BaseView extends FrameLayout implements View.OnClickListener {

	protected Context mContext;
	protected View mContainer;
	protected CommonAsyncTask mCommonAsyncTask;

	public BaseView(Context context) {
		super(context);
		mContext = context;
		mCommonAsyncTask = new CommonAsyncTask(context);
		// initView runs inside this constructor, before a subclass's own field initializers, so it
		// can rely only on what this class has set; it must assign mContainer, which is added
		// next.
		initView();
		addView(mContainer);
		mCommonAsyncTask.taskLoad(ServersPort.getInstance().Channel_List(),
				new TypeToken<AsyncResult<ChannelBean>>() {
				}.getType(), new Async.TaskStatusListener<AsyncResult<ChannelBean>>() {
					@Override
					public void onResult(AsyncResult.ResultType status,
							AsyncResult<ChannelBean> result, Async.LoadedFrom loadedFrom) {
						if (status == AsyncResult.ResultType.SUCCESS) {
							try {
								onDataAttached(result);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
	}

	/**
	 * A non-null root gets the inflated view attached to it.
	 */
	protected View inflate(int resource, ViewGroup root) {
		return LayoutInflater.from(mContext).inflate(resource, root);
	}

	protected abstract void initView();

	protected abstract void onDataAttached(AsyncResult<? extends TsouBean> result)
			throws Exception;

	public void startActivity(Intent intent) {
		mContext.startActivity(intent);
	}

	/**
	 * Needs mContext to be an Activity; the cast fails otherwise.
	 */
	public void startActivityForResult(Intent intent, int requestCode) {
		((Activity) mContext).startActivityForResult(intent, requestCode);
	}

	/** Subclasses handle their own clicks. */
	@Override
	public void onClick(View v) {
	}
}
