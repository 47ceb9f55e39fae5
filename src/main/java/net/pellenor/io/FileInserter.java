/*
 * Command-line entry that builds file URIs for a fragment file and a generated target file, then
 * passes them, with a pair of marker strings and a suffix, to ReportFile.insertFileInFile. main
 * reads five positional arguments: source directory, destination directory, file root, target type
 * and fragment extension. The type chooses between a Java source under src and a stylesheet under
 * cocoon/WEB-INF/classes, and the extension chooses the markers and the suffix.
 */
package net.pellenor.io;

import java.io.File;
import java.io.IOException;

public class FileInserter {
    
    public static void main (String[] args) {
        // With fewer than five arguments, ArrayIndexOutOfBoundsException is thrown here, outside
        // the try, so the IOException handler never sees it.
        String sourceDirectory = args[0];
        String destinationDirectory = args[1];
        String fileRoot = args[2];
        String fileType = args[3];
        String fileExtension = args[4];
        
        try {
            FileInserter fileInserter = new FileInserter();
            // Matching is exact and case-sensitive, so an unknown type, or an extension the chosen
            // branch does not handle, does nothing.
            if (fileType.equals("java")) {
                fileInserter.insertToJavaFile(sourceDirectory, destinationDirectory, fileRoot, fileExtension);
            } else if (fileType.equals("xsl")) {
                fileInserter.insertToStyleSheet(sourceDirectory, destinationDirectory, fileRoot, fileExtension);
            }
        } catch (IOException e) {
            // Only IOException is caught; it is printed to standard output and main then returns
            // normally.
            System.out.println("Failed to perform file insertion from type " + fileType + " due to " + e);
        }
        
    }

    private void insertToJavaFile(String sourceDirectory, String destinationDirectory, String fileRoot, String fileExtension) throws IOException {
        ReportFile reportFile = new ReportFile();
        if (fileExtension.equals("cbm")) {
            reportFile.insertFileInFile(makeURIstring(sourceDirectory, "/src/" + fileRoot + ".cbm"),
                        "    /*========== Business",
                        "    /*======",
                        makeURIstring(destinationDirectory, "/src/" + fileRoot + ".java"),
                        ".ibm");
        } else if (fileExtension.equals("cnq")) {
            // The cnq fragment uses the named-queries anchor comments as its markers and passes
            // the .inq suffix.
            reportFile.insertFileInFile(makeURIstring(sourceDirectory, "/src/" + fileRoot + ".cnq"),
                                        "  // anchor:named-queries:start",
                                        "  // anchor:named-queries:end",
                                        makeURIstring(destinationDirectory, "/src/" + fileRoot + ".java"),
                                        ".inq");
        }
    }

    private void insertToStyleSheet(String sourceDirectory, String destinationDirectory, String fileRoot, String fileExtension) throws IOException {
        ReportFile reportFile = new ReportFile();
        if (fileExtension.equals("cdf")) {
            // The cdf fragment goes to the same-named .xsl target, with xsp:logic markers and the
            // .idf suffix.
            reportFile.insertFileInFile(makeURIstring(sourceDirectory, "/cocoon/WEB-INF/classes/" + fileRoot + ".cdf"),
                                        "<xsp:logic",
                                        "    </xsp:logic",
                                        makeURIstring(destinationDirectory, "/cocoon/WEB-INF/classes/" + fileRoot + ".xsl"),
                                        ".idf");
        } else if (fileExtension.equals("cbm")) {
            // This relative path has no leading slash, so joining it to the directory URI gives a
            // single slash, while the /src/ paths above give a double slash.
            reportFile.insertFileInFile(makeURIstring(sourceDirectory, "cocoon/WEB-INF/classes/" + fileRoot + ".cbm"),
                                        ":get-confirm",
                                        "<xsl:template",
                                        makeURIstring(destinationDirectory, "cocoon/WEB-INF/classes/" + fileRoot + ".xsl"),
                                        ".ibm");
        }
    }

    /**
     * Example: for a /work directory that does not exist, toURI gives file:/work, so a slash is
     * added and cocoon/WEB-INF/classes/A.xsl becomes file:/work/cocoon/WEB-INF/classes/A.xsl; for
     * an existing directory toURI already ends with a slash, so none is added.
     */
    public String makeURIstring (String absoluteDirectory, String relativePath) {
        String absoluteURIstring = new File(absoluteDirectory).toURI().toString();
        return absoluteURIstring + (absoluteURIstring.endsWith("/") ? "" : "/") + relativePath;
    }
}
