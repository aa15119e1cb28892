package com.aspose.slides.internal.platform;

import java.io.File;
import java.lang.reflect.Method;

/**
 * <p>Utility fields and methods for inquiring about the current system.</p>
 */
public final class SystemInfo {
    /**
     * <p>The file.encoding system property.</p>
     */
    public static String fileEncoding = null;

    /**
     * <p>The file.separator system property.</p>
     */
    public static String fileSeparator = null;

    /**
     * <p>The java.home system property.</p>
     */
    public static String javaHome = null;

    /**
     * <p>The java.io.tmpdir system property.</p>
     */
    public static String javaIoTmpdir = null;

    /**
     * <p>The java.library.path system property.</p>
     */
    public static String javaLibraryPath = null;

    /**
     * <p>The java.runtime.name system property.</p>
     */
    public static String javaRuntimeName = null;

    /**
     * <p>The java.runtime.version system property.</p>
     */
    public static String javaRuntimeVersion = null;

    /**
     * <p>The java.specification.name system property.</p>
     */
    public static String javaSpecificationName = null;

    /**
     * <p>The java.specification.vendor system property.</p>
     */
    public static String javaSpecificationVendor = null;

    /**
     * <p>The java.specification.version system property.</p>
     */
    public static String javaSpecificationVersion = null;

    /**
     * <p>The java.util.prefs.PreferencesFactory system property.</p>
     */
    public static String javaPrefsFactoryName = null;

    /**
     * <p>The java.vendor system property.</p>
     */
    public static String javaVendor = null;

    /**
     * <p>The java.vendor.url system property.</p>
     */
    public static String javaVendorUrl = null;

    /**
     * <p>The java.version system property.</p>
     */
    public static String javaVersion = null;

    /**
     * <p>The java.vm.info system property.</p>
     */
    public static String javaVmInfo = null;

    /**
     * <p>The java.vm.name system property.</p>
     */
    public static String javaVmName = null;

    /**
     * <p>The java.vm.specification.name system property.</p>
     */
    public static String javaVmSpecificationName = null;

    /**
     * <p>The java.vm.specification.vendor system property.</p>
     */
    public static String javaVmSpecificationVendor = null;

    /**
     * <p>The java.vm.specification.version system property.</p>
     */
    public static String javaVmSpecificationVersion = null;

    /**
     * <p>The java.vm.vendor system property.</p>
     */
    public static String javaVmVendor = null;

    /**
     * <p>The java.vm.version system property.</p>
     */
    public static String javaVmVersion = null;

    /**
     * <p>The line.separator system property.</p>
     */
    public static String lineSeparator = null;

    /**
     * <p>The os.arch system property.</p>
     */
    public static String osArch = null;

    /**
     * <p>The os.name system property.</p>
     */
    public static String osName = null;

    /**
     * <p>The os.version system property.</p>
     */
    public static String osVersion = null;

    /**
     * <p>The sun.os.patch.level system property.</p>
     */
    public static String sunOsPatchLevel = null;

    /**
     * <p>The path.separator system property.</p>
     */
    public static String pathSeparator = null;

    /**
     * <p>The user.country system property, or user.region if user.country is not set.</p>
     */
    public static String userCountry = null;

    /**
     * <p>The user.dir system property.</p>
     */
    public static String userDir = null;

    /**
     * <p>The user.home system property.</p>
     */
    public static String userHome = null;

    /**
     * <p>The user.language system property.</p>
     */
    public static String userLanguage = null;

    /**
     * <p>The user.name system property.</p>
     */
    public static String userName = null;

    /**
     * <p>The user.timezone system property.</p>
     */
    public static String userTimezone = null;

    // Java version checks
    // ----------------------------------------------------------------------- 

    /**
     * <p>Is <code>true</code> if this is Java version 1.1 (also <i>1.1.x</i> versions).</p>
     * 
     * <p>The field will return <code>false</code> if
     * java.specification.version is null.</p>
     */
    public static boolean isJava11 = false;

    /**
     * <p>Is <code>true</code> if this is Java version 1.2 (also <i>1.2.x</i> versions).</p>
     * 
     * <p>The field will return <code>false</code> if
     * java.specification.version is null.</p>
     */
    public static boolean isJava12 = false;

