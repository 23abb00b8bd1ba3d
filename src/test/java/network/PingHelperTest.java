/*
 * Checks PingHelper against loopback: a reachable address must answer inside the 1000 ms timeout,
 * and an address with a port must make ping() throw.
 */
package network;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PingHelperTest {

    @Test
    public void loopbackAnswersWithinTimeoutAndUnreachableHostThrows() throws Exception {
        float latency = PingHelper.forAddress("127.0.0.2").setTimeout(1000).ping().getLatency();
        assertTrue(latency >= 0 && latency < 1000);

        // An address with a port is no host: the callers rank it as timeout + 1000
        try {
            PingHelper.forAddress("127.0.0.1:1194").setTimeout(1000).ping();
            // Reached only if ping() returns normally; the catch takes any Exception, so no
            // particular type is asserted.
            fail("no host, no latency");
        } catch (Exception expected) {
        }
    }
}
