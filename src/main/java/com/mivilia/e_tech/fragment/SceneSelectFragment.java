/*
 * A dialog asking whether to show public scenes or the user's own scenes. Both choice buttons
 * share onSelect, which reports the choice to the optional Listener as a boolean and dismisses.
 * Tapping the background container or the close button only dismisses.
 */
package com.mivilia.e_tech.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.databinding.FragmentSceneSelectBinding;

public class SceneSelectFragment extends DialogFragment
{
   private FragmentSceneSelectBinding binding;

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setStyle(STYLE_NO_TITLE, R.style.Layer);

   }

   public static SceneSelectFragment newInstance()
   {
      return new SceneSelectFragment();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      binding = FragmentSceneSelectBinding.inflate(inflater);

      binding.publicScenes.setOnClickListener(this::onSelect);
      binding.myScenes.setOnClickListener(this::onSelect);

      binding.container.setOnClickListener(view -> close());
      binding.close.setOnClickListener(view -> close());

      return binding.getRoot();
   }

   /**
    * The flag is true only when the tapped view is public_scenes; the my_scenes button, and any
    * other view routed here, reports false.
    */
   protected void onSelect(View v)
   {
      if (mListener != null)
         mListener.onSelect(v.getId() == R.id.public_scenes);
      dismiss();
   }

   protected void close()
   {
      dismiss();
   }

   private Listener mListener;

   public void setListener(Listener listener)
   {
      mListener = listener;
   }

   public interface Listener
   {
      void onSelect(boolean isPublic);
   }
}
