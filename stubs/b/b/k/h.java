package b.b.k;

import android.app.Activity;

/** Stand-in for AppCompat's AppCompatActivity (not served here): the activities' base, a plain Activity. */
public class h extends Activity {
}
