package com.mivilia.e_tech.fragment.setting;

import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.domain.Enums;

public class CommunityServiceFragment extends SettingContainerFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Override
    public void afterCreateView(View rootView) {
        setTitle(R.string.community_service);
        // Three columns, scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(),3,GridLayoutManager.VERTICAL,false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(new CSAdapter());
    }

    private class VH extends RecyclerView.ViewHolder {
        ImageView iv;
        TextView tv;

        VH(View itemView) {
            super(itemView);
            iv = (ImageView) itemView.findViewById(R.id.icon);
            tv = (TextView) itemView.findViewById(R.id.label);
        }
    }

    @Override
    protected int getViewResourceId() {
        return R.layout.fragment_community_service;
    }

    public static Fragment newInstance() {
        return new CommunityServiceFragment();
    }

    private class CSAdapter extends RecyclerView.Adapter<VH> {
        Enums.CommunityService[] services;
        public CSAdapter() {
            // One cell per enum constant, in declaration order.
            services = Enums.CommunityService.values();
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VH(LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_cs_item,parent,false));
        }

        @Override
        public void onBindViewHolder(VH holder, int position) {
            Enums.CommunityService service = services[position];
            Log.d("CS",service.toString());
            // The constant's toString names both a mipmap and a string resource. getIdentifier
            // returns 0 when no resource has that name, and setText(0) then throws
            // Resources.NotFoundException.
            holder.iv.setImageResource(getResources().getIdentifier(service.toString(),"mipmap",getContext().getPackageName()));
            holder.tv.setText(getResources().getIdentifier(service.toString(),"string",getContext().getPackageName()));
        }

        @Override
        public int getItemCount() {
            return services.length;
        }
    }
}
