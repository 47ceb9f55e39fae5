package net.pellenor.sys;

/**
 * The null object of DataRef: it has no name, so it counts as undefined.
 */
public class NullDataRef extends DataRef
{
    public static final NullDataRef EMPTY_DATA_REF = new NullDataRef();
}
