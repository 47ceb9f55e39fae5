/*
 * Tests isVersionHigher, which decides whether the first dotted version is strictly above the
 * second.
 */
package net.pellenor.versioning;

import static net.pellenor.versioning.VersionComparator.isVersionHigher;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class VersionComparatorTest
{
    @Test
    void comparesVersionsSegmentBySegmentAsNumbers()
    {
        // Segments compare as numbers, so 10 beats 9. Equal versions are not higher, and a blank
        // version is below "1.0".
        assertTrue(isVersionHigher("1.10.0", "1.9.3"));
        assertFalse(isVersionHigher("1.9.3", "1.10.0"));
        assertFalse(isVersionHigher("1.2.0", "1.2.0"));
        assertTrue(isVersionHigher("1.0", " "));
        assertTrue(isVersionHigher("1.0", "0"));
    }

    @Test
    void qualifiersAndExtraSegmentsFollowTheirOwnRules()
    {
        // With equal numbers a release beats its "-beta", and "-rc" does not beat "-beta". A
        // higher number wins despite a qualifier, and an extra segment makes a version higher.
        assertTrue(isVersionHigher("1.2.0", "1.2.0-beta"));
        assertFalse(isVersionHigher("1.2.0-beta", "1.2.0"));
        assertFalse(isVersionHigher("1.2.0-rc", "1.2.0-beta"));
        assertTrue(isVersionHigher("1.3.0-beta", "1.2.0"));
        assertTrue(isVersionHigher("1.2.1", "1.2"));
        assertFalse(isVersionHigher("1.2", "1.2.1"));
        assertThrows(NullPointerException.class, () -> isVersionHigher("1.0", null));
    }
}
