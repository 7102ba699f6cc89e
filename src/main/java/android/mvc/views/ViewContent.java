/*
 * Contract shared by activity and fragment contents for attaching a controller and reporting their
 * bind and pause state.
 */
package android.mvc.views;

import android.mvc.controller.BaseController;
import android.os.Bundle;

public interface ViewContent {

    void attachController(BaseController controller);

    void initialize(Bundle savedInstanceState);

    boolean isBinded();

    boolean isPaused();

    boolean isActive();

}
