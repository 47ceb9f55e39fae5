package net.pellenor.io;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URI;

/*******************************************************************************
 * <h2>ReportFile</h2> -- Writes report files and inserts text into existing
 * files.
 */
public class ReportFile
{

    /**
     * mSuf, mFile and mDos are reset by each method that takes a URI string, so one instance
     * handles one open file at a time.
     */
    protected SimpleUriFormat mSuf;

    protected File mFile;

    protected DataOutputStream mDos;

    /**
     * Checks if the file exsists.
     */
    public boolean exists(String fileUriString) throws IOException
    {
        boolean result = true;

        mSuf = new SimpleUriFormat();
        // Spaces are turned into %20 first, because URI.create rejects a raw space. The result
        // must be an absolute file: URI, or File(URI) throws IllegalArgumentException.
        mFile = new File(URI.create(mSuf.format(fileUriString)));

        if (!mFile.exists())
        {
            result = false;
        }

        return (result);
    }

    /**
     * Makes a directory if it doesn't exists.
     */
    public boolean mkdir(String fileUriString) throws IOException
    {
        boolean result = true;

        mSuf = new SimpleUriFormat();
        mFile = new File(URI.create(mSuf.format(fileUriString)));

        // Returns true if the path already exists, even when it is a plain file. File.mkdir
        // creates only the last level, so the parent must already exist.
        if (!mFile.exists())
        {
            result = mFile.mkdir();
        }

        return (result);
    }

    /**
     * Copys a file.
     */
    public boolean copy(String fromUri, String toUri) throws IOException
    {
        boolean result = false;

        mSuf = new SimpleUriFormat();

        File fromFile = new File(URI.create(mSuf.format(fromUri)));
        File toFile = new File(URI.create(mSuf.format(toUri)));

        // Copies one char at a time through FileReader and FileWriter, so the text is decoded and
        // re-encoded with the platform default charset. FileWriter truncates an existing target.
        try (FileReader in = new FileReader(fromFile); FileWriter out = new FileWriter(toFile))
        {
            int c;

            while ((c = in.read()) != -1)
            {
                out.write(c);
            }
        }

        result = true;
        return (result);
    }
    
    /**
     * Copys a directory.
     */
    public boolean copyDir(String fromUri, String toUri) throws IOException
    {
        boolean result = false;

        mSuf = new SimpleUriFormat();
        
        File fromDir = new File(URI.create(mSuf.format(fromUri)));
        // fromUri must name an existing directory, since listFiles returns null otherwise.
        File[] theFiles = fromDir.listFiles();
        
        for (int i = 0 ; i < theFiles.length ; i++)
        {
        	File fromFile = theFiles[i];
        	// Entries are copied flat into toUri, and that directory must already exist. A
        	// subdirectory entry makes FileReader throw.
        	File toFile = new File(URI.create(mSuf.format(toUri+"/"+fromFile.getName())));

        	try (FileReader in = new FileReader(fromFile); FileWriter out = new FileWriter(toFile))
        	{
        		int c;

        		while ((c = in.read()) != -1)
        		{
        			out.write(c);
        		}
        	}
        }
        
        result = true;
        return (result);
    }

