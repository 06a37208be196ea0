/*
 * Base fragment that inflates the subclass's layoutId(), binds ButterKnife to the view, and
 * unbinds when the view is destroyed.
 */
package com.fenrilio.helper.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：加载 layoutId() 并绑定 ButterKnife
 */
public abstract class AppV4Fragment extends Fragment {

    private Unbinder unbinder;

    /**
     * The framework recreates fragments through a public no-argument constructor, so subclasses
     * need one too.
     */
    public AppV4Fragment() {
    }

    protected abstract int layoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching to the container to the fragment manager.
        View view = inflater.inflate(layoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding drops references to views that no longer exist; the null check covers a
        // destroy that had no bind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void startVerifyActivity(Class<?> cls) {
        startVerifyActivity(cls, new Intent());
    }

    public void startVerifyActivity(Class<?> cls, Intent intent) {
        // requireContext throws IllegalStateException when the fragment is not attached.
        startActivity(intent.setClass(requireContext(), cls));
    }
}
