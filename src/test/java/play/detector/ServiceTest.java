/*
 * Starts the beep service under Robolectric and checks that it creates three media players, each
 * started on the beep resource. It also checks that at least 2.1 seconds of wall-clock time pass
 * while every looper is idled.
 */
package play.detector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import java.util.List;
import java.util.Vector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {
    @Test
    public void playsBeepThreeTimes() {
        List<ShadowMediaPlayer> players = new Vector<>();
        // Every data source reports a 200 ms duration and zero preparation delay, so players can
        // prepare and start without a real media file.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        // A Vector synchronizes its adds, so players created from any thread are all collected.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        long start = System.nanoTime();
        Robolectric.buildService(Service.class, new Intent()).create().startCommand(0, 1);
        // Idles every looper, not only the main one, so that work the service posts to other
        // loopers also runs before the checks.
        for (Looper looper : ShadowLooper.getAllLoopers()) shadowOf(looper).idle();
        // System.nanoTime measures real elapsed time, not Robolectric's simulated clock.
        assertTrue(System.nanoTime() - start >= 2_100_000_000L);
        assertEquals(3, players.size());
        for (ShadowMediaPlayer player : players) {
            assertEquals(R.raw.beep, player.getSourceResId());
            assertEquals(State.STARTED, player.getState());
        }
    }
}
