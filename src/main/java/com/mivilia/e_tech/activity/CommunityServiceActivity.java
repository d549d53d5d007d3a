/*
 * Shows every community service constant as an icon and a label in a three-column grid. Both
 * resources are found by the constant's name each time a cell is bound.
 */
package com.mivilia.e_tech.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.core.domain.Enums;

/**
 * Holds only the recycler view; its adapter is built once in onCreate.
 */
public class CommunityServiceActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Override
    protected void initViewBinding() {
        setContentView(R.layout.activity_community_service);
        ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        enableNavBack();
        setTitle(R.string.community_service);
        // Three columns, scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(this,3,GridLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(new CSAdapter());
    }

    /**
     * Keeps the icon and label views so they are looked up once per inflated cell, not on each
     * bind.
     */
    private class VH extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tv;

        VH(View itemView) {
            super(itemView);
            iv = itemView.findViewById(R.id.icon);
            tv = itemView.findViewById(R.id.label);
        }
    }

    private class CSAdapter extends RecyclerView.Adapter<VH> {
        Enums.CommunityService[] services;
        public CSAdapter() {
            // One cell per enum constant, in declaration order.
            services = Enums.CommunityService.values();
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates without attaching, because RecyclerView attaches the cell itself.
            return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_cs_item,parent,false));
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            Enums.CommunityService service = services[position];
            // Logs each bound constant under the "CS" tag.
            Log.d("CS",service.toString());
            // The constant's toString names both a mipmap and a string resource. getIdentifier
            // returns 0 when no resource has that name, and setText(0) then throws
            // Resources.NotFoundException.
            holder.iv.setImageResource(getResources().getIdentifier(service.toString(),"mipmap",getPackageName()));
            holder.tv.setText(getResources().getIdentifier(service.toString(),"string",getPackageName()));
        }

        @Override
        public int getItemCount() {
            // The count equals the number of enum constants, so cells map one to one onto them.
            return services.length;
        }
    }
}
