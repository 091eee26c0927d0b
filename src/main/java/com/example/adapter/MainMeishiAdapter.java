/*
 * Shows shop entries as rows with a name, a text, a five-star rating and a nested ListView of
 * group-buy entries. Each bind builds a new HomeSearchTuangouListAdapter for the nested list.
 * setListViewHeightBasedOnChildren then stretches that list to the summed height of its rows, so
 * every entry is laid out inside the outer row. Tapping the shop area opens ShopDetailsActivity
 * with the shop id, but only while My_pager_meishi.openFlag is false.
 */
package com.example.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.info.HomeSearchTuangouListInfo;
import com.example.info.MainMeishiInfo;
import com.fenlaro.jiemao.My_pager_meishi;
import com.fenlaro.jiemao.R;
import com.fenlaro.jiemao.ShopDetailsActivity;

import java.util.List;

public class MainMeishiAdapter extends BaseAdapter {

	 /**
	  * Replaced as a whole by update. Every position-based method reads whatever list was set
	  * last.
	  */
	 private List<MainMeishiInfo> list;
	private Context ctx; 
	 
	 
	public MainMeishiAdapter(List<MainMeishiInfo> groupBuyList,Context ctx) {
		this.list=groupBuyList;
		this.ctx = ctx;
	}

	/**
	 * Swaps the list reference and redraws. Nested adapters are rebuilt on the next getView, not
	 * here.
	 */
	public void update(List<MainMeishiInfo> lits){
		this.list=lits;
		notifyDataSetChanged();
	}
		
	public int getCount() {
		return list.size();
	}

	
	public Object getItem(int position) {
		return list.get(position);
	}

	
	/**
	 * The id is the position, so it changes whenever update reorders or replaces entries.
	 */
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder hold = null;
		if(convertView==null){
			convertView=View.inflate(ctx, R.layout.shouye_item_meishi, null);
			hold=new ViewHolder();
			hold.mtv_xiangqing_first=(TextView) convertView.findViewById(R.id.tv_xiangqing_first);
			hold.mtv_xiangqing_two=(TextView) convertView.findViewById(R.id.tv_xiangqing_two);
			hold.miv_xiangqing_three=(ImageView) convertView.findViewById(R.id.iv_xiangqing_three);
			hold.miv_xiangqing_four=(ImageView) convertView.findViewById(R.id.iv_xiangqing_four);
			hold.miv_xiangqing_five=(ImageView) convertView.findViewById(R.id.iv_xiangqing_five);
			hold.miv_xiangqing_sex=(ImageView) convertView.findViewById(R.id.iv_xiangqing_sex);
			hold.miv_xiangqing_sever=(ImageView) convertView.findViewById(R.id.iv_xiangqing_sever);
			hold.mtv_xiangqing_eight=(TextView) convertView.findViewById(R.id.tv_xiangqing_eight);
			hold.Meishi_shangjia_xiangqing=(LinearLayout) convertView.findViewById(R.id.Meishi_shangjia_xiangqing);
			hold.mTuangouLv=(ListView) convertView.findViewById(R.id.Meishi_tuangouLv);
			
			convertView.setTag(hold);
		}else{
			hold=(ViewHolder) convertView.getTag();
		}
		
		hold.mtv_xiangqing_first.setText(list.get(position).getTv_xiangqing_first());
		hold.mtv_xiangqing_eight.setText(list.get(position).getTv_xiangqing_eight());
		
		//评分
		//0-5
		
		int PingfenIndex=list.get(position).getIv_xiangqing_three();
		
		// Stars light from the left: each is lit exactly when the score reaches it, so a reused
		// row holding a lower score puts its star back. A score of 3 lights the first three.
		hold.miv_xiangqing_three.setImageResource(PingfenIndex>=1 ? R.drawable.star : R.drawable.star1);
		hold.miv_xiangqing_four.setImageResource(PingfenIndex>=2 ? R.drawable.star : R.drawable.star1);
		hold.miv_xiangqing_five.setImageResource(PingfenIndex>=3 ? R.drawable.star : R.drawable.star1);
		hold.miv_xiangqing_sex.setImageResource(PingfenIndex>=4 ? R.drawable.star : R.drawable.star1);
		hold.miv_xiangqing_sever.setImageResource(PingfenIndex>=5 ? R.drawable.star : R.drawable.star1);
		
		
		hold.Meishi_shangjia_xiangqing.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			// The flag and the shop id are both read at click time, so a tap while openFlag is
			// true does nothing.
			if(!My_pager_meishi.openFlag){	
				//拿到商家的id
			int shopid=list.get(position).getShangjiaid();
			Intent it=new Intent(ctx,ShopDetailsActivity.class);
			it.putExtra("toShopDetailsId", shopid);
			ctx.startActivity(it);
			}
			}
		});
		
		//和团购模块一样
		
		List<HomeSearchTuangouListInfo> tuangouList  = list.get(position).getTuangouList();
		
		// Each bind makes a new nested adapter from this entry's group-buy list instead of reusing
		// the one from the recycled row.
		HomeSearchTuangouListAdapter adapter =new HomeSearchTuangouListAdapter(tuangouList, ctx, true);
		hold.mTuangouLv.setAdapter(adapter);
		adapter.update(tuangouList);
		// Must run after setAdapter, because the helper measures through listView.getAdapter() and
		// returns early when no adapter is set.
		setListViewHeightBasedOnChildren(hold.mTuangouLv);
		
		return convertView;
	}
	/**
	 * Holds a row's child views after a single lookup and is stored in the row's tag.
	 */
	private class ViewHolder{
		LinearLayout Meishi_shangjia_xiangqing;
		ListView mTuangouLv;

		
		TextView mtv_xiangqing_first,
		mtv_xiangqing_two,
		mtv_xiangqing_eight;
		
		ImageView miv_xiangqing_three,
		miv_xiangqing_four,
		miv_xiangqing_five,
		miv_xiangqing_sex,
		miv_xiangqing_sever;
		
	}
	
	
	//抽取重用方法
		   public static void setListViewHeightBasedOnChildren(ListView listView) {
		       // 获取listview的adapter
		       ListAdapter listAdapter = listView.getAdapter();
		       if (listAdapter == null) {
		           return;
		       }
		       // 执行measure方法，获取宽高
		       int totalHeight = 0;
		       for (int i = 0, len = listAdapter.getCount(); i < len; i++) { //listAdapter.getCount()返回数据项的数目
		           // Each row is built fresh with no convertView, so measuring costs one full
		           // getView per item on every call.
		           View listItem = listAdapter.getView(i, null, listView);
		           listItem.measure(0, 0);  //计算子项View 的宽高
		           totalHeight += listItem.getMeasuredHeight();  //统计所有子项的总高度
		       }

		       ViewGroup.LayoutParams params = listView.getLayoutParams();
		       // Dividers sit only between rows, hence count minus one (none for no rows, so an
		       // empty list gets 0). For example, three 100px rows with a 2px divider give 304.
		       params.height = totalHeight+ (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
		       
		       //listView.getDividerHeight()获取子项间分隔符占用的高度
		       //params.height最后得到整个ListView完整显示需要的高度
		       listView.setLayoutParams(params);
		   }
	

}
