/*
 * Stand-in for the ActionBar widget of the android-actionbar library (com.markupartist), which no
 * package registry serves. It is a small working replacement with only what this app calls: a
 * title, and a row of actions that each show their drawable and a word and run when pressed.
 */
package com.markupartist.android.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.markupartist.android.widget.actionbar.R;

public class ActionBar extends LinearLayout {
	private final TextView mTitleView;

	public ActionBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xFF1A237E);
		setGravity(Gravity.CENTER_VERTICAL);
		mTitleView = new TextView(context);
		mTitleView.setTextColor(Color.WHITE);
		mTitleView.setTextSize(18);
		mTitleView.setPadding(16, 0, 0, 0);
		addView(mTitleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
	}

	public void setTitle(CharSequence title) {
		mTitleView.setText(title);
	}

	/**
	 * Adds a button that shows the action's drawable over a word taken from the drawable's name.
	 */
	public void addAction(final Action action) {
		Button button = new Button(getContext());
		String name = getResources().getResourceEntryName(action.getDrawable());
		button.setText(name.replace("ic_title_", "").replace("_default", ""));
		button.setTextSize(10);
		button.setMinWidth(0);
		button.setMinimumWidth(0);
		button.setCompoundDrawablesWithIntrinsicBounds(0, action.getDrawable(), 0, 0);
		button.setOnClickListener(new OnClickListener() {
			public void onClick(View view) {
				action.performAction(view);
			}
		});
		addView(button);
	}

	public interface Action {
		int getDrawable();

		void performAction(View view);
	}

	/**
	 * Starts its intent when pressed; where nothing can handle it, says so in a toast.
	 */
	public static class IntentAction implements Action {
		private final Context mContext;
		private final Intent mIntent;
		private final int mDrawable;

		public IntentAction(Context context, Intent intent, int drawable) {
			mContext = context;
			mIntent = intent;
			mDrawable = drawable;
		}

		public int getDrawable() {
			return mDrawable;
		}

		public void performAction(View view) {
			try {
				mContext.startActivity(mIntent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(mContext, mContext.getText(R.string.actionbar_activity_not_found),
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
