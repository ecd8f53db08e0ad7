/*
 * Forwards straight to ChooseProvinceActivity and finishes, so Back from there does not return
 * here.
 */
package fm.jihua.babe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class SplashActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(this, ChooseProvinceActivity.class);
		this.startActivity(intent);
		this.finish();
	}
}
