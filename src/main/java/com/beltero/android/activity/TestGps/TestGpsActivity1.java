/*
 * Lets the user enter an identifier, opens TestGpsActivity with it in the "bd" extra, and keeps a
 * history of entered values in shared preferences under the key "gps". The history is read into
 * list_history and shown in the list through HistoryAdapter. Tapping a row copies that value back
 * into the input, and a button wipes the stored history. Data must be loaded and views bound
 * before displayData runs. onRestart reloads the history so that values saved before leaving
 * appear on return.
 */
package com.beltero.android.activity.TestGps;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.beltero.android.R;
import com.beltero.android.utils.SharePrefencesUtil;
import com.beltero.android.utils.Utils;

import java.util.List;

public class TestGpsActivity1 extends Activity {

    EditText whrite;
    Button btn_ok;
    Button btn_clear;

    ListView lv_list;
    /**
     * Created once on the first display; later refreshes only notify it, because it reads the
     * list_history field directly.
     */
    HistoryAdapter adapter;

    ImageView iv_back;
    SharePrefencesUtil sp;
    List<String> list_history;
    Button clear_history;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_gps1);
        Utils.onChangeTitle(this, R.color.tit_bule);
        sp = new SharePrefencesUtil(this);

        // Order matters: displayData needs both list_history and lv_list, and initlinsear needs
        // the bound buttons.
        initData();
        initView();
        displayData();
        initlinsear();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-reads the stored history because btn_ok saves the new entry while it launches the
        // next screen, so that entry appears here after returning.
        initData();
        displayData();
    }

    private void initView() {
        whrite = (EditText) findViewById(R.id.edt_testgps_white);
        btn_ok = (Button) findViewById(R.id.btn_testgps_ok);
        btn_clear = (Button) findViewById(R.id.btn_testgps_clear);
        lv_list = (ListView) findViewById(R.id.lv_testgps);
        iv_back = (ImageView) findViewById(R.id.map_gpstest_back);
        clear_history = (Button) findViewById(R.id.btn_clear_histary);
    }

    /**
     * When list_history is null, nothing is shown and no adapter is made. initData replaces the
     * list object rather than editing it, so notifyDataSetChanged is enough: the adapter reads
     * whatever the field holds at that moment.
     */
    private void displayData() {
        if (list_history != null) {
            if (adapter == null) {
                adapter = new HistoryAdapter();
                lv_list.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void initData()
    {
        list_history=sp.getSharePrefencesSet("gps");
    }

    private void initlinsear() {

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input shows a toast and neither launches nor saves anything.
                if(!TextUtils.isEmpty(whrite.getText())){
                    String str = whrite.getText().toString();
                    Intent intent = new Intent(TestGpsActivity1.this, TestGpsActivity.class);
                    intent.putExtra("bd", str);
                    startActivity(intent);
                    // The value is saved after the next screen is started, so the list here
                    // updates only through onRestart.
                    sp.setSharePrefencesSet("gps", str);
                }else
                    Toast.makeText(TestGpsActivity1.this, "请输入北斗号", Toast.LENGTH_SHORT).show();
            }
        });

        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                whrite.setText("");
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        clear_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the stored set, then reloads and redraws so the list empties at once.
                sp.clearSharePrefenceSet("gps");
                initData();
                displayData();
            }
        });
        lv_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes list_history directly, which is the same list the
                // adapter renders.
                whrite.setText(list_history.get(position));
            }
        });
    }

    class HistoryAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return list_history.size();
        }

        @Override
        public Object getItem(int i) {
            return list_history.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Builds a new black, size-18, padded TextView for every row instead of reusing the
            // recycled view argument.
            TextView textView=new TextView(getBaseContext());
            textView.setText(list_history.get(i));
            textView.setTextColor(Color.rgb(0,0,0));
            textView.setTextSize(18);
            textView.setPadding(20,10,0,10);
            return textView;
        }
    }
}
