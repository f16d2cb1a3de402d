/*
 * Lists the hand categories LiengCardsResolver assigns, in the order it tests them.
 */
package game.client.lieng.card;

public enum LiengType {
    Sap, Lieng, Anh, Diem
}
