/*
 * Robolectric tests of AppDatabaseHelper. One checks that a fresh helper creates all three entity
 * tables and hands back the same CacheArticle DAO on repeated calls. The other builds a version 1
 * database by hand and checks that opening the helper moves it to version 2, adds the missing
 * tables and keeps the cache row already stored.
 */
package cn.tormerio.base.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.tormerio.base.database.entity.CacheArticle;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseHelperTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * Counts sqlite_master entries of type table among the three entity table names, so the
	 * expected 3 fails if any one table is absent.
	 */
	private static void assertTables(SQLiteDatabase db) {
		Cursor c = db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type = 'table'"
				+ " AND name IN ('tb_CacheArticle', 'tb_DaoEntity', 'tb_LBS_COUPON')", null);
		c.moveToFirst();
		assertEquals(3, c.getInt(0));
		c.close();
	}

	@Test
	public void createsTablesAndReusesDao() throws Exception {
		AppDatabaseHelper helper = new AppDatabaseHelper(context);
		// assertSame checks identity, so the helper must keep its DAO instead of building a new
		// one on each call.
		assertSame(helper.getCacheArticleDao(), helper.getCacheArticleDao());
		assertTables(helper.getWritableDatabase());
		helper.close();
	}

	@Test
	public void upgradeFromVersion1CreatesMissingTablesAndKeepsRows() throws Exception {
		// Writes the old schema into the same database file the helper opens, with only
		// tb_CacheArticle, so the other two tables can exist afterwards only if the upgrade
		// creates them.
		SQLiteDatabase old = context.openOrCreateDatabase("AppTemplate.db", 0, null);
		old.execSQL("CREATE TABLE tb_CacheArticle (id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ " url VARCHAR, tabId VARCHAR, key1 VARCHAR, json VARCHAR, currentPage INTEGER)");
		// key1 is left out of the insert, so the stored row has key1 null.
		old.execSQL("INSERT INTO tb_CacheArticle (url, tabId, json, currentPage) VALUES (?, ?, ?, 1)",
				new Object[] { "u", "t", "[1]" });
		// A stored version below the helper's makes SQLiteOpenHelper run the upgrade path on open
		// instead of creating the tables.
		old.setVersion(1);
		old.close();

		AppDatabaseHelper helper = new AppDatabaseHelper(context);
		// Reading the row back through the DAO shows that the upgrade neither dropped
		// tb_CacheArticle nor broke its column mapping.
		List<CacheArticle> rows = helper.getCacheArticleDao().queryForAll();
		assertEquals(1, rows.size());
		assertEquals("[1]", rows.get(0).getJson());
		assertTables(helper.getWritableDatabase());
		assertEquals(2, helper.getWritableDatabase().getVersion());
		helper.close();
	}
}
