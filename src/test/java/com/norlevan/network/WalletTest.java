/*
 * Moves asha's bonus into her primary wallet from the home bonus card. 320 plus 25 gives 345, with
 * the bonus at 0. The transfer history grows from two rows to three, with the new 25 entry on top,
 * and a second transfer with nothing left is refused.
 */
package com.norlevan.network;

import static org.junit.Assert.assertEquals;


import androidx.recyclerview.widget.RecyclerView;

import com.norlevan.network.activities.WalletActivity;

import org.junit.Test;

public class WalletTest extends AppTestBase {

    @Test
    public void bonusMovesToPrimaryOnceAndHistoryGrows() {
        MainActivity main = signIn("asha@example.com", "asha123");
        currentFragment(main).requireView().findViewById(R.id.cardBonus).performClick();
        WalletActivity wallet = startNext(WalletActivity.class);
        assertEquals("320.00", text(wallet, R.id.txtNormalAmount));
        assertEquals("25.00", text(wallet, R.id.txtBonusAmount));
        RecyclerView history = wallet.findViewById(R.id.recyclerTransfer);
        // History loads asynchronously. Waiting for its two rows before tapping makes the later
        // count of three meaningful.
        waitFor(() -> history.getAdapter().getItemCount() == 2);

        wallet.findViewById(R.id.txtTransfer).performClick();
        waitFor(() -> history.getAdapter().getItemCount() == 3);
        assertEquals("345.00", text(wallet, R.id.txtNormalAmount));
        assertEquals("0.00", text(wallet, R.id.txtBonusAmount));
        // Newest first: the 25 just moved.
        assertEquals("25.00", text(history.getChildAt(0), R.id.txtPoints));

        wallet.findViewById(R.id.txtTransfer).performClick();
        // latestToast is read at once, without waitForToast, so this refusal is expected without a
        // server round trip.
        assertEquals("No bonus points to transfer", latestToast());
    }
}
