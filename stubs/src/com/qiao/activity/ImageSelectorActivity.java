// Stand-in for the image picker's ImageSelectorActivity: lists the device's images, the user ticks up to the max count and confirms.
package com.qiao.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenlaro.jiemao.R;
import com.qiao.bean.SelectorParamContext;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageSelectorActivity extends Activity implements View.OnClickListener {
	private SelectorParamContext params;
	private final List<String> images = new ArrayList<String>();
	private final List<String> checked = new ArrayList<String>();
	private Button btn_ok;
	private BaseAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_selector);
		params = (SelectorParamContext) getIntent().getSerializableExtra("params");
		// 存储卡上的图片，新的在前
		Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media.DATA }, null, null,
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				images.add(cursor.getString(0));
			}
			cursor.close();
		}
		findViewById(R.id.back_view).setOnClickListener(this);
		btn_ok = (Button) findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(this);
		updateOk();
		GridView grid = (GridView) findViewById(R.id.grid_image);
		adapter = new ImageAdapter();
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String path = images.get(position);
				if (checked.contains(path)) {
					checked.remove(path);
				} else if (checked.size() >= params.getMaxCount()) {
					Toast.makeText(ImageSelectorActivity.this, "最多选择" + params.getMaxCount() + "张图片",
							Toast.LENGTH_SHORT).show();
					return;
				} else {
					checked.add(path);
				}
				adapter.notifyDataSetChanged();
				updateOk();
			}
		});
	}

	private void updateOk() {
		btn_ok.setText("完成(" + checked.size() + "/" + params.getMaxCount() + ")");
		btn_ok.setEnabled(!checked.isEmpty());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_view:// 返回，不选
			finish();
			break;
		case R.id.btn_ok:// 带着选中的路径返回
			params.getSelectedFile().addAll(checked);
			setResult(RESULT_OK, new Intent().putExtra("SelectorParamContext", params));
			finish();
			break;
		}
	}

	private class ImageAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return images.size();
		}

		@Override
		public Object getItem(int position) {
			return images.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = getLayoutInflater().inflate(R.layout.checked_image_item, parent, false);
			}
			String path = images.get(position);
			Picasso.with(ImageSelectorActivity.this).load(new File(path)).fit().centerCrop()
					.into((ImageView) convertView.findViewById(R.id.image_view));
			((CheckBox) convertView.findViewById(R.id.choosed_view)).setChecked(checked.contains(path));
			return convertView;
		}
	}
}
