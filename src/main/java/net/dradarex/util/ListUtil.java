package net.dradarex.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

/**
 * Collection of basic functional operations.
 */
@Deprecated
public final class ListUtil {

    private ListUtil() {
    }

    /**
     * Returns a new mutable LinkedList in the input's order. An empty input gives an empty list.
     */
    public static <FROM, TO> List<TO> map(Collection<FROM> fromCollection, IMapper<FROM, TO> mapper) {
        List<TO> toCollection = new LinkedList<TO>();
        for (FROM from : fromCollection) {
            toCollection.add(mapper.map(from));
        }
        return toCollection;
    }

    /**
     * The input is left unchanged. Matching items keep their original order.
     */
    public static <T> List<T> filter(Collection<T> candidates, IPredicate<T> predicate) {
        List<T> filtered = new LinkedList<T>();
        for (T candidate : candidates) {
            if (predicate.accept(candidate)) {
                filtered.add(candidate);
            }
        }
        return filtered;
    }
    
    /**
     * Returns all items, that DO NOT satisfy the given predicate.
     * @param candidates The collection to filter
     * @param predicate
     * @return
     */
    public static <T> List<T> reject(Collection<T> candidates, IPredicate<T> predicate) {
        // This is the complement of filter: together they cover every item exactly once.
        List<T> filtered = new LinkedList<T>();
        for (T candidate : candidates) {
            if (!predicate.accept(candidate)) {
                filtered.add(candidate);
            }
        }
        return filtered;
    }

    /**
     * Finds the first element from the collection which satisfies the given predicate.
     * @param <T>
     * @param candidates
     * @param predicate
     * @return The candidate, or Options.none() (if nothing was found)
     */
    public static <T> Options.Option<T> first(Collection<T> candidates, IPredicate<T> predicate) {
        // Delegates so both utility classes share one search. It stops at the first match.
        return CollectionUtil.first(candidates, predicate);
    }
    
    /**
     * Runs the executor on each item of the list. 
     * @param items
     * @param executor
     */
    public static <T> void forAll(Collection<T> items, IExecutor<T> executor) {
        CollectionUtil.forAll(items, executor);
    }
    
    /**
     * Converts a list of collections into a single list with all original items. 
     * @param collections
     * @return
     */    
    public static <T> List<T> flatten(Collection<Collection<T>> collections) {
        // An ArrayList is used so the result supports indexed access. Items follow the outer, then
        // inner order.
        List<T> flatList = new ArrayList<>();
        for (Collection<T> collection : collections) {
            flatList.addAll(collection);
        }
        return flatList;
    }
        
    /**
     * Splits the given collection into two subcollections, according to the given predicate.
     * The collection is traversed once.
     * @param <T>
     * @param items
     * @param predicate
     * @return
     */
    public static <T> SplitPair<List<T>> split(Collection<T> items, IPredicate<T> predicate) {
        // Both lists are presized to the input size, so neither grows during the single pass. The
        // predicate is called once per item.
        List<T> accepted = new ArrayList<T>(items.size());
        List<T> rejected = new ArrayList<T>(items.size());
        for(T item : items) {
            if (predicate.accept(item)) {
                accepted.add(item);
            } else {
                rejected.add(item);
            }
        }
        return new SplitPair<List<T>>(accepted, rejected);
    }
}
