/*
 * Robolectric tests of CacheManager's write and read calls. Rows are counted by url by reaching
 * into its static helper, and the typed readers are checked on stored text. Writes are checked for
 * whether they append or replace by url, tab and key. Reads are checked for turning missing rows,
 * malformed text and a bad list element into null, an empty list or a shortened list.
 */
package cn.tormerio.base.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.tormerio.base.vo.CategoryVO;
import cn.tormerio.base.vo.PhotoInfoTabCategory;
import cn.tormerio.base.vo.SimpleCouponVO;
import cn.tormerio.base.vo.nh.FlexiForm;
import cn.tormerio.base.vo.nh.VideoInfors;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** CacheManager keeps its helper for the whole process, so each test uses urls of its own. */
@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Builds JSON by string concatenation with no escaping, so ids and titles passed here must not
	 * contain quotes or backslashes.
	 */
	private static String item(String id, String title) {
		return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\"}";
	}

	/** Rows of a url in the table CacheManager writes to. */
	private static int rows(String url) throws Exception {
		// field.get(null) works only because dbHelper is static, and the count covers every tab
		// and key stored under the url.
		Field field = CacheManager.class.getDeclaredField("dbHelper");
		field.setAccessible(true);
		return ((AppDatabaseHelper) field.get(null)).getCacheArticleDao().queryForEq("url", url).size();
	}

	@Test
	public void saveCacheAppends() throws Exception {
		CacheManager.saveCache(context, "append", "t", item("1", "a"));
		// A second save under the same url and tab adds a row instead of overwriting, giving 2.
		CacheManager.saveCache(context, "append", "t", item("2", "b"));
		assertEquals(2, rows("append"));
	}

	@Test
	public void saveAndReplaceWithKeyReplaceOnlyTheSameKey() throws Exception {
		CacheManager.saveWithKey(context, "keyed", "t", item("1", "a"), "k1");
		CacheManager.saveWithKey(context, "keyed", "t", item("2", "b"), "k2");
		// Saving k2 again leaves a single k2 row holding c, and replacing k1 touches only k1, so
		// four calls end with 2 rows: k1 holding d and k2 holding c.
		CacheManager.saveWithKey(context, "keyed", "t", item("3", "c"), "k2");
		CacheManager.replaceWithKey(context, "keyed", "t", item("4", "d"), "k1");
		assertEquals(2, rows("keyed"));
		assertEquals("d", CacheManager.getPhotoInfoTabByKey(context, "keyed", "t", "k1").title);
		assertEquals("c", CacheManager.getPhotoInfoTabByKey(context, "keyed", "t", "k2").title);
	}

	@Test
	public void replaceCacheReplacesEveryRowOfUrlAndTab() throws Exception {
		CacheManager.saveCache(context, "replace", "t", item("1", "a"));
		CacheManager.saveWithKey(context, "replace", "t", item("2", "b"), "k");
		CacheManager.saveCache(context, "replace", "other", item("3", "c"));
		// Both "t" rows, including the keyed one, go away and d is added, while the "other" row
		// stays: 3 rows become 2.
		CacheManager.replaceCache(context, "replace", "t", item("4", "d"));
		assertEquals(2, rows("replace"));
		assertEquals("d", CacheManager.getPhotoInfoTab(context, "replace", "t").title);
	}

	@Test
	public void objectReadersParseStoredJson() {
		CacheManager.saveCache(context, "objects", "photo", item("1", "photo"));
		CacheManager.saveCache(context, "objects", "home", item("2", "home"));
		CacheManager.saveCache(context, "objects", "page", item("3", "page"));
		CacheManager.saveCache(context, "objects", "coupon", item("4", "coupon"));
		// Pagination reads its fields as numbers, so this text uses unquoted ints rather than
		// item's strings.
		CacheManager.saveCache(context, "objects", "pagination", "{\"currentPage\":2,\"totalPage\":5}");
		assertEquals("photo", CacheManager.getPhotoInfoTab(context, "objects", "photo").title);
		assertEquals("home", CacheManager.getHomePageInfor(context, "objects", "home").title);
		assertEquals("3", CacheManager.getPageInfors(context, "objects", "page").id);
		assertEquals("coupon", CacheManager.getSimpleCoupon(context, "objects", "coupon").title);
		assertEquals(5, CacheManager.getPagination(context, "objects", "pagination").totalPage);
	}

	@Test
	public void listReadersParseEveryElement() {
		String items = "[" + item("1", "a") + "," + item("2", "b") + "]";
		// These elements use "name" rather than "title", because CategoryVO and
		// PhotoInfoTabCategory read "name".
		String named = "[{\"id\":\"1\",\"name\":\"a\"},{\"id\":\"2\",\"name\":\"b\"}]";
		CacheManager.saveCache(context, "lists", "items", items);
		CacheManager.saveCache(context, "lists", "named", named);
		// Only getSimpleCoupons gives a typed list here; the other list readers' elements are cast
		// at each call.
		List<SimpleCouponVO> coupons = CacheManager.getSimpleCoupons(context, "lists", "items");
		assertEquals("b", coupons.get(1).title);
		assertEquals("b", ((CategoryVO) CacheManager.getCategories(context, "lists", "named").get(1)).name);
		assertEquals("b", ((PhotoInfoTabCategory) CacheManager.getPhotoInfoTabCategories(context, "lists", "named")
				.get(1)).name);
		assertEquals("b", ((VideoInfors) CacheManager.getVideoInfors(context, "lists", "items").get(1)).title);
		assertEquals("b", ((FlexiForm) CacheManager.getFlexiForms(context, "lists", "items").get(1)).title);
	}

	@Test
	public void missingRowGivesNullOrEmptyList() {
		// Missing rows split by reader: the single-object reader and getSimpleCoupons give null,
		// while getCategories gives an empty list.
		assertNull(CacheManager.getPhotoInfoTab(context, "missing", "t"));
		assertNull(CacheManager.getSimpleCoupons(context, "missing", "t"));
		assertTrue(CacheManager.getCategories(context, "missing", "t").isEmpty());
	}

	@Test
	public void unparsableTextGivesNullOrEmptyList() {
		// Unparsable text follows the same split: object readers and getSimpleCoupons give null,
		// and the other list readers give empty lists.
		CacheManager.saveCache(context, "broken", "t", "not json");
		assertNull(CacheManager.getSimpleCoupon(context, "broken", "t"));
		assertNull(CacheManager.getSimpleCoupons(context, "broken", "t"));
		assertTrue(CacheManager.getCategories(context, "broken", "t").isEmpty());
		assertTrue(CacheManager.getVideoInfors(context, "broken", "t").isEmpty());
		assertTrue(CacheManager.getFlexiForms(context, "broken", "t").isEmpty());
	}

	@Test
	public void failingElementDropsCouponsButKeepsEarlierCategories() {
		// The second element lacks "title" here and "name" below, so parsing fails at index 1.
		// Coupons come back null as a whole, while categories keep the one element parsed before
		// the failure.
		CacheManager.saveCache(context, "partial", "t", "[" + item("1", "a") + ",{\"id\":\"2\"}]");
		CacheManager.saveCache(context, "partial", "named", "[{\"id\":\"1\",\"name\":\"a\"},{\"id\":\"2\"}]");
		assertNull(CacheManager.getSimpleCoupons(context, "partial", "t"));
		assertEquals(1, CacheManager.getCategories(context, "partial", "named").size());
	}
}
