/*
 * Lets a user rate an order on four star bars, write a comment, attach photos from the camera or a
 * multi-select picker, and post the review. Picked photo paths go into pathlist, which drives the
 * grid adapter. Each photo is shrunk to a 200x200 thumbnail, PNG-encoded as Base64 and sent from a
 * background thread. The handler collects the image strings returned by the server in httplist.
 * submit later joins httplist into the images field, so it only carries uploads whose replies have
 * already arrived. The uploading counter and the shared dialog field tie the upload replies to
 * closing the progress dialog.
 */
package com.fenlaro.jiemao;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.Model.HttpUrlModel;
import com.example.handler.HttpHandler;
import com.example.httpthread.HttpThreadUtils;
import com.example.utils.PreferenceUtil;
import com.example.view.ActionSheet;
import com.example.view.CustomProgressDialog;
import com.qiao.activity.ImageSelectorActivity;
import com.qiao.bean.SelectorParamContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MyPingjiaActivity extends Activity implements
		RatingBar.OnRatingBarChangeListener, AdapterView.OnItemClickListener,
		ActionSheet.ActionSheetListener {
	private RatingBar ratingbar_total, ratingbar_taste, ratingbar_environment,
			ratingbar_service;
	private TextView text_total, text_taste, text_environment, text_service;
	private EditText edit_comment;

	private GridView gridview;
	private MyAdapter myAdapter;
	/**
	 * Overwritten on every getView call with the type of the cell being built.
	 */
	private int currentType;
	/**
	 * Overall score from the total bar, 1 to 5; 0 means none chosen yet, and submit refuses to
	 * send in that case.
	 */
	private int point = 0;

	private LayoutInflater mLayoutInflater;
	/**
	 * View type indexes must lie in 0..TYPE_COUNT-1; LAST_TYPE marks the trailing "add photo"
	 * cell.
	 */
	private final int LAST_TYPE = 0;
	private final int OTHERS_TYPE = 1;
	private final int TYPE_COUNT = 2;
	/**
	 * Order group id from the launching intent, -1 when the extra is absent; sent as data_id on
	 * submit.
	 */
	private int DiandanGroupId;
	private CustomProgressDialog dialog;
	// 尚未返回结果的图片上传数
	private int uploading;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_tianjiapingjia);
		DiandanGroupId  = getIntent().getIntExtra("DiandanGroupId", -1);
		mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		initView();
	}

	private void initView() {
		ratingbar_total = (RatingBar) findViewById(R.id.ratingbar_total);
		ratingbar_taste = (RatingBar) findViewById(R.id.ratingbar_taste);
		ratingbar_environment = (RatingBar) findViewById(R.id.ratingbar_environment);
		ratingbar_service = (RatingBar) findViewById(R.id.ratingbar_service);
		ratingbar_total.setOnRatingBarChangeListener(this);
		ratingbar_taste.setOnRatingBarChangeListener(this);
		ratingbar_environment.setOnRatingBarChangeListener(this);
		ratingbar_service.setOnRatingBarChangeListener(this);

		text_total = (TextView) findViewById(R.id.text_total);
		text_taste = (TextView) findViewById(R.id.text_taste);
		text_environment = (TextView) findViewById(R.id.text_environment);
		text_service = (TextView) findViewById(R.id.text_service);
		edit_comment = (EditText) findViewById(R.id.edit_comment);

		gridview = (GridView) findViewById(R.id.gridview);
		myAdapter = new MyAdapter();
		gridview.setAdapter(myAdapter);
		gridview.setOnItemClickListener(this);
	}

	/**
	 * The dialog is created before submit because submit dismisses it when validation fails, and
	 * the handler dismisses it when the server replies.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_cancel:
			finish();
			break;
		case R.id.btn_submit:
			dialog = new CustomProgressDialog(this,"正在发表评论，请稍后");
			dialog.show();
			submit();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only the trailing add cell has position equal to pathlist.size(). With 8 or more photos
		// the grid shows 8 cells (positions 0 to 7) and no add cell, so this never matches.
		if (position == pathlist.size()) {
			// The ActionSheet style theme is applied before the sheet is built.
			setTheme(R.style.ActionSheetStyleIOS7);
			showActionSheet();
		}

	}

	@SuppressLint("NewApi")
	public void showActionSheet() {
		ActionSheet
				.createBuilder(this, getFragmentManager())
				.setCancelButtonTitle("取消")
				.setOtherButtonTitles("拍照","从手机相册选择")
				.setCancelableOnTouchOutside(true)
				.setListener(this).show();
	}

	public class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// 最多显示8格，未满时末尾多一格“添加”
			return pathlist.size() > 7 ? 8 : pathlist.size() + 1;
		}

		@Override
		public Object getItem(int position) {
			return pathlist.get(position + 1);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		// 一定要重写此方法，告知系统你的项目种类
		@Override
		public int getViewTypeCount() {
			return TYPE_COUNT;
		}

		// 重写此方法，根据不同的item位置返回该项目种类的索引
		@Override
		public int getItemViewType(int position) {
			// Any position below pathlist.size() is a photo cell.
			return position == pathlist.size() ? LAST_TYPE : OTHERS_TYPE;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			currentType = getItemViewType(position);
			// 定义作为Viewholder对象的变量
			LastItemViewHolder lastItemViewHolder = null;
			OthersViewHolder othersViewHolder = null;

			if (currentType == LAST_TYPE) {
				// 第一次实例化这个convertview对象，我们要重写实例化
				if (convertView == null) {
					// 开始填充布局
					convertView = mLayoutInflater.inflate(
							R.layout.pingjia_add, null);

					// new出这个holder对象，并保存控件引用
					lastItemViewHolder = new LastItemViewHolder();
					lastItemViewHolder.img_photo = (ImageView) convertView
								.findViewById(R.id.img_photo);
					// 设置好convertview对象的标签tag（convertview的Tag可以放入一切子数据）
					convertView.setTag(lastItemViewHolder);
				} else {
					// 复用convertView，直接取出holder
					lastItemViewHolder = (LastItemViewHolder) convertView
							.getTag();
				}

				// The add cell always shows the album icon as its background.
				lastItemViewHolder.img_photo.setBackgroundResource(R.drawable.diaoyongxiangce);
			} else {
				// 第一次实例化这个convertview对象，我们要重写实例化
				if (convertView == null) {
					// 开始填充布局
					convertView = mLayoutInflater.inflate(
							R.layout.pingjia_add, null);

					// new出这个holder对象，并保存控件引用
					othersViewHolder = new OthersViewHolder();
					othersViewHolder.img_photo = (ImageView) convertView
							.findViewById(R.id.img_photo);
					// 设置好convertview对象的标签tag（convertview的Tag可以放入一切子数据）
					convertView.setTag(othersViewHolder);
				} else {
					// 复用convertView，直接取出holder
					othersViewHolder = (OthersViewHolder) convertView.getTag();
				}
				// Photo cells only occur when position < pathlist.size(). The thumbnail is decoded
				// from disk again on every getView call.
				if (pathlist.size() > 0) {
					othersViewHolder.img_photo
							.setImageBitmap(getLoacalBitmap(pathlist.get(position)));
				}
			}
			return convertView;
		}

		// 这里一共声明了两个holder对象
		private class LastItemViewHolder {
			ImageView img_photo;
		}

		private class OthersViewHolder {
			ImageView img_photo;
		}
	}
	/**
	 * Request codes let onActivityResult tell a camera result from a picker result.
	 */
	private static final int CAMERA_REQUEST_CODE = 5;
	/**
	 * Camera output file at the external storage root; each capture writes to the same file.
	 */
	private static final String IMAGE_FILE_NAME = "temp_head_image.jpg";
	private static final int IMAGE_REQUEST_CODE = 4;

	@Override
	public void onOtherButtonClick(ActionSheet actionSheet, int index) {
		// Index 0 and 1 follow the order given to setOtherButtonTitles: camera, then album.
		if (index == 0) {
			choseHeadImageFromCameraCapture();
		} else if (index == 1) {
			Intent intent = new Intent(MyPingjiaActivity.this,
					ImageSelectorActivity.class);
			SelectorParamContext params = new SelectorParamContext();
			// 图片是否多选
			params.setMult(true);
			// 返回的照片是高清还是缩略图
			params.setHighQulity(false);
			// 最多选择的图片张数
			params.setMaxCount(8);
			params.setHasQulityMenu(false);
			intent.putExtra("paramContext", ""); // 不需要的话，传一个空字符串就好了
			intent.putExtra("params", params); // 配置参数
			startActivityForResult(intent, IMAGE_REQUEST_CODE);
		}
	}

	@Override
	public void onDismiss(ActionSheet actionSheet, boolean isCancle) {

	}

	// ------------------------------------my method------------------------------------

	private void choseHeadImageFromCameraCapture() {
		Intent intentFromCapture = new Intent(
				MediaStore.ACTION_IMAGE_CAPTURE);
		// 判断存储卡是否可以用，可用进行存储
		if (hasSdcard()) {
			// Without mounted storage no output file is requested, and onActivityResult then shows
			// a toast instead of reading the file.
			intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(Environment
							.getExternalStorageDirectory(), IMAGE_FILE_NAME)));
		}

		startActivityForResult(intentFromCapture,
				CAMERA_REQUEST_CODE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// 用户没有进行有效的设置操作，返回
		if (resultCode == RESULT_CANCELED) {
			Toast.makeText(getApplication(), "取消", Toast.LENGTH_LONG).show();
			return;
		}
		switch (requestCode) {
		case IMAGE_REQUEST_CODE:
			SelectorParamContext params = (SelectorParamContext) intent
					.getSerializableExtra("SelectorParamContext");
			// 只上传本次新选择的图片
			final ArrayList<String> selected = new ArrayList<String>(params.getSelectedFile());
			pathlist.addAll(selected);
			myAdapter.notifyDataSetChanged();
			// This is the number of upload replies the handler counts down before it closes the
			// progress dialog.
			uploading = selected.size();
			dialog = new CustomProgressDialog(this,"正在上传图片，请稍后");
			dialog.show();
			// Decoding and encoding run off the UI thread, one photo after another.
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					for (String tmp : selected) {
						uploadBitmap(getLoacalBitmap(tmp));
					}
				}
			}).start();
			break;
		case CAMERA_REQUEST_CODE:
			if (hasSdcard()) {
				
				// Must match the file that choseHeadImageFromCameraCapture asked the camera to
				// write.
				pathlist.add(Environment.getExternalStorageDirectory()+"/temp_head_image.jpg");
				myAdapter.notifyDataSetChanged();
				uploading = 1;
				dialog = new CustomProgressDialog(this,"正在上传图片，请稍后");
				dialog.show();
				new Thread(new Runnable() {

					@Override
					public void run() {
						uploadBitmap(getLoacalBitmap(Environment.getExternalStorageDirectory()
								+ "/temp_head_image.jpg"));
					}
				}).start();
			} else {
				Toast.makeText(getApplication(), "未找到存储卡，无法存储照片！",
						Toast.LENGTH_LONG).show();
			}

			break;

		}
		super.onActivityResult(requestCode, resultCode, intent);

	}

	/**
	 * True only when external storage state is MEDIA_MOUNTED.
	 */
	public static boolean hasSdcard() {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}

	}

	private ArrayList<String> pathlist = new ArrayList<String>();

	@Override
	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) {
		switch (ratingBar.getId()) {
		case R.id.ratingbar_total:
			// Only exact whole-star values match; any other rating leaves the label and point
			// unchanged.
			if (rating == 1f) {
				text_total.setText("一星");
				point = 1;
			} else if (rating == 2f) {
				text_total.setText("二星");
				point = 2;
			} else if (rating == 3f) {
				text_total.setText("三星");
				point = 3;
			} else if (rating == 4f) {
				text_total.setText("四星");
				point = 4;
			} else if (rating == 5f) {
				text_total.setText("五星");
				point = 5;
			}
			break;
		case R.id.ratingbar_taste:
			setText(rating, text_taste);
			break;
		case R.id.ratingbar_environment:
			setText(rating, text_environment);
			break;
		case R.id.ratingbar_service:
			setText(rating, text_service);
			break;
		}
	}

	/**
	 * Maps whole-star ratings 1 to 5 to quality words; other values leave the text as it was.
	 */
	public void setText(float rating, TextView text) {
		if (rating == 1f) {
			text.setText("差");
		} else if (rating == 2f) {
			text.setText("一般");
		} else if (rating == 3f) {
			text.setText("好");
		} else if (rating == 4f) {
			text.setText("很好");
		} else if (rating == 5f) {
			text.setText("非常好");
		}
	}

	/**
	 * Reads the file at the path, decodes it, then scales and crops it to a 200x200 thumbnail,
	 * recycling the full-size bitmap. Returns null if the file cannot be opened.
	 */
	public static Bitmap getLoacalBitmap(String url) {
		Bitmap bm = null;
		try {
			FileInputStream fis = new FileInputStream(url);
			bm = BitmapFactory.decodeStream(fis);
			bm = ThumbnailUtils.extractThumbnail(bm, 200, 200,
					ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
			fis.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bm;
	}
	static final int REQUEST = 10;
	/**
	 * Tag 1 marks the reply as an image upload for the handler. The data field carries the
	 * URL-encoded Base64 PNG.
	 */
	public void uploadBitmap(Bitmap bm) {
		HttpThreadUtils Hutis = new HttpThreadUtils(
				HttpUrlModel.COMMITPINGJIAURL,
				"data=" + URLEncoder.encode(BitmapToStr(bm))
						+ "&suffix=png&sign=YOUR_SIGN_KEY",
				1, hand);
		Hutis.start();

	}

	/**
	 * PNG is lossless, so the quality value 100 has no effect. Base64.DEFAULT inserts line breaks,
	 * which URLEncoder then escapes.
	 */
	private String BitmapToStr(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
	}

	public void submit() {
		// A comment made only of whitespace counts as empty.
		if (edit_comment.getText().toString().trim().equals("")) {
			dialog.dismiss();
			Toast.makeText(MyPingjiaActivity.this, "请填写评价内容", Toast.LENGTH_SHORT).show();
		} else if (point == 0) {
			dialog.dismiss();
			Toast.makeText(MyPingjiaActivity.this, "请选择评分", Toast.LENGTH_SHORT).show();
		} else {
			// Joins the uploaded image strings with '#': ["a","b","c"] gives "a#b#c". With no
			// uploads the field is sent empty.
			String images = "";
			if (httplist.size() > 0) {
				for (int i = 0; i < httplist.size(); i++) {
					if (i == 0) {
						images = httplist.get(i);
					} else {
						images = images + "#" + httplist.get(i);
					}
				}
			}
			// Tag 2 marks the reply as a review submission for the handler.
			new HttpThreadUtils(HttpUrlModel.COMMITPINGJIAURL,
					"user_id=" + PreferenceUtil.getPreString("id")
							+ "&data_id="+DiandanGroupId
							+ "&type=deal"
							+ "&content="
							+ URLEncoder.encode(edit_comment.getText().toString().trim())
							+ "&point=" + point + "&images=" + images
							+ "&sign=YOUR_SIGN_KEY", 2,
					hand).start();

		}

	}

	/**
	 * A reply with what == 200 is handled; arg1 carries the tag given to HttpThreadUtils.
	 */
	HttpHandler hand = new HttpHandler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 200) {
				// 图片全部上传完（最后一张的结果到达）或评价提交有结果时关闭加载框
				if (dialog!=null && (msg.arg1 != 1 || --uploading == 0)) {
					dialog.dismiss();
				}
				// 1：图片上传结果
				if (msg.arg1 == 1) {
					JSONObject job;
					String status;
					try {
						job = new JSONObject((String) msg.obj);
						job.getString("msg");
						// getInt also accepts a numeric string, so "1" and 1 both compare equal to
						// "1".
						status = job.getInt("status")+"";
						if (status.equals("1")) {
							// The server's image reference is kept in reply order, ready for the
							// images field in submit.
							httplist.add(job.getString("data"));
						}else if (status.equals("2")) {
							Toast.makeText(MyPingjiaActivity.this, job.getString("msg"), Toast.LENGTH_LONG).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}

				// 2：评价提交结果
				} else if (msg.arg1 == 2) {
					JSONObject job;
					String status;
					try {
						job = new JSONObject((String) msg.obj);
						job.getString("msg");
						status = job.getInt("status")+"";
						if (status.equals("1")) {
							Toast.makeText(MyPingjiaActivity.this, "评价成功", Toast.LENGTH_SHORT).show();
							// On success the screen closes; on status 2 it stays open so the user
							// can retry.
							finish();
						}else if (status.equals("2")) {
							Toast.makeText(MyPingjiaActivity.this, job.getString("msg"), Toast.LENGTH_LONG).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		}
	};
	/**
	 * Image references returned by successful uploads.
	 */
	private ArrayList<String> httplist = new ArrayList<String>();
}
