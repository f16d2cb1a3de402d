/*
 * Orders actors by ascending z-index, that is, their position in the parent's child list.
 */
package game.client.phom.libgdx.actor.hand;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Comparator;

final class ZIndexComparator implements Comparator<Actor> {

	@Override
	public int compare(Actor o1, Actor o2) {
		return o1.getZIndex() - o2.getZIndex();
	}

}
