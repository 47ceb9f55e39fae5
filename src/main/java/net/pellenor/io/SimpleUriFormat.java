/*
 * Turns each space into "%20" so a path can be passed to URI.create, and turns "%20" back into
 * spaces. No other characters are escaped.
 */
package net.pellenor.io;

import java.net.URI;

/******************************************************************************
 * <h1>SimpleUriFormat</h1> <p>Encodes spaces in directory and file names
 * as %20 so they can be used in URIs, and decodes them again.</p>
 */

public class SimpleUriFormat
{

    public SimpleUriFormat() {}

    public String format(String uriString)
    {
        String newUriStr = uriString;
        // The loop bound is read again each pass, so it follows the growing string. Skipping over
        // the inserted "%20" does no harm because it has no spaces. Example: "a b" becomes
        // "a%20b".
        for (int i=0; i<newUriStr.length(); i++)
        {
        	if (newUriStr.charAt(i) == ' ')
        	{
        		newUriStr = newUriStr.substring(0,i) +
        		            "%20" +
                            newUriStr.substring(i+1);
        	}
        }
        
        return(newUriStr);
    }
    
    public String unformat(String uriString)
    {
        // A "%20" that was already in the input also turns into a space, so unformat(format(s))
        // can differ from s.
        String newUriStr = uriString.replaceAll("%20"," ");
        
        return(newUriStr);
    }

    public static void main(String[] args) 
    {
        String inStr = args[0];
        SimpleUriFormat aSuf = new SimpleUriFormat();
        String outStr = aSuf.format(inStr);
        System.out.println("Starting from : ["+inStr+"]");
        System.out.println("Changed into  : ["+outStr+"]");
        try
        {
            // Output is checked by building a "file:/" URI and printing its decoded path; a
            // failure is printed instead of thrown.
            URI aUri = new URI("file:/"+outStr);
            System.out.println("Created path  : ["+
                               aUri.getPath()+"]");
        }
        catch (Exception e) 
        {
            System.out.println("Failed to create URI due to : "+e);
        }
    }

}
