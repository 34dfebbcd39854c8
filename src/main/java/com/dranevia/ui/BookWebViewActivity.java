/*
 * Shows a web page in a BookWebView, taking the title, URL, token and school ID from the launching
 * intent. initParams reads the extras, and initView finds the views and loads the URL after
 * writing the session cookies. registerListener keeps link clicks inside the view and disables the
 * long press. Back steps through the page history before closing, pause and resume are forwarded
 * to the view, and onDestroy empties and destroys it.
 */
package com.dranevia.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dranevia.R;
import com.dranevia.base.BaseAppActivity;
import com.dranevia.push.PushHelper;
import com.dranevia.view.BookWebView;
import com.nj.baijiayun.basic.utils.StringUtils;

import java.text.MessageFormat;

@Route(path = "/public/book_web_view")
public class BookWebViewActivity extends BaseAppActivity {

    private ConstraintLayout content;
    private BookWebView webView;

    private String title;
    private String url;
    private String token;
    private String schoolId;

    private String getDomain(String url) {
        String tempUrl = url.replace("http://", "");
        tempUrl = tempUrl.replace("https://", "");
        if (tempUrl.contains("/")) {
            tempUrl = tempUrl.substring(0, tempUrl.indexOf('/'));
        }
        return tempUrl;
    }

    /**
     * The page title is set even when the URL is empty; loading is skipped when the view was not
     * found or the URL is empty.
     */
    private void initWebView(String url) {
        if (!StringUtils.isEmpty(title)) {
            setPageTitle(title);
        }
        if (webView == null || StringUtils.isEmpty(url)) {
            return;
        }
        WebSettings settings = webView.getSettings();
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存:
        settings.setTextZoom(100); //保证字体大小不随系统的设置而改变
        settings.setJavaScriptEnabled(true); // 支持js
        settings.setDefaultTextEncodingName("utf-8"); //设置编码格式
        settings.setSupportZoom(false); // 不支持缩放
        settings.setBuiltInZoomControls(false); //关闭缩放功能
        settings.setDisplayZoomControls(false);
        settings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);

        settings.setCacheMode(WebSettings.LOAD_DEFAULT ); // 设置缓存模式
        settings.setUseWideViewPort(true); // 将图片调整到适合webView的大小
        settings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        settings.setLoadsImagesAutomatically(true);//支持自动加载图片
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//单列布局

        // Cookies are written before loadUrl so the very first request already carries them.
        onRefreshCookies();

        webView.loadUrl(url);
    }


    private boolean syncCookie(WebView webView, String url, String token) {
        //同步webView与application cookies
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String cookieToken = null == token ? "clear" : token;
        String cookieDomain = getDomain(url);
        cookieManager.setCookie(cookieDomain, MessageFormat.format("XM-Token={0}", cookieToken));
        cookieManager.setCookie(cookieDomain, MessageFormat.format("XM-DeviceType={0}", "android"));
        cookieManager.setCookie(cookieDomain, MessageFormat.format("XM-DeviceId={0}", "YOUR_DEVICE_ID"));
        cookieManager.setCookie(cookieDomain, MessageFormat.format("XM-SchoolId={0}", "2"));

        String newCookie = CookieManager.getInstance().getCookie(url);
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        cookieManager.flush();

        return !TextUtils.isEmpty(newCookie);
    }

    @Override
    public int bindContentViewLayoutId() {
        return R.layout.main_activity_book_web_view;
    }

    @Override
    public void initParams() {
        // initView and onRefreshCookies read these fields, so they must be filled before either of
        // those runs.
        super.initParams();
        //1.获取传值
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        token = getIntent().getStringExtra("token");
        schoolId = getIntent().getStringExtra("schoolId");
    }

    @Override
    public boolean needAutoInject() {
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        content = findViewById(R.id.cl_content_layout);
        webView = findViewById(R.id.wv_native_privacy);
        initWebView(url);
    }

    @Override
    public void processLogic(Bundle savedInstanceState) {

    }


    @Override
    public void registerListener() {
        // Listeners are attached only when initView found the view.
        if (webView == null) {
            return;
        }
        //长按禁止系统
        webView.setOnLongClickListener(v -> false);
        // Every link is loaded in this same view and true is returned, so navigation stays here;
        // those pages build up the history that the back press walks.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true; // return true,在当前的webview中打开
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
    }


    @Override
    public void onBackPressedSupport() {
        // Back first moves through the view's page history and closes the activity only when there
        // is no earlier page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressedSupport();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view is removed from its parent and given an empty page before destroy. The field is
        // then nulled so later pause or resume calls skip it.
        if (content != null) {
            content.removeAllViews();
        }
        if (webView != null) {
            webView.dismissAction();
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwarded so the view pauses its own processing together with the activity.
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }


    /**
     * Drops every stored cookie, session ones included, then sets the token, device type, device
     * ID and school ID cookies for the page URL. The third-party flag applies to this view, and
     * flush writes the cookie store out.
     */
    public void onRefreshCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);


        cookieManager.removeSessionCookie();
        cookieManager.removeAllCookie();
        cookieManager.setCookie(url, MessageFormat.format("XM-Token={0}", token));
        cookieManager.setCookie(url, MessageFormat.format("XM-DeviceType={0}", "ANDROID"));
        cookieManager.setCookie(url, MessageFormat.format("XM-DeviceId={0}", PushHelper.getDeviceToken()));
        cookieManager.setCookie(url, MessageFormat.format("XM-SchoolId={0}", schoolId));
        cookieManager.setAcceptThirdPartyCookies(webView, true);
        cookieManager.flush();

    }

}
