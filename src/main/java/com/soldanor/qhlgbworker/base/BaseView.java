/*
 * A FrameLayout base for pages that live inside an activity rather than being screens of their
 * own. A subclass inflates its layout with contentView and can open screens and show toasts
 * through its context. It also acts as an empty click listener and network callback that
 * subclasses override.
 */
package com.soldanor.qhlgbworker.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.soldanor.qhlgbworker.network.BaseEntity;
import com.soldanor.qhlgbworker.network.HttpUtils;

/**
 * A page of the main screen, built from its own layout.
 */
public class BaseView extends FrameLayout implements HttpUtils.CallBack, View.OnClickListener {

    protected View contentView;

    public BaseView(Context context) {
        super(context);
    }

    protected void contentView(int layout) {
        // The layout is inflated without attaching and then added, so contentView holds the
        // layout's own root view.
        contentView = LayoutInflater.from(getContext()).inflate(layout, this, false);
        addView(contentView);
    }

    public void InputActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getContext(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        getContext().startActivity(intent);
    }

    public void showToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onRequestComplete(BaseEntity entity) {
    }
}
