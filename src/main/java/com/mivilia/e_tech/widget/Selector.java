/*
 * Horizontal strip of selectable items, each drawn as a downloaded thumbnail with a name under a
 * shade that is clear only on the selected row. The inner Adapter owns the item array and the
 * selected index, and the outer setters pass values through to it. A tap on a row's name moves the
 * highlight and reports that item to the OnSelectListener. A short tap on empty space, where no
 * row lies, reports onCancel instead. centerSelected uses the row width the adapter records after
 * layout to scroll an item to the middle of the strip.
 */
package com.mivilia.e_tech.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.app.Application;
import com.mivilia.e_tech.core.api.ETApi;
import com.mivilia.e_tech.core.domain.Selectable;
import com.mivilia.e_tech.core.utils.ViewUtils;

public class Selector extends RecyclerView {

    public Selector(Context context) {
        this(context, null);
    }

    public Selector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Selector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private Adapter adapter;
    private LinearLayoutManager llm;
    private OnSelectListener listener;
    private String language;

    private void initView(Context context) {
        // The language is read once here, so rows show names in the language that was current when
        // the view was built.
        language = Application.getLanguage();
        llm = new LinearLayoutManager(context, HORIZONTAL, false);
        addItemDecoration(new Decoration(context, llm.getOrientation()));
        setLayoutManager(llm);
        adapter = new Adapter();
        setAdapter(adapter);
        // The listener returns false every time, so scrolling and the rows' own clicks still work;
        // it only watches for taps that land on no row.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN && findChildViewUnder(event.getX(), event.getY()) == null) {
                    // The event is copied with obtain because the system reuses the object it
                    // passes in after dispatch; the copy is recycled when the matching up arrives.
                    lastRecyclerViewDownTouchEvent = MotionEvent.obtain(event);
                } else if (event.getAction() == MotionEvent.ACTION_UP && findChildViewUnder(event.getX(), event.getY()) == null && lastRecyclerViewDownTouchEvent != null) {
                    float deltaX = Math.abs(lastRecyclerViewDownTouchEvent.getX() - event.getX());
                    float deltaY = Math.abs(lastRecyclerViewDownTouchEvent.getY() - event.getY());
                    // A movement under 30 px on both axes counts as a tap: a down at (100, 40) and
                    // an up at (120, 60) cancel, while an up at (140, 40) does not.
                    boolean differenceConstrained = deltaX < 30 && deltaY < 30;
                    if (differenceConstrained && listener != null) {
                        listener.onCancel();
                    }
                    lastRecyclerViewDownTouchEvent.recycle();
                    lastRecyclerViewDownTouchEvent = null;
                }
                return false;
            }
        });
    }

    public void setSelectables(Selectable[] selectables) {
        adapter.setSelectables(selectables);
        adapter.notifyDataSetChanged();
    }

    /**
     * Moves the highlight index without refreshing any rows, so the change shows only when rows
     * are next bound; the id overload below refreshes them itself.
     */
    public void setSelected(int selected) {
        adapter.setSelected(selected);
    }

    /**
     * An id with no match leaves the current selection as it was.
     */
    public void setSelected(long id) {
        adapter.setSelected(id);
        adapter.notifyDataSetChanged();
    }

    public void setSelected(Selectable selectable) {
        adapter.setSelected(selectable);
    }

    /**
     * An item that is not in the list scrolls to position 0. For example, width 1080 and item
     * width 300 give an offset of 540 - 150 = 390, so the item's left edge sits at 390 and its
     * centre at 540. Before any row has been laid out the item width is 0, and the offset is half
     * the view.
     */
    public void centerSelected(Selectable selectable) {
        int selected = adapter.indexSelected(selectable);
        int width = getWidth();
        int itemWidth = adapter.getItemWidth();
        int offset = (width / 2 - itemWidth / 2);
        llm.scrollToPositionWithOffset(selected, offset);
    }

    public interface OnSelectListener {
        void onSelected(Selectable selectable);

        void onCancel();

    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Copy of the last down that hit no row; null when no such down is pending.
     */
    private MotionEvent lastRecyclerViewDownTouchEvent;

    private class Adapter extends RecyclerView.Adapter<VH> {

        /**
         * Starts empty so getItemCount works before setSelectables is called.
         */
        private Selectable[] selectables = new Selectable[0];
        /**
         * Index into selectables of the highlighted row, compared with each bound position.
         */
        private int selected = 0;

        public void setSelectables(Selectable[] selectables) {
            this.selectables = selectables;
        }

        public void setSelected(long id) {
            if (selectables == null) {
                return;
            }
            for (int i = 0; i < selectables.length; i++) {
                if (selectables[i].getId() == id) {
                    selected = i;
                    break;
                }
            }
        }

        public void setSelected(Selectable selectable) {
            for (int i = 0; i < selectables.length; i++) {
                if (selectables[i].getId() == selectable.getId()) {
                    selected = i;
                    break;
                }
            }
        }

        /**
         * Items match by getId only; the first match wins, and no match gives 0.
         */
        public int indexSelected(Selectable selectable) {
            for (int i = 0; i < selectables.length; i++) {
                if (selectables[i].getId() == selectable.getId()) {
                    return i;
                }
            }
            return 0;
        }

        /**
         * Width in pixels of the most recently bound row, read after layout; 0 until then.
         */
        private int itemWidth = 0;

        public int getItemWidth() {
            return itemWidth;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }

        @NonNull
        @Override
        public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.widget_home, parent, false);
            return new VH(v);
        }

        @Override
        public void onBindViewHolder(@NonNull final VH holder, final int position) {
            Selectable selectable = selectables[position];
            // A null image or the literal "N/A" shows no picture; clearing the tag also stops an
            // earlier download from drawing into this reused holder.
            if (selectable.getImage() == null || "N/A".equals(selectable.getImage())) {
                holder.ivImage.setTag(null);
                holder.ivImage.setImageDrawable(null);
            } else {
                // The tag records which image the holder now expects, and the drawable is cleared
                // so the previous row's picture does not linger while loading.
                holder.ivImage.setTag(selectable.getImage());
                holder.ivImage.setImageDrawable(null);
                ETApi.getApi(getContext()).downloadImage(selectable.getImage())
                        .subscribe(
                                bitmap -> {
                                    // If the holder was rebound to another item before the
                                    // download finished, the tags differ and the bitmap is
                                    // dropped.
                                    if (!selectable.getImage().equals(holder.ivImage.getTag())) {
                                        return;
                                    }
                                    // Thumbnails are 50 dp high and twice as wide, cropped from
                                    // the centre by extractThumbnail; at density 2 that is 200 x
                                    // 100 px.
                                    int h = ViewUtils.dp2px(getContext(), 50);
                                    int w = h * 2;
                                    Bitmap thumbImage = ThumbnailUtils.extractThumbnail(bitmap, w, h);
                                    holder.ivImage.setImageBitmap(thumbImage);
                                },
                                Throwable::printStackTrace
                        );
            }
            holder.tvName.setText(selectable.getName(language));
            // The selected row gets a transparent shade, and every other row is dimmed.
            if (selected == position) {
                int trans = 0;
                holder.shade.setBackgroundColor(trans);
            } else {
                int semiGray = 0x7F4A4A4A;
                holder.shade.setBackgroundColor(semiGray);
            }
            holder.tvName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the one captured at bind time; the full refresh rebinds every
                    // row so the old highlight goes away.
                    selected = position;
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onSelected(selectables[position]);
                    }
                }
            });
            // Posted so it runs after layout, when the row has a real width; each bind overwrites
            // the value.
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    itemWidth = holder.itemView.getWidth();
                }
            });


        }

        @Override
        public int getItemCount() {
            return selectables.length;
        }
    }

    private static class VH extends RecyclerView.ViewHolder {
        public TextView tvName;
        public ImageView ivImage;
        public View shade;

        private VH(@NonNull View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.name);
            ivImage = itemView.findViewById(R.id.img);
            shade = itemView.findViewById(R.id.shade);
        }

    }

}
