package net.dradarex.util;

/**
 * The two parts of a split: the items a predicate accepted and those it rejected.
 */
public final class SplitPair<T> {

    private final T accepted;
    private final T rejected;

    public SplitPair(T accepted, T rejected) {
        this.accepted = accepted;
        this.rejected = rejected;
    }

    public T getAccepted() {
        return accepted;
    }

    public T getRejected() {
        return rejected;
    }
}
