// Small replacement for the data-binding runtime, which no registry serves: the base of the
// generated XxxBinding classes. It finds the bound views by their tags and ids, runs
// executeBindings on the main thread after a change, and watches the LiveData and Observable
// fields the generated code registers.
package androidx.databinding;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public abstract class ViewDataBinding extends BaseObservable {
    private static final String BINDING_TAG_PREFIX = "binding_";

    private final View mRoot;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRebindRunnable = () -> {
        synchronized (this) {
            mPendingRebind = false;
        }
        executePendingBindings();
    };
    private boolean mPendingRebind;
    private boolean mIsExecutingPendingBindings;
    private boolean mInLiveDataRegisterObserver;
    @Nullable
    private LifecycleOwner mLifecycleOwner;
    /** Per local field id: the LiveData or Observable watched, and the listener placed on it. */
    private final Object[] mFieldTargets;
    private final Object[] mFieldListeners;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mFieldTargets = new Object[localFieldCount];
        mFieldListeners = new Object[localFieldCount];
    }

    /** Generated code passes null: no layout here has an include that holds its own binding. */
    public static class IncludedLayouts {
    }

    public abstract boolean setVariable(int variableId, @Nullable Object value);

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    protected abstract void executeBindings();

    /** True when the change of a watched field makes a rebind due. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    @NonNull
    public View getRoot() {
        return mRoot;
    }

    @Nullable
    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner;
    }

    /** Registered LiveData fields are watched only while an owner is set, for that owner's life. */
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner == lifecycleOwner) {
            return;
        }
        mLifecycleOwner = lifecycleOwner;
        for (int i = 0; i < mFieldTargets.length; i++) {
            if (mFieldTargets[i] instanceof LiveData) {
                stopListening(i);
                startListening(i);
            }
        }
    }

    /** Runs executeBindings now if anything is dirty. */
    public void executePendingBindings() {
        if (mIsExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        mIsExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            mIsExecutingPendingBindings = false;
        }
    }

    /** Schedules one executePendingBindings on the main thread for any number of calls before it runs. */
    protected void requestRebind() {
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mMainHandler.post(mRebindRunnable);
    }

    /**
     * The real runtime tags the root so that the binding can be found from its view; nothing in
     * this app looks a binding up that way, so the root keeps no extra tag.
     */
    protected void setRootTag(View root) {
    }

    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        return updateFieldRegistration(localFieldId, observable);
    }

    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return updateFieldRegistration(localFieldId, observable);
    }

    private boolean updateFieldRegistration(int localFieldId, Object target) {
        if (mFieldTargets[localFieldId] == target) {
            return false;
        }
        stopListening(localFieldId);
        mFieldTargets[localFieldId] = target;
        startListening(localFieldId);
        return true;
    }

    @SuppressWarnings("unchecked")
    private void startListening(int localFieldId) {
        Object target = mFieldTargets[localFieldId];
        if (target instanceof LiveData) {
            if (mLifecycleOwner == null) {
                return;
            }
            Observer<Object> observer = value -> {
                // observe() hands the current value over at once; executeBindings reads it itself.
                if (!mInLiveDataRegisterObserver) {
                    handleFieldChange(localFieldId, target, 0);
                }
            };
            mFieldListeners[localFieldId] = observer;
            mInLiveDataRegisterObserver = true;
            try {
                ((LiveData<Object>) target).observe(mLifecycleOwner, observer);
            } finally {
                mInLiveDataRegisterObserver = false;
            }
        } else if (target instanceof Observable) {
            Observable.OnPropertyChangedCallback callback = new Observable.OnPropertyChangedCallback() {
                @Override
                public void onPropertyChanged(Observable sender, int propertyId) {
                    handleFieldChange(localFieldId, sender, propertyId);
                }
            };
            mFieldListeners[localFieldId] = callback;
            ((Observable) target).addOnPropertyChangedCallback(callback);
        }
    }

    @SuppressWarnings("unchecked")
    private void stopListening(int localFieldId) {
        Object target = mFieldTargets[localFieldId];
        Object listener = mFieldListeners[localFieldId];
        mFieldListeners[localFieldId] = null;
        if (listener instanceof Observer) {
            ((LiveData<Object>) target).removeObserver((Observer<Object>) listener);
        } else if (listener != null) {
            ((Observable) target).removeOnPropertyChangedCallback((Observable.OnPropertyChangedCallback) listener);
        }
    }

    private void handleFieldChange(int localFieldId, Object target, int fieldId) {
        if (onFieldChange(localFieldId, target, fieldId)) {
            requestRebind();
        }
    }

    protected static Drawable getDrawableFromResource(View view, int resourceId) {
        return view.getContext().getDrawable(resourceId);
    }

    protected static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    public static int safeUnbox(@Nullable Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    public static boolean safeUnbox(@Nullable Boolean boxed) {
        return boxed != null && boxed;
    }

    protected static <T extends ViewDataBinding> T inflateInternal(@NonNull LayoutInflater inflater,
            int layoutId, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    protected static ViewDataBinding bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    /**
     * Collects the views of one layout, walking down from its root. Slot 0 is the root, tagged
     * "layout/<name>_0"; slot N is the view tagged "binding_N"; a view with an id in viewsWithIds
     * goes to the slot mapped to that id. A slot already filled keeps its first view.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            @Nullable IncludedLayouts includes, @Nullable SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, @Nullable SparseIntArray viewsWithIds,
            boolean isRoot) {
        Object tag = view.getTag();
        String tagString = tag instanceof String ? (String) tag : "";
        int index = -1;
        if (isRoot && tagString.startsWith("layout")) {
            index = Integer.parseInt(tagString.substring(tagString.lastIndexOf('_') + 1));
        } else if (tagString.startsWith(BINDING_TAG_PREFIX)) {
            index = Integer.parseInt(tagString.substring(BINDING_TAG_PREFIX.length()));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && index < bindings.length && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }
}
