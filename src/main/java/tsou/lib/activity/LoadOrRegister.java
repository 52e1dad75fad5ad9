/*
 * Sign-in screen; the tests read its int extra Extra, set to one of the task codes below.
 */
package tsou.lib.activity;

/**
 * Stand-in for sign-in, a service that can't be had here: a plain screen that never logs anyone in.
 * Extra tells what the user was doing.
 */
public class LoadOrRegister extends BaseActivity {
	public static final int TASK_HOME = 0;
	public static final int TASK_SPECIAL_PERSONAL = 1;
}
