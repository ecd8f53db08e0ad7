/*
 * Keeps ShareActivity's hint telling how many characters are left of the platforms' length limit.
 */
package fm.jihua.babe;

import android.text.Editable;
import android.text.TextWatcher;

final class WordCountWatcher implements TextWatcher {
	/** The shortest limit of the three platforms, a weibo post's. */
	static final int MAX_LENGTH = 140;
	final ShareActivity activity;

	WordCountWatcher(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void afterTextChanged(Editable s) {
		int left = MAX_LENGTH - s.length();
		activity.hintView.setText(left >= 0 ? "还可以输入" + left + "字" : "已超出" + (-left) + "字");
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
