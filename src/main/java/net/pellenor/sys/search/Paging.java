package net.pellenor.sys.search;

import java.io.Serializable;

/**
 * How many rows a search fetches (all, or a given number) and whether it only counts them.
 */
public class Paging implements Serializable
{
	private static final long serialVersionUID = 1L;

	private boolean fetchAll = true;
	private int number;
	private boolean countOnly;

	public static Paging fetchAll()
	{
		return new Paging();
	}

	public static Paging fetchN(int number)
	{
		Paging paging = new Paging();
		paging.fetchAll = false;
		paging.number = number;
		return paging;
	}

	public static Paging doCountOnly()
	{
		Paging paging = new Paging();
		paging.countOnly = true;
		return paging;
	}

	public boolean getFetchAll()
	{
		return fetchAll;
	}

	public int getNumber()
	{
		return number;
	}

	public boolean getCountOnly()
	{
		return countOnly;
	}
}
