package com.telrifen.youxuan.fragment;

import android.support.v4.app.Fragment;

/**
 * Lazy loading for pager pages: lazyLoad runs each time the page becomes visible to the user.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Whether the page is the one the pager shows now.
     */
    protected boolean isVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = getUserVisibleHint();
        if (isVisible) {
            lazyLoad();
        }
    }

    /**
     * Called when the page becomes visible; subclasses check that their views exist first.
     */
    protected abstract void lazyLoad();
}
