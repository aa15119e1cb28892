/*
 * Names of the global, system, user and error dictionaries and the $error entry, plus keys for
 * halftone type, frequency, language level and two font directories, kept as shared constants.
 */
package com.aspose.imaging.internal.pskeys;

public final class SystemDictKeys {
    public static final String globalDictKey = "globaldict";
    public static final String systemDictKey = "systemdict";
    public static final String userDictKey = "userdict";
    public static final String errorDictKey = "errordict";
    public static final String errorKey = "$error";
    public static final String halftoneTypeKey = "HalftoneType";
    public static final String frequencyKey = "Frequency";
    public static final String languageLevelKey = "languagelevel";
    public static final String globalFontDirectoryKey = "GlobalFontDirectory";
    public static final String sharedFontDirectoryKey = "SharedFontDirectory";

    private SystemDictKeys() {
    }
}
