/*
 * Loads one of four server list pages into a WebView, chosen by the "genre" and "category" values
 * kept in SharePrefencesUtil, with the stored "dwid" added to every query. A non-empty category
 * gives a filtered URL from getUrl. An empty category, or a genre outside the four known values,
 * gives a fixed default URL and clears the stored genre. setWebView enables JavaScript, loads the
 * page and installs a WebViewClient. That client sends links whose query has mark=1 to
 * NewsDetilsActivity and loads every other link in the same WebView, and onKeyDown walks back
 * through that history on the Back key.
 */
package com.beltero.android.activity.FgmtManage;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.beltero.android.R;
import com.beltero.android.activity.PolicyLearnActivity.NewsDetilsActivity;
import com.beltero.android.base.FBaseFgmt;
import com.beltero.android.utils.SharePrefencesUtil;
import com.beltero.android.utils.Utils;

import java.util.Map;

public class PolicyLearnFgmt1 extends FBaseFgmt {

    private WebView mPoliLearnWebView;
    SharePrefencesUtil sp;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_poliry_learn1, container, false);
        initView(view);
        return view;
    }

    public void initView(View view) {
        mPoliLearnWebView = (WebView) view.findViewById(R.id.wb_poliry_learn1);
        sp = new SharePrefencesUtil(getActivity());
        String dwid = sp.getSharePrefences("dwid");
        // These are the defaults used when no category is stored, and each starts at pageNum=1
        // with empty category and title. The news and courseware pages ask for 10 rows with
        // mark=0, flag=0 and a percent-encoded genre, while the notice and law pages ask for 5.
        String newsUrl = "http://203.0.113.10:8181/beltero/pages/AppFirNews.html?dwid=" + dwid + "&pageNum=1" + "&pageSize=10&mark=0&flag=0&genre=%E6%96%B0%E9%97%BB%E9%80%9A%E7%9F%A5" + "&category=&title=";
        String alertUrl = "http://203.0.113.10:8181/beltero/pages/AppgetNotifies.html?dwid=" + dwid + "&pageNum=1" + "&pageSize=5&category=&title=";
        String learnUrl = "http://203.0.113.10:8181/beltero/pages/Appcailistbyid.html?dwid=" + dwid + "&pageNum=1" + "&pageSize=10&mark=0&flag=0&genre=%E5%AD%A6%E4%B9%A0%E8%AF%BE%E4%BB%B6" + "&category=&title=";
        String flfgUrl = "http://203.0.113.10:8181/beltero/pages/Appgetlawlistbyid.html?dwid=" + dwid + "&pageNum=1" + "&pageSize=5&category=&title=";

        String genre = sp.getSharePrefences("genre");
        String category = sp.getSharePrefences("category");

        if (genre.equals("预警")) {
            if (!category.equals("")) {
                // Example: genre "预警" with category "C" gives
                // .../AppgetNotifies.html?dwid=<dwid>&pageNum=1&pageSize=10&mark=0&flag=0&genre=预警&category=C&title=,
                // so a filtered page asks for 10 rows even where its default asks for 5.
                String url = getUrl("AppgetNotifies.html", dwid, genre, category);
                Log.e("PolicyLearnFgmt", "url==========" + url);
                setWebView(mPoliLearnWebView, url);
            } else {
                setWebView(mPoliLearnWebView, alertUrl);
                // Only the default paths clear genre. The filtered paths keep genre and category
                // stored, so a recreated view reloads the same filtered page, while a cleared
                // genre falls to the final else.
                sp.setSharePrefences("genre", "");
            }
        } else if (genre.equals("新闻通知")) {
            if (!category.equals("")) {
                String url = getUrl("AppFirNews.html", dwid, genre, category);
                Log.e("PolicyLearnFgmt", "url==========" + url);
                setWebView(mPoliLearnWebView, url);
            } else {
                setWebView(mPoliLearnWebView, newsUrl);
                sp.setSharePrefences("genre", "");
            }
        } else if (genre.equals("学习课件")) {
            if (!category.equals("")) {
                String url = getUrl("Appcailistbyid.html", dwid, genre, category);
                Log.e("PolicyLearnFgmt", "url==========" + url);
                setWebView(mPoliLearnWebView, url);
            } else {
                setWebView(mPoliLearnWebView, learnUrl);
                sp.setSharePrefences("genre", "");
            }
        } else if (genre.equals("法律法规")) {
            if (!category.equals("")) {
                String url = getUrl("Appgetlawlistbyid.html", dwid, genre, category);
                Log.e("PolicyLearnFgmt", "url==========" + url);
                setWebView(mPoliLearnWebView, url);
            } else {
                setWebView(mPoliLearnWebView, flfgUrl);
                sp.setSharePrefences("genre", "");
            }
        } else {
            // Any other genre, including an empty one, shows the notice list.
            setWebView(mPoliLearnWebView, alertUrl);
            sp.setSharePrefences("genre", "");
        }


    }

    /**
     * Builds the filtered URL with the same fixed paging as the news default, and genre and
     * category are concatenated exactly as given, with no percent-encoding applied here.
     */
    private String getUrl(String ss, String dwid, String genre, String ca) {
        return "http://203.0.113.10:8181/beltero/pages/" + ss + "?dwid=" + dwid + "&pageNum=1" + "&pageSize=10&mark=0&flag=0&genre=" + genre + "&category=" + ca + "&title=";
    }

    private void setWebView(final WebView mWebView, String mUrl) {
        Log.e("PolicyLearnFgmt", "url11111==========" + mUrl);
        // JavaScript is switched on before loadUrl so that scripts on the first page run.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(mUrl);
        mWebView.setWebViewClient(new WebViewClient() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Map<String, String> map = Utils.getHtmlData(url);

                String mark = map.get("mark");
                String flag = map.get("flag");
                String genre = map.get("genre");
                String category = map.get("category");
                Log.e("PolicyLearnFgmt", "mark=============" + mark);
                // Writing "1".equals(mark) keeps a link without a mark value from throwing and
                // sends it to the else branch.
                if ("1".equals(mark)) {

                    // The title is the text after "title=" up to "&shijian". For
                    // ...&title=Abc&shijian=9 the splits give "Abc&shijian=9" and then "Abc";
                    // without "&shijian" the whole remainder is used.
                    String[] urlParts = url.split("title=");
                    String[] title = urlParts[1].split("&shijian");
                    Intent intent = new Intent(getActivity(), NewsDetilsActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", title[0]);
                    intent.putExtra("genre", genre);
                    intent.putExtra("category", category);
                    startActivity(intent);
                } else {
                    // Links loaded here enter the WebView back history that onKeyDown walks.
                    mPoliLearnWebView.loadUrl(url);
                }
                // Returning true tells the WebView the link was handled, so it does not also load
                // the URL itself.
                return true;
            }
        });

    }



    /**
     * Back steps one page back while the WebView has history and returns true. Any other key, or
     * Back with no history left, is passed to FBaseFgmt.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isOnBack = false;
        if (keyCode == KeyEvent.KEYCODE_BACK && mPoliLearnWebView.canGoBack()) {
            mPoliLearnWebView.goBack();
            isOnBack = true;
        } else {
            isOnBack = super.onKeyDown(keyCode, event);
        }
        return isOnBack;
    }
}
