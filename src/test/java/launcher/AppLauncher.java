/*
 * Runs the app end to end inside Robolectric against local forum, IM and push servers, then
 * reports what ends up on screen. Because start advances the main looper by hand, server replies
 * and posted start-up work run only inside it. The run test chains activities while each one
 * finishes and names the next. print and safeName turn the final view tree and any showing dialogs
 * into indented text lines.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadalio.qfim.core.QfImCore;

import app.push.PushManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;

import server.ForumServer;
import server.ImServer;
import server.PushServer;
import testsupport.StandIns;

/**
 * Starts the app as the host does, against the server stand-ins: the launcher activity from the manifest, or
 * -Dactivity=<class> with -Ddata=<uri> and -Dextras=key=value,..., follows the activities it opens, then prints
 * the screen's view tree and the dialogs on it and writes target/screen.png. Run with `mvn -Prun test`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void run() throws Exception {
        ForumServer server = StandIns.server();
        ImServer im = StandIns.im();
        PushServer push = StandIns.push();
        // the app's start registered with the push host it had then: register again with the stand-in
        PushManager.initPushChannel();
        Application app = RuntimeEnvironment.getApplication();
        String activity = System.getProperty("activity");
        // A missing or empty activity property falls back to the manifest's launch intent.
        Intent intent = activity == null || activity.isEmpty()
                ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                : new Intent().setClassName(app, activity);
        String data = System.getProperty("data");
        if (data != null && !data.isEmpty()) {
            intent.setAction(Intent.ACTION_VIEW).setData(Uri.parse(data));
        }
        String extras = System.getProperty("extras");
        if (extras != null && !extras.isEmpty()) {
            // Each comma-separated pair is split at the first '=', so values may contain '=' but
            // not commas; true and false become booleans, signed digit runs become ints
            // (Integer.parseInt throws past the int range), and anything else stays a string, so
            // count=5 puts the int 5. A pair without '=' has no kv[1] and throws.
            for (String pair : extras.split(",")) {
                String[] kv = pair.split("=", 2);
                if (kv[1].equals("true") || kv[1].equals("false")) {
                    intent.putExtra(kv[0], Boolean.parseBoolean(kv[1]));
                } else if (kv[1].matches("-?\\d+")) {
                    intent.putExtra(kv[0], Integer.parseInt(kv[1]));
                } else {
                    intent.putExtra(kv[0], kv[1]);
                }
            }
        }
        Activity current = start(intent);
        Intent next;
        // The chain continues only while the current activity is finishing and has started an
        // intent with an explicit component, which start needs in order to load the class.
        while (current.isFinishing() && (next = shadowOf(app).getNextStartedActivity()) != null
                && next.getComponent() != null) {
            current = start(next);
        }
        // Drains the remaining started intents and lists them without starting them.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            System.out.println("== it also started " + next);
        }
        System.out.println("== " + current.getClass().getName() + "  (server requests: " + server.requests + ")");
        print(current.getWindow().getDecorView(), "");
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("== dialog");
                print(dialog.getWindow().getDecorView(), "");
            }
        }
        View root = current.getWindow().getDecorView();
        // Both sides are at least 1 because createBitmap rejects a zero size, which a decor view
        // that was never laid out would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== wrote target/screen.png");
        System.out.println("== push token " + PushManager.token + ", push socket open: " + push.isConnected(PushManager.token));
        QfImCore.INSTANCE.logout();
        im.stop();
        server.stop();
        push.stop();
    }

    private static Activity start(Intent intent) throws Exception {
        System.out.println("== start " + intent);
        // The intent must name a component; the class is loaded by name, and asSubclass throws
        // ClassCastException if it is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // let replies from the server arrive and the deferred start-up tasks run
        for (int i = 0; i < 30; i++) {
            // Thirty rounds of 100 ms looper time give about 3 s of simulated time, and the 20 ms
            // real sleeps let work on other threads finish and post back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return activity;
    }

    private static void print(View view, String indent) {
        // Views without a positive id print no name; otherwise the id is shown by its resource
        // entry name where one exists.
        String id = view.getId() > 0 ? safeName(view) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        String visibility = view.getVisibility() == View.VISIBLE ? "" : view.getVisibility() == View.GONE ? " GONE" : " INVISIBLE";
        System.out.println(indent + view.getClass().getSimpleName() + (id.isEmpty() ? "" : " #" + id) + text + visibility);
        // Children of GONE groups are not printed, while INVISIBLE ones are.
        if (view instanceof ViewGroup && view.getVisibility() != View.GONE) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String safeName(View view) {
        try {
            // Ids made at runtime, such as by View.generateViewId, have no resource entry and
            // throw here, so the bare number is printed instead.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return String.valueOf(view.getId());
        }
    }
}
