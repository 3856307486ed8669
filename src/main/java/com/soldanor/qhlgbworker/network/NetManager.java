/*
 * Each doNetWork call starts a new thread, runs HttpUtils.request there and parses the body with
 * fastjson into the given entity class. It then posts the result to the main looper, where the
 * progress dialog, if any, is dismissed and the callback runs. Failures never reach the callback
 * as exceptions; they arrive as an entity with status 0 and a failure text. The tag passed in is
 * copied onto the entity so one callback can tell its requests apart.
 */
package com.soldanor.qhlgbworker.network;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.soldanor.qhlgbworker.R;
import com.soldanor.qhlgbworker.utils.L;

/**
 * Runs one request off the main thread and hands the parsed reply to the callback on the main
 * thread. A url that starts with http is used as it is, any other follows the API base address.
 */
public class NetManager {

    public void doNetWork(Context context, String method, final Class<? extends BaseEntity> cls, String url,
                          final String params, final HttpUtils.CallBack callBack, final int tag, boolean isShow) {
        final String address = url.startsWith("http") ? url : context.getString(R.string.url_base) + url;
        // The loading dialog is shown only when asked for and when context is an Activity, since a
        // dialog needs an activity window.
        final ProgressDialog dialog = isShow && context instanceof Activity ? ProgressDialog.show(context, null, "加载中...") : null;
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                BaseEntity entity;
                try {
                    String body = HttpUtils.request(method, address, params);
                    L.i("NetManager", address + " -> " + body);
                    // A body that fails to parse, or parses to null so that setStatus throws, ends
                    // in the catch below just as a network error does.
                    entity = JSON.parseObject(body, cls);
                    entity.setStatus(1);
                } catch (Exception e) {
                    L.i("NetManager", address + " failed: " + e);
                    // status stays 0 on this path, which is how callers tell a failed request from
                    // an answered one.
                    entity = newEntity(cls);
                    entity.setText("网络连接失败！");
                }
                entity.setTag(tag);
                final BaseEntity result = entity;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // isShowing is checked so a dialog that has already closed is not
                        // dismissed again.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        callBack.onRequestComplete(result);
                    }
                });
            }
        }).start();
    }

    /**
     * Falls back to a plain BaseEntity when cls cannot be created, for example when it has no
     * public no-argument constructor, so the callback still gets the text and tag.
     */
    private static BaseEntity newEntity(Class<? extends BaseEntity> cls) {
        try {
            return cls.newInstance();
        } catch (Exception e) {
            return new BaseEntity();
        }
    }
}
