/*
 * Tests the SearchDetails factories, which pair search criteria with a projection name and paging
 * settings. It also checks that a request with sort fields survives Java serialization.
 */
package net.pellenor.sys.search;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.junit.jupiter.api.Test;

class SearchDetailsTest
{
    /**
     * Every request in these tests carries the criteria string "criteria", so only the projection
     * and paging vary.
     */
    private static void assertSearch(SearchDetails<String> search, String projection, boolean fetchAll, int number, boolean countOnly)
    {
        assertEquals("criteria", search.getDetails());
        assertEquals(projection, search.getProjection());
        assertEquals(fetchAll, search.getPaging().getFetchAll());
        assertEquals(number, search.getPaging().getNumber());
        assertEquals(countOnly, search.getPaging().getCountOnly());
    }

    @Test
    void eachFactorySetsItsProjectionAndPaging()
    {
        // The plain factories use projection "info", and the Details and DataRef ones use
        // "details" and "dataRef". The fetchAll variants keep the number at 0, while the fetchN
        // variants set it and turn fetchAll off.
        assertSearch(SearchDetails.fetchAll("criteria"), "info", true, 0, false);
        assertSearch(SearchDetails.fetchN("criteria", 20), "info", false, 20, false);
        assertSearch(SearchDetails.fetchAllDetails("criteria"), "details", true, 0, false);
        assertSearch(SearchDetails.fetchNDetails("criteria", 5), "details", false, 5, false);
        assertSearch(SearchDetails.fetchAllDataRef("criteria"), "dataRef", true, 0, false);
        assertSearch(SearchDetails.fetchNDataRef("criteria", 7), "dataRef", false, 7, false);
        // doCountOnly keeps fetchAll on with projection "info" and only adds countOnly.
        assertSearch(SearchDetails.doCountOnly("criteria"), "info", true, 0, true);
        assertTrue(new SearchDetails<String>().getPaging().getFetchAll());
    }

    @Test
    void sortFieldsAreAddedThroughTheFactoriesAndTheRequestSerializes() throws Exception
    {
        SearchDetails<String> search = SearchDetails.fetchN("criteria", 10);
        // A factory-made request accepts new sort fields.
        search.getSortFields().add(new SortField("name", false));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes))
        {
            out.writeObject(search);
        }

        @SuppressWarnings("unchecked")
        SearchDetails<String> copy = (SearchDetails<String>) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

        // The copy keeps its paging and projection, and the sort field keeps its name and
        // descending order.
        assertSearch(copy, "info", false, 10, false);
        assertEquals("name", copy.getSortFields().get(0).getFieldName());
        assertFalse(copy.getSortFields().get(0).isAscending());
        // The sort list from the no-argument constructor rejects additions.
        assertThrows(UnsupportedOperationException.class, () -> new SearchDetails<String>().getSortFields().add(new SortField("name", true)));
    }
}
