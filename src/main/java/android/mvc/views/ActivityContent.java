/*
 * Base activity that, during onCreate, runs Corvus processing on itself, then the subclass
 * initialize hook, then optional view binding, and only after that marks itself bound. A
 * controller passed to attachController is bound immediately and then follows the activity
 * lifecycle: it is unbound on destroy, rebound on resume if unbound, and told when it becomes
 * active or inactive.
 */
package android.mvc.views;

import android.mvc.controller.BaseController;
import android.mvc.module.ViewBindingModule;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import corvus.corax.Corvus;

/**
 * Base activity. This activity automatically processes all annotations found in itself, and all annotated automatic beans.<br>
 * This activity will also provide {@link #initialize(Bundle)} call aftr the activty is prepared!
 */
public abstract class ActivityContent extends AppCompatActivity implements ViewContent {

    private BaseController controller;
    private boolean binded;
    private boolean paused;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Corvus.process(this);
        initialize(savedInstanceState);
        if ( ViewBindingModule.Enabled ) {
            ViewBindingModule.process(this);
        }

        // Set only after initialize, so a controller attached during initialize sees isBinded as
        // false inside its onBind.
        binded = true;
    }

    @Override
    public void attachController(BaseController controller) {
        this.controller = controller;
        controller.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        binded = false;
        if ( controller != null ) {
            controller.unbind();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        if ( controller != null ) {
            // binded is false here only after onDestroy has run, so a normal resume does not bind
            // the controller a second time.
            if ( !binded ) {
                controller.bind(this);
            }
            controller.onActive();
        }
    }

    @Override
    protected void onPause() {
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
