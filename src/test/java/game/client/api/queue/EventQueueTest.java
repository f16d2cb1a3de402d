/*
 * Runs one capacity and ordering check against both LockBasedEventQueue and
 * BlockingQueueBasedEventQueue. Each queue must hold 256 events, block a further putEvent until
 * takeEvents drains it, and return events in insertion order. A second thread acts as the
 * producer, and a latch shows whether its put has returned.
 */
package game.client.api.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import game.client.api.event.Event;
import game.client.api.event.EventQueue;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class EventQueueTest {

    static class Numbered implements Event {
        final int n;

        Numbered(int n) {
            this.n = n;
        }
    }

    /**
     * Fills the queue to its 256 events, checks that one more put waits until takeEvents frees
     * space, and that the events come out in order, the late one in the next take.
     */
    private static void checkBoundAndOrder(final EventQueue queue) throws Exception {
        // A new queue must start empty, or the counts below would be off.
        assertTrue(queue.takeEvents().isEmpty());
        for (int i = 0; i < 256; i++) {
            queue.putEvent(new Numbered(i));
        }
        final CountDownLatch put = new CountDownLatch(1);
        Thread producer = new Thread(new Runnable() {
            @Override
            public void run() {
                queue.putEvent(new Numbered(256));
                put.countDown();
            }
        });
        producer.start();
        // No count-down within 300 ms is taken to mean the put is blocked.
        assertFalse("put must wait while the queue is full", put.await(300, TimeUnit.MILLISECONDS));

        // Taking drains all 256 and frees space, which lets the producer's put finish.
        List<Event> events = queue.takeEvents();
        assertTrue("put must go on once events were taken", put.await(5, TimeUnit.SECONDS));
        producer.join();
        // The take completed before the 257th put could, so this batch holds exactly the first
        // 256.
        assertEquals(256, events.size());
        for (int i = 0; i < 256; i++) {
            assertEquals(i, ((Numbered) events.get(i)).n);
        }
        List<Event> rest = queue.takeEvents();
        assertEquals(1, rest.size());
        assertEquals(256, ((Numbered) rest.get(0)).n);
    }

    @Test
    public void lockBasedQueueIsBoundedAndKeepsOrder() throws Exception {
        checkBoundAndOrder(new LockBasedEventQueue());
    }

    @Test
    public void blockingQueueBasedQueueIsBoundedAndKeepsOrder() throws Exception {
        checkBoundAndOrder(new BlockingQueueBasedEventQueue());
    }
}
