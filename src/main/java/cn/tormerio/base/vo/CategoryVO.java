/*
 * Value object read from a JSON object's "id" and "name" strings; null input gives null, and a
 * missing key throws JSONException.
 */
package cn.tormerio.base.vo;

import org.json.JSONException;
import org.json.JSONObject;

public class CategoryVO {
	public String id;
	public String name;

	public static CategoryVO createFromJSON(JSONObject o) throws JSONException {
		if (o == null)
			return null;
		CategoryVO vo = new CategoryVO();
		vo.id = o.getString("id");
		vo.name = o.getString("name");
		return vo;
	}
}
