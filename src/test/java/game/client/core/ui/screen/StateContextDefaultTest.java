/*
 * Checks the order of calls StateContextDefault makes when it switches states and when it is
 * disposed. Logged states and Listener listeners all append to the one shared log, so each test
 * compares the exact sequence of hooks. One listener can be made to throw, to show that the switch
 * and the listeners after it still go ahead.
 */
package game.client.core.ui.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import game.client.api.event.Event;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class StateContextDefaultTest {

    final List<String> log = new ArrayList<>();

    /**
     * Records only enter, leave and dispose; the other hooks do nothing, and isInited always
     * reports true.
     */
    class Logged extends StateAbstract {
        final String id;

        Logged(String id) {
            this.id = id;
        }

        @Override
        public void onEnter(State preState) {
            // Writes the previous state's id, or null, so the log shows what the context passed as
            // preState.
            log.add(id + ".enter(" + (preState == null ? null : preState.getStateId()) + ")");
        }

        @Override
        public void onLeave() {
            log.add(id + ".leave");
        }

        @Override
        public void dispose() {
            log.add(id + ".dispose");
        }

        @Override
        public String getStateId() {
            return id;
        }

        @Override
        public void onResume() {
        }

        @Override
        public void render() {
        }

        @Override
        public List<Event> processEvent(List<Event> events) {
            return events;
        }

        @Override
        public boolean isInited() {
            return true;
        }

        @Override
        public void back() {
        }
    }

    /**
     * When fail is set, the listener logs first and then throws, so its entry appears even though
     * the call fails.
     */
    class Listener implements StateContextListener {
        final boolean fail;

        Listener(boolean fail) {
            this.fail = fail;
        }

        @Override
        public void onStateChanged(StateContext context, State preState, State newState) {
            log.add("changed " + (preState == null ? null : preState.getStateId()) + "->" + newState.getStateId());
            if (fail) {
                throw new IllegalStateException();
            }
        }

        @Override
        public void onDispose() {
            log.add("disposed");
        }
    }

    @Test
    public void switchDisposesAndLeavesTheOldStateThenEntersTheNewOneAndTellsEveryListener() {
        StateContextDefault context = new StateContextDefault(
                new ArrayList<StateContextListener>(Arrays.asList(new Listener(true), new Listener(false))));
        Logged login = new Logged("login");
        Logged lobby = new Logged("lobby");

        context.setState(login);
        // Drops the entries from the first setState, leaving only the switch to be checked.
        log.clear();
        context.setState(lobby);

        // Expected order: the old state is disposed, then left, then the new state entered with
        // the old one as preState, then one entry per listener; the two identical entries come
        // from the throwing listener and the plain one.
        assertEquals(Arrays.asList("login.dispose", "login.leave", "lobby.enter(login)",
                "changed login->lobby", "changed login->lobby"), log);
        // setState also hands the context to the new state through its stateContext field.
        assertSame(context, lobby.stateContext);
        assertSame(lobby, context.getState());
    }

    @Test
    public void rootStateIsSetSilentlyAndDisposeClearsTheCurrentState() {
        StateContextDefault context = new StateContextDefault(
                new ArrayList<StateContextListener>(Arrays.asList(new Listener(false))));
        Logged root = new Logged("root");

        // A root state gets no hook and no listener call, so the log stays empty.
        context.setRootState(root);
        assertEquals(0, log.size());

        context.dispose();
        assertNull(context.getState());
        // On dispose, the current state is disposed and then listeners hear onDispose; no leave is
        // logged.
        assertEquals(Arrays.asList("root.dispose", "disposed"), log);
    }
}
