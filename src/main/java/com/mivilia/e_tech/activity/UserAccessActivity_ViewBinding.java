/*
 * Binds the access-list screen: it finds two item containers, an owner row and two section titles,
 * and routes clicks on both add buttons to one handler on the activity. Construction defers to the
 * parent binding first. Unbind clears this class's fields, detaches both listeners, then lets the
 * parent clear its own.
 */
package com.mivilia.e_tech.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.GeneralItemView;
import com.mivilia.e_tech.widget.ItemViewManager;

public class UserAccessActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UserAccessActivity target;

  private View view7f090099;

  private View view7f09009a;

  @UiThread
  public UserAccessActivity_ViewBinding(UserAccessActivity target) {
    // Searches from the window's decor view, so the ids may sit anywhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserAccessActivity_ViewBinding(final UserAccessActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.familyMemberContainer = Utils.findRequiredViewAsType(source, R.id.family_member_container, "field 'familyMemberContainer'", ItemViewManager.class);
    target.guestContainer = Utils.findRequiredViewAsType(source, R.id.guest_container, "field 'guestContainer'", ItemViewManager.class);
    target.givHomeOwner = Utils.findRequiredViewAsType(source, R.id.home_owner, "field 'givHomeOwner'", GeneralItemView.class);
    target.tvTitleMember = Utils.findRequiredViewAsType(source, R.id.title_member, "field 'tvTitleMember'", TextView.class);
    target.tvTitleGuest = Utils.findRequiredViewAsType(source, R.id.title_guest, "field 'tvTitleGuest'", TextView.class);
    // The description names only a method, so no activity field is set and view7f090099 is the
    // only reference kept, for unbinding.
    view = Utils.findRequiredView(source, R.id.btn_add_family_members, "method 'startAddFamilyMembersActivity'");
    view7f090099 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through, so the shared handler can tell which of the two buttons
        // was tapped.
        target.startAddFamilyMembersActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_guest, "method 'startAddFamilyMembersActivity'");
    view7f09009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startAddFamilyMembersActivity(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserAccessActivity target = this.target;
    // Calling unbind a second time throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.familyMemberContainer = null;
    target.guestContainer = null;
    target.givHomeOwner = null;
    target.tvTitleMember = null;
    target.tvTitleGuest = null;

    // Detaching both listeners releases their captured reference to the activity.
    view7f090099.setOnClickListener(null);
    view7f090099 = null;
    view7f09009a.setOnClickListener(null);
    view7f09009a = null;

    super.unbind();
  }
}
