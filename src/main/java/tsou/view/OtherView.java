/*
 * Builds a home screen inside a sliding left menu. initView inflates the layout and sizes views
 * against a 640-unit design width. onDataAttached fills the ad banner and a two-page ViewPager of
 * channel grids from the channel list it is handed. The CompanyInfo task fetches three content
 * lists in the background and then shows them as a news list, an endlessly scrolling gallery and a
 * second list. Button clicks go to onClick, which opens other activities or toggles the menu; the
 * menu items take clicks only while the menu is open, and login state is read from
 * AppShareData.userId.
 */
package tsou.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.support.v4.view.ViewPager;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import luki.base.AppException;

import tsou.activity.zaixian.R;
import tsou.adapter.BtnsPageAdapter;
import tsou.lib.activity.LoadOrRegister;
import tsou.lib.activity.MainCollectionActivity;
import tsou.lib.activity.MainSearchActivity;
import tsou.lib.activity.MainSettingActivity;
import tsou.lib.activity.PersonalCenterActivity;
import tsou.lib.base.AppShareData;
import tsou.lib.base.TsouAdapter;
import tsou.lib.base.TsouBean;
import tsou.lib.bean.ADBean;
import tsou.lib.bean.AsyncResult;
import tsou.lib.bean.ChannelBean;
import tsou.lib.bean.ImageListBean;
import tsou.lib.bean.NewsListBean;
import tsou.lib.common.Async;
import tsou.lib.config.NetworkConstant;
import tsou.lib.config.StaticConstant;
import tsou.lib.config.TsouConfig;
import tsou.lib.config.TypeConstant;
import tsou.lib.protocol.Protocol;
import tsou.lib.util.HelpClass;
import tsou.lib.util.ServersPort;
import tsou.lib.util.Skip;
import tsou.lib.view.BaseView;
import tsou.widget.ADLayout;
import tsou.widget.MyGridView;
import tsou.widget.XImageView;
import tsou.zxing.MipcaActivityCapture;

/**
 * Serves as the click listener for its own buttons and implements the slider state callbacks,
 * which here do nothing or return false.
 */
