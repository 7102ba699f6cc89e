/*
 * Generic fragment whose layout and optional controller come from its argument bundle. newInstance
 * stores the layout id under viewId and the controller class under controller. onCreateView
 * inflates that layout, and initialize, called by the base class once the activity is created,
 * fetches the controller from Corvus and attaches it. A missing bundle or a viewId of -1 skips
 * both inflation and attachment.
 */
package android.mvc.views;

import android.mvc.controller.BaseController;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import corvus.corax.Corvus;

public class DefaultFragment extends FragmentContent {

    @Override
    public void initialize(Bundle savedInstanceState) {

        Bundle args = getArguments();

        if ( args == null || args.getInt("viewId", -1) == -1 ) {
            // Without arguments or a layout no controller is attached.
            return;
        }

        // load controller
        Class<? extends BaseController> controllerClass = (Class<? extends BaseController>) args.getSerializable("controller");

        if (controllerClass != null) {

            // Corvus supplies the controller instance; a null result leaves the fragment without a
            // controller.
            BaseController controller = Corvus.fetch(controllerClass);

            if ( controller != null ) {
                attachController(controller);
            }
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Bundle args = getArguments();

        // load view
        int viewId = -1;
        if ( args != null ) {
            viewId = args.getInt("viewId", -1);
        }

        if ( args == null || viewId == -1 ) {
            Log.d(getClass().getName(), "onCreateView: Skipping view! No data to build fragment from!");
            return null;
        }

        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view itself.
        return inflater.inflate(viewId, container, false);
    }

    public static DefaultFragment newInstance(@LayoutRes int viewId) {
        DefaultFragment frag = new DefaultFragment();
        Bundle args = new Bundle();
        args.putInt("viewId", viewId);
        frag.setArguments(args);
        return frag;
    }

    public static <E extends BaseController> DefaultFragment newInstance(@LayoutRes int viewId, Class<E> controller) {
        DefaultFragment frag = newInstance(viewId);
        if ( controller != null ) {
            // A null controller class leaves the key absent, which initialize then treats as no
            // controller.
            frag.getArguments().putSerializable("controller", controller);
        }
        return frag;
    }
}
