// The scripts of the stand-in for the app's backend: one handler per script, over the data of Backend.
package backend;

import static backend.Backend.HOST;
import static backend.Backend.codes;
import static backend.Backend.db;
import static backend.Backend.done;
import static backend.Backend.fail;
import static backend.Backend.find;
import static backend.Backend.img;
import static backend.Backend.list;
import static backend.Backend.nextId;
import static backend.Backend.now;
import static backend.Backend.o;
import static backend.Backend.ok;
import static backend.Backend.page;
import static backend.Backend.rows;
import static backend.Backend.sendCode;
import static backend.Backend.uploads;

import java.math.BigDecimal;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import backend.Backend.Req;

/** The scripts under /api/mobile/ and what they read and change in the data. */
class Scripts {
	interface Script {
		JSONObject run(Req r) throws Exception;
	}

	static final Map<String, Script> TABLE = new HashMap<String, Script>();
	static {
		TABLE.put("home.php", Scripts::home);
		TABLE.put("home_my_like.php", Scripts::homeMyLike);
		TABLE.put("member_jingxuan_banner.php", r -> ok(images(db.optJSONArray("jingxuan_banners"))));
		TABLE.put("member_recomment.php", Scripts::recommend);
		TABLE.put("data_list.php", Scripts::dataList);
		TABLE.put("category_list.php", Scripts::categoryList);
		TABLE.put("category_area.php", Scripts::categoryArea);
		TABLE.put("search_hot_keyword.php", Scripts::hotKeywords);
		TABLE.put("search.php", Scripts::search);
		TABLE.put("show.php", Scripts::show);
		TABLE.put("show_location.php", Scripts::showLocation);
		TABLE.put("show_dp_list.php", Scripts::dpList);
		TABLE.put("show_dp_tag.php", Scripts::dpTags);
		TABLE.put("sms_send.php", Scripts::smsSend);
		TABLE.put("member_op.php", Scripts::memberOp);
		TABLE.put("member_collect_list.php", Scripts::collectList);
		TABLE.put("member_order_add.php", Scripts::orderAdd);
		TABLE.put("member_order_list.php", Scripts::orderList);
		TABLE.put("member_order_get_sn.php", Scripts::orderSn);
		TABLE.put("member_order_info.php", Scripts::orderInfo);
		TABLE.put("member_order_refund.php", Scripts::refund);
		TABLE.put("member_my_youhui.php", Scripts::youhui);
		TABLE.put("member_my_comment.php", Scripts::myComments);
		TABLE.put("post_dp_data.php", Scripts::postDp);
	}

	/** An order's state; its index is the status the order lists give it. */
	static final List<String> STATES = Arrays.asList("unused", "unpaid", "refunding", "refunded", "unreviewed", "reviewed");
	/** The status filters the order tabs send: 1 待付款, 3 待评价. */
	static final Map<String, String> FILTERS = new HashMap<String, String>();
	static {
		FILTERS.put("1", "unpaid");
		FILTERS.put("3", "unreviewed");
	}

	// ---- home and lists ----

	static JSONObject home(Req r) throws Exception {
		JSONArray deals = new JSONArray();
		JSONArray ids = db.optJSONArray("new_deals");
		for (int i = 0; i < ids.length(); i++) {
			JSONObject d = deal(ids.optInt(i));
			deals.put(dealRow(d).put("img", img(d.optString("img"))).put("pc_url", HOST + "page/deal_" + d.optInt("id") + ".html"));
		}
		JSONObject n = db.optJSONObject("notice");
		return ok(o("roll", images(db.optJSONArray("banners")),
				"adv", o("img", img(n.optString("img")), "data", o("url", n.optString("url"))),
				"topics_data", images(db.optJSONArray("topics")), "recomment_deal", deals));
	}

