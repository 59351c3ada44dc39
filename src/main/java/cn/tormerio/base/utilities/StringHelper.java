/*
 * A single static check that treats null and zero-length strings alike.
 */
package cn.tormerio.base.utilities;

public final class StringHelper {

	/** null 或空串返回 true */
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}
}
