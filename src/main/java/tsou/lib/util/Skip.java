/*
 * Starts content screens through one private skip method that packs the same extras every time:
 * title, id, type, chid, key, the item, and ExtraHasBack set to true so BaseActivity shows a back
 * arrow.
 */
package tsou.lib.util;

import android.content.Context;
import android.content.Intent;

import tsou.lib.activity.CompanyContentActivity;
import tsou.lib.activity.MainListActivity;
import tsou.lib.activity.NewsContentActivity;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;

/** Opens the screens of an item, handing the item on. */
public class Skip {

	private Context mContext;

	public Skip(Context context) {
		mContext = context;
	}

	public void skipToListActivity(ChannelBean bean) {
		// List screens get only the channel and its title; the other extras are null. The bean
		// must be non-null, as its title is read here.
		skip(MainListActivity.class, bean.getTitle(), null, null, null, null, bean);
	}

	public void skipToNewsContentActivity(String id, String type, String chid, String key,
			TsouBean bean) {
		skip(NewsContentActivity.class, bean.getTitle(), id, type, chid, key, bean);
	}

	public void skipToCompanyContentActivity(String id, String type, String chid, String key,
			TsouBean bean, ImageListBean company) {
		// The title comes from company, while ExtraBean carries bean.
		skip(CompanyContentActivity.class, company.getTitle(), id, type, chid, key, bean);
	}

	private void skip(Class<?> screen, String title, String id, String type, String chid,
			String key, TsouBean bean) {
		// ExtraBean goes in through the Serializable overload, since TsouBean implements it.
		mContext.startActivity(new Intent(mContext, screen).putExtra("ExtraTitle", title)
				.putExtra("ExtraId", id).putExtra("ExtraType", type).putExtra("ExtraChid", chid)
				.putExtra("ExtraKey", key).putExtra("ExtraBean", bean)
				.putExtra("ExtraHasBack", true));
	}
}
