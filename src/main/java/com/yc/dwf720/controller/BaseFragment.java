/*
 * Base for fragment pages: a subclass supplies only a layout id and initViews. onCreateView
 * inflates the layout, binds the views and builds loadingDialog before it calls initViews, so both
 * are ready inside initViews.
 */
package com.yc.dwf720.controller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Inflates getLayoutId(), binds the @BindView fields, then calls initViews(). The fragment is on
 * EventBus from its creation to its destruction.
 */
public abstract class BaseFragment extends Fragment {
    protected LoadingDialog2 loadingDialog;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus throws here when the concrete class has no @Subscribe method, so every subclass
        // needs one.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        loadingDialog = new LoadingDialog2(getActivity());
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Bindings last only as long as the view, and the fragment can later get a new view, which
        // onCreateView binds again.
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
