/*
 * Switches between the full school list and the search result list as the search box changes, and
 * starts a search for any non-empty text.
 */
package fm.jihua.babe;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher {
    SearchTextWatcher(ChooseProvinceActivity activity) {
        this.activity = activity;
    }
	final ChooseProvinceActivity activity;

    @Override
    public final void afterTextChanged(Editable s) {
        String text = s.toString();
        if (TextUtils.isEmpty(text)) {
            activity.schoolList.setVisibility(View.VISIBLE);
            activity.searchResultList.setVisibility(View.GONE);
        } else {
            activity.schoolList.setVisibility(View.GONE);
            activity.searchResultList.setVisibility(View.VISIBLE);
            ChooseProvinceActivity.searchSchools(activity, text);
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
