/*
 * Builds the "more" settings screen: onCreateView inflates the layout and initView wires every row
 * to this fragment's single onClick, which matches the clicked view's id to open a page, clear
 * files or log out. The label shows what FileUtils.getLength returns for the directory named by
 * getSDFiles. The login flag stored under "pass" in PreferenceUtil is shared state. onResume reads
 * it to show or hide the logout button, and a confirmed logout writes it back as false. The host
 * must set frameactivity before a logout is confirmed, because it is never assigned here.
 */
package com.example.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.button.SwitchButton;
import com.example.more.More_pager_guanyuwomen;
import com.example.more.More_pager_yijianfankui;
import com.example.more.More_pager_zhifubangzhu;
import com.example.utils.FileUtils;
import com.example.utils.PreferenceUtil;
import com.fenlaro.jiemao.FrameActivity;
import com.fenlaro.jiemao.R;
import com.fenlaro.jiemao.Shouye_shaoyishao;

import java.io.File;

public class MoreFragment extends Fragment implements View.OnClickListener{
	View v;
	static final int REQUEST= 10;//请求码
	private final static int RESULT_OK = 0; //返回码
	private final static int RESULT_CANCELED= 0; //返回码
	private TextView mMore_LengthTv;
	private RelativeLayout mMore_ClearBtn;
	protected RelativeLayout rl_zhifubangzu;
	protected RelativeLayout rl_guanyuwomen;
	protected RelativeLayout rl_yijianfankui;
	private SwitchButton wiperSwitch1;
	public FrameActivity frameactivity;
	private ImageButton tuichuzhanghu;
	private RelativeLayout rl_more_shaoyishao;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null root, any layout params on the root element of fragment_more are not applied
		// from the container.
		v=View.inflate(getActivity(), R.layout.fragment_more, null);
		initView();
		return v;
	}
	@Override
	public void onResume() {
		super.onResume();
		// Read again on every resume, not once, so a login or logout done in another activity
		// shows as soon as the user returns.
		boolean isLogin= PreferenceUtil.getPreBoolean("pass",false);
		if(isLogin){
			tuichuzhanghu.setVisibility(View.VISIBLE);
		}else{
			tuichuzhanghu.setVisibility(View.GONE);
		}

	}
	private void initView() {
		wiperSwitch1=(SwitchButton) v.findViewById(R.id.wiperSwitch1);
		mMore_LengthTv=(TextView) v.findViewById(R.id.More_LengthTv);
		// Computed only once, when the view is built. Afterwards it changes only through the clear
		// button, which writes a different value.
		mMore_LengthTv.setText(""+new FileUtils(getActivity()).getLength(new File(new FileUtils(getActivity()).getSDFiles())));
		mMore_ClearBtn=(RelativeLayout) v.findViewById(R.id.More_ClearBtn);
		rl_yijianfankui=(RelativeLayout) v.findViewById(R.id.rl_yijianfankui);
		rl_zhifubangzu=(RelativeLayout) v.findViewById(R.id.rl_zhifubangzu);
		rl_guanyuwomen=(RelativeLayout) v.findViewById(R.id.rl_guanyuwomen);
		rl_more_shaoyishao=(RelativeLayout) v.findViewById(R.id.rl_more_shaoyishao);
		tuichuzhanghu= (ImageButton) v.findViewById(R.id.tuichuzhanghu);
		mMore_ClearBtn.setOnClickListener(this);
		rl_yijianfankui.setOnClickListener(this);//意见反馈
		rl_zhifubangzu.setOnClickListener(this);
		rl_guanyuwomen.setOnClickListener(this);//关于我们
		rl_more_shaoyishao.setOnClickListener(this);
		tuichuzhanghu.setOnClickListener(this);
		// The switch only reports its new state in a toast. Nothing is saved, so the state does
		// not survive the view being rebuilt.
		wiperSwitch1.setOnChangeListener(new SwitchButton.OnChangeListener() {
			@Override
			public void onChange(SwitchButton sb, boolean state) {

				Toast.makeText(getActivity(), state?"开":"关", Toast.LENGTH_SHORT).show();

			}
		});
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.rl_yijianfankui){
			Intent it=new Intent(getActivity(),More_pager_yijianfankui.class);
			// All four pages use the same request code, so a returned result cannot tell them
			// apart by code.
			startActivityForResult(it, REQUEST);//请求码
		}
		if(v.getId() == R.id.rl_zhifubangzu){
			Intent it=new Intent(getActivity(),More_pager_zhifubangzhu.class);
			startActivityForResult(it, REQUEST);//请求码
		}
		if(v.getId() == R.id.rl_guanyuwomen){
			Intent it=new Intent(getActivity(),More_pager_guanyuwomen.class);
			startActivityForResult(it, REQUEST);//请求码
		}
		if(v.getId() == R.id.rl_more_shaoyishao){
			Intent it=new Intent(getActivity(),Shouye_shaoyishao.class);
			startActivityForResult(it, REQUEST);//请求码
		}
		if(v.getId() == R.id.More_ClearBtn){
			FileUtils utils=new FileUtils(getActivity());
			// The label takes whatever clear returns for the directory, not a fresh getLength. The
			// success toast is shown without checking that value.
			mMore_LengthTv.setText(""+utils.clear(new File(utils.getSDFiles())));
			Toast.makeText(getActivity(), "清理成功", Toast.LENGTH_SHORT).show();
		}
		if(v.getId() == R.id.tuichuzhanghu){
			// The flag is checked again at click time, so a stale visible button still cannot log
			// out a user who is not logged in.
			boolean f= PreferenceUtil.getPreBoolean("pass",false);
			if(f==false)
			{
				Toast.makeText(getActivity(), "您没有登录！", Toast.LENGTH_SHORT).show();
			}else{

				final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
				builder.setMessage("确定要退出吗?");
				builder.setTitle("提示");
				builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The flag is cleared before switching fragments, so a screen that reads
						// "pass" when shown, as MyFragment's onResume does, sees the logged-out
						// state.
						PreferenceUtil.setPreBoolean("pass",false);
						// This needs frameactivity to have been set by the host activity.
						frameactivity.selectFragment(R.id.FrameMyBtn);
						Toast.makeText(getActivity(), "您已退出登录！", Toast.LENGTH_SHORT).show();
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				// Back presses and outside touches do not close the dialog, so the user must
				// choose confirm or cancel.
				builder.setCancelable(false);
				builder.create().show();

			}
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}
}
