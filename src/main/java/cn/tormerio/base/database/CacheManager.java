/*
 * Stores JSON response strings as CacheArticle rows keyed by url and tabId, plus key1 in some
 * methods, and reads them back parsed into view objects. Every static method first builds the
 * shared AppDatabaseHelper from the caller's context if none exists yet. Each reader queries by
 * field values, takes the first row returned, parses its JSON and hands it to a
 * createFromJSON-style factory. A missing row, empty JSON, or a caught SQL or JSON error gives
 * null or an empty list, and the exception is printed, not thrown. Writers either append a row or
 * delete matching rows and then insert one.
 */
package cn.tormerio.base.database;

import android.content.Context;

import cn.tormerio.base.database.entity.CacheArticle;
import cn.tormerio.base.utilities.JsonHelper;
import cn.tormerio.base.utilities.StringHelper;
import cn.tormerio.base.vo.CategoryVO;
import cn.tormerio.base.vo.HomePageinfor;
import cn.tormerio.base.vo.Pagination;
import cn.tormerio.base.vo.PhotoInfoTabCategory;
import cn.tormerio.base.vo.PhotoInfoTabVO;
import cn.tormerio.base.vo.SimpleCouponVO;
import cn.tormerio.base.vo.nh.FlexiForm;
import cn.tormerio.base.vo.nh.PageInfors;
import cn.tormerio.base.vo.nh.VideoInfors;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 缓存管理类，并且定义了一些获取缓存时指定KEY的辅助方法。
 */
public final class CacheManager {
	/**
	 * Only getInstance sets or reads this; the static cache methods never use it.
	 */
	private static CacheManager instance;
	/**
	 * Shared by every method. It is built from the Context passed to whichever method runs first,
	 * and later contexts are ignored.
	 */
	private static AppDatabaseHelper dbHelper;

	private CacheManager() {
	}

	public static CacheManager getInstance() {
		// Locks on a string literal, which the JVM interns, so every caller synchronizes on the
		// same object and at most one instance is created.
		synchronized ("AppsCacheManager") {
			if (instance == null) {
				instance = new CacheManager();
			}
			return instance;
		}
	}

