/*
 * Static one-line wrappers that each make a single platform or library call, such as building a
 * content-trigger URI, touch-delegate info or a class loader, reading window insets, setting
 * editor MIME types, or starting a foreground service with a type. They share no state and may be
 * called in any order; the two no-argument methods have empty bodies.
 */
package androidx.tracing;

import android.app.Notification;
import android.app.job.JobInfo;
import android.net.Uri;
import android.view.WindowInsets;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.inputmethod.EditorInfo;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.work.impl.foreground.SystemForegroundService;

import dalvik.system.DelegateLastClassLoader;

import java.util.Map;

public final class Trace$$ExternalSyntheticApiModelOutline0 {
    public static void m() {
    }

    public static JobInfo.TriggerContentUri m(Uri uri, int flags) {
        return new JobInfo.TriggerContentUri(uri, flags);
    }

    public static WindowInsets m(DrawerLayout drawerLayout) {
        return drawerLayout.getRootWindowInsets();
    }

    public static AccessibilityNodeInfo.TouchDelegateInfo m(Map map) {
        return new AccessibilityNodeInfo.TouchDelegateInfo(map);
    }

    /**
     * str becomes the loader's search path and classLoader its parent; this loader checks its own
     * path before delegating to the parent.
     */
    public static DelegateLastClassLoader m(String str, ClassLoader classLoader) {
        return new DelegateLastClassLoader(str, classLoader);
    }

    public static void m(EditorInfo editorInfo, String[] mimeTypes) {
        // The array reference itself is stored, so later changes to mimeTypes show through the
        // EditorInfo field.
        editorInfo.contentMimeTypes = mimeTypes;
    }

    public static void m(SystemForegroundService systemForegroundService, int i, Notification notification, int i2) {
        // Calls the three-argument startForeground, passing i2 as the foreground service type.
        systemForegroundService.startForeground(i, notification, i2);
    }

    public static void m$1() {
    }
}
