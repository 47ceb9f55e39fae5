/*
 * Carries the parameters of one search: a caller-supplied criteria object of type T, a projection
 * name, sort fields, paging and a flag for skipping the count. Every static factory builds through
 * the one-argument constructor and then replaces the paging with one from the matching Paging
 * factory. The details and dataRef variants also overwrite the default "info" projection. Callers
 * can adjust any of these afterwards through the setters.
 */
package net.pellenor.sys.search;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class SearchDetails<T> implements Serializable
{
	private static final long serialVersionUID = 1L;

	/**
	 * Set by this class only to "info", "details" or "dataRef", but setProjection accepts any
	 * string.
	 */
	private String projection;
	private T details;
	private List<SortField> sortFields;
	private Paging paging;
	private boolean skipCount;

	public SearchDetails()
	{
		projection = "info";
		// Collections.emptyList() is immutable, so calling add on the list from this constructor
		// throws UnsupportedOperationException; replace it through setSortFields first. The
		// one-argument constructor uses a mutable LinkedList instead.
		sortFields = Collections.emptyList();
		paging = new Paging();
		skipCount = false;
	}

	public SearchDetails(T details)
	{
		projection = "info";
		this.details = details;
		sortFields = new LinkedList<>();
		paging = new Paging();
		skipCount = false;
	}

	public static <U> SearchDetails<U> fetchAll(U details)
	{
		SearchDetails<U> searchDetails = new SearchDetails<>(details);
		searchDetails.setPaging(Paging.fetchAll());
		return searchDetails;
	}

	public static <U> SearchDetails<U> fetchN(U details, int number)
	{
		SearchDetails<U> searchDetails = new SearchDetails<>(details);
		searchDetails.setPaging(Paging.fetchN(number));
		return searchDetails;
	}

	public static <U> SearchDetails<U> fetchAllDetails(U details)
	{
		SearchDetails<U> searchDetails = new SearchDetails<>(details);
		searchDetails.setPaging(Paging.fetchAll());
		searchDetails.setProjection("details");
		return searchDetails;
	}

	public static <U> SearchDetails<U> fetchNDetails(U details, int number)
	{
		SearchDetails<U> searchDetails = new SearchDetails<>(details);
		searchDetails.setPaging(Paging.fetchN(number));
		searchDetails.setProjection("details");
		return searchDetails;
	}

	public static <U> SearchDetails<U> fetchAllDataRef(U details)
	{
		SearchDetails<U> searchDetails = new SearchDetails<>(details);
		searchDetails.setPaging(Paging.fetchAll());
		searchDetails.setProjection("dataRef");
		return searchDetails;
	}

	public static <U> SearchDetails<U> fetchNDataRef(U details, int number)
	{
		SearchDetails<U> searchDetails = new SearchDetails<>(details);
		searchDetails.setPaging(Paging.fetchN(number));
		searchDetails.setProjection("dataRef");
		return searchDetails;
	}

	/**
	 * Keeps the default "info" projection and changes only the paging.
	 */
	public static <U> SearchDetails<U> doCountOnly(U details)
	{
		SearchDetails<U> searchDetails = new SearchDetails<>(details);
		searchDetails.setPaging(Paging.doCountOnly());
		return searchDetails;
	}

	public String getProjection()
	{
		return projection;
	}

	public void setProjection(String projection)
	{
		this.projection = projection;
	}

	public T getDetails()
	{
		return details;
	}

	public void setDetails(T details)
	{
		this.details = details;
	}

	public List<SortField> getSortFields()
	{
		return sortFields;
	}

	public void setSortFields(List<SortField> sortFields)
	{
		this.sortFields = sortFields;
	}

	public Paging getPaging()
	{
		return paging;
	}

	public void setPaging(Paging paging)
	{
		this.paging = paging;
	}

	public static long getSerialVersionUID()
	{
		return serialVersionUID;
	}

	public boolean getSkipCount()
	{
		return skipCount;
	}

	public void setSkipCount(boolean skipCount)
	{
		this.skipCount = skipCount;
	}
}
