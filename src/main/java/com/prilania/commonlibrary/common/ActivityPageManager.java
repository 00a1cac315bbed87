/*
 * Process-wide registry of open activities, created on first use, that can finish all of them at
 * once. It also provides a helper that detaches background drawables throughout a view tree.
 */
package com.prilania.commonlibrary.common;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理打开的activity
 */
public class ActivityPageManager {
    private static ActivityPageManager instance;
    private final List<Activity> activities = new ArrayList<>();

    public static ActivityPageManager getInstance() {
        if (instance == null) {
            instance = new ActivityPageManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有activity
     */
    public void finishAllActivity() {
        // The loop runs over a copy, so any change made to the list while finish runs does not
        // affect it. The list is cleared afterwards.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * 解除view树上drawable对view的引用，防止内存泄露
     */
    public static void unbindReferences(View view) {
        if (view == null) {
            return;
        }
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        // AdapterView children are skipped, and other groups are walked depth-first, clearing the
        // background callback of each view.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                unbindReferences(group.getChildAt(i));
            }
        }
    }
}
