/*
 * Turns JSON response text from the server into lists of the app's info objects, with one static
 * parser per kind of response. Nearly every parser follows the same path: start with an empty
 * list, stop if the input is null, read the envelope's "msg" and go on only when it equals
 * "success", then walk "data" (or an array or object nested under it) and copy named fields into a
 * new info object for each element. A JSONException anywhere is printed and swallowed, so the
 * caller gets whatever was added before the failure, often an empty list. The methods share no
 * state and return raw Lists, so the caller must know each method's element type.
 */
package com.example.utils;

import com.example.info.CommentDetailsInfo;
import com.example.info.CommentTagInfo;
import com.example.info.GroupBuyDealInfo;
import com.example.info.GroupBuyDetailsInfo;
import com.example.info.GroupBuyLocationInfo;
import com.example.info.HomeNewGoodInfo;
import com.example.info.HomePagerImgInfo;
import com.example.info.HomeSearchListDataInfo;
import com.example.info.HomeSearchTuangouListInfo;
import com.example.info.HomeShopMessageInfo;
import com.example.info.HomeTonggaoInfo;
import com.example.info.HomeTopicInfo;
import com.example.info.MainDaifukuanInfo;
import com.example.info.MainDaipingjiaInfo;
import com.example.info.MainLirenInfo;
import com.example.info.MainMeishiInfo;
import com.example.info.MainPingjiaInfo;
import com.example.info.MainQuanBuInfo;
import com.example.info.MainShangjiaInfo;
import com.example.info.MainShenghuofuwuInfo;
import com.example.info.MainTuanGouInfo;
import com.example.info.MainTuiJianInfo;
import com.example.info.MainXiuxianyuleInfo;
import com.example.info.MainYouhuiquanInfo;
import com.example.info.OrderDetailsCouponInfo;
import com.example.info.OrderDetailsInfo;
import com.example.info.OrderDetailsOrderInfo;
import com.example.info.PaySnInfo;
import com.example.info.SelectGoodMessageInfo;
import com.example.info.ShopDetailsInfo;
import com.example.info.ShopDetailsLocationaAvgInfo;
import com.example.info.ShopGroupBuyInfo;
import com.example.info.ShouyefenleiInfo;
import com.example.info.TodayGoodMessageInfo;
import com.example.pulltomenu.PulltodownCategoryChildInfo;
import com.example.pulltomenu.PulltodownCategoryInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 为了获得JSON传过来的数据 而写的类
 */
public class JSONUtils {

	/** 获取猜你喜欢的数据 */
	public static List getYourLoveList(String result) {
		// Collects one HomeShopMessageInfo per element of the top-level "data" array. Every field
		// read here is required: a missing key makes getString or getInt throw, which ends the
		// loop, so the list keeps only the shops parsed before the bad element. For example, with
		// three elements where the second lacks "dist", the result holds one shop.
		List<HomeShopMessageInfo> list = new ArrayList<HomeShopMessageInfo>();
		try {
			if (result != null) {
				JSONObject JsonObj1 = new JSONObject(result);
				String msg = JsonObj1.getString("msg");
				// "status" must be present even though its value is never used: if it is absent,
				// getString throws before msg is tested and the list stays empty. The same holds
				// in every parser that reads status.
				String status = JsonObj1.getString("status");
				if (msg.equals("success")) {
					String data = JsonObj1.getString("data");
					// An empty data string skips parsing, so an empty result set comes back as an
					// empty list rather than as an exception.
					if (!data.equals("")) {
						JSONArray arrjson = new JSONArray(data);
						for (int i = 0; i < arrjson.length(); i++) {
							// Each element must be a JSON object; the cast throws
							// ClassCastException for anything else, and the handler below catches
							// only JSONException.
							JSONObject obj = (JSONObject) arrjson.get(i);
							HomeShopMessageInfo homeInfo = new HomeShopMessageInfo();
							int id = obj.getInt("id");
							homeInfo.setHomeGroupId(id);
							homeInfo.setGoodImgPath(obj.getString("icon"));
							homeInfo.setShopName(obj.getString("name"));
							homeInfo.setShopDistance(obj.getString("dist"));
							homeInfo.setShopMessage(obj.getString("brief"));
							// Prices are kept as the server's strings, so no rounding or number
							// format is applied here.
							homeInfo.setGoodPrice(obj
									.getString("current_price"));
							homeInfo.setShopJingxuan(obj.getInt("is_jingxuan"));
							homeInfo.setShopSelled(obj.getString("buy_count"));
							homeInfo.setHomeGroupId(obj.getInt("id"));
							list.add(homeInfo);
						}
					}
				}
			}
		} catch (JSONException e) {
			// Parse failures are only printed; returning normally lets callers treat a malformed
			// response like an empty one.
			e.printStackTrace();
		}
		return list;
	}

