/*
 * Collects the server endpoint addresses the app calls, as public static strings that other code
 * reads directly. Where an address ends in a question mark, "id=" or "keyword=", the caller
 * finishes it by appending its own query text. Several fields hold identical addresses, so the
 * request actually made depends on the parameters a caller appends or posts, not on which field it
 * read. The fields are not final, so a value assigned at runtime replaces the address for every
 * later reader.
 */
package com.example.Model;

public class HttpUrlModel {
	public static String HOMEYOURLAVEURL = "http://api.shop.example/api/mobile/home_my_like.php";// 首页猜你喜欢
	public static String HOMEDATAURL = "http://api.shop.example/api/mobile/home.php";
	public static String SELECTVIEWPAGERURL = "http://api.shop.example/api/mobile/member_jingxuan_banner.php";
	/**
	 * The type=2 parameter is fixed inside the string, so callers use it without appending
	 * anything.
	 */
	public static String SELECTDATAURL = "http://api.shop.example/api/mobile/member_recomment.php?type=2";
	/**
	 * This address is identical to the three fields below it, so the category is decided only by
	 * the query parameters a caller appends after the trailing question mark.
	 */
	public static String MEISHIURL = "http://api.shop.example/api/mobile/data_list.php?";// 美食url
	public static String LIRENURL = "http://api.shop.example/api/mobile/data_list.php?";// 丽人
	public static String XIUXIANYULEURL = "http://api.shop.example/api/mobile/data_list.php?";// 休闲娱乐url
	public static String SHENGHUOFUWUURL = "http://api.shop.example/api/mobile/data_list.php?";// 生活服务url
	/**
	 * The string already ends with type=3 after "?&", so anything a caller appends must begin with
	 * "&". Without it, appending start=0 would produce type=3start=0 and corrupt the type value.
	 */
	public static String JINRIXINPINURL = "http://api.shop.example/api/mobile/member_recomment.php?&type=3";// 今日新品
	/**
	 * The paging window of start 0 to end 20 is built into the string, so the same range is always
	 * requested.
	 */
	public static String TUIJIANURL = "http://api.shop.example/api/mobile/member_recomment.php?start=0&end=20&type=2";// 推荐
	/**
	 * Shares one address with TUANGOUURL; the two requests differ only in the parameters each
	 * caller appends.
	 */
	public static String SHANGJIAURL = "http://api.shop.example/api/mobile/member_collect_list.php?";
	public static String TUANGOUURL = "http://api.shop.example/api/mobile/member_collect_list.php?";
	/**
	 * Ends in "id=", so the caller appends the bare id. For example, appending 42 makes the query
	 * read id=42.
	 */
	public static String GROUPNUYDETAILS = "http://api.shop.example/api/mobile/show.php?id=";// 团购详情的URL
	public static String SHOPDETAILSURL = "http://api.shop.example/api/mobile/show_location.php?id=";
	/**
	 * DAIFUKUANURL and DAIPINGJIAURL hold this same order-list address; the three requests differ
	 * only in what callers append after the question mark.
	 */
	public static String QUANBUURL = "http://api.shop.example/api/mobile/member_order_list.php?";
	// 查询订单号
	public static String SelectOrderNumber = "http://api.shop.example/api/mobile/member_order_get_sn.php?";
	public static String DAIFUKUANURL = "http://api.shop.example/api/mobile/member_order_list.php?";
	public static String DAIPINGJIAURL = "http://api.shop.example/api/mobile/member_order_list.php?";
	/**
	 * There is no trailing question mark, so this address is used as it stands.
	 */
	public static String YOUHUIQUANURL = "http://api.shop.example/api/mobile/member_my_youhui.php";

	// 点评
	public static String COMMENTDETAILSURL = "http://api.shop.example/api/mobile/show_dp_list.php?";
	/**
	 * Like the detail addresses above, the caller completes the query by appending the bare id.
	 */
	public static String COMMENTTAGSURL = "http://api.shop.example/api/mobile/show_dp_tag.php?id=";

