package cn.tormerio.base.vo;

/** 首页信息，由 JsonHelper.parseHomePageInfor 创建 */
public class HomePageinfor {
	public String id;
	public String title;
}
