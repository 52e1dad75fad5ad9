package tsou.zxing;

import tsou.lib.activity.BaseActivity;

/** Stand-in for the camera scanner, a device: a plain screen that scans nothing. */
public class MipcaActivityCapture extends BaseActivity {
}
