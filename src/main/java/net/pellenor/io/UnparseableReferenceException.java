/*
 * Signals a reference that could not be parsed; both constructors hand their arguments straight to
 * ModelParseException.
 */
package net.pellenor.io;

public class UnparseableReferenceException extends ModelParseException
{
    public UnparseableReferenceException(String message)
    {
        super(message);
    }
    
    public UnparseableReferenceException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
