/*
 * A one-shot latency probe: build it with forAddress, optionally call setTimeout, then ping, and
 * read the result with getLatency. Each step returns the same object, so the calls chain.
 */
package network;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Measures the round trip to a host, synchronously. A host that cannot be resolved or does not
 * answer within the timeout makes ping() throw.
 */
public class PingHelper {

    private final String host;
    private int timeout = 1000;
    private float latency;

    private PingHelper(String host) {
        this.host = host;
    }

    public static PingHelper forAddress(String host) {
        return new PingHelper(host);
    }

    public PingHelper setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public PingHelper ping() throws IOException {
        // The name is resolved before the clock starts, so lookup time is not counted in the
        // latency.
        InetAddress address = InetAddress.getByName(host);
        long start = System.nanoTime();
        if (!address.isReachable(timeout)) {
            throw new IOException(host + " did not answer within " + timeout + " ms");
        }
        // Converts nanoseconds to milliseconds: 2,500,000 ns gives 2.5 ms. getLatency stays 0
        // until a ping succeeds.
        latency = (System.nanoTime() - start) / 1000000f;
        return this;
    }

    // Round trip of the last ping, in ms.
    public float getLatency() {
        return latency;
    }
}
