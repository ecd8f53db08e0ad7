package fm.jihua.babe.viewer;

import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

import fm.jihua.babe.Babe;
import fm.jihua.babe.R;
import fm.jihua.babe.ZoomableImageView;

import java.util.List;

public final class ImagePageFragment extends Fragment {
	int position;
	List items;

	@Override
	public final View a(LayoutInflater inflater) {
		View v = inflater.inflate(R.layout.image_page_fragment, null);
		ZoomableImageView pageImage = (ZoomableImageView) v
				.findViewById(R.id.image_image);
		v.findViewById(R.id.image_loading);
		Babe babe = (Babe) items.get(position);
		if (babe != null) {
			pageImage.setPageListener(new ImageCloseCallback(this));
			pageImage.loadDrawable(babe.id + "large",
					Uri.parse(babe.imageUrl), 0);
		}
		return v;
	}

	public final void setData(int pos, List data) {
		position = pos;
		items = data;
	}
}
