/*
 * Declares no members, so it performs no decoding of any kind.
 */
package game.client.core.event.common;

public class ReceiptEventDecoder {
}
