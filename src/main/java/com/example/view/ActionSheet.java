package com.example.view;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.fenlaro.jiemao.R;

/**
 * 底部弹出的按钮菜单：若干个按钮加一个取消按钮，盖在当前页面上。
 * 样式取自主题的actionSheetStyle，主题没有时用ActionSheetStyleIOS7。
 */
public class ActionSheet extends Fragment implements View.OnClickListener {
	private static final String ARG_CANCEL_TITLE = "cancel_title";
	private static final String ARG_OTHER_TITLES = "other_titles";
	private static final String ARG_CANCELABLE_TOUCH_OUTSIDE = "cancelable_touch_outside";
	private static final int CANCEL_INDEX = -1;

	private ActionSheetListener mListener;
	private boolean mDismissed = true;
	private boolean mIsCancel = true;
	private ViewGroup mGroup;
	private View mView;

	public interface ActionSheetListener {
		/** index为按钮的序号，从0开始 */
		void onOtherButtonClick(ActionSheet actionSheet, int index);

		/** isCancel：取消按钮或点外面关闭时为true，点了其他按钮为false */
		void onDismiss(ActionSheet actionSheet, boolean isCancel);
	}

	public static Builder createBuilder(Context context, FragmentManager fragmentManager) {
		return new Builder(fragmentManager);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Activity activity = getActivity();
		Bundle args = getArguments();
		final boolean cancelableOnTouchOutside = args.getBoolean(ARG_CANCELABLE_TOUCH_OUTSIDE);
		TypedArray a = activity.getTheme().obtainStyledAttributes(null, R.styleable.ActionSheet,
				R.attr.actionSheetStyle, R.style.ActionSheetStyleIOS7);

		FrameLayout root = new FrameLayout(activity);
		// 半透明背景，点它按设置关闭
		View bg = new View(activity);
		bg.setBackgroundColor(0x88000000);
		bg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (cancelableOnTouchOutside) {
					dismiss();
				}
			}
		});
		root.addView(bg, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));

		LinearLayout panel = new LinearLayout(activity);
		panel.setOrientation(LinearLayout.VERTICAL);
		panel.setClickable(true);
		panel.setBackgroundDrawable(a.getDrawable(R.styleable.ActionSheet_actionSheetBackground));
		int padding = a.getDimensionPixelSize(R.styleable.ActionSheet_actionSheetPadding, 0);
		panel.setPadding(padding, padding, padding, padding);

		String[] titles = args.getStringArray(ARG_OTHER_TITLES);
		if (titles != null) {
			for (int i = 0; i < titles.length; i++) {
				int bgIndex;
				if (titles.length == 1) {
					bgIndex = R.styleable.ActionSheet_otherButtonSingleBackground;
				} else if (i == 0) {
					bgIndex = R.styleable.ActionSheet_otherButtonTopBackground;
				} else if (i == titles.length - 1) {
					bgIndex = R.styleable.ActionSheet_otherButtonBottomBackground;
				} else {
					bgIndex = R.styleable.ActionSheet_otherButtonMiddleBackground;
				}
				Button button = createButton(a, titles[i], i, bgIndex,
						R.styleable.ActionSheet_otherButtonTextColor);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				if (i > 0) {
					lp.topMargin = a.getDimensionPixelSize(R.styleable.ActionSheet_otherButtonSpacing, 0);
				}
				panel.addView(button, lp);
			}
		}
		Button cancel = createButton(a, args.getString(ARG_CANCEL_TITLE), CANCEL_INDEX,
				R.styleable.ActionSheet_cancelButtonBackground,
				R.styleable.ActionSheet_cancelButtonTextColor);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.topMargin = a.getDimensionPixelSize(R.styleable.ActionSheet_cancelButtonMarginTop, 0);
		panel.addView(cancel, lp);
		a.recycle();

		root.addView(panel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		// 加到窗口最外层，盖住整个页面
		mGroup = (ViewGroup) activity.getWindow().getDecorView();
		mGroup.addView(root);
		mView = root;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	private Button createButton(TypedArray a, String title, int index, int bgIndex, int colorIndex) {
		Button button = new Button(getActivity());
		button.setText(title);
		button.setTag(index);
		button.setBackgroundDrawable(a.getDrawable(bgIndex));
		button.setTextColor(a.getColor(colorIndex, Color.BLACK));
		button.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				a.getDimensionPixelSize(R.styleable.ActionSheet_actionSheetTextSize, 0));
		button.setOnClickListener(this);
		return button;
	}

	@Override
	public void onClick(View v) {
		int index = (Integer) v.getTag();
		mIsCancel = index == CANCEL_INDEX;
		dismiss();
		if (!mIsCancel && mListener != null) {
			mListener.onOtherButtonClick(this, index);
		}
	}

	public void dismiss() {
		if (mDismissed) {
			return;
		}
		mDismissed = true;
		getFragmentManager().beginTransaction().remove(this).commit();
	}

	@Override
	public void onDestroyView() {
		if (mGroup != null) {
			mGroup.removeView(mView);
		}
		if (mListener != null) {
			mListener.onDismiss(this, mIsCancel);
		}
		super.onDestroyView();
	}

	public static class Builder {
		private FragmentManager mFragmentManager;
		private String mCancelButtonTitle;
		private String[] mOtherButtonTitles;
		private boolean mCancelableOnTouchOutside;
		private ActionSheetListener mListener;

		public Builder(FragmentManager fragmentManager) {
			mFragmentManager = fragmentManager;
		}

		public Builder setCancelButtonTitle(String title) {
			mCancelButtonTitle = title;
			return this;
		}

		public Builder setOtherButtonTitles(String... titles) {
			mOtherButtonTitles = titles;
			return this;
		}

		public Builder setCancelableOnTouchOutside(boolean cancelable) {
			mCancelableOnTouchOutside = cancelable;
			return this;
		}

		public Builder setListener(ActionSheetListener listener) {
			mListener = listener;
			return this;
		}

		public ActionSheet show() {
			ActionSheet actionSheet = new ActionSheet();
			Bundle args = new Bundle();
			args.putString(ARG_CANCEL_TITLE, mCancelButtonTitle);
			args.putStringArray(ARG_OTHER_TITLES, mOtherButtonTitles);
			args.putBoolean(ARG_CANCELABLE_TOUCH_OUTSIDE, mCancelableOnTouchOutside);
			actionSheet.setArguments(args);
			actionSheet.mListener = mListener;
			actionSheet.mDismissed = false;
			mFragmentManager.beginTransaction().add(actionSheet, "actionSheet").commit();
			return actionSheet;
		}
	}
}
