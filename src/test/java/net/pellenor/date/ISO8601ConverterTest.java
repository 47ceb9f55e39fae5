/*
 * Checks two ISO 8601 converters, one in each package, that format a Date as a UTC string to the
 * minute with a numeric offset and parse such strings back. Input of another shape parses to null
 * rather than throwing. The last test runs both converters from four threads at once and expects
 * the same round trips as in single-threaded use.
 */
package net.pellenor.date;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.Test;

class ISO8601ConverterTest
{
    /**
     * WITH_SECONDS is 45,123 ms past TO_THE_MINUTE, so formatting drops the seconds and parsing
     * that string gives back TO_THE_MINUTE.
     */
    private static final Date WITH_SECONDS = new Date(1_781_685_045_123L);
    private static final Date TO_THE_MINUTE = new Date(1_781_685_000_000L);

    @Test
    void formatsAndParsesInUtcToTheMinute()
    {
        assertEquals("2026-06-17T08:30+0000", ISO8601Converter.toISOString(WITH_SECONDS));
        assertEquals(TO_THE_MINUTE, ISO8601Converter.toDate(ISO8601Converter.toISOString(WITH_SECONDS)));
        // A +0200 offset with a clock reading two hours ahead parses to the same instant as the
        // UTC form.
        assertEquals(TO_THE_MINUTE, ISO8601Converter.toDate("2026-06-17T10:30+0200"));
        assertNull(ISO8601Converter.toDate("2026-06-17"));
    }

    @Test
    void theLegacyConverterFormatsAndParsesTheSameWay()
    {
        assertEquals("2026-06-17T08:30+0000", net.dradarex.date.ISO8601Converter.toISOString(WITH_SECONDS));
        assertEquals(TO_THE_MINUTE, net.dradarex.date.ISO8601Converter.toDate("2026-06-17T08:30+0000"));
        assertNull(net.dradarex.date.ISO8601Converter.toDate("17.06.2026 08:30"));
    }

    @Test
    void bothConvertersStayRightWhenThreadsConvertAtTheSameTime() throws Exception
    {
        ExecutorService pool = Executors.newFixedThreadPool(4);
        List<Future<Boolean>> results = new ArrayList<>();
        for (long day = 0; day < 8; day++)
        {
            // Each task gets a date 400 whole days later, for example 3 × 400 × 86,400,000 =
            // 103,680,000,000 ms for day 3; it stays on a minute boundary, so the round trip is
            // exact, and a mix-up between threads shows as a mismatch.
            Date date = new Date(TO_THE_MINUTE.getTime() + day * 400 * 86_400_000L);
            results.add(pool.submit(() -> {
                boolean right = true;
                for (int i = 0; i < 2000; i++)
                {
                    // &= lets every iteration run after a failure, but a single false makes the
                    // task return false.
                    right &= date.equals(ISO8601Converter.toDate(ISO8601Converter.toISOString(date)));
                    right &= date.equals(net.dradarex.date.ISO8601Converter.toDate(net.dradarex.date.ISO8601Converter.toISOString(date)));
                }
                return right;
            }));
        }
        for (Future<Boolean> result : results)
            assertTrue(result.get());
        pool.shutdown();
    }
}
