/*
 * Builds a list of id and title records from a JSON array, one per element, in array order.
 */
package cn.tormerio.base.vo.nh;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FlexiForm {
	public String id;
	public String title;

	/** 每个数组元素一个 FlexiForm，数组为 null 时返回空列表 */
	public static ArrayList<FlexiForm> createFromJSON(JSONArray array) throws JSONException {
		ArrayList<FlexiForm> list = new ArrayList<FlexiForm>();
		for (int i = 0; array != null && i < array.length(); i++) {
			// If any element is not an object or lacks "id" or "title", the exception ends the
			// whole call, so no partial list is returned.
			JSONObject o = array.getJSONObject(i);
			FlexiForm vo = new FlexiForm();
			vo.id = o.getString("id");
			vo.title = o.getString("title");
			list.add(vo);
		}
		return list;
	}
}
