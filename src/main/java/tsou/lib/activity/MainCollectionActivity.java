package tsou.lib.activity;

/** The user's collection. */
public class MainCollectionActivity extends BaseActivity {
}
