/*
 * Binds the request-sent screen's title and message texts into the activity and calls close when
 * the OK button is clicked. unbind nulls both text fields, removes the OK listener and throws if
 * called twice.
 */
package com.mivilia.e_tech.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class RequestSentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RequestSentActivity target;

  private View view2131296364;

  public RequestSentActivity_ViewBinding(RequestSentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RequestSentActivity_ViewBinding(final RequestSentActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.msg_title, "field 'tvTitle'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.message, "field 'tvMessage'", TextView.class);
    // The OK button fills no activity field, so view2131296364 is the only reference unbind has
    // for removing its listener.
    view = Utils.findRequiredView(source, R.id.btn_ok, "method 'close'");
    view2131296364 = view;
    // Debouncing suppresses rapid repeat taps before they reach close.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    RequestSentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMessage = null;

    view2131296364.setOnClickListener(null);
    view2131296364 = null;

    super.unbind();
  }
}
