/*
 * ORMLite entity for the table tb_CacheArticle: each row files a JSON string under a url, tabId,
 * key1 and page number. Only json has a getter; the other columns are written through setters and
 * matched by column name in queries.
 */
package cn.tormerio.base.database.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/* 缓存表：一行保存一次请求返回的JSON */
@DatabaseTable(tableName = "tb_CacheArticle")
public class CacheArticle {
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField
	private String url;
	@DatabaseField
	private String tabId;
	@DatabaseField
	private String key1;
	@DatabaseField
	private String json;
	@DatabaseField
	private int currentPage;

	/**
	 * ORMLite needs this no-argument constructor to build objects for rows it reads back.
	 */
	public CacheArticle() {
	}

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public void setTabId(String tabId) {
		this.tabId = tabId;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setKey1(String key1) {
		this.key1 = key1;
	}
}
