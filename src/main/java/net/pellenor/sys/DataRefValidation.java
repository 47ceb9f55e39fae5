/*
 * Reports a DataRef as defined only when it is non-null with a non-empty name.
 */
package net.pellenor.sys;

public class DataRefValidation
{
    public static boolean isDataRefDefined(DataRef dataRef)
    {
        return dataRef != null && dataRef.getName() != null && !dataRef.getName().isEmpty();
    }
}
