// Stand-in for the image picker's ImageBrowserActivity: shows the images of its dataList one page at a time.
package com.qiao.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlaro.jiemao.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ImageBrowserActivity extends Activity {
	private ArrayList<String> dataList;
	private TextView titleView;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_browser);
		dataList = (ArrayList<String>) getIntent().getSerializableExtra("dataList");
		titleView = (TextView) findViewById(R.id.head_bar_title_view);
		findViewById(R.id.back_view).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ViewPager pager = (ViewPager) findViewById(R.id.view_pager);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return dataList.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView image = new ImageView(ImageBrowserActivity.this);
				Picasso.with(ImageBrowserActivity.this).load(dataList.get(position)).into(image);
				container.addView(image);
				return image;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showPosition(position);
			}
		});
		showPosition(0);
	}

	// 标题显示“第几张/共几张”
	private void showPosition(int position) {
		titleView.setText((position + 1) + "/" + dataList.size());
	}
}
