/*
 * One scenario over the subscribe screen. The backend's two plans are listed in order, and Get
 * Started on a plan opens a chat link. The trial button opens the trial task screen. Once the
 * backend is stopped, reopening the screen shows the network error text.
 */
package com.norlevan.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlevan.network.activities.TestWorkActivity;
import com.norlevan.network.fragments.SubscribeFragment;

import org.junit.Test;

public class SubscribeTest extends AppTestBase {

    @Test
    public void listsPlansOpensSupportChatAndTrialThenShowsNetworkError() {
        MainActivity main = signIn("asha@example.com", "asha123");
        View subscribe = open(main, R.id.nav_subscribe, SubscribeFragment.class).requireView();
        RecyclerView plans = subscribe.findViewById(R.id.recyclerPlans);
        // Plans arrive asynchronously, so the list must be both visible and laid out with two rows
        // before those rows are read.
        waitFor(() -> plans.getVisibility() == View.VISIBLE && plans.getChildCount() == 2);
        assertEquals("BASIC", ((TextView) plans.getChildAt(0).findViewById(R.id.tvPlanType)).getText().toString());
        assertEquals("PREMIUM", ((TextView) plans.getChildAt(1).findViewById(R.id.tvPlanType)).getText().toString());

        plans.getChildAt(1).findViewById(R.id.btnGetStarted).performClick();
        Intent chat = nextStarted();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // Only the link's prefix up to text= is asserted; the message after it is left unchecked.
        assertTrue(chat.getDataString().startsWith("https://api.whatsapp.com/send?phone=+919800000001&text="));

        subscribe.findViewById(R.id.btnStartTrial).performClick();
        assertEquals(TestWorkActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Stopping the backend makes the next plans request fail, so this step has to come after
        // every step that needs the server.
        backend.stop();
        View again = open(main, R.id.nav_subscribe, SubscribeFragment.class).requireView();
        TextView noData = again.findViewById(R.id.tvNoData);
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        assertEquals("Network connection failed", noData.getText().toString());
    }
}
