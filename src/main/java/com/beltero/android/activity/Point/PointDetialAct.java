/*
 * Displays one stored point, looked up by the "ID" extra, with its name, converted coordinates,
 * recorder, description and update time, plus up to five image thumbnails, five video thumbnails
 * and two voice rows. updataText drives loading: it reads the point record, getData fills three
 * path lists from UserManager by file type, and displayData reverses them and fills the slots, so
 * every click handler indexes into the same reversed lists. Voice playback goes through a bound
 * MuicePlayService, and a Timer polls its MediaPlayer every 200 ms and posts progress to handler,
 * whose itemId check picks which row to update. onStop stops playback and onRestart reloads
 * everything, or closes the screen if the point is gone.
 */
package com.beltero.android.activity.Point;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.beltero.android.R;
import com.beltero.android.db.UserManager;
import com.beltero.android.entity.FavBean;
import com.beltero.android.entity.PointFileTab;
import com.beltero.android.service.MuicePlayService;
import com.beltero.android.utils.FileUtil;
import com.beltero.android.utils.ImageUtil;
import com.beltero.android.utils.ImageViewUtil;
import com.beltero.android.utils.LatLogUtil;
import com.beltero.android.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Read-only detail screen; besides viewing, it hands off to the edit, image, video and voice
 * screens and can delete the point together with its stored files.
 */
public class PointDetialAct extends Activity implements View.OnClickListener {
	ImageView iv_back;
	ImageView iv_pic;
	ImageView iv_shipin;
	ImageView iv_voice;
	private TextView measureName;
	private TextView jingdu;
	private TextView weidu;
	private TextView jiluren;
	private TextView describe;
	private ImageView iv_image_1;
	private ImageView iv_image_2;
	private ImageView iv_image_3;
	private ImageView iv_image_4;
	private ImageView iv_image_5;
	private TextView tv_more_image;
	private TextView tv_more_voice;
	private TextView tv_more_video;
	private TextView tvEdit;
	private ImageView iv_video_1;
	private ImageView iv_video_2;
	private ImageView iv_video_3;
	private ImageView iv_video_4;
	private ImageView iv_video_5;

	private static final String IMAGE = "image";
	private static final String VIDEO = "video";
	private static final String VOICE = "voice";

	private ListView listViewVoice;
	private ProgressBar bar1;
	private ProgressBar bar2;
	private TextView voice_time;
	private TextView voice_time1;
	private ImageView imgPlay;
	private ImageView imgPlay1;
	private TextView id_voice_name;
	private TextView id_voice_name1;
	private TextView tvDele;
	private TextView tv_no_voice;
	private LinearLayout new_voice1;
	private LinearLayout new_voice2;
	private TextView mLastUpdataTime;
	/**
	 * Runs on the main thread, where the activity is created, so it can touch views that the timer
	 * thread must not; code 34 is the only message it acts on and is the one the timer task posts.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 34 && service != null) {
				Bundle bundle = msg.getData();
				// itemId records which voice row was tapped last (1 or 2); any other value, such
				// as the 0 set before opening the voice list, updates neither row.
				if (service.itemId == 1) {
					bar1.setProgress(bundle.getInt("tmp"));
					voice_time.setText(bundle.getString("time"));
				} else if (service.itemId == 2) {
					bar2.setProgress(bundle.getInt("tmp"));
					voice_time1.setText(bundle.getString("time"));
				}
			}
		}
	};
	/**
	 * Set only when onServiceConnected runs, so it stays null until the bind completes; every lazy
	 * service lookup below goes through it.
	 */
	MuicePlayService.MyBinder binder;
	private String jingduLatLog;
	private String weiduLatLog;
	private String id;
	private Context context;
	private Timer timer;
	/**
	 * Read by the timer thread and written on the main thread; it stays null until onStart or a
	 * voice click fetches it from binder, and onDestroy nulls it so the timer sees no service.
	 */
	public MuicePlayService service;

	UserManager userManager = null;

