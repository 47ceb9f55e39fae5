/*
 * Turns one value of type FROM into one value of type TO.
 */
package net.dradarex.util;

public interface IMapper<FROM, TO> {
    TO map(FROM from);
}
