package com.lordatix.banglaquran;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.lordatix.banglaquran.Service.ServiceClasss;
import com.lordatix.banglaquran.utility.SharedPreference;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * Starts the app with Robolectric as its host: the application, then the manifest's launcher
 * activity, then the service that the activity started, as Android would. Run it with
 * {@code mvn -q test -Dtest=LaunchApp}; the tests start the app through {@link #launch()} too.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    /** Opens the launcher activity, as tapping the app's icon does. */
    public static Activity open() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /** Opens the launcher activity and lets the import that it starts run to its end. */
    public static Activity launch() throws Exception {
        Activity activity = open();
        runStartedService(activity);
        return activity;
    }

    /** The host's part: runs a service that the activity started, until it stops itself. */
    public static void runStartedService(Activity activity) throws InterruptedException {
        Intent service = shadowOf(activity).getNextStartedService();
        if (service == null) {
            return;
        }
        final ServiceController<ServiceClasss> controller =
                Robolectric.buildService(ServiceClasss.class, service).create().startCommand(0, 1);
        idleUntil(() -> shadowOf(controller.get()).isStoppedBySelf());
    }

    /** Runs the main thread's messages, as time goes by, until the app's other threads are done. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.activity_suralist_recycler_view);
        System.out.println(activity.getClass().getSimpleName() + ": " + list.getAdapter().getItemCount() + " suras");
        for (int i = 0; i < list.getChildCount(); i++) {
            System.out.println("  "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.sura_list_recycler_view_bangla_title_tv)).getText() + "  "
                    + ((TextView) list.getChildAt(i).findViewById(R.id.sura_list_recycler_view_bangla_subtitle_tv)).getText());
        }
        System.out.println("ayat imported: " + SharedPreference.getIntValue(activity, "AYAT_SAVED"));
    }
}
