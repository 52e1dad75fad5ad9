package tsou.lib.activity;

/** The search screen. */
public class MainSearchActivity extends BaseActivity {
}
