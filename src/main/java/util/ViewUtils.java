package util;

import android.view.View;

/** The (id, root) child lookup the binding classes import; it is app.statuses.ViewUtils'. */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static View findChildViewById(int id, View root) {
        return app.statuses.ViewUtils.findChildViewById(id, root);
    }
}
