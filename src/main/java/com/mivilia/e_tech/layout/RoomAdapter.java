/*
 * A RecyclerView adapter that shows rooms as LabeledIcon cells from the item_grid_room layout.
 * Data is replaced as a whole through setData. While binding, the adapter sets the minimum width
 * of the divider in the first two cells so that the row of rooms looks centred; the gap depends on
 * how many rooms there are. A click listener, if one is set, is handed to every icon.
 */
package com.mivilia.e_tech.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.domain.Room;
import com.mivilia.e_tech.widget.LabeledIcon;

import java.util.ArrayList;

public class RoomAdapter extends RecyclerView.Adapter<RoomAdapter.VH> {

    /**
     * The width of one room cell in pixels, used as the unit for all divider offsets.
     */
    private int itemWidth;

    private Context context;

    private LabeledIcon.Listener listener;

    private ArrayList<RoomData> data = new ArrayList<>();

    public RoomAdapter(Context context) {
        this.context = context;
        // Converts 204 dp into pixels for the current screen density. The cast to int drops the
        // fraction.
        itemWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,102 * 2,context.getResources().getDisplayMetrics());
    }


    @Override
    public RoomAdapter.VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_grid_room, parent, false);
        return new RoomAdapter.VH(v);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        RoomData room = data.get(position);
        // Holders are reused, so every divider is first reset to 0. Otherwise an old offset would
        // stay in a cell that is not first or second.
        holder.divider.setMinimumWidth(0);

        // 通过前两项的分隔宽度让房间居中排列
        if (data.size() > 4) {
            int offset = 0;
            // With w = itemWidth: 5 rooms give cell 0 w and cell 1 1.5w; 6 rooms give w to both; 7
            // rooms give 0.5w and w; 8 or more give 0.5w to both.
            if (data.size() <= 6) {
                offset = itemWidth;
            } else {
                offset = itemWidth / 2;
            }

            if (data.size() == 5 || data.size() == 7) {
                if (position == 0) {
                    holder.divider.setMinimumWidth(offset);
                } else if (position == 1) {
                    holder.divider.setMinimumWidth((itemWidth / 2) + offset);
                }
            } else {
                if (position == 1 || position == 0) {
                    holder.divider.setMinimumWidth(offset);
                }
            }
        } else {
            if (position == 0) {
                // For four or fewer rooms only cell 0 is padded, by (5 − count) × w / 2. For
                // example 3 rooms give w, 4 rooms give 0.5w, and 1 room gives 2w.
                holder.divider.setMinimumWidth((itemWidth * (5 - data.size())) / 2);
            }
        }

        holder.labeledIcon.setIconable(room.getRoom());
        holder.labeledIcon.setIcon(room.getRoom().getType(), LabeledIcon.Style.NORMAL);
        // A non-null name takes priority. Without one, the label comes from the room's type.
        if(room.getName() != null){
            holder.labeledIcon.setLabel(room.getName());
        }else {
            holder.labeledIcon.setLabel(room.getRoom().getType());
        }

        // With no listener set, the holder keeps whatever listener its icon had before.
        if (listener != null)
            holder.labeledIcon.setListener(listener);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setData(ArrayList<RoomData> data) {
        // The list is stored as given, not copied, so changes to it later reach the adapter only
        // after another notify call.
        this.data = data;
        notifyDataSetChanged();
    }

    public void setListener(LabeledIcon.Listener listener){
        this.listener = listener;
    }

    public class VH extends RecyclerView.ViewHolder {
        LabeledIcon labeledIcon;
        View divider;

        public VH(View v) {
            super(v);
            labeledIcon = (LabeledIcon) v.findViewById(R.id.labeledIcon);
            divider = v.findViewById(R.id.divider);
        }
    }

    /**
     * Pairs a Room with an optional name shown on the label; a null name makes the label fall back
     * to the room type.
     */
    public static class RoomData{
        private Room room;
        private String name;

        public RoomData(Room room, String name) {
            this.room = room;
            this.name = name;
        }

        public Room getRoom() {
            return room;
        }

        public String getName() {
            return name;
        }
    }

}
