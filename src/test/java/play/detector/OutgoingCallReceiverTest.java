/*
 * Checks that broadcasting an outgoing-call intent makes the app react to some dialled numbers and
 * ignore others. The call helper sends the broadcast and then drains the main looper, so each
 * assertion sees the toast and the service start that the receiver produced. Each test checks two
 * things: the latest Robolectric-recorded toast, and the next service started on the application.
 */
package play.detector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Toast;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OutgoingCallReceiverTest {
    Application app = RuntimeEnvironment.getApplication();

    /**
     * Sends the number as EXTRA_PHONE_NUMBER on an ACTION_NEW_OUTGOING_CALL broadcast.
     */
    void call(String number) {
        app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, number));
        // The broadcast is only queued, so the main looper must idle before any receiver runs and
        // its effects can be asserted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playNumbersGetToastAndBeep() {
        // Each number must produce its own toast and service start, because the latest toast and
        // the next started service are read on every pass.
        for (String number : new String[] {"+48530123456", "790123456"}) {
            call(number);
            assertEquals("Dzwonisz do sieci Play!", ShadowToast.getTextOfLatestToast());
            assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
            assertEquals(Service.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        }
    }

    @Test
    public void otherNumbersGetNothing() {
        call("*100#");
        call("53");
        call("+4853");
        call("601234567");
        // After all four calls, neither a toast nor a service start may have been recorded.
        assertEquals(0, ShadowToast.shownToastCount());
        assertNull(shadowOf(app).getNextStartedService());
    }
}
