/*
 * Tests the referral screen for ravi, who is u1002 on the backend. Redeeming asha's code must
 * credit 1 to the bonus wallet in both the session and the server, close the sheet and hide the
 * redeem button. Ravi's own code is refused on the spot, and an unknown code shows the server's
 * message and changes nothing. serverUser is shared with ProfileTest for reading a user's stored
 * record from profile.php.
 */
package com.norlevan.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.norlevan.network.api.ApiManager;
import com.norlevan.network.fragments.ReferFragment;
import com.norlevan.network.tools.SessionManager;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ReferTest extends AppTestBase {

    @Test
    public void redeemsAFriendsCode() {
        View root = openRefer();
        // The screen shows ravi's own code, RAVI1002, which the second test submits in lower case.
        assertEquals("RAVI1002", text(root, R.id.txtReferralCode));

        Dialog sheet = submit(root, "ASHA1001");
        waitForToast("Referral code redeemed! 1 added to Bonus Wallet.");
        assertFalse(sheet.isShowing());
        assertEquals(View.GONE, root.findViewById(R.id.btnRedeem).getVisibility());
        assertEquals(1.0, SessionManager.getUserModel(app).getBonus_wallet(), 0.001);
        assertEquals(1.0, serverUser("u1002").optDouble("bonus_wallet"), 0.001);
    }

    @Test
    public void ownCodeRefusedLocallyAndUnknownCodeShowsServerMessage() {
        View root = openRefer();
        // The lower-case form of ravi's own code is still caught, so the local own-code check must
        // ignore case.
        Dialog sheet = submit(root, "ravi1002");
        // Shown at once, with no server round trip.
        assertEquals("You cannot redeem your own code", latestToast());

        ((TextView) sheet.findViewById(R.id.etReferralInput)).setText("NOPE42");
        // The sheet stays open after the local refusal, so a second code can be typed into the
        // same sheet.
        sheet.findViewById(R.id.btnSubmitCode).performClick();
        waitForToast("Invalid referral code");
        assertEquals(View.VISIBLE, root.findViewById(R.id.btnRedeem).getVisibility());
        // A bonus of 0 on the server shows that the failed redeem credited nothing.
        assertEquals(0.0, serverUser("u1002").optDouble("bonus_wallet"), 0.001);
    }

    private View openRefer() {
        MainActivity main = signIn("ravi@example.com", "ravi123");
        return open(main, R.id.nav_refer, ReferFragment.class).getView();
    }

    /**
     * Opens the redeem sheet, types code and submits it. The sheet is returned so a caller can
     * check whether it closed or type into it again.
     */
    private static Dialog submit(View root, String code) {
        root.findViewById(R.id.btnRedeem).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.etReferralInput)).setText(code);
        sheet.findViewById(R.id.btnSubmitCode).performClick();
        return sheet;
    }

    /** The user as profile.php now returns it. */
    static JSONObject serverUser(String uid) {
        // A one-slot array lets the anonymous callback hand its result back. onError leaves the
        // slot null, and waitFor below polls until it has been filled.
        JSONObject[] user = new JSONObject[1];
        ApiManager.get("profile.php?uid=" + uid, new ApiManager.ApiCallback() {
            @Override
            public void onSuccess(JSONObject response) {
                user[0] = response.optJSONObject("user");
            }

            @Override
            public void onError(String error) {
            }
        });
        waitFor(() -> user[0] != null);
        return user[0];
    }
}
