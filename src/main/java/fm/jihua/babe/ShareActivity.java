/*
 * Share screen that pre-fills a message and prepares the social service used to send it. With no
 * "BABE" extra, it shares a comment passed as "commentString", and the service is keyed by the
 * "SCHOOL" extra. With that extra, it copies the cached avatar to a .jpg file, shows it in a
 * SharePic, and builds the text from the school name, the person's name and "btnType". The check,
 * text, click and status listeners are built as fields holding this activity, and onCreate
 * attaches the first three to its views.
 */
package fm.jihua.babe;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.RequestType;
import com.umeng.socialize.controller.UMInfoAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class ShareActivity extends BaseActivity {
	EditText contentEdit;
	CheckBox renrenCheck, sinaCheck, qzoneCheck;
	TextView hintView;
	
	Babe babeInfo;
	/**
	 * Activity used as a Context, passed to the authorisation checks at the end of onCreate.
	 */
	Context context = this;
	CompoundButton.OnCheckedChangeListener checkListener = new ShareCheckListener(this);
	TextWatcher textWatcher = new WordCountWatcher(this);
	View.OnClickListener clickListener = new ShareClickListener(this);
	
	UMSocialService socialService;
	String comment, picPath;
	boolean fromBabe;

	void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Copies oldPath to newPath in 1 KB chunks. Both streams close automatically, and any
	 * exception is logged and returned as false instead of propagating.
	 */
	private static boolean copyFile(String oldPath, String newPath) {
		try (OutputStream fs = new FileOutputStream(newPath);
				InputStream inStream = new FileInputStream(oldPath)) { // 读入原文件
			int byteread = 0;
			byte[] buffer = new byte[1024];
			// read returns -1 at end of stream, which ends the loop.
			while ((byteread = inStream.read(buffer)) > 0) {
				fs.write(buffer, 0, byteread);
			}
			fs.flush();
		} catch (Exception e) {
			Log.e("ShareActivity", "ImageViewer copyFile Exception:" + e.getMessage());
			return false;
		}
		return true;
	}
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.share_dialog);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title);
		((TextView) findViewById(R.id.title)).setText("分享");
		contentEdit = (EditText) findViewById(R.id.content);
		renrenCheck = (CheckBox) findViewById(R.id.renren_check);
		sinaCheck = (CheckBox) findViewById(R.id.sina_check);
		qzoneCheck = (CheckBox) findViewById(R.id.qzone_check);
		hintView = (TextView) findViewById(R.id.hint);
		// The listeners are attached before the text is filled in, so the watcher also sees the
		// pre-filled message set below.
		contentEdit.addTextChangedListener(textWatcher);
		renrenCheck.setOnCheckedChangeListener(checkListener);
		sinaCheck.setOnCheckedChangeListener(checkListener);
		qzoneCheck.setOnCheckedChangeListener(checkListener);
		findViewById(R.id.comment).setVisibility(View.VISIBLE);
		((TextView) findViewById(R.id.comment)).setText("发送");
		findViewById(R.id.comment).setOnClickListener(clickListener);
		
		babeInfo = (Babe) getIntent().getSerializableExtra(
				"BABE");
		// A non-null "BABE" extra selects the person-share mode, and everything below branches on
		// it.
		fromBabe = (babeInfo != null);
		SharePic sharePic = (SharePic) findViewById(R.id.sharepic);
		
		if (!fromBabe){
			sharePic.setVisibility(View.GONE);
			comment = getIntent().getStringExtra("commentString");
			contentEdit.setText(comment);
			socialService = UMServiceFactory.getUMSocialService(getIntent().getStringExtra("SCHOOL"), RequestType.SOCIAL);
		} else {
			int btnType = getIntent().getIntExtra("btnType", 0);
			// picPath is the cached avatar's name with ".jpg" appended. For example, id 42 copies
			// ".../avatar/42medium" to ".../avatar/42medium.jpg".
			picPath = Environment.getExternalStorageDirectory()
					+ "/Android/data/fm.jihua.babe/cache/avatar/"
					+ babeInfo.id + "medium.jpg";
			copyFile(Environment.getExternalStorageDirectory()
					+ "/Android/data/fm.jihua.babe/cache/avatar/"
					+ babeInfo.id + "medium", picPath);
			sharePic.setPicBitmap(ImageHlp.decodeFile(picPath));
			
			// schoolId is parsed as an int, so a non-numeric value throws NumberFormatException
			// here.
			SchoolInfo si = ((App) this.getApplication()).getDatabase().getSchool(Integer.parseInt(babeInfo.schoolId));
			String commentString = "";
			// btnType picks one of four templates, each built from the school name, a hyphen, the
			// person's name and a hashtag. A missing extra defaults to 0, and any value outside
			// 0..3 leaves the message empty.
			switch (btnType) {
			case 0:
				commentString = si.name + "-" + babeInfo.name
						+ " #我为校花狂#http://share.example/campus ";
				break;
			case 1:
				commentString = "我很喜欢 " + si.name + "-" + babeInfo.name
						+ " #我为校花狂#http://share.example/campus ";
				break;
			case 2:
				commentString = "我真的感觉 " + si.name + "-" + babeInfo.name
						+ " 长的好正啊！ #我为校花狂#http://share.example/campus ";
				break;
			case 3:
				commentString = si.name + "-" + babeInfo.name
						+ " 敢不敢排名再靠前一点? #我为校花狂#http://share.example/campus ";
				break;
			}
			contentEdit.setText(commentString);
			// The service key is the id followed by "show", for example "42show".
			socialService = UMServiceFactory.getUMSocialService(String.valueOf(babeInfo.id + "show"), RequestType.SOCIAL);
		}
		// Puts the cursor after the pre-filled text.
		contentEdit.setSelection(contentEdit.length());
		SocializeConfig config = new SocializeConfig();
		// Turns off attaching a location by default before the config is handed to the service.
		config.setDefaultShareLocation(false);
		socialService.setConfig(config);
		
		
		// Each box starts checked only if that platform is already authorised. setChecked notifies
		// checkListener whenever it changes the state.
		renrenCheck.setChecked(UMInfoAgent.isOauthed(context, SHARE_MEDIA.RENREN));
		sinaCheck.setChecked(UMInfoAgent.isOauthed(context, SHARE_MEDIA.SINA));		
		qzoneCheck.setChecked(UMInfoAgent.isOauthed(context, SHARE_MEDIA.QZONE));
		
	}
	 
	/**
	 * Status listener for the multi-platform share, built like the other listeners with this
	 * activity.
	 */
	SocializeListeners.MulStatusListener shareListener= new ShareStatusListener(this);	
}
