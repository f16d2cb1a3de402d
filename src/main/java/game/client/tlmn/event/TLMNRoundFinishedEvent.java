/*
 * A single shared instance signals a finished round; the private constructor forces code to reuse
 * INSTANCE, so identity comparison works.
 */
package game.client.tlmn.event;

public class TLMNRoundFinishedEvent extends TLMNEvent {
    public static final TLMNRoundFinishedEvent INSTANCE = new TLMNRoundFinishedEvent();

    private TLMNRoundFinishedEvent() {
    }

    @Override
    public String toString() {
        return "RoundFinishedEvent";
    }
}
