/*
 * Activity that edits one latitude or longitude, as degree, minute and second fields or as a
 * single decimal value. The caller's class name, a CoordinateInfo and which coordinate to edit
 * arrive as intent extras. handleState fills or locks the fields according to the coordinate's
 * state. On OK, judgement decides which form was entered, the matching LatLogUtil check and
 * conversion store both forms and set the state to MODIFY, and returnResult checks the range and
 * returns the CoordinateInfo with RESULT_OK.
 */
package com.beltero.android.custom;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.beltero.android.R;
import com.beltero.android.entity.CoordinateInfo;
import com.beltero.android.interfaces.ILatLog;
import com.beltero.android.utils.LatLogUtil;

public class LatLogConversion extends Activity{
    /**
     * Extra keys and state values shared with callers. LATITUDE and LONGITUDE are also the allowed
     * values of the LAT_OR_LOG extra, and ADD, MODIFY and DETAIL are the allowed ILatLog states.
     */
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String ACTIVITY = "activity";
    public static final String DETAIL = "detail";
    public static final String ADD = "add";
    public static final String MODIFY = "modify";
    public static final String LAT_OR_LOG = "latOrlog";
    public static final String COORDINATEINFO ="coordinateinfo";
    private EditText et_du;
    private EditText et_fen;
    private EditText et_miao;
    private EditText et_lat_log;
    private Button btn_cancel;
    private Button btn_ok;
    private String activity;
    private CoordinateInfo coordinateInfo;
    private Class c;
    private ILatLog iLatLog;
    private String lat_or_log;
    /**
     * Private tags returned by judgement. They tell onClick which form to validate, or that
     * nothing changed.
     */
    private static final String DU_FEN_MIAO = "dufenmiao";
    private static final String LAT_LOG = "lat_log";
    private static final String NOT_MODIFY = "not_modify";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_lat_log_conversion);

        //initialization id
        et_du = (EditText) findViewById(R.id.et_du);
        et_fen = (EditText) findViewById(R.id.et_fen);
        et_miao = (EditText) findViewById(R.id.et_miao);
        et_lat_log = (EditText) findViewById(R.id.et_lat_log);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        btn_ok = (Button) findViewById(R.id.btn_ok);

        // The phone keypad gives a numeric keyboard for the decimal field.
        et_lat_log.setInputType(InputType.TYPE_CLASS_PHONE);

        // Touching any degree, minute or second field clears the decimal field, and touching the
        // decimal field clears all three. An edit therefore leaves text in only one form, which is
        // how judgement tells them apart. Returning false keeps normal focus and cursor handling.
        et_du.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                et_lat_log.setText("");
                return false;
            }
        });
        et_fen.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                et_lat_log.setText("");
                return false;
            }
        });
        et_miao.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                et_lat_log.setText("");
                return false;
            }
        });
        et_lat_log.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                et_du.setText("");
                et_fen.setText("");
                et_miao.setText("");
                return false;
            }
        });

        //接收数据
        Intent intent = getIntent();
        activity = intent.getStringExtra(ACTIVITY);
        coordinateInfo = (CoordinateInfo) intent.getSerializableExtra(COORDINATEINFO);
        lat_or_log = intent.getStringExtra(LAT_OR_LOG);
        // LAT_OR_LOG must be LONGITUDE or LATITUDE. A null value throws here, and any other value
        // leaves iLatLog unset, so the OK handler fails.
        if (lat_or_log.equals(LONGITUDE)) {
            handleState(coordinateInfo.getLongitude());
        }else if(lat_or_log.equals(LATITUDE)){
            handleState(coordinateInfo.getLatitude());
        }

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In DETAIL state the fields are disabled, so OK just closes the screen with no
                // result.
                if(iLatLog.getState().equals(DETAIL)){
                    finish();
                    return;
                }

                String s = judgement();
                if(s != null){
                    // Comparing by reference works because judgement returns the NOT_MODIFY
                    // constant itself. With all fields still filled, nothing was edited, so no
                    // result is set.
                    if(s == NOT_MODIFY){
                        finish();
                        return;
                    }
                    if(s.equals(DU_FEN_MIAO)){
                        // For example, du "116", fen "23" and miao "45" pass the check and are
                        // joined as "116,23,45". The decimal value is then computed from that
                        // string.
                        boolean b = LatLogUtil.checkDuFenMiao(et_du.getText().toString(),
                                et_fen.getText().toString(),et_miao.getText().toString());
                        if(!b){
                            Toast.makeText(LatLogConversion.this,"数据不合法",Toast.LENGTH_LONG).show();
                            return;
                        }else {
                            String duFenMiao = et_du.getText().toString() + ","
                                    + et_fen.getText().toString() + "," + et_miao.getText().toString();
                            String latLog = LatLogUtil.convertLatLog(duFenMiao);
                            iLatLog.setDuFenMiao(duFenMiao);
                            iLatLog.setLatLog(latLog);
                            iLatLog.setState(MODIFY);
                        }
                    }else if(s.equals(LAT_LOG)){
                        // A decimal entry is validated, and its degree form is derived from it, so
                        // both forms are always stored together.
                        boolean b = LatLogUtil.checkLatLog(et_lat_log.getText().toString());
                        if(!b){
                            Toast.makeText(LatLogConversion.this,"数据不合法",Toast.LENGTH_LONG).show();
                            return;
                        }else {
                            String latLog = et_lat_log.getText().toString();
                            String dFM = LatLogUtil.convertDFM(latLog);
                            iLatLog.setDuFenMiao(dFM);
                            iLatLog.setLatLog(latLog);
                            iLatLog.setState(MODIFY);
                        }
                    }
                    // The range check in returnResult can still reject the value, in which case
                    // the activity stays open.
                    returnResult();
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    /**
     * Keeps the chosen coordinate for the OK handler. ADD leaves every field empty. MODIFY and
     * DETAIL fill all four fields, and DETAIL also disables them for read-only viewing.
     */
    private void handleState(ILatLog iLatLog){
        this.iLatLog = iLatLog;
        String state = iLatLog.getState();
        if(state.equals(ADD)){
        }else if(state.equals(MODIFY)){
            String duFenMiao = iLatLog.getDuFenMiao();
            String latlog = iLatLog.getLatLog();
            // The stored degree string must have at least three comma-separated parts: "116,23,45"
            // gives du 116, fen 23 and miao 45. Fewer parts throw an index error.
            String[] ss = duFenMiao.split(",");
            et_lat_log.setText(latlog);
            et_du.setText(ss[0]);
            et_fen.setText(ss[1]);
            et_miao.setText(ss[2]);
        }else if(state.equals(DETAIL)){
            String duFenMiao = iLatLog.getDuFenMiao();
            String latlog = iLatLog.getLatLog();
            String[] ss = duFenMiao.split(",");
            et_lat_log.setText(latlog);
            et_du.setText(ss[0]);
            et_fen.setText(ss[1]);
            et_miao.setText(ss[2]);
            et_lat_log.setEnabled(false);
            et_du.setEnabled(false);
            et_fen.setEnabled(false);
            et_miao.setEnabled(false);
        }
    }

    private void returnResult(){
        try {
            // The ACTIVITY extra must be a fully qualified class name. An unknown name throws a
            // RuntimeException and ends the activity.
            c = Class.forName(activity);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException("没有此activity！");
        }

        // Only 0 to 90 is accepted for latitude and 0 to 180 for longitude, so "-12.5" is refused
        // with a toast. A stored value that is not a number throws in Double.valueOf.
        if(lat_or_log.equals(LATITUDE)){
            Double lat = Double.valueOf(coordinateInfo.getLatitude().getLatLog());
            if(lat < 0 || lat > 90){
                Toast.makeText(LatLogConversion.this,"纬度数据不合法",Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if(lat_or_log.equals(LONGITUDE)){
            Double lng = Double.valueOf(coordinateInfo.getLongitude().getLatLog());
            if(lng < 0 || lng > 180){
                Toast.makeText(LatLogConversion.this,"经度数据不合法",Toast.LENGTH_SHORT).show();
                return;
            }
        }
        Intent intent = new Intent(this,c);
        Bundle bundle = new Bundle();
        bundle.putSerializable(COORDINATEINFO,coordinateInfo);
        bundle.putString(LAT_OR_LOG,lat_or_log);
        intent.putExtras(bundle);
        setResult(RESULT_OK,intent);
        finish();
    }

    /**
     * All four fields filled means NOT_MODIFY. Otherwise a filled decimal field wins, then three
     * filled degree fields. Anything else, such as only du and fen filled, shows a toast and
     * returns null, so onClick does nothing.
     */
    private String judgement(){
        String s;
        if(!TextUtils.isEmpty(et_lat_log.getText().toString()) && !TextUtils.isEmpty(et_du.getText().toString())
                && !TextUtils.isEmpty(et_fen.getText().toString()) && !TextUtils.isEmpty(et_miao.getText().toString())){
            s = NOT_MODIFY;
        }else if(!TextUtils.isEmpty(et_lat_log.getText().toString())){
            s = LAT_LOG;
        }else if(!TextUtils.isEmpty(et_du.getText().toString()) && !TextUtils.isEmpty(et_fen.getText().toString())
                && !TextUtils.isEmpty(et_miao.getText().toString())) {
            s = DU_FEN_MIAO;
        }else{
            Toast.makeText(this,"不能为空",Toast.LENGTH_SHORT).show();
            s  = null;
        }
        return s;
    }
}
