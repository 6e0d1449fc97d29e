// Stand-in for appcompat-v7's ActionBarActivity, which no reachable registry serves:
// an Activity whose support action bar is the platform's own.
package android.support.v7.app;

import android.app.ActionBar;
import android.app.Activity;

public class ActionBarActivity extends Activity {

	public ActionBar getSupportActionBar() {
		return getActionBar();
	}
}
