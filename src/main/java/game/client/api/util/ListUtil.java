/*
 * Generic list helpers: getCombinationsFor builds every K-element subset recursively, and
 * findMinIndex finds the position of the smallest element.
 */
package game.client.api.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

public class ListUtil {
    // Returns every subset of sourceList with exactly K elements.
    public static <E> Set<Set<E>> getCombinationsFor(List<E> sourceList, int K){
        Set<Set<E>> cmb = new HashSet<>();
        int sourceSize = sourceList.size();
        // K of zero gives exactly one empty subset, and K above the list size gives an empty
        // result.
        if(K == 0){
            emptySet(cmb);
        } else if (K <= sourceSize){
            // The copy is popped, so the caller's list is never modified.
            ArrayList<E> list = new ArrayList<>(sourceList);
            E lastElement = popLast(list);
            // Splits the work on the last element. For [a,b,c] and K=2, the subsets without c give
            // {a,b}, and the 1-subsets {a},{b} with c added give {a,c},{b,c}.
            Set<Set<E>> receivedCombinations = getCombinationsFor(list, K);
            Set<Set<E>> tmpCombinations = getCombinationsFor(list, K-1);
            // These sets change after being hashed into tmpCombinations; cmb.addAll below hashes
            // them again with their new contents.
            for (Set<E> c : tmpCombinations) {
                c.add(lastElement);
            }
            cmb.addAll(receivedCombinations);
            cmb.addAll(tmpCombinations);
        }
        return cmb;
    };

    private static <E> void emptySet(Set<Set<E>> pCmb) {
        HashSet<E> es = new HashSet<E>();
        pCmb.add(es);
    }

    private static <E> E popLast(List<E> pList) {
        int lastIdx = pList.size()- 1;
        E last = pList.remove(lastIdx);
        return last;
    }

    public static <T extends Comparable<T>> int findMinIndex(List<T> list) {
        // Returns -1 for an empty list; on ties the first index is kept, since only a strictly
        // smaller value replaces min, so [3,1,1] gives 1.
        if (list.isEmpty()){
            return -1;
        }

        int minIndex;
        T min;
        ListIterator<T> it = list.listIterator();
        min = it.next();
        minIndex = it.previousIndex();

        while (it.hasNext()) {
            T val = it.next();
            if (val.compareTo(min) < 0) {
                min = val;
                minIndex = it.previousIndex();
            }
        }
        return minIndex;
    }

}
