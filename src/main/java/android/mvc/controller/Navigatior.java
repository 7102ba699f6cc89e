/*
 * Swaps registered fragment views into the activity container given by contentId(), using custom
 * animations. Each view must be registered by tag before chanceView is called with that tag. A
 * switch reuses a fragment the manager already holds under that tag, can record a back stack entry
 * named after the previous view, and updates currentView. popBackstack reads that entry name to
 * restore currentView.
 */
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
 * Controller that switches registered fragment views inside the container given by contentId()
 */
public abstract class Navigatior<T extends ActivityContent> extends BaseController<T> {
    /**
     * Views keyed by tag; registering a tag again overwrites the earlier entry.
     */
    private HashMap<String, NavView> views = new HashMap<>();
    private NavView currentView = null;
    /**
     * Used with defOutAnim for both forward and pop transitions.
     */
    private int defInAnim = R.anim.slide_in_top;
    private int defOutAnim = R.anim.slide_out_bottom;


    public void chanceView(String viewName) {
        chanceView(viewName, false);
    }

    public void chanceView(String viewName, boolean addToBackstack) {
        NavView view = views.get(viewName);
        if (view == null)
            throw new RuntimeException("No such view[" + viewName + "]");

        FragmentManager fManager = activity().getSupportFragmentManager();
        Fragment fragment = view.provideView(fManager);
        FragmentTransaction ft = fManager.beginTransaction();
        // The same pair serves forward and back navigation.
        ft.setCustomAnimations(defInAnim, defOutAnim, defInAnim, defOutAnim);
        ft.replace(contentId(), fragment, view.tag);

        if (addToBackstack) {
            // the back stack entry is named after the view being replaced
            String name = currentView == null ? null : currentView.tag;
            // The name is null when no view has been shown yet.
            ft.addToBackStack(name);
        }

        ft.commit();
        // Runs before currentView is reassigned, so the hook sees both the previous and the new
        // view; commit only schedules the transaction, so the fragment may not be attached yet.
        viewChanged(currentView, view);
        currentView = view;
    }

    public void viewChanged(NavView oldView, NavView newView) {

    }

    public void popBackstack() {
        FragmentManager fManager = activity().getSupportFragmentManager();
        int cnt = fManager.getBackStackEntryCount();
        // An empty back stack leaves everything unchanged.
        if (cnt == 0)
            return;
        FragmentManager.BackStackEntry entry = fManager.getBackStackEntryAt(cnt - 1);
        String name = entry.getName();
        // Only pops when the top entry's name is a registered tag: after showing A, then B with
        // addToBackstack, the entry is named "A", so popping restores currentView to A.
        NavView view = views.get(name);
        if (view != null) {
            fManager.popBackStack();
            currentView = view;
        }
    }


    public NavView registerView(String tag, @LayoutRes int layoutId) {
        // A null controller type is passed to DefaultFragment.
        NavView view = new NavView(layoutId, tag, null);
        views.put(tag, view);
        return view;
    }

    public <C extends BaseController> NavView registerView(String tag, @LayoutRes int layoutId, Class<C> c) {
        NavView view = new NavView(layoutId, tag, c);
        views.put(tag, view);
        return view;
    }

    public void removeView(NavView view) {
        removeView(view.tag);
    }

    public void removeView(String tag) {
        views.remove(tag);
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

    public class NavView {
        public final int layoutId;
        public final String tag;
        public final Class<? extends BaseController> type;

        public NavView(@LayoutRes int layoutId, String tag, Class<? extends BaseController> type) {
            this.layoutId = layoutId;
            this.tag = tag;
            this.type = type;
        }

        public Fragment provideView(FragmentManager fManager) {
            // Reusing the fragment found by tag avoids building a second instance for the same
            // view.
            Fragment fragment = fManager.findFragmentByTag(tag);
            if (fragment == null) {
                fragment = DefaultFragment.newInstance(layoutId, type);
            }
            return fragment;
        }
    }

    public NavView currentView() {
        return currentView;
    }

    /**
     * Id of the container whose fragment chanceView replaces.
     */
    public abstract int contentId();
}
