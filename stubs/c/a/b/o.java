package c.a.b;

import android.os.Handler;
import android.os.Looper;

import com.android.volley.Cache;
import com.android.volley.ExecutorDelivery;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.ResponseDelivery;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for Volley's RequestQueue under its obfuscated name: its queues, cache, network, delivery
 * and dispatcher slots are open, as the splash starts the dispatchers itself; the work is Volley's.
 */
public class o {
    public final PriorityBlockingQueue<Request<?>> c = new PriorityBlockingQueue<>();
    public final PriorityBlockingQueue<Request<?>> d = new PriorityBlockingQueue<>();
    public final Cache e;
    public final Network f;
    public final ResponseDelivery g = new ExecutorDelivery(new Handler(Looper.getMainLooper()));
    public final j[] h = new j[4];
    public d_2 i;
    private final AtomicInteger sequence = new AtomicInteger();

    public o(Cache cache, Network network) {
        e = cache;
        f = network;
    }

    /** Adds the request to the cache queue, or straight to the network queue when it is not cached. */
    public <T> Request<T> a(Request<T> request) {
        // Unlike Volley's add(), this neither calls setRequestQueue nor records the request as
        // current, so a finished request never reports back here.
        request.setSequence(sequence.incrementAndGet());
        (request.shouldCache() ? c : d).add(request);
        return request;
    }
}
