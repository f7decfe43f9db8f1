/*
 * Submits a plan payment with a receipt. The screen refuses to send without an image. An image
 * picked from a registered content URI and a transaction id are then sent. The receipt stored on
 * the test backend must equal the picked bytes.
 */
package com.norlevan.network;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import com.norlevan.network.activities.PaymentActivity;
import com.norlevan.network.model.UserModel;
import com.norlevan.network.tools.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class PaymentTest extends AppTestBase {

    @Test
    public void receiptAndTransactionIdAreUploaded() throws Exception {
        UserModel user = new UserModel();
        user.setUid("u1001");
        SessionManager.saveUserModel(app, user);
        // The extras describe the plan being paid for; the cached user has only its uid set.
        Intent start = new Intent(app, PaymentActivity.class).putExtra("plan_id", "p2")
                .putExtra("plan_name", "Premium").putExtra("amount", 999.0).putExtra("validity", 60);
        PaymentActivity payment = Robolectric.buildActivity(PaymentActivity.class, start).setup().get();

        payment.findViewById(R.id.btnSendRequest).performClick();
        assertEquals("Please upload receipt image", latestToast());

        // The media permission is granted first, so tapping choose image yields a picker intent as
        // the next activity started for a result.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        payment.findViewById(R.id.tvChooseImage).performClick();
        ShadowActivity shadow = shadowOf(payment);
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        Uri receipt = Uri.parse("content://com.example.gallery/receipt.jpg");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8 by 8 PNG supplies real image bytes, and the resolver serves a fresh stream of them
        // each time the receipt URI is opened.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(receipt,
                () -> new ByteArrayInputStream(png.toByteArray()));
        // Delivers the receipt URI as the picker's result, as if the user had chosen it.
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(receipt));

        ((EditText) payment.findViewById(R.id.etTransactionId)).setText("TXN7001");
        payment.findViewById(R.id.btnSendRequest).performClick();
        waitForToast("Payment request submitted successfully!");
        assertTrue(payment.isFinishing());
        // The backend keeps the uploaded receipt under the new payment's id.
        try (InputStream stored = new URL(backend.baseUrl() + "receipts/pay100.jpg").openStream()) {
            // Byte-for-byte equality with the PNG shows the picked file reached the backend
            // unchanged.
            assertArrayEquals(png.toByteArray(), stored.readAllBytes());
        }
    }
}
