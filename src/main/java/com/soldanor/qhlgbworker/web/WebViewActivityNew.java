/*
 * Loads the htmlurl page in the system WebView with JavaScript and DOM storage on. The title is
 * the titletext extra if present, else title. When an id extra is given, it also posts that id to
 * the PushMessage read endpoint, with the URL-encoded session token in the query. HomeTest checks
 * the title, the loaded URL and that the server records the message as read.
 */
package com.soldanor.qhlgbworker.web;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSONObject;
import com.soldanor.qhlgbworker.MainEntity;
import com.soldanor.qhlgbworker.R;
import com.soldanor.qhlgbworker.base.App;
import com.soldanor.qhlgbworker.base.BaseActivity;
import com.soldanor.qhlgbworker.network.NetManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * A web page: the title from "titletext" (else "title"), the page from "htmlurl". An "id" extra
 * marks that push message read.
 */
public class WebViewActivityNew extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.ac_web);
        String title = getIntent().getStringExtra("titletext");
        // titletext wins even when title is also set; HomeTest opens one intent with both and sees
        // 页面.
        setTitleName(title != null ? title : getIntent().getStringExtra("title"));
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("htmlurl"));
        String id = getIntent().getStringExtra("id");
        if (id != null) {
            String token = null;
            try {
                // Encoding keeps characters of the token such as + or / from changing the query
                // string.
                token = URLEncoder.encode(App.getInstance().getToken(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("id", id);
            new NetManager().doNetWork(this, "post", MainEntity.class, "/lgbsmp/api/v1/PushMessage/read?token=" + token, jsonObject.toString(), this, 1, true);
        }
    }
}
