package fm.jihua.babe.viewer;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import fm.jihua.babe.Babe;
import fm.jihua.babe.R;
import fm.jihua.babe.ZoomableImageView;

import java.util.List;

public final class ImagePageFragment extends Fragment {
	int position;
	List items;
	View loading;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.image_page_fragment, null);
		ZoomableImageView pageImage = (ZoomableImageView) v
				.findViewById(R.id.image_image);
		loading = v.findViewById(R.id.image_loading);
		// A fragment that the pager restores has no setData call: its arguments hold the babe.
		Babe babe = items != null ? (Babe) items.get(position) : (Babe) getArguments().getSerializable("babe");
		if (babe != null) {
			pageImage.setListener(new ImageCloseCallback(this));
			pageImage.load(babe.id + "large",
					Uri.parse(babe.imageUrl), 0);
		}
		return v;
	}

	/** Hides the loading view; called from the loader's thread, so the change is posted to the view. */
	final void hideLoading() {
		loading.post(new Runnable() {
			@Override
			public void run() {
				loading.setVisibility(View.GONE);
			}
		});
	}

	public final void setData(int pos, List data) {
		position = pos;
		items = data;
		Bundle args = new Bundle();
		args.putSerializable("babe", (Babe) data.get(pos));
		setArguments(args);
	}
}
