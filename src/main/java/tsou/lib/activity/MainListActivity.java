package tsou.lib.activity;

/** A channel's list, opened for the channel in ExtraBean. */
public class MainListActivity extends BaseActivity {
}
