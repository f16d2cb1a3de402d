/*
 * Member-free Event base that the TaiXiu event classes here extend.
 */
package game.client.core.event.common;

import game.client.api.event.Event;

public class TxEvent implements Event {
}
