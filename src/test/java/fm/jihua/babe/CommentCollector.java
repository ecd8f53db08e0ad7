/*
 * Test helper: keeps the comments that a fetch hands back.
 */
package fm.jihua.babe;

import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.List;

final class CommentCollector implements SocializeListeners.FetchCommetsListener {
	private final List[] got;

	CommentCollector(List[] got) {
		this.got = got;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onComplete(int status, List comments, SocializeEntity entity) {
		got[0] = comments;
	}
}
