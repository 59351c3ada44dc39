/*
 * Page counters read as ints from "currentPage" and "totalPage"; null input gives null, and a
 * missing or non-numeric key throws JSONException.
 */
package cn.tormerio.base.vo;

import org.json.JSONException;
import org.json.JSONObject;

public class Pagination {
	public int currentPage;
	public int totalPage;

	public static Pagination createAboutTeamFromJSON(JSONObject o) throws JSONException {
		if (o == null)
			return null;
		Pagination p = new Pagination();
		p.currentPage = o.getInt("currentPage");
		p.totalPage = o.getInt("totalPage");
		return p;
	}
}
