/*
 * Runnable walk-through, under Robolectric, of a caller storing JSON with CacheManager's three
 * write calls, reading it back as value objects and printing the results. It then prints the view
 * type LayoutIndexer gives for several layout names. It asserts nothing, so only its printed
 * output shows what happened.
 */
package cn.tormerio.base.example;

import android.content.Context;

import cn.tormerio.base.database.CacheManager;
import cn.tormerio.base.layout.LayoutIndexer;
import cn.tormerio.base.vo.CategoryVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A caller's part, run under Robolectric: mvn -B test -Dtest=CacheExample */
@RunWith(RobolectricTestRunner.class)
public class CacheExample {

	@Test
	public void run() {
		Context context = RuntimeEnvironment.getApplication();
		// The url only serves as the key that the reads below look up by, together with each tab
		// name.
		String url = "http://example.invalid/api";
		CacheManager.saveCache(context, url, "home", "{\"id\":\"7\",\"title\":\"Welcome\"}");
		CacheManager.saveWithKey(context, url, "photos", "{\"id\":\"8\",\"title\":\"Harbour\"}", "page1");
		CacheManager.replaceCache(context, url, "categories",
				"[{\"id\":\"1\",\"name\":\"News\"},{\"id\":\"2\",\"name\":\"Food\"}]");

		System.out.println("home page: " + CacheManager.getHomePageInfor(context, url, "home").title);
		System.out.println("photo tab by key page1: "
				+ CacheManager.getPhotoInfoTabByKey(context, url, "photos", "page1").title);
		// getCategories elements come back untyped, so each one is cast to CategoryVO.
		for (Object o : CacheManager.getCategories(context, url, "categories")) {
			CategoryVO category = (CategoryVO) o;
			System.out.println("category " + category.id + ": " + category.name);
		}
		for (String layout : new String[] { "layout1", "layout8", "layout2", "layout9", "layout10" }) {
			System.out.println(layout + " -> view type " + LayoutIndexer.getLayoutType(layout));
		}
	}
}
