/*
 * A single shared instance, created lazily under the class lock, holds the registered views;
 * callers add or remove views, then apply a color or clear backgrounds across all of them in one
 * call.
 */
package free.music.songs.offline.music.apps.audio.iplay.ui.highlight;

import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps a set of registered views and recolors or clears their backgrounds together.
 */
public class ViewHighlighter {

    private static final String TAG = "a";


    /** Views whose background is changed by this highlighter. */
    private Set<View> highlightedViews = new HashSet<>();

    private static ViewHighlighter instance;

    public static ViewHighlighter getInstance() {
        synchronized (ViewHighlighter.class) {
            if (instance == null) {
                instance = new ViewHighlighter();
            }
            return instance;
        }
    }

    /**
     * Null is ignored and the set drops duplicates, so adding a view twice registers it once.
     */
    public void highlight(final View target) {
        if (target == null) {
            return;
        }
        // The set keeps strong references, so views stay reachable until unhighlighted.
        highlightedViews.add(target);
    }

    public void unhighlight(final View target) {
        if (target == null) {
            return;
        }
        highlightedViews.remove(target);
    }

    public void setHighlightColor(int color) {
        if (highlightedViews == null || highlightedViews.size() <= 0) {
            return;
        }
        for (View view : highlightedViews) {
            view.setBackgroundColor(color);
        }
    }

    /**
     * Removes each background drawable but keeps the views registered; call unhighlight to drop a
     * view.
     */
    public void clearBackgrounds() {
        if (highlightedViews == null || highlightedViews.size() <= 0) {
            return;
        }
        for (View view : highlightedViews) {
            view.setBackground(null);
        }
    }
}
