package com.norlevan.network;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.norlevan.network.activities.HolidayActivity;
import com.norlevan.network.authentication.LoginActivity;
import com.norlevan.network.databinding.ActivityMainBinding;
import com.norlevan.network.fragments.BankFragment;
import com.norlevan.network.fragments.HomeFragment;
import com.norlevan.network.fragments.MyPlansFragment;
import com.norlevan.network.fragments.ProfileFragment;
import com.norlevan.network.fragments.ReferFragment;
import com.norlevan.network.fragments.SubscribeFragment;
import com.norlevan.network.fragments.TransactionsFragment;
import com.norlevan.network.fragments.WithdrawFragment;
import com.norlevan.network.model.SettingsModel;
import com.norlevan.network.model.UserModel;
import com.norlevan.network.tools.SessionManager;

import java.util.Calendar;

/**
 * Main host screen. Inherits BaseActivity's device and state checks and also refreshes state
 * directly on resume.
 */
public class MainActivity extends BaseActivity {


    private ActivityMainBinding binding;
    private ActionBarDrawerToggle toggle;
    private UserModel userModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        // FLAG_SECURE blocks screenshots and screen recording, and blanks the window in the
        // recents view.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        userModel = SessionManager.getUserModel(this);

        // Setup Drawer Toggle
        toggle = new ActionBarDrawerToggle(this, binding.drawerLayout,
                binding.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        binding.drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        // Load default fragment
        getSupportFragmentManager().beginTransaction().replace(R.id.contentFrame, new HomeFragment()).commit();
        binding.navigationView.setCheckedItem(R.id.nav_home);
        binding.toolbar.setTitle("Copy Hub");

        binding.toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Work is deferred 200 ms so the drawer's closing animation runs before the fragment swap.
        // It is dropped once the screen is destroyed, and a swap after the state is saved is
        // still made. Returning true marks the item as selected.
        binding.navigationView.setNavigationItemSelectedListener(item -> {
            binding.drawerLayout.closeDrawers();

            binding.drawerLayout.postDelayed(() -> {
                if (binding == null) return;
                int itemId = item.getItemId();
                Fragment selectedFragment = null;

                if (itemId == R.id.nav_home) {
                    selectedFragment = new HomeFragment();
                    binding.toolbar.setTitle("Copy Hub");
                } else if (itemId == R.id.nav_profile) {
                    selectedFragment = new ProfileFragment();
                    binding.toolbar.setTitle("My Profile");
                } else if (itemId == R.id.nav_subscribe) {
                    selectedFragment = new SubscribeFragment();
                    binding.toolbar.setTitle("Subscribe");
                } else if (itemId == R.id.nav_plans) {
                    selectedFragment = new MyPlansFragment();
                    binding.toolbar.setTitle("My Plans");
                } else if (itemId == R.id.nav_refer) {
                    selectedFragment = new ReferFragment();
                    binding.toolbar.setTitle("Refer and Earn");
                } else if (itemId == R.id.nav_bank) {
                    selectedFragment = new BankFragment();
                    binding.toolbar.setTitle("Update Bank");
                } else if (itemId == R.id.nav_withdrawal) {
                    selectedFragment = new WithdrawFragment();
                    binding.toolbar.setTitle("Withdrawal Funds");
                } else if (itemId == R.id.nav_transactions) {
                    selectedFragment = new TransactionsFragment();
                    binding.toolbar.setTitle("Transactions");
                } else if (itemId == R.id.nav_logout) {
                    // Clearing the session makes BaseActivity's session listener and state check
                    // skip on later screens.
                    SessionManager.clear(this);
                    Intent intent = new Intent(this, LoginActivity.class);
                    // Clear all previous activities so the user can't press 'Back' to return
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else if (itemId == R.id.nav_support) {
                    SettingsModel settings = SessionManager.getSettingsModel(this);
                    String phoneNumber = settings != null ? settings.getSupportNumber() : null;

                    // Falls back to a fixed number when no settings are cached or the support
                    // number is blank.
                    if (phoneNumber == null || phoneNumber.trim().isEmpty()) {
                        phoneNumber = "+910000000000";
                    }

                    String message = "Hello! I am messaging you from my " + getString(R.string.app_name);

                    // URL-encode the message so spaces turn into %20 and standard text works on the web
                    String encodedMessage = Uri.encode(message);

                    // Construct the universal WhatsApp API URL
                    String url = "https://api.whatsapp.com/send?phone=" + phoneNumber + "&text=" + encodedMessage;

                    // Open the WhatsApp link
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                } else if (itemId == R.id.nav_holidays) {
                    Intent intent = new Intent(this, HolidayActivity.class);
                    startActivity(intent);

                }

                if (selectedFragment != null) {
                    getSupportFragmentManager().beginTransaction().replace(R.id.contentFrame, selectedFragment).commitAllowingStateLoss();
                }
            }, 200); // 200ms delay after closing the drawer

            return true;
        });

        setNavigationHeaderData();
    }

    /**
     * Only the hour is read, so minutes are ignored: 18:59 is allowed, 19:00 is not.
     */
    private boolean isAppTimeAllowed() {
        // Get the current hour in 24-hour format (0-23)
        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);

        // Check if the time is between 9:00 AM (9) and 7:00 PM (19)
        // 7:00 PM is hour 19 because the 7 o'clock hour (19:00-19:59) is outside the range
        return currentHour >= 9 && currentHour < 19;
    }

