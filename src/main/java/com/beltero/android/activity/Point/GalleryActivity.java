/*
 * Shows one point's images full screen and closes on any tap. It takes "pointId" and "position"
 * extras and asks UserManager for that point's file records of type "image". It keeps each
 * record's file path, reverses the list, and opens the gallery at the given position.
 */
package com.beltero.android.activity.Point;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.beltero.android.R;
import com.beltero.android.adapter.ImageAdapter;
import com.beltero.android.db.UserManager;
import com.beltero.android.entity.PointFileTab;
import com.beltero.android.utils.MyGallery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 图片画廊，点击图片关闭
 * 
 */
public class GalleryActivity extends Activity {
	private UserManager userManager;
	private String pointId;
	int position = 0;
	List<String> picList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gallery_activity);
		MyGallery galllery = (MyGallery) findViewById(R.id.mygallery);
		Intent		intent = getIntent();
		userManager=UserManager.getUserManager(this);
		// If the caller sent no "position" extra, the gallery opens at index 0.
		position = intent.getIntExtra("position", 0);
		pointId =intent.getStringExtra("pointId");
		picList=new ArrayList<String>();
		List<PointFileTab> list =userManager.getPointFileTabByPointIdWithFileType(pointId, "image");
		for(PointFileTab p:list){
			picList.add(p.getFileWay());
		}
		// The path list is reversed here in the same way that GridViewActivity reverses its list
		// before it sends the tapped index as "position".
		Collections.reverse(picList);
		ImageAdapter imgAdapter = new ImageAdapter(this, picList);
		galllery.setAdapter(imgAdapter);
		// The initial selection uses the incoming index, so index 2 opens on the third path of the
		// reversed list.
		galllery.setSelection(position);
		galllery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				   finish(); 
			}
		});
		
	}
}
