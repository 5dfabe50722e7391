/*
 * Shows one image: the path or URL arrives in the "Image" intent extra and is loaded
 * asynchronously into the ImageView by the xUtils image loader, and a tap on the image closes the
 * screen.
 */
package com.beltero.android.activity.CountManage;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.beltero.android.R;

import org.xutils.common.util.DensityUtil;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ChekImageShowerActivity extends Activity {

    private ImageView imageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chek_image_shower);
        imageView = (ImageView) findViewById(R.id.iv_show);
        // Whatever string arrives here, web address or local path, is passed unchanged to
        // x.image().bind below.
        String ivPath = getIntent().getStringExtra("Image");
        //设置网址图片参数
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setSize(DensityUtil.dip2px(1000), DensityUtil.dip2px(1000))//图片大小
                .setRadius(DensityUtil.dip2px(5))//ImageView圆角半径
                .setCrop(true)// 如果ImageView的大小不是定义为wrap_content, 不要crop.
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.mipmap.pic)//加载中默认显示图片
                .setFailureDrawableId(R.mipmap.pic)//加载失败后默认显示图片
                .setIgnoreGif(false)//是否忽略GIF图片。true:忽略
                .setCircular(false)//是否圆形
                .setSquare(true)//正方形
                .build();
        //绑定加载图片
        x.image().bind(imageView, ivPath,imageOptions);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChekImageShowerActivity.this.finish();
            }
        });

    }
}
