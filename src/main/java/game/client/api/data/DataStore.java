/*
 * Holds at most one IData value per class and pushes each newly put value to listeners registered
 * for that class. Callers first call registerDataRefresher, then putData stores the value and
 * calls refreshData on that class's listeners in registration order. clearData empties every value
 * and calls clearData on all listeners, but keeps their registrations. getData reads the same map.
 */
package game.client.api.data;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class DataStore implements DataGetter {
	private final Map<Class<? extends IData>, Object> store = new HashMap<>();
	/**
	 * Keyed by the exact class passed in, so a value put under a subclass does not reach listeners
	 * of its parent class.
	 */
	private final Map<Class<? extends IData>, List<DataRefresher>> refreshers = new HashMap<>(); 

	public <T extends IData> void registerDataRefresher(Class<T> dataClass,
			DataRefresher<T> refresher) {
		List<DataRefresher> refresherList = refreshers.get(dataClass);
		if (refresherList == null) {
			refresherList = new LinkedList<>();
			refreshers.put(dataClass, refresherList);
		}

		// A refresher added twice is kept twice and is notified twice per put.
		refresherList.add(refresher);
	}

	@SuppressWarnings("unchecked")
	public <T extends IData> void putData(Class<T> dataClass, T data) {
		store.put(dataClass, data);

		List<DataRefresher> refresherList = refreshers.get(dataClass);
		if (refresherList != null) {
			for (@SuppressWarnings("rawtypes") DataRefresher refresher : refresherList) {
				refresher.refreshData(data);
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public <T extends IData> T getData(Class<T> dataClass) {
		// Returns null when nothing has been put for this class or after clearData.
		return (T)store.get(dataClass);
	}
	
	public void clearData(){
		store.clear();
		for(List<DataRefresher> list : refreshers.values()){
			for(@SuppressWarnings("rawtypes") DataRefresher refresher : list){
				refresher.clearData();
			}
		}
	}
}
