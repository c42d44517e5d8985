/*
 * Stand-in for ImageSelector of the image selector library (www.my.myselector.selector), written
 * from the app's callers. The gallery and camera are the device's, so open() shows no screen: it
 * hands back, as if the user had picked them, the paths in a static list that a test fills with
 * setPicked(List<String>) (or the start command with -Dmyselector.picked=path1:path2, split on
 * File.pathSeparator), at most as many as the config allows. The result reaches the activity's or
 * fragment's onActivityResult under the config's request code, with the ArrayList<String> extra
 * "select_result" and RESULT_OK; with an empty list it comes back as RESULT_CANCELED with no data,
 * as when the user backs out. The list is kept for later selections.
 */
package www.my.myselector.selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageSelector {

    private static final String EXTRA_RESULT = "select_result";

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final List<String> picked = new ArrayList<>();

    static {
        String paths = System.getProperty("myselector.picked");
        if (paths != null && !paths.isEmpty()) {
            picked.addAll(Arrays.asList(paths.split(File.pathSeparator)));
        }
    }

    public static synchronized void setPicked(List<String> paths) {
        picked.clear();
        if (paths != null) {
            picked.addAll(paths);
        }
    }

    public static void open(final Activity activity, ImageConfig config) {
        final int requestCode = config.getRequestCode();
        final Intent data = result(config);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                            int.class, int.class, Intent.class);
                    onActivityResult.setAccessible(true);
                    onActivityResult.invoke(activity, requestCode,
                            data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    if (cause instanceof RuntimeException) {
                        throw (RuntimeException) cause;
                    }
                    if (cause instanceof Error) {
                        throw (Error) cause;
                    }
                    throw new RuntimeException(cause);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    public static void open(final Fragment fragment, ImageConfig config) {
        final int requestCode = config.getRequestCode();
        final Intent data = result(config);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                fragment.onActivityResult(requestCode,
                        data == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, data);
            }
        });
    }

    private static synchronized Intent result(ImageConfig config) {
        if (picked.isEmpty()) {
            return null;
        }
        int count = Math.min(picked.size(), Math.max(1, config.getMaxSize()));
        ArrayList<String> paths = new ArrayList<>(picked.subList(0, count));
        return new Intent().putStringArrayListExtra(EXTRA_RESULT, paths);
    }
}
