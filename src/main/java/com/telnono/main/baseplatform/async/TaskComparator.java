/*
 * Orders pool queue entries by delegating to PrioritizedTask.compare.
 */
package com.telnono.main.baseplatform.async;

import java.util.Comparator;

class TaskComparator implements Comparator<Runnable> {
    final PriorityExecutor owner;

    TaskComparator(PriorityExecutor priorityExecutor) {
        owner = priorityExecutor;
    }

    @Override
    public int compare(Runnable arg0, Runnable arg1) {
        // Every queued Runnable must be a PrioritizedTask, or this cast throws ClassCastException.
        return PriorityExecutor.PrioritizedTask.compare((PriorityExecutor.PrioritizedTask) arg0, (PriorityExecutor.PrioritizedTask) arg1);
    }
}
