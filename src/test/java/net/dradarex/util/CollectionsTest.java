/*
 * Checks ListUtil, CollectionUtil, Options and EnvironmentUtil against one shared list and an
 * even-number predicate. The list mixes even and odd numbers and repeats 6, so the assertions show
 * that map, filter, reject and split keep order and duplicates. They also show that the Collection
 * variants give the same sequence once copied into a list.
 */
package net.dradarex.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.junit.jupiter.api.Test;

class CollectionsTest {

    private final List<Integer> numbers = Arrays.asList(4, 1, 6, 3, 6);
    private final IPredicate<Integer> even = number -> number % 2 == 0;

    @Test
    void mapsFiltersRejectsAndRunsInOrder() {
        List<String> seen = new ArrayList<>();

        assertEquals(Arrays.asList("4", "1", "6", "3", "6"), ListUtil.map(numbers, String::valueOf));
        // CollectionUtil returns a Collection, so it is copied into an ArrayList; List.equals then
        // compares by order.
        assertEquals(Arrays.asList("4", "1", "6", "3", "6"), new ArrayList<>(CollectionUtil.map(numbers, String::valueOf)));
        assertEquals(Arrays.asList(4, 6, 6), ListUtil.filter(numbers, even));
        assertEquals(Arrays.asList(4, 6, 6), new ArrayList<>(CollectionUtil.filter(numbers, even)));
        assertEquals(Arrays.asList(1, 3), ListUtil.reject(numbers, even));
        assertEquals(Arrays.asList(1, 3), new ArrayList<>(CollectionUtil.reject(numbers, even)));
        ListUtil.forAll(numbers, number -> seen.add("l" + number));
        CollectionUtil.forAll(numbers, number -> seen.add("c" + number));
        // All l entries come before all c entries, so each forAll visits the items in list order
        // and finishes before it returns.
        assertEquals(Arrays.asList("l4", "l1", "l6", "l3", "l6", "c4", "c1", "c6", "c3", "c6"), seen);
    }

    @Test
    void firstStopsAtTheFirstMatchOrGivesNone() {
        List<Integer> asked = new ArrayList<>();

        // The predicate records every number it is asked about; List.add returns true here, so the
        // match depends only on number > 4.
        Options.Option<Integer> found = ListUtil.first(numbers, number -> asked.add(number) && number > 4);

        assertEquals(Options.some(6), found);
        // 4 and 1 fail and 6 passes, so the search stops there and the trailing 3 and 6 are never
        // asked.
        assertEquals(Arrays.asList(4, 1, 6), asked);
        assertEquals(Options.none(), CollectionUtil.first(numbers, number -> number > 9));
    }

    @Test
    void flattensAndSplitsKeepingOrder() {
        // The empty inner list adds nothing and the repeated 1 stays, so flatten neither drops
        // duplicates nor reorders.
        List<Collection<Integer>> nested = Arrays.asList(Arrays.asList(2, 1), Arrays.asList(), Arrays.asList(1, 3));

        assertEquals(Arrays.asList(2, 1, 1, 3), ListUtil.flatten(nested));
        assertEquals(Arrays.asList(2, 1, 1, 3), CollectionUtil.flatten(nested));
        SplitPair<List<Integer>> split = ListUtil.split(numbers, even);
        assertEquals(Arrays.asList(4, 6, 6), split.getAccepted());
        assertEquals(Arrays.asList(1, 3), split.getRejected());
        SplitPair<Collection<Integer>> collectionSplit = CollectionUtil.split(numbers, even);
        assertEquals(Arrays.asList(1, 3), collectionSplit.getRejected());
    }

    @Test
    void optionsCompareByValueAndFallBack() {
        // notNull(null) is later compared with an Integer none, which shows that an empty Option
        // equals none whatever its type parameter.
        Options.Option<String> none = Options.notNull(null);

        assertEquals(Options.some("a"), Options.notNull("a"));
        assertNotEquals(Options.some("a"), Options.some("b"));
        assertNotEquals(Options.some("a"), none);
        assertEquals(Options.<Integer>none(), none);
        assertEquals(Options.some("a").hashCode(), Options.some("a").hashCode());
        assertEquals("a", Options.some("a").orElse("b"));
        assertEquals("b", none.orElse("b"));
        // orElse with an Option returns the fallback only when this Option is empty; the next line
        // checks that a full one keeps its own value.
        assertEquals(Options.some("b"), none.orElse(Options.some("b")));
        assertEquals(Options.some("a"), Options.some("a").orElse(Options.some("b")));
        assertTrue(none.asOptional().isEmpty());
        // getValue on an empty Option throws, and some(null) throws NullPointerException, so some
        // cannot build a full Option that holds null.
        assertThrows(RuntimeException.class, none::getValue);
        assertThrows(NullPointerException.class, () -> Options.some(null));
    }

    /**
     * JNDI_PROPS_URI is set by the build; the other variable is not.
     */
    @Test
    void readsEnvironmentVariablesWithTheirDefaultsAndAbsence() {
        String undefined = "MODEL_SUPPORT_UNDEFINED_VARIABLE";

        // Depends on the build environment: this fails wherever JNDI_PROPS_URI is unset or does
        // not end in /jndi/.
        assertTrue(EnvironmentUtil.getEnv("JNDI_PROPS_URI").endsWith("/jndi/"));
        assertEquals(EnvironmentUtil.getEnv("JNDI_PROPS_URI"), EnvironmentUtil.getEnvOrDefault("JNDI_PROPS_URI", "x"));
        assertEquals(Options.some(EnvironmentUtil.getEnv("JNDI_PROPS_URI")), EnvironmentUtil.getEnvOpt("JNDI_PROPS_URI"));
        assertEquals("x", EnvironmentUtil.getEnvOrDefault(undefined, "x"));
        assertEquals(Options.none(), EnvironmentUtil.getEnvOpt(undefined));
        // Unlike getEnvOrDefault and getEnvOpt, which return the default or none, getEnv throws
        // with a message that names the variable.
        RuntimeException exception = assertThrows(RuntimeException.class, () -> EnvironmentUtil.getEnv(undefined));
        assertEquals("Environment variable '" + undefined + "' is not defined.", exception.getMessage());
    }
}
