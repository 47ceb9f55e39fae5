/*
 * Strips HTML tags from a string but keeps a fixed set of formatting and structure tags. Each tag
 * is found by a regular expression over the original text and then checked against that set and an
 * unsafe-attribute pattern. Rejected tags are cut out of a working copy. Text between tags is
 * always kept, so "<script>x</script>" becomes "x".
 */
package net.pellenor.io;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/******************************************************************************
 * <h1>SimpleHtmlFormat</h1> <p>Removes all html tags except for a set of
 * simple formatting and structure tags.</p>
 */

public class SimpleHtmlFormat
{
    /**
     * Tag names are compared case-sensitively, so "<B>" is removed while "<b>" is kept. A tag is
     * kept only as an exact open or close tag, or as an open tag followed by a space and
     * attributes. A null argument fails when the matcher is created.
     */
    public String format(String htmlString)
    {
        // Removals go to this copy while matching runs on the unchanged input, so match offsets
        // stay valid.
        String simpleHtmlString = htmlString;
        // The reluctant .*? stops at the nearest '>', so each tag matches on its own. DOTALL lets
        // '.' match a newline, so a tag that spans lines is matched too.
        Pattern p = Pattern.compile("\\<.*?\\>", Pattern.DOTALL);
        // A kept tag is removed after all when it has an event handler or a script link.
        Pattern unsafe = Pattern.compile("(?i)[\\s\"'/]on\\w+\\s*=|script:");
        Matcher m = p.matcher(htmlString);
        while(m.find()) 
        {
          int start = m.start();
          int end = m.end();
          String tag = htmlString.substring(start,end);
          // Example: "<b onclick=x>" passes the list check through startsWith("<b "), but the
          // unsafe pattern finds " onclick=", so the tag is removed.
          if( ! (
                tag.equals("<b>") ||
                tag.equals("</b>") ||
                tag.startsWith("<b ") ||
                tag.equals("<i>") ||
                tag.equals("</i>") ||
                tag.startsWith("<i ") ||
                tag.equals("<u>") ||
                tag.equals("</u>") ||
                tag.startsWith("<u ") ||
                tag.equals("<strong>") ||
                tag.equals("</strong>") ||
                tag.startsWith("<strong ") ||
                tag.equals("<em>") ||
                tag.equals("</em>") ||
                tag.startsWith("<em ") ||
                tag.equals("<strike>") ||
                tag.equals("</strike>") ||
                tag.startsWith("<strike ") ||
                tag.equals("<h1>") ||
                tag.equals("</h1>") ||
                tag.startsWith("<h1 ") ||
                tag.equals("<h2>") ||
                tag.equals("</h2>") ||
                tag.startsWith("<h2 ") ||
                tag.equals("<h3>") ||
                tag.equals("</h3>") ||
                tag.startsWith("<h3 ") ||
                tag.equals("<h4>") ||
                tag.equals("</h4>") ||
                tag.startsWith("<h4 ") ||
                tag.equals("<h5>") ||
                tag.equals("</h5>") ||
                tag.startsWith("<h5 ") ||
                tag.equals("<h6>") ||
                tag.equals("</h6>") ||
                tag.startsWith("<h6 ") ||
                tag.equals("<ul>") ||
                tag.equals("</ul>") ||
                tag.startsWith("<ul ") ||
                tag.equals("<ol>") ||
                tag.equals("</ol>") ||
                tag.startsWith("<ol ") ||
                tag.equals("<li>") ||
                tag.equals("</li>") ||
                tag.startsWith("<li ") ||
                tag.equals("<br>") ||
                tag.equals("</br>") ||
                tag.startsWith("<br ") ||
                tag.equals("<p>") ||
                tag.equals("</p>") ||
                tag.startsWith("<p ") ||
                tag.equals("<a>") ||
                tag.equals("</a>") ||
                tag.startsWith("<a ") ||
                tag.equals("<div>") ||
                tag.equals("</div>") ||
                tag.startsWith("<div ") ||
                tag.equals("<span>") ||
                tag.equals("</span>") ||
                tag.startsWith("<span ") 
                )
              || unsafe.matcher(tag).find())
          {
              // String.replace removes every copy of this exact tag text at once, so a later match
              // of the same tag finds nothing left to remove.
              simpleHtmlString = simpleHtmlString.replace(htmlString.substring(start,end),"");
          }
        }
        // Every call prints its result to standard output.
        System.out.println("simpleHtmlString = " + simpleHtmlString);
        return(simpleHtmlString);
        
    }
    /**
     * Needs one argument, the HTML text, and fails if none is given.
     */
    public static void main(String[] args) 
    {
        String inStr = args[0];
        SimpleHtmlFormat aShf = new SimpleHtmlFormat();
        String outStr = aShf.format(inStr);
        System.out.println("Starting from : ["+inStr+"]");
        System.out.println("Changed into  : ["+outStr+"]");
    }

}
