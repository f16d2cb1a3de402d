/*
 * Immutable pair of a name and an EventDecoder, with getters only.
 */
package game.client.api.event;

public class EventDecoderName {
    
    private final String name;
    private final EventDecoder eventDecoder;
    
    /**
     * Neither argument is checked for null.
     */
    public EventDecoderName (String name, EventDecoder eventDecoder) {
        super ();
        this.name = name;
        this.eventDecoder = eventDecoder;
    }

    
    public String getName () {
        return this.name;
    }

    
    public EventDecoder getEventDecoder () {
        return this.eventDecoder;
    }
}
