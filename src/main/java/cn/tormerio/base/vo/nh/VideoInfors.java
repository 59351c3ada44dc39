/*
 * Builds id and title records from a JSON array, one per element, in array order.
 */
package cn.tormerio.base.vo.nh;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VideoInfors {
	public String id;
	public String title;

	/** 每个数组元素一个 VideoInfors，数组为 null 时返回空列表 */
	public static ArrayList createFromJSON(JSONArray array) throws JSONException {
		// The list is raw, so callers must cast each element to VideoInfors; a bad element throws
		// and no list is returned.
		ArrayList list = new ArrayList();
		for (int i = 0; array != null && i < array.length(); i++) {
			JSONObject o = array.getJSONObject(i);
			VideoInfors vo = new VideoInfors();
			vo.id = o.getString("id");
			vo.title = o.getString("title");
			list.add(vo);
		}
		return list;
	}
}
