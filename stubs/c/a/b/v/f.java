package c.a.b.v;

import com.android.volley.toolbox.HurlStack;

/** Stand-in for Volley's HurlStack (HttpURLConnection) under its obfuscated name. */
public class f extends HurlStack {
}
