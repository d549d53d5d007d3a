/*
 * Looks up the DocType named by the intent, sets its title, and loads its raw text into the single
 * TextView.
 */
package com.mivilia.e_tech.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.mivilia.e_tech.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Shows one legal document, named by "extra_doc_Type" (a DocType name); the texts ship in res/raw.
 */
public class TosActivity extends BaseActivity {

    private TextView content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNavBack();
        // valueOf needs an exact constant name. A missing extra throws NullPointerException, and
        // an unknown name throws IllegalArgumentException.
        DocType docType = DocType.valueOf(getIntent().getStringExtra("extra_doc_Type"));
        setTitle(docType.titleRes);
        content.setText(readText(docType.textRes));
    }

    @Override
    protected void initViewBinding() {
        setContentView(R.layout.activity_tos);
        // This view is found by hand, not bound by ButterKnife.
        content = findViewById(R.id.content);
    }

    private String readText(int rawRes) {
        try (InputStream in = getResources().openRawResource(rawRes)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1, holding the whole text in memory.
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
            }
            // The text is decoded as UTF-8 whatever the device locale.
            return out.toString("UTF-8");
        } catch (IOException e) {
            // Read errors are rethrown unchecked, so the activity fails instead of showing partial
            // text.
            throw new IllegalStateException(e);
        }
    }
}
