/*
 * Holds two values fixed at construction, with the right one readable through getRight.
 */
package game.client.api.domain;

/**
 * Two values kept together.
 */
public class Pair<L, R> {
    private final L left;
    private final R right;

    public Pair(L left, R right) {
        this.left = left;
        this.right = right;
    }

    public R getRight() {
        return right;
    }
}
