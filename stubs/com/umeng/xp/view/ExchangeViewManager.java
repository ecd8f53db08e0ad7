/*
 * Stand-in for the vendor's promotion SDK (an ad service, not rebuilt): shows a placeholder
 * promotion view in the layout it is given.
 */
package com.umeng.xp.view;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.umeng.xp.controller.ExchangeDataService;

public class ExchangeViewManager {
	private final Context context;
	private final ExchangeDataService service;

	public ExchangeViewManager(Context context, ExchangeDataService service) {
		this.context = context;
		this.service = service;
	}

	public void addView(ViewGroup parent, int style, String[] keywords) {
		TextView view = new TextView(context);
		view.setText("推广位 (样式 " + style + (service.autofill == 1 ? ", 自动填充" : "") + ")");
		view.setGravity(Gravity.CENTER);
		view.setBackgroundColor(0xffeeeecc);
		view.setTextColor(0xff333333);
		view.setMinHeight(96);
		parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}
}
