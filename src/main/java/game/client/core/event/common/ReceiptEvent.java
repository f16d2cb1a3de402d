/*
 * Declares no members and implements no interface, so it carries nothing.
 */
package game.client.core.event.common;

public class ReceiptEvent {
}
