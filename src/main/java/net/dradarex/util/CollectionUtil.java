package net.dradarex.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

@Deprecated
public final class CollectionUtil {


    private CollectionUtil() {
    }

    /**
     * Always builds a new collection in the input's iteration order. An empty input gives an empty
     * collection, never null.
     */
    public static <FROM, TO> Collection<TO> map(Collection<FROM> fromCollection, IMapper<FROM, TO> mapper) {
        Collection<TO> toCollection = new LinkedList<>();
        for (FROM from : fromCollection) {
            toCollection.add(mapper.map(from));
        }
        return toCollection;
    }

    /**
     * The input is left unchanged. Items keep their order and duplicates are kept.
     */
    public static <T> Collection<T> filter(Collection<T> candidates, IPredicate<T> predicate) {
        Collection<T> filtered = new LinkedList<>();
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
    public static <T> Collection<T> reject(Collection<T> candidates, IPredicate<T> predicate) {
        Collection<T> filtered = new LinkedList<>();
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
        // Stops at the first match, so the predicate is not called on any later item.
        for (T candidate : candidates) {
            if (predicate.accept(candidate)) {
                return Options.some(candidate);
            }
        }
        return Options.none();
    }
    
    /**
     * Runs the executor on each item of the list. 
     * @param items
     * @param executor
     */
    public static <T> void forAll(Collection<T> items, IExecutor<T> executor) {
        for (T item : items) {
            executor.run(item);
        }
    }
    
    /**
     * Converts a list of collections into a single list with all original items. 
     * @param collections
     * @return
     */
    public static <T> Collection<T> flatten(Collection<Collection<T>> collections) {
        // Items follow the order of the outer collection, then each inner one. Duplicates are
        // kept.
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
    public static <T> SplitPair<Collection<T>> split(Collection<T> items, IPredicate<T> predicate) {
        // Reuses the single-pass list split. The two lists are returned as they are, only typed
        // more widely.
        SplitPair<List<T>> split = ListUtil.split(items, predicate);
        return new SplitPair<Collection<T>>(split.getAccepted(), split.getRejected());
    }


}
