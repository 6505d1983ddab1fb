/*
 * Starts activities with the shared activity_in/activity_out transition and keeps one process-wide
 * stack of activities that can all be finished in one call. Each start method asks the source
 * activity to start the target, then overrides the pending transition so that launch uses those
 * animations. Nothing in this class pushes onto activityStack, so activities are there only if
 * other code adds them.
 */
package com.telnono.main.baseplatform.util;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.telnono.main.baseplatform.R;

import java.util.Stack;

public class ActivityNavigator {
    /**
     * Public so callers can push activities as they open; finishAllActivities empties it.
     */
    public Stack<Activity> activityStack = new Stack<Activity>();
    private static ActivityNavigator instance;

    /**
     * Synchronized lazy creation, so concurrent first calls still produce a single instance.
     */
    public static synchronized ActivityNavigator getInstance() {
        if (instance == null) {
            instance = new ActivityNavigator();
        }

        return instance;
    }

    public void startActivityWithAnim(Activity sourceActivity, Class<? extends Activity> targetActivityClass) {
        sourceActivity.startActivity(new Intent(sourceActivity, targetActivityClass));
        // Called right after startActivity so the custom animation replaces the default transition
        // for this launch.
        sourceActivity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }

    public void startFragmentActivityWithAnim(FragmentActivity sourceActivity, Class<? extends Activity> targetActivityClass) {
        sourceActivity.startActivity(new Intent(sourceActivity, targetActivityClass));
        sourceActivity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }

    public void startIntentWithAnim(Activity sourceActivity, Intent intent) {
        sourceActivity.startActivity(intent);
        sourceActivity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }

    public void startActivityForResultWithAnim(Activity sourceActivity, Intent intent) {
        // Uses the fixed request code 100, so the source's onActivityResult must check for 100;
        // the overload below lets callers choose the code.
        sourceActivity.startActivityForResult(intent, 100);
        sourceActivity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }

    public void startActivityForResultWithAnim(Activity sourceActivity, Intent intent, int requestCode) {
        sourceActivity.startActivityForResult(intent, requestCode);
        sourceActivity.overridePendingTransition(R.anim.activity_in, R.anim.activity_out);
    }

    /**
     * Activity栈中一键退出所有Activity
     */
    public void finishAllActivities() {
        Activity activity = null;

        // Stack.pop on an empty stack throws EmptyStackException, so every pop is guarded by a
        // size check.
        if (activityStack.size() > 0) {
            activity = activityStack.pop();
        }

        // Pops from the top, so the most recently pushed activity finishes first; the loop ends
        // once the stack is empty.
        while (activity != null) {
            activity.finish();

            if (activityStack.size() > 0) {
                activity = activityStack.pop();
            } else {
                activity = null;
            }
        }

        activityStack.removeAll(activityStack);
    }
}
