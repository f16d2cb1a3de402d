/*
 * Event queue backed by a fixed-capacity ArrayBlockingQueue. Producers add one event at a time,
 * and a consumer drains everything queued in one call.
 */
package game.client.api.queue;

import game.client.api.event.Event;
import game.client.api.event.EventQueue;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

public class BlockingQueueBasedEventQueue implements EventQueue {

    private final BlockingQueue<Event> queue;

    public BlockingQueueBasedEventQueue() {
        // Capacity is 256 (1 << 8); when it is full, putEvent blocks until takeEvents drains the
        // queue.
        this.queue = new ArrayBlockingQueue<Event>(1 << 8);
    }

    @Override
    public void putEvent(Event event) {
        try {
            // An interrupt while blocked is rethrown unchecked, because putEvent declares no
            // checked exception.
            this.queue.put(event);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public List<Event> takeEvents() {
        List<Event> events;
        // The empty check avoids allocating, and the shared immutable empty list is returned
        // instead. An event that arrives between the check and the drain stays queued for the next
        // call.
        if (!this.queue.isEmpty()) {
            events = new LinkedList<Event>();
            this.queue.drainTo(events);
        } else {
            events = Collections.emptyList();
        }
        return events;
    }

    @Override
    public void dispose() {
    }

}
