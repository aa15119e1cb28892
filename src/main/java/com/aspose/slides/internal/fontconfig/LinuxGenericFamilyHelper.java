/*
 * Resolves a generic family (serif, sans-serif or monospace) to a font family on Linux and caches
 * one result per family name. It first runs fc-match and parses the quoted name from its output.
 * If that yields null, it scans alias sections in fontconfig conf.d files with
 * FontConfigAliasParser. Whatever name results, possibly null, goes to FontFallback.tryCreateFont,
 * and the outcome is cached, so neither lookup runs again for that family.
 */
package com.aspose.slides.internal.fontconfig;

import com.aspose.slides.internal.fr.DebugLog;
import com.aspose.slides.internal.fs.FontFamily2;
import com.aspose.slides.internal.io.FileFinder;
import com.aspose.slides.internal.io.TextFileReader;
import com.aspose.slides.internal.fontfallback.FontFallback;

public class LinuxGenericFamilyHelper {

    private static java.util.HashMap<String, FontFamily2> fontsByFamily = new java.util.HashMap<String, FontFamily2>(3);

    /**
     * Index 0 maps to serif, 1 to sans-serif, and any other value to monospace.
     */
    public static FontFamily2 getGenericFont(int genericIndex) {
        String family = "monospace";
        switch (genericIndex) {
            case 0:
                family = "serif";
                break;
            case 1:
                family = "sans-serif";
                break;
        }
        return getFontForFamily(family);
    }

    private static FontFamily2 getFontForFamily(String family) {
        if (!fontsByFamily.containsKey(family)) {
            String fontFile = runFcMatch(family);
            if (fontFile == null) {
                fontFile = searchFontConfFiles(family);
            }
            // Stored even when the result is null, so a failed lookup is not retried.
            fontsByFamily.put(family, FontFallback.tryCreateFont(fontFile));
        }
        return fontsByFamily.get(family);
    }

    private static String runFcMatch(String family) {
        String defaultFontFamily = null;

        try {
            // Runtime.exec(String) splits the command on whitespace, so the family stays one
            // argument only while it has no spaces.
            Process p = java.lang.Runtime.getRuntime().exec("fc-match " + family);
            p.waitFor();

            if (p.exitValue() == 0) {
                java.io.BufferedReader output = new java.io.BufferedReader(new java.io.InputStreamReader(p.getInputStream()));
                String line = null;
                StringBuilder mbuf = new StringBuilder();
                while ((line = output.readLine()) != null) {
                    // Lines are joined with no separator, so multi-line output is read as one
                    // string.
                    mbuf.append(line);
                }

                if (mbuf.length() > 0) {
                    String resultLine = mbuf.toString();
                    // A colon at index 0, or no colon at all, leaves the result null.
                    if (resultLine.indexOf(":") > 0) {
                        resultLine = resultLine.substring(resultLine.indexOf(":") + 1);

                        int firstQuote = -1;
                        int secondQuote = -1;

                        // Finds the first two double quotes after the colon. For the output a.ttf:
                        // "Foo Sans" "Regular", the remainder has quotes at 1 and 10, and the name
                        // becomes Foo Sans. With fewer than two quotes secondQuote stays -1,
                        // substring throws, and the catch logs it and returns null.
                        for (int i = 0; i < resultLine.length(); i++) {
                            if (resultLine.charAt(i) == '"') {
                                if (firstQuote >= 0) {
                                    secondQuote = i;
                                    break;
                                }
                                firstQuote = i;
                            }
                        }
                        // so we have index of first and second quotes
                        // and we assume that resultLine structure is
                        // {garbage}"family-name"
                        defaultFontFamily = resultLine.substring(firstQuote + 1, secondQuote);
                    }
                }
            }
        } catch (java.io.IOException e) {
            DebugLog.writeLine("Unexpected IOException in LinuxGenericFamilyHelper.getDefaultFontFamily." + e.getMessage());
        } catch (java.lang.InterruptedException e) {
            DebugLog.writeLine("Unexpected InterruptedException in LinuxGenericFamilyHelper.getDefaultFontFamily." + e.getMessage());
        } catch (java.lang.SecurityException e) {
            DebugLog.writeLine("Unexpected SecurityException in LinuxGenericFamilyHelper.getDefaultFontFamily." + e.getMessage());
        } catch (java.lang.Exception e) {
            DebugLog.writeLine("Unexpected Exception in LinuxGenericFamilyHelper.getDefaultFontFamily." + e.getMessage());
        }

        return defaultFontFamily;
    }

    private static String searchFontConfFiles(String family) {

        String fontFile = null;
        try {
            String dirpath = "/etc/fonts/conf.d/";
            // Scans the conf.d files whose names match this pattern, in the order returned, and
            // stops at the first that yields a preferred family.
            String templ = "6?-*.conf";
            String[] configList = FileFinder.findFiles(dirpath, templ);
            for (String configFilePath : configList) {
                TextFileReader configFile = new TextFileReader(configFilePath);
                StringBuilder configBuilder = new StringBuilder();
                String line;
                while ((line = configFile.readLine()) != null) {
                    // Lines holding a DOCTYPE declaration are dropped before the text reaches the
                    // XML parser. The kept lines are joined with no separator.
                    if (line.contains("<!DOCTYPE")) {
                        continue;
                    }
                    configBuilder.append(line);
                }
                String config = configBuilder.toString();
                configFile.close();

                // A new parser is made for each file, since a parser keeps its match state across
                // calls.
                FontConfigAliasParser parser = new FontConfigAliasParser(family);
                parser.parseConfig(config);
                fontFile = parser.getPreferredFamily();
                if (fontFile != null) {
                    break;
                }
            }
        } catch (Exception e) {
            // ignored, the result found so far is returned
        }

        return fontFile;
    }

}
