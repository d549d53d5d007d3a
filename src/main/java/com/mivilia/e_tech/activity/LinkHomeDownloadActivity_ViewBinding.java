/*
 * Binds LinkHomeDownloadActivity's home image, role and name text, and its progress bar and
 * progress text. It nulls all five on unbind and then calls the superclass unbind, and it attaches
 * no listeners.
 */
package com.mivilia.e_tech.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.mivilia.e_tech.R;

public class LinkHomeDownloadActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LinkHomeDownloadActivity target;

  public LinkHomeDownloadActivity_ViewBinding(LinkHomeDownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LinkHomeDownloadActivity_ViewBinding(LinkHomeDownloadActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each typed lookup throws if its id is missing or has the wrong view class.
    target.imgHome = Utils.findRequiredViewAsType(source, R.id.img_home, "field 'imgHome'", ImageView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.home_role, "field 'tvRole'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.home_name, "field 'tvName'", TextView.class);
    // mProgressBar and mProgress are separate views: a ProgressBar at progress_bar and a TextView
    // at progress.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", TextView.class);
  }

  @Override
  public void unbind() {
    LinkHomeDownloadActivity target = this.target;
    // target is nulled first, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHome = null;
    target.tvRole = null;
    target.tvName = null;
    target.mProgressBar = null;
    target.mProgress = null;

    super.unbind();
  }
}
