/*
 * An action that is performed on a single item and returns nothing.
 */
package net.dradarex.util;

public interface IExecutor<T> {
    void run(T item);
}
