package b.b.k;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

/** Stand-in for AppCompat's AlertDialog (not served here): its builder hands on to android.app.AlertDialog. */
public class g {

    /** The builder: a holds the dialog's params, b() shows the dialog. */
    public static class a_2 {
        public final AlertController.b_2 a;

        public a_2(Context context) {
            a = new AlertController.b_2(context);
        }

        /**
         * Passes on only the icon, title, message and two buttons, to a platform dialog, whereas
         * AppCompat's builder applies all its params.
         */
        public AlertDialog b() {
            return new AlertDialog.Builder(a.a)
                    .setIcon(a.c)
                    .setTitle(a.f)
                    .setMessage(a.h)
                    .setPositiveButton(a.i, a.j)
                    .setNegativeButton(a.k, a.l)
                    .show();
        }
    }
}
