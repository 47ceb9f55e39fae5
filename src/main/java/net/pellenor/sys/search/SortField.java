package net.pellenor.sys.search;

import java.io.Serializable;

/**
 * The name of a field to sort on and whether the order is ascending.
 */
public class SortField implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final String fieldName;
	private final boolean ascending;

	public SortField(String fieldName, boolean ascending)
	{
		this.fieldName = fieldName;
		this.ascending = ascending;
	}

	public String getFieldName()
	{
		return fieldName;
	}

	public boolean isAscending()
	{
		return ascending;
	}
}
