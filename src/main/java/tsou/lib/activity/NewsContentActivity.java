package tsou.lib.activity;

/** A news item, opened for the item in ExtraBean. */
public class NewsContentActivity extends BaseActivity {
}