	/**
	 * Filters on url and tabId only, so rows saved with any key1 for the same pair also match.
	 * Whichever of them comes first is parsed.
	 */
	public static PhotoInfoTabVO getPhotoInfoTab(Context context,
			String url, String tabId) {
		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		PhotoInfoTabVO photoInfoTab = null;
		try {
			Dao cacheDao = dbHelper.getCacheArticleDao();
			Map<String, Object> queryMap = new HashMap<String, Object>();
			// Map keys are CacheArticle field names that ORMLite turns into an equality WHERE
			// clause.
			queryMap.put("url", url);
			queryMap.put("tabId", tabId);
			List<CacheArticle> cacheArticles = cacheDao
					.queryForFieldValues(queryMap);
			if (cacheArticles != null && cacheArticles.size() > 0) {
				CacheArticle cacheArticle = cacheArticles.get(0);
				String json = cacheArticle.getJson();
				JSONObject jsonObject = null;
				// An empty stored string leaves the result null, the same as when no row exists.
				if (!StringHelper.isEmpty(json)) {
					jsonObject = JsonHelper.parseJSONObject(json);
					try {
						photoInfoTab = PhotoInfoTabVO
								.createFromJSON(jsonObject);
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return photoInfoTab;

	}

	/**
	 * Adds key1 to the filter, so only the row written for that key by saveWithKey or
	 * replaceWithKey matches.
	 */
	public static PhotoInfoTabVO getPhotoInfoTabByKey(Context context,
			String url, String tabId, String key) {
		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		PhotoInfoTabVO photoInfoTab = null;
		try {
			Dao cacheDao = dbHelper.getCacheArticleDao();
			Map<String, Object> queryMap = new HashMap<String, Object>();
			queryMap.put("url", url);
			queryMap.put("tabId", tabId);
			queryMap.put("key1", key);
			List<CacheArticle> cacheArticles = cacheDao
					.queryForFieldValues(queryMap);
			if (cacheArticles != null && cacheArticles.size() > 0) {
				CacheArticle cacheArticle = cacheArticles.get(0);
				String json = cacheArticle.getJson();
				JSONObject jsonObject = null;
				if (!StringHelper.isEmpty(json)) {
					jsonObject = JsonHelper.parseJSONObject(json);
					try {
						photoInfoTab = PhotoInfoTabVO
								.createFromJSON(jsonObject);
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return photoInfoTab;
	}

	public static HomePageinfor getHomePageInfor(Context context, String url,
			String tab_id) {
		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		HomePageinfor homePageInfo = null;
		try {
			Dao cacheDao = dbHelper.getCacheArticleDao();
			Map<String, Object> queryMap = new HashMap<String, Object>();
			queryMap.put("url", url);
			queryMap.put("tabId", tab_id);
			List<CacheArticle> cacheArticles = cacheDao
					.queryForFieldValues(queryMap);
			if (cacheArticles != null && cacheArticles.size() > 0) {
				CacheArticle cacheArticle = cacheArticles.get(0);
				String json = cacheArticle.getJson();
				JSONObject jsonObject = null;
				if (!StringHelper.isEmpty(json)) {
					jsonObject = JsonHelper.parseJSONObject(json);
					try {
						// Catches every Exception, not only JSONException, so any failure while
						// building the page object gives null.
						homePageInfo = JsonHelper.parseHomePageInfor(jsonObject);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return homePageInfo;
	}

	/**
	 * Deletes the rows for this url, tabId and key1, then inserts one fresh row. The steps are the
	 * same as replaceWithKey. They run as two separate statements, so if the insert fails the old
	 * row is already gone.
	 */
	public static void saveWithKey(Context context, String url, String tab_id,
			String jsonStr, String key1) {
		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		// 若有相同的请求URL、tab_id,则先删除这个缓存
		deleteWithKey(context, url, tab_id, key1);
		// 创建插入键值
		CacheArticle cacheArticle = new CacheArticle();
		cacheArticle.setJson(jsonStr);
		// Every writer sets the page to 1. None of the readers here look at it.
		cacheArticle.setCurrentPage(1);
		cacheArticle.setTabId(tab_id);
		cacheArticle.setUrl(url);
		cacheArticle.setKey1(key1);
		try {
			Dao cacheDao = dbHelper.getCacheArticleDao();
			cacheDao.create(cacheArticle);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Inserts without deleting, so repeated saves for one url and tabId leave several rows.
	 * Readers parse only the first row the query returns.
	 */
	public static void saveCache(Context context, String url, String tab_id,
			String jsonStr) {
		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		// 创建插入键值
		CacheArticle cacheArticle = new CacheArticle();
		cacheArticle.setJson(jsonStr);
		cacheArticle.setCurrentPage(1);
		cacheArticle.setTabId(tab_id);
		cacheArticle.setUrl(url);
		try {
			Dao cacheDao = dbHelper.getCacheArticleDao();
			cacheDao.create(cacheArticle);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/** 删除并添加 */
	public static void replaceWithKey(Context context, String url, String tab_id,
			String jsonStr, String key1) {
		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		// 若有相同的请求URL、tab_id,则先删除这个缓存
		deleteWithKey(context, url, tab_id, key1);
		// 创建插入键值
		CacheArticle cacheArticle = new CacheArticle();
		cacheArticle.setJson(jsonStr);
		cacheArticle.setCurrentPage(1);
		cacheArticle.setTabId(tab_id);
		cacheArticle.setUrl(url);
		cacheArticle.setKey1(key1);
		try {
			Dao cacheDao = dbHelper.getCacheArticleDao();
			cacheDao.create(cacheArticle);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Removes every row for this tab and url whatever its key1, then inserts one row with no key1.
	 * The next read by url and tabId finds only this row.
	 */
	public static void replaceCache(Context context, String url, String tab_id,
			String jsonStr) {
		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		//删除相同tab，相同url的缓存
		try {
			Dao cacheDao = dbHelper.getCacheArticleDao();
			// The table name is written out here and must match the table CacheArticle maps to.
			// Otherwise the delete fails and rows pile up.
			cacheDao.executeRaw("DELETE FROM 'tb_CacheArticle' WHERE tabId = ? AND url = ?", tab_id, url);
		} catch (SQLException e) {
			e.printStackTrace();
		}

		// 创建插入键值
		CacheArticle cacheArticle = new CacheArticle();
		cacheArticle.setJson(jsonStr);
		cacheArticle.setCurrentPage(1);
		cacheArticle.setTabId(tab_id);
		cacheArticle.setUrl(url);
		try {
			Dao cacheDao = dbHelper.getCacheArticleDao();
			cacheDao.create(cacheArticle);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses plain SQL equality on all three columns. Under SQL rules "key1 = NULL" matches nothing,
	 * so a null key1 deletes no rows.
	 */
	private static void deleteWithKey(Context context, String url,
			String tab_id, String key1) {
		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		// 删除相同tab，相同url、相同key1的缓存
		try {
			Dao cacheDao = dbHelper.getCacheArticleDao();
			cacheDao.executeRaw("DELETE FROM 'tb_CacheArticle'"
					+ " WHERE tabId = ? AND url = ?"
					+ " AND key1 = ?", tab_id, url, key1);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Expects the stored JSON to be an array of coupon objects. Returns null if there is no row,
	 * the string is empty, parsing fails, the array is empty, or any element throws.
	 */
	public static List getSimpleCoupons(Context context, String url,
			String tabId) {
		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		List<SimpleCouponVO> simplecoupons = null;
		try {
			Dao cacheDao = dbHelper.getCacheArticleDao();
			Map<String, Object> queryMap = new HashMap<String, Object>();
			queryMap.put("url", url);
			queryMap.put("tabId", tabId);
			List<CacheArticle> cacheArticles = cacheDao
					.queryForFieldValues(queryMap);
			if (cacheArticles != null && cacheArticles.size() > 0) {
				CacheArticle cacheArticle = cacheArticles.get(0);
				String json = cacheArticle.getJson();
				JSONArray jsonArray = null;
				if (!StringHelper.isEmpty(json)) {
					jsonArray = JsonHelper.parseJSONArray(json);
					// Returning here skips the outer handlers and gives null, just like an empty
					// array would.
					if (jsonArray == null)
						return null;
					try {
						if (jsonArray.length() > 0) {
							// Elements are collected in a temporary list first, so partial results
							// are thrown away. If element 3 of 5 throws, the catch runs before the
							// copy and the method returns null.
							ArrayList<SimpleCouponVO> tmpArray = new ArrayList<SimpleCouponVO>();
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject o = jsonArray.getJSONObject(i);
								SimpleCouponVO simplecoupon = SimpleCouponVO
										.createFromJSON(o);
								tmpArray.add(simplecoupon);
							}
							if (tmpArray.size() > 0) {
								simplecoupons = new ArrayList<SimpleCouponVO>();
								simplecoupons.addAll(tmpArray);
							}
						}
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return simplecoupons;
	}

	/**
	 * Always returns a list, never null. Factory results that are null are skipped. A
	 * JSONException partway through keeps what was already added: if element 2 is not an object,
	 * the list holds elements 0 and 1.
	 */
	public static ArrayList getCategories(Context context, String url,
			String tabId) {
		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		ArrayList list = new ArrayList();
		try {
			Dao cacheDao = dbHelper.getCacheArticleDao();
			Map<String, Object> queryMap = new HashMap<String, Object>();
			queryMap.put("url", url);
			queryMap.put("tabId", tabId);
			List<CacheArticle> cacheArticles = cacheDao
					.queryForFieldValues(queryMap);
			if (cacheArticles != null && cacheArticles.size() > 0) {
				CacheArticle cacheArticle = cacheArticles.get(0);
				String json = cacheArticle.getJson();
				JSONArray jsonArray = null;
				if (!StringHelper.isEmpty(json)) {
					jsonArray = JsonHelper.parseJSONArray(json);
					if (jsonArray != null) {
						try {
							if (jsonArray.length() > 0) {
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject o = jsonArray.getJSONObject(i);
									CategoryVO cvo = CategoryVO.createFromJSON(o);
									if (cvo != null) {
										list.add(cvo);
									}
								}
							}
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Same flow and partial-result behaviour as getCategories, but each element is built as a
	 * PhotoInfoTabCategory.
	 */
	public static ArrayList getPhotoInfoTabCategories(Context context,
			String url, String tabId) {
		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		ArrayList list = new ArrayList();
		try {
			Dao cacheDao = dbHelper.getCacheArticleDao();
			Map<String, Object> queryMap = new HashMap<String, Object>();
			queryMap.put("url", url);
			queryMap.put("tabId", tabId);
			List<CacheArticle> cacheArticles = cacheDao
					.queryForFieldValues(queryMap);
			if (cacheArticles != null && cacheArticles.size() > 0) {
				CacheArticle cacheArticle = cacheArticles.get(0);
				String json = cacheArticle.getJson();
				JSONArray jsonArray = null;
				if (!StringHelper.isEmpty(json)) {
					jsonArray = JsonHelper.parseJSONArray(json);
					if (jsonArray != null) {
						try {
							if (jsonArray.length() > 0) {
								for (int i = 0; i < jsonArray.length(); i++) {
									JSONObject o = jsonArray.getJSONObject(i);
									PhotoInfoTabCategory cvo = PhotoInfoTabCategory
											.createFromJSON(o);
									if (cvo != null) {
										list.add(cvo);
									}
								}
							}
						} catch (JSONException e1) {
							e1.printStackTrace();
						}
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Reads a single JSON object and returns null when there is no row, no JSON or a JSON error.
	 */
	public static PageInfors getPageInfors(Context context, String url,
			String tab_id) {
		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		PageInfors pageInfors = null;
		try {
			Dao cacheDao = dbHelper.getCacheArticleDao();
			Map<String, Object> queryMap = new HashMap<String, Object>();
			queryMap.put("url", url);
			queryMap.put("tabId", tab_id);
			List<CacheArticle> cacheArticles = cacheDao
					.queryForFieldValues(queryMap);
			if (cacheArticles != null && cacheArticles.size() > 0) {
				CacheArticle cacheArticle = cacheArticles.get(0);
				String json = cacheArticle.getJson();
				JSONObject jsonObject = null;
				if (!StringHelper.isEmpty(json)) {
					jsonObject = JsonHelper.parseJSONObject(json);
					try {
						pageInfors = PageInfors.createFromJSON(jsonObject);
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return pageInfors;
	}

	/**
	 * Reads the same url and tabId key as getSimpleCoupons but expects one object instead of an
	 * array, so the stored JSON's shape decides which reader works.
	 */
	public static SimpleCouponVO getSimpleCoupon(Context context, String url,
			String tab_id) {
		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		SimpleCouponVO simpleCoupon = null;
		try {
			Dao cacheDao = dbHelper.getCacheArticleDao();
			Map<String, Object> queryMap = new HashMap<String, Object>();
			queryMap.put("url", url);
			queryMap.put("tabId", tab_id);
			List<CacheArticle> cacheArticles = cacheDao
					.queryForFieldValues(queryMap);
			if (cacheArticles != null && cacheArticles.size() > 0) {
				CacheArticle cacheArticle = cacheArticles.get(0);
				String json = cacheArticle.getJson();
				JSONObject jsonObject = null;
				if (!StringHelper.isEmpty(json)) {
					jsonObject = JsonHelper.parseJSONObject(json);
					try {
						simpleCoupon = SimpleCouponVO
								.createFromJSON(jsonObject);
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return simpleCoupon;
	}

	/**
	 * Builds the result with createAboutTeamFromJSON and catches every Exception, so any parse
	 * failure gives null.
	 */
	public static Pagination getPagination(Context context, String url,
			String tab_id) {
		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		Pagination pagination = null;
		try {
			Dao cacheDao = dbHelper.getCacheArticleDao();
			Map<String, Object> queryMap = new HashMap<String, Object>();
			queryMap.put("url", url);
			queryMap.put("tabId", tab_id);
			List<CacheArticle> cacheArticles = cacheDao
					.queryForFieldValues(queryMap);
			if (cacheArticles != null && cacheArticles.size() > 0) {
				CacheArticle cacheArticle = cacheArticles.get(0);
				String json = cacheArticle.getJson();
				JSONObject jsonObject = null;
				if (!StringHelper.isEmpty(json)) {
					jsonObject = JsonHelper.parseJSONObject(json);
					try {
						pagination = Pagination
								.createAboutTeamFromJSON(jsonObject);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return pagination;
	}

	/**
	 * Unlike getCategories this starts as null, so a caller gets null rather than an empty list
	 * when nothing is cached or parsing fails.
	 */
	public static ArrayList getVideoInfors(Context context, String url,
			String tab_id) {
		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		ArrayList videoinfors = null;
		try {
			Dao cacheDao = dbHelper.getCacheArticleDao();
			Map<String, Object> queryMap = new HashMap<String, Object>();
			queryMap.put("url", url);
			queryMap.put("tabId", tab_id);
			List<CacheArticle> cacheArticles = cacheDao
					.queryForFieldValues(queryMap);
			if (cacheArticles != null && cacheArticles.size() > 0) {
				CacheArticle cacheArticle = cacheArticles.get(0);
				String json = cacheArticle.getJson();
				JSONArray jsonArray = null;
				if (!StringHelper.isEmpty(json)) {
					jsonArray = JsonHelper.parseJSONArray(json);
					try {
						videoinfors = VideoInfors.createFromJSON(jsonArray);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return videoinfors;
	}

	/**
	 * Starts as an empty list that is replaced by whatever FlexiForm.createFromJSON returns. A
	 * JSONException leaves the empty list.
	 */
	public static ArrayList getFlexiForms(Context context, String url,
			String tab_id) {
		if (dbHelper == null) {
			dbHelper = new AppDatabaseHelper(context);
		}
		ArrayList list = new ArrayList();
		try {
			Dao cacheDao = dbHelper.getCacheArticleDao();
			Map<String, Object> queryMap = new HashMap<String, Object>();
			queryMap.put("url", url);
			queryMap.put("tabId", tab_id);
			List<CacheArticle> cacheArticles = cacheDao
					.queryForFieldValues(queryMap);
			if (cacheArticles != null && cacheArticles.size() > 0) {
				CacheArticle cacheArticle = cacheArticles.get(0);
				String json = cacheArticle.getJson();
				JSONArray jsonArray = null;
				if (!StringHelper.isEmpty(json)) {
					jsonArray = JsonHelper.parseJSONArray(json);
					try {
						list = FlexiForm
								.createFromJSON(jsonArray);
					} catch (JSONException e1) {
						e1.printStackTrace();
					}
				}
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		return list;
	}

}