    /**
     * opens a file to change.  close should be called when readying new file.
     */
    public void open(String fileUriString) throws IOException
    {
        mSuf = new SimpleUriFormat();
        mFile = new File(URI.create(mSuf.format(fileUriString)));
        // Append mode keeps the existing content, and new text goes to the end.
        mDos = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(mFile.getCanonicalPath(), true)));
     }

    /**
     * Creates a new file to change.  close should be called when readying new file.
     * @param fileUriString
     * @throws IOException
     */
    public void openNew(String fileUriString) throws IOException
    {
        mSuf = new SimpleUriFormat();
        mFile = new File(URI.create(mSuf.format(fileUriString)));
        // The old file is deleted so that the append-mode stream starts from an empty file.
        if (mFile.exists())
        {
        	mFile.delete();
        }
        mDos = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(mFile.getCanonicalPath(), true)));
     }

    /**
     * writes text to an opened file.  open should be called prior.
     * @param cvsLineString
     * @throws IOException
     */
    public void write(String cvsLineString) throws IOException
    {
        // writeBytes keeps only the low eight bits of each char, so characters above 0xFF lose
        // their high byte. Each call flushes, so lines reach the file before close.
        mDos.writeBytes(cvsLineString + "\n");
        mDos.flush();
    }

    /**
     * writes text to an opened file without a new-line.  open should be called prior.
     * @param cvsLineString
     * @throws IOException
     */
    public void writeBytes(String cvsLineString) throws IOException
    {
        mDos.writeBytes(cvsLineString);
        mDos.flush();
    }

    /**
     * writes a byte array to an opened file.  open should be called prior.
     * All byte characters should be in hexadecimal format.
     * @param cvsLineString
     * @throws IOException
     */
    public void writeHexBytes(String cvsLineString) throws IOException
    {
        try
        {
            // Reads pairs of hex digits, and an odd trailing digit is ignored; "0aFF" writes bytes
            // 10 and 255. At a bad pair the loop stops, the bytes before it stay written and no
            // exception is raised.
            for (int i = 0 ; i < cvsLineString.length()/2 ; i++)
            {
                mDos.write(Integer.parseInt(cvsLineString.substring(i*2,i*2+2),16));
            }
        }
        catch (Exception e)
        {}
        mDos.flush();
    }

    /**
     * closes the file being changed.
     */
    public void close() throws IOException
    {
        // After close, mDos is null, so write calls need a new open or openNew first.
        mDos.close();
        mDos = null;
        mFile = null;
    }

    /**
     * inserts a string in the file at position -- returns position of insert
     * on successful insert, -1 on failure.
     */
    public int insertStringInFile
    (
        String insertStr,
        String anchorStr,
        String fileUriString,
        String backupStr
    )
    throws IOException
    {
        int position = 0;
        String extStr = "";

        SimpleUriFormat aSuf = new SimpleUriFormat();
        File aFile = new File(URI.create(aSuf.format(fileUriString)));

        FileInputStream aFis = new FileInputStream(aFile);
        BufferedInputStream aBis = new BufferedInputStream(aFis);
        DataInputStream aDis = new DataInputStream(aBis);
        // The whole file text is read and decoded with the platform default charset.
        byte[] fullBytes = aDis.readAllBytes();
        int length = fullBytes.length;

        String fullStr = new String(fullBytes, 0, length);
        // The insert goes just before the first anchor. For example, "ab{X}" with anchor "{X}" and
        // insert "Q" gives "abQ{X}" and returns 2. If the anchor is missing, the file is rewritten
        // unchanged and -1 is returned.
        position = fullStr.indexOf(anchorStr);
        if (position < 0)
        {
            extStr = fullStr;
            System.out.println("Position = -1, length = " + length);
        }
        else
        {
            extStr = fullStr.substring(0,position) +
                       insertStr +
                       fullStr.substring(position);
        }

        aDis.close();
        aBis.close();
        aFis.close();
        // The file is deleted and written again because the output stream appends; without the
        // delete, the new text would follow the original.
        aFile.delete(); // Old File.

        File nFile = new File(URI.create(aSuf.format(fileUriString)));
        DataOutputStream nDos=new DataOutputStream(new BufferedOutputStream(new
                   FileOutputStream(nFile.getCanonicalPath(), true)));
        nDos.write(extStr.getBytes());
        nDos.flush();
        nDos.close();

        return (position);
    }

    /**
     * inserts a string in the file behind string, but before anchor in the file at position
     * -- returns position of insert
     * on successful insert, -1 on failure.
     */
    public int insertStringInFile
    (
        String insertStr,
        String behindStr,
        String anchorStr,
        String fileUriString,
        String backupStr
    )
    throws IOException
    {
        int position = 0;
        String extStr = "";

        SimpleUriFormat aSuf = new SimpleUriFormat();
        File aFile = new File(URI.create(aSuf.format(fileUriString)));

        FileInputStream aFis = new FileInputStream(aFile);
        BufferedInputStream aBis = new BufferedInputStream(aFis);
        DataInputStream aDis = new DataInputStream(aBis);
        byte[] fullBytes = aDis.readAllBytes();
        int length = fullBytes.length;

        String fullStr = new String(fullBytes, 0, length);
        int behind = fullStr.indexOf(behindStr);
        // The anchor search starts at the start of behindStr, not after it. If behindStr is
        // missing, behind is -1, and indexOf treats a negative start as 0.
        position = fullStr.indexOf(anchorStr,behind);
        if (position < 0)
        {
            extStr = fullStr;
            System.out.println("Position = -1, length = " + length);
        }
        else
        {
            extStr = fullStr.substring(0,position) +
                       insertStr +
                       fullStr.substring(position);
        }

        aDis.close();
        aBis.close();
        aFis.close();
        aFile.delete(); // Old File.

        File nFile = new File(URI.create(aSuf.format(fileUriString)));
        DataOutputStream nDos=new DataOutputStream(new BufferedOutputStream(new
                   FileOutputStream(nFile.getCanonicalPath(), true)));
        nDos.write(extStr.getBytes());
        nDos.flush();
        nDos.close();

        return (position);
    }

    /**
     * inserts an entire file in the file given, behind string, but before anchor
     * -- returns position of insert
     * on successful insert, -1 on failure.
     */
    public int insertFileInFile
    (
        String fromUriString,
        String behindStr,
        String anchorStr,
        String fileUriString,
        String backupStr
    )
    throws IOException
    {
        int position = 0;
        String extStr = "";

        SimpleUriFormat aSuf = new SimpleUriFormat();

        File iFile = new File(URI.create(aSuf.format(fromUriString)));
        FileInputStream iFis = new FileInputStream(iFile);
        BufferedInputStream iBis = new BufferedInputStream(iFis);
        DataInputStream iDis = new DataInputStream(iBis);
        // The whole inserted file is read and decoded with the default charset.
        byte[] insertBytes = iDis.readAllBytes();
        int length = insertBytes.length;
        iDis.close();
        String insertStr = new String(insertBytes, 0, length);

        File aFile = new File(URI.create(aSuf.format(fileUriString)));
        FileInputStream aFis = new FileInputStream(aFile);
        BufferedInputStream aBis = new BufferedInputStream(aFis);
        DataInputStream aDis = new DataInputStream(aBis);
        byte[] fullBytes = aDis.readAllBytes();
        length = fullBytes.length;

        String fullStr = new String(fullBytes, 0, length);
        int behind = fullStr.indexOf(behindStr);
        // Here the anchor search starts just past the end of behindStr, so an anchor inside
        // behindStr is skipped. If behindStr is missing, the search starts at 0.
        position = fullStr.indexOf(anchorStr,behind < 0 ? 0 : behind+behindStr.length());
        if (position < 0)
        {
            extStr = fullStr;
            System.out.println("Position = -1, length = " + length);
        }
        else
        {
            extStr = fullStr.substring(0,position) +
                       insertStr +
                       fullStr.substring(position);
        }

        aDis.close();
        aBis.close();
        aFis.close();
        aFile.delete(); // Old File.

        File nFile = new File(URI.create(aSuf.format(fileUriString)));
        DataOutputStream nDos=new DataOutputStream(new BufferedOutputStream(new
                   FileOutputStream(nFile.getCanonicalPath(), true)));
        nDos.write(extStr.getBytes());
        nDos.flush();
        nDos.close();

        return (position);
    }
    /**
     * inserts a string in the file behind string, behind the following instance of the
     * second behind string, but before anchor in the file at position
     * -- returns position of insert
     * on successful insert, -1 on failure.
     */
    public int insertStringInFile
    (
        String insertStr,
        String behindStr,
        String behindStr2,
        String anchorStr,
        String fileUriString,
        String backupStr
    )
    throws IOException
    {
        int position = 0;
        String extStr = "";

        SimpleUriFormat aSuf = new SimpleUriFormat();
        File aFile = new File(URI.create(aSuf.format(fileUriString)));

        FileInputStream aFis = new FileInputStream(aFile);
        BufferedInputStream aBis = new BufferedInputStream(aFis);
        DataInputStream aDis = new DataInputStream(aBis);
        byte[] fullBytes = aDis.readAllBytes();
        int length = fullBytes.length;

        String fullStr = new String(fullBytes, 0, length);
        int behind = fullStr.indexOf(behindStr);
        // This is a chained search: behindStr2 from the start of behindStr, then the anchor from
        // the start of behindStr2.
        int behind2 = fullStr.indexOf(behindStr2,behind);
        position = fullStr.indexOf(anchorStr,behind2);
        if (position < 0)
        {
            extStr = fullStr;
            System.out.println("Position = -1, length = " + length);
        }
        else
        {
            extStr = fullStr.substring(0,position) +
                       insertStr +
                       fullStr.substring(position);
        }

        aDis.close();
        aBis.close();
        aFis.close();
        aFile.delete(); // Old File.

        File nFile = new File(URI.create(aSuf.format(fileUriString)));
        DataOutputStream nDos=new DataOutputStream(new BufferedOutputStream(new
                   FileOutputStream(nFile.getCanonicalPath(), true)));
        nDos.write(extStr.getBytes());
        nDos.flush();
        nDos.close();

        return (position);
    }
} // End of ReportFile class.
