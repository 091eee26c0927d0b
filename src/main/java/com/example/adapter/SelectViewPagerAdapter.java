/*
 * Drives a carousel whose page views are built by the caller: instantiateItem adds the view at a
 * position to the pager and wires its tap to an ACTION_VIEW intent for the link held in pagerList
 * at the same index, and destroyItem takes it out again. The two lists are matched by position, so
 * pagerList needs an entry for every page.
 */
package com.example.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.example.info.HomePagerImgInfo;

import java.util.List;

/**
 * 轮播图的适配器:页面由调用者建好传入,点击一页打开它的链接(同首页专题图)
 */
public class SelectViewPagerAdapter extends PagerAdapter {
	private List<View> list;
	private List<HomePagerImgInfo> pagerList;
	private Context ctx;

	public SelectViewPagerAdapter(List<View> list, List<HomePagerImgInfo> pagerList, Context ctx) {
		this.list = list;
		this.pagerList = pagerList;
		this.ctx = ctx;
	}

	/**
	 * Only the views are replaced; pagerList keeps the entries given to the constructor.
	 */
	public void update(List<View> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself as the key, so an identity check is enough.
		return view == object;
	}

	// update()后页面是新的View,旧页面都要重建
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		View view = list.get(position);
		// A view can have only one parent, so destroyItem must have removed it before the pager
		// asks for this position again.
		container.addView(view);
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// If no installed app can handle the parsed link, startActivity throws
				// ActivityNotFoundException.
				intent.setData(Uri.parse(pagerList.get(position).getPagerSkipImgPath()));
				ctx.startActivity(intent);
			}
		});
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

}