	ServiceConnection connection = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {

		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			binder = (MuicePlayService.MyBinder) service;
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_point_detial);
		Utils.onChangeTitle(this, R.color.tit_bule);
		context = this;
		userManager = UserManager.getUserManager(this);
		// Views must be looked up first, because initListener and updataText both use the fields
		// initView fills.
		initView();
		initListener();
		updataText();
		Intent intent = new Intent(this, MuicePlayService.class);
		intent.putExtra("url", " ");
		intent.putExtra("msg", 2);
		bindService(intent, connection, BIND_AUTO_CREATE);
		// Must exist before startTimeTask, which schedules on it; onDestroy cancels it.
		timer = new Timer();
		Intent intent11 = new Intent(this, MuicePlayService.class);
		intent11.putExtra("url", " ");
		intent11.putExtra("msg", 2);
		bindService(intent11, connection, BIND_AUTO_CREATE);
		startTimeTask();

	}

	/**
	 * binder is only set once the connection callback runs, so on the first start it may still be
	 * null and service stays unset; the voice click handlers then fetch the service themselves.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		if (binder != null) {
			service = binder.getService1();
		}
	}

	/**
	 * Polls every 200 ms after a 200 ms delay and only sends a message while the player is
	 * playing, so a paused or stopped player leaves the bars where they were.
	 */
	public void startTimeTask() {
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				// Copied to a local so the null check and the calls below see the same reference
				// even if onDestroy clears the field on the main thread meanwhile.
				MuicePlayService current = service;
				if (current != null) {
					if (current.mediaPlayer.isPlaying()) {
						int positon = current.mediaPlayer.getCurrentPosition();
						int currtime = current.mediaPlayer.getDuration();

						// Percent played, e.g. position 30000 ms of duration 120000 ms gives 30000
						// * 100 / 120000 = 25.
						int temp = positon * 100 / currtime;
						// The label shows the total duration, not the elapsed time.
						String time = getTime(currtime);
						Message msg = new Message();
						msg.what = 34;
						Bundle bundle = new Bundle();
						bundle.putString("time", time);
						bundle.putInt("tmp", temp);
						msg.setData(bundle);
						// Views may not be changed from the Timer thread, so the values travel in
						// the bundle to handler.
						handler.sendMessage(msg);
					}
				}
			}
		}, 200, 200);
	}

	/**
	 * Formats milliseconds as zero-padded minutes:seconds; the four branches cover each mix of
	 * one- and two-digit parts, e.g. 75000 gives seconds 15 and minutes 1, hence "01:15", and 9000
	 * gives "00:09". Minutes are not capped at 59, so 6000000 gives "100:00".
	 */
	public String getTime(int time) {
		if (time != 0) {
			int miao = time / 1000 % 60;
			int fen = time / 1000 / 60;
			if (miao > 9 && fen > 9) {
				return fen + ":" + miao;
			} else if (fen < 10 && miao < 10) {
				return "0" + fen + ":" + "0" + miao;
			} else if (fen > 9 && miao < 10) {
				return fen + ":" + "0" + miao;
			} else if (fen < 10 && miao > 9) {
				return "0" + fen + ":" + miao;
			}
		}
		// Reached for a zero time, which then shows as "00:00".
		return "00:00";

	}

	/**
	 * Playback stops whenever the screen leaves view; the row state that would now be stale is
	 * reset in onRestart.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		if (service != null) {
			if (service.mediaPlayer.isPlaying()) {
				service.stop();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unbinding before clearing service and cancelling the timer leaves the timer task to see
		// a null service if it runs in between, which it checks for.
		unbindService(connection);
		service = null;
		timer.cancel();
	}

	/**
	 * Clears the path lists before refilling them, so repeated calls from updataText on each
	 * restart do not pile up entries; the PointFileTab lists are kept for the screens that show
	 * all items, the path lists for the slots and click handlers.
	 */
	private void getData() {
		images = userManager.getPointFileTabByPointIdWithFileType(id, IMAGE);
		videos = userManager.getPointFileTabByPointIdWithFileType(id, VIDEO);
		voices = userManager.getPointFileTabByPointIdWithFileType(id, VOICE);
		imgList.clear();
		voiceList.clear();
		videoList.clear();
		for (PointFileTab pointFileTab : images) {
			Log.e("TAG", pointFileTab.toString());
			imgList.add(pointFileTab.getFileWay());
		}
		for (PointFileTab pointFileTab : videos) {
			Log.e("TAG", pointFileTab.toString());
			videoList.add(pointFileTab.getFileWay());
		}
		for (PointFileTab pointFileTab : voices) {
			Log.e("TAG", pointFileTab.toString());
			voiceList.add(pointFileTab.getFileWay());
		}
	}

	public void initView() {
		tvDele = (TextView) findViewById(R.id.shanchu);
		tvEdit = (TextView) findViewById(R.id.tv_point_det_edit);
		iv_back = (ImageView) findViewById(R.id.iv_point_back);

		measureName = (TextView) findViewById(R.id.tv_measureName);
		jingdu = (TextView) findViewById(R.id.tv_point_longtude);

		weidu = (TextView) findViewById(R.id.tv_point_latitude);

		jiluren = (TextView) findViewById(R.id.tv_point_personName);
		describe = (TextView) findViewById(R.id.tv_point_describe);

		iv_image_1 = (ImageView) findViewById(R.id.iv_point_image1);
		iv_image_2 = (ImageView) findViewById(R.id.iv_point_image2);
		iv_image_3 = (ImageView) findViewById(R.id.iv_point_image3);
		iv_image_4 = (ImageView) findViewById(R.id.iv_point_image4);
		iv_image_5 = (ImageView) findViewById(R.id.iv_point_image5);

		iv_video_1 = (ImageView) findViewById(R.id.iv_point_voide1);
		iv_video_2 = (ImageView) findViewById(R.id.iv_point_voide2);
		iv_video_3 = (ImageView) findViewById(R.id.iv_point_voide3);
		iv_video_4 = (ImageView) findViewById(R.id.iv_point_voide4);
		iv_video_5 = (ImageView) findViewById(R.id.iv_point_voide5);

		id_voice_name = (TextView) findViewById(R.id.id_voice_name);
		id_voice_name1 = (TextView) findViewById(R.id.id_voice_name1);
		new_voice1 = (LinearLayout) findViewById(R.id.new_voice1);
		new_voice2 = (LinearLayout) findViewById(R.id.new_voice2);

		tv_no_voice = (TextView) findViewById(R.id.tv_no_voice);
		tv_more_voice = (TextView) findViewById(R.id.tv_point_det_more_voice);
		tv_more_image = (TextView) findViewById(R.id.tv_point_det_more_image);
		tv_more_video = (TextView) findViewById(R.id.tv_point_det_more_voide);
		bar1 = (ProgressBar) findViewById(R.id.pb_point_det_voice1);
		bar2 = (ProgressBar) findViewById(R.id.pb_point_det_voice2);
		imgPlay = (ImageView) findViewById(R.id.id_voice_play);
		imgPlay1 = (ImageView) findViewById(R.id.id_voice_play1);
		voice_time = (TextView) findViewById(R.id.id_voice_time);
		voice_time1 = (TextView) findViewById(R.id.id_voice_time1);
		id_voice_name = (TextView) findViewById(R.id.id_voice_name);
		id_voice_name1 = (TextView) findViewById(R.id.id_voice_name1);
		new_voice1 = (LinearLayout) findViewById(R.id.new_voice1);
		new_voice2 = (LinearLayout) findViewById(R.id.new_voice2);

		mLastUpdataTime = (TextView) findViewById(R.id.tv_point_detail_updateTime);

		// Disabled so the fields act as display only on this screen.
		measureName.setEnabled(false);
		jingdu.setEnabled(false);
		weidu.setEnabled(false);
		jiluren.setEnabled(false);

		describe.setEnabled(false);

	}

	/**
	 * Requires extras with an "ID" string; the id is kept for the delete, edit and more-image
	 * actions and for the existence check in onRestart.
	 */
	private void updataText() {
		Bundle bundle = this.getIntent().getExtras();
		id = bundle.getString("ID");

		FavBean favBean = userManager.selectPointTabById(id);

		measureName.setText(favBean.getPointName());

		// The raw coordinate strings are kept as they are stored, and only the converted form from
		// LatLogUtil.convertDFM is shown.
		jingduLatLog = favBean.getPointJD();
		jingdu.setText(LatLogUtil.convertDFM(jingduLatLog, true));
		weiduLatLog = favBean.getPointWD();
		weidu.setText(LatLogUtil.convertDFM(weiduLatLog, true));
		jiluren.setText(favBean.getMeasureName());

		describe.setText(favBean.getPointmiao());

		mLastUpdataTime.setText(favBean.getPointUpDate());
		// getData must run before displayData, which reads the lists it fills.
		getData();
		displayData();
	}

	/**
	 * Each type has five fixed slots; the lists are reversed in place here, so calling this twice
	 * without a fresh getData would flip the order back and the click handlers would open other
	 * files than shown.
	 */
	public void displayData() {
		int num1 = imgList.size();
		if (num1 > 0) {
			// Slots 1 to 5 are reset to the placeholder so the fill below starts from empty slots.
			iv_image_1.setImageResource(R.mipmap.pic);
			iv_image_2.setImageResource(R.mipmap.pic);
			iv_image_3.setImageResource(R.mipmap.pic);
			iv_image_4.setImageResource(R.mipmap.pic);
			iv_image_5.setImageResource(R.mipmap.pic);
			// Reversing the query order once here keeps slot n and the click handler for slot n
			// pointing at the same entry, index n - 1.
			Collections.reverse(imgList);
			for (int i = 0; i < imgList.size(); i++) {
				Bitmap bitmap = ImageViewUtil.readBitMap(this, imgList.get(i));
				// Each bitmap goes into the first slot that ImageUtil.isEquals still judges equal
				// to a freshly decoded placeholder, e.g. three images fill slots 1 to 3 and leave
				// 4 and 5 as placeholders; entries after the fifth are placed only if a slot still
				// compares equal to the placeholder.
				if (ImageUtil.isEquals(iv_image_1, BitmapFactory.decodeResource(this.getResources(), R.mipmap.pic))) {
					iv_image_1.setImageBitmap(bitmap);
				} else if (ImageUtil.isEquals(iv_image_2,
						BitmapFactory.decodeResource(this.getResources(), R.mipmap.pic))) {
					iv_image_2.setImageBitmap(bitmap);
				} else if (ImageUtil.isEquals(iv_image_3,
						BitmapFactory.decodeResource(this.getResources(), R.mipmap.pic))) {
					iv_image_3.setImageBitmap(bitmap);
				} else if (ImageUtil.isEquals(iv_image_4,
						BitmapFactory.decodeResource(this.getResources(), R.mipmap.pic))) {
					iv_image_4.setImageBitmap(bitmap);
				} else if (ImageUtil.isEquals(iv_image_5,
						BitmapFactory.decodeResource(this.getResources(), R.mipmap.pic))) {
					iv_image_5.setImageBitmap(bitmap);
				}
			}
		} else {
			iv_image_1.setImageResource(R.mipmap.pic);
			iv_image_2.setImageResource(R.mipmap.pic);
			iv_image_3.setImageResource(R.mipmap.pic);
			iv_image_4.setImageResource(R.mipmap.pic);
			iv_image_5.setImageResource(R.mipmap.pic);
		}
		// Same placeholder-and-fill scheme as the images, with video thumbnails taken from the
		// files by FileUtil.getVideoThumbnail.
		if (videoList != null) {
			int num = videoList.size();
			if (num > 0) {
				iv_video_1.setImageResource(R.mipmap.video_pic);
				iv_video_2.setImageResource(R.mipmap.video_pic);
				iv_video_3.setImageResource(R.mipmap.video_pic);
				iv_video_4.setImageResource(R.mipmap.video_pic);
				iv_video_5.setImageResource(R.mipmap.video_pic);
				Collections.reverse(videoList);
				for (int i = 0; i < videoList.size(); i++) {
					Bitmap bitmap = FileUtil.getVideoThumbnail(videoList.get(i));
					if (ImageUtil.isEquals(iv_video_1,
							BitmapFactory.decodeResource(this.getResources(), R.mipmap.video_pic))) {
						iv_video_1.setImageBitmap(bitmap);
					} else if (ImageUtil.isEquals(iv_video_2,
							BitmapFactory.decodeResource(this.getResources(), R.mipmap.video_pic))) {
						iv_video_2.setImageBitmap(bitmap);
					} else if (ImageUtil.isEquals(iv_video_3,
							BitmapFactory.decodeResource(this.getResources(), R.mipmap.video_pic))) {
						iv_video_3.setImageBitmap(bitmap);
					} else if (ImageUtil.isEquals(iv_video_4,
							BitmapFactory.decodeResource(this.getResources(), R.mipmap.video_pic))) {
						iv_video_4.setImageBitmap(bitmap);
					} else if (ImageUtil.isEquals(iv_video_5,
							BitmapFactory.decodeResource(this.getResources(), R.mipmap.video_pic))) {
						iv_video_5.setImageBitmap(bitmap);
					}
				}
			} else {
				iv_video_1.setImageResource(R.mipmap.video_pic);
				iv_video_2.setImageResource(R.mipmap.video_pic);
				iv_video_3.setImageResource(R.mipmap.video_pic);
				iv_video_4.setImageResource(R.mipmap.video_pic);
				iv_video_5.setImageResource(R.mipmap.video_pic);
			}
			// Only the first two voice paths after reversal get a row; the row label is the file
			// name part of the path, e.g. a path ending in "/rec.amr" shows "rec.amr".
			if (voiceList.size() > 0) {
				Collections.reverse(voiceList);
				tv_no_voice.setVisibility(View.GONE);
				tv_no_voice.setVisibility(View.GONE);
				new_voice1.setVisibility(View.VISIBLE);
				new_voice2.setVisibility(View.GONE);
				File file = new File(voiceList.get(0));
				id_voice_name.setText(file.getName());
				if (voiceList.size() > 1) {
					new_voice2.setVisibility(View.VISIBLE);
					File file1 = new File(voiceList.get(1));
					id_voice_name1.setText(file1.getName());
				}
			} else {
				tv_no_voice.setVisibility(View.VISIBLE);
				new_voice1.setVisibility(View.GONE);
				new_voice2.setVisibility(View.GONE);
			}
		}
	}

	public void initListener() {
		iv_back.setOnClickListener(this);
		// Video slot n opens entry n - 1 of videoList in VideoViewActivity, and a toast is shown
		// when the list has no entry for that slot.
		iv_video_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e("DetialActivity", "iv_video_1====被点击了。");
				Intent intent = new Intent(PointDetialAct.this, VideoViewActivity.class);
				if (videoList.size() > 0) {
					Log.e("qiao", videoList.get(0));
					intent.putExtra("videoPath", videoList.get(0));
					startActivity(intent);
				} else {
					Toast.makeText(PointDetialAct.this, "视频资源为空", Toast.LENGTH_SHORT).show();
				}

			}
		});
		iv_video_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PointDetialAct.this, VideoViewActivity.class);
				if (videoList.size() > 1) {
					intent.putExtra("videoPath", videoList.get(1));
					startActivity(intent);
				} else {
					Toast.makeText(PointDetialAct.this, "视频资源为空", Toast.LENGTH_SHORT).show();
				}
			}
		});
		iv_video_3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PointDetialAct.this, VideoViewActivity.class);
				if (videoList.size() > 2) {
					intent.putExtra("videoPath", videoList.get(2));
					startActivity(intent);
				} else {
					Toast.makeText(PointDetialAct.this, "视频资源为空", Toast.LENGTH_SHORT).show();
				}
			}
		});
		iv_video_4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PointDetialAct.this, VideoViewActivity.class);
				if (videoList.size() > 3) {
					intent.putExtra("videoPath", videoList.get(3));
					startActivity(intent);
				} else {
					Toast.makeText(PointDetialAct.this, "视频资源为空", Toast.LENGTH_SHORT).show();
				}
			}
		});
		iv_video_5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PointDetialAct.this, VideoViewActivity.class);
				if (videoList.size() > 4) {
					intent.putExtra("videoPath", videoList.get(4));
					startActivity(intent);
				} else {
					Toast.makeText(PointDetialAct.this, "视频资源为空", Toast.LENGTH_SHORT).show();
				}
			}
		});
		// 编辑按钮
		tvEdit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PointDetialAct.this, PointEditDetialAct.class);
				Bundle bundle = new Bundle();
				bundle.putString("ID", id);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		// Image slot n opens entry n - 1 of imgList in ImageShowerActivity when the list is long
		// enough and the path is non-null; a short list gets a toast.
		iv_image_1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (imgList.size() > 0) {
					String ivPath1 = imgList.get(0);
					if (ivPath1 != null) {
						Intent intentImage = new Intent(PointDetialAct.this, ImageShowerActivity.class);
						intentImage.putExtra("Image", ivPath1);
						startActivity(intentImage);
					}
				} else {
					Toast.makeText(PointDetialAct.this, "没有图片资源", Toast.LENGTH_SHORT).show();
				}
			}
		});
		iv_image_2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (imgList.size() > 1) {
					String ivPath1 = imgList.get(1);

					if (ivPath1 != null) {
						Intent intentImage = new Intent(PointDetialAct.this, ImageShowerActivity.class);
						intentImage.putExtra("Image", ivPath1);
						startActivity(intentImage);
					}
				} else {
					Toast.makeText(PointDetialAct.this, "没有图片资源", Toast.LENGTH_SHORT).show();
				}
			}
		});
		iv_image_3.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (imgList.size() > 2) {
					String ivPath1 = imgList.get(2);

					if (ivPath1 != null) {
						Intent intentImage = new Intent(PointDetialAct.this, ImageShowerActivity.class);
						intentImage.putExtra("Image", ivPath1);
						startActivity(intentImage);
					}
				} else {
					Toast.makeText(PointDetialAct.this, "没有图片资源", Toast.LENGTH_SHORT).show();
				}
			}
		});
		iv_image_4.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (imgList.size() > 3) {
					String ivPath1 = imgList.get(3);

					if (ivPath1 != null) {
						Intent intentImage = new Intent(PointDetialAct.this, ImageShowerActivity.class);
						intentImage.putExtra("Image", ivPath1);
						startActivity(intentImage);
					}
				} else {
					Toast.makeText(PointDetialAct.this, "没有图片资源", Toast.LENGTH_SHORT).show();
				}
			}
		});
		iv_image_5.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (imgList.size() > 4) {
					String ivPath1 = imgList.get(4);

					if (ivPath1 != null) {
						Intent intentImage = new Intent(PointDetialAct.this, ImageShowerActivity.class);
						intentImage.putExtra("Image", ivPath1);
						startActivity(intentImage);
					}
				} else {
					Toast.makeText(PointDetialAct.this, "没有图片资源", Toast.LENGTH_SHORT).show();
				}
			}
		});
		// The confirming choice is wired through setNegativeButton and the cancelling one through
		// setPositiveButton with no listener, which just closes the dialog.
		tvDele.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(PointDetialAct.this);
				builder.setTitle("删除");
				builder.setMessage("确定删除这条数据吗？");
				builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The record is deleted first, then every path of the three lists is
						// passed to FileUtil.deleFol, then the screen closes.
						userManager.deletePointTabById(id);
						for (int i = 0; i < imgList.size(); i++) {
							FileUtil.deleFol(imgList.get(i));
						}
						for (int i = 0; i < voiceList.size(); i++) {
							FileUtil.deleFol(voiceList.get(i));
						}
						for (int i = 0; i < videoList.size(); i++) {
							FileUtil.deleFol(videoList.get(i));
						}

						Toast.makeText(context, "删除成功", Toast.LENGTH_LONG).show();
						finish();
						finish();
					}
				});
				builder.setPositiveButton("取消", null);
				builder.show();
			}
		});
		tv_more_image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PointDetialAct.this, GridViewActivity.class);
				Bundle bundle1 = new Bundle();
				// putParcelableArrayList needs an ArrayList, so this cast only succeeds if
				// UserManager returned one.
				bundle1.putParcelableArrayList("pic", (ArrayList) images);
				bundle1.putString("pointId", id);
				intent.putExtras(bundle1);
				startActivity(intent);
			}
		});

		// putBinder needs API 18, hence the TargetApi annotation; the receiving screen gets the
		// same binder so it can drive the same service.
		tv_more_voice.setOnClickListener(new View.OnClickListener() {
			@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
			@Override
			public void onClick(View v) {
				if (voices.size() > 0) {
					if (service == null) {
						// binder is null until the connection callback has run, so this lookup
						// depends on the bind having completed.
						service = binder.getService1();
					}
					Log.e("DetialActivity", "voiceList.get(0)" + voiceList.get(0));
					Intent intentVoice = new Intent(PointDetialAct.this, MoreVoiceActivity.class);
					Bundle bundle = new Bundle();
					bundle.putBinder("bin", binder);
					bundle.putInt("flag", 2);
					bundle.putParcelableArrayList("list", (ArrayList) voices);
					intentVoice.putExtra("bundle", bundle);
					// Setting itemId to 0 keeps handler from moving either row's bar while the
					// other screen plays audio.
					service.itemId = 0;
					startActivity(intentVoice);
				} else {
					Toast.makeText(PointDetialAct.this, "没有更多音频！", Toast.LENGTH_SHORT).show();
				}
			}
		});
		// Tap toggles row 1: muiceflag1 true means the next tap plays, passing postion1 to play;
		// false means it is playing, so the tap pauses and saves the current position, e.g. play
		// from 0, pause at 12000, then the next tap passes 12000.
		new_voice1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (voiceList.size() > 0) {
					if (service == null) {
						Log.d("qiao", "开启service1");
						service = binder.getService1();
					}
					// If row 2 was the last row used, its playback is stopped, row 2's icon goes
					// back to play, and this row starts from position 0 in the play state.
					if (service.itemId == 2) {
						Log.d("qiao", "初始化按钮1");
						service.stop();
						muiceflag1 = true;
						postion1 = 0;
						imgPlay1.setImageResource(R.mipmap.voice_play);
					}
					if (muiceflag1) {
						Log.d("qiao", "播放音乐1");
						service.play(postion1, voiceList.get(0));
						Log.e("DetialActivity", "voiceList.get(0)" + voiceList.get(0));
						muiceflag1 = false;
						imgPlay.setImageResource(R.mipmap.voice_pose);
					} else {
						service.pause();
						postion1 = service.mediaPlayer.getCurrentPosition();
						imgPlay.setImageResource(R.mipmap.voice_play);
						muiceflag1 = true;
					}
					// Marks row 1 as current so handler sends progress to bar1 and voice_time.
					service.itemId = 1;
				}
			}
		});
		// Mirror of row 1 with muiceflag2 and postion2; switching from row 1 stops it and restores
		// row 1's play icon.
		new_voice2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (voiceList.size() > 1) {
					if (service == null) {
						service = binder.getService1();
					}
					if (service.itemId == 1) {
						service.stop();
						muiceflag2 = true;
						postion2 = 0;
						imgPlay.setImageResource(R.mipmap.voice_play);
					}
					if (muiceflag2) {
						service.play(postion2, voiceList.get(1));
						Log.e("DetialActivity", "voiceList.get(0)" + voiceList.get(0));
						imgPlay1.setImageResource(R.mipmap.voice_pose);
						muiceflag2 = false;
					} else {
						service.pause();
						postion2 = service.mediaPlayer.getCurrentPosition();
						imgPlay1.setImageResource(R.mipmap.voice_play);
						muiceflag2 = true;
					}
					// Marks row 2 as current so handler sends progress to bar2 and voice_time1.
					service.itemId = 2;
				}
			}
		});
		tv_more_video.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hands the PointFileTab video list, not the path list, to the list screen under
				// "video".
				Intent intent = new Intent(PointDetialAct.this, MoreVideoActivity.class);
				intent.putParcelableArrayListExtra("video", (ArrayList) videos);
				startActivity(intent);
			}
		});
	}

	/**
	 * Only the back icon is registered with this listener; every other view has its own anonymous
	 * listener.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_point_back:
			this.finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Null until getData runs from updataText in onCreate; the more-item handlers pass these lists
	 * on as they are.
	 */
	List<PointFileTab> images;
	List<PointFileTab> voices;
	List<PointFileTab> videos;
	/**
	 * Path lists in displayed, reversed order; created once and refilled by getData.
	 */
	List<String> imgList = new ArrayList<String>();
	List<String> voiceList = new ArrayList<String>();
	List<String> videoList = new ArrayList<String>();
	/**
	 * Saved pause positions of voice rows 1 and 2, passed to play on the next tap.
	 */
	int postion1 = 0;
	int postion2 = 0;
	/**
	 * True while a row's next tap should play, false while it is playing and the next tap should
	 * pause.
	 */
	boolean muiceflag1 = true;
	boolean muiceflag2 = true;

	/**
	 * Does nothing beyond the superclass; all reloading happens in onRestart, which runs only when
	 * the screen returns from the stopped state.
	 */
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Coming back, for example from the edit screen, reloads the point and its media and resets
		// both voice rows to play from the start. A point deleted on the edit screen closes this one.
		boolean exists = false;
		// Scans every stored point, and the OR keeps the flag true once any entry matches the id,
		// e.g. after a match on the second of five entries.
		for (FavBean favBean : userManager.getFav()) {
			exists |= favBean.getId().equals(id);
		}
		if (!exists) {
			finish();
			return;
		}
		updataText();
		// onStop already stopped the service, so saved positions and pause flags no longer match
		// the player and start over, with both icons back to play.
		postion1 = 0;
		postion2 = 0;
		muiceflag1 = true;
		muiceflag2 = true;
		imgPlay.setImageResource(R.mipmap.voice_play);
		imgPlay1.setImageResource(R.mipmap.voice_play);
	}
}
