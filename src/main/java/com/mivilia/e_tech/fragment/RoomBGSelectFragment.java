/*
 * A dialog offering three ways to set a room background: take a picture, choose from the gallery,
 * or restore. onCreateView wires each button to a protected handler. Each handler forwards the
 * choice to the optional Listener and then dismisses the dialog. The listener is held only in a
 * field, so it must be set through setListener before a tap for the choice to reach anyone.
 */
package com.mivilia.e_tech.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.databinding.FragmentRoomBgSelectBinding;

public class RoomBGSelectFragment extends DialogFragment
{
   private FragmentRoomBgSelectBinding binding;

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setStyle(STYLE_NO_TITLE, R.style.Layer);

      Bundle args = getArguments();
   }

   public static RoomBGSelectFragment newInstance()
   {
      RoomBGSelectFragment fragment = new RoomBGSelectFragment();

      Bundle args = new Bundle();
      fragment.setArguments(args);

      return fragment;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      binding = FragmentRoomBgSelectBinding.inflate(inflater);
      binding.btnTakeAPicture.setOnClickListener(view -> takePicture());
      binding.btnChooseFromGallery.setOnClickListener(view -> chooseFromGallery());
      binding.btnRestore.setOnClickListener(view -> restore());

      return binding.getRoot();
   }

   @Override
   public void onActivityCreated(@Nullable Bundle savedInstanceState)
   {
      super.onActivityCreated(savedInstanceState);
   }

   protected void takePicture()
   {
      // With no listener set, the tap only closes the dialog; the same null check guards the other
      // two handlers.
      if (mListener != null)
         mListener.onTakePicture();
      dismiss();
   }

   protected void chooseFromGallery()
   {
      if (mListener != null)
         mListener.onChooseFromGallery();
      dismiss();
   }

   protected void restore()
   {
      if (mListener != null)
         mListener.onRestore();
      dismiss();
   }

   /**
    * Not kept in the arguments or saved state, so a dialog the system recreates has no listener
    * until setListener is called again.
    */
   private Listener mListener;

   public void setListener(Listener listener)
   {
      mListener = listener;
   }

   /**
    * Exactly one of these methods is called per button tap, just before the dialog dismisses
    * itself.
    */
   public interface Listener
   {
      void onTakePicture();

      void onChooseFromGallery();

      void onRestore();
   }
}
