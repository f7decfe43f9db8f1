// The host's part for a local run (not a test): starts the stub backend, launches the app from its
// launcher activity, SplashActivity, in Robolectric, follows the activities it starts and prints the
// screen it reaches. Optional sign-in first: -Dlaunch.email=asha@example.com -Dlaunch.password=asha123
// Run: mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.norlevan.network.R;
import com.norlevan.network.activities.SplashActivity;
import com.norlevan.network.authentication.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import stubbackend.StubBackend;

@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        StubBackend backend = StubBackend.start(0);
        System.setProperty("norlevan.api.base", backend.baseUrl());
        try {
            String email = System.getProperty("launch.email");
            Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
            System.out.println("Started " + activity.getClass().getSimpleName() + " (backend " + backend.baseUrl() + ")");
            for (int step = 0; step < 8; step++) {
                if (activity instanceof LoginActivity && email != null) {
                    ((EditText) activity.findViewById(R.id.etEmail)).setText(email);
                    ((EditText) activity.findViewById(R.id.etPassword)).setText(System.getProperty("launch.password", ""));
                    activity.findViewById(R.id.btnLogin).performClick();
                    System.out.println("Signing in as " + email);
                    email = null;
                }
                Intent next = waitForNextActivity(activity, 6000);
                if (next == null) break;
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, next).setup().get();
                System.out.println("-> " + type.getSimpleName());
            }
            printScreen(activity);
        } finally {
            System.clearProperty("norlevan.api.base");
            backend.stop();
        }
    }

    /** Runs the main looper (advancing its clock) while background HTTP calls complete. */
    private static Intent waitForNextActivity(Activity activity, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(20);
        }
        return null;
    }

    private static void printScreen(Activity activity) {
        CharSequence title = activity.getTitle();
        if (activity instanceof AppCompatActivity && ((AppCompatActivity) activity).getSupportActionBar() != null) {
            title = ((AppCompatActivity) activity).getSupportActionBar().getTitle();
        }
        StringBuilder fragments = new StringBuilder();
        if (activity instanceof FragmentActivity) {
            for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (f.isVisible()) fragments.append(' ').append(f.getClass().getSimpleName());
            }
        }
        System.out.println("Reached screen: " + activity.getClass().getName() + ", title \"" + title + "\""
                + (fragments.length() > 0 ? ", showing" + fragments : ""));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog on top: \"" + shadowOf(dialog).getTitle() + "\"");
        }
    }
}
