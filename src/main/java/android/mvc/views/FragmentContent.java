/*
 * Base fragment following the same pattern as the activity base. In onActivityCreated it runs
 * Corvus processing on itself, the initialize hook and optional view binding before marking itself
 * bound. An attached controller is bound at once and unbound in onDestroy. It is rebound on resume
 * if unbound, and notified of active and inactive changes through onResume and onPause.
 */
package android.mvc.views;

import android.mvc.controller.BaseController;
import android.mvc.module.ViewBindingModule;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import corvus.corax.Corvus;

/**
 * Base fragment. This fragment automatically processes all annotations found in itself, and all annotated automatic beans.<br>
 * This fragment will also provide {@link #initialize(Bundle)} call aftr the fragment is prepared!
 */
public abstract class FragmentContent extends Fragment implements ViewContent {

    private BaseController controller;
    private boolean binded;
    private boolean paused;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Done in onActivityCreated, so the host activity exists and the view from onCreateView is
        // already built when initialize runs.
        Corvus.process(this);
        initialize(savedInstanceState);
        if ( ViewBindingModule.Enabled ) {
            ViewBindingModule.process(this);
        }

        binded = true;
    }

    @Override
    public void attachController(BaseController controller) {
        this.controller = controller;
        controller.bind(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // binded is cleared before the controller's onUnbind runs, so that hook already sees the
        // content as not bound.
        binded = false;
        if ( controller != null ) {
            controller.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
        if ( controller != null ) {
            if ( !binded ) {
                controller.bind(this);
            }
            controller.onActive();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        if ( controller != null ) {
            controller.onInactive();
        }
    }

    @Override
    public boolean isBinded() {
        return binded;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public boolean isActive() {
        return isBinded() && !isPaused();
    }

}
