/*
 * Lets the user pick a text size on a FontResizeView, previews it on two sample lines, and saves
 * the chosen ratio in App, then restarts the app when the right title button is pressed. This
 * screen's own resources are pinned to font scale 1, so the system setting does not enlarge the
 * preview.
 */
package com.soldanor.qhlgbworker.setting;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.widget.TextView;

import com.soldanor.qhlgbworker.R;
import com.soldanor.qhlgbworker.base.App;
import com.soldanor.qhlgbworker.base.BaseActivity;
import com.syrerex.view.FontResizeView;

public class TypefaceActivity extends BaseActivity {
    /**
     * Holds the ratio text from the slider. It stays null until the slider reports a change, and
     * in that case saving writes "1".
     */
    private String fontSizeScale;
    private TextView mTextView7;
    private TextView mTextView8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView(R.layout.activity_typeface);
        setTitleName("字体大小");
        setRightName("保存");
        init();
    }

    @Override
    public void clickRight() {
        super.clickRight();
        if (fontSizeScale == null || fontSizeScale.length() == 0) {
            fontSizeScale = String.valueOf(1);
        }
        App.getInstance().setType_size(fontSizeScale);//字体大小比例
        showToast("APP即将重启！");
        Intent intent = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    @Override
    public Resources getResources() {
        // Each call resets fontScale on the shared resources before returning them.
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.fontScale = 1.0f;//1 为不缩放
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }

    private void init() {
        mTextView7 = findViewById(R.id.text_view7);
        mTextView8 = findViewById(R.id.text_view8);
        FontResizeView fontResizeView = findViewById(R.id.font_resize_view);
        fontResizeView.setOnFontChangeListener(new FontResizeView.OnFontChangeListener() {
            @Override
            public void onFontChange(float fontSize) {
                // The ratio is the reported size divided by 21, so 21 gives "1.0" and 42 gives
                // "2.0". The two samples show the size minus 2 and the size itself.
                fontSizeScale = Float.toString(fontSize / 21);
                mTextView7.setTextSize(fontSize - 2);
                mTextView8.setTextSize(fontSize);
            }
        });
    }
}