	/** 猜你喜欢: the best-selling deals, with the shop's name. */
	static JSONObject homeMyLike(Req r) throws Exception {
		List<JSONObject> deals = rows("deals");
		Collections.sort(deals, Comparator.comparingInt((JSONObject d) -> -d.optInt("buy_count")));
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject d : deals)
			l.add(dealRow(d).put("name", shopOf(d).optString("name")));
		return ok(page(l, r));
	}

	/** The deals recommended under a type (2 精选, 3 今日新品, 4-7 the home topics); sub_name is the shop's name. */
	static JSONObject recommend(Req r) throws Exception {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject d : rows("deals"))
			if (has(d.optJSONArray("rec"), r.i("type", 0)))
				l.add(dealRow(d).put("sub_name", shopOf(d).optString("name")));
		return ok(page(l, r));
	}

	/** Shops by category, child category, area or child area, sorted, and by their deals' flags. */
	static JSONObject dataList(Req r) throws Exception {
		String cate = r.twice("cate_name"), type = r.twice("cate_type"), area = r.twice("area"), sort = r.twice("zhinengpaixu");
		boolean free = r.i("mianyuyue", 0) == 1, holiday = r.i("jiejiari", 0) == 1;
		List<JSONObject> shops = rows("shops");
		if (sort.equals("离我最近"))
			Collections.sort(shops, Comparator.comparingDouble(Scripts::metres));
		else if (sort.equals("好评有先"))
			Collections.sort(shops, Comparator.comparingDouble((JSONObject s) -> -s.optDouble("avg_point")));
		else if (sort.equals("人气优先"))
			Collections.sort(shops, Comparator.comparingInt((JSONObject s) -> -sold(s)));
		else if (sort.equals("最新发布"))
			Collections.sort(shops, Comparator.comparingInt((JSONObject s) -> -s.optInt("id")));
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject s : shops) {
			String[] c = cate(s);
			if (!cate.isEmpty() && !cate.equals(c[0]) || !type.isEmpty() && !type.equals(c[1])
					|| !area.isEmpty() && !area.equals(s.optString("area")) && !area.equals(areaOf(s)))
				continue;
			List<JSONObject> deals = new ArrayList<JSONObject>();
			for (JSONObject d : dealsOf(s))
				if ((!free || d.optInt("auto_order") == 1) && (!holiday || d.optInt("holiday") == 1))
					deals.add(d);
			if (deals.isEmpty() && (free || holiday))
				continue;
			l.add(shopRow(s, deals));
		}
		return ok(page(l, r));
	}

	static JSONObject categoryList(Req r) throws Exception {
		JSONArray a = new JSONArray();
		for (JSONObject c : rows("categories")) {
			JSONArray children = new JSONArray();
			for (JSONObject ch : list(c.optJSONArray("children")))
				children.put(o("id", ch.optInt("id"), "name", ch.optString("name")));
			a.put(o("id", c.optInt("id"), "name", c.optString("name"), "child_data", children));
		}
		return ok(o("category", a));
	}

	static JSONObject categoryArea(Req r) throws Exception {
		JSONArray a = new JSONArray();
		for (JSONObject ar : rows("areas")) {
			JSONArray children = new JSONArray(), names = ar.optJSONArray("children");
			for (int i = 0; i < names.length(); i++)
				children.put(o("name", names.optString(i)));
			a.put(o("name", ar.optString("name"), "child_area", children));
		}
		return ok(o("shangquan", o("area", a)));
	}

	static JSONObject hotKeywords(Req r) throws Exception {
		JSONArray a = new JSONArray(), words = db.optJSONArray("hot_keywords");
		for (int i = 0; i < words.length(); i++)
			a.put(o("name", words.optString(i)));
		return ok(a);
	}

	/** Shops whose name holds the keyword (with all their deals) or with deals whose name holds it. */
	static JSONObject search(Req r) throws Exception {
		String k = r.twice("keyword").trim();
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject s : k.isEmpty() ? new ArrayList<JSONObject>() : rows("shops")) {
			boolean all = s.optString("name").contains(k);
			List<JSONObject> deals = new ArrayList<JSONObject>();
			for (JSONObject d : dealsOf(s))
				if (all || d.optString("name").contains(k) || d.optString("sub_name").contains(k))
					deals.add(d);
			if (!deals.isEmpty() || all)
				l.add(shopRow(s, deals).put("avg_point", s.optDouble("avg_point")));
		}
		return ok(page(l, r));
	}

	// ---- deal and shop pages, comments ----

	static JSONObject show(Req r) throws Exception {
		JSONObject d = deal(r.i("id", 0));
		if (d == null)
			return fail("团购不存在");
		JSONObject s = shopOf(d);
		List<JSONObject> cs = comments(d, null);
		return ok(o("deal", o("id", d.optInt("id"), "name", d.optString("name"), "buy_count", d.optInt("buy_count"),
				"origin_price", d.optString("origin_price"), "current_price", d.optString("current_price"),
				"img", img(d.optString("img")), "is_refund", d.optInt("is_refund"), "auto_order", d.optInt("auto_order"),
				"expire_refund", d.optInt("expire_refund"), "notes", d.optString("notes"), "haopingdu", haopingdu(cs),
				"dp_count", cs.size(), "more_view", HOST + "page/deal_" + d.optInt("id") + ".html",
				"share_link", HOST + "page/deal_" + d.optInt("id") + ".html", "is_collect", collected(user(r), 1, d.optInt("id")) ? 1 : 0),
				"location", o("id", s.optInt("id"), "address", s.optString("address"), "avg_point", s.optDouble("avg_point"),
						"name", s.optString("name"), "open_time", s.optString("open_time"), "tel", s.optString("tel"),
						"xpoint", s.optString("xpoint"), "ypoint", s.optString("ypoint")),
				"dp", o("data", commentRows(cs, 2))));
	}

	static JSONObject showLocation(Req r) throws Exception {
		JSONObject s = shop(r.i("id", 0));
		if (s == null)
			return fail("商家不存在");
		List<JSONObject> cs = comments(null, s);
		JSONArray avg = new JSONArray(), scores = s.optJSONArray("scores"), deals = new JSONArray();
		String[] names = { "口味", "环境", "服务" };
		for (int i = 0; i < names.length; i++)
			avg.put(o("name", names[i], "point", scores.optInt(i)));
		for (JSONObject d : dealsOf(s))
			deals.put(dealRow(d));
		return ok(o("info", o("id", s.optInt("id"), "preview", img(s.optString("preview")), "name", s.optString("name"),
				"address", s.optString("address"), "tel", s.optString("tel"), "open_time", s.optString("open_time"),
				"ref_avg_price", s.optString("ref_avg_price"), "new_dp_count", cs.size(), "dp_count", cs.size(),
				"avg_point", s.optDouble("avg_point"), "tuan_count", dealsOf(s).size(), "youhui_count", youhuiOf(s),
				"event_count", s.optInt("event_count"), "is_collect", collected(user(r), 2, s.optInt("id")) ? 1 : 0,
				"share_link", HOST + "page/shop_" + s.optInt("id") + ".html", "xpoint", s.optString("xpoint"),
				"ypoint", s.optString("ypoint")),
				"location_avg", avg, "dp_list", commentRows(cs, 2), "deal_data", deals));
	}

	/** A deal's (id) or a shop's (location_id) comments, those with the tag when one is given. */
	static JSONObject dpList(Req r) throws Exception {
		String tag = r.twice("tag");
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject c : r.p.containsKey("location_id") ? comments(null, shop(r.i("location_id", 0)))
				: comments(deal(r.i("id", 0)), null))
			if (tag.isEmpty() || has(c.optJSONArray("tags"), tag))
				l.add(commentRow(c));
		return ok(page(l, r));
	}

	/** The tags of a deal's (id, when not 0) or a shop's (location_id) comments with their counts, most used first. */
	static JSONObject dpTags(Req r) throws Exception {
		int deal = r.i("id", 0);
		final Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
		for (JSONObject c : deal != 0 ? comments(deal(deal), null) : comments(null, shop(r.i("location_id", 0)))) {
			JSONArray tags = c.optJSONArray("tags");
			for (int i = 0; i < tags.length(); i++)
				counts.merge(tags.optString(i), 1, Integer::sum);
		}
		List<String> names = new ArrayList<String>(counts.keySet());
		Collections.sort(names, Comparator.comparingInt((String n) -> -counts.get(n)));
		JSONArray a = new JSONArray();
		for (String n : names)
			a.put(o("name", n, "count", counts.get(n)));
		return ok(o("tags", a));
	}

	// ---- account ----

	static JSONObject smsSend(Req r) throws Exception {
		String m = r.s("mobile");
		if (!m.matches("1\\d{10}"))
			return fail("手机号格式错误");
		sendCode(m);
		return done("验证码已发送", "");
	}

	static JSONObject memberOp(Req r) throws Exception {
		String op = r.s("op_type"), mobile = r.s("mobile");
		JSONObject u = op.equals("1") || op.equals("2") || op.equals("5") ? find("users", "mobile", mobile) : user(r);
		if (op.equals("5")) {
			if (u == null)
				return fail("该手机号未注册");
			if (u.optString("password").isEmpty() || !u.optString("password").equals(r.s("password")))
				return fail("密码错误");
			return done("登录成功", account(u));
		}
		if (op.equals("1")) {
			if (!checkCode(mobile, r.s("sms_verify")))
				return fail("验证码错误");
			if (u != null)
				return done("登录成功", account(u));
			int id = nextId("users");
			u = o("id", id, "mobile", mobile, "password", "", "user_name", "用户" + mobile.substring(mobile.length() - 4),
					"avatar", "avatar.png", "youhui", new JSONArray());
			db.getJSONArray("users").put(u);
			return done("注册成功", account(u));
		}
		if (op.equals("2")) {
			if (u == null)
				return fail("该手机号未注册");
			if (r.s("new_pwd").isEmpty() || !r.s("new_pwd").equals(r.s("cfm_new_pwd")))
				return fail("新密码为空或两次输入不一致");
			if (!checkCode(mobile, r.s("sms_verify")))
				return fail("验证码错误");
			u.put("password", r.s("new_pwd"));
			return done("密码修改成功", "");
		}
		if (u == null)
			return fail("请先登录");
		if (op.equals("7")) {
			JSONObject other = find("users", "mobile", mobile);
			if (!mobile.matches("1\\d{10}"))
				return fail("手机号格式错误");
			if (other != null)
				return fail("该手机号已被绑定");
			if (r.s("step").equals("3")) {
				sendCode(mobile);
				return done("验证码已发送", "");
			}
			if (!r.s("step").equals("4") || !checkCode(mobile, r.s("sms_verify")))
				return fail("验证码错误");
			u.put("mobile", mobile);
			return done("手机号修改成功", "");
		}
		if (op.equals("3") || op.equals("4")) {
			int type = r.i("type", 0), id = r.i("id", 0);
			if (type == 1 ? deal(id) == null : type != 2 || shop(id) == null)
				return fail("收藏的对象不存在");
			JSONArray all = db.getJSONArray("collects");
			for (int i = 0; i < all.length(); i++) {
				JSONObject c = all.getJSONObject(i);
				if (c.optInt("user") == u.optInt("id") && c.optInt("type") == type && c.optInt("id") == id) {
					if (op.equals("3"))
						return fail("已经收藏过了");
					all.remove(i);
					return done("取消收藏成功", "");
				}
			}
			if (op.equals("4"))
				return fail("尚未收藏");
			all.put(o("user", u.optInt("id"), "type", type, "id", id, "time", now("yyyy-MM-dd")));
			return done("收藏成功", "");
		}
		return fail("不支持的操作");
	}

	/** The favourite shops (type 2) and deals (type 1), newest first; both when no type is given. */
	static JSONObject collectList(Req r) throws Exception {
		JSONObject u = user(r);
		if (u == null)
			return fail("请先登录");
		List<JSONObject> shops = new ArrayList<JSONObject>(), deals = new ArrayList<JSONObject>();
		List<JSONObject> all = rows("collects");
		Collections.reverse(all);
		for (JSONObject c : all) {
			if (c.optInt("user") != u.optInt("id"))
				continue;
			if (c.optInt("type") == 2) {
				JSONObject s = shop(c.optInt("id"));
				shops.add(shopRow(s, dealsOf(s)).put("deal_id", s.optInt("id")).put("create_time", c.optString("time")));
			} else
				deals.add(dealRow(deal(c.optInt("id"))).put("deal_id", c.optInt("id")).put("create_time", c.optString("time")));
		}
		// The favourites' counts ask without start: they get every row.
		String type = r.s("type");
		boolean whole = !r.p.containsKey("start");
		return ok(o("location", o("data", type.equals("1") ? new JSONArray() : whole ? new JSONArray(shops) : page(shops, r)),
				"deal", o("data", type.equals("2") ? new JSONArray() : whole ? new JSONArray(deals) : page(deals, r))));
	}

	static JSONObject youhui(Req r) throws Exception {
		JSONObject u = user(r);
		if (u == null)
			return fail("请先登录");
		List<JSONObject> l = new ArrayList<JSONObject>();
		JSONArray ids = u.optJSONArray("youhui");
		for (int i = 0; i < ids.length(); i++) {
			JSONObject y = find("youhui", "youhui_id", ids.optInt(i));
			l.add(o("youhui_id", y.optInt("youhui_id"), "list_brief", y.optString("list_brief"),
					"expire", y.optString("expire"), "money", y.optString("money")));
		}
		return ok(page(l, r));
	}

	static JSONObject myComments(Req r) throws Exception {
		JSONObject u = user(r);
		if (u == null)
			return fail("请先登录");
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject c : newest(rows("comments"))) {
			if (c.optInt("user") != u.optInt("id"))
				continue;
			JSONObject s = shopOf(deal(c.optInt("deal")));
			JSONArray images = new JSONArray(), names = c.optJSONArray("images");
			for (int i = 0; i < names.length(); i++)
				images.put(o("img", img(names.optString(i))));
			l.add(o("location_name", s.optString("name"), "location_area", s.optString("area"),
					"content", c.optString("content"), "create_time", c.optString("time"), "point", c.optInt("point"),
					"supplier_location_id", s.optInt("id"), "images_cache", images));
		}
		return ok(o("user_info", o("avatar", img(u.optString("avatar")), "user_name", u.optString("user_name"),
				"dp_count", String.valueOf(l.size())), "data", page(l, r)));
	}

	// ---- orders ----

	static JSONObject orderAdd(Req r) throws Exception {
		JSONObject u = user(r), d = deal(r.i("deal_id", 0));
		int n = r.i("num", 0);
		if (u == null)
			return fail("请先登录");
		if (d == null)
			return fail("团购不存在");
		if (n < 1)
			return fail("请选择购买数量");
		int id = nextId("orders");
		String sn = now("yyyyMMddHHmmss") + id;
		db.getJSONArray("orders").put(o("id", id, "order_sn", sn, "user", u.optInt("id"), "deal", d.optInt("id"), "number", n,
				"price", d.optString("current_price"), "state", "unpaid", "create_time", now("yyyy-MM-dd HH:mm"),
				"coupons", new JSONArray()));
		return done("下单成功", o("order_sn", sn, "order_id", String.valueOf(id)));
	}

	/** The user's orders, newest first, all or those of a tab's status filter; current_price is the total. */
	static JSONObject orderList(Req r) throws Exception {
		JSONObject u = user(r);
		if (u == null)
			return fail("请先登录");
		String filter = r.s("status");
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject ord : newestIds(rows("orders"))) {
			if (ord.optInt("user") != u.optInt("id") || !filter.isEmpty() && !ord.optString("state").equals(FILTERS.get(filter)))
				continue;
			JSONObject d = deal(ord.optInt("deal"));
			l.add(o("id", ord.optInt("id"), "deal_id", d.optInt("id"), "icon", img(d.optString("img")), "name", d.optString("name"),
					"number", String.valueOf(ord.optInt("number")), "current_price", total(ord),
					"status", STATES.indexOf(ord.optString("state"))));
		}
		return ok(o("data", page(l, r)));
	}

	static JSONObject orderSn(Req r) throws Exception {
		JSONObject ord = find("orders", "id", r.s("order_id"));
		return ord == null ? fail("订单不存在") : ok(o("order_sn", ord.optString("order_sn")));
	}

	static JSONObject orderInfo(Req r) throws Exception {
		JSONObject u = user(r), ord = find("orders", "id", r.s("order_id"));
		if (u == null || ord == null || ord.optInt("user") != u.optInt("id"))
			return fail("订单不存在");
		JSONObject d = deal(ord.optInt("deal")), s = shopOf(d);
		JSONArray coupons = new JSONArray();
		for (JSONObject c : list(ord.optJSONArray("coupons")))
			coupons.put(o("id", c.optString("id"), "password", c.optString("password"), "status", c.optInt("status")));
		// is_refund carries the deal's 免预约 flag: the order screens show it on that row.
		return ok(o("order_info", o("order_id", String.valueOf(ord.optInt("id")), "order_sn", ord.optString("order_sn"),
				"name", d.optString("name"), "total_price", total(ord), "deal_id", d.optInt("id"),
				"number", String.valueOf(ord.optInt("number")), "deal_icon", img(d.optString("img")),
				"origin_price", d.optString("origin_price"), "brief", d.optString("brief"),
				"create_time", ord.optString("create_time"), "any_refund", d.optInt("is_refund"),
				"expire_refund", d.optInt("expire_refund"), "is_refund", d.optInt("auto_order"),
				"mobile", u.optString("mobile"), "current_price", price(ord)),
				"location", o("name", s.optString("name"), "ref_avg_price", s.optDouble("ref_avg_price"),
						"address", s.optString("address"), "tel", s.optString("tel"), "dist", dist(s)),
				"coupon", o("data", coupons)));
	}

	/** Asks a refund of a refundable coupon (status 5): the coupon goes to 审核中 (1), and the order to refunding once none is left to use. */
	static JSONObject refund(Req r) throws Exception {
		JSONObject u = user(r);
		if (u == null)
			return o("status", "0", "info", "请先登录");
		for (JSONObject ord : rows("orders")) {
			if (ord.optInt("user") != u.optInt("id"))
				continue;
			List<JSONObject> coupons = list(ord.optJSONArray("coupons"));
			for (JSONObject c : coupons) {
				if (!c.optString("id").equals(r.s("id")))
					continue;
				if (c.optInt("status") != 5)
					return o("status", "0", "info", "该券不能退款");
				c.put("status", 1).put("reason", r.twice("content")).put("message", r.twice("msg_con"));
				boolean left = false;
				for (JSONObject other : coupons)
					left |= other.optInt("status") == 5 || other.optInt("status") == 8;
				if (!left)
					ord.put("state", "refunding");
				return o("status", "1", "info", "提交成功");
			}
		}
		return o("status", "0", "info", "团购券不存在");
	}

	/** An image upload (data, suffix) answers its URL; a review (user_id, data_id, ...) is kept and its order marked reviewed. */
	static JSONObject postDp(Req r) throws Exception {
		if (r.p.containsKey("data")) {
			String data = r.s("data");
			byte[] bytes;
			try {
				bytes = Base64.getMimeDecoder().decode(data);
			} catch (IllegalArgumentException e) {
				bytes = new byte[0];
			}
			if (bytes.length == 0)
				return fail("图片上传失败");
			String name = (uploads.size() + 1) + "." + (r.s("suffix").isEmpty() ? "png" : r.s("suffix"));
			uploads.put(name, bytes);
			return done("上传成功", HOST + "img/up/" + name);
		}
		JSONObject u = user(r), ord = null;
		String content = r.s("content").trim();
		int point = r.i("point", 0);
		if (u == null)
			return fail("请先登录");
		if (content.isEmpty() || point < 1 || point > 5)
			return fail("请填写评价内容和评分");
		for (JSONObject o : rows("orders"))
			if (o.optInt("user") == u.optInt("id") && o.optInt("deal") == r.i("data_id", -1) && o.optString("state").equals("unreviewed"))
				ord = o;
		if (ord == null)
			return fail("没有待评价的订单");
		JSONArray images = new JSONArray();
		for (String s : r.s("images").split("#"))
			if (!s.isEmpty())
				images.put(s);
		db.getJSONArray("comments").put(o("id", nextId("comments"), "deal", ord.optInt("deal"), "user", u.optInt("id"),
				"user_name", u.optString("user_name"), "avatar", u.optString("avatar"), "point", point,
				"avg_price", price(ord), "content", content, "time", now("yyyy-MM-dd HH:mm"), "tags", new JSONArray(),
				"images", images));
		ord.put("state", "reviewed");
		return done("评价成功", "");
	}

	/** The text of a page the data links to (deal_N, shop_N or a page of the seed), or null. */
	static String html(String name) {
		try {
			if (name.startsWith("deal_")) {
				JSONObject d = deal(Integer.parseInt(name.substring(5)));
				return d == null ? null : d.optString("name") + "<p>" + d.optString("more");
			}
			if (name.startsWith("shop_")) {
				JSONObject s = shop(Integer.parseInt(name.substring(5)));
				return s == null ? null : s.optString("name") + "<p>" + s.optString("address");
			}
		} catch (NumberFormatException e) {
			return null;
		}
		JSONObject pages = db.optJSONObject("pages");
		return pages.has(name) ? pages.optString(name) : null;
	}

	// ---- data helpers ----

	static JSONObject deal(int id) {
		return find("deals", "id", id);
	}

	static JSONObject shop(int id) {
		return find("shops", "id", id);
	}

	static JSONObject shopOf(JSONObject deal) {
		return shop(deal.optInt("shop"));
	}

	static JSONObject user(Req r) {
		return r.s("user_id").isEmpty() ? null : find("users", "id", r.s("user_id"));
	}

	static List<JSONObject> dealsOf(JSONObject shop) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject d : rows("deals"))
			if (d.optInt("shop") == shop.optInt("id"))
				l.add(d);
		return l;
	}

	/** A deal's comments, or a shop's (those of its deals), newest first. */
	static List<JSONObject> comments(JSONObject deal, JSONObject shop) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject c : rows("comments")) {
			JSONObject d = deal(c.optInt("deal"));
			if (deal != null ? d == deal : shop != null && d.optInt("shop") == shop.optInt("id"))
				l.add(c);
		}
		return newest(l);
	}

	static List<JSONObject> newest(List<JSONObject> l) {
		Collections.sort(l, Comparator.comparing((JSONObject c) -> c.optString("time")).reversed());
		return l;
	}

	static List<JSONObject> newestIds(List<JSONObject> l) {
		Collections.sort(l, Comparator.comparingInt((JSONObject c) -> -c.optInt("id")));
		return l;
	}

	static boolean has(JSONArray a, Object v) {
		for (int i = 0; i < a.length(); i++)
			if (String.valueOf(a.opt(i)).equals(String.valueOf(v)))
				return true;
		return false;
	}

	static boolean collected(JSONObject user, int type, int id) {
		for (JSONObject c : rows("collects"))
			if (user != null && c.optInt("user") == user.optInt("id") && c.optInt("type") == type && c.optInt("id") == id)
				return true;
		return false;
	}

	static int youhuiOf(JSONObject shop) {
		int n = 0;
		for (JSONObject y : rows("youhui"))
			n += y.optInt("shop") == shop.optInt("id") ? 1 : 0;
		return n;
	}

	static int sold(JSONObject shop) {
		int n = 0;
		for (JSONObject d : dealsOf(shop))
			n += d.optInt("buy_count");
		return n;
	}

	/** The top category and the category of a shop. */
	static String[] cate(JSONObject shop) {
		for (JSONObject top : rows("categories"))
			for (JSONObject c : list(top.optJSONArray("children")))
				if (c.optInt("id") == shop.optInt("cate"))
					return new String[] { top.optString("name"), c.optString("name") };
		return new String[] { "", "" };
	}

	/** The area whose child area the shop is in. */
	static String areaOf(JSONObject shop) {
		for (JSONObject a : rows("areas"))
			if (has(a.optJSONArray("children"), shop.optString("area")))
				return a.optString("name");
		return "";
	}

	/** Metres from the city centre of the data to the shop. */
	static double metres(JSONObject shop) {
		JSONObject c = db.optJSONObject("center");
		double lat1 = Math.toRadians(c.optDouble("ypoint")), lat2 = Math.toRadians(shop.optDouble("ypoint"));
		double dLng = Math.toRadians(shop.optDouble("xpoint") - c.optDouble("xpoint"));
		double h = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
		return 6371000 * 2 * Math.asin(Math.sqrt(h));
	}

	static String dist(JSONObject shop) {
		double m = metres(shop);
		return m < 1000 ? Math.round(m) + "m" : String.format(Locale.ROOT, "%.1fkm", m / 1000);
	}

	static String haopingdu(List<JSONObject> comments) {
		int good = 0;
		for (JSONObject c : comments)
			good += c.optInt("point") >= 4 ? 1 : 0;
		return comments.isEmpty() ? "暂无" : Math.round(100.0 * good / comments.size()) + "%";
	}

	static String price(JSONObject order) {
		return order.has("price") ? order.optString("price") : deal(order.optInt("deal")).optString("current_price");
	}

	static String total(JSONObject order) {
		return new BigDecimal(price(order)).multiply(new BigDecimal(order.optInt("number"))).stripTrailingZeros().toPlainString();
	}

	static boolean checkCode(String mobile, String code) {
		if (code.isEmpty() || !code.equals(codes.get(mobile)))
			return false;
		codes.remove(mobile);
		return true;
	}

	/** What the app keeps of a logged-in user. */
	static JSONObject account(JSONObject u) throws Exception {
		StringBuilder md5 = new StringBuilder();
		for (byte b : MessageDigest.getInstance("MD5").digest(u.optString("password").getBytes("UTF-8")))
			md5.append(String.format("%02x", b));
		return o("id", String.valueOf(u.optInt("id")), "avatar", img(u.optString("avatar")), "mobile", u.optString("mobile"),
				"user_name", u.optString("user_name"), "user_pwd", md5.toString());
	}

	// ---- rows ----

	static JSONArray images(JSONArray seed) throws Exception {
		JSONArray a = new JSONArray();
		for (JSONObject i : list(seed))
			a.put(o("img", img(i.optString("img")), "url", i.optString("url")));
		return a;
	}

	/** A deal as the lists show it. */
	static JSONObject dealRow(JSONObject d) throws Exception {
		return o("id", d.optInt("id"), "icon", img(d.optString("img")), "name", d.optString("name"),
				"sub_name", d.optString("sub_name"), "brief", d.optString("brief"), "dist", dist(shopOf(d)),
				"current_price", d.optString("current_price"), "origin_price", d.optString("origin_price"),
				"buy_count", d.optString("buy_count"), "haopingdu", haopingdu(comments(d, null)),
				"is_jingxuan", d.optInt("is_jingxuan"));
	}

	/** A shop as the lists show it, with the given deals as tuangou. */
	static JSONObject shopRow(JSONObject s, List<JSONObject> deals) throws Exception {
		JSONArray tuangou = new JSONArray();
		for (JSONObject d : deals)
			tuangou.put(dealRow(d));
		return o("id", s.optInt("id"), "name", s.optString("name"), "area", s.optString("area"),
				"avg_point", (int) s.optDouble("avg_point"), "tuangou", tuangou, "preview", img(s.optString("preview")),
				"tuan_count", dealsOf(s).size(), "event_count", s.optInt("event_count"), "youhui_count", youhuiOf(s),
				"dp_count", String.valueOf(comments(null, s).size()), "ref_avg_price", s.optString("ref_avg_price"),
				"cate_type_data", cate(s)[1]);
	}

	static JSONArray commentRows(List<JSONObject> cs, int max) throws Exception {
		JSONArray a = new JSONArray();
		for (int i = 0; i < cs.size() && i < max; i++)
			a.put(commentRow(cs.get(i)));
		return a;
	}

	/** A comment; its images go as images_cache (deal and shop pages) and images (the comment list). */
	static JSONObject commentRow(JSONObject c) throws Exception {
		JSONArray images = new JSONArray(), names = c.optJSONArray("images");
		for (int i = 0; i < names.length(); i++)
			images.put(img(names.optString(i)));
		return o("id", c.optInt("id"), "user_id", c.optInt("user"), "user_name", c.optString("user_name"),
				"avatar", img(c.optString("avatar")), "point", c.optInt("point"), "avg_price", c.optString("avg_price"),
				"content", c.optString("content"), "create_time", c.optString("time"),
				"create_time_format", c.optString("time"), "images_cache", images, "images", images);
	}
}
