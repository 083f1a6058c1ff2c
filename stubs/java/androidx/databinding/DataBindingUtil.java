/*
 * Stand-in for the data binding runtime (androidx.databinding:databinding-runtime), for builds
 * where it is not served. Instead of a generated mapper, a layout is matched to its binding by
 * name: layout "activity_map" of package P is bound by P.databinding.ActivityMapBindingImpl, built
 * with its (DataBindingComponent, View) constructor.
 */
package androidx.databinding;

import android.app.Activity;
import android.content.res.Resources;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class DataBindingUtil {
    private static final SparseArray<Constructor<?>> CONSTRUCTORS = new SparseArray<>();
    private static DataBindingComponent sDefaultComponent;

    private DataBindingUtil() {
    }

    @Nullable
    public static DataBindingComponent getDefaultComponent() {
        // Always null in this stub, which has no setter for it; the real class takes a default
        // component through setDefaultComponent.
        return sDefaultComponent;
    }

    public static <T extends ViewDataBinding> T setContentView(@NonNull Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        // Only the last child of the content view is bound here, whereas the real class binds
        // every child that a merge-rooted layout adds.
        return bind(sDefaultComponent, content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    public static <T extends ViewDataBinding> T inflate(@NonNull LayoutInflater inflater, int layoutId,
            @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    public static <T extends ViewDataBinding> T inflate(@NonNull LayoutInflater inflater, int layoutId,
            @Nullable ViewGroup parent, boolean attachToParent, @Nullable DataBindingComponent bindingComponent) {
        boolean useChildren = parent != null && attachToParent;
        int startChildren = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) {
            // The inflated root is the child that was just added.
            view = parent.getChildAt(startChildren);
        }
        return bind(bindingComponent, view, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(@Nullable DataBindingComponent bindingComponent, View root, int layoutId) {
        try {
            return (T) constructorFor(root.getResources(), layoutId).newInstance(bindingComponent, root);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized Constructor<?> constructorFor(Resources resources, int layoutId) {
        Constructor<?> constructor = CONSTRUCTORS.get(layoutId);
        if (constructor == null) {
            String name = resources.getResourceEntryName(layoutId);
            String className = resources.getResourcePackageName(layoutId) + ".databinding." + camelCase(name) + "BindingImpl";
            try {
                constructor = Class.forName(className).getConstructor(DataBindingComponent.class, View.class);
            } catch (ReflectiveOperationException e) {
                // A layout with no generated binding class throws here, whereas the real runtime's
                // mapper gives null for it.
                throw new IllegalArgumentException("Layout " + name + " is not a data binding layout (no " + className + ")", e);
            }
            CONSTRUCTORS.put(layoutId, constructor);
        }
        return constructor;
    }

    private static String camelCase(String layoutName) {
        StringBuilder out = new StringBuilder(layoutName.length());
        boolean upper = true;
        for (int i = 0; i < layoutName.length(); i++) {
            char c = layoutName.charAt(i);
            if (c == '_') {
                upper = true;
            } else {
                out.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return out.toString();
    }
}
