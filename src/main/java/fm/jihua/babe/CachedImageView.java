/*
 * Builds Drawables for an ImageView from a tag plus either a web URL or a content Uri. AvatarStore
 * holds the bytes on disk and AvatarCache downloads and reads them, and both are created per view.
 * load() hands the work to ImageLoadTask on a three-thread pool shared by all views. Both loading
 * methods fall back to a resource id when no bytes are available.
 */
package fm.jihua.babe;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CachedImageView extends ImageView {
	/**
	 * Created along with the view, so it is bound to the Looper of the constructing thread,
	 * normally the UI thread.
	 */
	Handler handler= new Handler();
	private AvatarCache imageLoader;
	ProviderAvatarStore diskCache;
	static final ExecutorService executor= Executors.newFixedThreadPool(3);

	public CachedImageView(Context context) {
		super(context);
		diskCache= new ProviderAvatarStore(context);
		imageLoader= new AvatarCache(context, diskCache);
	}

	public CachedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		diskCache= new ProviderAvatarStore(context);
		imageLoader= new AvatarCache(context, diskCache);
	}

	final Drawable loadFromUri(String tag, Uri uri, int loadingImage) {
		Drawable imageDrawable;
		try {
			ContentResolver cr= getContext().getContentResolver();
			InputStream stream;
			stream= cr.openInputStream(uri);
			// we need to save a copy to disk
			diskCache.saveStream(tag, stream);
			ByteArrayInputStream bis= new ByteArrayInputStream(diskCache.load(tag));
			imageDrawable= new BitmapDrawable(getResources(), bis);

		} catch (Exception e) {
			e.printStackTrace();
			imageDrawable= getResources().getDrawable(loadingImage);
		}
		return imageDrawable;
	}
	
	public Drawable loadDrawable(String tag, String url, int loadingImage) {
		Drawable imageDrawable;

		// A download is attempted only when nothing is stored for the tag and the url is
		// non-empty; a null or empty url goes straight to the cache read.
		if (!diskCache.exists(tag) && url!=null && url.length()!=0) {
			imageLoader.downloadAvatar(tag, url);
		}

		// read from cache if possible
		byte bytes[]= imageLoader.loadAvatar(tag);
		if (bytes != null) {
			ByteArrayInputStream is= new ByteArrayInputStream(bytes);
			imageDrawable= new BitmapDrawable(getResources(), is);
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			// With no bytes for the tag, the loadingImage resource is shown, and the listener
			// below still fires.
			imageDrawable= getResources().getDrawable(loadingImage);
		}
		if (listener != null) {
			listener.onLoaded();
		}
		return imageDrawable;
	}

	CloseListener listener;
	public final void setListener(final CloseListener listener) {
		this.listener= listener;
	}


	public final void load(String id, Uri uri) {
		this.load(id, uri, R.drawable.babe_duck_upload);
	}

	public final void load(String id, Uri uri, int drawable) {
		executor.submit(new ImageLoadTask(this, id, uri, drawable));
		
	}
}