	/** 获取首页ViewPager网络图片 */
	public static List getHomeViewPagerImg(String result) {
		// Reads the carousel images from data.roll, so "data" here must be an object, not an array
		// as in the shop-list parsers; each roll entry yields an image path and the url it links
		// to.
		List<HomePagerImgInfo> list = new ArrayList<HomePagerImgInfo>();
		try {
			if (result != null) {
				JSONObject obj1 = new JSONObject(result);
				String msg = obj1.getString("msg");
				if (msg.equals("success")) {
					String data = obj1.getString("data");
					// data itself is not tested for emptiness: an empty or non-object data value
					// fails to parse, the exception is caught, and the empty list is returned.
					JSONObject rollobj = new JSONObject(data);
					String roll = rollobj.getString("roll");
					if (!roll.equals("")) {
						JSONArray rollArr = new JSONArray(roll);
						for (int i = 0; i < rollArr.length(); i++) {
							JSONObject obj = (JSONObject) rollArr.get(i);
							HomePagerImgInfo info = new HomePagerImgInfo();
							// Both "img" and "url" are required; an entry missing either stops the
							// loop, and the entries before it are kept.
							info.setPagerImgPath(obj.getString("img"));
							info.setPagerSkipImgPath(obj.getString("url"));
							list.add(info);
						}
					}

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/** 获取首页广告图片 */
	public static List getHomeTonggaoImg(String result) {
		// Produces at most one HomeTonggaoInfo: data.adv is a single object whose image sits at
		// adv.img, while its link is one level deeper, in the object held under adv.data.
		List<HomeTonggaoInfo> list = new ArrayList<HomeTonggaoInfo>();
		try {
			if (result != null) {
				JSONObject obj1 = new JSONObject(result);
				String msg = obj1.getString("msg");
				if (msg.equals("success")) {
					String data = obj1.getString("data");
					JSONObject tongobj = new JSONObject(data);
					String adv = tongobj.getString("adv");
					if (!adv.equals("")) {
						JSONObject obj = new JSONObject(adv);
						String dataskip = obj.getString("data");
						// The nested data value is parsed as an object of its own. Because the
						// info is added only after both reads, a missing or non-object adv.data
						// discards the image as well.
						JSONObject skipobj = new JSONObject(dataskip);
						HomeTonggaoInfo info = new HomeTonggaoInfo();
						info.setTonggaoImgPath(obj.getString("img"));
						info.setTonggaoSkipPath(skipobj.getString("url"));
						list.add(info);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/** 获取首页专题数据图片数据 */
	public static List getTopicDataImg(String result) {
		// Same shape as the carousel parser but under data.topics_data; each element contributes
		// an image path and its url, in array order.
		List<HomeTopicInfo> list = new ArrayList<HomeTopicInfo>();
		try {
			if (result != null) {
				JSONObject obj1 = new JSONObject(result);
				String msg = obj1.getString("msg");
				if (msg.equals("success")) {
					String data = obj1.getString("data");
					JSONObject topobj = new JSONObject(data);
					String topics_data = topobj.getString("topics_data");
					if (!topics_data.equals("")) {
						JSONArray jsonArr = new JSONArray(topics_data);
						for (int i = 0; i < jsonArr.length(); i++) {
							JSONObject obj = (JSONObject) jsonArr.get(i);
							HomeTopicInfo info = new HomeTopicInfo();
							info.setTopicImgPath(obj.getString("img"));
							info.setTopicSkipImgPath(obj.getString("url"));
							list.add(info);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/** 获取新品推荐的数据 */
	public static List getNewGoodTuijian(String result) {
		// Reads data.recomment_deal into HomeNewGoodInfo items carrying the id, name, sub_name,
		// the pc_url link, both prices and the sold count.
		List<HomeNewGoodInfo> list = new ArrayList<HomeNewGoodInfo>();
		try {
			if (result != null) {
				JSONObject obj1 = new JSONObject(result);
				String msg = obj1.getString("msg");
				if (msg.equals("success")) {
					String data = obj1.getString("data");
					JSONObject newobj = new JSONObject(data);
					// The key must match the response exactly: any other name makes getString
					// throw, the failure is swallowed, and the caller simply sees an empty list.
					String recomment_deal = newobj.getString("recomment_deal");
					if (!recomment_deal.equals("")) {
						JSONArray jsonArr = new JSONArray(recomment_deal);
						for (int i = 0; i < jsonArr.length(); i++) {
							HomeNewGoodInfo info = new HomeNewGoodInfo();
							JSONObject obj = (JSONObject) jsonArr.get(i);
							int id = obj.getInt("id");
							info.setHomeNewGoodId(id);
							info.setImgPath(obj.getString("img"));
							info.setGoodName(obj.getString("name"));
							info.setSubName(obj.getString("sub_name"));
							info.setSkipImgPath(obj.getString("pc_url"));
							info.setGoodCurrentPrice(obj
									.getString("current_price"));
							info.setGoodOldPrice(obj.getString("origin_price"));
							info.setGoodBuyCount(obj.getString("buy_count"));
							list.add(info);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/** 获取严选数据 */
	public static List getSelectDataList(String result) {
		// Same envelope and array walk as getYourLoveList, but the shop name comes from "sub_name"
		// rather than "name", and the original price is kept as well as the current one.
		List<SelectGoodMessageInfo> list = new ArrayList<SelectGoodMessageInfo>();
		try {
			if (result != null) {
				JSONObject JsonObj1 = new JSONObject(result);
				String msg = JsonObj1.getString("msg");
				String status = JsonObj1.getString("status");
				if (msg.equals("success")) {
					String data = JsonObj1.getString("data");
					if (!data.equals("")) {
						JSONArray arrjson = new JSONArray(data);
						for (int i = 0; i < arrjson.length(); i++) {
							JSONObject obj = (JSONObject) arrjson.get(i);
							SelectGoodMessageInfo selectInfo = new SelectGoodMessageInfo();
							selectInfo.setSelectImgPath(obj.getString("icon"));
							selectInfo
									.setSelectShopName(obj.getString("sub_name"));
							selectInfo.setSelectShopDistance(obj
									.getString("dist"));
							selectInfo.setSelectShopMessage(obj
									.getString("brief"));
							selectInfo.setSelectNewPrice(obj
									.getString("current_price"));
							selectInfo.setSelectOldPrice(obj
									.getString("origin_price"));
							selectInfo
									.setSelectShopSelled(obj.getString("buy_count"));
							// The id is read last, so an element missing any earlier key throws
							// before its id is reached and is never added.
							selectInfo.setSelectShopId(obj.getInt("id"));
							list.add(selectInfo);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获取美食数据
	 */

	public static List getShouYeMeiShi(String result) {
		// Builds one MainMeishiInfo per shop, each carrying its own list of deals from the nested
		// "tuangou" array. The shop's single avg_point integer is copied into five separate
		// fields, so an avg_point of 4 sets all five to 4.
		List<MainMeishiInfo> list = new ArrayList<MainMeishiInfo>();
		try {
			if (result != null) {
				JSONObject JsonObj1 = new JSONObject(result);
				String msg = JsonObj1.getString("msg");
				String status = JsonObj1.getString("status");
				if (msg.equals("success")) {
					String data = JsonObj1.getString("data");
					if (!data.equals("")) {
						JSONArray arrjson = new JSONArray(data);
						for (int i = 0; i < arrjson.length(); i++) {
							JSONObject obj = (JSONObject) arrjson.get(i);
							MainMeishiInfo meishiInfo = new MainMeishiInfo();
							meishiInfo.setTv_xiangqing_first(obj
									.getString("name"));
							meishiInfo
									.setTv_xiangqing_eight(obj.getString("area"));
							meishiInfo.setIv_xiangqing_three(obj
									.getInt("avg_point"));
							meishiInfo.setIv_xiangqing_four(obj
									.getInt("avg_point"));
							meishiInfo.setIv_xiangqing_five(obj
									.getInt("avg_point"));
							meishiInfo.setIv_xiangqing_sex(obj
									.getInt("avg_point"));
							meishiInfo.setIv_xiangqing_sever(obj
									.getInt("avg_point"));
							meishiInfo.setShangjiaid(obj.getInt("id"));
							// tuangou must be present on every shop as an array; getJSONArray
							// throws otherwise, which abandons this shop and all later ones. An
							// empty array gives the shop an empty deal list, still attached.
							JSONArray array = obj.getJSONArray("tuangou");
							// A fresh list per shop keeps one shop's deals from being carried into
							// the next shop's info.
							List<HomeSearchTuangouListInfo> tuangouList = new ArrayList<HomeSearchTuangouListInfo>();
							for (int j = 0; j < array.length(); j++) {
								JSONObject obj1 = (JSONObject) array.get(j);
								HomeSearchTuangouListInfo tuangouinfo = new HomeSearchTuangouListInfo();
								tuangouinfo
										.setSearchList_GroupBuyImg(obj1
												.getString("icon"));
								tuangouinfo.setSearchList_GroupbuyName(obj1
										.getString("name"));
								tuangouinfo.setSearchList_CurrentPrice(obj1
										.getString("current_price"));
								tuangouinfo.setSearchList_OldPrice(obj1
										.getString("origin_price"));
								tuangouinfo.setSearchList_Selled(obj1
										.getString("buy_count"));
								// Unlike getSearchListData, each deal here also requires
								// "haopingdu", so a deal without it ends the whole parse.
								tuangouinfo.setSearchList_Haopingdu(obj1
										.getString("haopingdu"));
								tuangouinfo.setSearchList_GroupBuyId(obj1
										.getInt("id"));
								tuangouList.add(tuangouinfo);
							}
							meishiInfo.setTuangouList(tuangouList);
							list.add(meishiInfo);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();

		}
		return list;
	}

	/**
	 * 获取丽人数据
	 * 
	 * @param result
	 * @return
	 */
	public static List getShouYeLiRen(String result) {
		// Maps shop entries into MainLirenInfo: preview picture, name, the counts tuan_count,
		// event_count and youhui_count, avg_point copied into five fields, review count, reference
		// price, area and cate_type_data, plus the id.
		List<MainLirenInfo> list = new ArrayList<MainLirenInfo>();
		try {
			if (result != null) {
				JSONObject JsonObj1 = new JSONObject(result);
				String msg = JsonObj1.getString("msg");
				String status = JsonObj1.getString("status");
				if (msg.equals("success")) {
					String data = JsonObj1.getString("data");
					if (!data.equals("")) {
						JSONArray arrjson = new JSONArray(data);
						for (int i = 0; i < arrjson.length(); i++) {
							JSONObject obj = (JSONObject) arrjson.get(i);
							MainLirenInfo lirenInfo = new MainLirenInfo();
							lirenInfo.setIv_liren_shouye(obj
									.getString("preview"));
							lirenInfo.setTv_first(obj.getString("name"));
							lirenInfo.setIv_two(obj.getInt("tuan_count"));
							lirenInfo.setIv_three(obj.getInt("event_count"));
							lirenInfo.setIv_thread(obj.getInt("youhui_count"));
							lirenInfo.setIv_four(obj.getInt("avg_point"));
							lirenInfo.setIv_five(obj.getInt("avg_point"));
							lirenInfo.setIv_sex(obj.getInt("avg_point"));
							lirenInfo.setIv_seven(obj.getInt("avg_point"));
							lirenInfo.setIv_eight(obj.getInt("avg_point"));
							// dp_count and ref_avg_price are taken as strings while the three
							// counts above are read with getInt, so those counts must be numeric
							// in the response.
							lirenInfo.setTv_night(obj.getString("dp_count"));
							lirenInfo.setTv_ten(obj.getString("ref_avg_price"));
							lirenInfo.setTv_eleven(obj.getString("area"));
							lirenInfo.setTv_twoleen(obj
									.getString("cate_type_data"));
							lirenInfo.setLirenshopid(obj.getInt("id"));
							list.add(lirenInfo);
						}
					}
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获取休闲娱乐数据
	 * 
	 * @param result
	 * @return
	 */

	public static List getXiuXianYuLe(String result) {
		// Field for field the same mapping as getShouYeLiRen, into MainXiuxianyuleInfo; a change
		// to the server's shop schema has to be mirrored here, in getShouYeLiRen and in
		// getShengHuoFuWu.
		List<MainXiuxianyuleInfo> list = new ArrayList<MainXiuxianyuleInfo>();
		try {
			if (result != null) {
				JSONObject JsonObj1 = new JSONObject(result);
				String msg = JsonObj1.getString("msg");
				String status = JsonObj1.getString("status");
				if (msg.equals("success")) {
					String data = JsonObj1.getString("data");
					if (!data.equals("")) {
						JSONArray arrjson = new JSONArray(data);
						for (int i = 0; i < arrjson.length(); i++) {
							JSONObject obj = (JSONObject) arrjson.get(i);
							MainXiuxianyuleInfo xiuxianInfo = new MainXiuxianyuleInfo();
							xiuxianInfo.setIv_xiuxianyule(obj
									.getString("preview"));
							xiuxianInfo
									.setTv_xiuxian_first(obj.getString("name"));
							xiuxianInfo.setIv_xiuxian_two(obj
									.getInt("tuan_count"));
							xiuxianInfo.setIv_xiuxian_three(obj
									.getInt("event_count"));
							xiuxianInfo.setIv_xiuxian_thread(obj
									.getInt("youhui_count"));
							// avg_point is read five times and each read yields the same integer;
							// for example 3 fills all five fields with 3.
							xiuxianInfo.setIv_xiuxian_four(obj
									.getInt("avg_point"));
							xiuxianInfo.setIv_xiuxian_five(obj
									.getInt("avg_point"));
							xiuxianInfo
									.setIv_xiuxian_sex(obj.getInt("avg_point"));
							xiuxianInfo.setIv_xiuxian_seven(obj
									.getInt("avg_point"));
							xiuxianInfo.setIv_xiuxian_eight(obj
									.getInt("avg_point"));
							xiuxianInfo.setTv_xiuxian_night(obj
									.getString("dp_count"));
							xiuxianInfo.setTv_xiuxian_ten(obj
									.getString("ref_avg_price"));
							xiuxianInfo.setTv_xiuxian_eleven(obj
									.getString("area"));
							xiuxianInfo.setTv_xiuxian_twoleen(obj
									.getString("cate_type_data"));
							xiuxianInfo.setXiuxianyuleid(obj.getInt("id"));
							list.add(xiuxianInfo);
						}
					}
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获得主界面优惠数据
	 * 
	 * @param result
	 * @return
	 */
	public static List getYouHuiQuan(String result) {
		// Maps coupon entries into MainYouhuiquanInfo: list_brief, expire and money as strings,
		// with the identifier taken from "youhui_id" rather than "id".
		List<MainYouhuiquanInfo> list = new ArrayList<MainYouhuiquanInfo>();
		try {
			if (result != null) {
				JSONObject JsonObj1 = new JSONObject(result);
				String msg = JsonObj1.getString("msg");
				String status = JsonObj1.getString("status");
				if (msg.equals("success")) {
					String data = JsonObj1.getString("data");
					if (!data.equals("")) {
						JSONArray arrjson = new JSONArray(data);
						for (int i = 0; i < arrjson.length(); i++) {
							JSONObject obj = (JSONObject) arrjson.get(i);
							MainYouhuiquanInfo youhuiquanInfo = new MainYouhuiquanInfo();
							youhuiquanInfo.setTv_youhuiquan_three(obj
									.getString("list_brief"));
							youhuiquanInfo.setTv_youhuiquan_four(obj
									.getString("expire"));
							youhuiquanInfo.setTv_youhuiquan_five(obj
									.getString("money"));
							// An element carrying only "id" is rejected here; the throw ends the
							// loop and keeps the coupons already added.
							youhuiquanInfo.setYouhuiquanid(obj.getInt("youhui_id"));
							list.add(youhuiquanInfo);
						}
					}
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获得主界面生活服务数据
	 * 
	 * @param result
	 * @return
	 */

	public static List getShengHuoFuWu(String result) {
		// Same field mapping as the two shop-category parsers above, into MainShenghuofuwuInfo,
		// with each element identified by its "id".
		List<MainShenghuofuwuInfo> list = new ArrayList<MainShenghuofuwuInfo>();
		try {
			if (result != null) {
				JSONObject JsonObj1 = new JSONObject(result);
				String msg = JsonObj1.getString("msg");
				String status = JsonObj1.getString("status");
				if (msg.equals("success")) {
					String data = JsonObj1.getString("data");
					if (!data.equals("")) {
						JSONArray arrjson = new JSONArray(data);
						for (int i = 0; i < arrjson.length(); i++) {
							JSONObject obj = (JSONObject) arrjson.get(i);
							MainShenghuofuwuInfo shenghuoInfo = new MainShenghuofuwuInfo();
							shenghuoInfo.setIv_shenghuofuwu(obj
									.getString("preview"));
							shenghuoInfo.setTv_shenghuo_first(obj
									.getString("name"));
							shenghuoInfo.setIv_shenghuo_two(obj
									.getInt("tuan_count"));
							shenghuoInfo.setIv_shenghuo_three(obj
									.getInt("event_count"));
							shenghuoInfo.setIv_shenghuo_thread(obj
									.getInt("youhui_count"));
							shenghuoInfo.setIv_shenghuo_four(obj
									.getInt("avg_point"));
							shenghuoInfo.setIv_shenghuo_five(obj
									.getInt("avg_point"));
							shenghuoInfo.setIv_shenghuo_sex(obj
									.getInt("avg_point"));
							shenghuoInfo.setIv_shenghuo_seven(obj
									.getInt("avg_point"));
							shenghuoInfo.setIv_shenghuo_eight(obj
									.getInt("avg_point"));
							shenghuoInfo.setTv_shenghuo_night(obj
									.getString("dp_count"));
							shenghuoInfo.setTv_shenghuo_ten(obj
									.getString("ref_avg_price"));
							shenghuoInfo.setTv_shenghuo_eleven(obj
									.getString("area"));
							shenghuoInfo.setTv_shenghuo_twoleen(obj
									.getString("cate_type_data"));
							shenghuoInfo.setShenghuoid(obj.getInt("id"));
							list.add(shenghuoInfo);
						}
					}
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获得主界面今日新品数据
	 * 
	 * @param result
	 * @return
	 */

	public static List getJinRiXinPin(String result) {
		// Maps deals from the top-level data array into TodayGoodMessageInfo: picture from icon,
		// title from sub_name, both prices and sold count as strings, plus the integer id.
		List<TodayGoodMessageInfo> list = new ArrayList<TodayGoodMessageInfo>();
		try {
			if (result != null) {
				JSONObject JsonObj1 = new JSONObject(result);
				String msg = JsonObj1.getString("msg");
				String status = JsonObj1.getString("status");
				if (msg.equals("success")) {
					String data = JsonObj1.getString("data");
					if (!data.equals("")) {
						JSONArray arrjson = new JSONArray(data);
						for (int i = 0; i < arrjson.length(); i++) {
							JSONObject obj = (JSONObject) arrjson.get(i);
							TodayGoodMessageInfo jinriInfo = new TodayGoodMessageInfo();
							jinriInfo.setTodayGoodImg(obj.getString("icon"));
							jinriInfo.setTodayGoodShopName(obj
									.getString("sub_name"));
							jinriInfo.setTodayGoodOldPrice(obj
									.getString("origin_price"));
							jinriInfo.setTodayGoodNewPrice(obj
									.getString("current_price"));
							jinriInfo.setTodayGoodShopSelled(obj
									.getString("buy_count"));
							jinriInfo.setTodaygoodid(obj.getInt("id"));
							list.add(jinriInfo);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获得主界面每日推荐数据
	 * 
	 * @param result
	 * @return
	 */

	public static List getMeiRiTuiJian(String result) {
		// Reads the same keys as getJinRiXinPin (icon, sub_name, prices, buy_count, id) but stores
		// them in MainTuiJianInfo.
		List<MainTuiJianInfo> list = new ArrayList<MainTuiJianInfo>();
		try {
			if (result != null) {
				JSONObject JsonObj1 = new JSONObject(result);
				String msg = JsonObj1.getString("msg");
				String status = JsonObj1.getString("status");
				if (msg.equals("success")) {
					String data = JsonObj1.getString("data");
					if (!data.equals("")) {
						JSONArray arrjson = new JSONArray(data);
						for (int i = 0; i < arrjson.length(); i++) {
							JSONObject obj = (JSONObject) arrjson.get(i);
							MainTuiJianInfo tuijianInfo = new MainTuiJianInfo();
							tuijianInfo.setIv_my_tuijian(obj.getString("icon"));
							tuijianInfo.setTv_tuijian_first(obj
									.getString("sub_name"));
							tuijianInfo.setTv_tuijian_eleven(obj
									.getString("origin_price"));
							tuijianInfo.setTv_tuijian_twoleen(obj
									.getString("current_price"));
							tuijianInfo.setTv_tuijian_fourteen(obj
									.getString("buy_count"));
							tuijianInfo.setTuijianid(obj.getInt("id"));
							list.add(tuijianInfo);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获得收藏商家数据
	 * 
	 * @param result
	 * @return
	 */

	public static List getShouCangShangJia(String result) {
		// The location entries live two objects down, at data.location.data, and are mapped into
		// MainShangjiaInfo with preview, name, create_time, reference price, area and
		// cate_type_data.
		List<MainShangjiaInfo> list = new ArrayList<MainShangjiaInfo>();
		try {
			if (result != null) {
				JSONObject JsonObj1 = new JSONObject(result);
				String msg = JsonObj1.getString("msg");
				String status = JsonObj1.getString("status");
				if (msg.equals("success")) {
					// getJSONObject requires data and data.location to be real objects; if either
					// is missing or of another type it throws, and the empty list is returned.
					String data2Obj = JsonObj1.getJSONObject("data")
							.getJSONObject("location").getString("data");
					if (!data2Obj.equals("")) {
						JSONArray arrjson = new JSONArray(data2Obj);
						for (int i = 0; i < arrjson.length(); i++) {
							JSONObject obj2 = (JSONObject) arrjson.get(i);
							MainShangjiaInfo shangjiaInfo = new MainShangjiaInfo();
							shangjiaInfo.setIv_shoucang_shangjia(obj2
									.getString("preview"));
							shangjiaInfo.setTv_shangjia_first(obj2
									.getString("name"));
							shangjiaInfo.setTv_shangjia_five(obj2
									.getString("create_time"));
							shangjiaInfo.setTv_shangjia_eleven(obj2
									.getString("ref_avg_price"));
							shangjiaInfo.setTv_shangjia_twoleen(obj2
									.getString("area"));
							shangjiaInfo.setTv_shangjia_thread(obj2
									.getString("cate_type_data"));
							// The stored id is deal_id, not id, so every element must carry
							// deal_id.
							shangjiaInfo.setShoucangshangjiaid(obj2.getInt("deal_id"));
							list.add(shangjiaInfo);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获得收藏团购数据
	 * 
	 * @param result
	 * @return
	 */

	public static List getShouCangTuanGou(String result) {
		// Mirrors getShouCangShangJia with the array under data.deal.data and deal fields (icon,
		// sub_name, create_time, both prices, brief) instead of location fields.
		List<MainTuanGouInfo> list = new ArrayList<MainTuanGouInfo>();
		try {
			if (result != null) {
				JSONObject JsonObj1 = new JSONObject(result);
				String msg = JsonObj1.getString("msg");
				String status = JsonObj1.getString("status");
				if (msg.equals("success")) {
					String data2Obj = JsonObj1.getJSONObject("data")
							.getJSONObject("deal").getString("data");
					if (!data2Obj.equals("")) {
						JSONArray arrjson = new JSONArray(data2Obj);
						for (int i = 0; i < arrjson.length(); i++) {
							JSONObject obj2 = (JSONObject) arrjson.get(i);
							MainTuanGouInfo tuangouInfo = new MainTuanGouInfo();
							tuangouInfo.setIv_shoucang_tuangou(obj2
									.getString("icon"));
							tuangouInfo.setTv_tuangou_first(obj2
									.getString("sub_name"));
							tuangouInfo.setTv_tuangou_five(obj2
									.getString("create_time"));
							tuangouInfo.setTv_tuangou_ten(obj2
									.getString("current_price"));
							tuangouInfo.setTv_tuangou_eleven(obj2
									.getString("origin_price"));
							tuangouInfo.setTv_tuangou_twoleen(obj2
									.getString("brief"));
							tuangouInfo.setShoucangtuangouid(obj2.getInt("deal_id"));
							list.add(tuangouInfo);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获得订单全部数据
	 * 
	 * @param result
	 * @return
	 */

	public static List getDingDanQuanBu(String result) {
		// Order list into MainQuanBuInfo: each order keeps its own id through setOrderId as well
		// as its deal_id, plus icon, name, quantity, current price and the integer status code
		// unchanged.
		List<MainQuanBuInfo> list = new ArrayList<MainQuanBuInfo>();
		try {
			if (result != null) {
				JSONObject JsonObj1 = new JSONObject(result);
				String msg = JsonObj1.getString("msg");
				String status = JsonObj1.getString("status");
				if (msg.equals("success")) {
					// Here data is an object wrapping the array, unlike the home-screen lists
					// where data is the array itself; giving this parser a response of the other
					// shape fails and returns an empty list.
					String data2Obj = JsonObj1.getJSONObject("data").getString("data");
					if (!data2Obj.equals("")) {
						JSONArray arrjson = new JSONArray(data2Obj);
						for (int i = 0; i < arrjson.length(); i++) {
							JSONObject obj2 = (JSONObject) arrjson.get(i);
							MainQuanBuInfo quanbuInfo = new MainQuanBuInfo();
							quanbuInfo.setOrderId(obj2.getInt("id"));
							quanbuInfo.setIv_dingdan_quanbu(obj2
									.getString("icon"));
							quanbuInfo.setTv_quanbu_first(obj2
									.getString("name"));
							quanbuInfo.setTv_quanbu_twoleen(obj2
									.getString("number"));
							quanbuInfo.setTv_quanbu_thread(obj2
									.getString("current_price"));
							// The per-order "status" is unrelated to the envelope's status read
							// above; this one is required on every order and must be an integer.
							quanbuInfo.setIv_quanbu_fourteen(obj2
									.getInt("status"));
							quanbuInfo.setDingdanquanbuid(obj2.getInt("deal_id"));
							list.add(quanbuInfo);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获得订单待评价数据
	 * 
	 * @param result
	 * @return
	 */

	public static List getDingDanDaiPingJia(String result) {
		// Same order mapping as getDingDanQuanBu except that the order's own id is not read, only
		// deal_id.
		List<MainDaipingjiaInfo> list = new ArrayList<MainDaipingjiaInfo>();
		try {
			if (result != null) {
				JSONObject JsonObj1 = new JSONObject(result);
				String msg = JsonObj1.getString("msg");
				String status = JsonObj1.getString("status");
				if (msg.equals("success")) {
					String data2Obj = JsonObj1.getJSONObject("data").getString("data");
					if (!data2Obj.equals("")) {
						JSONArray arrjson = new JSONArray(data2Obj);
						for (int i = 0; i < arrjson.length(); i++) {
							JSONObject obj2 = (JSONObject) arrjson.get(i);
							MainDaipingjiaInfo daipingjiaInfo = new MainDaipingjiaInfo();
							daipingjiaInfo.setIv_dingdan_daipingjia(obj2
									.getString("icon"));
							daipingjiaInfo.setTv_daipingjia_first(obj2
									.getString("name"));
							daipingjiaInfo.setTv_daipingjia_twoleen(obj2
									.getString("number"));
							daipingjiaInfo.setTv_daipingjia_thread(obj2
									.getString("current_price"));
							daipingjiaInfo.setIv_daipingjia_fourteen(obj2
									.getInt("status"));
							daipingjiaInfo.setDingdandaipingjiaid(obj2.getInt("deal_id"));
							list.add(daipingjiaInfo);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获得团购列表
	 * 
	 * @param result
	 * @return
	 */
	public static List getGroupBuyList(String result) {
		// Returns at most one GroupBuyDetailsInfo for a single deal. data must hold three objects,
		// deal, location and dp; deal and location each go into a one-element list, and every
		// review in dp.data becomes a CommentDetailsInfo. The result is added only at the very
		// end, so a missing key in any section yields an empty list rather than a half-filled
		// object.
		List<GroupBuyDetailsInfo> list = new ArrayList<GroupBuyDetailsInfo>();
		try {
			if (result != null) {
				JSONObject JsonObj1 = new JSONObject(result);
				String msg = JsonObj1.getString("msg");
				String status = JsonObj1.getString("status");
				if (msg.equals("success")) {
					String data = JsonObj1.getString("data");
					if (!data.equals("")) {
						GroupBuyDetailsInfo info = new GroupBuyDetailsInfo();
						JSONObject obj = new JSONObject(data);
						// These values are read as strings and parsed again, so each must be a
						// JSON object; an absent key throws before any field is copied.
						String deal = obj.getString("deal");
						String location = obj.getString("location");
						String dp = obj.getString("dp");
						JSONObject dealobj = new JSONObject(deal);
						JSONObject locationobj = new JSONObject(location);
						JSONObject dpobj = new JSONObject(dp);
						List<GroupBuyDealInfo> dealList = new ArrayList<GroupBuyDealInfo>();
						List<GroupBuyLocationInfo> locationList = new ArrayList<GroupBuyLocationInfo>();
						List<CommentDetailsInfo> commentList = new ArrayList<CommentDetailsInfo>();

						GroupBuyDealInfo dealInfo = new GroupBuyDealInfo();
						GroupBuyLocationInfo locationInfo = new GroupBuyLocationInfo();
						// 团购数据
						dealInfo.setGroupBuyId(dealobj.getInt("id"));
						dealInfo.setGroupBuyName(dealobj.getString("name"));
						dealInfo.setGroupBuyCount(dealobj.getInt("buy_count"));
						dealInfo.setGroupBuyOriginPrice(dealobj
								.getString("origin_price"));
						dealInfo.setGroupBuyCurrentPrice(dealobj
								.getString("current_price"));
						dealInfo.setGroupBuyImgPath(dealobj.getString("img"));
						// is_refund, auto_order and expire_refund are read as integers and stored
						// as they are; no conversion to booleans happens here.
						dealInfo.setGroupBuySuishitui(dealobj
								.getInt("is_refund"));
						dealInfo.setGroupBuyMianyuyue(dealobj
								.getInt("auto_order"));
						dealInfo.setGroupBuyGuoqitui(dealobj
								.getInt("expire_refund"));
						dealInfo.setGroupBuyNotes(dealobj.getString("notes"));
						dealInfo.setGroupBuyHaopingdu(dealobj
								.getString("haopingdu"));
						dealInfo.setGroupBuyDianpingCount(dealobj
								.getInt("dp_count"));
						dealInfo.setGroupBuyMoreView(dealobj
								.getString("more_view"));
						dealInfo.setGroubBuyShareLink(dealobj
								.getString("share_link"));
						dealInfo.setGroubBuyiscollect(dealobj
								.getInt("is_collect"));
						dealList.add(dealInfo);
						// 位置数据
						locationInfo.setGroupBuyLocationId(locationobj
								.getInt("id"));
						locationInfo.setGroupBuyLocationAddress(locationobj
								.getString("address"));
						// avg_point is read as a double here, while the shop-list parsers read the
						// same key with getInt.
						locationInfo.setGroupBuyLocationAvgpoint(locationobj
								.getDouble("avg_point"));
						locationInfo.setGroupBuyLocationName(locationobj
								.getString("name"));
						locationInfo.setGroupBuyLocationOpentime(locationobj
								.getString("open_time"));
						locationInfo.setGroupBuyLocationTel(locationobj
								.getString("tel"));
						String xpoint = locationobj.getString("xpoint");
						String ypoint = locationobj.getString("ypoint");
						// Only ypoint is tested: when it is empty both coordinates become "0" so
						// Double.valueOf does not throw NumberFormatException, which the
						// JSONException handler would not catch. xpoint must therefore be numeric
						// whenever ypoint is not empty.
						if (ypoint.equals("")) {
							xpoint = "0";
							ypoint = "0";
						}
						// For example xpoint "113.3" with ypoint "23.1" gives 113.3 and 23.1,
						// while an empty ypoint gives 0.0 and 0.0 whatever xpoint holds.
						locationInfo.setxPoint(Double.valueOf(xpoint));
						locationInfo.setyPoint(Double.valueOf(ypoint));
						locationList.add(locationInfo);
						// 评论数据
						JSONArray dparr = dpobj.getJSONArray("data");
						for (int i = 0; i < dparr.length(); i++) {
							JSONObject dianpingObj = (JSONObject) dparr.get(i);
							JSONArray imgArr = dianpingObj
									.getJSONArray("images_cache");
							// The array is sized from images_cache, so a review without pictures
							// gets a zero-length array rather than null.
							String[] strArr = new String[imgArr.length()];
							for (int j = 0; j < imgArr.length(); j++) {
								// toString turns any element into text, so entries that are not
								// JSON strings do not stop parsing here.
								String img = imgArr.get(j).toString();
								strArr[j] = img;
							}

							CommentDetailsInfo commentInfo = new CommentDetailsInfo();
							commentInfo.setCommentId(dianpingObj.getInt("id"));
							commentInfo.setCommentContent(dianpingObj
									.getString("content"));
							commentInfo.setCommentAvgPrice(dianpingObj
									.getString("avg_price"));
							commentInfo.setCommentTime(dianpingObj
									.getString("create_time"));
							commentInfo.setCommentPoint(dianpingObj
									.getInt("point"));
							commentInfo.setCommentUserName(dianpingObj
									.getString("user_name"));
							commentInfo.setCommentUserId(dianpingObj
									.getInt("user_id"));
							commentInfo.setCommentUserImgPath(dianpingObj
									.getString("avatar"));
							commentInfo.setCommentImgPathArr(strArr);
							commentList.add(commentInfo);
						}
						// Each of the three lists is attached even when empty, so the caller can
						// read deal, location and comments from one object.
						info.setGroupBuyDealList(dealList);
						info.setGroupBuyLocationList(locationList);
						info.setGroupBuyCommentList(commentList);
						list.add(info);
					}

				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获取商家团购详情
	 * 
	 * @param result
	 * @return
	 */

	public static List getShopGroupBuyDetails(String result) {
		// Builds one ShopDetailsInfo from data.info, the rating breakdown in data.location_avg and
		// the reviews in data.dp_list. All three sections are parsed before the info fields are
		// copied, and the object is added last, so any failure returns an empty list.
		List<ShopDetailsInfo> list = new ArrayList<ShopDetailsInfo>();
		try {
			if (result != null) {
				JSONObject JsonObj1 = new JSONObject(result);
				String msg = JsonObj1.getString("msg");
				String status = JsonObj1.getString("status");
				if (msg.equals("success")) {
					String data = JsonObj1.getString("data");
					if (!data.equals("")) {
						ShopDetailsInfo shopInfo = new ShopDetailsInfo();
						JSONObject obj = new JSONObject(data);
						String info = obj.getString("info");
						String dp_list = obj.getString("dp_list");

						// location_avg is taken directly as an array, while info and dp_list are
						// read as strings and parsed again; both routes require the value to have
						// the matching JSON type.
						JSONArray arr = obj.getJSONArray("location_avg");
						JSONObject infoobj = new JSONObject(info);
						JSONArray dparr = new JSONArray(dp_list);
						List<ShopDetailsLocationaAvgInfo> shopThreeAvgList = new ArrayList<ShopDetailsLocationaAvgInfo>();
						// Each location_avg entry becomes a name with an integer point; an entry
						// whose point is 4 gives avgCount 4.
						for (int i = 0; i < arr.length(); i++) {
							JSONObject arrobj = (JSONObject) arr.get(i);
							ShopDetailsLocationaAvgInfo avgInfo = new ShopDetailsLocationaAvgInfo();
							avgInfo.setAvgName(arrobj.getString("name"));
							avgInfo.setAvgCount(arrobj.getInt("point"));
							shopThreeAvgList.add(avgInfo);
						}
						List<CommentDetailsInfo> commentList = new ArrayList<CommentDetailsInfo>();
						for (int i = 0; i < dparr.length(); i++) {
							JSONObject dpobj = (JSONObject) dparr.get(i);
							CommentDetailsInfo comment = new CommentDetailsInfo();
							comment.setCommentId(dpobj.getInt("id"));
							comment.setCommentContent(dpobj.getString("content"));
							comment.setCommentPoint(dpobj.getInt("point"));
							comment.setCommentAvgPrice(dpobj
									.getString("avg_price"));
							comment.setCommentUserImgPath(dpobj
									.getString("avatar"));
							comment.setCommentUserName(dpobj
									.getString("user_name"));
							comment.setCommentUserId(dpobj.getInt("user_id"));
							JSONArray imgArr = dpobj
									.getJSONArray("images_cache");
							String[] strArr = new String[imgArr.length()];
							for (int j = 0; j < imgArr.length(); j++) {
								// The cast requires every images_cache entry to be a JSON string;
								// getGroupBuyList and getCommentDetailsList use toString instead
								// and accept any element.
								String img = (String) imgArr.get(j);
								strArr[j] = img;
							}
							comment.setCommentImgPathArr(strArr);
							commentList.add(comment);
						}
						// info is parsed a second time here; the fields below come from this
						// object, with the same content as infoobj.
						JSONObject infoObj = new JSONObject(info);
						shopInfo.setCommentList(commentList);
						shopInfo.setShopingfen(shopThreeAvgList);
						shopInfo.setShopId(infoObj.getInt("id"));
						shopInfo.setShopImgPath(infoObj.getString("preview"));
						shopInfo.setShopName(infoObj.getString("name"));
						shopInfo.setShopAddress(infoObj.getString("address"));
						shopInfo.setShopTel(infoObj.getString("tel"));
						shopInfo.setShopOpentime(infoObj
								.getString("open_time"));
						shopInfo.setShopAvgPrice(infoObj
								.getString("ref_avg_price"));
						shopInfo.setShopPinglunRenCount(infoObj
								.getInt("new_dp_count"));
						shopInfo.setShopPinglunCount(infoObj
								.getInt("dp_count"));
						// avg_point is a double, while tuan_count, youhui_count and event_count
						// are integers stored as they are.
						shopInfo.setShopAvgpoint(infoObj.getDouble("avg_point"));
						shopInfo.setShopIsTuangou(infoObj.getInt("tuan_count"));
						shopInfo.setShopIsYouhuiquan(infoObj
								.getInt("youhui_count"));
						shopInfo.setShopIsCuxiao(infoObj.getInt("event_count"));
						shopInfo.setIsCollect(infoObj.getInt("is_collect"));
						shopInfo.setShopShareLink(infoObj.getString("share_link"));
						//经纬度
						String xpoint = infoObj.getString("xpoint");
						String ypoint = infoObj.getString("ypoint");
						if (ypoint.equals("")) {
							xpoint = "0";
							ypoint = "0";
						}
						shopInfo.setxPoint(Double.valueOf(xpoint));
						shopInfo.setyPoint(Double.valueOf(ypoint));
						list.add(shopInfo);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获取商家详情团购列表
	 * 
	 * @param result
	 * @return
	 */

	public static List getShopDetailsList(String result) {
		// Lists the deals a shop offers from data.deal_data into ShopGroupBuyInfo; data must be an
		// object here, and an empty deal_data string returns an empty list without an exception.
		List<ShopGroupBuyInfo> list = new ArrayList<ShopGroupBuyInfo>();
		try {
			if (result != null) {
				JSONObject JsonObj1 = new JSONObject(result);
				String msg = JsonObj1.getString("msg");
				String status = JsonObj1.getString("status");
				if (msg.equals("success")) {
					String data = JsonObj1.getString("data");
					if (!data.equals("")) {
						JSONObject obj = new JSONObject(data);
						String tuangou = obj.getString("deal_data");
						if (!tuangou.equals("")) {
							JSONArray tuangouArr = new JSONArray(tuangou);
							for (int i = 0; i < tuangouArr.length(); i++) {
								JSONObject tuangouobj = (JSONObject) tuangouArr
										.get(i);
								ShopGroupBuyInfo groupBuyInfo = new ShopGroupBuyInfo();
								groupBuyInfo.setShopGroupBuyId(tuangouobj
										.getInt("id"));
								groupBuyInfo.setShopGrouoBuyName(tuangouobj
										.getString("sub_name"));
								// buy_count is read as a string here, whereas getGroupBuyList
								// reads it with getInt.
								groupBuyInfo.setShopGroupBuyCount(tuangouobj
										.getString("buy_count"));
								groupBuyInfo.setShopGroupBuyImgPath(tuangouobj
										.getString("icon"));
								groupBuyInfo.setShopGroupBuyOldPrice(tuangouobj
										.getString("origin_price"));
								groupBuyInfo.setShopGroupBuyNewPrice(tuangouobj
										.getString("current_price"));
								list.add(groupBuyInfo);
							}
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获取评论列表
	 * 
	 * @param result
	 * @return
	 */

	public static List getCommentDetailsList(String result) {
		// Review list where data is the review array itself. Unlike the review sections of the
		// detail parsers, the time comes from create_time_format and the pictures from images, not
		// images_cache, and avatar is not read.
		List<CommentDetailsInfo> list = new ArrayList<CommentDetailsInfo>();
		try {
			if (result != null) {
				JSONObject JsonObj1 = new JSONObject(result);
				String msg = JsonObj1.getString("msg");
				String status = JsonObj1.getString("status");
				if (msg.equals("success")) {
					String data = JsonObj1.getString("data");
					if (!data.equals("")) {
						JSONArray arrjson = new JSONArray(data);
						for (int i = 0; i < arrjson.length(); i++) {
							JSONObject obj = (JSONObject) arrjson.get(i);
							CommentDetailsInfo commentInfo = new CommentDetailsInfo();
							commentInfo.setCommentId(obj.getInt("id"));
							commentInfo.setCommentUserId(obj.getInt("user_id"));
							commentInfo.setCommentUserName(obj
									.getString("user_name"));
							commentInfo.setCommentPoint(obj.getInt("point"));
							commentInfo.setCommentAvgPrice(obj
									.getString("avg_price"));
							commentInfo.setCommentTime(obj
									.getString("create_time_format"));
							commentInfo.setCommentContent(obj
									.getString("content"));
							JSONArray imgJSONArr = obj.getJSONArray("images");
							String[] imgArr = new String[imgJSONArr.length()];
							// The loop bound is the Java array's length, which equals the JSON
							// array's length because imgArr was sized from it.
							for (int j = 0; j < imgArr.length; j++) {
								String img = imgJSONArr.get(j).toString();
								imgArr[j] = img;
							}
							commentInfo.setCommentImgPathArr(imgArr);
							list.add(commentInfo);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获取评论的标签数据
	 * 
	 * @param result
	 * @return
	 */

	public static List getCommentDetailsTags(String result) {
		// Reads data.tags into CommentTagInfo name and integer count pairs; data must be an object
		// even though only tags is used.
		List<CommentTagInfo> list = new ArrayList<CommentTagInfo>();
		try {
			if (result != null) {
				JSONObject JsonObj1 = new JSONObject(result);
				String msg = JsonObj1.getString("msg");
				String status = JsonObj1.getString("status");
				if (msg.equals("success")) {
					String data = JsonObj1.getString("data");
					JSONObject dpobj = new JSONObject(data);
					String tags = dpobj.getString("tags");
					if (!tags.equals("")) {
						JSONArray tagsArr = new JSONArray(tags);
						for (int i = 0; i < tagsArr.length(); i++) {
							JSONObject obj = (JSONObject) tagsArr.get(i);
							CommentTagInfo tagInfo = new CommentTagInfo();
							tagInfo.setCommentTagName(obj.getString("name"));
							tagInfo.setCommentTagCount(obj.getInt("count"));
							list.add(tagInfo);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获取热门搜索的数据
	 * 
	 * @param result
	 * @return
	 */

	public static List getRemenSearch(String result) {
		// Returns plain strings, the "name" of each entry in the data array, rather than info
		// objects.
		List<String> list = new ArrayList<String>();
		try {
			if (result != null) {
				JSONObject JsonObj1 = new JSONObject(result);
				String msg = JsonObj1.getString("msg");
				String status = JsonObj1.getString("status");
				if (msg.equals("success")) {
					String data = JsonObj1.getString("data");
					// There is no empty-string test here: an empty data value cannot be parsed as
					// an array, the exception is caught, and the empty list is returned.
					JSONArray dataArr = new JSONArray(data);
					for (int i = 0; i < dataArr.length(); i++) {
						JSONObject obj = (JSONObject) dataArr.get(i);
						list.add(obj.getString("name"));
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/** 获取严选ViewPager网络图片 */
	public static List getSelectViewPagerImg(String result) {
		// Same output type as getHomeViewPagerImg, but here data is the image array itself instead
		// of an object holding roll.
		List<HomePagerImgInfo> list = new ArrayList<HomePagerImgInfo>();
		try {
			if (result != null) {
				JSONObject obj1 = new JSONObject(result);
				String msg = obj1.getString("msg");
				if (msg.equals("success")) {
					String data = obj1.getString("data");
					if (!data.equals("")) {
						JSONArray dataArr = new JSONArray(data);
						for (int i = 0; i < dataArr.length(); i++) {
							JSONObject obj = (JSONObject) dataArr.get(i);
							HomePagerImgInfo info = new HomePagerImgInfo();
							info.setPagerImgPath(obj.getString("img"));
							info.setPagerSkipImgPath(obj.getString("url"));
							list.add(info);
						}
					}

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 结算界面成功提交订单获取订单数据
	 * 
	 * @param result
	 * @return
	 */
	public static String getOrderNumber(String result) {
		// Returns the order_sn from data, or "" when the input is null, msg is not success, data
		// is empty or parsing fails; the caller can tell failure only by the empty result.
		String orderNumber = "";
		try {
			if (result != null) {
				JSONObject obj1 = new JSONObject(result);
				String msg = obj1.getString("msg");
				if (msg.equals("success")) {
					String data = obj1.getString("data");
					if (!data.equals("")) {
						JSONObject obj = new JSONObject(data);
						// order_sn must be present in data; if it is missing, the exception is
						// caught and the initial empty string is returned.
						orderNumber = obj.getString("order_sn");
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return orderNumber;
	}

	/**
	 * 获取支付的订单号
	 * 
	 * @param result
	 * @return
	 */

	public static List getOrderSn(String result) {
		// Unlike the other parsers, expects a bare JSON array with no msg or data envelope; each
		// element yields a PaySnInfo whose public id and num fields receive order_id and order_sn
		// as strings.
		List list = new ArrayList();
		try {
			JSONArray jay = new JSONArray(result);
			for (int i = 0; i < jay.length(); i++) {
				JSONObject job = (JSONObject) jay.get(i);
				PaySnInfo info = new PaySnInfo();
				info.id = job.getString("order_id");
				// Elements are added one by one, so a failure on the third element still returns
				// the first two.
				info.num = job.getString("order_sn");
				list.add(info);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获取搜索列表数据
	 * 
	 * @param result
	 * @return
	 */

	public static List getSearchListData(String result) {
		// Shop search results into HomeSearchListDataInfo, with avg_point read as a double and
		// each shop's deals nested under tuangou, read as a string so that an empty value can be
		// skipped.
		List<HomeSearchListDataInfo> list = new ArrayList<HomeSearchListDataInfo>();
		try {
			if (result != null) {
				JSONObject JsonObj1 = new JSONObject(result);
				String msg = JsonObj1.getString("msg");
				String status = JsonObj1.getString("status");
				if (msg.equals("success")) {
					String data = JsonObj1.getString("data");
					if (!data.equals("")) {
						JSONArray arrjson = new JSONArray(data);
						for (int i = 0; i < arrjson.length(); i++) {
							JSONObject obj = (JSONObject) arrjson.get(i);
							HomeSearchListDataInfo searchListInfo = new HomeSearchListDataInfo();
							searchListInfo.setSearchListShopId(obj
									.getInt("id"));
							searchListInfo.setSearchListShopName(obj
									.getString("name"));
							searchListInfo.setSearchListShopAvgPoint(obj
									.getDouble("avg_point"));
							searchListInfo.setSearchListArea(obj
									.getString("area"));
							String tuangouarr = obj.getString("tuangou");
							// When tuangou is empty, setTuangouList is not called, so the shop
							// keeps whatever deal list its info object starts with.
							if (!tuangouarr.equals("")) {
								JSONArray array = new JSONArray(tuangouarr);
								List<HomeSearchTuangouListInfo> tuangouList = new ArrayList<HomeSearchTuangouListInfo>();
								for (int j = 0; j < array.length(); j++) {
									JSONObject obj1 = (JSONObject) array.get(j);
									HomeSearchTuangouListInfo tuangouinfo = new HomeSearchTuangouListInfo();
									tuangouinfo
											.setSearchList_GroupBuyId(obj1
													.getInt("id"));
									tuangouinfo
											.setSearchList_GroupBuyImg(obj1
													.getString("icon"));
									tuangouinfo
											.setSearchList_GroupbuyName(obj1
													.getString("name"));
									tuangouinfo
											.setSearchList_CurrentPrice(obj1
													.getString("current_price"));
									tuangouinfo
											.setSearchList_OldPrice(obj1
													.getString("origin_price"));
									tuangouinfo
											.setSearchList_Selled(obj1
													.getString("buy_count"));
									// Each deal needs id, icon, name, both prices and buy_count; a
									// missing one abandons the current shop and all later shops.
									tuangouList.add(tuangouinfo);
								}
								searchListInfo.setTuangouList(tuangouList);
							} 
							list.add(searchListInfo);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获取订单详情
	 * 
	 * @param result
	 * @return
	 */

	public static List getOrderDetailsData(String result) {
		// Builds one OrderDetailsInfo from three sections of data: order_info, location and
		// coupon. Each section is parsed only when its string is not empty, and a skipped section
		// leaves its setter uncalled. The info object is created before the try but added only
		// after every section succeeds, so a failure in the coupon list loses the order and
		// location already parsed.
		List<OrderDetailsInfo> list = new ArrayList<OrderDetailsInfo>();
		OrderDetailsInfo info = new OrderDetailsInfo();
		try {
			if (result != null) {
				JSONObject JsonObj1 = new JSONObject(result);
				String msg = JsonObj1.getString("msg");
				String status = JsonObj1.getString("status");
				if (msg.equals("success")) {
					String data = JsonObj1.getString("data");
					if (!data.equals("")) {
						JSONObject obj = new JSONObject(data);
						String orderMes = obj.getString("order_info");
						String locationMes = obj.getString("location");
						// All three keys must be present even when their values are empty, since
						// getString throws on a missing key before any section is parsed.
						String couponMes = obj.getString("coupon");
						if (!orderMes.equals("")) {
							JSONObject orderobj = new JSONObject(orderMes);
							List<OrderDetailsOrderInfo> orderList = new ArrayList<OrderDetailsOrderInfo>();
							OrderDetailsOrderInfo orderInfo = new OrderDetailsOrderInfo();
							// order_id is kept as a string while deal_id is read with getInt, so
							// the two ids reach the caller with different types.
							orderInfo.setOrderId(orderobj.getString("order_id"));
							orderInfo.setOrderNumber(orderobj
									.getString("order_sn"));
							orderInfo.setGroupName(orderobj.getString("name"));
							orderInfo.setOrderTotalprice(orderobj
									.getString("total_price"));
							orderInfo.setGroupId(orderobj.getInt("deal_id"));
							orderInfo.setOrderBuyNumber(orderobj
									.getString("number"));
							orderInfo.setGroupBuyImg(orderobj
									.getString("deal_icon"));
							orderInfo.setGroupOldPrice(orderobj
									.getString("origin_price"));
							orderInfo.setGroupBrief(orderobj
									.getString("brief"));
							orderInfo.setOrderTime(orderobj
									.getString("create_time"));
							orderInfo.setOrderSuishitui(orderobj
									.getInt("any_refund"));
							orderInfo.setOrderGuoqitui(orderobj
									.getInt("expire_refund"));
							orderInfo.setOrderTuikuan(orderobj
									.getInt("is_refund"));
							orderInfo.setOrderBuyTelNumber(orderobj
									.getString("mobile"));
							orderInfo.setGroupNewPrice(orderobj.getString("current_price"));
							orderList.add(orderInfo);
							info.setOrderInfo(orderList);
						}
						if(!locationMes.equals("")){
							JSONObject locationobj=new JSONObject(locationMes);
							List<GroupBuyLocationInfo> locationList=new ArrayList<GroupBuyLocationInfo>();
							GroupBuyLocationInfo locationInfo=new GroupBuyLocationInfo();
							locationInfo.setGroupBuyLocationName(locationobj.getString("name"));
							// The location's avg-point field is filled from ref_avg_price as a
							// double, not from avg_point; a ref_avg_price that is not numeric
							// makes getDouble throw and the whole result is lost.
							locationInfo.setGroupBuyLocationAvgpoint(locationobj.getDouble("ref_avg_price"));
							locationInfo.setGroupBuyLocationAddress(locationobj.getString("address"));
							locationInfo.setGroupBuyLocationTel(locationobj.getString("tel"));
							locationInfo.setGroupBuyLocationDistance(locationobj.getString("dist"));
							locationList.add(locationInfo);
							info.setLocationInfo(locationList);
						}
						if(!couponMes.equals("")){
							JSONObject couponobj=new JSONObject(couponMes);
							// coupon is an object whose data value holds the coupon array; an
							// empty data string leaves the coupon list unset.
							String couponData=couponobj.getString("data");
							if(!couponData.equals("")){
								JSONArray couponArr=new JSONArray(couponData);
								List<OrderDetailsCouponInfo> couponList=new ArrayList<OrderDetailsCouponInfo>();
								for(int i=0;i<couponArr.length();i++){
									JSONObject coupondataobj=(JSONObject) couponArr.get(i);
									OrderDetailsCouponInfo couponInfo=new OrderDetailsCouponInfo();
									couponInfo.setCouponId(coupondataobj.getString("id"));
									couponInfo.setCouponPassword(coupondataobj.getString("password"));
									// Each coupon's id and password are strings and its status an
									// integer, stored without interpretation.
									couponInfo.setCouponStatus(coupondataobj.getInt("status"));
									couponList.add(couponInfo);
								}
								info.setCouponInfo(couponList);
							}
						}
						list.add(info);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 获取立即支付跳转的数据
	 */
	
	public static List getNowOrderDetailsData(String result){
		// Same order_info and location mapping as getOrderDetailsData but without the coupon
		// section, so the coupon key need not be present in this response.
		List<OrderDetailsInfo> list = new ArrayList<OrderDetailsInfo>();
		OrderDetailsInfo info = new OrderDetailsInfo();
		try {
			if (result != null) {
				JSONObject JsonObj1 = new JSONObject(result);
				String msg = JsonObj1.getString("msg");
				String status = JsonObj1.getString("status");
				if (msg.equals("success")) {
					String data = JsonObj1.getString("data");
					if (!data.equals("")) {
						JSONObject obj = new JSONObject(data);
						String orderMes = obj.getString("order_info");
						String locationMes = obj.getString("location");
						if (!orderMes.equals("")) {
							JSONObject orderobj = new JSONObject(orderMes);
							List<OrderDetailsOrderInfo> orderList = new ArrayList<OrderDetailsOrderInfo>();
							OrderDetailsOrderInfo orderInfo = new OrderDetailsOrderInfo();
							orderInfo.setOrderId(orderobj.getString("order_id"));
							orderInfo.setOrderNumber(orderobj
									.getString("order_sn"));
							orderInfo.setGroupName(orderobj.getString("name"));
							orderInfo.setOrderTotalprice(orderobj
									.getString("total_price"));
							orderInfo.setGroupId(orderobj.getInt("deal_id"));
							orderInfo.setOrderBuyNumber(orderobj
									.getString("number"));
							orderInfo.setGroupBuyImg(orderobj
									.getString("deal_icon"));
							orderInfo.setGroupOldPrice(orderobj
									.getString("origin_price"));
							orderInfo.setGroupBrief(orderobj
									.getString("brief"));
							orderInfo.setOrderTime(orderobj
									.getString("create_time"));
							orderInfo.setOrderSuishitui(orderobj
									.getInt("any_refund"));
							orderInfo.setOrderGuoqitui(orderobj
									.getInt("expire_refund"));
							orderInfo.setOrderTuikuan(orderobj
									.getInt("is_refund"));
							orderInfo.setOrderBuyTelNumber(orderobj
									.getString("mobile"));
							orderInfo.setGroupNewPrice(orderobj.getString("current_price"));
							orderInfo.setGroupId(orderobj.getInt("deal_id"));
							orderList.add(orderInfo);
							info.setOrderInfo(orderList);
						}
						if(!locationMes.equals("")){
							JSONObject locationobj=new JSONObject(locationMes);
							List<GroupBuyLocationInfo> locationList=new ArrayList<GroupBuyLocationInfo>();
							GroupBuyLocationInfo locationInfo=new GroupBuyLocationInfo();
							locationInfo.setGroupBuyLocationName(locationobj.getString("name"));
							locationInfo.setGroupBuyLocationAvgpoint(locationobj.getDouble("ref_avg_price"));
							locationInfo.setGroupBuyLocationAddress(locationobj.getString("address"));
							locationInfo.setGroupBuyLocationTel(locationobj.getString("tel"));
							locationInfo.setGroupBuyLocationDistance(locationobj.getString("dist"));
							locationList.add(locationInfo);
							info.setLocationInfo(locationList);
						}
						// The single info is added only when data is not empty and both present
						// sections parsed; otherwise the list is empty.
						list.add(info);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获得下拉的团购分类列表
	 * 
	 * @param result
	 * @return
	 */

	public static List getPulltoListViewData(String result) {
		// Two-level category menu: data.category is an array of parents, each with an id, a name
		// and a child_data array of id and name pairs. Every parent must carry child_data; a
		// missing or non-array value stops the loop and keeps only the parents already added.
		List<PulltodownCategoryInfo> list = new ArrayList<PulltodownCategoryInfo>();
		try {
			if (result != null) {
				JSONObject JsonObj1 = new JSONObject(result);
				String msg = JsonObj1.getString("msg");
				String status = JsonObj1.getString("status");
				if (msg.equals("success")) {
					String data = JsonObj1.getString("data");
					if (!data.equals("")) {
						JSONObject dataObj = new JSONObject(data);
						String categorydata = dataObj.getString("category");
						JSONArray categoryArr = new JSONArray(categorydata);
						for (int i = 0; i < categoryArr.length(); i++) {
							PulltodownCategoryInfo info = new PulltodownCategoryInfo();
							JSONObject categoryObj = (JSONObject) categoryArr
									.get(i);
							info.setCategoryId(categoryObj.getInt("id"));
							info.setCategoryName(categoryObj.getString("name"));
							// A new child list per parent keeps children from one category out of
							// the next.
							List<PulltodownCategoryChildInfo> childList = new ArrayList<PulltodownCategoryChildInfo>();
							String childData = categoryObj
									.getString("child_data");
							JSONArray childArr = new JSONArray(childData);
							for (int j = 0; j < childArr.length(); j++) {
								JSONObject childObj = (JSONObject) childArr
										.get(j);
								PulltodownCategoryChildInfo childInfo = new PulltodownCategoryChildInfo();
								childInfo.setCategoryChildId(childObj
										.getInt("id"));
								childInfo.setCategoryChildName(childObj
										.getString("name"));
								childList.add(childInfo);
							}
							info.setChildlist(childList);
							list.add(info);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获得下拉的区域列表
	 * 
	 * @param result
	 * @return
	 */

	public static List getPulltoAreaData(String result) {
		// Reuses the category menu types for areas found at data.shangquan.area, each with a
		// child_area array. Only names are read, so the id setters of parents and children are
		// never called.
		List<PulltodownCategoryInfo> list = new ArrayList<PulltodownCategoryInfo>();
		try {
			if (result != null) {
				JSONObject JsonObj1 = new JSONObject(result);
				String msg = JsonObj1.getString("msg");
				// Unlike getPulltoListViewData, status is not read here, so a response without it
				// still parses.
				if (msg.equals("success")) {
					String data = JsonObj1.getString("data");
					if (!data.equals("")) {
						JSONObject dataObj = new JSONObject(data);
						String shangquandata = dataObj.getString("shangquan");
						JSONObject shangquanObj = new JSONObject(shangquandata);
						String areadata = shangquanObj.getString("area");
						JSONArray areaArr = new JSONArray(areadata);
						for (int i = 0; i < areaArr.length(); i++) {
							PulltodownCategoryInfo info = new PulltodownCategoryInfo();
							JSONObject categoryObj = (JSONObject) areaArr
									.get(i);
							info.setCategoryName(categoryObj.getString("name"));
							List<PulltodownCategoryChildInfo> childList = new ArrayList<PulltodownCategoryChildInfo>();
							String childData = categoryObj
									.getString("child_area");
							JSONArray childArr = new JSONArray(childData);
							for (int j = 0; j < childArr.length(); j++) {
								JSONObject childObj = (JSONObject) childArr
										.get(j);
								PulltodownCategoryChildInfo childInfo = new PulltodownCategoryChildInfo();
								childInfo.setCategoryChildName(childObj
										.getString("name"));
								childList.add(childInfo);
							}
							info.setChildlist(childList);
							list.add(info);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获取我的评价用户信息
	 * 
	 * @param result
	 * @return
	 */

	public static List getWoDePingJia(String result) {
		// Returns at most one MainPingjiaInfo holding the avatar, user name and dp_count from
		// data.user_info.
		List<MainPingjiaInfo> list = new ArrayList<MainPingjiaInfo>();
		try {
			if (result != null) {
				JSONObject JsonObj1 = new JSONObject(result);
				String msg = JsonObj1.getString("msg");
				// data is read before msg is tested, so a response lacking data throws here and
				// returns the empty list before msg is examined.
				String data1 = JsonObj1.getString("data");
				if (msg.equals("success")) {
					JSONObject obj1 = new JSONObject(data1);
					String userinfo = obj1.getString("user_info");
					JSONObject userobj = new JSONObject(userinfo);
					MainPingjiaInfo pingjiaInfo = new MainPingjiaInfo();
					pingjiaInfo.setIb_pingjia_geren(userobj
							.getString("avatar"));
					pingjiaInfo.setTv_pingjia_yonghuming(userobj
							.getString("user_name"));
					pingjiaInfo.setTv_pingjia_shuliang(userobj
							.getString("dp_count"));
					list.add(pingjiaInfo);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获得我的动态评价
	 * 
	 * @param result
	 * @return
	 */

	public static List getDongTaiPingJia(String result) {
		// Lists the user's reviews from data.data into the same MainPingjiaInfo type used by
		// getWoDePingJia, but filling another set of fields: location name and area, content,
		// time, integer point, supplier_location_id and the picture paths.
		List<MainPingjiaInfo> list1 = new ArrayList<MainPingjiaInfo>();
		try {
			if (result != null) {
				JSONObject JsonObj1 = new JSONObject(result);
				String msg1 = JsonObj1.getString("msg");
				String data1 = JsonObj1.getString("data");
				if (msg1.equals("success")) {
					JSONObject obj1 = new JSONObject(data1);
					String data2 = obj1.getString("data");
					JSONArray dataArr = new JSONArray(data2);
					for (int i = 0; i < dataArr.length(); i++) {
						JSONObject userobj = (JSONObject) dataArr.get(i);
						MainPingjiaInfo dongtaiinfo = new MainPingjiaInfo();
						dongtaiinfo.setTv_pingjia_shangjia(userobj
								.getString("location_name"));
						dongtaiinfo.setTv_pingjia_didian(userobj
								.getString("location_area"));
						dongtaiinfo.setTv_kehu_pingjia(userobj
								.getString("content"));
						dongtaiinfo.setTv_pingjia_shijian(userobj
								.getString("create_time"));
						dongtaiinfo.setIv_starNum(userobj.getInt("point"));
						// supplier_location_id is the id stored per review, so an entry without it
						// ends the loop.
						dongtaiinfo.setPingjiaid(userobj
								.getInt("supplier_location_id"));
						JSONArray imgArr = userobj
								.getJSONArray("images_cache");
						String[] strArr = new String[imgArr.length()];
						// With zero pictures the array is already empty, so this test only skips a
						// loop that would not run.
						if (imgArr.length() > 0) {
							for (int j = 0; j < imgArr.length(); j++) {
								String img = imgArr.get(j).toString();
								strArr[j] = img;
							}
						}
						dongtaiinfo.setMyPingjiaimgArr(strArr);
						list1.add(dongtaiinfo);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list1;
	}

	/**
	 * 获取订单待付款数据
	 * 
	 * @param result
	 * @return
	 */

	public static List getDingDanDaiFuKuan(String result) {
		// Same mapping as getDingDanQuanBu into MainDaifukuanInfo, including the order's own id,
		// deal_id and integer status, with the array under data.data.
		List<MainDaifukuanInfo> list = new ArrayList<MainDaifukuanInfo>();
		try {
			if (result != null) {
				JSONObject JsonObj1 = new JSONObject(result);
				String msg = JsonObj1.getString("msg");
				String status = JsonObj1.getString("status");
				if (msg.equals("success")) {
					String data2Obj = JsonObj1.getJSONObject("data").getString("data");
					if (!data2Obj.equals("")) {
						JSONArray arrjson = new JSONArray(data2Obj);
						for (int i = 0; i < arrjson.length(); i++) {
							JSONObject obj2 = (JSONObject) arrjson.get(i);
							MainDaifukuanInfo daifukuanInfo = new MainDaifukuanInfo();
							daifukuanInfo.setOrderId(obj2.getInt("id"));
							daifukuanInfo.setIv_dingdan_daifukuan(obj2
									.getString("icon"));
							daifukuanInfo.setTv_daifukuan_first(obj2
									.getString("name"));
							daifukuanInfo.setTv_daifukuan_twoleen(obj2
									.getString("number"));
							daifukuanInfo.setTv_daifukuan_thread(obj2
									.getString("current_price"));
							daifukuanInfo.setIv_daifukuan_fourteen(obj2
									.getInt("status"));
							daifukuanInfo.setDingdandaifukuanid(obj2.getInt("deal_id"));
							list.add(daifukuanInfo);

						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获得首页分类数据
	 * 
	 * @param result
	 * @return
	 */

	public static List getShouYeFenLei(String result) {
		// Maps deal entries from a top-level data array into ShouyefenleiInfo: icon, sub_name,
		// brief, both prices, sold count as strings, and the integer id.
		List<ShouyefenleiInfo> list = new ArrayList<ShouyefenleiInfo>();
		try {
			if (result != null) {
				JSONObject JsonObj1 = new JSONObject(result);
				String msg = JsonObj1.getString("msg");
				String status = JsonObj1.getString("status");
				if (msg.equals("success")) {
					String data = JsonObj1.getString("data");
					if (!data.equals("")) {
						JSONArray arrjson = new JSONArray(data);
						for (int i = 0; i < arrjson.length(); i++) {
							JSONObject obj = (JSONObject) arrjson.get(i);
							ShouyefenleiInfo fenleiInfo = new ShouyefenleiInfo();
							fenleiInfo.setIv_shouye_fenlei(obj
									.getString("icon"));
							fenleiInfo.setTv_fenleidianpu(obj
									.getString("sub_name"));
							fenleiInfo.setTv_fenlei_miaoshu(obj
									.getString("brief"));
							fenleiInfo.setTv_fenlei_xianjia(obj
									.getString("current_price"));
							fenleiInfo.setTv_fenlei_yuanjia(obj
									.getString("origin_price"));
							fenleiInfo.setTv_fenlei_shuliang(obj
									.getString("buy_count"));
							fenleiInfo.setShouyefenleiid(obj.getInt("id"));
							list.add(fenleiInfo);
						}
					}
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * 获得首页分类2数据
	 * 
	 * @param result
	 * @return
	 */

	public static List getShouYeFenLeiTwo(String result) {
		// The code is the same as getShouYeFenLei; any difference in output comes only from the
		// response passed in.
		List<ShouyefenleiInfo> list = new ArrayList<ShouyefenleiInfo>();
		try {
			if (result != null) {
				JSONObject JsonObj1 = new JSONObject(result);
				String msg = JsonObj1.getString("msg");
				String status = JsonObj1.getString("status");
				if (msg.equals("success")) {
					String data = JsonObj1.getString("data");
					if (!data.equals("")) {
						JSONArray arrjson = new JSONArray(data);
						for (int i = 0; i < arrjson.length(); i++) {
							JSONObject obj = (JSONObject) arrjson.get(i);
							ShouyefenleiInfo fenleiInfo = new ShouyefenleiInfo();
							fenleiInfo.setIv_shouye_fenlei(obj
									.getString("icon"));
							fenleiInfo.setTv_fenleidianpu(obj
									.getString("sub_name"));
							fenleiInfo.setTv_fenlei_miaoshu(obj
									.getString("brief"));
							fenleiInfo.setTv_fenlei_xianjia(obj
									.getString("current_price"));
							fenleiInfo.setTv_fenlei_yuanjia(obj
									.getString("origin_price"));
							fenleiInfo.setTv_fenlei_shuliang(obj
									.getString("buy_count"));
							fenleiInfo.setShouyefenleiid(obj.getInt("id"));
							list.add(fenleiInfo);
						}
					}
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * 获得首页分类3数据
	 * 
	 * @param result
	 * @return
	 */

	public static List getShouYeFenLeiThree(String result) {
		// Same code as getShouYeFenLei as well; a schema change has to be made in all four of
		// these parsers.
		List<ShouyefenleiInfo> list = new ArrayList<ShouyefenleiInfo>();
		try {
			if (result != null) {
				JSONObject JsonObj1 = new JSONObject(result);
				String msg = JsonObj1.getString("msg");
				String status = JsonObj1.getString("status");
				if (msg.equals("success")) {
					String data = JsonObj1.getString("data");
					if (!data.equals("")) {
						JSONArray arrjson = new JSONArray(data);
						for (int i = 0; i < arrjson.length(); i++) {
							JSONObject obj = (JSONObject) arrjson.get(i);
							ShouyefenleiInfo fenleiInfo = new ShouyefenleiInfo();
							fenleiInfo.setIv_shouye_fenlei(obj
									.getString("icon"));
							fenleiInfo.setTv_fenleidianpu(obj
									.getString("sub_name"));
							fenleiInfo.setTv_fenlei_miaoshu(obj
									.getString("brief"));
							fenleiInfo.setTv_fenlei_xianjia(obj
									.getString("current_price"));
							fenleiInfo.setTv_fenlei_yuanjia(obj
									.getString("origin_price"));
							fenleiInfo.setTv_fenlei_shuliang(obj
									.getString("buy_count"));
							fenleiInfo.setShouyefenleiid(obj.getInt("id"));
							list.add(fenleiInfo);
						}
					}
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	
	/**
	 * 获得首页分类4数据
	 * 
	 * @param result
	 * @return
	 */

	public static List getShouYeFenLeiFour(String result) {
		// Fourth copy of the getShouYeFenLei mapping, with the same keys, checks and failure
		// behaviour.
		List<ShouyefenleiInfo> list = new ArrayList<ShouyefenleiInfo>();
		try {
			if (result != null) {
				JSONObject JsonObj1 = new JSONObject(result);
				String msg = JsonObj1.getString("msg");
				String status = JsonObj1.getString("status");
				if (msg.equals("success")) {
					String data = JsonObj1.getString("data");
					if (!data.equals("")) {
						JSONArray arrjson = new JSONArray(data);
						for (int i = 0; i < arrjson.length(); i++) {
							JSONObject obj = (JSONObject) arrjson.get(i);
							ShouyefenleiInfo fenleiInfo = new ShouyefenleiInfo();
							fenleiInfo.setIv_shouye_fenlei(obj
									.getString("icon"));
							fenleiInfo.setTv_fenleidianpu(obj
									.getString("sub_name"));
							fenleiInfo.setTv_fenlei_miaoshu(obj
									.getString("brief"));
							fenleiInfo.setTv_fenlei_xianjia(obj
									.getString("current_price"));
							fenleiInfo.setTv_fenlei_yuanjia(obj
									.getString("origin_price"));
							fenleiInfo.setTv_fenlei_shuliang(obj
									.getString("buy_count"));
							fenleiInfo.setShouyefenleiid(obj.getInt("id"));
							list.add(fenleiInfo);
						}
					}
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
	
	

	/**
	 * Public no-argument constructor; every parser is static, so no instance is needed to call
	 * them.
	 */
	public JSONUtils() {

	}

}