	// 搜索热搜
	public static String SEARCHREMENURL = "http://api.shop.example/api/mobile/search_hot_keyword.php";
	/**
	 * The search keyword is appended directly after "keyword=", so a caller must encode any
	 * reserved characters before appending.
	 */
	public static String SEARCHHISTORYURL = "http://api.shop.example/api/mobile/search.php?keyword=";
	public static String REGISTEGETRESULTURL = "http://api.shop.example/api/mobile/sms_send.php";// 发送验证码

	// 登录post的url
	public static String LOGINURL = "https://api.shop.example/api/mobile/member_op.php";
	/**
	 * Holds the same https address as LOGINURL and GETPWD; which account operation runs is decided
	 * by the fields posted with the request.
	 */
	public static String LOGINPWDURL = "https://api.shop.example/api/mobile/member_op.php";
	public static String GETPWD = "https://api.shop.example/api/mobile/member_op.php";
	// Post头像，个人资料等的url
	public static String UpdateHeadUrl = "http://api.shop.example/api/mobile/member_op.php";
	/**
	 * Uses the same script as UpdateHeadUrl, but over https, while UpdateHeadUrl uses http.
	 */
	public static String UPDATEPHONEURL = "https://api.shop.example/api/mobile/member_op.php";
	/**
	 * This avatar upload is a separate script from the member_op address that UpdateHeadUrl uses.
	 */
	public static String UPHEADURL = "http://api.shop.example/api/mobile/post_avatar_data.php";
	// 个人中心的收藏url
	public static String COLLECTURL = "http://api.shop.example/api/mobile/member_op.php?";
	// 订单页面的url
	public static String OKORDERURL = "http://api.shop.example/api/mobile/member_order_add.php";
	/**
	 * Uses the same script as ORDERDETAILSURL but without the trailing question mark, so appending
	 * parameters here would not form a query string.
	 */
	public static String ORDERINFOURL = "http://api.shop.example/api/mobile/member_order_info.php";
	// 退款申请提交
	public static String BACKURL = "http://api.shop.example/api/mobile/member_order_refund.php";
	// 我的评价主页
	public static String WODEPINGJIAURL = "http://api.shop.example/api/mobile/member_my_comment.php?";
	// 搜索里面的列表
	public static String SEARCHLISTURL = "http://api.shop.example/api/mobile/search.php?";
    //订单详情
	public static String ORDERDETAILSURL = "http://api.shop.example/api/mobile/member_order_info.php?";
	//下拉菜单类别
	 public static String PULLTOCATEGORYURL = "http://api.shop.example/api/mobile/category_list.php";
	 //下拉菜单区域
	 public static String PULLTOAREAURL = "http://api.shop.example/api/mobile/category_area.php";
	//提交评价
	public static String COMMITPINGJIAURL = "http://api.shop.example/api/mobile/post_dp_data.php";
	//退款申请
	public static String TUIKUANSHENQINGURL = "http://api.shop.example/api/mobile/member_order_refund.php?";
	//首页第一个分类按钮
	 public static String SHOUYEFENLEIONEURL = "http://api.shop.example/api/mobile/member_recomment.php?&type=4";
	 //首页第二个分类
	 public static String SHOUYEFENLEITWOURL = "http://api.shop.example/api/mobile/member_recomment.php?&type=5";
	 //首页第三个分类
	 public static String SHOUYEFENLEITHREEURL= "http://api.shop.example/api/mobile/member_recomment.php?&type=6";
	 //首页第四个分类
	 public static String SHOUYEFENLEIFOURURL = "http://api.shop.example/api/mobile/member_recomment.php?&type=7";
	 //点评提交图片
	 public static String DIANPINGTUPIANURL = "http://api.shop.example/api/mobile/post_image.php?";

}
