/*
 * Plays the beep sound three times, 700 ms apart, on the IntentService worker thread whenever
 * OutgoingCallReceiver starts it.
 */
package play.detector;

import android.app.IntentService;
import android.content.Intent;
import android.media.MediaPlayer;

public class Service extends IntentService {

    public Service() {
        super("Service");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        for(int i =0; i<3 ; i++)
       {
        // Each pass creates a fresh MediaPlayer, and the sleep spaces the beeps apart.
        MediaPlayer mp = MediaPlayer.create(getBaseContext(),R.raw.beep);
        mp.setOnCompletionListener(MediaPlayer::release);
        mp.start();
        try {
            Thread.sleep(700);
        } catch (InterruptedException e) {

            e.printStackTrace();
        }
       }

    }
}
