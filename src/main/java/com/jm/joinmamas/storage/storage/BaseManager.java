package com.jm.joinmamas.storage.storage;

import android.content.Context;

/**
 * Base class for managers holding a context.
 */
public abstract class BaseManager implements Manager {
    /**
     * Context is held for the manager's whole lifetime.
     */
    private Context context;

    public BaseManager(Context context) {
        this.context = context;
    }

    protected Context getContext() {
        return context;
    }
}
