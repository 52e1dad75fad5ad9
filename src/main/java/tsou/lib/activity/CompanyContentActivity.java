package tsou.lib.activity;

/** A company, opened for the item in ExtraBean. */
public class CompanyContentActivity extends BaseActivity {
}
