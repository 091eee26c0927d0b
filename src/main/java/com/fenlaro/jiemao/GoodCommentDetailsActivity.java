/*
 * Shows the comments for one group deal or one shop, with a header of tag chips above the list;
 * tapping a chip reloads the list filtered by that tag. onCreate reads the two id extras, then
 * initView starts two background requests through HttpThreadUtils and builds the list with its
 * header. Both replies come back through hand1, where msg.arg1 picks the branch: 0 replaces the
 * comment list, 1 builds the tag chips. Both branches work on views and on commentAdapter, which
 * initView assigns right after starting the requests.
 */
package com.fenlaro.jiemao;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.Model.HttpUrlModel;
import com.example.adapter.CommentDetailsListAdapter;
import com.example.handler.HttpHandler;
import com.example.httpthread.HttpThreadUtils;
import com.example.info.CommentDetailsInfo;
import com.example.info.CommentTagInfo;
import com.example.utils.JSONUtils;
import com.example.view.XCFlowLayout;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class GoodCommentDetailsActivity extends Activity implements OnClickListener{
	private Button mCommentDetails_BackBtn;
	private ListView mCommentLv;
	private View headView;
	private XCFlowLayout mFlowLayout;
	/**
	 * Each list reply replaces this list with a new one rather than appending to it, and the
	 * adapter is then handed the new list.
	 */
	private List<CommentDetailsInfo> commentList=new ArrayList<CommentDetailsInfo>();
	private List<CommentTagInfo> commentTagList=new ArrayList<CommentTagInfo>();
	private CommentDetailsListAdapter commentAdapter;
	/**
	 * Zero means the extra was absent, because getIntExtra falls back to 0; setCommentListData
	 * checks the group id before the shop id.
	 */
	private int toCommentGroupId=0;
	private int toCommentShopId=0;
	/**
	 * Text of the last tapped chip. It starts empty, so the first list request sends an empty tag
	 * value.
	 */
	private String commentTag="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_good_comment_details);
		toCommentGroupId=this.getIntent().getIntExtra("toCommentGroupId", 0);
		toCommentShopId=this.getIntent().getIntExtra("toCommentShopId", 0);
		initView();
	}

	private void initView() {
		mCommentDetails_BackBtn=(Button) findViewById(R.id.CommentDetails_BackBtn);
		mCommentDetails_BackBtn.setOnClickListener(this);
		mCommentLv=(ListView)findViewById(R.id.CommentDetails_Lv);
		headView=View.inflate(this, R.layout.commentdetails_toptags, null);
		mFlowLayout = (XCFlowLayout)headView.findViewById(R.id.CommentDetails_flowlayout);
		// With isSelectable false, the header of chips does not respond as a list row.
		mCommentLv.addHeaderView(headView, null, false);
		setCommentListData();
		setCommentTagsData();
		commentAdapter=new CommentDetailsListAdapter(commentList, this);
		mCommentLv.setAdapter(commentAdapter);
	}

	//动态添加子视图
			private void initChildViews(){
				// This one params object is passed to every addView call below, so each chip gets
				// 10 pixels of margin on every side.
				MarginLayoutParams lp = new MarginLayoutParams
						(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
				lp.leftMargin = 10;
				lp.rightMargin = 10;
				lp.topMargin = 10;
				lp.bottomMargin = 10;
				for (int i = 0; i < commentTagList.size(); i++) {
					RelativeLayout view=(RelativeLayout) View.inflate(this, R.layout.commentdetails_tag, null);
					final TextView comment=(TextView)view.findViewById(R.id.Comment_tag);
					TextView Comment_left=(TextView)view.findViewById(R.id.Comment_left);
					TextView Comment_count=(TextView)view.findViewById(R.id.Comment_count);
					TextView Comment_right=(TextView)view.findViewById(R.id.Comment_right);
					
					comment.setText(commentTagList.get(i).getCommentTagName());
					int commentcount=commentTagList.get(i).getCommentTagCount();
					// A count of zero hides all three count views and shows only the tag name; a
					// count of 5 shows them, with "5" in Comment_count.
					if(commentcount==0){
						Comment_left.setVisibility(View.GONE);
						Comment_count.setVisibility(View.GONE);
						Comment_right.setVisibility(View.GONE);
					}else{
						Comment_left.setVisibility(View.VISIBLE);
						Comment_count.setVisibility(View.VISIBLE);
						Comment_right.setVisibility(View.VISIBLE);
						Comment_count.setText(""+commentcount);
					}
					// MeasureSpec.getSize keeps only the size bits, which leaves small values like
					// these unchanged, so the padding is 40, 20, 40, 20 pixels.
					int left=View.MeasureSpec.getSize(40);
					int top=View.MeasureSpec.getSize(20);
					int right=View.MeasureSpec.getSize(40);
					int bottom=View.MeasureSpec.getSize(20);
					view.setPadding(left, top, right, bottom);
					view.setOnClickListener(new OnClickListener(){

						@Override
						public void onClick(View v) {
							// The chip's own text becomes the filter that setCommentListData
							// encodes into the next request.
							commentTag=(String) comment.getText();
							setCommentListData();
							// This runs before the new reply arrives, so the list keeps showing
							// the current results until the arg1 0 reply replaces commentList.
							commentAdapter.update(commentList);
						}
						
					});
					mFlowLayout.addView(view, lp);
				}
				ViewGroup.LayoutParams params=mFlowLayout.getLayoutParams();
				// As tall as the rows of tags, which XCFlowLayout measures.
				params.height =ViewGroup.LayoutParams.WRAP_CONTENT;
				mFlowLayout.setLayoutParams(params);
			}
			
			private void setCommentListData(){
				// The tag is encoded twice. For example, "a b" becomes "a+b" after the first pass
				// and "a%2Bb" after the second.
				String tag=URLEncoder
						.encode(URLEncoder.encode(commentTag));
				String path="";
				// The group id wins when both are set. If both are 0, path stays the empty string
				// and is still passed to HttpThreadUtils.
				if(toCommentGroupId!=0){
					path=HttpUrlModel.COMMENTDETAILSURL+"id="+toCommentGroupId+"&"+"tag="+tag;
				}else if(toCommentShopId!=0){
					path=HttpUrlModel.COMMENTDETAILSURL+"location_id="+toCommentShopId+"&"+"tag="+tag;
				}
				// The third argument, 0, is the value hand1 tests in msg.arg1 for list replies.
				new HttpThreadUtils(path,"",0,hand1).start();
			}
			private void setCommentTagsData(){
				// Both ids are always appended, and the absent one is sent as 0.
				String path=HttpUrlModel.COMMENTTAGSURL+toCommentGroupId+"&location_id="+toCommentShopId;
				new HttpThreadUtils(path,"",1,hand1).start();
			}
	HttpHandler hand1=new HttpHandler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only a what of 200 is handled; any other reply leaves the list and the chips as they
			// are.
			if (msg.what == 200) {
				if (msg.arg1 == 0) {
					String result = (String) msg.obj;
					commentList=JSONUtils.getCommentDetailsList(result);
					commentAdapter.update(commentList);
				}else if (msg.arg1 == 1) {
					String result = (String) msg.obj;
					commentTagList=JSONUtils.getCommentDetailsTags(result);
					
					// Tags are requested only once, from initView, so chips are built once for
					// each screen.
					initChildViews();
				}
			}
		}
		
	};
	@Override
	public void onClick(View v) {
		// The back button is the only view that registers this listener; any other id falls to
		// default.
		switch (v.getId()) {
		
		case R.id.CommentDetails_BackBtn:
			finish();
			break;

		default:
			break;
		}
	}
	
}
