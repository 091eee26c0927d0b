/*
 * A ListView with a pull-down-to-refresh header and a pull-up-to-load footer. Both are inflated
 * from one layout and kept hidden by a negative padding equal to the measured header height.
 * onScroll sets scrollFlag to record whether the top or the bottom can be reached.
 * dispatchTouchEvent uses that flag to drive the state machine held in mode, moving the header or
 * footer padding by a third of the finger travel and consuming those moves. selectMode draws each
 * state; on release a release state turns into REFRESHING or LOADING and calls PullCall, and the
 * host must call complate() to return to DONE.
 */
package com.fenletro.app.zxing.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenlaro.jiemao.R;

public class PullListView extends ListView implements AbsListView.OnScrollListener {

	private Context ctx;
	private View headView;
	private ImageView headImg;
	private TextView headTv;
	private ProgressBar headPrg;

	private View footView;
	private ImageView footImg;
	private TextView footTv;
	private ProgressBar footPrg;
	private RelativeLayout r;
	int allHeight = 0;

	/**
	 * Holds one of the seven constants below and starts at DONE.
	 */
	private int mode = DONE;
	private final static int DONE = 0;
	private final static int PULL_REFRASH = 1;
	private final static int RELEASE_REFRESH = 2;
	private final static int REFRESHING = 3;
	private final static int UP_LOAD = 4;
	private final static int RELEASE_LOAD = 5;
	private final static int LOADING = 6;
	/**
	 * 0 means at the top, so pull-down is active; 2 means near the bottom, so pull-up is active; 1
	 * means normal scrolling. onScroll sets it and ACTION_UP resets it. On a short list that shows
	 * its top too (first == 0), a downward drag turns 2 into 0.
	 */
	private int scrollFlag = 1;

	private boolean TouchFlag = true;

	/**
	 * Set when a pull falls back from RELEASE_REFRESH to PULL_REFRASH, so that selectMode turns
	 * the arrow back down once and then clears it.
	 */
	boolean Top_AnimFlag = false;
	/**
	 * Half a turn about the arrow's centre, played when the pull passes the threshold; fill-after
	 * keeps the end angle after it finishes.
	 */
	RotateAnimation Top_UpRotate = new RotateAnimation(0, 180,
			Animation.RELATIVE_TO_SELF, 0.5f,
			Animation.RELATIVE_TO_SELF, 0.5f);
	RotateAnimation Top_DownRotate = new RotateAnimation(180, 0,
			Animation.RELATIVE_TO_SELF, 0.5f,
			Animation.RELATIVE_TO_SELF, 0.5f);
	/**
	 * Measured header height. It is both the hidden padding and the pull distance at which a
	 * release starts work; the footer uses the same value because it shares the layout.
	 */
	private int height = 0;
	/**
	 * The finger distance is divided by this, so a 450 px drag gives dis_Y 150.
	 */
	private int rote = 3; // 拖动距离的缩放比例
	private int totalItemCount = 0;
	/**
	 * The firstVisibleItem seen when the near-bottom test last passed; a downward drag reads it to
	 * tell whether the top is also showing.
	 */
	private int first = 0;

	/**
	 * Position at ACTION_DOWN. Each move is measured from here, not from the previous move, so
	 * dis_Y is the total drag.
	 */
	private PointF pf = new PointF();

	private PullCall call;

