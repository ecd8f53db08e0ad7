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
        if (TextUtils.isEmpty(text) || text.length() == 0) {
            activity.schoolList.setVisibility(View.VISIBLE);
            activity.provinceList.setVisibility(View.GONE);
        } else {
            activity.schoolList.setVisibility(View.GONE);
            activity.provinceList.setVisibility(View.VISIBLE);
            ChooseProvinceActivity.searchSchools(activity, s.toString());
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }
}
