package tsou.lib.activity;

/** The user's personal center. */
public class PersonalCenterActivity extends BaseActivity {
}
