/*
 * Shows the "my" profile screen. It reads the login state from PreferenceUtil each time the
 * fragment resumes and routes clicks according to it. When "pass" is true, onResume fills the
 * header from the stored "user_name" and "avatar" strings; otherwise it restores the placeholder
 * and the not-logged-in label. In onClick, a tap on the avatar opens either the login page or the
 * personal page. The order, favourites and review rows also depend on the flag: if the user is not
 * logged in they show a toast and open login instead. The recommend and wallet rows open with no
 * check.
 */
package com.example.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.utils.PreferenceUtil;
import com.exanple.net.LoadImg;
import com.fenlaro.jiemao.My_pager_denglu;
import com.fenlaro.jiemao.My_pager_denglu_geren;
import com.fenlaro.jiemao.My_pager_dingdan;
import com.fenlaro.jiemao.My_pager_pingjia;
import com.fenlaro.jiemao.My_pager_qianbao;
import com.fenlaro.jiemao.My_pager_shoucang;
import com.fenlaro.jiemao.My_pager_tuijian;
import com.fenlaro.jiemao.R;
import com.fenletro.app.zxing.view.CyclerImg;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

public class MyFragment extends Fragment implements View.OnClickListener{
	View v;
    static final int REQUEST=10;
    private final static int RESULT_OK=0;
    private final static int RESULT_CANCELED=0;
	private LoadImg load;
	private RelativeLayout mrl_my_dingdan,mrl_my_shoucang,mrl_my_pingjia,mrl_my_tuijian,mrl_my_qianbao;
	private TextView text_name;
	private CyclerImg miv_denglu;
	private TextView mMyFragment_NameTv;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		v=View.inflate(getActivity(), R.layout.fragment_my, null);
		load=new LoadImg(getActivity());
		initView();
		return v;
	}
	@Override
	public void onResume() {
		super.onResume();
        // Reading the flag here means returning from the login page or a logout refreshes the
        // header without rebuilding the view.
        boolean pass= PreferenceUtil.getPreBoolean("pass",false);
		if(pass==true){
			mMyFragment_NameTv.setVisibility(View.GONE);
			String name= PreferenceUtil.getPreString("user_name");
			text_name.setText(name);
			String photo=PreferenceUtil.getPreString("avatar");
			// Both the full and the relative form of the server's default avatar path map to the
			// bundled headportrait1 drawable, so the placeholder is never downloaded.
			if(photo.equals("http://app.example/public/avatar/noavatar.gif")||photo.equals("public/avatar/noavatar.gif")){
				Picasso.with(getActivity()).load(R.drawable.headportrait1).into(miv_denglu);
			}else{
				// NO_CACHE skips Picasso's memory-cache lookup and NO_STORE keeps the result out
				// of it. A new avatar uploaded to the same URL therefore shows on the next resume
				// instead of a cached copy.
				Picasso.with(getActivity()).load(Uri.parse(photo)).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(miv_denglu);
			}
		}else{
			// A logout clears the last user's avatar and name.
			miv_denglu.setImageDrawable(null);
			text_name.setText("");
			// The background placeholder shows through, because the image drawable was cleared
			// just before.
			miv_denglu.setBackgroundResource(R.drawable.headportrait);
			mMyFragment_NameTv.setVisibility(View.VISIBLE);
		}
	}
	private void initView() {
		miv_denglu=(CyclerImg) v.findViewById(R.id.iv_denglu);
		text_name=(TextView) v.findViewById(R.id.text_name);
		mrl_my_dingdan = (RelativeLayout) v.findViewById(R.id.rl_my_dingdan);
		mrl_my_shoucang = (RelativeLayout) v.findViewById(R.id.rl_my_shoucang);
		mrl_my_pingjia = (RelativeLayout) v.findViewById(R.id.rl_my_pingjia);
		mrl_my_tuijian = (RelativeLayout) v.findViewById(R.id.rl_my_tuijian);
		mrl_my_qianbao = (RelativeLayout) v.findViewById(R.id.rl_my_qianbao);
		mMyFragment_NameTv = (TextView) v.findViewById(R.id.MyFragment_NameTv);

		miv_denglu.setOnClickListener(this);
		mrl_my_dingdan.setOnClickListener(this);
		mrl_my_shoucang.setOnClickListener(this);
		mrl_my_pingjia.setOnClickListener(this);
		mrl_my_tuijian.setOnClickListener(this);
		mrl_my_qianbao.setOnClickListener(this);
	}


	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.iv_denglu){
    		// The flag is read at tap time, so the avatar opens the login page for a guest and the
    		// personal page once logged in.
    		boolean flag= PreferenceUtil.getPreBoolean("pass",false);
    		if (!flag) {
			    Intent it = new Intent(getActivity(), My_pager_denglu.class);
			    startActivity(it);
		    }else{
			    Intent intent=new Intent(getActivity(), My_pager_denglu_geren.class);
			    startActivity(intent);
		    }
		}
		if(v.getId() == R.id.rl_my_dingdan){
    		// The order, favourites and review rows use this same gate. A guest gets a toast and
    		// is sent to login, plain startActivity with no request code, instead of the target
    		// page.
    		boolean f=PreferenceUtil.getPreBoolean("pass",false);
    		if (!f) {
			    Toast.makeText(getActivity(), "请您先登录个人账号", Toast.LENGTH_SHORT).show();
			    Intent it = new Intent(getActivity(), My_pager_denglu.class);
			    startActivity(it);
		    }else{
			    Intent it=new Intent(getActivity(),My_pager_dingdan.class);
			    startActivityForResult(it,REQUEST);//请求码
		    }
		}
		if(v.getId() == R.id.rl_my_shoucang){
    		boolean f=PreferenceUtil.getPreBoolean("pass",false);
    		if (!f) {
			    Toast.makeText(getActivity(), "请您先登录个人账号", Toast.LENGTH_SHORT).show();
			    Intent it = new Intent(getActivity(), My_pager_denglu.class);
			    startActivity(it);
		    }else{
			    Intent it=new Intent(getActivity(),My_pager_shoucang.class);
			    startActivityForResult(it,REQUEST);//请求码
		    }
		}
		if(v.getId() == R.id.rl_my_pingjia){
    		boolean f=PreferenceUtil.getPreBoolean("pass",false);
    		if (!f) {
			    Toast.makeText(getActivity(), "请您先登录个人账号", Toast.LENGTH_SHORT).show();
			    Intent it = new Intent(getActivity(), My_pager_denglu.class);
			    startActivity(it);
		    }else{
			    Intent it=new Intent(getActivity(),My_pager_pingjia.class);
			    startActivityForResult(it,REQUEST);//请求码
		    }
		}
		if(v.getId() == R.id.rl_my_tuijian){
			// The recommend and wallet pages open without any login check.
			Intent it=new Intent(getActivity(),My_pager_tuijian.class);
			startActivityForResult(it,REQUEST);//请求码
		}
		if(v.getId() == R.id.rl_my_qianbao){
			Intent it=new Intent(getActivity(),My_pager_qianbao.class);
			startActivityForResult(it,REQUEST);//请求码
		}
	}
}