@SuppressLint("ClickableViewAccessibility")
public class OtherView extends BaseView implements View.OnClickListener,
		LeftSliderLayout.OnLeftSliderLayoutStateListener {

	private static int current = 0;
	private Button btn_menu_open, btn_sao;
	private Button home, search, personal, collection, more;
	private LeftSliderLayout main_slider_layout;
	private View main_menu_bar;
	private LinearLayout ll_group;
	private XImageView img_user_logo, img_logo_bg;
	private RelativeLayout rl_logo;
	private TextView text_username;
	/**
	 * Base address for the avatar request; loadAvatar appends the user id to it.
	 */
	private String url_head;
	/**
	 * Avatar as Base64 text, written by loadAvatar's thread and decoded in initView; null means
	 * none is held, and opening the menu while logged out resets it to null.
	 */
	private String loadImg = null;
	private boolean isUserImgLoad = false;
	private float downX = 0.0F;
	private float upX = 0.0F;
	/**
	 * Both are set in onDataAttached: the channel list from the result's list and type from its
	 * msg, which the CompanyInfo adapters pass to setType.
	 */
	private List<ChannelBean> channelBeans;
	private String type;

	/**
	 * Created once in the constructor and only cleared and refilled by getInfo, then read by
	 * onPostExecute and the adapters on the UI thread.
	 */
	private List<NewsListBean> list_news;
	private List<ImageListBean> list_news2, list_news3;
	// 广告栏
	private ADLayout adLayout;
	private LinearLayout ll1context;
	private LinearLayout ll2context;
	private LinearLayout ll3context;
	/**
	 * Horizontal gallery for the second content list, found in initView and filled in
	 * onPostExecute.
	 */
	private F21Gallery adgallery;
	private Skip skip;
	private RadioGroup left_group;
	private ImageView btns_point_1, btns_point_2;

	public OtherView(Context context) {
		super(context);
		skip = new Skip(context);
		list_news = new ArrayList<NewsListBean>();
		list_news2 = new ArrayList<ImageListBean>();
		list_news3 = new ArrayList<ImageListBean>();
		// The content fetch starts here. onPostExecute uses ll1context, adgallery and ll3context,
		// which initView has assigned.
		new CompanyInfo().execute();
	}

	@Override
	protected void initView() {
		// Inflates the whole screen into mContainer, through which every later lookup in this
		// method goes.
		mContainer = inflate(R.layout.other_view, null);
		main_slider_layout = (LeftSliderLayout) mContainer
				.findViewById(R.id.main_slider_layout);

		home = (Button) mContainer.findViewById(R.id.home);
		search = (Button) mContainer.findViewById(R.id.search);
		personal = (Button) mContainer.findViewById(R.id.personal);
		collection = (Button) mContainer.findViewById(R.id.collection);
		more = (Button) mContainer.findViewById(R.id.more);

		btn_menu_open = (Button) mContainer.findViewById(R.id.btn_menu_open);
		btn_menu_open.setOnClickListener(this);

		btn_sao = (Button) mContainer.findViewById(R.id.btn_sao);
		btn_sao.setOnClickListener(this);

		// 初始化主菜单条
		main_menu_bar = mContainer.findViewById(R.id.main_menu_bar);
		ll_group = (LinearLayout) main_menu_bar.findViewById(R.id.ll_group);
		// MATCH_PARENT passes through setParams unscaled, so the height keeps it while the width
		// is scaled.
		setParams(ll_group, 411, LayoutParams.MATCH_PARENT);
		setParams(main_menu_bar, 411, LayoutParams.MATCH_PARENT);

		// 初始化用户头像图片及用户名
		url_head = NetworkConstant.sPortServe() + "User_Logo?id=";
		// One LayoutParams instance is set on all five menu buttons, making each 411 by 137 design
		// units; on a 1080-pixel screen that is 1080*411/640 = 693 by 1080*137/640 = 231 pixels,
		// and a later change to this object affects all five.
		ViewGroup.LayoutParams params1 = home.getLayoutParams();
		params1.width = lengthConvert(411);
		params1.height = lengthConvert(137);
		home.setLayoutParams(params1);
		search.setLayoutParams(params1);
		personal.setLayoutParams(params1);
		collection.setLayoutParams(params1);
		more.setLayoutParams(params1);
		img_user_logo = (XImageView) mContainer
				.findViewById(R.id.img_user_logo);
		img_logo_bg = (XImageView) mContainer.findViewById(R.id.img_logo_bg);
		setParams(img_user_logo, 130, 130);
		setParams(img_logo_bg, 130, 130);
		text_username = (TextView) mContainer.findViewById(R.id.text_username);
		rl_logo = (RelativeLayout) mContainer.findViewById(R.id.rl_logo);
		// The sections' places, ready before CompanyInfo can fill them
		ll1context = (LinearLayout) mContainer.findViewById(R.id.ll1context);
		adgallery = (F21Gallery) mContainer.findViewById(R.id.adgallery);
		ll3context = (LinearLayout) mContainer.findViewById(R.id.ll3context);

		// Stores the avatar view and the name label in static fields of StaticConstant, so code
		// outside this view can reach them.
		StaticConstant.currentImageLogo = img_user_logo;
		StaticConstant.currentUser = text_username;

		// A tap on the avatar area always opens a screen: the personal center, after starting an
		// avatar fetch, when logged in, or otherwise the login screen with TASK_HOME, closing the
		// menu.
		rl_logo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (isLoggedIn()) {
					loadAvatar();
					Intent intent = new Intent(mContext,
							PersonalCenterActivity.class);
					intent.putExtra("ExtraTitle",
							mContext.getString(R.string.my_material));
					intent.putExtra("ExtraHasBack", true);
					startActivity(intent);
				} else {
					Intent intent = new Intent(mContext, LoadOrRegister.class)
							.putExtra("Extra", LoadOrRegister.TASK_HOME)
							.putExtra("ExtraHasBack", true);

					startActivityForResult(intent, 0);
					main_slider_layout.close();
				}
			}
		});

		// Shows a held avatar by decoding loadImg from Base64 to bytes and then to a bitmap; null
		// and empty strings are skipped.
		if (isLoggedIn() && loadImg != null && !loadImg.equals("")) {
			byte[] bs = Base64.decode(loadImg, Base64.DEFAULT);
			Bitmap bitmap = BitmapFactory.decodeByteArray(bs, 0, bs.length);
			img_user_logo.setImageBitmap(bitmap);
		}
	}

	@Override
	public void onClick(View v) {
		// Dispatches on view id; after the switch, super.onClick still receives every click,
		// including those matched here.
		switch (v.getId()) {
		case R.id.img_user_logo:
			main_slider_layout.close();
			if (isLoggedIn()) {
				// Fetches only when no avatar string is held yet, whereas the other logged-in
				// entries fetch on each tap.
				if (loadImg == null) {
					loadAvatar();
				}
				Intent intent = new Intent(mContext,
						PersonalCenterActivity.class);
				intent.putExtra("ExtraTitle",
						mContext.getString(R.string.my_material));
				intent.putExtra("ExtraHasBack", true);
				startActivity(intent);
			} else {
				Intent intent = new Intent(mContext, LoadOrRegister.class)
						.putExtra("Extra", LoadOrRegister.TASK_HOME)
						.putExtra("ExtraHasBack", true);
				startActivityForResult(intent, 0);
			}
			break;
		case R.id.home: // 打开主页
			// Only closes the menu; no activity is started.
			main_slider_layout.close();

			break;
		case R.id.search:
			Intent intentsea = new Intent(mContext, MainSearchActivity.class);
			intentsea.putExtra("ExtraHasBack", true);
			// Marks the search as global and clears the search type and channel id in shared
			// static state before the search screen starts, so values from an earlier search are
			// not reused.
			TsouConfig.IS_MENU_SEARCH_ALL = true;
			StaticConstant.searchType = "";
			StaticConstant.searchChid = "";
			startActivity(intentsea);
			break;
		case R.id.personal: // 用户信息设置界面
			// Same split as the avatar tap, but the login screen gets TASK_SPECIAL_PERSONAL and
			// the menu is closed in both branches.
			if (isLoggedIn()) {
				loadAvatar();
				Intent intent = new Intent(mContext,
						PersonalCenterActivity.class);
				intent.putExtra("ExtraHasBack", true);
				startActivity(intent);
			} else {
				Intent intent = new Intent(mContext, LoadOrRegister.class)
						.putExtra("Extra", LoadOrRegister.TASK_SPECIAL_PERSONAL)
						.putExtra("ExtraHasBack", true);
				startActivityForResult(intent, 0);
			}
			main_slider_layout.close();
			break;
		case R.id.collection:
			// Without a login the login screen opens with TASK_SPECIAL_PERSONAL; unlike the
			// personal entry, the menu is left open.
			if (isLoggedIn()) {
				loadAvatar();
				Intent intent = new Intent(mContext,
						MainCollectionActivity.class);
				intent.putExtra("ExtraHasBack", true);
				startActivity(intent);
			} else {
				Intent intent = new Intent(mContext, LoadOrRegister.class)
						.putExtra("Extra", LoadOrRegister.TASK_SPECIAL_PERSONAL)
						.putExtra("ExtraHasBack", true);
				startActivityForResult(intent, 0);
			}
			break;
		case R.id.more:
			startActivity(new Intent(mContext, MainSettingActivity.class));
			main_slider_layout.close();
			break;
		case R.id.btn_menu_open:
			// Hands the menu bar to the slider before each toggle; while logged out the header is
			// reset to the default picture and login/register text and the held avatar is dropped.
			main_slider_layout.init(main_menu_bar);
			if (!isLoggedIn()) {
				img_user_logo.setImageResource(R.drawable.head_bg2);
				text_username.setText("登录/注册");
				loadImg = null;
				img_logo_bg.setBackgroundResource(R.drawable.head1);
			} else {
				img_logo_bg.setBackgroundResource(R.drawable.head2);
			}
			// Toggles the slider and attaches or detaches this listener on the menu items to
			// match, so the items react to taps only while the menu is open.
			if (main_slider_layout.isOpen()) {
				main_slider_layout.close();
				home.setOnClickListener(null);
				search.setOnClickListener(null);
				personal.setOnClickListener(null);
				collection.setOnClickListener(null);
				more.setOnClickListener(null);
				img_user_logo.setOnClickListener(null);
			} else {
				main_slider_layout.open();
				home.setOnClickListener(this);
				search.setOnClickListener(this);
				personal.setOnClickListener(this);
				collection.setOnClickListener(this);
				more.setOnClickListener(this);
				img_user_logo.setOnClickListener(this);
			}
			break;
		case R.id.btn_sao:
			Intent intentsao = new Intent(mContext, MipcaActivityCapture.class);
			intentsao.putExtra("ExtraHasBack", true);
			startActivity(intentsao);
			break;
		default:
			break;
		}
		super.onClick(v);
	}

	/** Fetches the avatar into loadImg off the UI thread, where Android allows no network. */
	private void loadAvatar() {
		new Thread() {
			@Override
			public void run() {
				// Nothing joins this thread; readers of loadImg see the new value only once the
				// request has returned.
				loadImg = Protocol.getInstance(mContext).getHttpGet(
						url_head + AppShareData.userId);
			}
		}.start();
	}

	public boolean isLoggedIn() {
		// Logged in means userId differs from the empty string; equals is called on userId, so it
		// has to be non-null here.
		return !AppShareData.userId.equals("");
	}

	protected boolean isUserLogin() {
		// Same test done through HelpClass.isEmpty.
		return !HelpClass.isEmpty(AppShareData.userId);
	}

	// 普通列表界面
	class HolderView {
		/**
		 * Each adapter fills only the fields its row layout has: the channel grid uses imageView
		 * alone, the news rows imageView plus two or three text views.
		 */
		XImageView imageView;
		TextView tvView1;
		TextView tvView2;
		TextView tvView3;
		ImageView buy_btn;
		View app_news_line;
		LinearLayout bg_box;
		ImageView item_line;
	}

	/**
	 * Channel tile adapter for one ViewPager page: each cell shows a channel logo at the given
	 * pixel size and opens that channel through Skip.skipToListActivity.
	 */
	public class GridAdapter<T extends ChannelBean> extends TsouAdapter<T> {

		private LayoutInflater inflater;
		private int height;
		private int width;

		/**
		 * Takes height before width; getview passes already scaled values in that order.
		 */
		public GridAdapter(Context context, List<T> list, int height, int width) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.height = height;
			this.width = width;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			HolderView holder;
			// Recycles convertView: a new cell is inflated and sized once and its holder kept as
			// the tag, while a reused cell gets its holder back from the tag.
			if (convertView == null) {
				holder = new HolderView();
				convertView = View.inflate(mContext, R.layout.multi_item, null);

				holder.imageView = (XImageView) convertView
						.findViewById(R.id.item_image);
				ViewGroup.LayoutParams params = holder.imageView
						.getLayoutParams();
				params.height = height;
				params.width = width;
				holder.imageView.setLayoutParams(params);
				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			holder.imageView
			.setImageURL(getItem(position).getLogo());

			// The tile titled 每日抽奖 needs a login, and logged-out users get the login screen with
			// TASK_HOME; every other tile opens its channel directly. The listener is replaced on
			// each call, so a recycled view acts for its current position.
			if ("每日抽奖".equals(getItem(position).getTitle())) {
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
						if (isLoggedIn()) {
							ChannelBean bean = getItem(position);
							new Skip(mContext)
									.skipToListActivity(bean);
						} else {
							Intent intent = new Intent(mContext,
									LoadOrRegister.class)
									.putExtra("Extra", LoadOrRegister.TASK_HOME)
									.putExtra("ExtraHasBack", true);

							startActivityForResult(intent, 0);
							
						}
						
					}
				});
			}else{
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
						ChannelBean bean = getItem(position);
						new Skip(mContext)
								.skipToListActivity(bean);
						
						
					}
				});
			}

			return convertView;
		}

	}

	/**
	 * Scales a length from the 640-unit design width to StaticConstant.sWidth, with integer
	 * division rounding down: 40 units on a 720-pixel screen is 720*40/640 = 45 pixels, and
	 * multiplying first keeps the precision.
	 */
	private int lengthConvert(int length) {
		return StaticConstant.sWidth * length / 640;
	}

	private ArrayList<Float> moveX = new ArrayList<Float>();

	/**
	 * Positive sizes are scaled through lengthConvert; zero and negative ones, such as
	 * MATCH_PARENT (-1) or WRAP_CONTENT (-2), are kept unchanged.
	 */
	private void setParams(View view, int width, int height) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = width > 0 ? lengthConvert(width) : width;
		params.height = height > 0 ? lengthConvert(height) : height;
		view.setLayoutParams(params);
	}

	@Override
	protected void onDataAttached(AsyncResult<? extends TsouBean> result)
			throws Exception {
		channelBeans = (List<ChannelBean>) result.list;
		type = result.msg;
		// 初始化菜单按钮
		setParams(findViewById(R.id.btn_menu_open), 40, 40);
		setParams(findViewById(R.id.btn_sao), 40, 40);
		// 轮播图片
		RelativeLayout app_top_pic = (RelativeLayout) findViewById(R.id.app_top_pic);
		// The header block is 740 design units high: the 344-unit ad banner added below plus the
		// 396-unit channel pager.
		setParams(app_top_pic, 640, 740);
		// typeAD returns adLayout at once; the ads arrive later through the task listener.
		adLayout = new ADLayout(mContext);
		app_top_pic.addView(typeAD(), LayoutParams.MATCH_PARENT, lengthConvert(344));
		ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
		setParams(viewPager, 640, 396);
		btns_point_1 = (ImageView) findViewById(R.id.btns_point_1);
		btns_point_2 = (ImageView) findViewById(R.id.btns_point_2);

		// Two pages of four columns each, holding channels 0-3 and 4-7. With fewer than eight
		// channels the later places stay empty.
		List<View> mView = new ArrayList<View>();
		LinearLayout mLine1 = new LinearLayout(getContext());
		// Each page is four columns of 160 units, filling the 640-unit width, and 396 units high
		// like the pager.
		mLine1.addView(getview(4, 0, 4, result, 160, 396, channelBeans));
		mView.add(mLine1);
		LinearLayout mLine2 = new LinearLayout(getContext());
		mLine2.addView(getview(4, 4, 8, result, 160, 396, channelBeans));
		mView.add(mLine2);

		BtnsPageAdapter btnsAdapter = new BtnsPageAdapter(mView);
		try {
			viewPager.setAdapter(btnsAdapter);
			// Swaps the two dot images so the filled one marks the page shown; only pages 0 and 1
			// exist.
			viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageSelected(int arg0) {
					if (arg0 == 0) {
						btns_point_1
								.setBackgroundResource(R.drawable.ad_point_1);
						btns_point_2
								.setBackgroundResource(R.drawable.ad_point_2);
					} else if (arg0 == 1) {
						btns_point_1
								.setBackgroundResource(R.drawable.ad_point_2);
						btns_point_2
								.setBackgroundResource(R.drawable.ad_point_1);
					}

				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {

				}

				@Override
				public void onPageScrollStateChanged(int arg0) {

				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Sizes the three section title bars at the full 640-unit width.
		setParams(mContainer.findViewById(R.id.title1), 640, 120);

		setParams(mContainer.findViewById(R.id.title2), 640, 90);
		ll2context = (LinearLayout) findViewById(R.id.ll2context);

		setParams(mContainer.findViewById(R.id.title3), 640, 90);

	}

	/**
	 * Builds one grid page from cb[start, end), cut to cb's size. width and height are design
	 * units. They are handed to GridAdapter height first, matching its constructor.
	 */
	private View getview(int setNumColumns, int start, int end,
			AsyncResult<? extends TsouBean> result, int width, int height,
			List cb) {
		View view4 = View.inflate(mContext, R.layout.multi_recommend_item0,
				null);
		MyGridView mGridView4 = (MyGridView) view4.findViewById(R.id.gv_normal);
		XImageView image7 = (XImageView) view4.findViewById(R.id.image0);

		// A BitmapDrawable with no bitmap is empty, so the grid shows no highlight on touch.
		mGridView4.setSelector(new BitmapDrawable(mContext.getResources()));
		mGridView4.setNumColumns(setNumColumns);
		image7.setVisibility(INVISIBLE);
		// The Math.min clamps keep subList in range: with 6 channels the second page is subList(4,
		// 6), and with 3 channels it is subList(3, 3), an empty grid.
		mGridView4.setAdapter(new GridAdapter(getContext(), cb
				.subList(Math.min(start, cb.size()), Math.min(end, cb.size())),
				lengthConvert(height), lengthConvert(width)).setType(result.msg, ""));
		return view4;
	}

	@Override
	public void OnLeftSliderLayoutStateChanged(boolean bIsOpen) {

	}

	@Override
	public boolean OnLeftSliderLayoutInterceptTouch(MotionEvent ev) {

		return false;
	}

	/**
	 * Runs on CompanyInfo's background thread and makes three blocking requests, one per list. A
	 * list is replaced only when its reply is non-null, non-empty and not "[]", so an empty reply
	 * leaves the old contents; an AppException skips all requests after the failing one.
	 */
	public void getInfo() {
		try {
			// 新闻资讯
			String newsListString2 = Protocol.getInstance(mContext)
					.getJsonData(ServersPort.getInstance().News_List("131144", 3));
			if(newsListString2 != null && !newsListString2.equals("") && !newsListString2.equals("[]")){
				// The TypeToken keeps the generic element type, which Gson needs to build
				// NewsListBean objects instead of maps.
				Type listType = new TypeToken<ArrayList<NewsListBean>>() {
				}.getType();
				Gson gson = new Gson();
				list_news.clear();
				list_news.addAll(gson.fromJson(newsListString2,
						listType));
			}
			//公司介绍
			newsListString2 = Protocol.getInstance(mContext)
					.getJsonData(ServersPort.getInstance().Company_List("131146", 3));
			if(newsListString2 != null && !newsListString2.equals("") && !newsListString2.equals("[]")){
				Type listType = new TypeToken<ArrayList<ImageListBean>>() {
				}.getType();
				Gson gson = new Gson();
				list_news2.clear();
				list_news2.addAll(gson.fromJson(newsListString2, listType));
			}
			newsListString2 = Protocol.getInstance(mContext)
					.getJsonData(ServersPort.getInstance().Company_List("131091", 3));
			if(newsListString2 != null && !newsListString2.equals("") && !newsListString2.equals("[]")){
				Type listType = new TypeToken<ArrayList<ImageListBean>>() {
				}.getType();
				Gson gson = new Gson();
				list_news3.clear();
				list_news3.addAll(gson.fromJson(newsListString2, listType));
			}
			
		} catch (AppException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 组装广告栏
	 */
	public View typeAD() throws Exception {

		// Starts the ad task on adLayout. On SUCCESS, title, dots, navigator and dot gravity
		// follow TsouConfig only when AD_COMPATIBLE is set, while auto-scroll and the 10-pixel
		// bottom padding of the dots apply either way; other statuses leave the layout untouched.
		mCommonAsyncTask.taskInitAD(adLayout, null,
				new Async.TaskStatusListener<AsyncResult<ADBean>>() {
					public void onResult(AsyncResult.ResultType status,
							AsyncResult<ADBean> t, Async.LoadedFrom loadedFrom) {
						if (status == AsyncResult.ResultType.SUCCESS) {

							if (TsouConfig.AD_COMPATIBLE) {// 兼容配置

								if (!TsouConfig.AD_HAS_TITLE)
									adLayout.hideTitle();
								if (!TsouConfig.AD_HAS_POINTS)
									adLayout.hidePoint();
								if (TsouConfig.AD_NAV_ABLE)
									adLayout.openNavigator();

								FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adLayout
										.getADPointLayout().getLayoutParams();
								params.gravity = TsouConfig.AD_POINTS_POSITION;
							}
							if (TsouConfig.AD_AUTO_SCROLL)
								adLayout.openAutoScroll();

							adLayout.getADPointLayout().setPadding(0, 0, 0, 10);

						}
					}
				});

		return adLayout;
	}

	/**
	 * Rows for the news list, each showing logo, title and time and opening that news item when
	 * tapped.
	 */
	public class GridAdapter_News<T extends NewsListBean> extends
			TsouAdapter<T> {

		private LayoutInflater inflater;
		private int height;
		private int width;

		/**
		 * Unlike GridAdapter, width comes before height here.
		 */
		public GridAdapter_News(Context context, List<T> list, int width,
				int height) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.height = height;
			this.width = width;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			HolderView holder;
			if (convertView == null) {
				holder = new HolderView();
				convertView = View.inflate(mContext, R.layout.list_news2, null);

				holder.imageView = (XImageView) convertView
						.findViewById(R.id.item_image);
				holder.tvView1 = (TextView) convertView
						.findViewById(R.id.item_title);
				holder.tvView2 = (TextView) convertView
						.findViewById(R.id.item_time);

				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			String imgurl = getItem(position).getLogo();
			String txttitle = getItem(position).getTitle();
			String date = getItem(position).getRegtime();

			holder.imageView.setImageURL(imgurl);
			holder.tvView1.setText(txttitle);
			// Shows regtime up to its first ".0", so "12:30:05.0" becomes "12:30:05"; with no ".0"
			// indexOf returns -1, which substring rejects with an exception.
			holder.tvView2.setText(date.substring(0, date.indexOf(".0")));
			// Hides the divider on the row whose position equals the last index of list_news.
			if (position == list_news.size() - 1) {
				convertView.findViewById(R.id.app_news_line).setVisibility(GONE);
			}

			convertView.setOnClickListener(new View.OnClickListener() { // 跳转详情
				@Override
				public void onClick(View v) {
					// Reads list_news by position, which lines up with the adapter's items because
					// they are a subList starting at index 0.
					String mChid = list_news.get(position).getIid();
					new Skip(mContext)
					.skipToNewsContentActivity(mChid,
							TypeConstant.NEWS, "0", "",
							list_news.get(position));
				}
			});

			return convertView;
		}

	}

	public class GridAdapter_News2<T extends ImageListBean> extends
			TsouAdapter<T> {

		private LayoutInflater inflater;
		private int height;
		private int width;

		public GridAdapter_News2(Context context, List<T> list, int width,
				int height) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.height = height;
			this.width = width;
		}

		@Override
		public int getCount() {
			// Reports Integer.MAX_VALUE items while getItem folds every position onto the first
			// three, so the gallery scrolls without end; the list needs at least three items,
			// which onPostExecute ensures by padding.
			return Integer.MAX_VALUE;
		}

		@Override
		public T getItem(int position) {

			return super.getItem(position % 3);
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			HolderView holder;
			if (convertView == null) {
				holder = new HolderView();
				convertView = View.inflate(mContext, R.layout.app_news, null);

				holder.imageView = (XImageView) convertView
						.findViewById(R.id.news_pic);

				holder.tvView1 = (TextView) convertView
						.findViewById(R.id.news_title);
			} else {
				holder = (HolderView) convertView.getTag();
			}

			holder.imageView.setImageURL(getItem(position).getLogo());

			holder.tvView1.setText(getItem(position).getTitle());

			return convertView;
		}

	}

	/**
	 * Rows for the third list, like the news rows but with an address line as well.
	 */
	public class GridAdapter_News3<T extends ImageListBean> extends
			TsouAdapter<T> {

		private LayoutInflater inflater;
		private int height;
		private int width;

		public GridAdapter_News3(Context context, List<T> list, int width,
				int height) {
			super(context, list);
			inflater = LayoutInflater.from(context);
			this.height = height;
			this.width = width;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			HolderView holder;
			if (convertView == null) {
				holder = new HolderView();
				convertView = View.inflate(mContext, R.layout.list_news4, null);

				holder.imageView = (XImageView) convertView
						.findViewById(R.id.item_image);
				holder.tvView1 = (TextView) convertView
						.findViewById(R.id.item_title);
				holder.tvView2 = (TextView) convertView
						.findViewById(R.id.item_address);
				holder.tvView3 = (TextView) convertView
						.findViewById(R.id.item_time);

				convertView.setTag(holder);
			} else {
				holder = (HolderView) convertView.getTag();
			}
			String imgurl = getItem(position).getLogo();
			String txttitle = getItem(position).getTitle();

			String address = getItem(position).getAddress();

			String date = getItem(position).getRegtime();

			holder.imageView.setImageURL(imgurl);

			holder.tvView1.setText(txttitle);

			holder.tvView2.setText(address);

			holder.tvView3.setText(date.substring(0, date.indexOf(".0")));

			// Hides the divider on the row whose position equals the last index of list_news3.
			if (position == list_news3.size() - 1) {
				convertView.findViewById(R.id.app_news_line).setVisibility(GONE);
			}

			convertView.setOnClickListener(new View.OnClickListener() { // 跳转详情
				@Override
				public void onClick(View v) {
					String mChid = list_news3.get(position).getIid();
					// Opens the company page for that item with "2501" as the third argument,
					// where the gallery passes "0".
					new Skip(mContext)
					.skipToCompanyContentActivity(mChid,
							TypeConstant.COMPANY, "2501", "",
							list_news3.get(position),
							list_news3.get(position));

				}
			});

			return convertView;
		}

	}

	/**
	 * doInBackground loads the three lists off the UI thread, and onPostExecute builds the three
	 * sections on the UI thread; AsyncTask runs it only after doInBackground has returned, so the
	 * lists are complete when read.
	 */
	public class CompanyInfo extends AsyncTask<Void, Void, Void> {

		@SuppressLint("NewApi")
		@Override
		protected Void doInBackground(Void... params) {
			getInfo();

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// Each section reuses the multi_recommend_item0 layout with its image hidden; only the
			// column count and adapter differ.
			View view_news = View.inflate(mContext,
					R.layout.multi_recommend_item0, null);
			MyGridView mGridView4 = (MyGridView) view_news
					.findViewById(R.id.gv_normal);
			XImageView image7 = (XImageView) view_news.findViewById(R.id.image0);

			mGridView4.setSelector(new BitmapDrawable(mContext.getResources()));
			mGridView4.setNumColumns(1);
			image7.setVisibility(INVISIBLE);
			// the server may return fewer than three items
			mGridView4.setAdapter(new GridAdapter_News(getContext(),
					list_news.subList(0, Math.min(3, list_news.size())), 265, 162).setType(type, ""));
			// Any exception from addView is caught and dropped, so the gallery and third section
			// are still built.
			try {
				ll1context.addView(view_news);
			} catch (Exception e) {
				e.toString();
			}

			List<View> galleryList = new ArrayList<View>();
			image7.setVisibility(INVISIBLE);
			boolean flag = true;

			// Pads the gallery list to three entries for GridAdapter_News2's modulo-3 positions:
			// one item a becomes a, a, a, and two items a, b become a, b, b. An empty list skips
			// the gallery entirely.
			if (list_news2.size() == 0) {
				flag = false;
			}
			if (list_news2.size() == 1) {
				list_news2.add(list_news2.get(0));
				list_news2.add(list_news2.get(0));
			}
			if (list_news2.size() == 2) {
				list_news2.add(list_news2.get(1));
			}
			if (flag) {
				View view_news2 = View.inflate(mContext,
						R.layout.multi_recommend_item0, null);
				MyGridView mGridView41 = (MyGridView) view_news2
						.findViewById(R.id.gv_normal);
				XImageView image71 = (XImageView) view_news2
						.findViewById(R.id.image0);
				mGridView41
						.setSelector(new BitmapDrawable(mContext.getResources()));
				mGridView41.setNumColumns(3);
				image71.setVisibility(INVISIBLE);

				galleryList.add(view_news2);

				try {

					// After the padding the list holds at least three items, so subList(0, 3)
					// stays in range.
					adgallery.setSpacing(40);
					adgallery
							.setAdapter(new GridAdapter_News2(
									getContext(), list_news2.subList(0, 3),
									496, 314).setType(type, ""));

				} catch (Exception e) {
					e.toString();
				}

				adgallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Folds the gallery's unbounded position onto the three items, as the
						// adapter's getItem does.
						String mChid = list_news2.get(position % 3).getIid();
						new Skip(mContext)
								.skipToCompanyContentActivity(
										mChid,
										TypeConstant.COMPANY,
										"0",
										"",
										list_news2.get(position % 3),
										list_news2.get(position % 3));
					}

				});

				// Starting at 100 leaves items to scroll to on the left, and 100 % 3 = 1 makes the
				// second item the first one selected.
				adgallery.setSelection(100);
			}

			View view_news3 = View.inflate(mContext,
					R.layout.multi_recommend_item0, null);
			MyGridView mGridView41 = (MyGridView) view_news3
					.findViewById(R.id.gv_normal);
			XImageView image71 = (XImageView) view_news3
					.findViewById(R.id.image0);
			mGridView41
					.setSelector(new BitmapDrawable(mContext.getResources()));
			mGridView41.setNumColumns(1);
			image71.setVisibility(INVISIBLE);
			// Shows up to three entries of the third list in ll3context as a single column.
			mGridView41.setAdapter(new GridAdapter_News3(
					getContext(), list_news3.subList(0, Math.min(3, list_news3.size())), 265, 162).setType(
					type, ""));
			try {
				ll3context.addView(view_news3);
			} catch (Exception e) {
				e.toString();
			}

		}

	}

}
