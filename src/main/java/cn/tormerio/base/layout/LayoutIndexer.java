/*
 * Maps a layout name to an integer type code with a string switch. Listed names give 0, 4, 5, 6 or
 * 9, and any other name gives 0.
 */
package cn.tormerio.base.layout;

/**
 * 根据布局名称返回对应的布局类型码，未知布局返回0。
 */
public final class LayoutIndexer {

	public static int getLayoutType(String layoutName) {
		int type = 0;
		// A switch on a String throws NullPointerException when layoutName is null.
		switch (layoutName) {
		// These names give 0, the same as the default, so callers cannot tell them apart from
		// unknown names.
		case "layout1":
		case "layout4":
		case "layout5":
		case "layout7":
			type = 0;
			break;
		case "layout8":
		case "layout13":
			type = 4;
			break;
		case "layout2":
		case "layout3":
		case "layout6":
		case "layout11":
		case "layout12":
		case "layout15":
		case "layout20":
		case "layout22":
			type = 5;
			break;
		case "layout9":
		case "layout14":
		case "layout17":
		case "layout18":
		case "layout19":
		case "layout21":
			type = 6;
			break;
		case "layout10":
		case "layout16":
			type = 9;
			break;

		default:
			break;
		}
		return type;
	}
}
