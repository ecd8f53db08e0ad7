/*
 * The app's data: provinces, their schools and each school's ranked babes, kept in SQLite. The
 * schema and the shipped sample rows come from assets/xiaohua.sql, run once when the database is
 * created. getProvinces keeps the list it first read, so the keys of getSchoolsByProvince are the
 * very IdText objects that it returns.
 */
package fm.jihua.babe;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Every query goes through schools or babes: a fixed column list, then the caller's clause with
 * its values bound as strings.
 */
public final class XiaohuaDatabase extends SQLiteOpenHelper {
	private static final String SCHOOL_COLUMNS = "SELECT id, name, province_id FROM school";
	private static final String BABE_COLUMNS = "SELECT id, name, school_id, image_url, school_image_url, renren_id FROM babe";
	private final Context context;
	/**
	 * Filled by the first getProvinces call and never refreshed, so province rows added later stay
	 * unseen.
	 */
	private List provinces;

	public XiaohuaDatabase(Context context) {
		super(context, "xiaohua.db", null, 1);
		this.context = context;
		// Opening the database here makes onCreate, and the reading of the SQL asset, happen at
		// construction. An unreadable asset therefore fails here and not at the first query.
		getReadableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			InputStream in = context.getAssets().open("xiaohua.sql");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			in.close();
			// Splits on a semicolon followed by optional whitespace and a newline, so a semicolon
			// inside a statement must not end a line. For "CREATE TABLE a(x);\nINSERT ...;" the
			// pieces are "CREATE TABLE a(x)" and "INSERT ...;". The last piece keeps its
			// semicolon, which SQLite accepts.
			for (String statement : out.toString("UTF-8").split(";\\s*\n")) {
				if (statement.trim().length() > 0) {
					db.execSQL(statement);
				}
			}
		} catch (IOException e) {
			// onCreate can't throw IOException. SQLiteOpenHelper runs onCreate in a transaction,
			// so this exception rolls it back, leaves the version unset, and lets creation run
			// again on the next open.
			throw new IllegalStateException("xiaohua.sql can't be read", e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drops all three tables and rebuilds them from the asset, so any rows added since are
		// lost.
		db.execSQL("DROP TABLE IF EXISTS babe");
		db.execSQL("DROP TABLE IF EXISTS school");
		db.execSQL("DROP TABLE IF EXISTS province");
		onCreate(db);
	}

	/**
	 * Synchronized so two threads can't both fill the cache. Every caller gets the same list
	 * object.
	 */
	public synchronized List getProvinces() {
		if (provinces == null) {
			provinces = new ArrayList();
			Cursor c = getReadableDatabase().rawQuery("SELECT id, name FROM province ORDER BY id", null);
			while (c.moveToNext()) {
				provinces.add(new IdText(c.getInt(0), c.getString(1)));
			}
			c.close();
		}
		return provinces;
	}

	public IdText getProvince(int id) {
		// Linear scan of the cached list; returns null for an unknown id.
		for (Object province : getProvinces()) {
			if (((IdText) province).id == id) {
				return (IdText) province;
			}
		}
		return null;
	}

	public Map getSchoolsByProvince() {
		// A LinkedHashMap keeps the provinces in id order. Each province costs one school query.
		Map map = new LinkedHashMap();
		for (Object province : getProvinces()) {
			map.put(province, schools(" WHERE province_id = ? ORDER BY id", String.valueOf(((IdText) province).id)));
		}
		return map;
	}

	/** The schools whose name holds the keyword, in id order, skipping the first offset of them. */
	public List search(int offset, String keyword) {
		// SQLite needs a LIMIT before OFFSET, and -1 means no limit. With offset 20, the first 20
		// matches in id order are skipped.
		return schools(" WHERE name LIKE '%' || ? || '%' ORDER BY id LIMIT -1 OFFSET ?", keyword, String.valueOf(offset));
	}

	public SchoolInfo getSchool(int id) {
		List list = schools(" WHERE id = ?", String.valueOf(id));
		return list.isEmpty() ? null : (SchoolInfo) list.get(0);
	}

	public SchoolInfo getRandomSchool() {
		// May return a school with no babes, and returns null only when the school table is empty.
		List list = schools(" ORDER BY RANDOM() LIMIT 1");
		return list.isEmpty() ? null : (SchoolInfo) list.get(0);
	}

	public SchoolInfo pickRandomSchoolWithBabes() {
		// The EXISTS filter keeps only schools with at least one babe row, so null here means no
		// school has any babe.
		List list = schools(" WHERE EXISTS (SELECT 1 FROM babe WHERE babe.school_id = school.id) ORDER BY RANDOM() LIMIT 1");
		return list.isEmpty() ? null : (SchoolInfo) list.get(0);
	}

	/** A school's babes in ranked order, limit of them after the first offset. */
	public List getBabes(int schoolId, int limit, int offset) {
		// LIMIT and OFFSET are bound as text, which SQLite converts to integers. With limit 20 and
		// offset 20 this gives the 21st to 40th babes by rank.
		return babes(" WHERE school_id = ? ORDER BY rank LIMIT ? OFFSET ?", String.valueOf(schoolId), String.valueOf(limit), String.valueOf(offset));
	}

	public Babe getFirstBabe(int schoolId) {
		List list = getBabes(schoolId, 1, 0);
		return list.isEmpty() ? null : (Babe) list.get(0);
	}

	private List schools(String clause, String... args) {
		List list = new ArrayList();
		// The cursor is read to the end and closed; no rows give an empty list.
		Cursor c = getReadableDatabase().rawQuery(SCHOOL_COLUMNS + clause, args);
		while (c.moveToNext()) {
			SchoolInfo school = new SchoolInfo();
			school.id = c.getInt(0);
			school.name = c.getString(1);
			school.provinceId = c.getInt(2);
			list.add(school);
		}
		c.close();
		return list;
	}

	private List babes(String clause, String... args) {
		List list = new ArrayList();
		Cursor c = getReadableDatabase().rawQuery(BABE_COLUMNS + clause, args);
		while (c.moveToNext()) {
			Babe babe = new Babe();
			babe.id = c.getInt(0);
			babe.name = c.getString(1);
			// school_id is read as a string, which is why Babe carries it as text.
			babe.schoolId = c.getString(2);
			babe.imageUrl = c.getString(3);
			babe.schoolImageUrl = c.getString(4);
			babe.renrenId = c.getString(5);
			list.add(babe);
		}
		c.close();
		return list;
	}
}
