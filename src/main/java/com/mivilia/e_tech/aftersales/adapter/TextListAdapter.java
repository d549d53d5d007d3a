/*
 * A RecyclerView adapter that draws each item with the platform simple_list_item_1 layout, takes
 * the row text from the Label function and reports taps through OnClick. setItems replaces the
 * whole backing list and redraws every row at once.
 */
package com.mivilia.e_tech.aftersales.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A store list shown as one line of text per entity; a tap hands the entity to the listener. */
public class TextListAdapter<T> extends RecyclerView.Adapter<TextListAdapter.Holder> {

    public interface Label<T> {
        String of(T item);
    }

    public interface OnClick<T> {
        void onClick(T item);
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View v) {
            super(v);
        }
    }

    private final List<T> items = new ArrayList<>();
    private final Label<T> label;
    private final OnClick<T> onClick;

    public TextListAdapter(Label<T> label, OnClick<T> onClick) {
        this.label = label;
        this.onClick = onClick;
    }

    public void setItems(T[] items) {
        this.items.clear();
        // A null array just empties the list; the elements are copied into the adapter's own list,
        // so later changes to the caller's array are not seen.
        if (items != null) this.items.addAll(Arrays.asList(items));
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // The item is captured here so that the click reports the entity bound at this position;
        // rebinding the holder replaces the listener.
        T item = items.get(position);
        ((TextView) holder.itemView).setText(label.of(item));
        holder.itemView.setOnClickListener(v -> onClick.onClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
