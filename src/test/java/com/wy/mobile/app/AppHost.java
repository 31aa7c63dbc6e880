package com.wy.mobile.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Environment;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.wy.imui.IMUIManager;
import com.wy.mobile.ztools.ToolsDoubleClick;
import com.wy.mobile.ztools.ToolsSP;
import com.wy.sdk.IMManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * The host's part under Robolectric: starts the manifest's launcher against the server stand-in,
 * starts each activity the app asks for and ends each one it finishes (Robolectric only records
 * both), lets the clock run, and reads what the screen shows: the top activity and its dialogs.
 */
public final class AppHost {
    private static final List<ActivityController<? extends Activity>> started = new ArrayList<>();
    private static Application process;
    /** What the app asked of other apps (an installer, a browser): no app here takes it. */
    public static final List<Intent> elsewhere = new ArrayList<>();

    private AppHost() {
    }

    /** Starts the launcher, as a tap on the app's icon does. */
    public static Activity launch() throws Exception {
        StubServer.baseUrl();
        if (process != RuntimeEnvironment.getApplication()) newProcess();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
        return start(main);
    }

    /**
     * Robolectric makes a new Application for each test in one JVM: what a process keeps in
     * statics starts empty, as in a new process (utilcodex would keep the last test's Application
     * and preferences, FileProvider its folders, the double-tap guard its time, the IM kit the
     * last screens as listeners).
     */
    private static void newProcess() throws Exception {
        process = RuntimeEnvironment.getApplication();
        Utils.init(process);
        ((Map<?, ?>) field(SPUtils.class, "SP_UTILS_MAP").get(null)).clear();
        ((Map<?, ?>) field(FileProvider.class, "sCache").get(null)).clear();
        field(ToolsDoubleClick.class, "lastClickTime").setLong(null, 0);
        ((List<?>) field(IMUIManager.class, "listenerList").get(IMUIManager.getInstance())).clear();
        ToolsSP.init(process, "");
        // on a device the public folders (Download, ...) lie in the external storage
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getParentFile().toPath());
    }

    private static Field field(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /** Starts a screen as the app would, with intent's extras. */
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        started.add(Robolectric.buildActivity(screen, intent).setup());
        run(0);
        return top();
    }

    /** The activity on top: the last one started that has not finished. */
    public static Activity top() {
        for (int i = started.size() - 1; i >= 0; i--) {
            if (!started.get(i).get().isFinishing()) return started.get(i).get();
        }
        return null;
    }

    /** Lets ms of the app's clock pass, starting what it starts and ending what it finishes. */
    public static void run(long ms) throws Exception {
        for (long t = 0; t <= ms; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, ms)));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) start(next);
            else if (next != null) elsewhere.add(next);
            for (ActivityController<? extends Activity> c : new ArrayList<>(started)) {
                if (c.get().isFinishing() && !c.get().isDestroyed()) c.pause().stop().destroy();
            }
        }
    }

    /** The process ends: its IM connection and listeners with it, its screens without a call. */
    public static void close() throws Exception {
        IMManager.getInstance().logout(null);
        ((List<?>) field(IMUIManager.class, "listenerList").get(IMUIManager.getInstance())).clear();
        started.clear();
        elsewhere.clear();
    }

    /** Runs the app (and the server, in real time) until the condition holds; fails after 10 s. */
    public static void await(String what, BooleanSupplier condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out: " + what + "\n" + screen());
            Thread.sleep(20);
            run(0);
        }
    }

    /** Lets the app and the server run for ms of real time. */
    public static void pause(long ms) throws Exception {
        for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(20)) run(0);
    }

    /** A tap, as a user makes it: not within the app's double-tap guard of the one before. */
    public static void tap(View view) throws Exception {
        run(600);
        view.performClick();
        run(0);
    }

    /** The back key on the top screen. */
    public static void back() throws Exception {
        top().onBackPressed();
        run(0);
    }

    /** A tap on the link that reads text inside view's text. */
    public static void tapLink(TextView view, String text) throws Exception {
        Spanned spanned = (Spanned) view.getText();
        for (ClickableSpan link : spanned.getSpans(0, spanned.length(), ClickableSpan.class)) {
            if (spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)).toString().contains(text)) {
                link.onClick(view);
                run(0);
                return;
            }
        }
        throw new AssertionError("no link " + text + " in " + spanned);
    }

    /** The text of the last toast shown, or null. */
    public static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        TextView text = toast == null ? null : textIn(toast.getView());
        return text == null ? null : text.getText().toString();
    }

    /** utilcodex's toasts show their text in a view of their own. */
    private static TextView textIn(View v) {
        if (v instanceof TextView) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView found = textIn(((ViewGroup) v).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The view with that id on the screen, its dialogs first; null if none shows it. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T view(int id) {
        List<View> windows = windows();
        for (int i = windows.size() - 1; i >= 0; i--) {
            View found = windows.get(i).findViewById(id);
            if (found != null && found.isShown()) return (T) found;
        }
        return null;
    }

    /** The top activity's window, then the dialogs above it. */
    private static List<View> windows() {
        View top = null;
        for (View w : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (params(w).type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION && w.isShown()) top = w;
        }
        List<View> windows = new ArrayList<>();
        if (top == null) return windows;
        windows.add(top);
        for (View w : WindowManagerGlobal.getInstance().getWindowViews()) {
            if (w != top && params(w).token == params(top).token && w.isShown()) windows.add(w);
        }
        return windows;
    }

    /** What the screen shows, one view a line: the top activity's window, then its dialogs. */
    public static String screen() {
        StringBuilder out = new StringBuilder();
        List<View> windows = windows();
        for (View w : windows) {
            out.append(w == windows.get(0) ? "screen " : "dialog ").append(params(w).getTitle()).append('\n');
            describe(w, out);
        }
        if (toast() != null) out.append("toast: ").append(toast()).append('\n');
        return out.toString();
    }

    private static WindowManager.LayoutParams params(View window) {
        return (WindowManager.LayoutParams) window.getLayoutParams();
    }

    private static void describe(View v, StringBuilder out) {
        if (!v.isShown()) return;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) describe(((ViewGroup) v).getChildAt(i), out);
            return;
        }
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : v.getContentDescription();
        String kind = v instanceof EditText ? "field" : v instanceof ImageView && v.isClickable() ? "image button"
                : v.isClickable() && !(text instanceof Spanned) ? "button" : null;
        if (v instanceof EditText && text.length() == 0 && ((EditText) v).getHint() != null) {
            text = "(" + ((EditText) v).getHint() + ")";
        }
        if ((text == null || text.length() == 0) && kind == null) return;
        out.append("  ").append(kind == null ? "" : kind + ": ").append(text == null ? "" : text);
        if (text instanceof Spanned) {
            for (ClickableSpan link : ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class)) {
                out.append(" [link ").append(text.subSequence(((Spanned) text).getSpanStart(link),
                        ((Spanned) text).getSpanEnd(link))).append(']');
            }
        }
        out.append(v.isEnabled() ? "" : " (disabled)").append('\n');
    }
}
