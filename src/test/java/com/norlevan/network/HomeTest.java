/*
 * Exercises the home fragment for a signed-in user. It checks the wallet figures, referral code,
 * slider and plan countdown, and the cards and buttons that open screens, copy or share. It also
 * checks that pull-to-refresh picks up changes made on the test backend. Other tests build the
 * main screen with no session, or with a cached user the backend does not know. These show that
 * the screen still works and that the plan card refuses plan dates that are not valid yet.
 */
package com.norlevan.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.norlevan.network.activities.TaskActivity;
import com.norlevan.network.activities.WalletActivity;
import com.norlevan.network.api.ApiManager;
import com.norlevan.network.model.UserModel;
import com.norlevan.network.tools.SessionManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class HomeTest extends AppTestBase {

    @Test
    public void showsWalletCodeSliderAndPlanAndOpensScreens() {
        MainActivity main = signIn("asha@example.com", "asha123");
        View home = currentFragment(main).requireView();

        assertEquals("320.00", text(home, R.id.tvPrimaryAmount));
        assertEquals("25.00", text(home, R.id.tvBonusAmount));
        assertEquals("ID: ASHA1001", text(home, R.id.tvReferralCode));
        ViewPager2 slider = home.findViewById(R.id.viewPagerSlider);
        waitFor(() -> slider.getAdapter() != null && slider.getAdapter().getItemCount() == 3);
        // The seeded 30-day plan started 3 days ago.
        assertEquals("27", text(home, R.id.tvDaysLeftNum));

        // Each tap must start exactly the intent read next; the plan card hands the plan id to the
        // task screen.
        home.findViewById(R.id.cardPrimary).performClick();
        assertEquals(WalletActivity.class.getName(), nextStarted().getComponent().getClassName());
        home.findViewById(R.id.cardPlan).performClick();
        Intent task = nextStarted();
        assertEquals(TaskActivity.class.getName(), task.getComponent().getClassName());
        assertEquals("p1", task.getStringExtra("planId"));

        home.findViewById(R.id.btnCopy).performClick();
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals("ASHA1001", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Referral code copied", latestToast());

        // A change on the server shows after pull-to-refresh.
        boolean[] moved = new boolean[1];
        // The transfer goes straight to the backend, so the screen learns of it only on refresh.
        // Primary moves from 320.00 to 345.00 and bonus from 25.00 to 0.00: the 25.00 joins
        // primary.
        ApiManager.post("transfer_wallet.php", new JSONObject(java.util.Map.of("uid", "u1001")),
                new ApiManager.ApiCallback() {
                    public void onSuccess(JSONObject response) { moved[0] = true; }
                    public void onError(String error) { }
                });
        waitFor(() -> moved[0]);
        SwipeRefreshLayout refresh = home.findViewById(R.id.swipeRefreshLayout);
        pullToRefresh(refresh);
        // Waiting for the spinner to stop as well makes sure this refresh has finished, not just
        // some earlier update.
        waitFor(() -> "345.00".equals(text(home, R.id.tvPrimaryAmount)) && !refresh.isRefreshing());
        assertEquals("0.00", text(home, R.id.tvBonusAmount));

        // Sliders gone on the server hide the slider; once back, the pager shows them again.
        List<String> sliders = ReflectionHelpers.getField(backend, "sliders");
        // Copied before clearing, because the same list object is refilled afterwards to restore
        // the slider.
        List<String> seeded = new ArrayList<>(sliders);
        sliders.clear();
        pullToRefresh(refresh);
        waitFor(() -> home.findViewById(R.id.sliderContainer).getVisibility() == View.GONE);
        settle();
        sliders.addAll(seeded);
        pullToRefresh(refresh);
        waitFor(() -> slider.getAdapter() != null && slider.getAdapter().getItemCount() == 3);
    }

    /**
     * SwipeRefreshLayout.setRefreshing does not call its listener, so the private listener is read
     * by reflection and invoked as a user's pull would.
     */
    private static void pullToRefresh(SwipeRefreshLayout refresh) {
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
    }

    @Test
    public void supportAndShareWorkWithNothingCached() {
        // Built with no sign-in, so nothing is cached, yet the support card must still open a chat
        // link and share a chooser.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> currentFragment(main) != null);
        View home = currentFragment(main).requireView();
        home.findViewById(R.id.supportCard).performClick();
        assertTrue(nextStarted().getDataString().startsWith("https://api.whatsapp.com/send?phone=+910000000000&text="));
        home.findViewById(R.id.btnShare).performClick();
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());
    }

    /** Builds Home for a user the backend does not know, so the cached dates stay, and taps the plan card. */
    private String planCardDialog(int startOffset, int expiryOffset) {
        // Today plus startOffset gives the start date. Adding expiryOffset minus startOffset puts
        // the expiry expiryOffset days from today; for (2, 32), the start is in two days and the
        // expiry in thirty-two.
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, startOffset);
        String start = format.format(day.getTime());
        day.add(Calendar.DAY_OF_YEAR, expiryOffset - startOffset);
        UserModel user = new UserModel();
        user.setUid("u9999");
        user.setPlan_id("p1");
        user.setPlan_status("active");
        user.setStart_date(start);
        user.setPlan_expiry(format.format(day.getTime()));
        SessionManager.saveUserModel(app, user);
        SessionManager.setBoolean(app, "login", true);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> currentFragment(main) != null);
        idleFor(500);
        currentFragment(main).requireView().findViewById(R.id.cardPlan).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A refused tap shows a dialog and starts no task screen.
        assertNull(shadowOf(app).getNextStartedActivity());
        return shadowOf(dialog).getTitle().toString();
    }

    @Test
    public void planCardRefusesFutureAndReversedDates() {
        assertEquals("Plan Not Started", planCardDialog(2, 32));
        // Expiry ten days ago is before a start three days ago, so the dates are reversed.
        assertEquals("Invalid Plan Dates", planCardDialog(-3, -10));
    }
}
