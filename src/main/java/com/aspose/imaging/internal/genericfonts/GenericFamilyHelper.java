/*
 * Turns generic family code 0 into fontconfig's "serif", 1 into "sans-serif" and any other value
 * into "monospace", then finds the installed family fontconfig picks for that name. The name comes
 * first from running the fc-match command. If that yields nothing, it comes from alias rules in
 * /etc/fonts/conf.d files parsed by FontConfigAliasHandler. The name is loaded through
 * FontMetricsUtil.tryLoadFont and the result is cached per generic name, so later calls skip the
 * lookups.
 */
package com.aspose.imaging.internal.genericfonts;

import com.aspose.imaging.internal.file.DirectoryUtils;
import com.aspose.imaging.internal.fontfallback.FontMetricsUtil;
import com.aspose.imaging.internal.graphics.FontFamily2;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.system.io.StreamReader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

public class GenericFamilyHelper {
    private static final HashMap<String, FontFamily2> familyCache = new HashMap<>(3);

    /**
     * Returns the current real family for the specified generic family.
     *
     * @param family The generic font family.
     * @return The real font family
     */
    public static FontFamily2 getFamily(int family) {
        String genericFamilyName;
        switch (family) {
            case 0:
                genericFamilyName = "serif";
                break;
            case 1:
                genericFamilyName = "sans-serif";
                break;
            default:
                genericFamilyName = "monospace";
                break;
        }
        return getCachedFamily(genericFamilyName);
    }

    private static FontFamily2 getCachedFamily(String familyName) {
        if (!familyCache.containsKey(familyName)) {
            String familyNameLoc = queryFcMatch(familyName);
            if (familyNameLoc == null) {
                familyNameLoc = searchConfFiles(familyName);
            }

            // Whatever tryLoadFont returns, null included, is stored, so a lookup that found
            // nothing is not retried on later calls.
            familyCache.put(familyName, FontMetricsUtil.tryLoadFont(familyNameLoc));
        }

        return familyCache.get(familyName);
    }

    private static String queryFcMatch(String familyName) {
        String familyNameLoc = null;
        try {
            final Process process = Runtime.getRuntime().exec("fc-match " + familyName);
            // The output is read only after the process exits, and only a zero exit status is
            // parsed; any other status leaves the result null.
            process.waitFor();
            if (process.exitValue() == 0) {
                final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                String tempName;
                final StringBuilder builder = new StringBuilder();
                while ((tempName = bufferedReader.readLine()) != null) {
                    builder.append(tempName);
                }

                if (builder.length() > 0) {
                    final String properties = builder.toString();
                    // fc-match prints a file name, a colon, then quoted fields; the text after the
                    // first colon is searched for the first quoted field, so `a.ttf: "Foo Sans"
                    // "Book"` gives "Foo Sans". A colon at index 0 is not accepted.
                    if (properties.indexOf(":") > 0) {
                        //remove filename from result
                        final String tempStr = properties.substring(properties.indexOf(":") + 1);
                        int openQuote = -1;
                        int closeQuote = -1;
                        for (int i = 0; i < tempStr.length(); i++) {
                            if (tempStr.charAt(i) == '\"') {
                                if (openQuote >= 0) {
                                    closeQuote = i;
                                    break;
                                }
                                openQuote = i;
                            }
                        }

                        // With fewer than two quotes closeQuote stays -1 and substring throws,
                        // which the last catch logs, so null is returned.
                        familyNameLoc = tempStr.substring(openQuote + 1, closeQuote);
                    }
                }
            }
        } catch (final IOException e) {
            // Each failure is only traced; the null result lets getCachedFamily fall back to the
            // conf files.
            TraceWriter.writeLine("Unexpected IOException in LinuxGenericFamilyHelper.getDefaultFontFamily." + e.getMessage());
        } catch (final InterruptedException e) {
            TraceWriter.writeLine("Unexpected InterruptedException in LinuxGenericFamilyHelper.getDefaultFontFamily." + e.getMessage());
        } catch (final SecurityException e) {
            TraceWriter.writeLine("Unexpected SecurityException in LinuxGenericFamilyHelper.getDefaultFontFamily." + e.getMessage());
        } catch (final Exception e) {
            TraceWriter.writeLine("Unexpected Exception in LinuxGenericFamilyHelper.getDefaultFontFamily." + e.getMessage());
        }

        return familyNameLoc;
    }

    private static String searchConfFiles(String familyName) {
        String familyNameLoc = null;
        // Only files matching "6?-*.conf" are read, in the order DirectoryUtils returns them, and
        // the first file that yields a preferred family ends the search.
        String[] confFileNames = DirectoryUtils.getFiles("/etc/fonts/conf.d/", "6?-*.conf");
        for (final String confFileName : confFileNames) {
            final StreamReader reader = new StreamReader(confFileName);
            final StringBuilder sb = new StringBuilder();
            String readString = "";
            while ((readString = reader.readLine()) != null) {
                // DOCTYPE lines are dropped and the remaining lines are joined without line breaks
                // before the XML parse.
                if (readString.contains("<!DOCTYPE")) continue;
                sb.append(readString);
            }

            final String confFileContent = sb.toString();
            reader.close();

            // A fresh handler is made per file because parse does not reset a family found
            // earlier.
            final FontConfigAliasHandler handler = new FontConfigAliasHandler(familyName);
            handler.parse(confFileContent);
            familyNameLoc = handler.getFamily();
            if (familyNameLoc != null) {
                break;
            }
        }
        return familyNameLoc;
    }
}