    /**
     * <p>Is <code>true</code> if this is Java version 1.3 (also <i>1.3.x</i> versions).</p>
     * 
     * <p>The field will return <code>false</code> if
     * java.specification.version is null.</p>
     */
    public static boolean isJava13 = false;

    /**
     * <p>Is <code>true</code> if this is Java version 1.4 (also <i>1.4.x</i> versions).</p>
     * 
     * <p>The field will return <code>false</code> if
     * java.specification.version is null.</p>
     */
    public static boolean isJava14 = false;

    /**
     * <p>Is <code>true</code> if this is Java version 1.5 (also <i>1.5.x</i> versions).</p>
     * 
     * <p>The field will return <code>false</code> if
     * java.specification.version is null.</p>
     */
    public static boolean isJava15 = false;

    /**
     * <p>Is <code>true</code> if this is Java version 1.6 (also <i>1.6.x</i> versions).</p>
     * 
     * <p>The field will return <code>false</code> if
     * java.specification.version is null.</p>
     */
    public static boolean isJava16 = false;

    /**
     * <p>Is <code>true</code> if this is Java version 1.7 (also <i>1.7.x</i> versions).</p>
     * 
     * <p>The field will return <code>false</code> if
     * java.specification.version is null.</p>
     */
    public static boolean isJava17 = false;

    /**
     * <p>Is <code>true</code> if this is Java version 1.8 (also <i>1.8.x</i> versions).</p>
     * 
     * <p>The field will return <code>false</code> if
     * java.specification.version is null.</p>
     */
    public static boolean isJava18 = false;

    // Operating system checks
    // ----------------------------------------------------------------------- 

    /**
     * <p>Is <code>true</code> if this is AIX.</p>
     */
    public static boolean isAix = false;

    /**
     * <p>Is <code>true</code> if this is HP-UX.</p>
     */
    public static boolean isHpUx = false;

    /**
     * <p>Is <code>true</code> if this is Irix.</p>
     */
    public static boolean isIrix = false;

    /**
     * <p>Is <code>true</code> if this is Linux.</p>
     */
    public static boolean isLinux = false;

    /**
     * <p>Is <code>true</code> if this is Mac.</p>
     */
    public static boolean isMac = false;

    /**
     * <p>Is <code>true</code> if this is Mac OS X.</p>
     */
    public static boolean isMacOsX = false;

    /**
     * A flag indicating whether OS is "OS/2".
     */
    public static boolean isOs2 = false;

    /**
     * A flag indicating whether OS is "OS/400".
     */
    public static boolean isOs400 = false;

    /**
     * <p>Is <code>true</code> if this is Solaris.</p>
     */
    public static boolean isSolaris = false;

    /**
     * <p>Is <code>true</code> if this is SunOS.</p>
     */
    public static boolean isSunOs = false;

    /**
     * <p>Is <code>true</code> if this is a Unix-like system (AIX, HP-UX, Irix, Linux, Mac OS X, Solaris, SunOS,
     * FreeBSD, OpenBSD, NetBSD, MPE/iX or Digital Unix).</p>
     */
    public static boolean isUnix = false;

    /**
     * <p>Is <code>true</code> if this is Windows.</p>
     */
    public static boolean isWindows = false;

    /**
     * <p>Is <code>true</code> if this is Windows with OS version 4.9.</p>
     */
    public static boolean isWindows49 = false;

    /**
     * <p>Is <code>true</code> if this is Windows 95</p>
     */
    public static boolean isWindows95 = false;

    /**
     * <p>Is <code>true</code> if this is Windows 98.</p>
     */
    public static boolean isWindows98 = false;

    /**
     * A flag indicating whether this is Windows CE.
     */
    public static boolean isWindowsCe = false;

    /**
     * <p>Is <code>true</code> if this is Windows NT (all Versions).</p>
     */
    public static boolean isWindowsNt = false;

    /**
     * <p>Is <code>true</code> if this is Windows 2000.</p>
     */
    public static boolean isWindows50 = false;

    /**
     * <p>Is <code>true</code> if this is Windows with OS version 5.2.</p>
     */
    public static boolean isWindows52 = false;

