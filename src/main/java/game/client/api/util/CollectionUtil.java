package game.client.api.util;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public class CollectionUtil {
    // A set backed by the given (empty) map, with the map's ordering and concurrency.
    public static <E> Set<E> newSetFromMap(Map<E, Boolean> map) {
        // Throws IllegalArgumentException if the map is not empty.
        return Collections.newSetFromMap(map);
    }
}
