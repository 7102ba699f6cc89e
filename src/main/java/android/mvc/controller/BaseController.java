/*
 * Base class for controllers that drive an activity or fragment content. The content calls bind
 * and unbind around its lifecycle, and optional view binding runs between the content assignment
 * and the subclass hooks. Views are looked up through the hosting activity; fragments use the
 * child manager when the content is a fragment. Controllers also act as local broadcast receivers,
 * registered against the application that is fetched lazily from Corvus.
 */
package android.mvc.controller;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.mvc.module.ViewBindingModule;
import android.mvc.views.FragmentContent;
import android.mvc.views.ViewContent;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import corvus.corax.Corvus;

/**
 * A base controller. IMPORTANT: Implement your own {@link #onReceive(Context, Intent)} method or receiving events will fail!
 * @param <T> Content type for this controller.
 */
public abstract class BaseController<T extends ViewContent> extends BroadcastReceiver {

    private Application application;
    protected T content;

    public final void bind(T content) {
        this.content = content;
        if ( ViewBindingModule.Enabled ) {
            ViewBindingModule.process(this);
        }
        onBind();
    }

    /**
     * Runs the steps of bind in reverse: onUnbind and view unbinding still see the content, which
     * is cleared last.
     */
    public final void unbind() {
        onUnbind();
        if ( ViewBindingModule.Enabled ) {
            ViewBindingModule.unbind(this);
        }
        this.content = null;
    }

    public T getContent() {
        return content;
    }

    /**
     * The type argument only fixes the generic return type; the found view is not checked against
     * it.
     */
    public <E extends View> E findView(@IdRes int id, Class<E> type) { return findView(id); }
    public <E extends View> E findView(@IdRes int id) {
        // Lookup goes through the activity, so with fragment content it searches the whole
        // activity window, not just the fragment's views.
        return (E) activity().findViewById(id);
    }

    public <E extends Fragment> E findFragment(@IdRes int id) {
        if ( content == null )  {
            Log.e(getClass().getName(), "findFragment: Content not available!");
            return null;
        }

        // nested fragments?!
        if ( content instanceof FragmentContent ) {
            return (E) ((FragmentContent) content).getChildFragmentManager().findFragmentById(id);
        }

        return (E) activity().getSupportFragmentManager().findFragmentById(id);
    }
    public <E extends Fragment> E findFragment(@IdRes int id, Class<E> type) { return findFragment(id); }

    protected abstract void onBind();
    protected abstract void onUnbind();

    public void onActive() {}
    public void onInactive() {}

    public AppCompatActivity activity() {
        // Fragment content resolves to its host activity, which is null while the fragment is not
        // attached.
        if ( content instanceof FragmentContent ) {
            return (AppCompatActivity) ((Fragment) content).getActivity();
        }
        return (AppCompatActivity) content;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        throw new RuntimeException("When registering this["+getClass().getName()+"] controller for events, override onReceive()!");
    }

    /**
     * The first action is required, and any extra actions join the same filter; registration goes
     * to the local broadcast manager of the application.
     */
    public final void registerEvents(String action, String ...extraActions) {
        IntentFilter intentFilter = new IntentFilter(action);
        for (int i = 0; i < extraActions.length; i++) {
            intentFilter.addAction(extraActions[i]);
        }
        LocalBroadcastManager.getInstance(application()).registerReceiver(this, intentFilter);
    }

    public final void unregisterEvents() {
        LocalBroadcastManager.getInstance(application()).unregisterReceiver(this);
    }

    public <E extends Application> E application() {
        if ( application == null ) {
            application = Corvus.fetch(Application.class);
        }
        return (E) application;
    }

}
