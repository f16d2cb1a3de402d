/*
 * Runs the client frame by frame over whichever state the state context currently holds. start
 * installs the root state. Each loop call feeds events to that state once it reports isInited,
 * then renders it either way. sleep pads each frame toward a target rate. dispose shuts down both
 * the context and the event queue.
 */
package game.client.core.ui.screen;

import game.client.api.event.Event;
import game.client.api.event.EventQueue;

import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Director {
	private final static Logger logger = LoggerFactory.getLogger(Director.class);

	private final StateContext stateContext;
	private final State rootState;
	private final EventQueue eventQueue;

	public Director(StateContext stateContext, State rootState,
			EventQueue eventQueue) {
		this.stateContext = stateContext;
		this.rootState = rootState;
		this.eventQueue = eventQueue;
	}

	public void start() {
		stateContext.setState(rootState);
	}

	/**
	 * Events the state returned unhandled; while this list is non-empty they are retried each
	 * frame and the queue is not read.
	 */
	private List<Event> tempList = Collections.emptyList();
	private int frameNo;

	public void loop() {
		logger.trace("Render: {}", Integer.valueOf(frameNo));
		State currentState = stateContext.getState();
		frameNo++;

		// If processEvent throws, the error is logged and the frame still renders.
		try {
			if (currentState.isInited()) {
				if (!tempList.isEmpty()) {
					tempList = currentState.processEvent(tempList);
				} else {
					List<Event> events = eventQueue.takeEvents();
					if (!events.isEmpty()) {
						tempList = currentState.processEvent(events);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("!", e);
		}

		currentState.render();
	}

	int fps = 60;
	private long diff;
	private long start = System.currentTimeMillis();

	public void sleep(int currentFps) {
		if (currentFps > 0) {
			diff = System.currentTimeMillis() - start;
			// For example, 60 fps gives a 16 ms target, so if 10 ms passed since the previous call
			// the thread sleeps 6 ms.
			long targetDelay = 1000 / currentFps;
			if (diff < targetDelay) {
				try {
					Thread.sleep((targetDelay - diff));
				} catch (InterruptedException e) {
				}
			}
			start = System.currentTimeMillis();
		}
	}

	public Class<? extends State> getCurrentStateType() {
		return (Class<? extends State>) stateContext.getState().getClass();
	}

	public int getFrameNo() {
		return frameNo;
	}

	public void resume() {
	}

	public void dispose() {
		stateContext.dispose();
		eventQueue.dispose();
	}
}
