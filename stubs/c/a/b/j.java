package c.a.b;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.NetworkDispatcher;
import com.android.volley.Request;
import com.android.volley.ResponseDelivery;

import java.util.concurrent.BlockingQueue;

/** Stand-in for Volley's NetworkDispatcher under its obfuscated name: e is its quit flag, honoured on interrupt(). */
public class j extends Thread {
    public volatile boolean e;
    private final NetworkDispatcher dispatcher;

    public j(BlockingQueue<Request<?>> queue, Network network, Cache cache, ResponseDelivery delivery) {
        dispatcher = new NetworkDispatcher(queue, network, cache, delivery);
    }

    @Override
    public void run() {
        dispatcher.run();
    }

    @Override
    public void interrupt() {
        // If e is not set first, Volley's dispatcher treats the interrupt as spurious and keeps
        // waiting for requests.
        if (e) dispatcher.quit();
        super.interrupt();
    }
}
