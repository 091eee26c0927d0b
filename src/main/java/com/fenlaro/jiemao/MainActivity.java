/*
 * Shows a three-page swipe guide on first launch and skips it afterwards. The guide's last page
 * has a button that saves the "frist" preference as true and opens FrameActivity. onResume reads
 * the same preference and, when it is set, jumps straight to FrameActivity and finishes. The pages
 * are three inflations of one layout kept in list, which the inner pager adapter serves by
 * position.
 */
package com.fenlaro.jiemao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.example.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity
{
	private ViewPager pager;
	private List<View> list = new ArrayList<View>();
	private ImageView mImg1,mImg2,mImg3;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initView();	
	}
	@Override
	protected void onResume() {
		super.onResume();
		// This defaults to false, so a fresh install shows the guide. The flag is written only by
		// the button on the last page.
		boolean isFrist=PreferenceUtil.getPreBoolean("frist", false);
		if(isFrist)
		{
			Intent intent =new Intent(this,FrameActivity.class);
			startActivity(intent);
			// finish removes the guide from the back stack, so Back from FrameActivity does not
			// return to it.
			finish();
		}
		
	}
	private void initView()
	{

		pager=(ViewPager)findViewById(R.id.HelpPager);
		// Each page is a separate inflation because one View can have only one parent. The first
		// page keeps the layout's own background.
		View view1 =View.inflate(this, R.layout.view_help, null);
		View view2 =View.inflate(this, R.layout.view_help, null);
		RelativeLayout Linear2=(RelativeLayout)view2.findViewById(R.id.Linear);
		Linear2.setBackgroundResource(R.drawable.startpage2);
		View view3 =View.inflate(this, R.layout.view_help, null);
		RelativeLayout Linear3=(RelativeLayout)view3.findViewById(R.id.Linear);
		Linear3.setBackgroundResource(R.drawable.startpage3);
		
		Button mBtn=(Button)view3.findViewById(R.id.GoBtn);
		mBtn.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				PreferenceUtil.setPreBoolean("frist",true);
				Intent intent=new Intent(MainActivity.this, FrameActivity.class);
				startActivity(intent);
				finish();
			}
		});
		// Only the third page's button is made visible here.
		mBtn.setVisibility(View.VISIBLE);
		
		list.add(view1);
		list.add(view2);
		list.add(view3);
		pager.setAdapter(new MyPagerAdapter());
		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			
			@Override
			public void onPageSelected(int position)
			{
				
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{

				// These calls only log and change no state.
				Log.e("", "arg0:"+position);
				Log.e("", "arg1:"+positionOffset);
				Log.e("", "arg2:"+positionOffsetPixels);
				
			}
			
			@Override
			public void onPageScrollStateChanged(int state)
			{
				if(state==ViewPager.SCROLL_STATE_IDLE)
				{
					Log.e("", "\ufffd\u04b2\ufffd\ufffd\ufffd\ufffd\ufffd");
				}
				else if(state==ViewPager.SCROLL_STATE_DRAGGING)
				{
					Log.e("", "\ufffd\ufffd\ufffd\ufffd\ufffd\u03f6\ufffd");
				}
				else if(state==ViewPager.SCROLL_STATE_SETTLING)
				{
					Log.e("", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
				}
				
			}
		});
	}
	
	   private class MyPagerAdapter extends PagerAdapter
       {
			@Override
			public int getCount()
			{
				return list.size();
			}
			
			@Override
			public boolean isViewFromObject(View view, Object object)
			{
				// instantiateItem returns the page view itself, so the key object and the view are
				// compared by identity.
				return view==object;
			}
			@Override
			public Object instantiateItem(ViewGroup container, int position)
			{
				container.addView(list.get(position));
				list.get(position).setTag("Tag" + position);
				return list.get(position);
			}
			@Override
			public void destroyItem(ViewGroup container, int position, Object object)
			{
				// Removes by position from the same list, which matches the view added in
				// instantiateItem.
				container.removeView(list.get(position));
			}

       }
	
}
