/*
 * Value object read from a JSON object's "id" and "title" strings; null input gives null, and a
 * missing key throws JSONException to the caller.
 */
package cn.tormerio.base.vo;

import org.json.JSONException;
import org.json.JSONObject;

public class SimpleCouponVO {
	public String id;
	public String title;

	public static SimpleCouponVO createFromJSON(JSONObject o) throws JSONException {
		if (o == null)
			return null;
		SimpleCouponVO vo = new SimpleCouponVO();
		vo.id = o.getString("id");
		vo.title = o.getString("title");
		return vo;
	}
}
