package android.support.v4.app;

import android.os.Bundle;

/**
 * Stand-in for the old support library's Fragment, which ARouter's annotation processor and its
 * fragment routes name; this app routes no such fragment.
 */
public class Fragment {

    /**
     * Keeps nothing here, unlike the support Fragment, which stores the arguments.
     */
    public void setArguments(Bundle args) {
    }
}
