package c.a.b.v;

import com.android.volley.toolbox.BasicNetwork;

/** Stand-in for Volley's BasicNetwork under its obfuscated name. */
public class b_2 extends BasicNetwork {

    public b_2(f stack) {
        super(stack);
    }
}
