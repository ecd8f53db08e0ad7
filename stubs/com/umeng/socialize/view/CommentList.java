/*
 * Stand-in for the social SDK's comment screen: lists an entity's comments as they are fetched.
 */
package com.umeng.socialize.view;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.List;

public class CommentList implements SocializeListeners.FetchCommetsListener {
	private final Context context;

	public CommentList(Context context) {
		this.context = context;
	}

	@Override
	public void onStart() {
		Toast.makeText(context, "正在加载评论...", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onComplete(int status, List comments, SocializeEntity entity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(entity.descriptor + " 的评论");
		if (200 != status) {
			builder.setMessage("评论加载失败");
		} else if (comments.isEmpty()) {
			builder.setMessage("还没有评论");
		} else {
			builder.setItems((CharSequence[]) comments.toArray(new CharSequence[comments.size()]), null);
		}
		builder.setPositiveButton("关闭", null).show();
	}
}
