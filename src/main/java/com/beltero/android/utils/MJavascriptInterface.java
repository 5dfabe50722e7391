/*
 * Exposes five no-argument methods to JavaScript in a WebView, each forwarding straight to the
 * matching JSInterface method. The WebView calls them on its own background thread, so JSInterface
 * implementations must move UI work to the main thread.
 */
package com.beltero.android.utils;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.beltero.android.interfaces.JSInterface;

public class MJavascriptInterface {
	private JSInterface jsInterface;
	private Context context;
	/**
	 * jsInterface must not be null, or every bridged call throws NullPointerException.
	 */
	public MJavascriptInterface(Context context, JSInterface jsInterface) {
		this.context = context;
		this.jsInterface = jsInterface;
	}
	@JavascriptInterface
	public void removeNavigationBar() {
		jsInterface.removeNavigationBar();
	}
	@JavascriptInterface
	public void AddNavigationBar() {
		jsInterface.AddNavigationBar();
	}
	@JavascriptInterface
	public void finish() {
		jsInterface.finish();
	}
	@JavascriptInterface
	public void fanhui() {
		jsInterface.fanhui();
	}
	@JavascriptInterface
	public void web_goback() {
		jsInterface.web_goback();
	}
}
