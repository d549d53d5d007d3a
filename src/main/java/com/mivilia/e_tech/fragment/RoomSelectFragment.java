/*
 * Shows a popup dialog of room icons to pick from. newInstance stores the rooms as JSON together
 * with a title in the arguments, and onCreate decodes them and orders them by their room info sort
 * number. onCreateView builds one LabeledIcon per room, in that order, places them in the blooming
 * layout and sets the title, and onActivityCreated grows the layout in from zero scale. A tap on
 * an icon reaches onTap and is passed to the Listener as the chosen Room; the dialog does not
 * close by itself.
 */
package com.mivilia.e_tech.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.google.gson.Gson;
import com.mivilia.e_tech.R;
import com.mivilia.e_tech.app.Application;
import com.mivilia.e_tech.core.domain.Iconable;
import com.mivilia.e_tech.core.domain.Room;
import com.mivilia.e_tech.databinding.FragmentRoomSelectBinding;
import com.mivilia.e_tech.widget.LabeledIcon;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RoomSelectFragment extends DialogFragment implements LabeledIcon.Listener
{
   private FragmentRoomSelectBinding binding;

   private static final String ROOMS = "extra_rooms";
   private static final String TITLE = "extra_title";

   private String mTitle;

   /**
    * Set only in onCreate when arguments exist; onCreateView reads its length, so the fragment
    * relies on being built through newInstance.
    */
   private Room[] rooms;

   @Override
   public void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      setStyle(STYLE_NO_TITLE, R.style.Layer);

      Bundle args = getArguments();
      if (args != null)
      {
         String json = args.getString(ROOMS);
         // Arrays.asList wraps the decoded array without copying, so sorting listRooms reorders it
         // in place, and toArray below then yields a new array in that order.
         List<Room> listRooms = Arrays.asList(rooms = new Gson().fromJson(json, Room[].class));
         Collections.sort(listRooms, new Comparator<Room>() {
            @Override
            public int compare(Room r1, Room r2)
            {
               // Ascending by sort number: rooms with sort numbers 3, 1, 2 come out as 1, 2, 3.
               return r1.getRoomInfo().getSortNum() - r2.getRoomInfo().getSortNum();
            }
         });
         rooms = listRooms.toArray(new Room[0]);
         mTitle = args.getString(TITLE);
      }
   }

   public static RoomSelectFragment newInstance(@NonNull Room[] rooms, String title)
   {
      RoomSelectFragment dialogFragment = new RoomSelectFragment();
      Bundle args = new Bundle();
      // The rooms travel as one JSON string, which onCreate decodes back with Gson into a Room
      // array.
      args.putString(ROOMS, new Gson().toJson(rooms));
      args.putString(TITLE, title);
      dialogFragment.setArguments(args);
      return dialogFragment;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      binding = FragmentRoomSelectBinding.inflate(inflater);

      String lang = Application.getLanguage();
      // Labels use the app language read once here, so a language change shows only after the view
      // is rebuilt.
      LabeledIcon[] icons = new LabeledIcon[rooms.length];
      for (int i = 0; i < rooms.length; i++)
      {
         Room room = rooms[i];
         icons[i] = new LabeledIcon(getContext(), room, room.getName(lang), LabeledIcon.Style.POPUP);
         icons[i].setListener(this);
      }
      binding.bloomingLayout.setChildren(icons);

      if (!TextUtils.isEmpty(mTitle))
      {
         binding.title.setText(mTitle);
      } else
      {
         // Fall back to a string resource named after the room type
         int resId = getResources().getIdentifier(rooms[0].getType().toString(), "string", getContext().getPackageName());
         // getIdentifier returns 0 when no string matches the type name; the title then keeps
         // whatever the layout sets.
         if (resId != 0)
            binding.title.setText(getString(resId));
      }

      binding.xClose.setOnClickListener(view -> close());
      binding.close.setOnClickListener(view -> close());

      return binding.getRoot();
   }

   @Override
   public void onActivityCreated(@Nullable Bundle savedInstanceState)
   {
      super.onActivityCreated(savedInstanceState);

      // Collapsing to zero scale first lets the animation grow the icons to full size, slowing
      // toward the end.
      binding.bloomingLayout.setScaleX(0);
      binding.bloomingLayout.setScaleY(0);
      binding.bloomingLayout.animate().scaleX(1).scaleY(1).setInterpolator(new DecelerateInterpolator()).start();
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

   /**
    * Each icon was built from a Room, so the cast holds; closing is left to the listener or the
    * close buttons.
    */
   @Override
   public void onTap(Iconable iconable)
   {
      if (mListener != null)
         mListener.onSelect((Room) iconable);
   }

   public interface Listener
   {
      void onSelect(Room room);
   }
}
