/*
 * Keeps a second, independent store that works like DataStore. It holds one IData value per exact
 * class and pushes each putData value to the refreshers registered for that class, in registration
 * order. clearData drops all values and calls clearData on every refresher while keeping them
 * registered. Values in this instance never reach refreshers registered on a DataStore.
 */
package game.client.api.data;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SystemDataStore implements DataGetter {
	private final Map<Class<? extends IData>, Object> store = new HashMap<>();
	private final Map<Class<? extends IData>, List<DataRefresher>> refreshers = new HashMap<>(); 

	public <T extends IData> void registerDataRefresher(Class<T> dataClass,
			DataRefresher<T> refresher) {
		List<DataRefresher> refresherList = refreshers.get(dataClass);
		if (refresherList == null) {
			refresherList = new LinkedList<>();
			refreshers.put(dataClass, refresherList);
		}

		// Duplicate registrations are kept, so the same refresher runs once per registration.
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
		// Null when the class was never put or after clearData.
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
