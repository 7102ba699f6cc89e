package android.mvc.controller;

import android.mvc.R;
import android.mvc.views.ActivityContent;
import android.mvc.views.DefaultFragment;
import android.support.annotation.LayoutRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.HashMap;

/**
 * View navigator. For view change callbacks override {@link #viewChanged(NavView, NavView)}.
 * @param <T> Content type for this controller.
 */
public abstract class Navigator<T extends ActivityContent> extends BaseController<T> {

    /**
     * Keyed by layout id; registering an id again replaces the earlier view.
     */
    private HashMap<Integer, NavView> views = new HashMap<>();
    private NavView currentView = null;
    private int defInAnim = R.anim.slide_in_top;
    private int defOutAnim = R.anim.slide_out_bottom;

    /**
     * MANDATORY!
     * @return id of container in content, that is to be replaced on navigation
     */
    public abstract int contentId();

    /**
     * Change to a view.
     * @param layoutId A target view layout.
     */
    public void changeView(@LayoutRes int layoutId) {
        changeView(layoutId, false);
    }

    /**
     * Change to a view.
     * @param layoutId A target view layout.
     * @param backstack If TRUE this view change can be reverted with {@link #popBackstack()}. NOTE: EVERY backstack action will back to the view that called THIS view!
     */
    public void changeView(@LayoutRes int layoutId, boolean backstack) {

        // Only views registered by layout id can be shown; others throw.
        NavView view = views.get(layoutId);

        if ( view == null ) {
            throw new RuntimeException("No such view["+layoutId+"]");
        }

        FragmentManager fragmentManager = activity().getSupportFragmentManager();
        // Reuses a fragment already held under the view's tag.
        Fragment frag = view.provideView(fragmentManager);

        FragmentTransaction t = fragmentManager.beginTransaction();
        // Same animations for forward moves and back-stack pops.
        t.setCustomAnimations(defInAnim, defOutAnim,
                              defInAnim, defOutAnim);
        t.replace(contentId(), frag, view.tag);

        if ( backstack ) {
            // The entry is named after the outgoing view's tag, which popBackstack uses to restore
            // currentView; with no current view the name is null.
            String tag = currentView == null ? null : currentView.tag;
            t.addToBackStack(tag);
        }

        // commit() schedules the transaction, so the fragment change is not yet applied when
        // viewChanged runs.
        t.commit();
        // Runs before currentView is updated, so currentView() inside the callback still returns
        // the old view.
        viewChanged(currentView, view);
        currentView = view;
    }

    public void viewChanged(NavView oldView, NavView newView) {}

    /**
     * Perform a backstack navigation.
     */
    public void popBackstack() {
        FragmentManager fragmentManager = activity().getSupportFragmentManager();
        int count = fragmentManager.getBackStackEntryCount();
        if (count == 0) {
            return;
        }
        FragmentManager.BackStackEntry entry = fragmentManager.getBackStackEntryAt(count - 1);
        String tag = entry.getName();
        // backstack entries are named by view tag, views are keyed by layout id
        NavView navView = null;
        for (NavView candidate : views.values()) {
            if ( tag != null && tag.equals(candidate.tag) ) {
                navView = candidate;
                break;
            }
        }
        // If no registered view carries the top entry's tag, nothing is popped and currentView
        // stays; viewChanged is not called here.
        if ( navView != null ) {
            fragmentManager.popBackStack();
            currentView = navView;
        }
    }

    /**
     * Without a controller type the fragment gets no controller.
     */
    public NavView registerView(String tag, @LayoutRes int layoutId) {
        NavView navView = new NavView(layoutId, tag, null);
        views.put(layoutId, navView);
        return navView;
    }

    public <E extends BaseController> NavView registerView(String tag, @LayoutRes int layoutId, Class<E> controllerType) {
        NavView navView = new NavView(layoutId, tag, controllerType);
        views.put(layoutId, navView);
        return navView;
    }

    public void removeView(NavView navView) {
        // Removes by layout id, so whatever view is registered under that id goes.
        views.remove(navView.layoutId);
    }

    /**
     * Controllers and fragments managed by navigator.
     */
    public class NavView {

        public final int layoutId;
        public final String tag;
        public final Class<? extends BaseController> type;

        public NavView(@LayoutRes int layoutId, String tag, Class<? extends BaseController> type) {
            this.layoutId = layoutId;
            this.tag = tag;
            this.type = type;
        }

        public Fragment provideView(FragmentManager fragmentManager) {
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if ( fragment == null ) {
                fragment = DefaultFragment.newInstance(layoutId, type);
            }
            return fragment;
        }

    }

    public int defInAnim() {
        return defInAnim;
    }

    public void defInAnim(int defInAnim) {
        this.defInAnim = defInAnim;
    }

    public int defOutAnim() {
        return defOutAnim;
    }

    public void defOutAnim(int defOutAnim) {
        this.defOutAnim = defOutAnim;
    }

    public NavView currentView() {
        return currentView;
    }

    public void currentView(NavView currentView) {
        this.currentView = currentView;
    }
}
