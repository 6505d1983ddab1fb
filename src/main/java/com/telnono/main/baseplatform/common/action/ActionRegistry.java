/*
 * Maps actions by integer id, filled by ActionHandler implementations.
 */
package com.telnono.main.baseplatform.common.action;

import android.util.SparseArray;

public class ActionRegistry {
    private final SparseArray<Action> actions = new SparseArray<Action>();
    
    public void register(Action action) {
        // A second action with the same id replaces the first.
        actions.put(action.getId(), action);
    }
    public static interface ActionHandler{
        void handle(ActionRegistry registry);
    }
    
}
