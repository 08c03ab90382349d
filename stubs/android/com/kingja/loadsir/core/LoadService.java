// Stand-in for LoadSir (not served by any registry): one registered view, wrapped in a FrameLayout where a state page can replace it.
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Wraps the registered view in a FrameLayout placed at the view's old index with its old layout
 * params. Each state page is inflated once, on first show, and kept by class; showing one hides
 * the others. A page class that was not added throws IllegalArgumentException.
 */
public class LoadService<T> {
    private final View target;
    private final FrameLayout loadLayout;
    private final List<Callback> callbacks;
    private final Callback.OnReloadListener onReloadListener;
    private final Map<Class<?>, View> pages = new HashMap<>();

    LoadService(View target, List<Callback> callbacks, Callback.OnReloadListener onReloadListener) {
        this.target = target;
        this.callbacks = callbacks;
        this.onReloadListener = onReloadListener;
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeViewAt(index);
        loadLayout = new FrameLayout(target.getContext());
        loadLayout.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(loadLayout, index, params);
    }

    /** Shows the registered page of this class in place of the view. */
    public void showCallback(Class<? extends Callback> callbackClass) {
        Callback callback = null;
        for (Callback c : callbacks) {
            if (c.getClass() == callbackClass) {
                callback = c;
            }
        }
        if (callback == null) {
            throw new IllegalArgumentException(callbackClass.getName() + " is not added to LoadSir");
        }
        View page = pages.get(callbackClass);
        if (page == null) {
            page = callback.createView(target.getContext(), loadLayout, onReloadListener);
            pages.put(callbackClass, page);
            loadLayout.addView(page);
        }
        for (View other : pages.values()) {
            other.setVisibility(other == page ? View.VISIBLE : View.GONE);
        }
        target.setVisibility(callback.getSuccessVisible() ? View.VISIBLE : View.INVISIBLE);
    }

    /** Shows the view again. */
    public void showSuccess() {
        for (View page : pages.values()) {
            page.setVisibility(View.GONE);
        }
        target.setVisibility(View.VISIBLE);
    }
}
