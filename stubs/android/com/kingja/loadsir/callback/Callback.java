// Stand-in for LoadSir (not served by any registry): a state page (e.g. "no network") shown in place of a registered view.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class Callback {
    private boolean successVisible;

    /** The layout id of this state page. */
    protected abstract int onCreateView();

    /** Called when the page is tapped; true means handled here, false lets the OnReloadListener run. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** Whether the registered view stays visible under this page. */
    public void setSuccessVisible(boolean visible) {
        successVisible = visible;
    }

    public boolean getSuccessVisible() {
        return successVisible;
    }

    /** Builds the page: inflated from onCreateView() in the given parent; a tap reloads. */
    public View createView(Context context, ViewGroup parent, OnReloadListener listener) {
        View view = LayoutInflater.from(context).inflate(onCreateView(), parent, false);
        view.setOnClickListener(v -> {
            if (!onReloadEvent(context, v) && listener != null) {
                listener.onReload(v);
            }
        });
        return view;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
