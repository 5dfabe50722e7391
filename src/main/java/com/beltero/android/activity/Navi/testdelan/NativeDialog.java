package com.beltero.android.activity.Navi.testdelan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.beltero.android.activity.Navi.other.Location;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航选择框：列出手机上已安装的地图应用，选中后由该应用规划从起点到终点的路线
 */
public class NativeDialog {
    private static final String BAIDU = "com.baidu.BaiduMap";
    private static final String GAODE = "com.autonavi.minimap";
    private static final String TENCENT = "com.tencent.map";

    private Context context;
    private Location start;
    private Location end;

    public NativeDialog(Context context, Location start, Location end) {
        this.context = context;
        this.start = start;
        this.end = end;
    }

    public void show() {
        final List<Intent> intents = new ArrayList<>();
        List<String> names = new ArrayList<>();
        if (isInstalled(BAIDU)) {
            names.add("百度地图");
            intents.add(open(BAIDU, "baidumap://map/direction?origin=latlng:" + start.getLat() + "," + start.getLng()
                    + "|name:" + Uri.encode(start.getName()) + "&destination=latlng:" + end.getLat() + "," + end.getLng()
                    + "|name:" + Uri.encode(end.getName()) + "&coord_type=bd09ll&mode=driving&src=" + context.getPackageName()));
        }
        // 高德地图和腾讯地图使用国测局坐标
        double[] from = bd09ToGcj02(start.getLat(), start.getLng());
        double[] to = bd09ToGcj02(end.getLat(), end.getLng());
        if (isInstalled(GAODE)) {
            names.add("高德地图");
            intents.add(open(GAODE, "amapuri://route/plan/?sourceApplication=" + context.getPackageName()
                    + "&slat=" + from[0] + "&slon=" + from[1] + "&sname=" + Uri.encode(start.getName())
                    + "&dlat=" + to[0] + "&dlon=" + to[1] + "&dname=" + Uri.encode(end.getName()) + "&dev=0&t=0"));
        }
        if (isInstalled(TENCENT)) {
            names.add("腾讯地图");
            intents.add(open(TENCENT, "qqmap://map/routeplan?type=drive&from=" + Uri.encode(start.getName())
                    + "&fromcoord=" + from[0] + "," + from[1] + "&to=" + Uri.encode(end.getName())
                    + "&tocoord=" + to[0] + "," + to[1] + "&referer=" + context.getPackageName()));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle("选择导航地图");
        if (names.isEmpty()) {
            builder.setMessage("未安装地图应用，请先安装百度地图、高德地图或腾讯地图").setPositiveButton("确定", null);
        } else {
            builder.setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    context.startActivity(intents.get(which));
                }
            }).setNegativeButton("取消", null);
        }
        builder.show();
    }

    private boolean isInstalled(String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static Intent open(String packageName, String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        return intent;
    }

    /**
     * 百度坐标转国测局坐标，返回 {纬度, 经度}
     */
    private static double[] bd09ToGcj02(double lat, double lng) {
        double x = lng - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000.0 / 180.0);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000.0 / 180.0);
        return new double[]{z * Math.sin(theta), z * Math.cos(theta)};
    }
}
