/*
 * Search box inflated from widget_search_view. The keyboard action reports the trimmed keyword to
 * the listener. Clearing empties the field and reports an empty keyword, and the scan icon starts
 * the QR scan screen.
 */
package com.mivilia.e_tech.aftersales.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.activity.ScanQRActivity;

import butterknife.ButterKnife;

/** The store's search box: a keyword field, a clear icon and a scan icon (a product's QR code opens it). */
public class SearchView extends LinearLayout {

    public interface OnSearchListener {
        void onSearch(String keyword);
    }

    ImageView icCancel;
    ImageView icScan;
    EditText etText;

    /**
     * Optional; every report checks for null, so with no listener set, search does nothing and
     * clear only empties the field.
     */
    private OnSearchListener listener;

    public SearchView(Context context) {
        this(context, null);
    }

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_search_view, this);
        ButterKnife.bind(this);
        // Any editor action reports the keyword, not only the search action. Returning true marks
        // the action as handled, so the keyboard's default step does not run.
        etText.setOnEditorActionListener((v, actionId, event) -> {
            if (listener != null) listener.onSearch(getKeyword());
            return true;
        });
        // Shows a search key on the keyboard in place of the default action key.
        etText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
    }

    public void setOnSearchListener(OnSearchListener listener) {
        this.listener = listener;
    }

    public String getKeyword() {
        return etText.getText().toString().trim();
    }

    void onClear() {
        etText.setText("");
        // The listener receives "" here, the same as a search made with an empty field.
        if (listener != null) listener.onSearch("");
    }

    void onScan() {
        // Starts the scan screen from the view's context; no result comes back to this view.
        getContext().startActivity(new Intent(getContext(), ScanQRActivity.class));
    }
}
