package net.pellenor.sys;

/**
 * A parameter value with the context it travels in.
 */
public class ParameterContext<T>
{
    private final T value;
    private final Context context;

    public ParameterContext(T value, Context context)
    {
        this.value = value;
        this.context = context;
    }

    public T getValue()
    {
        return value;
    }

    public Context getContext()
    {
        return context;
    }
}
