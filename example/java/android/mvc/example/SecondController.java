/*
 * Controller for the "second" layout. While bound, it listens for MESSAGE broadcasts and shows
 * their "text" extra. Its Back button pops the navigator's back stack.
 */
package android.mvc.example;

import android.content.Context;
import android.content.Intent;
import android.mvc.annotation.Controller;
import android.mvc.annotation.WireView;
import android.mvc.controller.BaseController;
import android.mvc.views.DefaultFragment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import corvus.corax.Corvus;

@Controller(tag = "second", layoutId = R.layout.second)
public class SecondController extends BaseController<DefaultFragment> {

    public static final String MESSAGE = "android.mvc.example.MESSAGE";

    @WireView(R.id.message)
    public TextView message;
    @WireView(R.id.back)
    public Button back;

    @Override
    protected void onBind() {
        // Paired with unregisterEvents in onUnbind, so broadcasts stop reaching this screen once
        // it has been left.
        registerEvents(MESSAGE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Corvus.fetch(ExampleNavigator.class).popBackstack();
            }
        });
    }

    @Override
    protected void onUnbind() {
        unregisterEvents();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without a "text" extra passes null here, which leaves the view showing empty
        // text.
        message.setText(intent.getStringExtra("text"));
    }
}
