package net.pellenor.versioning;

public class VersionComparator
{
    /**
     * True only when newVersion is strictly higher. A blank or "0" currentVersion counts as no
     * version yet, so anything wins. A null currentVersion throws NullPointerException.
     */
    public static boolean isVersionHigher(String newVersion, String currentVersion)
    {
        if ((currentVersion.trim().isEmpty()) || ("0".equals(currentVersion)))
        {
            return true;
        }

        // compare up to z version - no qualifier, when available for both
        String version1 = (newVersion.contains("-")) ? newVersion.substring(0, newVersion.indexOf("-")) : newVersion;
        // Everything from the first "-" is dropped, e.g. "1.2.0-beta" becomes "1.2.0".
        String version2 = (currentVersion.contains("-")) ? currentVersion.substring(0, currentVersion.indexOf("-")) : currentVersion;

        // when base version is the same, additional qualifiers (e.g. -beta) indicate a lower version; real version is higher
        if (version1.equals(version2))
        {
            // "1.2.0" over "1.2.0-beta" is true. The reverse, and two different qualifiers, give
            // false.
            return (!newVersion.contains("-") && currentVersion.contains("-"));
        }

        // otherwise, compare version by segment
        String[] versionNbs1 = version1.split("\\.");
        String[] versionNbs2 = version2.split("\\.");

        return compareVersionNumbers(versionNbs1, versionNbs2);
    }

    private static boolean compareVersionNumbers(String[] versionNbs1, String[] versionNbs2)
    {
        // iterates down until find a greater numbers (true) or lesser number (false)
        // true also when version1 has more segments
        for (int i = 0; i < versionNbs1.length; i++)
        {
            // Extra segments win, e.g. "1.2.1" over "1.2".
            if (versionNbs2.length <= i)
                return true;

            int vn1 = Integer.parseInt(versionNbs1[i]);
            int vn2 = Integer.parseInt(versionNbs2[i]);

            if (vn1 > vn2)
            {
                return true;
            }

            if (vn1 < vn2)
            {
                return false;
            }
        }

        // all segments of version1 matched and version2 has at least as many segments
        return false;
    }
}
