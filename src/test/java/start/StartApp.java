package start;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in Robolectric as Android would: the Application of the manifest, then the launcher activity or the given
 * Intent; runs the main looper on for the given seconds, following every activity the app starts; prints the activity on top
 * and its visible texts and writes a PNG of its screen. Not a test (surefire skips it): run it with `mvn -Pstart` (README).
 *
 * Arguments: [--component PKG/CLASS] [--action ACTION] [--data URI] [--extra KEY=VALUE]... [--seconds N] [--png FILE]
 * [--server URL] (the local server of stubs/server: sets the system property config.RemoteConfig.SERVER_PROPERTY)
 * [--grant PERMISSION]... (granted as the user would in the system's dialog)
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    public static void main(String[] argv) {
        // The test below runs in Robolectric's sandbox class loader, with its own copy of this class: the arguments go
        // there as a system property.
        System.setProperty("start.args", String.join("\n", argv));
        for (String name : new String[]{"phone.master.MainApplication", "ora.lib.main.ui.activity.LandingActivity"}) {
            try {
                Class.forName(name, false, StartApp.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                System.out.println("The start path is not in the build yet: " + name + " is missing (see pending.txt).");
                System.exit(1);
            }
        }
        Result result = new JUnitCore().run(StartApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        String joined = System.getProperty("start.args", "");
        String[] args = joined.isEmpty() ? new String[0] : joined.split("\n");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        boolean launcher = true;
        double seconds = 5;
        File png = new File("target/start.png");
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--component":
                    intent.setComponent(ComponentName.unflattenFromString(args[++i]));
                    launcher = false;
                    break;
                case "--action":
                    intent.setAction(args[++i]);
                    launcher = false;
                    break;
                case "--data":
                    intent.setData(Uri.parse(args[++i]));
                    break;
                case "--extra":
                    String[] kv = args[++i].split("=", 2);
                    intent.putExtra(kv[0], kv[1]);
                    break;
                case "--seconds":
                    seconds = Double.parseDouble(args[++i]);
                    break;
                case "--png":
                    png = new File(args[++i]);
                    break;
                case "--grant":
                    shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).grantPermissions(args[++i]);
                    break;
                case "--server":
                    System.setProperty(config.RemoteConfig.SERVER_PROPERTY, args[++i]);
                    break;
                default:
                    throw new IllegalArgumentException("unknown argument " + args[i]);
            }
        }
        // Frames come only as the clock moves on, as on a device; otherwise an endlessly repeated animation (a spinner
        // that restarts itself when it ends) keeps Robolectric's idle from returning.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        android.content.Context context = ApplicationProvider.getApplicationContext();
        if (launcher) intent.addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        List<ActivityController<? extends Activity>> stack = new ArrayList<>();
        stack.add(launch(context, intent));
        long endMillis = (long) (seconds * 1000);
        for (long t = 0; t < endMillis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next;
            while ((next = shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).getNextStartedActivity()) != null) {
                ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
                if (!top.get().isFinishing()) top.pause().stop();
                ActivityController<? extends Activity> started = launch(context, next);
                if (started != null) stack.add(started);
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (stack.get(i).get().isFinishing()) {
                    stack.remove(i).destroy();
                    if (i == stack.size() && !stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
                }
            }
            if (stack.isEmpty()) break;
        }
        if (stack.isEmpty()) {
            System.out.println("No activity is left on top.");
            return;
        }
        Activity top = stack.get(stack.size() - 1).get();
        System.out.println("Activity on top: " + top.getClass().getName());
        View decor = top.getWindow().getDecorView();
        List<String> texts = new ArrayList<>();
        collectTexts(decor, texts);
        System.out.println("Visible texts:");
        for (String text : texts) System.out.println("  " + text);
        int width = Math.max(decor.getWidth(), 1);
        int height = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File parent = png.getAbsoluteFile().getParentFile();
        if (parent != null) parent.mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getPath() + " (" + width + "x" + height + ")");
    }

    private static ActivityController<? extends Activity> launch(android.content.Context context, Intent intent) throws Exception {
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("Nothing resolves " + intent);
                return null;
            }
            String target = info.activityInfo.targetActivity != null ? info.activityInfo.targetActivity : info.activityInfo.name;
            component = new ComponentName(info.activityInfo.packageName, target);
        }
        String name = component.getClassName();
        if (name.startsWith(".")) name = component.getPackageName() + name;
        android.content.pm.ActivityInfo alias = null;
        try {
            alias = context.getPackageManager().getActivityInfo(new ComponentName(component.getPackageName(), name), 0);
        } catch (Exception ignored) {
            // not declared: started by class name
        }
        if (alias != null && alias.targetActivity != null) name = alias.targetActivity;
        System.out.println("Starting " + name);
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).create();
        // An activity that finishes in onCreate gets no onStart or onResume, as on a device.
        if (!controller.get().isFinishing()) controller.start().postCreate(null).resume().visible();
        return controller;
    }

    private static void collectTexts(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) texts.add(text.toString().trim());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }
}
