/*
 * Lets a fragment open another screen; the bundle's extras are copied into the intent only when it
 * is not null.
 */
package com.soldanor.qhlgbworker.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Base of the home tabs.
 */
public class BaseFargment extends Fragment {

    public void InputActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(getActivity(), cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
