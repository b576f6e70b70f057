/*
 * Adds payment's MainFragment to a bare Activity, with commitNow so its view exists at once, and
 * checks it shows today's date.
 */
package com.talsarix.payment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.talsarix.AppTest;
import com.talsarix.R;
import com.talsarix.payment.fragment.MainFragment;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PaymentTest extends AppTest {

    @Test
    public void theHistoryIsDatedToday() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, new MainFragment()).commitNow();
        Calendar today = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so March (2) is written 3, with no leading zeros: day 5
        // gives "5-3-" then the year.
        assertEquals(today.get(Calendar.DAY_OF_MONTH) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.YEAR),
                ((TextView) activity.findViewById(R.id.text_date_1)).getText().toString());
    }
}