    /**
     * <p>Is <code>true</code> if this is Windows Vista</p>
     */
    public static boolean isWindowsVista = false;

    /**
     * <p>Is <code>true</code> if this is Windows XP.</p>
     */
    public static boolean isWindowsXp = false;

    /**
     * <p>Is <code>true</code> if this is Windows 7.</p>
     */
    public static boolean isWindows7 = false;

    /**
     * <p>Is <code>true</code> if this is Windows 8.</p>
     */
    public static boolean isWindows8 = false;

    /**
     * <p>Is <code>true</code> if this is Windows 8.1.</p>
     */
    public static boolean isWindows81 = false;

    /**
     * <p>Is <code>true</code> if this is Windows Server 2008.</p>
     */
    public static boolean isWindowsServer2008 = false;

    /**
     * <p>Is <code>true</code> if this is Windows Server 2008 R2.</p>
     */
    public static boolean isWindowsServer2008R2 = false;

    /**
     * <p>Is <code>true</code> if this is Windows Server 2012.</p>
     */
    public static boolean isWindowsServer2012 = false;

    /**
     * <p>Is <code>true</code> if this is Windows Server 2016.</p>
     */
    public static boolean isWindowsServer2016 = false;

    /**
     * Is <code>true</code> if this is Linux and the property java.vendor has the value "The Android Project".
     */
    public static boolean isAndroid = false;

    /**
     * Is <code>true</code> if this is OS/400 or OS/2.
     */
    public static boolean isOs400OrOs2 = false;

    /**
     * Is <code>true</code> if this is FreeBSD.
     */
    public static boolean isFreeBsd = false;

    /**
     * Is <code>true</code> if this is OpenBSD.
     */
    public static boolean isOpenBsd = false;

    /**
     * Is <code>true</code> if this is NetBSD.
     */
    public static boolean isNetBsd = false;

    public SystemInfo() {
    }

    /**
     * <p>Get the temporary directory. On Android this is a <code>tmp</code> folder in the
     * external storage directory, otherwise the system property <code>java.io.tmpdir</code>.</p>
     * 
     * @return the temporary directory
     */
    public static File getTempDirectory() {
        if (isAndroid) {
            //for android it uses the external storage directory
            try {
                // Throws when the class is absent or the call fails, and the catch then falls back
                // to java.io.tmpdir.
                File dir = getAndroidExternalStorageDirectory();
                File tmp = new File(dir, "tmp");
                // mkdir returns false when tmp already exists, so isDirectory accepts an existing
                // folder. If neither holds, the storage directory itself is returned.
                return (tmp.mkdir() || tmp.isDirectory()) ? tmp : dir;
            } catch (Exception e) {
                //In case if we failed to get the Android external storage directory
                // we fall back to the java.io.tmpdir property

                return new File(System.getProperty("java.io.tmpdir"));
            }
        }

        // Reads the property live instead of using javaIoTmpdir, so a changed property is seen
        // without calling loadSystemProperties.
        return new File(System.getProperty("java.io.tmpdir"));
    }

    static {
        // If a property read is denied, this also initialises ConsoleRedirect, because
        // getSystemProperty reports denials there.
        loadSystemProperties();
        // This must come after all field initializers above,
        // which would otherwise reset the loaded values
    }

