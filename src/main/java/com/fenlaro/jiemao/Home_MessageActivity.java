/*
 * Shows a list of messages built locally with fixed text, with an edit mode for ticking and
 * deleting rows. The edit and cancel buttons swap visibility and change the margins of the bottom
 * bar and the list, and selectFlag records which mode is on. In edit mode, row taps or the
 * select-all image tick rows, and SelectCount, shown in mMessageDeleteNumber, tracks how many are
 * ticked. Outside edit mode, or while select-all is on, a row tap opens
 * Home_MessageDetailsActivity instead.
 */
package com.fenlaro.jiemao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.adapter.HomeMessageListAdapter;
import com.example.info.HomeMessageInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Home_MessageActivity extends Activity implements OnClickListener,OnItemClickListener{
	private Button mMessageBackBtn,mHomeMessage_EditMessageBtn,mHomeMessage_CancelMessageBtn;
	private ImageView mHomeMessage_AllSelectImg;
	private ListView mMessageLv;
	private RelativeLayout mHomeMessage_BottomSelect,mHomeMessage_DeleteBtn;
	private TextView mMessageDeleteNumber;		
	private List<HomeMessageInfo> messageList=new ArrayList<HomeMessageInfo>();
	private HomeMessageListAdapter messageAdapter;
	/**
	 * Page number passed to AddMessageList; nothing here changes it from 0. deleteItem also reads
	 * it.
	 */
	private int index=0;
	/**
	 * Number of ticked rows, kept in step with the text of mMessageDeleteNumber.
	 */
	private int SelectCount=0;
	/**
	 * True while edit mode is on; it gates row ticking and the select-all image.
	 */
	private boolean selectFlag=false;
	/**
	 * Toggled by the select-all image; while it is true, row taps open details instead of toggling
	 * a tick.
	 */
	private boolean allSelectFlag=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home__message);
		initView();
	}
	private void initView() {
		mMessageBackBtn=(Button)findViewById(R.id.MessageBackBtn);
		mHomeMessage_EditMessageBtn=(Button) findViewById(R.id.HomeMessage_EditMessageBtn);
		mHomeMessage_CancelMessageBtn=(Button)findViewById(R.id.HomeMessage_CancelMessageBtn);
		mHomeMessage_BottomSelect=(RelativeLayout)findViewById(R.id.HomeMessage_BottomSelect);
		mHomeMessage_AllSelectImg=(ImageView)findViewById(R.id.HomeMessage_AllSelectImg);
		mHomeMessage_DeleteBtn=(RelativeLayout)findViewById(R.id.HomeMessage_DeleteBtn);
		mMessageDeleteNumber=(TextView) findViewById(R.id.MessageDeleteNumber);
		mMessageLv=(ListView)findViewById(R.id.HomeMessagelist);
		mMessageLv.setOnItemClickListener(this);
		mMessageBackBtn.setOnClickListener(this);
		mHomeMessage_EditMessageBtn.setOnClickListener(this);
		mHomeMessage_CancelMessageBtn.setOnClickListener(this);
		mHomeMessage_BottomSelect.setOnClickListener(this);
		mHomeMessage_AllSelectImg.setOnClickListener(this);
		mHomeMessage_DeleteBtn.setOnClickListener(this);
		
		AddMessageList(index);
		messageAdapter=new HomeMessageListAdapter(messageList, this);
		mMessageLv.setAdapter(messageAdapter);
		
	}
	/**
	 * Each row gets its own HomeMessageInfo. For i=0, k runs 0..4, giving 5 rows; for i=1, k runs
	 * 5..24, giving 20.
	 */
	private void AddMessageList(int i) {
		for (int k = i*5; k < i*20+5; k++) {
			HomeMessageInfo info=new HomeMessageInfo();
			info.setSelectchecked(false);
			info.setMessageDate("2015");
			info.setMessageContent("摇到的零花钱花快没了,赶紧猛戳享用");
			messageList.add(info);
		}
	}
	private void deleteItem(int index){
		// The parameter shadows the field. For example, with this.index 2 and index 3, the row
		// removed is (2-1)*5+3 = 8.
		int currentPosition=(this.index-1)*5+index;
		messageList.remove(currentPosition);
	}
	@Override
	public void onClick(View v) {
		int id=v.getId();
		// finish does not return from this method. The checks below compare other ids, so none of
		// them run for the back button.
		if(id==R.id.MessageBackBtn){
			finish();
		}
		// Acting only while the edit button is visible keeps a repeated tap from entering edit
		// mode twice. The bottom bar gets a bottom margin of 10 and the list loses its margins.
		if(mHomeMessage_EditMessageBtn.getVisibility()==View.VISIBLE&&id==R.id.HomeMessage_EditMessageBtn){
			mHomeMessage_EditMessageBtn.setVisibility(View.GONE);
			mHomeMessage_CancelMessageBtn.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams lp=(RelativeLayout.LayoutParams)mHomeMessage_BottomSelect.getLayoutParams();
			lp.setMargins(0, 0, 0, 10);
			mHomeMessage_BottomSelect.setLayoutParams(lp);
			RelativeLayout.LayoutParams lp1=(RelativeLayout.LayoutParams)mMessageLv.getLayoutParams();
			lp1.setMargins(0, 0, 0, 0);
			mMessageLv.setLayoutParams(lp1);
			selectFlag=true;
		}
		// Cancel restores the -150 margins on the bar and the list. Ticks already set and
		// allSelectFlag are left as they are.
		if(mHomeMessage_CancelMessageBtn.getVisibility()==View.VISIBLE&&id==R.id.HomeMessage_CancelMessageBtn){
			mHomeMessage_CancelMessageBtn.setVisibility(View.GONE);
			mHomeMessage_EditMessageBtn.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams lp=(RelativeLayout.LayoutParams)mHomeMessage_BottomSelect.getLayoutParams();
			lp.setMargins(0, 0, 0, -150);
			mHomeMessage_BottomSelect.setLayoutParams(lp);
			RelativeLayout.LayoutParams lp1=(RelativeLayout.LayoutParams)mMessageLv.getLayoutParams();
			lp1.setMargins(-150, 0, 0, 0);
			mMessageLv.setLayoutParams(lp1);
			selectFlag=false;
		}
		
		// The select-all image does nothing outside edit mode, because selectFlag is false there.
		if(id==R.id.HomeMessage_AllSelectImg&&selectFlag){
			allSelectFlag=!allSelectFlag;
			if(allSelectFlag){//全选
				mHomeMessage_AllSelectImg.setImageResource(R.drawable.iconmessage2);
				for (int i = 0; i < messageList.size(); i++) {
					messageList.get(i).setSelectchecked(true);
					messageAdapter.notifyDataSetChanged();
				}
				// The count becomes the whole list size; for example, 5 rows show "5".
				SelectCount=messageList.size();
				mMessageDeleteNumber.setText(""+messageList.size());
			}else{//全不选
				mHomeMessage_AllSelectImg.setImageResource(R.drawable.iconmessage1);
				for (int i = 0; i < messageList.size(); i++) {
					messageList.get(i).setSelectchecked(false);
					messageAdapter.notifyDataSetChanged();
				}
				SelectCount=0;
				mMessageDeleteNumber.setText("0");
			}
			
		}
		// Delete checks only the id, not selectFlag. Removing through the iterator avoids the
		// ConcurrentModificationException that list.remove would throw during iteration.
		if(id==R.id.HomeMessage_DeleteBtn){
			Iterator<HomeMessageInfo> it= messageList.iterator();
			while (it.hasNext()) {
				HomeMessageInfo info=it.next();
				boolean deleteFlag=info.isSelectchecked();
				if(!deleteFlag)
					continue;
				else
					it.remove();
			}
			messageAdapter.notifyDataSetChanged();
			// Every ticked row is gone, so nothing is ticked now.
			SelectCount=0;
			mMessageDeleteNumber.setText("0");
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// With select-all on, this condition fails even in edit mode, so the tap takes the else
		// branch and opens details.
		if(selectFlag&&!allSelectFlag){
			boolean falg1=messageList.get(position).isSelectchecked();
			messageList.get(position).setSelectchecked(!falg1);
			messageAdapter.notifyDataSetChanged();
			// falg1 holds the state before the toggle. For example, ticking two rows gives 2 and
			// unticking one gives 1; the guard keeps the count from going below 0.
			if(!falg1){
				SelectCount++;
			}else if(SelectCount>0){
				SelectCount--;
			}
			mMessageDeleteNumber.setText(""+SelectCount);
		}else{
			// Request code 11 tags this launch for any result the details screen returns.
			Intent intent=new Intent(this,Home_MessageDetailsActivity.class);
			intent.putExtra("position", position);
			intent.putExtra("id", id);
			startActivityForResult(intent, 11);
		}
	}
}
