/*
 * Shows the fragment_show_in_widgets layout as an untitled dialog in the Dialog style. newInstance
 * attaches an empty arguments bundle, and getContentView supplies the view, with no listeners or
 * state of its own.
 */
package com.mivilia.e_tech.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.mivilia.e_tech.R;

public class ShowInWidgetsFragment extends ControlFragment
{
   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setStyle(STYLE_NO_TITLE, com.mivilia.e_tech.R.style.Dialog);

      Bundle args = getArguments();
   }

   public static ShowInWidgetsFragment newInstance()
   {
      ShowInWidgetsFragment fragment = new ShowInWidgetsFragment();

      Bundle args = new Bundle();
      fragment.setArguments(args);

      return fragment;
   }

   @Override
   protected View getContentView(LayoutInflater inflater)
   {
      // A null parent with attachToRoot false returns the bare layout root, so its layout_*
      // attributes are not resolved against any parent.
      return inflater.inflate(com.mivilia.e_tech.R.layout.fragment_show_in_widgets, null, false);
   }
}
