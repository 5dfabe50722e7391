package com.beltero.android.activity.FgmtManage;

import static com.beltero.android.Pages.follow;
import static com.beltero.android.Pages.idle;
import static com.beltero.android.Pages.loaded;
import static com.beltero.android.Pages.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.beltero.android.Backend;
import com.beltero.android.R;
import com.beltero.android.Screens;
import com.beltero.android.activity.FgmtGroupActivity;
import com.beltero.android.activity.PolicyLearnActivity.NewsDetilsActivity;
import com.beltero.android.utils.SharePrefencesUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PolicyAndHistoryPagesTest {

    private static final String UNIT = "62443f6b-da64-4384-a7e6-819a12457e2e";

    @Rule
    public final Backend backend = new Backend();

    private static WebView show(Activity host, Fragment page, int web) {
        host.getFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return page.getView().findViewById(web);
    }

    @Test
    public void policyPagesLoadTheUnitsListsAndOpenArticles() {
        SharePrefencesUtil sp = new SharePrefencesUtil(RuntimeEnvironment.getApplication());
        sp.setSharePrefences("dwid", UNIT);
        sp.setSharePrefences("genre", "学习课件");
        sp.setSharePrefences("category", "");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        WebView web = show(host, new PolicyLearnFgmt(), R.id.wb_poliry_learn);
        assertEquals("http://203.0.113.20:8181/cgssafetyceshi/pages/Appcailistbyid.html?dwid=" + UNIT
                + "&pageNum=1&pageSize=10&mark=0&flag=0&genre=%E5%AD%A6%E4%B9%A0%E8%AF%BE%E4%BB%B6&category=&title=", loaded(web));
        assertEquals("", sp.getSharePrefences("genre"));
        String article = "http://203.0.113.20:8181/beltero/pages/Appcaibyid.html?id=7&mark=1&genre=学习课件&category=安全"
                + "&title=%E6%A0%87%E9%A2%98&shijian=2024-05-01";
        follow(web, article);
        Intent detail = opened(host);
        assertEquals(NewsDetilsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(article, detail.getStringExtra("url"));
        assertEquals("%E6%A0%87%E9%A2%98", detail.getStringExtra("title"));
        assertEquals("安全", detail.getStringExtra("category"));

        WebView notices = show(host, new PolicyLearnFgmt1(), R.id.wb_poliry_learn1);
        assertEquals("http://203.0.113.10:8181/beltero/pages/AppgetNotifies.html?dwid=" + UNIT
                + "&pageNum=1&pageSize=5&category=&title=", loaded(notices));
        String next = "http://203.0.113.10:8181/beltero/pages/AppgetNotifies.html?dwid=" + UNIT + "&pageNum=2";
        follow(notices, next);
        assertEquals(next, loaded(notices));
    }

    @Test
    public void historyMenuOpensTheSignInHistoryWhichListsTheUsersSignIns() {
        FgmtGroupActivity main = Screens.mainScreen("zhangwei");
        main.findViewById(R.id.rb_fgments_my_info).performClick();
        idle();
        main.findViewById(R.id.rl_myinfo_system_lishi).performClick();
        LishiTypeActivity menu = Screens.follow(main, LishiTypeActivity.class);
        menu.findViewById(R.id.rl_myinfo_system_lish_qiandao).performClick();
        ListView list = Screens.follow(menu, Lishi_SignActivity.class).findViewById(R.id.lv_lishi_sign);
        Backend.waitFor(() -> list.getAdapter() != null);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(android.R.id.text1)).getText() + " " + ((TextView) row.findViewById(android.R.id.text2)).getText());
        }
        // 张伟's three sign-ins; 王强's in 天全县 are not his
        assertEquals(3, rows.size());
        assertTrue(rows.contains(LocalDate.now().minusDays(1) + " 08:10:00 河北省保定市易县西山北乡"));
        assertFalse(rows.toString().contains("天全县"));
        menu.findViewById(R.id.iv_seting_back).performClick();
        assertTrue(menu.isFinishing());
    }
}
