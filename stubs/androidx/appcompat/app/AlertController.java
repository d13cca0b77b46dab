/*
 * Only a params holder here; AppCompat's real AlertController also builds the dialog's views.
 */
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

/** Stand-in for AppCompat's AlertController (not served here): only its params, which b.b.k.g.a_2 shows. */
public class AlertController {

    /** The dialog's params: context, icon id, title, message, positive and negative buttons. */
    public static class b_2 {
        public final Context a;
        public int c;
        public CharSequence f;
        public CharSequence h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        public CharSequence k;
        public DialogInterface.OnClickListener l;

        public b_2(Context context) {
            a = context;
        }
    }
}
