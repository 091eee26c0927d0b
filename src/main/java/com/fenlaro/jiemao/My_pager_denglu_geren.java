/*
 * Shows the signed-in user's name, phone and avatar as saved in PreferenceUtil. Views are bound
 * once in onCreate and filled in onResume. The back button closes the screen, and the phone row
 * opens Genghuanshoujihao.
 */
package com.fenlaro.jiemao;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.utils.PreferenceUtil;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

/**
 * 个人信息: avatar, name and phone of the logged-in user; the phone row leads to changing the
 * phone number.
 */
public class My_pager_denglu_geren extends Activity implements View.OnClickListener{
	private Button iv_back_dengluhou;//返回
	private ImageView img_face;//头像
	private TextView text_name;//昵称
	private TextView text_phone;//手机号
	private RelativeLayout layout_phone;//更换手机号

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_pager_denglu_geren);
		initView();
	}
	private void initView() {
		iv_back_dengluhou=(Button) findViewById(R.id.iv_back_dengluhou);
		img_face=(ImageView) findViewById(R.id.img_face);
		text_name=(TextView) findViewById(R.id.text_name);
		text_phone=(TextView) findViewById(R.id.text_phone);
		layout_phone=(RelativeLayout) findViewById(R.id.layout_phone);
		iv_back_dengluhou.setOnClickListener(this);
		layout_phone.setOnClickListener(this);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Read on every resume, so a number changed in Genghuanshoujihao shows on return.
		text_name.setText(PreferenceUtil.getPreString("user_name"));
		text_phone.setText(PreferenceUtil.getPreString("mobile"));
		// equals is called on photo, so this relies on getPreString giving a non-null string for
		// "avatar".
		String photo=PreferenceUtil.getPreString("avatar");
		// 默认头像用本地图片，与我的页面相同
		if(photo.equals("http://app.example/public/avatar/noavatar.gif")||photo.equals("public/avatar/noavatar.gif")){
			// Both the absolute and the relative form of the server's placeholder path count as no
			// avatar.
			Picasso.with(this).load(R.drawable.headportrait1).into(img_face);
		}else{
			// Caching is off for both reading and writing, so a new avatar at the same address is
			// fetched again rather than served from memory.
			Picasso.with(this).load(Uri.parse(photo)).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(img_face);
		}
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.iv_back_dengluhou){
			finish();
		}
		// The two checks are separate ifs, but a view has one id, so at most one branch runs per
		// click.
		if(v.getId() == R.id.layout_phone){
			Intent it=new Intent(My_pager_denglu_geren.this, Genghuanshoujihao.class);
			startActivity(it);
		}
	}
}
