/*
 * Navigator for MainActivity that swaps screens inside R.id.container and shows the first layout
 * as soon as it is bound.
 */
package android.mvc.example;

import android.mvc.controller.Navigator;

public class ExampleNavigator extends Navigator<MainActivity> {

    @Override
    public int contentId() {
        return R.id.container;
    }

    @Override
    protected void onBind() {
        changeView(R.layout.first);
    }

    @Override
    protected void onUnbind() {}
}
