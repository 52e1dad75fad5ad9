/*
 * Base list adapter answering count, item and id straight from the backing list; subclasses supply
 * getView.
 */
package tsou.lib.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/** An adapter over a list of the server's items. */
public abstract class TsouAdapter<T> extends BaseAdapter {

	protected Context mContext;
	protected List<T> mList;
	protected String mType;
	protected String mTypeName;

	public TsouAdapter(Context context, List<T> list) {
		mContext = context;
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they do not stay with an item when the list changes.
		return position;
	}

	/**
	 * Returns this so setType can be chained onto the constructor.
	 */
	public TsouAdapter<T> setType(String type, String typeName) {
		mType = type;
		mTypeName = typeName;
		return this;
	}
}
