/*
 * Base fragment for the scene and navigation screens, built around a shared toolbar with title and
 * subtitle text. onCreateView inflates the subclass layout, binds the toolbar with ButterKnife,
 * looks up the title views, then calls the afterCreateView hook. onAttach reads the language and
 * preferences, and takes the host activity as the scene listener when it implements
 * SceneActionListener. Scene create, edit and cancel requests go to that listener and are dropped
 * when there is none.
 */
package com.mivilia.e_tech.fragment.scene;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.app.Application;
import com.mivilia.e_tech.app.Prefs;
import com.mivilia.e_tech.appwidget.ScenesWidgetProvider;
import com.mivilia.e_tech.domain.Room;
import com.mivilia.e_tech.domain.Scene;

/**
 * Template class for nav and scene switching
 *
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set only in onCreateView, so the toolbar, title and menu helpers must not run before the
     * view exists.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private TextView mTitle;
    private TextView mSubtitle;

    protected String mLanguage;


    protected Prefs mPrefs;
    /**
     * Cleared in onDetach, after which the scene callbacks do nothing.
     */
    private SceneActionListener mListener;

    public interface SceneActionListener {
        void onCreate(Room room);

        void onEdit(Room room, Scene scene);

        void onCancel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getViewResourceId(), container, false);
        ButterKnife.bind(this, view);

        // Both views are looked up inside the toolbar, so each layout's toolbar needs title and
        // subtitle ids or setTitle and setSubtitle will fail.
        mTitle = (TextView)mToolbar.findViewById(R.id.title);
        mSubtitle = (TextView)mToolbar.findViewById(R.id.subtitle);

        // Called after binding, so subclasses can already use mToolbar and the title views.
        afterCreateView(view);
        return view;
    }

    abstract int getViewResourceId();

    protected void afterCreateView(View view){}


    protected void enableNavBack() {
        mToolbar.setNavigationIcon(R.mipmap.back);
        mToolbar.setNavigationOnClickListener(v -> {
            // Finishes the whole host activity rather than popping a fragment back stack.
            getActivity().finish();
        });
    }

    protected void setCustomNav(Drawable icon, View.OnClickListener listener) {
        mToolbar.setNavigationIcon(icon);
        mToolbar.setNavigationOnClickListener(listener);
    }

    protected void setToolbarMenu(int menuRes, Toolbar.OnMenuItemClickListener listener) {
        mToolbar.inflateMenu(menuRes);
        mToolbar.setOnMenuItemClickListener(listener);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // retrieve text language
        mLanguage = ((Application) ((Activity) context).getApplication()).setLanguage();


        mPrefs = Prefs.get(context);

        if(mListener == null && context instanceof SceneActionListener) {
            mListener = (SceneActionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    protected void onCreateScene(Room room) {
        if(mListener != null) {
            mListener.onCreate(room);
        }
    }

    protected void onEditScene(Room room, Scene scene) {
        if(mListener != null) {
            mListener.onEdit(room, scene);
        }
    }

    protected void onCancel() {
        if(mListener != null) {
            mListener.onCancel();
        }
    }

    public void setTitle(int resId) {
        mTitle.setText(resId);
    }
    public void setTitle(String resId) {
        mTitle.setText(resId);
    }

    public void setSubtitle(int resId) {
        // Made visible on each call; nothing here hides it again.
        mSubtitle.setVisibility(View.VISIBLE);
        mSubtitle.setText(resId);
    }

    public void setSubtitle(String resId) {
        mSubtitle.setVisibility(View.VISIBLE);
        mSubtitle.setText(resId);
    }

    protected void updateScenesInWidget() {
        AppWidgetManager manager = AppWidgetManager.getInstance(getContext());
        // Gets the ids of every placed widget from this provider, or an empty array when none are
        // placed, and tells their gridview collections to reload.
        int[] appWidgetIds = manager.getAppWidgetIds(new ComponentName(getContext(), ScenesWidgetProvider.class));
        manager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.gridview);
    }
}
