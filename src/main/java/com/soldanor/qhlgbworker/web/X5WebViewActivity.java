package com.soldanor.qhlgbworker.web;

/**
 * The pages that were shown in the X5 browser core; here the system WebView shows them.
 */
public class X5WebViewActivity extends WebViewActivityNew {
}
