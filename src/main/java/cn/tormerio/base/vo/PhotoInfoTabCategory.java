/*
 * Value object read from a JSON object's "id" and "name" strings; null input gives null, and a
 * missing key throws JSONException to the caller.
 */
package cn.tormerio.base.vo;

import org.json.JSONException;
import org.json.JSONObject;

public class PhotoInfoTabCategory {
	public String id;
	public String name;

	public static PhotoInfoTabCategory createFromJSON(JSONObject o) throws JSONException {
		if (o == null)
			return null;
		PhotoInfoTabCategory vo = new PhotoInfoTabCategory();
		vo.id = o.getString("id");
		vo.name = o.getString("name");
		return vo;
	}
}