	public PullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ctx = context;
		initView();
		initAnimation();

	}

	/**
	 * Both turns take 200 ms at a constant speed.
	 */
	private void initAnimation() {
		Top_UpRotate.setDuration(200);
		Top_UpRotate.setInterpolator(new LinearInterpolator());
		Top_UpRotate.setFillAfter(true);
		Top_DownRotate.setDuration(200);
		Top_DownRotate.setInterpolator(new LinearInterpolator());
		Top_DownRotate.setFillAfter(true);
	}

	/**
	 * Keeps one listener; a later call replaces the earlier one.
	 */
	public void setCall(PullCall call) {
		this.call = call;
	}

	private void initView() {
		headView = View.inflate(ctx, R.layout.view_refrash, null);
		headImg = (ImageView) headView.findViewById(R.id.ArrowImg);
		headTv = (TextView) headView.findViewById(R.id.Title);
		headPrg = (ProgressBar) headView.findViewById(R.id.Prg);

		footView = View.inflate(ctx, R.layout.view_refrash, null);
		footImg = (ImageView) footView.findViewById(R.id.ArrowImg);
		footTv = (TextView) footView.findViewById(R.id.Title);
		footPrg = (ProgressBar) footView.findViewById(R.id.Prg);

		// height must be known before these paddings, because a top padding of -height moves the
		// whole header out of view.
		measureView(headView);
		headView.setPadding(0, -height, 0, 0);
		footView.setPadding(0, 0, 0, -height);

		// Added as non-selectable, so the header is position 0 and the footer is last; that is why
		// getCount() - 2 reaches the last data row.
		addHeaderView(headView, null, false);
		addFooterView(footView, null, false);

		setOnScrollListener(this);
	}

	/**
	 * 设置头视图
	 * 
	 * @param view
	 */
	public void setHeadView(View view) {
		// Added after the pull header, so it appears below it and is not selectable.
		addHeaderView(view, null, false);
	}

	/**
	 * 拦截触摸事件
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {// 按下
			pf.x = ev.getX();
			pf.y = ev.getY();
		} else if (ev.getAction() == MotionEvent.ACTION_MOVE) {// 移动,拖动
			PointF nowpf = new PointF();
			nowpf.x = ev.getX();
			nowpf.y = ev.getY();

			// 横向滑动为主时交给默认处理
			if (Math.abs(pf.x - nowpf.x) / 2 - Math.abs(pf.y - nowpf.y) > 10) {
				return super.dispatchTouchEvent(ev);
			}

			Log.e("", "scrollFlag:" + scrollFlag);

			// Dragging back against the active edge drops to normal scrolling, unless a short list
			// shows its top as well: then a downward drag pulls down.
			if ((nowpf.y - pf.y) / rote < 0 && scrollFlag == 0)
				scrollFlag = 1;
			else if ((nowpf.y - pf.y) / rote > 0 && scrollFlag == 2)
				scrollFlag = first == 0 ? 0 : 1;
			Log.e("", "scrollFlag1:" + scrollFlag);

			if (scrollFlag == 0) {
				// Positive while dragging down; with height 150, a 450 px drag reaches 150 and
				// moves to RELEASE_REFRESH.
				float dis_Y = (nowpf.y - pf.y) / rote;

				// While REFRESHING, none of the branches below match, so the move is consumed and
				// nothing changes.
				if (mode != REFRESHING) {// 如果不在刷新状态
					setSelection(0);
					if (mode == PULL_REFRASH) {// 如果是下拉刷新，则进入下一步或者到初始状态
						if (dis_Y < 0) {
							mode = DONE;
							selectMode();
						}
						if (dis_Y >= height) {
							mode = RELEASE_REFRESH;
							selectMode();
						}

					}
					if (mode == RELEASE_REFRESH) {// 如果是释放刷新，则进入下一步或者到下拉刷新
						if (dis_Y < height) {
							mode = PULL_REFRASH;
							Top_AnimFlag = true;
							selectMode();
						}
					}
				}

				// These checks run after the transitions above within the same event, so a state
				// entered just now also gets its padding on this move.
				if (mode == DONE) {
					setSelection(0);
					if (dis_Y > 0) {
						mode = PULL_REFRASH;
						selectMode();
					}
				}

				if (mode == PULL_REFRASH) {
					setSelection(0);
					// At dis_Y 0 the header stays hidden, at dis_Y == height it is fully shown,
					// and any further pull adds a gap above it.
					headView.setPadding(0, (int) (dis_Y - height), 0, 0);
				}

				if (mode == RELEASE_REFRESH) {
					setSelection(0);
					headView.setPadding(0, (int) (dis_Y - height), 0, 0);
				}
				// Skipping super keeps the list from scrolling while the header is pulled.
				return true;

			} else if (scrollFlag == 2) {
				// Negative while dragging up, so the thresholds are compared against -height.
				float dis_Y = (nowpf.y - pf.y) / rote;

				if (mode != LOADING) {// 如果不在加载状态

					if (mode == UP_LOAD) {// 如果是上拉加载
						setSelection(getCount() - 2);
						if (dis_Y >= 0) { // 进入下一步或者初始状态
							mode = DONE;
							selectMode();
						}
						if (dis_Y <= -height) { // 释放
							mode = RELEASE_LOAD;
							selectMode();
						}
					}

					if (mode == RELEASE_LOAD) {// 如果是释放加载
						if (dis_Y > -height) { // 到上拉加载
							mode = UP_LOAD;
							selectMode();
						}
					}

				}

				if (mode == DONE) {
					// Includes zero, so the first move with no vertical travel already enters
					// UP_LOAD.
					if (dis_Y <= 0) {// 初始状态到上拉加载
						mode = UP_LOAD;
						selectMode();
					}
				}

				if (mode == UP_LOAD) {
					setSelection(getCount() - 2);
					// Mirrors the header: with height 150, a 450 px upward drag gives |dis_Y| 150
					// and padding 0.
					footView.setPadding(0, 0, 0, (int) Math.abs(dis_Y) - height);
				}
				if (mode == RELEASE_LOAD) {
					setSelection(getCount() - 2);
					footView.setPadding(0, 0, 0, (int) Math.abs(dis_Y) - height);
				}
				return true;

			} else if (scrollFlag == 1) {
				return super.dispatchTouchEvent(ev);
			}

		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			// Only a release state advances to REFRESHING or LOADING and fires the callback, so
			// setCall must have been called first. A refresh or load under way stays until
			// complate(); any other state snaps back to DONE.
			scrollFlag = 1;
			if (mode == RELEASE_REFRESH || mode == RELEASE_LOAD || mode == REFRESHING || mode == LOADING) {
			} else {
				mode = DONE;
				selectMode();
			}
			if (mode == RELEASE_REFRESH) {// 如果是释放刷新
				mode = REFRESHING;
				selectMode();
				call.RefrashCall();
			}
			if (mode == RELEASE_LOAD) {// 如果是释放加载
				mode = LOADING;
				selectMode();
				call.LoadCall();
			}
		} else if (ev.getAction() == MotionEvent.ACTION_CANCEL) {
			// A drag taken away from the list fires nothing; the pulled view goes back.
			scrollFlag = 1;
			if (mode != REFRESHING && mode != LOADING) {
				mode = DONE;
				selectMode();
			}
		}

		// Every event not consumed above still reaches the ListView, including UP and CANCEL, so
		// taps and flings keep working.
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Each case changes only the views it names, and the rest keep their earlier state; only DONE
	 * resets both the header and the footer.
	 */
	private void selectMode() {
		switch (mode) {
		case DONE:
			headImg.clearAnimation();
			footImg.clearAnimation();
			headTv.setText("下拉刷新");
			footTv.setText("上拉加载");
			headPrg.setVisibility(View.GONE);
			footPrg.setVisibility(View.GONE);
			headImg.setVisibility(View.VISIBLE);
			footImg.setVisibility(View.VISIBLE);
			headView.setPadding(0, -height, 0, 0);
			footView.setPadding(0, 0, 0, -height);
			break;
		case PULL_REFRASH:
			headTv.setText("下拉刷新");
			headPrg.setVisibility(View.GONE);
			headImg.setVisibility(View.VISIBLE);
			footView.setPadding(0, 0, 0, -height);
			if(Top_AnimFlag)
			headImg.startAnimation(Top_DownRotate);
			Top_AnimFlag = false;
			break;
		case RELEASE_REFRESH:
			headTv.setText("释放刷新");
			footView.setPadding(0, 0, 0, -height);
			// Every entry into RELEASE_REFRESH starts the upward turn again.
			headImg.startAnimation(Top_UpRotate);
			break;
		case REFRESHING:
			headTv.setText("正在刷新");
			headPrg.setVisibility(View.VISIBLE);
			headImg.clearAnimation();
			headImg.setVisibility(View.GONE);
			// Zero padding keeps the header fully shown while the refresh runs.
			headView.setPadding(0, 0, 0, 0);
			footView.setPadding(0, 0, 0, -height);
			break;
		case UP_LOAD:
			footTv.setText("上拉加载");
			footImg.setVisibility(View.GONE);
			headView.setPadding(0, -height, 0, 0);
			break;
		case RELEASE_LOAD:
			footTv.setText("释放加载");
			footImg.setVisibility(View.GONE);
			headView.setPadding(0, -height, 0, 0);
			break;
		case LOADING:
			footTv.setText("正在加载");
			footPrg.setVisibility(View.VISIBLE);
			footImg.setVisibility(View.GONE);
			headView.setPadding(0, -height, 0, 0);
			footView.setPadding(0, 0, 0, 0);
			break;
		}

	}

	private void measureView(View view) {
		headView.measure(MeasureSpec.makeMeasureSpec(
				ViewGroup.LayoutParams.MATCH_PARENT, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(ViewGroup.LayoutParams.WRAP_CONTENT,
						MeasureSpec.UNSPECIFIED));
		// Read after measuring with an unspecified height, so this is the header's natural height.
		height = headView.getMeasuredHeight();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	/**
	 * Up to three tests run in order, and the last one that matches sets scrollFlag.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem != 0
				&& firstVisibleItem + visibleItemCount < totalItemCount - 1)
			scrollFlag = 1;
		if (firstVisibleItem == 0)
			scrollFlag = 0;
		
		Log.e("","firstVisibleItem:"+firstVisibleItem);
		Log.e("","visibleItemCount:"+visibleItemCount);
		Log.e("","totalItemCount:"+(totalItemCount-1));
		Log.e("","firstVisibleItem>=(totalItemCount-visibleItemCount-2):"+((firstVisibleItem>=(totalItemCount-1-visibleItemCount-2))));
		Log.e("","TouchFlag:"+TouchFlag);
		Log.e("",">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>.");
		
		// Near-bottom test, for example total 20 and visible 8 gives first >= 9. It runs last, so
		// a short list that passes both tests ends at 2, with first 0.
		if(firstVisibleItem>=totalItemCount-1-visibleItemCount-2){
			first = firstVisibleItem;
			scrollFlag = 2;
			Log.e("","\ufffd\ufffd\ufffd\ufffd\ufffd\u0436\ufffd");
		}

	}

	/**
	 * Ends REFRESHING or LOADING. Because it changes views, the host calls it on the UI thread
	 * once the work started by RefrashCall or LoadCall is done.
	 */
	public void complate() {
		mode = DONE;
		selectMode();
		scrollFlag = 1;
		headView.setPadding(0, -height, 0, 0);
		footView.setPadding(0, 0, 0, -height);
	}

	/**
	 * RefrashCall runs after a pull down past height is released, and LoadCall after a pull up
	 * past height.
	 */
	public interface PullCall {
		public void RefrashCall();

		public void LoadCall();
	}

}
