package c.a.b;

import com.android.volley.Cache;
import com.android.volley.CacheDispatcher;
import com.android.volley.Request;
import com.android.volley.ResponseDelivery;

import java.util.concurrent.BlockingQueue;

/** Stand-in for Volley's CacheDispatcher under its obfuscated name: e is its quit flag, honoured on interrupt(). */
public class d_2 extends Thread {
    public volatile boolean e;
    private final CacheDispatcher dispatcher;

    public d_2(BlockingQueue<Request<?>> cacheQueue, BlockingQueue<Request<?>> networkQueue, Cache cache, ResponseDelivery delivery) {
        dispatcher = new CacheDispatcher(cacheQueue, networkQueue, cache, delivery);
    }

    @Override
    public void run() {
        dispatcher.run();
    }

    @Override
    public void interrupt() {
        // e reaches Volley's quit flag only here, so it must be set before interrupt() is called.
        if (e) dispatcher.quit();
        super.interrupt();
    }
}
