/*
 * Tests SimpleHtmlFormat, which strips HTML down to a set of simple tags, and SimpleUriFormat,
 * which escapes spaces in URIs. Both are driven through their command-line main methods and
 * through their format and unformat calls.
 */
package net.pellenor.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.jupiter.api.Test;

class SimpleFormatTest
{
    /**
     * Captures what main prints by swapping System.out, and restores it in finally even if main
     * throws.
     */
    private String runMain(Runnable main)
    {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try
        {
            main.run();
        }
        finally
        {
            System.setOut(out);
        }
        return buffer.toString();
    }

    @Test
    void htmlToolKeepsOnlySimpleFormattingAndStructureTags()
    {
        String printed = runMain(() -> SimpleHtmlFormat.main(new String[] { "<p class=\"x\">Hi <b>all</b><font size=\"2\">!</font></p>" }));

        assertTrue(printed.contains("Changed into  : [<p class=\"x\">Hi <b>all</b>!</p>]"), printed);
    }

    @Test
    void htmlFormatRemovesOtherSpellingsOfKeptTags()
    {
        // Kept tags must match their exact spelling: "<B>", "</B>", "<br/>" and "<bold>" are
        // removed while "<br>" stays.
        String result = new SimpleHtmlFormat().format("a<B>b</B><br/>c<br>d<bold>e</bold>");

        assertEquals("abc<br>de", result);
    }

    @Test
    void htmlFormatRemovesTagsWithScriptAndTagsSpanningLines()
    {
        // Opening tags with an onclick attribute, a javascript: href or a line break inside are
        // removed. The closing tags "</p>" and "</a>" remain.
        String result = new SimpleHtmlFormat().format("<p onclick=\"x()\">a</p><a href=\"javascript:x()\">b</a><script\n>c</script>");

        assertEquals("a</p>b</a>c", result);
    }

    @Test
    void uriToolEncodesSpacesAndPrintsThePathOfTheFileUri()
    {
        String printed = runMain(() -> SimpleUriFormat.main(new String[] { "My Documents/a  b.txt" }));

        assertTrue(printed.contains("Changed into  : [My%20Documents/a%20%20b.txt]"), printed);
        assertTrue(printed.contains("Created path  : [/My Documents/a  b.txt]"), printed);
    }

    @Test
    void uriUnformatTurnsEveryEscapedSpaceBack()
    {
        SimpleUriFormat format = new SimpleUriFormat();

        // format escapes the space but leaves "%41". unformat then turns both "%20" back into
        // spaces and still leaves "%41".
        assertEquals("a b%41 c", format.unformat(format.format("a b%41") + "%20c"));
    }
}
