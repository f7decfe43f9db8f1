/*
 * Checks MainActivity's drawer. The header must show the signed-in user, each menu item swaps in
 * its fragment and toolbar title, and back returns to home. The holiday and support items must
 * start other screens. A second test picks items while the activity is stopping or being
 * destroyed; a deferred pick must either land once idle or be dropped without error.
 */
package com.norlevan.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.norlevan.network.activities.HolidayActivity;
import com.norlevan.network.fragments.BankFragment;
import com.norlevan.network.fragments.HomeFragment;
import com.norlevan.network.fragments.MyPlansFragment;
import com.norlevan.network.fragments.ProfileFragment;
import com.norlevan.network.fragments.ReferFragment;
import com.norlevan.network.fragments.SubscribeFragment;
import com.norlevan.network.fragments.TransactionsFragment;
import com.norlevan.network.fragments.WithdrawFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainScreenTest extends AppTestBase {

    @Test
    public void drawerHeaderItemsAndBack() {
        MainActivity main = signIn("asha@example.com", "asha123");
        NavigationView nav = main.findViewById(R.id.navigationView);
        TextView name = nav.getHeaderView(0).findViewById(R.id.tvUserName);
        TextView email = nav.getHeaderView(0).findViewById(R.id.tvEmail);
        assertEquals("Hello, Asha Verma 👋", name.getText().toString());
        assertEquals("asha@example.com", email.getText().toString());

        Toolbar toolbar = main.findViewById(R.id.toolbar);
        // Home's title is the product's name: taken from the screen, not written here.
        open(main, R.id.nav_home, HomeFragment.class);
        // Home's title is kept for the back-press check below.
        String homeTitle = toolbar.getTitle().toString();
        Object[][] items = {
                {R.id.nav_profile, ProfileFragment.class, "My Profile"},
                {R.id.nav_subscribe, SubscribeFragment.class, "Subscribe"},
                {R.id.nav_plans, MyPlansFragment.class, "My Plans"},
                {R.id.nav_refer, ReferFragment.class, "Refer and Earn"},
                {R.id.nav_bank, BankFragment.class, "Update Bank"},
                {R.id.nav_withdrawal, WithdrawFragment.class, "Withdrawal Funds"},
                {R.id.nav_transactions, TransactionsFragment.class, "Transactions"},
        };
        // Items are opened one after another, so the screen shown before back is transactions, not
        // home.
        for (Object[] item : items) {
            open(main, (Integer) item[0], (Class<? extends Fragment>) item[1]);
            assertEquals(item[2], toolbar.getTitle().toString());
        }

        // A single back press from a non-home item lands on home, not on the item opened before
        // it.
        main.onBackPressed();
        idleFor(100);
        assertEquals(HomeFragment.class, currentFragment(main).getClass());
        assertEquals(homeTitle, toolbar.getTitle().toString());

        nav.getMenu().performIdentifierAction(R.id.nav_holidays, 0);
        idleFor(300);
        assertEquals(HolidayActivity.class.getName(), nextStarted().getComponent().getClassName());

        nav.getMenu().performIdentifierAction(R.id.nav_support, 0);
        idleFor(300);
        Intent chat = nextStarted();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // The data string doubles as the failure message, so a wrong link shows up in the report.
        assertTrue(chat.getDataString(), chat.getDataString()
                .startsWith("https://api.whatsapp.com/send?phone=+919800000001&text="));
    }

    @Test
    public void aPickStillDeferredWhenTheScreenStopsOrCloses() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        NavigationView nav = controller.get().findViewById(R.id.navigationView);
        nav.getMenu().performIdentifierAction(R.id.nav_profile, 0);
        // The pick is made, then the activity is paused, saves its state and stops before the main
        // thread runs. After idling, the fragment has still switched.
        controller.pause().saveInstanceState(new Bundle()).stop();
        idleFor(300);
        assertEquals(ProfileFragment.class, currentFragment(controller.get()).getClass());

        nav.getMenu().performIdentifierAction(R.id.nav_bank, 0);
        // This pick is still pending when the activity is destroyed; the test passes when idling
        // afterwards throws nothing.
        controller.destroy();
        idleFor(300);
    }
}
