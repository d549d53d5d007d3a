/*
 * Base for settings fragments that carry a toolbar with title and subtitle views. onCreateView
 * inflates the subclass layout from getViewResourceId once per view lifetime, binds it, finds the
 * title and subtitle inside the toolbar, and then calls the afterCreateView hook where subclasses
 * set titles and menus. onAttach loads preferences and language and takes the host activity as the
 * interaction listener. Subclasses report clicks and menu items through onFragmentInteraction and
 * onMenuItemInteraction, which forward them to that listener. onDestroyView and onDetach clear
 * these references, so the toolbar methods work only between onCreateView and onDestroyView.
 */
package com.mivilia.e_tech.fragment.setting;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mivilia.e_tech.R;
import com.mivilia.e_tech.app.Application;
import com.mivilia.e_tech.app.Prefs;

/**
 * This class has a initialized toolbar instance.
 * To make a subclass full use, it needs to provide a layout resource id with a toolbar
 * which's id is "toolbar", and override the {@link #getViewResourceId()} method.
 *
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach and cleared in onDetach, so these are null while the fragment is detached.
     */
    protected Prefs mPrefs;
    protected String mLanguage;

    @BindView(R.id.toolbar)
    protected Toolbar mToolbar;

    /**
     * A listener set through setOnFragmentInteractionListener before attach takes priority,
     * because onAttach only adopts the host when this is still null.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * The layout returned here must contain a toolbar with id toolbar, and that toolbar must hold
     * views with ids title and subtitle.
     */
    protected abstract @LayoutRes int getViewResourceId();

    private View rootView;//缓存根视图，避免每次onCreateView都重新创建并绑定。
    private TextView mTitle;
    private TextView mSubtitle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // rootView is non-null only until onDestroyView, so binding and afterCreateView run once
        // for each view lifetime, not on every call.
        if (rootView == null) {
            rootView = inflater.inflate(getViewResourceId(), container, false);//False means don't attach to parent but set Layout_params.
            ButterKnife.bind(this,rootView);
            mTitle = mToolbar.findViewById(R.id.title);
            mSubtitle = mToolbar.findViewById(R.id.subtitle);
            afterCreateView(rootView);
        }
        return rootView;
    }

    protected void enableNavBack(){
        enableNavBack(false);
    }

    /**
     * With true, the back arrow pops this fragment's back stack; with false, it finishes the host
     * activity. The no-argument overload passes false.
     */
    protected void enableNavBack(boolean showStack){
        if(showStack){
            this.enableNavBack(view -> {
                getFragmentManager().popBackStack();
            });
        }else
            this.enableNavBack(view -> {
                getActivity().finish();
            });
    }

    protected void enableNavBack(View.OnClickListener listener){
        mToolbar.setNavigationIcon(R.mipmap.back);
        mToolbar.setNavigationOnClickListener(listener);
    }

    protected void setNavigationIcon(int resId){
        mToolbar.setNavigationIcon(resId);
    }

    protected void setNavigationContentDescription(int resId){
        mToolbar.setNavigationContentDescription(resId);
    }

    protected void setNavigationOnClickListener(View.OnClickListener listener){
        mToolbar.setNavigationOnClickListener(listener);
    }

    protected void setToolbarMenu(int menuResId, Toolbar.OnMenuItemClickListener listener){
        mToolbar.inflateMenu(menuResId);
        mToolbar.setOnMenuItemClickListener(listener);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts need context to be an Activity whose application is the app's Application
        // class, or a ClassCastException is thrown. The String returned by setLanguage() is kept
        // in mLanguage.
        mLanguage = ((Application)((Activity)context).getApplication()).setLanguage();
        mPrefs = Prefs.get(context);
        if (mListener == null && context instanceof OnFragmentInteractionListener) {
            setOnFragmentInteractionListener((OnFragmentInteractionListener)context);
        }
    }

    protected void afterCreateView(View rootView){

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;// 在Fragment的onDestroyView总置view为null,
        // The toolbar, title and subtitle are cleared together with rootView, so calling setTitle
        // or the toolbar helpers after this throws a NullPointerException.
        mToolbar = null;
        mTitle = null;
        mSubtitle = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mLanguage = null;
        mPrefs = null;
        // Clearing the listener here lets the next onAttach adopt whichever host the fragment is
        // attached to then.
        mListener = null;
    }

    public void setOnFragmentInteractionListener(OnFragmentInteractionListener listener){
        this.mListener = listener;
    }

    /**
     * Events are dropped when no listener is set. Any extra params reach the listener as one
     * array.
     */
    protected void onFragmentInteraction(ActionType type, View view, Object... params) {
        if (mListener != null) {
            mListener.onFragmentInteraction(type, view, params);
        }
    }

    protected void onMenuItemInteraction(MenuItem item, Object... params){
        if(mListener != null){
            mListener.onMenuItemInteraction(item, params);
        }
    }

    public void setTitle(int resId){
        mTitle.setText(resId);
    }

    public void setTitle(String title){
        mTitle.setText(title);
    }

    public void setSubtitle(int resId){
        // The subtitle is made visible whenever it is set, and nothing in this class hides it
        // again.
        mSubtitle.setVisibility(View.VISIBLE);
        mSubtitle.setText(resId);
    }

    public void setSubtitle(String subTitle){
        mSubtitle.setVisibility(View.VISIBLE);
        mSubtitle.setText(subTitle);
    }

    protected void popBackStack(){
        getFragmentManager().popBackStack();
    }

    protected void popBackStack(String name){
        // Pops every entry above the one with this name and, because of POP_BACK_STACK_INCLUSIVE,
        // that named entry too.
        getFragmentManager().popBackStack(name,FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(ActionType actionType, View view, Object... params);
        void onMenuItemInteraction(MenuItem menuItem,Object... params);
    }

    /**
     * toString returns the readable label, so ACTION_ITEMCLICK prints as "ItemClick".
     */
    public enum ActionType {
        ACTION_CLICK("Click"),
        ACTION_ITEMCLICK("ItemClick"),
        ACTION_LONGCLICK("LongClick");

        private final String value;

        ActionType(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return value;
        }
    }
}
