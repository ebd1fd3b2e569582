package org.ralvabex.fs.common.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base fragment: inflates getLayoutResId, binds the views, then calls afterBinder. onFragmentFirstVisible runs
 * once, when the view exists and the fragment is visible to the user. The view is kept for the fragment's life,
 * so a page that a ViewPager detaches and shows again gets the same view, with its list still attached.
 */
public abstract class AppBaseLazyFragment extends Fragment {
    private Unbinder unbinder;
    private View view;
    private boolean isViewCreated;
    private boolean isFirstVisibleDone;

    protected abstract int getLayoutResId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(getLayoutResId(), container, false);
            unbinder = ButterKnife.bind(this, view);
            afterBinder();
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        checkFirstVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        checkFirstVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void checkFirstVisible() {
        if (isViewCreated && !isFirstVisibleDone && getUserVisibleHint()) {
            isFirstVisibleDone = true;
            onFragmentFirstVisible();
        }
    }

    protected void afterBinder() {
    }

    protected void onFragmentFirstVisible() {
    }

    protected void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
