/*
 * Shows policy and learning pages in a WebView and picks the start page from the genre and
 * category values stored in preferences. Links the page follows are intercepted: those marked as
 * details open a native detail activity, and the rest load in the same WebView. The back key walks
 * the WebView history before falling back to the base handling.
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

public class PolicyLearnFgmt extends FBaseFgmt {
    View view;
    private WebView mPoliLearnWebView;
    SharePrefencesUtil sp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_poliry_learn, container, false);
        initView(view);
        return view;
    }

    public void initView(View view) {

        mPoliLearnWebView = (WebView) view.findViewById(R.id.wb_poliry_learn);

        sp = new SharePrefencesUtil(getActivity());
        // The stored unit id goes into every start URL below.
        String dwid = sp.getSharePrefences("dwid");
        String newsUrl = "http://203.0.113.20:8181/cgssafetyceshi/pages/AppFirNews.html?dwid="+dwid+"&pageNum=1&pageSize=10&mark=0&flag=0&genre=%E6%96%B0%E9%97%BB%E9%80%9A%E7%9F%A5&category=&title=";
        String alertUrl = "http://203.0.113.20:8181/cgssafetyceshi/pages/AppgetNotifies.html?dwid="+dwid+"&pageNum=1&pageSize=5&category=&title=";
        String learnUrl = "http://203.0.113.20:8181/cgssafetyceshi/pages/Appcailistbyid.html?dwid="+dwid+"&pageNum=1&pageSize=10&mark=0&flag=0&genre=%E5%AD%A6%E4%B9%A0%E8%AF%BE%E4%BB%B6&category=&title=";
        String flfgUrl = "http://203.0.113.20:8181/cgssafetyceshi/pages/Appgetlawlistbyid.html?dwid="+dwid+"&pageNum=1&pageSize=5&category=&title=";

        String genre = sp.getSharePrefences("genre");
        String category = sp.getSharePrefences("category");
        // For one of the four known genres, a stored category builds a filtered URL through
        // getUrl. With no category, that genre's default list loads and the stored genre is
        // cleared, so the next visit lands in the final else and shows the news list. The category
        // value is never cleared here.
        if (genre.equals("预警")){
            if (!category.equals("")){
                String url = getUrl("AppgetNotifies.html",dwid,genre,category);
                setWebView(mPoliLearnWebView,url);
            }else {
                setWebView(mPoliLearnWebView,alertUrl);
                sp.setSharePrefences("genre","");
            }
        }else if (genre.equals("新闻通知")){
            if (!category.equals("")){
                String url = getUrl("AppFirNews.html",dwid,genre,category);
                Log.e("PolicyLearnFgmt","url=========="+url);
                setWebView(mPoliLearnWebView,url);
            }else {
                setWebView(mPoliLearnWebView,newsUrl);
                sp.setSharePrefences("genre","");
            }
        }else if (genre.equals("学习课件")){
            if (!category.equals("")){
                String url = getUrl("Appcailistbyid.html",dwid,genre,category);
                Log.e("PolicyLearnFgmt","url=========="+url);
                setWebView(mPoliLearnWebView,url);
            }else {
                setWebView(mPoliLearnWebView,learnUrl);
                sp.setSharePrefences("genre","");
            }
        }else if (genre.equals("法律法规")){
            if (!category.equals("")){
                String url = getUrl("Appgetlawlistbyid.html",dwid,genre,category);
                Log.e("PolicyLearnFgmt","url=========="+url);
                setWebView(mPoliLearnWebView,url);
            }else {
                setWebView(mPoliLearnWebView,flfgUrl);
                sp.setSharePrefences("genre","");
            }
        }else {
            setWebView(mPoliLearnWebView,newsUrl);
        }
    }

    /**
     * Builds a filtered list URL with a fixed first page of 10 items, whatever the genre. The
     * default alert and law URLs above use 5 instead.
     */
    private String getUrl(String page,String dwid, String genre, String category) {
        String url = "http://203.0.113.20:8181/beltero/pages/"+page+"?dwid="+dwid+"&pageNum=1&pageSize=10&mark=0&flag=0&genre="+genre+"&category="+category+"&title=";
        return url;
    }

    private void setWebView(WebView mWebView, final String mUrl) {
        Log.e("PolicyLearnFgmt","url2222=========="+mUrl);
        // JavaScript is enabled before the load, since these list pages are script-driven HTML.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(mUrl);
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("PolicyLearnFgmt","============"+url);
                // The link's query string is parsed into a map, and mark decides whether the
                // target is a detail page.
                Map<String, String> map = Utils.getHtmlData(url);
                String mark = map.get("mark");
                String flag = map.get("flag");
                String genre = map.get("genre");
                String category = map.get("category");
                Log.e("PolicyLearnFgmt","mark============="+mark);
                //打开新闻详情页用原生界面显示
                if ("1".equals(mark)){

                    // A detail link's title is the text between "title=" and "&shijian"; for
                    // example "...title=Notice&shijian=..." yields Notice.
                    String[] str = url.split("title=");
                    String[] title = str[1].split("&shijian");

                    Intent intent = new Intent(getActivity(), NewsDetilsActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title",title[0]);
                    intent.putExtra("genre",genre);
                    intent.putExtra("category",category);
                    startActivity(intent);


                }else {
                    mPoliLearnWebView.loadUrl(url);
                }
                // Returning true in both branches tells the WebView that the app has handled the
                // navigation itself.
                return true;
            }

        });
    }

    /**
     * Returns true after stepping back in WebView history; otherwise it returns whatever the base
     * class decides for the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isBack = true ;
        if ((keyCode== KeyEvent.KEYCODE_BACK) && mPoliLearnWebView.canGoBack()) {
            mPoliLearnWebView.goBack();//返回上一页
            isBack=true;
        } else {
            isBack= super.onKeyDown(keyCode, event) ;
        }
        return isBack;
    }
}
