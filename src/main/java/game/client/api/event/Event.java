/*
 * Marker type for decoded events that requires only serializability.
 */
package game.client.api.event;

import java.io.Serializable;

public interface Event extends Serializable {
}
