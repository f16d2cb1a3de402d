/*
 * Creates a NumberActor that shows the given value in the style of the chosen implementation.
 */
package game.client.gdx.number;

public interface NumberActorFactory {

  NumberActor getNumberActor(Long value);
}