    private void showTimeRestrictionAlert() {
        new AlertDialog.Builder(this)
                .setTitle("App is Currently Closed")
                .setMessage("We apologize, the video feature is only available between **9:00 AM and 7:00 PM** to manage resource load. Please try again later.")
                .setCancelable(false)
                .setPositiveButton("Exit App", (dialog, which) -> {
                    finish();
                })
                .show();
    }


    /**
     * super.onResume already posts initAppState to run at once, so this adds a second refresh on
     * each resume. userModel is reloaded so the header shows data saved while away.
     */
    @Override
    protected void onResume() {
        super.onResume();
        userModel = SessionManager.getUserModel(this);
        setNavigationHeaderData();
        initAppState();
    }

    @Override
    protected void onAppStateUpdated() {
        super.onAppStateUpdated();
        // Refresh navigation header when updated state arrives
        userModel = SessionManager.getUserModel(this);
        setNavigationHeaderData();
    }


    /**
     * Does nothing when no user is cached. Expects the drawer to have a header at index 0.
     */
    private void setNavigationHeaderData() {
        if (userModel == null) return;

        View headerView = binding.navigationView.getHeaderView(0);

        TextView tvUserName = headerView.findViewById(R.id.tvUserName);
        TextView tvEmail = headerView.findViewById(R.id.tvEmail);

        tvUserName.setText("Hello, " + userModel.getUsername() + " 👋");
        tvEmail.setText(userModel.getEmail());
    }

    /**
     * finishAffinity closes this task's activities, then System.exit ends the process.
     */
    private void showCloseAppDialog(String title, String message) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message).setCancelable(false).setPositiveButton("Close App", (dialog, which) -> {
                    dialog.dismiss();
                    finishAffinity(); // Closes all activities
                    System.exit(0);
                })
                .show();
    }

    /**
     * Back from any other section returns to Home. Only on Home does the default handling run.
     */
    @Override
    public void onBackPressed() {
        // Get the currently active fragment
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.contentFrame);

        // Check if the currently active fragment is NOT the HomeFragment
        if (!(currentFragment instanceof HomeFragment)) {
            // --- CASE 1: Not on the Home Screen ---

            // Navigate back to the Home Fragment
            getSupportFragmentManager().beginTransaction().replace(R.id.contentFrame, new HomeFragment()).commit();

            // Update toolbar title and navigation item selection
            binding.toolbar.setTitle("Copy Hub");
            binding.navigationView.setCheckedItem(R.id.nav_home);

        } else {
            // --- CASE 2: Already on the Home Screen ---

            // Perform the default back action (which usually finishes the activity/exits the app)
            super.onBackPressed();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view hierarchy held by the binding once the activity is gone.
        binding = null;
    }
}
