/*
 * Handles every link by loading it into the same WebView and returning true.
 */
package com.rensalin.proxybrowser;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class broxyViewClient extends WebViewClient {
	   @Override
	   public boolean shouldOverrideUrlLoading(WebView view, String url) {
	      view.loadUrl(url);
	      return true;
	   }

}