    /**
     * 	<p>Loads/refreshes the system properties in the system property fields.
     * These fields are all initialised by this method when this class is first
     * loaded.</p>
     */
    public static void loadSystemProperties() {

        // Fields are filled in dependency order. Raw properties come first, then the Java flags
        // that read javaSpecificationVersion, then the OS flags that read osName and osVersion.
        // Moving a flag above its property makes it test a stale or null value, which reads as
        // false. Calling this again recomputes every field.
        fileEncoding = getSystemProperty("file.encoding");
        fileSeparator = getSystemProperty("file.separator");
        javaHome = getSystemProperty("java.home");
        javaIoTmpdir = getSystemProperty("java.io.tmpdir");
        javaLibraryPath = getSystemProperty("java.library.path");
        javaRuntimeName = getSystemProperty("java.runtime.name");
        javaRuntimeVersion = getSystemProperty("java.runtime.version");
        javaSpecificationName = getSystemProperty("java.specification.name");
        javaSpecificationVendor = getSystemProperty("java.specification.vendor");
        javaSpecificationVersion = getSystemProperty("java.specification.version");
        javaPrefsFactoryName = getSystemProperty("java.util.prefs.PreferencesFactory");
        javaVendor = getSystemProperty("java.vendor");
        javaVendorUrl = getSystemProperty("java.vendor.url");
        javaVersion = getSystemProperty("java.version");
        javaVmInfo = getSystemProperty("java.vm.info");
        javaVmName = getSystemProperty("java.vm.name");
        javaVmSpecificationName = getSystemProperty("java.vm.specification.name");
        javaVmSpecificationVendor = getSystemProperty("java.vm.specification.vendor");
        javaVmSpecificationVersion = getSystemProperty("java.vm.specification.version");
        javaVmVendor = getSystemProperty("java.vm.vendor");
        javaVmVersion = getSystemProperty("java.vm.version");
        lineSeparator = getSystemProperty("line.separator");
        osArch = getSystemProperty("os.arch");
        osName = getSystemProperty("os.name");
        osVersion = getSystemProperty("os.version");
        sunOsPatchLevel = getSystemProperty("sun.os.patch.level");
        pathSeparator = getSystemProperty("path.separator");
        // user.country may be read twice. user.region is used only when user.country is unset or
        // unreadable.
        userCountry = getSystemProperty("user.country") == null ? getSystemProperty("user.region") : getSystemProperty(
                "user.country");
        userDir = getSystemProperty("user.dir");
        userHome = getSystemProperty("user.home");
        userLanguage = getSystemProperty("user.language");
        userName = getSystemProperty("user.name");
        userTimezone = getSystemProperty("user.timezone");

        // These are prefix matches on java.specification.version. "1.8" sets only isJava18, while
        // a value such as "11" leaves all eight false.
        isJava11 = isJavaVersionPrefix("1.1");
        isJava12 = isJavaVersionPrefix("1.2");
        isJava13 = isJavaVersionPrefix("1.3");
        isJava14 = isJavaVersionPrefix("1.4");
        isJava15 = isJavaVersionPrefix("1.5");
        isJava16 = isJavaVersionPrefix("1.6");
        isJava17 = isJavaVersionPrefix("1.7");
        isJava18 = isJavaVersionPrefix("1.8");

        isAix = isOsName("AIX");
        isHpUx = isOsName("HP-UX");
        isOs400 = isOsName("OS/400");
        isIrix = isOsName("Irix");
        // startsWith is case-sensitive, hence both spellings.
        isLinux = isOsName("Linux") || isOsName("LINUX");
        // Also true on Mac OS X, since that name starts with "Mac".
        isMac = isOsName("Mac");
        isMacOsX = isOsName("Mac OS X");
        isFreeBsd = isOsName("FreeBSD");
        isOpenBsd = isOsName("OpenBSD");
        isNetBsd = isOsName("NetBSD");
        isOs2 = isOsName("OS/2");
        isSolaris = isOsName("Solaris");
        isSunOs = isOsName("SunOS");
        // Must follow every individual flag it combines.
        isUnix = isAix || isHpUx || isIrix || isLinux || isMacOsX || isSolaris || isSunOs || isFreeBsd || isOpenBsd
                || isNetBsd || isOsName("MPE/iX") || isOsName("Digital Unix");
        isOs400OrOs2 = isOs400 || isOs2;
        // Needs isLinux set above. javaVendor is read only when isLinux is true.
        isAndroid = isLinux && javaVendor.equals("The Android Project");

        // Any os.name beginning with "Windows" counts, including server and CE names, so several
        // Windows flags can be true together.
        isWindows = isOsName("Windows");

        isWindows50 = isOsNameAndVersion("Windows", "5.0");
        isWindows52 = isOsNameAndVersion("Windows", "5.2");
        // The version separates this from the R2 name, which also starts with "Windows Server
        // 2008".
        isWindowsServer2008 = isOsNameAndVersion("Windows Server 2008", "6.0");
        isWindowsServer2008R2 = isOsNameAndVersion("Windows Server 2008 R2", "6.1");
        isWindowsServer2012 = isOsNameAndVersion("Windows Server 2012", "6.2");
        isWindowsServer2016 = isOsNameAndVersion("Windows Server 2016", "10.0");

        // The "Windows 9" prefix covers both 95 and 98, so only os.version tells them apart. A
        // version prefix of "4.1" also matches "4.10".
        isWindows95 = isOsNameAndVersion("Windows 9", "4.0");
        isWindows98 = isOsNameAndVersion("Windows 9", "4.1");
        isWindowsCe = isOsName("Windows CE");

        isWindows49 = isOsNameAndVersion("Windows", "4.9");
        isWindowsNt = isOsName("Windows NT");
        isWindowsXp = isOsNameAndVersion("Windows", "5.1");
        // The name prefix is only "Windows", so a host reporting "Windows Server 2008" with 6.0
        // sets both this flag and isWindowsServer2008. Versions 6.1 and 6.2 pair the same way with
        // the flags below.
        isWindowsVista = isOsNameAndVersion("Windows", "6.0");
        isWindows7 = isOsNameAndVersion("Windows", "6.1");
        isWindows8 = isOsNameAndVersion("Windows", "6.2");
        isWindows81 = isOsNameAndVersion("Windows", "6.3");
    }

