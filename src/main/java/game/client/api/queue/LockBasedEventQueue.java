/*
 * Bounded event queue guarded by a single ReentrantLock. putEvent waits on the notFull condition
 * while 256 events are held. takeEvents copies and clears the whole buffer under the lock, then
 * signals a waiting producer, so callers get a snapshot list that is separate from the internal
 * buffer.
 */
package game.client.api.queue;

import game.client.api.event.Event;
import game.client.api.event.EventQueue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class LockBasedEventQueue implements EventQueue {

    private final Lock lock;
    private final Condition notFull;
    private final ArrayList<Event> queue;
    /**
     * This is the capacity; isFull compares the size against it, so the buffer never grows past
     * 256.
     */
    private static final int SIZE = 1 << 8;

    public LockBasedEventQueue() {
        this.lock = new ReentrantLock();
        this.notFull = lock.newCondition();
        this.queue = new ArrayList<Event>(SIZE);
    }

    @Override
    public void putEvent(Event event) {
        lock.lock();
        try {
            // This is a loop rather than an if: a woken producer rechecks, since another producer
            // may have refilled the buffer first, and await can also wake spuriously.
            while (isFull()) {
                this.notFull.await();
            }
            this.queue.add(event);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        } finally {
            lock.unlock();
        }
    }

    private boolean isFull() {
        return this.queue.size() == SIZE;
    }

    private boolean isEmpty() {
        return this.queue.size() == 0;
    }

    @Override
    public List<Event> takeEvents() {
        List<Event> events;
        lock.lock();
        try {
            if (isEmpty()) {
                // signal wakes at most one producer that is blocked in putEvent.
                this.notFull.signal();
                events = Collections.emptyList();
            } else {
                events = new LinkedList<Event>();
                // The events are copied before the clear, so the returned list is unaffected by
                // the clear and by later puts.
                events.addAll(this.queue);
                this.queue.clear();
                this.notFull.signal();
            }
        } finally {
            lock.unlock();
        }
        return events;
    }

    @Override
    public void dispose() {
        this.queue.clear();
    }

}
