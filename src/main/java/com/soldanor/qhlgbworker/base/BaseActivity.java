/*
 * Gives every screen a shared frame. contentView wraps the screen's own layout in a layout with a
 * top bar, wires the back arrow to finish and the right text to clickRight, then binds ButterKnife
 * fields. Subclasses then set the title and right text, and open other screens through
 * InputActivity. The stored font scale is applied whenever resources are read. The class also
 * serves as a default do-nothing network callback and click listener, which subclasses override.
 */
package com.soldanor.qhlgbworker.base;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;

import com.soldanor.qhlgbworker.R;
import com.soldanor.qhlgbworker.network.BaseEntity;
import com.soldanor.qhlgbworker.network.HttpUtils;

/**
 * Base of every screen: a top bar with back, title and right text above the screen's own layout,
 * the stored font scale, toasts and navigation.
 */
public class BaseActivity extends FragmentActivity implements HttpUtils.CallBack, View.OnClickListener {

    private View topBar;
    private TextView titleView;
    private TextView rightView;

    /**
     * Call this once in onCreate before any other top-bar method, since it is what assigns topBar,
     * titleView and rightView. The screen's layout is inflated into base_content with attach set
     * to true, so it becomes a child there.
     */
    protected void contentView(int layout) {
        setContentView(R.layout.ac_base);
        topBar = findViewById(R.id.top_bar);
        titleView = findViewById(R.id.tv_top_title);
        rightView = findViewById(R.id.tv_top_right);
        getLayoutInflater().inflate(layout, (ViewGroup) findViewById(R.id.base_content), true);
        findViewById(R.id.img_top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickRight();
            }
        });
        // Binding runs last so ButterKnife can find views both in the frame and in the screen
        // layout just inflated.
        ButterKnife.bind(this);
    }

    protected void hideTopBar() {
        topBar.setVisibility(View.GONE);
    }

    protected void setTitleName(String title) {
        titleView.setText(title);
    }

    /**
     * The right text only becomes visible once a name is set here; a click on it then calls
     * clickRight.
     */
    protected void setRightName(String name) {
        rightView.setText(name);
        rightView.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing by default; a screen that calls setRightName overrides it to react to the
     * click.
     */
    public void clickRight() {
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void InputActivity(Class<?> cls, Bundle bundle) {
        InputActivity(cls, bundle, false);
    }

    /**
     * Extras are copied only when a bundle is given. With finishThis true, the current screen
     * closes right after the new one starts, so back does not return to it.
     */
    public void InputActivity(Class<?> cls, Bundle bundle, boolean finishThis) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        if (finishThis) {
            finish();
        }
    }

    /**
     * Asks the user to turn on location; the settings screen returns with request code 1.
     */
    public void promptGps(final Context context) {
        new AlertDialog.Builder(context).setTitle("提示")
                .setMessage("定位服务未开启，是否前往设置打开？")
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The result comes back through onActivityResult with request code 1.
                        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1);
                    }
                }).setNegativeButton("取消", null).show();
    }

    /**
     * Applies the stored font scale to every screen.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // The stored text is parsed as a float, so "1" gives normal text and "1.2" makes text 20%
        // larger. A stored value that is not a number throws NumberFormatException here.
        float scale = Float.parseFloat(App.getInstance().getType_size());
        Configuration configuration = new Configuration(resources.getConfiguration());
        // The configuration is only updated when the scale differs, so repeated reads with an
        // unchanged scale do no extra work.
        if (configuration.fontScale != scale) {
            configuration.fontScale = scale;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    @Override
    public void onRequestComplete(BaseEntity entity) {
    }

    @Override
    public void onClick(View v) {
    }
}