    /**
     * 	<p>Calls <code>android.os.Environment.getExternalStorageDirectory()</code> through reflection.</p>
     * 
     * @throws Exception if the class or method is not available or cannot be invoked.
     */
    private static File getAndroidExternalStorageDirectory() throws Exception {
        String environmentClassName = "android.os.Environment";
        String getExternalStorageDirectoryMethod = "getExternalStorageDirectory";
        Class<?> environmentClass = Class.forName(environmentClassName);
        // Looked up by name so this class loads without Android classes present. invoke gets a
        // null target because the method is static.
        Method getExternalStorageDirectory = environmentClass.getMethod(getExternalStorageDirectoryMethod, new Class<?>[0]);
        return (File) getExternalStorageDirectory.invoke(null, new Object[0]);
    }

    /**
     * 	<p>Checks whether the java.specification.version property starts with the given prefix.</p>
     * 
     * @param requiredVersion
     *            <p>the version prefix, for example 1.8</p>
     * 
     * @return <code>true</code> if the property is set and starts with the prefix
     */
    private static boolean isJavaVersionPrefix(String requiredVersion) {
        // False when the property is null, for example after a denied read.
        return startsWithPrefix(javaSpecificationVersion, requiredVersion);
    }

    /**
     * 	<p>Checks whether the os.name and os.version properties start with the given prefixes.</p>
     * 
     * @param name
     *            the name prefix of the OS, for example Windows
     * @param version
     *            the OS version prefix, for example 4.1
     * 
     * @return <code>true</code> if both properties are set and start with the prefixes
     */
    private static boolean isOsNameAndVersion(String name, String version) {
        // Both prefixes must match, and a null name or version gives false.
        return bothStartWith(osName, osVersion, name, version);
    }

    /**
     * The parameter shadows the field, so the field is reached through the class name.
     */
    private static boolean isOsName(String osName) {
        return osNameStartsWith(SystemInfo.osName, osName);
    }

    /**
     * Returns null both for an unset property and for a denied one. The denial message goes to
     * ConsoleRedirect.stdErr and reaches the debug log only after a marker is written or the
     * stream is closed.
     */
    private static String getSystemProperty(String property) {
        try {
            return System.getProperty(property);
        } catch (SecurityException ex) {
            // we are not allowed to look at this property
            ConsoleRedirect.stdErr.println("Caught a SecurityException reading the system property '" + property
                    + "'; the SystemUtils property value will default to null.");
            return null;
        }
    }

    private static boolean startsWithPrefix(String key, String prefix) {
        return key != null && key.startsWith(prefix);
    }

    private static boolean bothStartWith(String key1, String key2, String prefix1, String prefix2) {
        return key1 != null && key2 != null && key1.startsWith(prefix1) && key2.startsWith(prefix2);
    }

    private static boolean osNameStartsWith(String key, String prefix) {
        return (key != null) && key.startsWith(prefix);
    }

}
