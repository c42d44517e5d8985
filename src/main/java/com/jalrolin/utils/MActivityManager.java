/*
 * Keeps one process-wide stack of open activities, pushed in order by addActivity, and lets
 * callers look them up, finish them by instance or by class, or finish all of them before ending
 * the process. The stack is a static field built by getInstance or addActivity, and the other
 * methods read it directly, so one of those must run first. Class lookups compare getClass() with
 * ==, so a subclass never matches its parent.
 */
package com.jalrolin.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.Stack;

/**
 * activity管理
 */
public class MActivityManager {

    private static final String TAG = "MActivityManager";
    // 使用Stack栈结构来管理Activity
    private static Stack<Activity> activityStack;
    private static volatile MActivityManager instance;

    private MActivityManager() {
    }

    public static MActivityManager getInstance() {
        // The stack is built only with the first instance; later calls return that instance and
        // leave the stack as it is.
        if (instance == null) {
            synchronized (MActivityManager.class) {
                if (instance == null) {
                    instance = new MActivityManager();
                    activityStack = new Stack<>();
                }
            }
        }
        return instance;
    }

    /**
     * 关闭所有Activity，清空缓存
     */
    public static void finishAllActivity() {
        // Finishes each live entry from oldest to newest, then drops every reference, null and
        // destroyed ones included.
        int size = activityStack.size();
        for (int i = 0; i < size; i++) {
            if (activityStack.get(i) != null && !activityStack.get(i).isDestroyed()) {
                activityStack.get(i).finish();
            }
        }
        activityStack.clear();
    }

    /**
     * 添加activity
     *
     */
    public void addActivity(Activity activity) {
        // Duplicates are not checked, so the same activity added twice takes two slots.
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }

    /**
     * 获取当前最顶部的activity
     *
     */
    public Activity getTopActivity() {
        try {
            // lastElement throws on an empty stack; the catch turns that into null.
            return activityStack.lastElement();
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * 获取指定的Activity
     *
     */
    @SuppressWarnings("rawtypes")
    public Activity getActivity(Class cls) {
        try {
            // Walks from the top down, so the most recently added live instance of exactly cls is
            // returned; destroyed ones are passed over.
            for (int i = activityStack.size() - 1; i >= 0; i--) {
                if (activityStack.get(i) != null && !activityStack.get(i).isDestroyed()) {
                    Activity activity = activityStack.get(i);
                    if (activity.getClass() == cls) {
                        return activity;
                    }
                }
            }
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * 获取向下倒数i
     *
     */
    public Activity getActivityBackToTop(int i) {
        try {
            // i counts from the top: with three entries, i = 0 gives index 2 and i = 2 gives index
            // 0; any other i returns null. Destroyed entries are not skipped.
            if (i >= 0 && i < activityStack.size()) {
                return activityStack.get(activityStack.size() - i - 1);
            }
        } catch (Exception e) {

        }
        return null;
    }

    /**
     * 结束当前Activity（堆栈中最后一个压入的）
     */
    public void finishActivity() {
        // Not guarded like getTopActivity, so an empty stack throws here.
        Activity activity = activityStack.lastElement();
        finishActivity(activity);
    }

    /**
     * 结束指定指定的Activity
     *
     */
    public void finishActivity(Activity activity) {
        if (activity != null) {
            Log.i(TAG, "finishActivity: ====" + activity.getClass().getSimpleName());
            // remove drops only the first matching entry, and it does so before finish() is
            // called.
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 删除指定指定的Activity引用
     *
     */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            Log.i(TAG, "finishActivity: ====" + activity.getClass().getSimpleName());
            // Drops the reference only; the activity is not finished.
            activityStack.remove(activity);
        }
    }

    /**
     * 结束指定class的activity
     *
     */
    @SuppressWarnings("rawtypes")
    public void finishActivity(Class cls) {
        Activity activity = null;
        // The scan runs upward and keeps overwriting activity, so the topmost live match is
        // finished and older instances of the same class stay open.
        for (int i = 0; i < activityStack.size(); i++) {
            if (activityStack.get(i) != null && !activityStack.get(i).isDestroyed()) {
                Activity current = activityStack.get(i);
                if (current.getClass() == cls) {
                    activity = current;
                }
            }
        }
        if (activity != null) {
            activityStack.remove(activity);
            activity.finish();
        }
    }

    /**
     * 关闭除了指定activity以外的全部activity 如果cls不存在于栈中，则栈全部清空
     *
     */
    @SuppressWarnings("rawtypes")
    public void finishOtherActivity(Class cls) {
        Stack<Activity> tempStack = new Stack<>();
        // Collects live activities of other classes plus every null or destroyed entry, so only
        // live instances of cls remain afterwards.
        for (int i = 0; i < activityStack.size(); i++) {
            if (activityStack.get(i) != null && !activityStack.get(i).isDestroyed()) {
                if (activityStack.get(i).getClass() != cls) {
                    tempStack.add(activityStack.get(i));
                }
            } else {
                tempStack.add(activityStack.get(i));
            }
        }
        activityStack.removeAll(tempStack);
        for (Activity activity :
                tempStack) {
            if (activity != null && !activity.isDestroyed()) {
                activity.finish();
            }
        }
        tempStack.clear();
    }

    /**
     * 判断界面是否已经打开
     *
     */
    public boolean isOpenActivity(Class<?> cls) {
        // Matches destroyed entries too, and answers false when the stack was never built.
        if (activityStack != null) {
            int size = activityStack.size();
            for (int i = 0; i < size; i++) {
                Activity openActivity = activityStack.get(i);
                if (openActivity != null && cls == openActivity.getClass()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 退出应用程序
     *
     */
    public void AppExit(Context context, Boolean isLogout) {
        try {
            finishAllActivity();
            ActivityManager activityMgr = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            if (!isLogout) {
                // forceStopPackage is looked up by name through reflection and called with this
                // app's package name; any failure goes to the catch.
                Class<?> bindClass = Class
                        .forName("android.app.ActivityManager");
                Method method = bindClass.getMethod("forceStopPackage",
                        String.class);
                method.invoke(activityMgr, context.getPackageName());
            }
        } catch (Exception e) {
            // System.exit does not return, so a non-logout exit through the catch never reaches
            // finally; otherwise finally ends the process. With isLogout true only the activities
            // are finished.
            if (!isLogout) {
                Log.i(TAG, "AppExit:  System.exit(0)");
                System.exit(0);
            }
        } finally {
            if (!isLogout) {
                Log.i(TAG, "AppExit:  System.exit(0)");
                System.exit(0);
            }
        }
    }
}
