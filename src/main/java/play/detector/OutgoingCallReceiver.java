/*
 * Watches outgoing calls and, when the dialled number's three-digit prefix is found in
 * PrefixTablica, shows a long toast and starts Service to play a beep sound.
 */
package play.detector;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

public class OutgoingCallReceiver extends BroadcastReceiver {
    int Prefix;

    /**
     * Three-digit prefixes compared as ints against Prefix; order does not matter because the loop
     * scans every entry.
     */
    int[] PrefixTablica = new int[] {
    530, 531,
    533, 535,
    790,
    791, 792, 793, 794, 795, 796,
    883
    };



    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            String phonenumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
            Log.i("OutgoingCallReceiver",phonenumber);
            Log.i("OutgoingCallReceiver",bundle.toString());
            if (phonenumber.length() < (phonenumber.startsWith("+") ? 6 : 3)) return;
            char pierwszy = phonenumber.charAt(0);
            // for numbers with a '+' the country code is skipped before taking the 3-digit prefix
            if (pierwszy == '+') {
                // Example: "+48530123456" yields characters 3 to 5, giving "530".
                phonenumber = phonenumber.substring(3,6);
            }
            else {
                phonenumber = phonenumber.substring(0,3);
            }
            // Prefix is set only when the first character is '+' or a digit; otherwise it keeps
            // its earlier value.
            if(pierwszy == '+' || pierwszy == '0' || pierwszy == '1' || pierwszy == '2' || pierwszy == '3' || pierwszy == '4' || pierwszy == '5' || pierwszy == '6' || pierwszy == '7' || pierwszy == '8' || pierwszy == '9')
                Prefix = Integer.parseInt(phonenumber);
            // The table has no duplicates, so at most one entry matches, giving one toast and one
            // service start.
            for(int index = 0; index < PrefixTablica.length ; index++){
                if(PrefixTablica[index] == Prefix)
                {
                    Toast.makeText(context, "Dzwonisz do sieci Play!", Toast.LENGTH_LONG).show();
                    context.startService(new Intent(context,Service.class));

                }
            }

        }
    }
}
