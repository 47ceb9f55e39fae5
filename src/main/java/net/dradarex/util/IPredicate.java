/*
 * Decides whether a candidate is accepted, as the filter and split tests use it.
 */
package net.dradarex.util;

public interface IPredicate<T> {
    boolean accept(T candidate);
}
