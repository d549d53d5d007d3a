/*
 * The events tab fetches the store's events once when the view is created and lists them by title.
 * A tap stores the chosen event in the Application holder and opens EventActivity, which takes it
 * from there instead of from the intent.
 */
package com.mivilia.e_tech.aftersales.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.aftersales.activity.EventActivity;
import com.mivilia.e_tech.aftersales.adapter.TextListAdapter;
import com.mivilia.e_tech.aftersales.api.ASApi;
import com.mivilia.e_tech.aftersales.domain.Event;
import com.mivilia.e_tech.app.Application;

/** The events tab: the store's events; a tap opens the event page. */
public class JLEventsFragment extends Fragment {

    /**
     * The event goes through Application.setTransactionEvent, so it must be set before
     * EventActivity starts.
     */
    private final TextListAdapter<Event> events = new TextListAdapter<>(Event::getTitle, e -> {
        Application.setTransactionEvent(e);
        startActivity(new Intent(getContext(), EventActivity.class));
    });

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_jl_events, container, false);
        RecyclerView rv = view.findViewById(R.id.recyclerView);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(events);
        // Nothing is cached: if the request fails, the list stays empty and only a stack trace is
        // printed.
        ASApi.getApi(getContext()).getEvents().subscribe(events::setItems, Throwable::printStackTrace);
        return view;
    }
}
