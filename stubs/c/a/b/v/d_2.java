package c.a.b.v;

import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

/** Stand-in for Volley's DiskBasedCache under its obfuscated name. */
public class d_2 extends DiskBasedCache {

    public d_2(File rootDirectory) {
        super(rootDirectory);
    }
}
