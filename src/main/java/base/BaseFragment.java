/*
 * Base for the app's fragments. It forwards the platform view callbacks to simpler overloads
 * without the saved-state Bundle, and wraps activity, resources, strings and
 * startActivityForResult in host-named helpers. The host activity must be an ActivityRef, or
 * getHostActivity fails with ClassCastException.
 */
package base;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.ActivityRef;

/**
 * A fragment of ActivityRef. Subclasses build their view in onCreateView(inflater, container) and
 * set it up in onViewCreated(view).
 */
public abstract class BaseFragment extends Fragment {

    public abstract Context getHostContext();

    public ActivityRef getHostActivity() {
        return (ActivityRef) getActivity();
    }

    public Resources getHostResources() {
        return getResources();
    }

    public String getStringResource(int resId) {
        return getString(resId);
    }

    public void startForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // null means no view, which suits fragments without UI.
        return null;
    }

    public void onViewCreated(View view) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // savedInstanceState is dropped here, so subclasses cannot restore anything through these
        // overloads.
        return onCreateView(inflater, container);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        onViewCreated(view);
    }
}
