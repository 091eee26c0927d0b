/*
 * Shows review entries as rows with a shop name, place, review text, time, a star rating and an
 * optional grid of review images. Each image entry is a JSON string; the img field is pulled from
 * each one into a path list. That list feeds a CommentGridViewAdapter and, when an image is
 * tapped, is handed to ImageBrowserActivity. Tapping the row's link area opens ShopDetailsActivity
 * with the entry's pingjiaid.
 */
package com.example.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.info.MainPingjiaInfo;
import com.example.view.NoScrollGridView;
import com.fenlaro.jiemao.R;
import com.fenlaro.jiemao.ShopDetailsActivity;
import com.qiao.activity.ImageBrowserActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainPingJiaAdapter extends BaseAdapter {
	/**
	 * Set only by the constructor; this adapter has no update method, so changing the rows means
	 * building a new adapter.
	 */
	private List<MainPingjiaInfo> list;
	private Context ctx;
	
	public MainPingJiaAdapter(List<MainPingjiaInfo>lits,Context ctx){
		this.list=lits;
		this.ctx=ctx;
	}
	
	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Reuses convertView through its ViewHolder tag. The texts, the link listener, the grid's
	 * visibility and adapter, and the rating are set on each bind.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder hold=null;
		if(convertView==null){
			convertView=View.inflate(ctx, R.layout.my_item_pingjia, null);
			hold=new ViewHolder();
			hold.ll_pingjia_tiaozhuan=(LinearLayout) convertView.findViewById(R.id.ll_pingjia_tiaozhuan);
			hold.tv_pingjia_shangjia=(TextView) convertView.findViewById(R.id.tv_pingjia_shangjia);
			hold.ratingbar_point=(RatingBar) convertView.findViewById(R.id.ratingbar_point);
			hold.tv_pingjia_didian=(TextView) convertView.findViewById(R.id.tv_pingjia_didian);
			hold.tv_kehu_pingjia=(TextView) convertView.findViewById(R.id.tv_kehu_pingjia);
			hold.tv_pingjia_shijian=(TextView) convertView.findViewById(R.id.tv_pingjia_shijian);
			hold.pingjiaGv=(NoScrollGridView) convertView.findViewById(R.id.Pingjia_gridview);
			convertView.setTag(hold);
		}else{
			hold=(ViewHolder) convertView.getTag();
		}
		
		hold.tv_pingjia_shangjia.setText(list.get(position).getTv_pingjia_shangjia());
		hold.tv_pingjia_didian.setText(list.get(position).getTv_pingjia_didian());
		hold.tv_kehu_pingjia.setText(list.get(position).getTv_kehu_pingjia());
		hold.tv_pingjia_shijian.setText(list.get(position).getTv_pingjia_shijian());
		
		
		// imgArr must be non-null, since its length is read below without a check.
		String[] imgArr = list.get(position).getMyPingjiaimgArr();
		
		hold.ll_pingjia_tiaozhuan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The review's pingjiaid goes under the same toShopDetailsId key that
				// MainMeishiAdapter uses for a shop id.
				int pingjiaid = list.get(position).getPingjiaid();
				Intent it=new Intent(ctx,ShopDetailsActivity.class);
				it.putExtra("toShopDetailsId", pingjiaid);
				ctx.startActivity(it);
			}
		});
				
		// With no images the grid is hidden, so a reused row does not keep the grid from an
		// earlier position.
		if(imgArr.length>0){
			final ArrayList<String> imgpathlist = new ArrayList<String>();
			for(int i=0;i<imgArr.length;i++){
				
				// An entry that fails to parse, or has no img field, throws JSONException and is
				// logged and skipped, so imgpathlist can be shorter than imgArr.
				try {
					JSONObject ob=new JSONObject(imgArr[i]);
					imgpathlist.add(ob.getString("img"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			hold.pingjiaGv.setVisibility(View.VISIBLE);
			
			// A fresh grid adapter is made on every bind from this row's own path list.
			CommentGridViewAdapter gridViewAdapter = new CommentGridViewAdapter(imgpathlist, ctx);
			hold.pingjiaGv.setAdapter(gridViewAdapter);
			
			hold.pingjiaGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> adapterView, View view,
						int itemPosition, long id) {
					Intent intent =new Intent(ctx,ImageBrowserActivity.class);
					// The full path list is passed as an ArrayList extra.
					intent.putExtra("dataList", imgpathlist);
					ctx.startActivity(intent);
				}
			});
			
		}else{
			hold.pingjiaGv.setVisibility(View.GONE);
		}
		//防止重用
		int starNum=list.get(position).getIv_starNum();
		hold.ratingbar_point.setMax(5);
		//设置原始评分
		hold.ratingbar_point.setRating(Float.valueOf(starNum));
		return convertView;
	}

	
	/**
	 * Holds a row's child views after one lookup and is stored in the row's tag.
	 */
	class ViewHolder{
		LinearLayout ll_pingjia_tiaozhuan;
		//商家名称
		TextView tv_pingjia_shangjia,
		//地点
		tv_pingjia_didian,
		//评论内容
		tv_kehu_pingjia,
		//评论时间
		tv_pingjia_shijian;
		//添加评价实现星级
		RatingBar  ratingbar_point;
		//图片
		NoScrollGridView pingjiaGv;
		
	}

}
