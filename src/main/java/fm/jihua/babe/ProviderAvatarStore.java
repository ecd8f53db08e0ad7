/*
 * Keeps avatar bytes in a content provider, addressing each entry by appending its path as a
 * segment to AvatarProvider.CONTENT_URI. Both write methods first insert an empty row for that URI
 * and then stream the bytes through the resolver's output stream. load streams the entry back into
 * a byte array, and exists reports whether a query on the URI returns any rows.
 */
package fm.jihua.babe;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ProviderAvatarStore implements fm.jihua.avatar.AvatarStore {
	private static final String TAG = ProviderAvatarStore.class.getSimpleName();
	private Context context;
	private ContentResolver resolver;

	public ProviderAvatarStore(Context context) {
		this.context = context;
		resolver = this.context.getContentResolver();
	}

	public final void saveStream(String path, InputStream inputStream) throws IOException {
		Uri uri = AvatarProvider.CONTENT_URI.buildUpon().appendPath(path).build();
		// The insert registers the URI with the provider before its output stream is opened, and
		// save keeps the same order.
		resolver.insert(uri, null);
		OutputStream bufferedOutputStream = new BufferedOutputStream(
				resolver.openOutputStream(uri));
		try {
			// The copy works in 1 KB chunks until read returns -1 at end of stream.
			byte buf[] = new byte[1024];
			int len;
			while ((len = inputStream.read(buf)) != -1) {
				bufferedOutputStream.write(buf, 0, len);
			}
		} finally {
			// The caller's input stream is closed here even when the copy fails, so the caller
			// must not reuse it afterwards.
			inputStream.close();
			bufferedOutputStream.close();
		}
	}

	@Override
	public final void save(String path, byte[] data) throws IOException {
		Uri uri = AvatarProvider.CONTENT_URI.buildUpon().appendPath(path).build();
		resolver.insert(uri, null);
		OutputStream bos = new BufferedOutputStream(
				resolver.openOutputStream(uri));
		try {
			bos.write(data);
		} finally {
			bos.close();
		}
	}

	@Override
	public final byte[] load(String path) throws IOException {
		byte[] data = null;
		Uri uri = AvatarProvider.CONTENT_URI.buildUpon().appendPath(path).build();
		InputStream bufferedInputStream = new BufferedInputStream(resolver.openInputStream(uri));
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		try {
			byte buf[] = new byte[1024];
			int len;
			while ((len = bufferedInputStream.read(buf)) != -1) {
				byteArrayOutputStream.write(buf, 0, len);
			}
			// data is set only after the whole copy succeeds, so a read failure propagates as an
			// exception and no partial bytes are returned.
			data = byteArrayOutputStream.toByteArray();
		} finally {
			bufferedInputStream.close();
		}
		return data;
	}

	public final boolean exists(String path) {
		boolean found = false;
		Uri uri = AvatarProvider.CONTENT_URI.buildUpon().appendPath(path).build();
		Cursor cursor = resolver.query(uri, null, null, null, null);
		// Any row at all for the URI counts as present.
		if (cursor.getCount() > 0) {
			found = true;
		}
		cursor.close();
		return found;
	}
}
