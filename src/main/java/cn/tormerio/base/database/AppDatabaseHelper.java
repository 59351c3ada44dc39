/*
 * Opens the "AppTemplate.db" SQLite database through ORMLite at schema version 2, with table
 * settings read from a raw resource, and creates the tables for DaoEntity, LBS_COUPON and
 * CacheArticle. An upgrade only reruns creation, so existing tables and rows are kept, missing
 * tables are added, and no columns change. Callers get the CacheArticle DAO from this helper.
 */
package cn.tormerio.base.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.tormerio.base.database.entity.CacheArticle;
import cn.tormerio.base.database.entity.DaoEntity;
import cn.tormerio.base.database.entity.LBS_COUPON;
import cn.tormerio.shell.zhangshangxuyi.R;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class AppDatabaseHelper extends OrmLiteSqliteOpenHelper {
	private Dao defaultDao = null;
	private Dao auxDao = null;
	/* 缓存表 */
	private Dao cacheArticleDao = null;

	public AppDatabaseHelper(Context context) {
		// Raising the version number makes the framework call onUpgrade on existing installs, and
		// that call only adds tables that are missing.
		super(context, "AppTemplate.db", null, 2, R.raw.ormlite_config);
	}

	/* 缓存表 */
	public final Dao getCacheArticleDao() throws SQLException {
		// The DAO is created on the first call and stored, so later calls return the same
		// instance.
		if (cacheArticleDao == null)
			cacheArticleDao = getDao(CacheArticle.class);
		return cacheArticleDao;
	}

	@Override
	public void close() {
		super.close();
	}

	/**
	 * Initial database tables here
	 */
	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			Log.i(AppDatabaseHelper.class.getName(), "onCreate");
			TableUtils.createTableIfNotExists(connectionSource, DaoEntity.class);
			TableUtils.createTableIfNotExists(connectionSource, LBS_COUPON.class);
			TableUtils.createTableIfNotExists(connectionSource, CacheArticle.class);
		} catch (Exception e) {
			Log.e(AppDatabaseHelper.class.getName(), "Can't create database", e);
			// The callback cannot throw a checked exception, so the error is wrapped. This aborts
			// opening the database rather than leaving it half created.
			throw new RuntimeException(e);
		}
	}

	/**
	 * On upgrade, create any tables that do not exist yet.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		try {
			Log.i(AppDatabaseHelper.class.getName(), "onUpgrade");
			// Creation uses createTableIfNotExists, so rerunning it on a version change leaves
			// existing tables and their rows untouched.
			onCreate(database, connectionSource);
		} catch (Exception e) {
			Log.e(AppDatabaseHelper.class.getName(), "Can't drop databases", e);
			throw new RuntimeException(e);
		}
	}
}
