/*
 * Connects UserAccessFragment to its layout. The constructor looks up three container views and
 * stores them in the fragment, and it attaches debounced click handlers to two buttons. unbind
 * undoes this in reverse order before the base class unbinds. Both steps call the base binding,
 * which handles what the base fragment binds.
 */
package com.mivilia.e_tech.fragment.setting;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.widget.GeneralItemView;
import com.mivilia.e_tech.widget.ItemViewManager;

public class UserAccessFragment_ViewBinding extends BaseFragment_ViewBinding {
  private UserAccessFragment target;

  /**
   * These two fields keep the button views so that unbind can detach their listeners.
   */
  private View view2131296318;

  private View view2131296319;

  @UiThread
  public UserAccessFragment_ViewBinding(final UserAccessFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type. The
    // quoted text names the field in that error.
    target.familyMemberContainer = Utils.findRequiredViewAsType(source, R.id.family_member_container, "field 'familyMemberContainer'", ItemViewManager.class);
    target.guestContainer = Utils.findRequiredViewAsType(source, R.id.guest_container, "field 'guestContainer'", ItemViewManager.class);
    target.givHomeOwner = Utils.findRequiredViewAsType(source, R.id.home_owner, "field 'givHomeOwner'", GeneralItemView.class);
    // Both buttons call startAddFamilyMembersActivity. The handler can tell them apart only by the
    // view v it receives.
    view2131296318 = Utils.findRequiredView(source, R.id.btn_add_family_members, "method 'startAddFamilyMembersActivity'");
    view2131296318.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startAddFamilyMembersActivity(v);
      }
    });
    // The debouncing listener drops clicks that come too soon after another, so fast taps do not
    // start two activities.
    view2131296319 = Utils.findRequiredView(source, R.id.btn_add_guest, "method 'startAddFamilyMembersActivity'");
    view2131296319.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startAddFamilyMembersActivity(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserAccessFragment target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.familyMemberContainer = null;
    target.guestContainer = null;
    target.givHomeOwner = null;

    // The listeners are detached before the fields are cleared, so the button views no longer
    // refer to the fragment.
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296319.setOnClickListener(null);
    view2131296319 = null;

    super.unbind();
  }
}
