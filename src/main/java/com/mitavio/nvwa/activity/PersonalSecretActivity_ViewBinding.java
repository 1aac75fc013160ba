/*
 * Wires two required views in a PersonalSecretActivity layout to the activity's onClicks handler,
 * and undoes that wiring on unbind. The views are found under the given root view, and each gets a
 * listener that forwards the clicked view to onClicks. The target field is the only binding state:
 * it is set while the binding is live and set to null once unbind has run.
 */
package com.mitavio.nvwa.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obronix.login.R;

public class PersonalSecretActivity_ViewBinding implements Unbinder {
    private PersonalSecretActivity target;

    private View view7f0b0091;
    private View view7f0b0092;

    @UiThread
    public PersonalSecretActivity_ViewBinding(PersonalSecretActivity target) {
        // The one-argument form searches the activity's whole window, so it only works once the
        // content view has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalSecretActivity_ViewBinding(final PersonalSecretActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent under source; the description string is used
        // in the error it raises.
        view = Utils.findRequiredView(source, R.id.container_black_list, "method 'onClicks'");
        view7f0b0091 = view;
        // ButterKnife's debouncing listener suppresses rapid repeated clicks, so onClicks is not
        // run twice for one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.container_black_list_store, "method 'onClicks'");
        view7f0b0092 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicks(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A null target means unbind already ran, so calling it a second time throws instead of
        // passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners drops the anonymous classes' references to the activity, so the
        // views no longer hold it.
        view7f0b0091.setOnClickListener(null);
        view7f0b0091 = null;
        view7f0b0092.setOnClickListener(null);
        view7f0b0092 = null;
    }
}
