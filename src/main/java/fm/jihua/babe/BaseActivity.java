/*
 * Base of the app's screens: each one registers itself with App while it exists.
 */
package fm.jihua.babe;

import android.app.Activity;
import android.os.Bundle;

public class BaseActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((App) getApplication()).registerActivity(this);
	}

	@Override
	protected void onDestroy() {
		((App) getApplication()).unregisterActivity(this);
		super.onDestroy();
	}
}
