/*
 * Orders GameTable values by one of several keys, picked by the criteria code given at
 * construction. An order of 0 picks one direction, and any other value reverses it. Criteria 3
 * sorts by the playing flag, then fullness, then user count. Criteria 4 sorts by user count,
 * criteria 2 by stakes, and any other code by room id. Each key compares as a plain int
 * difference.
 */
package game.client.api.data.selecttable;

import java.util.Comparator;

public class GameTableComparator implements Comparator<GameTable> {
	private int criteria;
	private int order;

	public GameTableComparator(int criteria, int order) {
		this.criteria = criteria;
		this.order = order;
	}

	@Override
	public int compare(GameTable arg0, GameTable arg1) {
		// arg0IsFullEmpty is true when arg1 has no free seats, and arg1IsFullEmpty is true when
		// arg0 has none. The checks below use them with exactly those meanings.
		boolean arg0IsFullEmpty = arg1.getSize() - arg1.getUserCount() == 0;
		boolean arg1IsFullEmpty = arg0.getSize() - arg0.getUserCount() == 0;

		boolean arg0IsPlaying = arg0.isPlaying();
		boolean arg1IsPlaying = arg1.isPlaying();

		if (criteria == 3) {
			// With order 0, playing tables come first, then tables where arg0 itself is full, then
			// higher user counts. The other order reverses all three steps.
			if (order == 0) {
				if (arg0IsPlaying && !arg1IsPlaying) {
					return -1;
				}

				if (!arg0IsPlaying && arg1IsPlaying) {
					return 1;
				}

				// if both are playing or both are not playing(not arg0, not arg1)
				if (arg1IsFullEmpty && !arg0IsFullEmpty) {
					return -1;
				}

				if (arg1IsFullEmpty && arg0IsFullEmpty) {
					return arg1.getUserCount() - arg0.getUserCount();
				}

				if (!arg1IsFullEmpty && arg0IsFullEmpty) {
					return 1;
				}

				return arg1.getUserCount() - arg0.getUserCount();
			} else {
				if (arg0IsPlaying && !arg1IsPlaying) {
					return 1;
				}

				if (!arg0IsPlaying && arg1IsPlaying) {
					return -1;
				}

				// if both are playing or both are not playing(not arg0, not arg1)
				if (arg1IsFullEmpty && !arg0IsFullEmpty) {
					return 1;
				}

				if (arg1IsFullEmpty && arg0IsFullEmpty) {
					return arg0.getUserCount() - arg1.getUserCount();
				}

				if (!arg1IsFullEmpty && arg0IsFullEmpty) {
					return -1;
				}

				return arg0.getUserCount() - arg1.getUserCount();
			}
		} else {
			if(criteria == 4){
				if(order == 0){
					// Users 3 versus 5 gives -2, so with order 0 the table with 3 users sorts
					// first.
					return arg0.getUserCount() - arg1.getUserCount();
				}else{
					return arg1.getUserCount() - arg0.getUserCount();
				}
			}else{
				
				if(criteria == 2){
					if(order == 0){
						return arg0.getStakes() - arg1.getStakes();
					}else{
						return arg1.getStakes() - arg0.getStakes();
					}
				}else{
					// Criteria other than 2, 3 or 4, for example 0 or 1, fall back to room id.
					if(order == 0){
						return arg0.getRoomId() - arg1.getRoomId();
					}else{
						return arg1.getRoomId() - arg0.getRoomId();
					}
				}
			}
		}
	}
}
