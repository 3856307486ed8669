/*
 * Inflates view_search into this LinearLayout and wires three inputs to two optional callbacks. A
 * tap on tv_search and the keyboard's search action share search(), so both report the same
 * trimmed text. The clear button talks only to the DeleteListener. Each setter replaces any
 * listener set before it.
 */
package com.soldanor.qhlgbworker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldanor.qhlgbworker.R;

/**
 * A search box: "搜索" (or the keyboard's search key) reports the trimmed text, the clear button
 * empties the box and reports the empty text so the list reloads.
 */
public class SearchView extends LinearLayout {

    public interface SearchViewListener {
        void onSearch(String key);
    }

    public interface DeleteListener {
        void onReload(String key);
    }

    private final EditText editText;
    private SearchViewListener searchViewListener;
    private DeleteListener deleteListener;

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching to this view makes the layout's views its children, so the findViewById calls
        // below find them.
        LayoutInflater.from(context).inflate(R.layout.view_search, this, true);
        editText = findViewById(R.id.ed_search);
        findViewById(R.id.tv_search).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions leaves the
                // EditText's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.img_search_delete).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing does not call the search listener, and with no DeleteListener set the
                // box just empties.
                editText.setText("");
                if (deleteListener != null) {
                    deleteListener.onReload("");
                }
            }
        });
    }

    private void search() {
        if (searchViewListener != null) {
            // Trimming turns "  abc " into "abc" and a box of spaces into "". A search made before
            // any listener is set is dropped.
            searchViewListener.onSearch(editText.getText().toString().trim());
        }
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        searchViewListener = listener;
    }

    public void setOnDeleteListener(DeleteListener listener) {
        deleteListener = listener;
    }
}
