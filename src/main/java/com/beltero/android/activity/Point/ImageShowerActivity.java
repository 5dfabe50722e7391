package com.beltero.android.activity.Point;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.beltero.android.R;
import com.beltero.android.utils.ImageViewUtil;

/**
 * 大图显示：显示extra "Image"给出的本地图片，点击关闭
 */
public class ImageShowerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_shower);
        ImageView image = (ImageView) findViewById(R.id.iv_image_shower);
        image.setImageBitmap(ImageViewUtil.readBitMap(this, getIntent().getStringExtra("Image")));
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
