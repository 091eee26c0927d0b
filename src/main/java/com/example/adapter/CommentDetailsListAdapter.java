/*
 * Binds a list of CommentDetailsInfo records to review rows in a list view. getView inflates a row
 * only when no recycled view is available, and caches the row's child views in a ViewHolder stored
 * as the view's tag. On every bind it sets the text fields, turns the integer point into a row of
 * five star images, and shows up to four review photos loaded with Picasso. Tapping any photo
 * opens ImageBrowserActivity with the first four or fewer photo paths. update swaps the backing
 * list and triggers a rebind.
 */
package com.example.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.info.CommentDetailsInfo;
import com.fenlaro.jiemao.R;
import com.qiao.activity.ImageBrowserActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CommentDetailsListAdapter extends BaseAdapter {
	/**
	 * The list is held by reference and is read directly by getCount, getItem and getView, so it
	 * must not be null.
	 */
	private List<CommentDetailsInfo> list;
	private Context ctx;

	public CommentDetailsListAdapter(List<CommentDetailsInfo> list, Context ctx) {
		super();
		this.list = list;
		this.ctx = ctx;
	}

	/**
	 * Replaces the list reference and calls notifyDataSetChanged, which makes the list view ask
	 * again for getCount and getView on the rows it shows.
	 */
	public void update(List<CommentDetailsInfo> list) {
		this.list = list;
		notifyDataSetChanged();

	}

	@Override
	public int getCount() {

		return list.size();
	}

	@Override
	public Object getItem(int position) {

		return list.get(position);
	}

	@Override
	public long getItemId(int position) {

		// The id is just the position, so an item's id changes whenever update reorders or
		// replaces the list.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder hold;
		// Recycled rows already carry a ViewHolder in their tag, so findViewById runs only once
		// for each inflated row.
		if (convertView == null) {
			convertView = View.inflate(ctx, R.layout.commentdetails_itemlv,
					null);
			hold = new ViewHolder();
			hold.mCommentGoodName = (TextView) convertView
					.findViewById(R.id.CommentDetails_UserName);
			hold.mCommentGoodContent = (TextView) convertView
					.findViewById(R.id.CommentDetails_Content);
			hold.mCommentTime = (TextView) convertView
					.findViewById(R.id.CommentDetails_Time);
			hold.mCommentAvgPrice = (TextView) convertView
					.findViewById(R.id.CommentDetails_GoodPrice);
			hold.mCommentStarImg1 = (ImageView) convertView
					.findViewById(R.id.CommentDetails_StarImg1);
			hold.mCommentStarImg2 = (ImageView) convertView
					.findViewById(R.id.CommentDetails_StarImg2);
			hold.mCommentStarImg3 = (ImageView) convertView
					.findViewById(R.id.CommentDetails_StarImg3);
			hold.mCommentStarImg4 = (ImageView) convertView
					.findViewById(R.id.CommentDetails_StarImg4);
			hold.mCommentStarImg5 = (ImageView) convertView
					.findViewById(R.id.CommentDetails_StarImg5);
			hold.mCommentImg1 = (ImageView) convertView
					.findViewById(R.id.CommentDetails_PingjiaImg1);
			hold.mCommentImg2 = (ImageView) convertView
					.findViewById(R.id.CommentDetails_PingjiaImg2);
			hold.mCommentImg3 = (ImageView) convertView
					.findViewById(R.id.CommentDetails_PingjiaImg3);
			hold.mCommentImg4 = (ImageView) convertView
					.findViewById(R.id.CommentDetails_PingjiaImg4);
			hold.mCommentDetails_PingjiaImgs = (LinearLayout) convertView
					.findViewById(R.id.CommentDetails_PingjiaImgs);

			convertView.setTag(hold);
		} else {
			hold = (ViewHolder) convertView.getTag();
		}

		hold.mCommentGoodName.setText(list.get(position).getCommentUserName());
		hold.mCommentGoodContent.setText(list.get(position).getCommentContent());
		hold.mCommentTime.setText(list.get(position).getCommentTime());
		hold.mCommentAvgPrice.setText(list.get(position).getCommentAvgPrice());
		// Because the point is an int, each range matches exactly one value, and values above 5
		// count as 5. For example, a point of 3 gives the first three slots R.drawable.star and
		// the last two R.drawable.star1. A negative point matches no branch, so a recycled row
		// keeps the star images of the row it showed before.
		int starNum = list.get(position).getCommentPoint();
		if (starNum >= 0 && starNum < 1) {
			hold.mCommentStarImg1.setImageResource(R.drawable.star1);
			hold.mCommentStarImg2.setImageResource(R.drawable.star1);
			hold.mCommentStarImg3.setImageResource(R.drawable.star1);
			hold.mCommentStarImg4.setImageResource(R.drawable.star1);
			hold.mCommentStarImg5.setImageResource(R.drawable.star1);
		} else if (starNum >= 1 && starNum < 2) {
			hold.mCommentStarImg1.setImageResource(R.drawable.star);
			hold.mCommentStarImg2.setImageResource(R.drawable.star1);
			hold.mCommentStarImg3.setImageResource(R.drawable.star1);
			hold.mCommentStarImg4.setImageResource(R.drawable.star1);
			hold.mCommentStarImg5.setImageResource(R.drawable.star1);
		} else if (starNum >= 2 && starNum < 3) {
			hold.mCommentStarImg1.setImageResource(R.drawable.star);
			hold.mCommentStarImg2.setImageResource(R.drawable.star);
			hold.mCommentStarImg3.setImageResource(R.drawable.star1);
			hold.mCommentStarImg4.setImageResource(R.drawable.star1);
			hold.mCommentStarImg5.setImageResource(R.drawable.star1);
		} else if (starNum >= 3 && starNum < 4) {
			hold.mCommentStarImg1.setImageResource(R.drawable.star);
			hold.mCommentStarImg2.setImageResource(R.drawable.star);
			hold.mCommentStarImg3.setImageResource(R.drawable.star);
			hold.mCommentStarImg4.setImageResource(R.drawable.star1);
			hold.mCommentStarImg5.setImageResource(R.drawable.star1);
		} else if (starNum >= 4 && starNum < 5) {
			hold.mCommentStarImg1.setImageResource(R.drawable.star);
			hold.mCommentStarImg2.setImageResource(R.drawable.star);
			hold.mCommentStarImg3.setImageResource(R.drawable.star);
			hold.mCommentStarImg4.setImageResource(R.drawable.star);
			hold.mCommentStarImg5.setImageResource(R.drawable.star1);
		} else if (starNum >= 5) {
			hold.mCommentStarImg1.setImageResource(R.drawable.star);
			hold.mCommentStarImg2.setImageResource(R.drawable.star);
			hold.mCommentStarImg3.setImageResource(R.drawable.star);
			hold.mCommentStarImg4.setImageResource(R.drawable.star);
			hold.mCommentStarImg5.setImageResource(R.drawable.star);
		}
		// The path array is read twice, once for its length and once for its contents, so it must
		// not be null.
		int commentImgNum = list.get(position).getCommentImgPathArr().length;
		String[] pingjiaimgArr1 = list.get(position).getCommentImgPathArr();
		// 回收的条目可能已被隐藏，先恢复显示
		hold.mCommentDetails_PingjiaImgs.setVisibility(View.VISIBLE);
		// Zero paths hides the whole photo strip. The individual slots keep their old visibility,
		// but the hidden container covers them.
		if (commentImgNum <= 0) {
			hold.mCommentDetails_PingjiaImgs.setVisibility(View.GONE);
		} else if (commentImgNum == 1) {
			hold.mCommentImg1.setVisibility(View.VISIBLE);
			hold.mCommentImg2.setVisibility(View.INVISIBLE);
			hold.mCommentImg3.setVisibility(View.INVISIBLE);
			hold.mCommentImg4.setVisibility(View.INVISIBLE);
			Picasso.with(ctx).load(Uri.parse(pingjiaimgArr1[0]))
					.into(hold.mCommentImg1);
		} else if (commentImgNum == 2) {
			hold.mCommentImg1.setVisibility(View.VISIBLE);
			hold.mCommentImg2.setVisibility(View.VISIBLE);
			hold.mCommentImg3.setVisibility(View.INVISIBLE);
			hold.mCommentImg4.setVisibility(View.INVISIBLE);
			Picasso.with(ctx).load(Uri.parse(pingjiaimgArr1[0]))
					.into(hold.mCommentImg1);
			Picasso.with(ctx).load(Uri.parse(pingjiaimgArr1[1]))
					.into(hold.mCommentImg2);
		} else if (commentImgNum == 3) {
			hold.mCommentImg1.setVisibility(View.VISIBLE);
			hold.mCommentImg2.setVisibility(View.VISIBLE);
			hold.mCommentImg3.setVisibility(View.VISIBLE);
			hold.mCommentImg4.setVisibility(View.INVISIBLE);
			Picasso.with(ctx).load(Uri.parse(pingjiaimgArr1[0]))
					.into(hold.mCommentImg1);
			Picasso.with(ctx).load(Uri.parse(pingjiaimgArr1[1]))
					.into(hold.mCommentImg2);
			Picasso.with(ctx).load(Uri.parse(pingjiaimgArr1[2]))
					.into(hold.mCommentImg3);
		} else if (commentImgNum >= 4) {
			hold.mCommentImg1.setVisibility(View.VISIBLE);
			hold.mCommentImg2.setVisibility(View.VISIBLE);
			hold.mCommentImg3.setVisibility(View.VISIBLE);
			hold.mCommentImg4.setVisibility(View.VISIBLE);
			Picasso.with(ctx).load(Uri.parse(pingjiaimgArr1[0]))
					.into(hold.mCommentImg1);
			Picasso.with(ctx).load(Uri.parse(pingjiaimgArr1[1]))
					.into(hold.mCommentImg2);
			Picasso.with(ctx).load(Uri.parse(pingjiaimgArr1[2]))
					.into(hold.mCommentImg3);
			Picasso.with(ctx).load(Uri.parse(pingjiaimgArr1[3]))
					.into(hold.mCommentImg4);
		}
		// 传递图片大图展示
		final ArrayList<String> pathlist = new ArrayList<String>();
		// The loop copies at most the first four paths, indices 0 to 3, to match the slots shown
		// above. For example, six paths give a browser list of paths 0 through 3.
		for (int i = 0; i < pingjiaimgArr1.length; i++) {
			if (i <= 3) {
				pathlist.add(pingjiaimgArr1[i]);
			} else {
				break;
			}

		}
		// The listeners are set again on every bind, so a recycled row never opens the previous
		// row's photos. All four slots send the same list and do not pass which photo was tapped.
		hold.mCommentImg1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ctx, ImageBrowserActivity.class);
				intent.putExtra("dataList", pathlist);
				ctx.startActivity(intent);
			}
		});
		hold.mCommentImg2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ctx, ImageBrowserActivity.class);
				intent.putExtra("dataList", pathlist);
				ctx.startActivity(intent);
			}
		});
		hold.mCommentImg3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ctx, ImageBrowserActivity.class);
				intent.putExtra("dataList", pathlist);
				ctx.startActivity(intent);
			}
		});
		hold.mCommentImg4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ctx, ImageBrowserActivity.class);
				intent.putExtra("dataList", pathlist);
				ctx.startActivity(intent);
			}
		});

		return convertView;
	}

	/**
	 * Stores the child views found in one inflated row, so later binds of the same view can reuse
	 * them without another lookup.
	 */
	private class ViewHolder {
		TextView mCommentGoodName;
		TextView mCommentGoodContent;
		TextView mCommentTime;
		TextView mCommentAvgPrice;
		ImageView mCommentStarImg1;
		ImageView mCommentStarImg2;
		ImageView mCommentStarImg3;
		ImageView mCommentStarImg4;
		ImageView mCommentStarImg5;
		ImageView mCommentImg1;
		ImageView mCommentImg2;
		ImageView mCommentImg3;
		ImageView mCommentImg4;
		LinearLayout mCommentDetails_PingjiaImgs;
		ImageView mCommentGoodImg;

	}

}
