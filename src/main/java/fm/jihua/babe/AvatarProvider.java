/*
 * Keeps each avatar entry as one file under external storage, Android/data/fm.jihua.babe/cache/
 * avatar/<path>, addressed as CONTENT_URI/<path>. insert creates the empty file, openFile gives
 * its descriptor for reading or writing, and query returns one row (the path) when the file exists.
 */
package fm.jihua.babe;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class AvatarProvider extends ContentProvider {
	public static final Uri CONTENT_URI = Uri.parse("content://fm.jihua.babe.avatar");

	static File fileOf(Uri uri) {
		return new File(Environment.getExternalStorageDirectory(), "Android/data/fm.jihua.babe/cache/avatar/" + uri.getLastPathSegment());
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		File file = fileOf(uri);
		try {
			file.getParentFile().mkdirs();
			file.createNewFile();
		} catch (IOException e) {
			return null;
		}
		return uri;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		return ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.parseMode(mode));
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(new String[] { "path" });
		if (fileOf(uri).exists()) {
			cursor.addRow(new Object[] { uri.getLastPathSegment() });
		}
		return cursor;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return fileOf(uri).delete() ? 1 : 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
		return "application/octet-stream";
	}
}
