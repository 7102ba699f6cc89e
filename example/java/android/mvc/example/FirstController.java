/*
 * Controller for the "first" layout. Once bound, its Next button asks the container's
 * ExampleNavigator to show the second layout.
 */
package android.mvc.example;

import android.mvc.annotation.Controller;
import android.mvc.annotation.WireView;
import android.mvc.controller.BaseController;
import android.mvc.views.DefaultFragment;
import android.view.View;
import android.widget.Button;

import corvus.corax.Corvus;

@Controller(tag = "first", layoutId = R.layout.first)
public class FirstController extends BaseController<DefaultFragment> {

    /**
     * Filled from R.id.next when the controller binds; ViewBindingTest expects it to be the
     * activity's Next button.
     */
    @WireView(R.id.next)
    public Button next;

    @Override
    protected void onBind() {
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With true the change can be undone: the second screen's Back button calls
                // popBackstack to return to "first".
                Corvus.fetch(ExampleNavigator.class).changeView(R.layout.second, true);
            }
        });
    }

    @Override
    protected void onUnbind() {}
}
