package tsou.lib.activity;

/** The settings screen. */
public class MainSettingActivity extends BaseActivity {
}
