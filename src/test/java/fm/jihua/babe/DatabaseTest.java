/*
 * Queries XiaohuaDatabase, the app's bundled data, directly: the province list and its map of
 * schools, keyword search with an offset, paging of a school's babes and the random school pick.
 * Each test takes the database from the running App, so the counts, ids and names asserted are
 * those of the shipped data.
 */
package fm.jihua.babe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
	XiaohuaDatabase db;

	@Before
	public void open() {
		db = ((App) RuntimeEnvironment.getApplication()).getDatabase();
	}

	@Test
	public void provinceMapIsKeyedByTheProvinceObjectsThemselves() {
		List provinces = db.getProvinces();
		Map map = db.getSchoolsByProvince();
		assertEquals(4, provinces.size());
		for (Object province : provinces) {
			List schools = (List) map.get(province);
			assertNotNull(schools);
			for (Object school : schools) {
				assertEquals(((IdText) province).id, ((SchoolInfo) school).provinceId);
			}
		}
		assertSame(provinces.get(1), db.getProvince(2));
		assertEquals("浦江理工大学", ((SchoolInfo) ((List) map.get(provinces.get(1))).get(0)).name);
	}

	@Test
	public void searchFindsSchoolsWhoseNameHoldsTheKeywordFromTheOffset() {
		List all = db.search(0, "学院");
		assertEquals(3, all.size());
		for (Object school : all) {
			assertTrue(((SchoolInfo) school).name.contains("学院"));
		}
		// Offset 1 skips the first match, so the second result at offset 0 becomes the first.
		assertEquals(((SchoolInfo) all.get(1)).id, ((SchoolInfo) db.search(1, "学院").get(0)).id);
		assertTrue(db.search(0, "不存在").isEmpty());
	}

	@Test
	public void babesPageInRankedOrder() {
		// School 1 has 25 babes: pages of 20 give 20, then 5, then nothing at offset 40, and the
		// id set proves the two pages do not overlap.
		List first = db.getBabes(1, 20, 0);
		List rest = db.getBabes(1, 20, 20);
		assertEquals(20, first.size());
		assertEquals(5, rest.size());
		assertTrue(db.getBabes(1, 20, 40).isEmpty());
		Set ids = new HashSet();
		for (Object babe : first) {
			ids.add(((Babe) babe).id);
		}
		for (Object babe : rest) {
			assertTrue(ids.add(((Babe) babe).id));
		}
		Babe top = (Babe) first.get(0);
		// The top-ranked babe has id 25, getFirstBabe returns the same one, and schoolId is held
		// as a string.
		assertEquals(25, top.id);
		assertEquals("1", top.schoolId);
		assertEquals(top.id, db.getFirstBabe(1).id);
	}

	@Test
	public void aSchoolWithNoBabeHasNoFirstBabeAndIsNeverPicked() {
		assertNull(db.getFirstBabe(6));
		assertTrue(db.getBabes(6, 20, 0).isEmpty());
		Set picked = new HashSet();
		// A hundred random picks are expected to cover every school with babes, ids 1 to 5, and
		// never school 6, which exists but is empty.
		for (int i = 0; i < 100; i++) {
			picked.add(db.pickRandomSchoolWithBabes().id);
		}
		assertEquals(new HashSet(List.of(1, 2, 3, 4, 5)), picked);
		assertEquals("锦城大学", db.getSchool(6).name);
	}
}
