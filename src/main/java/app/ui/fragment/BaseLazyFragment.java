/*
 * Base fragment that inflates a subclass layout and loads its data either at once or, when
 * isLazyEnabled returns true, only when the fragment both has a view and has been marked visible
 * to the user. In lazy mode onCreateView returns a FrameLayout holding a ViewStubCompat, and
 * loadLazily inflates that stub and calls loadData(null) once per instance; whichever of
 * onCreateView and setUserVisibleHint sees both conditions last triggers it. Otherwise
 * onViewCreated calls loadData with the saved state. Separately, onLazyResume runs at most once
 * per resumed period while visible.
 */
package app.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.ViewStubCompat;
import androidx.fragment.app.Fragment;

import androidx.annotation.Nullable;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

/**
 * 懒加载fragment
 */
public abstract class BaseLazyFragment extends Fragment {

    public static final String TAG = BaseLazyFragment.class.getSimpleName();

    public boolean childFragmentFix = false;
    /**
     * Kept across onDestroyView so that a later onCreateView returns the same view tree instead of
     * inflating again.
     */
    public View rootView;

    private boolean viewCreated = false;
    private boolean visible = false;
    /**
     * Never reset, so the stub is inflated and loadData(null) called only once in the fragment's
     * lifetime, even when the view is recreated.
     */
    private boolean loadStarted = false;
    private boolean loaded;
    private boolean resumed;

    private ViewStubCompat viewStub;

    //onCreateView
    @SuppressLint("RestrictedApi")
    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.isLazyEnabled()) {
            // Reusing rootView keeps an inflated layout across view recreation; a visible hint that
            // arrived while no view existed is acted on here.
            if (rootView != null) {
                this.viewCreated = true;
                if (this.visible) {
                    this.loadLazily();
                }
                return rootView;
            }
            Context context = inflater.getContext();
            FrameLayout rootFl = new FrameLayout(context);
            viewStub = new ViewStubCompat(context, null);
            viewStub.setLayoutResource(getLayoutId());
            rootFl.addView(viewStub, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            rootFl.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            rootView = rootFl;
            this.viewCreated = true;
            // Covers a visible hint that arrived before the view existed, for example
            // setUserVisibleHint(true) followed by onCreateView.
            if (this.visible) {
                this.loadLazily();
            }
        } else {
            // Non-lazy reuse: a View can have only one parent, so it is removed from its previous
            // container before it is returned for re-attachment.
            if (rootView != null) {
                ViewGroup parent = (ViewGroup) rootView.getParent();
                if (parent != null) {
                    parent.removeView(rootView);
                }
            } else {
                rootView = inflater.inflate(getLayoutId(), container, false);
            }
        }
        return rootView;
    }


    //onDestroy
    @Override
    public void onDestroy() {
        // Unregisters whenever the bus holds this fragment, whatever code registered it, so no
        // events reach it after destruction.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    //onDestoryView
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.viewCreated = false;
        if (rootView == null) {
            return;
        }
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
    }

    //onDetach
    @Override
    public void onDetach() {
        super.onDetach();
        if (childFragmentFix) {
            // 通过反射清空 mChildFragmentManager
            try {
                final Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
                childFragmentManager.setAccessible(true);
                childFragmentManager.set(this, null);
            } catch (final NoSuchFieldException e) {
                // Both reflection failures are rethrown unchecked, so a missing field or denied
                // access makes onDetach throw when childFragmentFix is set.
                throw new RuntimeException(e);
            } catch (final IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public abstract int getLayoutId();

    public void onLazyResume() {

    }

    public boolean isLazyEnabled() {
        return false;
    }

    public boolean shouldRegisterEventBus() {
        return false;
    }


    public abstract void loadData(Bundle bundle);



    @Override
    public void onPause() {
        super.onPause();
        this.resumed = false;
        this.loaded = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        this.resumed = true;
        // Together with the same check in setUserVisibleHint, this runs onLazyResume once per
        // resume, whichever of resume and visibility comes second; onPause clears loaded so the
        // next resume can run it again.
        if (this.visible && !this.loaded) {
            onLazyResume();
            this.loaded = true;
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!this.isLazyEnabled()) {
            //不懒加载
            this.loadData(savedInstanceState);
        }
    }

    /**
     * 设置显示/隐藏状态
     *
     * @param isVisibleToUser true:显示  false:隐藏
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visible = isVisibleToUser;
        //懒加载
        if (this.isLazyEnabled() && visible && viewCreated) {
            this.loadLazily();
        }
        if (this.resumed && isVisibleToUser && !loaded) {
            onLazyResume();
            this.loaded = true;
        }
    }

    @SuppressLint("RestrictedApi")
    private void loadLazily() {
        if (this.loadStarted) {
            return;
        }
        this.loadStarted = true;
        // The stub is inflated before loadData runs, and loadData receives null here, unlike the
        // non-lazy path, which passes savedInstanceState.
        this.viewStub.inflate();
        this.loadData(null);
    }
}
