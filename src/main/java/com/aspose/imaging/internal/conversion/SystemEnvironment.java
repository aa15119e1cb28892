/*
 * Static helper that answers questions about the JVM and host: processor count, command line, host
 * name, OS identity, stack text, special-folder paths and environment variables. Environment
 * variables are loaded once into the shared variables map with lower-cased keys. They come from
 * System.getenv or, if that is empty, from the output of a shell set or env command. Lookups,
 * expansion and setVariable all work on that map, not on the real process environment. Folder
 * paths branch on isWindows: Windows paths come from reg queries decoded with the console code
 * page, and Unix paths from the home directory, fixed locations and XDG settings.
 */
package com.aspose.imaging.internal.conversion;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.IO.FileNotFoundException;
import com.aspose.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.imaging.internal.Exceptions.NotImplementedException;
import com.aspose.imaging.internal.collections.AttributeMap;
import com.aspose.imaging.internal.collections.IndexMap;
import com.aspose.imaging.internal.encoding2.TextBuilder;
import com.aspose.imaging.internal.file.DirectoryUtils;
import com.aspose.imaging.internal.file.FileUtils2;
import com.aspose.imaging.internal.file.PathResolver;
import com.aspose.imaging.internal.io.MemoryBuffer;
import com.aspose.imaging.internal.platform.TextFeatures;
import com.aspose.imaging.system.Enum;
import com.aspose.imaging.system.collections.Generic.List;
import com.aspose.imaging.system.io.StreamReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.Map;

public class SystemEnvironment {
    private static int exitCode = 0;
    /**
     * Cache of environment variables keyed by lower-cased name. It is null until getVariables
     * first runs, and getVariables is the only place that creates it.
     */
    private static AttributeMap variables = null;
    /**
     * Filled only by setVariableForTarget, under the name exactly as passed (not lower-cased), and
     * returned by getVariablesForTarget for the User target.
     */
    private static AttributeMap machineVariables = new AttributeMap();
    /**
     * Public and mutable copies of TextFeatures values taken at class initialisation.
     * getLineSeparator returns lineSeparator and getFolderPath branches on isWindows, so
     * reassigning either one changes those results.
     */
    public static String lineSeparator = TextFeatures.newLine;
    public static boolean isWindows = TextFeatures.isWindows;

    /**
     Gets the number of processors on the current machine.
     */
    public static int getProcessorCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     Returns command line arguments for the current process.
     */
    public static String[] getCommandLineArgs() {
        // When the JVM exposes no sun.java.command property, an empty array is returned rather
        // than null.
        if (System.getProperty("sun.java.command") == null) {
            return new String[] {};
        }
        return StringUtils2.splitCommandLine(System.getProperty("sun.java.command"));
    }

    /**
     Returns the command line string for the current process.
     */
    public static String getCommandLine() {
        // Rebuilds one string from the argument array. An argument containing whitespace is
        // wrapped in double quotes, and only inside such an argument are embedded quotes escaped
        // as a backslash and a quote.
        TextBuilder sb = new TextBuilder();
        for (String parm : getCommandLineArgs()) {
            // parmFlag records whether any quote appears anywhere in the argument. quoteStr
            // becomes a quote at the first whitespace character and then stays set.
            boolean parmFlag = false;
            String quoteStr = StringUtils2.Empty;
            String valStr = parm;
            int parmfor = 0;
            for (int fin = valStr.length(); parmfor < fin; parmfor++) {
                if (quoteStr.length() == 0 && CharUtils.isWhiteSpace(valStr.charAt(parmfor))) {
                    quoteStr = "\"";
                } else if (valStr.charAt(parmfor) == '\"') {
                    parmFlag = true;
                }
            }

            // Example: the argument a"b has no whitespace, so it is emitted unchanged. The
            // argument a "b gets quoteStr set and parmFlag true, so it becomes "a \"b" in the
            // output.
            if (parmFlag && quoteStr.length() != 0) {
                valStr = StringUtils2.replace(valStr, "\"", "\\\"");
            }

            // Each argument is followed by one space. For an unquoted argument {0} is the empty
            // string, so nothing surrounds it.
            sb.appendFormat("{0}{1}{0} ", new Object[] { quoteStr, valStr });
        }

        // Removes the space left after the last argument. With no arguments the builder is already
        // empty and is left alone.
        if (sb.getLength() > 0) {
            sb.setLength(sb.getLength() - 1);
        }

        return sb.toString();
    }

    /**
     Returns the version string.
     */
    public static String getVersionString() {
        return DirectoryUtils.getVersion();
    }

    public static void ensureSupported(String message) {
        throw new NotImplementedException();
    }

    /**
     Gets or sets the exit code for the process.
     */
    public static int getExitCode() {
        return exitCode;
    }

    /**
     Gets or sets the exit code for the process.
     */
    public static void setExitCode(int value) {
        exitCode = value;
    }

    public static boolean isProcessElevated() {
        throw new NotImplementedException();
    }

    /**
     Gets the host name of the local machine.
     */
    public static String getHostName3() {
        // No throws clause is declared, so the library Exception used to wrap UnknownHostException
        // must be unchecked. The original exception is kept as the cause.
        String hostName = null;
        try {
            hostName = InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            throw new com.aspose.imaging.internal.Exceptions.Exception(e.getMessage(), e);
        }

        return hostName;
    }

    /**
     Gets the newline string defined for this environment.
     */
    public static String getLineSeparator() {
        return lineSeparator;
    }

    /**
     Gets an OperatingSystem object that contains the current platform identifier and version number.
     */
    public static OperatingSystem getOperatingSystem() {
        // name only feeds the error message. ver feeds the NT check and every parsed version.
        // verType is passed as the service pack to every result.
        final String name = TextFeatures.osName;
        final String ver = TextFeatures.osVersion;
        final String verType = TextFeatures.osServicePack;

        // Windows flags are tested in a fixed order and the first match wins. Known releases get
        // hard-coded major/minor pairs instead of parsing ver. Vista and 2008, 7 and 2008R2, and 8
        // and 2012 share the same platform and version pairs, so the result does not distinguish
        // them.
        if (TextFeatures.isWindows) {
            if (TextFeatures.isWindows95) {
                return createOperatingSystemWithVersion(1, 4, 0, verType);
            }

            if (TextFeatures.isWindows98) {
                return createOperatingSystemWithVersion(1, 4, 10, verType);
            }

            if (TextFeatures.isWindowsMe) {
                return createOperatingSystemWithVersion(1, 4, 90, verType);
            }

            if (TextFeatures.isWindowsCe) {
                return createOperatingSystemWithVersion(3, 3, 0, verType);
            }

            // A version string of exactly "4.0" gives 4.0; any other NT version string gives 3.51.
            if (TextFeatures.isWindowsNt) {
                return ver.equals("4.0")
                        ? createOperatingSystemWithVersion(2, 4, 0, verType)
                        : createOperatingSystemWithVersion(2, 3, 51, verType);
            }

            if (TextFeatures.isWindowsXp) {
                return createOperatingSystemWithVersion(2, 5, 1, verType);
            }

            if (TextFeatures.isWindowsVista) {
                return createOperatingSystemWithVersion(2, 6, 0, verType);
            }

            if (TextFeatures.isWindows7) {
                return createOperatingSystemWithVersion(2, 6, 1, verType);
            }

            if (TextFeatures.isWindows8) {
                return createOperatingSystemWithVersion(2, 6, 2, verType);
            }

            if (TextFeatures.isWindows81) {
                return createOperatingSystemWithVersion(2, 6, 3, verType);
            }

            if (TextFeatures.isWindows2000) {
                return createOperatingSystemWithVersion(2, 5, 0, verType);
            }

            if (TextFeatures.isWindows2003) {
                return createOperatingSystemWithVersion(2, 5, 2, verType);
            }

            if (TextFeatures.isWindows2008) {
                return createOperatingSystemWithVersion(2, 6, 0, verType);
            }

            if (TextFeatures.isWindows2008R2) {
                return createOperatingSystemWithVersion(2, 6, 1, verType);
            }

            if (TextFeatures.isWindows2012) {
                return createOperatingSystemWithVersion(2, 6, 2, verType);
            }

            // A Windows release that no flag matched falls back to parsing osVersion.
            return createOperatingSystem(2, parseVersion(ver), verType);
        } else if (TextFeatures.isMacOsX) {
            return createOperatingSystem(6, parseVersion(ver), verType);
        } else if (TextFeatures.isUnix) {
            return createOperatingSystem(4, parseVersion(ver), verType);
        } else if (TextFeatures.isDarwin) {
            return createOperatingSystem(7, parseVersion(ver), verType);
        } else if (TextFeatures.isOtherUnix) {
            return createOperatingSystem(8, parseVersion(ver), verType);
        } else {
            // No platform flag matched, so the exception message carries the raw name, version and
            // service-pack strings.
            throw new InvalidOperationException(StringUtils2.format("Unrecognized OS: {0}, {1}, {2}",
                    new Object[] { name, ver, verType }));
        }
    }

    private static Version parseVersion(String version) {
        // The appended '.' makes the separator logic flush the last item. A space stops the scan,
        // so text after the first space is ignored.
        String i = version.trim() + '.';
        String item = StringUtils2.Empty;
        List<String> itemList = new List<String>();

        for (char c : i.toCharArray()) {
            if (c == ' ') {
                break;
            }

            // a separator only ends a non-empty item; otherwise it is treated like any other char
            if ((c == '.' || c == '-') && !StringUtils2.isNullOrEmpty(item)) {
                itemList.add(item);
                item = StringUtils2.Empty;
            } else {
                // Until the first item has been stored, non-digits are dropped, even in the middle
                // of that first item. So "v2" gives "2" and "1x.3" gives "1" then "3". After that,
                // non-digits are kept and left to parseVersionPart.
                if (itemList.size() == 0 && Character.isDigit(c) == false) {
                    continue;
                }

                item += c;
            }
        }

        // Trace for "5.4.0-42-generic": the items are 5, 4, 0, 42 and "generic". Five items are
        // capped to four, so the result is 5.4.0.42. "10.15.7" gives three parts, 10.15.7.
        int[] parts = { 0, 0, 0, 0 };
        int length = itemList.size();

        if (length > 4) {
            length = 4;
        }

        for (int ii = 0; ii < length; ii++) {
            parts[ii] = parseVersionPart(itemList.get(ii));
        }

        // One or two items both build a two-part Version, with the minor part left at 0 when only
        // one item exists. No items, as for an empty or all-letter string, gives 0.0.
        switch (length) {
            case 1:
            case 2:
                return new Version(parts[0], parts[1]);
            case 3:
                return new Version(parts[0], parts[1], parts[2]);
            case 4:
                return new Version(parts[0], parts[1], parts[2], parts[3]);
            default:
                return new Version(0, 0);
        }
    }

    private static int parseVersionPart(String part) {
        // The one-element array works as an out parameter for tryParse. Its starting value of 0 is
        // what is returned if tryParse writes nothing.
        int[] intHelper = { 0 };
        IntFormatter.tryParse(part, intHelper);
        return intHelper[0];
    }

    private static OperatingSystem createOperatingSystem(int platformId, Version version,
                                            String servicePack) {
        return new OperatingSystem(platformId, version, servicePack);
    }

    /**
     * Produces a two-part Version, so the fixed Windows entries carry no build or revision
     * numbers.
     */
    private static OperatingSystem createOperatingSystemWithVersion(int platformId, int major,
                                                   int minor, String servicePack) {
        return createOperatingSystem(platformId, new Version(major, minor), servicePack);
    }

    /**
     Retrieves a string representation of the stack trace.
     */
    public static String getStackTraceText() {
        StringBuilder traceText = new StringBuilder();

        // The exception is only created, never thrown. Constructing it captures the current
        // thread's stack, so the first frame reported is this method itself.
        Exception nativeException = new com.aspose.imaging.internal.Exceptions.Exception();
        StackTraceElement[] traces = nativeException.getStackTrace();
        // Every frame, including the last, is followed by the line separator, so non-empty text
        // always ends with one.
        for (StackTraceElement trace : traces) {
            traceText.append(trace.toString());
            traceText.append(getLineSeparator());
        }

        return traceText.toString();
    }

    /**
     Gets the fully qualified path of the system directory.
     */
    public static String getSystemDirectory() {
        // 37 is 0x25, the value of SpecialFolder.System. On Windows this gives the SystemRoot
        // variable plus \System32; on Unix it gives the empty string.
        return getFolderPath(37);
    }

    public static int getProcessId() {
        return 0;
    }

    /**
     Gets the name of this local computer.
     */
    public static String getComputerName() {
        // Delegates to getHostName3, so a failed lookup is wrapped in the same way.
        return getHostName3();
    }

    public static boolean isRunningUnderMono() {
        return false;
    }

    /**
     Gets the path separator of the current platform.
     */
    public static String getPathSeparator() {
        return TextFeatures.pathSeparator;
    }

    public static Version getVersion() {
        throw new NotImplementedException();
    }

    public static long getTickCount() {
        return 0;
    }

    /**
     Terminates the current process and returns an exit code to the operating system.
     */
    public static void exitProcess(int exitCode) {
        System.exit(exitCode);
    }

    /**
     Returns a string with embedded environment variable references replaced by their values.
     */
    public static String expandVariables(String name) {
        // Replaces each %name% reference with the value of that cached variable, one key at a time
        // in the map's key order. Cached keys are lower-case, so the pattern built for a key is
        // lower-case too. Example: with path cached as /bin, "%path%:x" becomes "/bin:x". A
        // reference that only appears inside an inserted value is expanded only if its key is
        // visited later.
        String result = name;

        for (Object key : getVariables().getKeys()) {
            String val = "%" + key + "%";
            int index = StringUtils2.indexOf(result, val, (short) 3);
            while (index != -1) {
                // Each occurrence is cut out and the value is inserted at the same index. The
                // search then restarts from the beginning of the updated string.
                result = StringUtils2.insert(StringUtils2.remove(result, index, val.length()), index,
                        (String) getVariables().getItem(key));
                index = StringUtils2.indexOf(result, val, (short) 3);
            }
        }

        return result;
    }

    /**
     * variables is assigned before it is filled. If the fallback command fails, the IOException is
     * rethrown once, and later calls return whatever had been stored by then without retrying.
     */
    private static AttributeMap getVariables() {
        if (variables == null) {
            variables = new AttributeMap();
            // Keys are lower-cased here and getVariable lower-cases its argument, so lookups
            // ignore case. Two names that differ only in case collapse into one entry, and the
            // last one iterated wins.
            for (Map.Entry<String, String> entry : System.getenv().entrySet()) {
                variables.put(entry.getKey().toLowerCase(), entry.getValue());
            }

            // The shell command is used only when System.getenv returned nothing at all.
            if (variables.isEmpty() == false) {
                return variables;
            }

            BufferedReader br;
            String line;

            Process p = null;
            Runtime r = Runtime.getRuntime();
            // An os.name containing "windows 9" selects command.com, any other Windows or NT name
            // selects cmd.exe, and every other system runs env.
            String OS = System.getProperty("os.name").toLowerCase();
            try {
                // for Windows 9x platforms
                if (OS.contains("windows 9")) {
                    p = r.exec("command.com /c set");
                }
                // for Windows NT platforms
                else if (OS.contains("nt") || OS.contains("windows")) {
                    p = r.exec("cmd.exe /c set");
                }
                // for the rest non-Windows platforms
                else {
                    p = r.exec("env");
                }

                // The command output is decoded with the platform default charset.
                br = new BufferedReader(new InputStreamReader(p.getInputStream()));

                // Each line is split at its first '=', so a value may itself contain '='. A later
                // line with the same lower-cased key overwrites an earlier one.
                while ((line = br.readLine()) != null) {
                    int idx = line.indexOf('=');
                    String key = line.substring(0, idx);
                    String value = line.substring(idx + 1);
                    variables.setItem(key.toLowerCase(), value);
                }
            } catch (IOException e) {
                throw new com.aspose.imaging.internal.Exceptions.IO.IOException(e.getMessage(), e);
            }
        }
        return variables;
    }

    public static IndexMap getEnvironmentMap() {
        // Returns the cache object itself, so changes made through it show up in getVariable and
        // expandVariables.
        return getVariables();
    }

    /**
     * The result may be the empty string for folders with no mapping. On Windows it may be null
     * where the path comes straight from System.getenv and that variable is unset.
     */
    public static String getFolderPath(int folder) {
        String path = null;

        if (SystemEnvironment.isWindows) {
            path = getWindowsFolderPath(folder);
        } else {
            path = getUnixFolderPath(folder);
        }

        return path;
    }

    private static String getXdgDirectory( String xdgConfigHome, String homeDirectory, String xdgVar,
                                           String fallbackName) {
        // getVariable lower-cases the name, so this matches the cached variable whatever case it
        // had. An empty value is treated as unset.
        String xdgDir = getVariable(xdgVar);
        if (xdgDir != null && !StringUtils2.areEqual(xdgDir, StringUtils2.Empty)) {
            return xdgDir;
        }

        // Resolution order is the environment variable first, then the user-dirs.dirs file under
        // the config directory, then the home directory joined with fallbackName.
        String configPath = PathResolver.combine(xdgConfigHome, "user-dirs.dirs");
        if (!FileUtils2.exists(configPath)) {
            return PathResolver.combine(homeDirectory, fallbackName);
        }

        try {
            StreamReader reader = new StreamReader(configPath);
            try {

                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }

                    line = StringUtils2.trim(line);
                    int delimIdx = StringUtils2.indexOf(line, '=');

                    // A delimiter index of 8 or less skips lines with no '=' (index -1) and lines
                    // whose key is too short. Every name passed here is longer than that. Only an
                    // exact key match is used, and the first matching line wins.
                    if (delimIdx <= 8 || !StringUtils2.areEqual(StringUtils2.substring(line, 0, delimIdx), xdgVar)) {
                        continue;
                    }

                    String str = StringUtils2.substring(line, delimIdx + 1);
                    // Strips surrounding double quotes. For example XDG_PICTURES_DIR="$HOME/Pics"
                    // becomes $HOME/Pics, which is then resolved to the home directory plus Pics.
                    str = StringUtils2.trim(str, new char[] { '\"' });
                    boolean isRelativePath = false;
                    if (StringUtils2.startsWith(str, "$HOME/")) {
                        isRelativePath = true;
                        str = StringUtils2.substring(str, "$HOME/".length());
                    } else if (StringUtils2.startsWith(str, "/")) {
                        isRelativePath = false;
                    } else {
                        isRelativePath = true;
                    }

                    if (isRelativePath) {
                        return PathResolver.combine(homeDirectory, str);
                    } else {
                        return str;
                    }
                }
            } finally {
                // The finally block runs on every exit from the try, including the return inside
                // the loop, so the reader is always disposed once opened.
                if (reader != null) {
                    reader.dispose();
                }
            }
        } catch (FileNotFoundException e) {
            // Ignore if file was not found
        }

        return PathResolver.combine(homeDirectory, fallbackName);
    }

    private static String getUnixFolderPath(int folder) {
        // Example with home /home/u: LocalApplicationData is /home/u/.local/share and
        // ApplicationData is /home/u/.config. Folders with no Unix counterpart, including MyVideos
        // through the default case, give the empty string.
        String homeDirectory = TextFeatures.userHome;
        String localShare = PathResolver.combine(PathResolver.combine(homeDirectory, ".local"), "share");
        String xdgConfigHome = PathResolver.combine(homeDirectory, ".config");

        // The macOS check changes only InternetCache, Favorites, MyMusic, MyPictures and
        // ProgramFiles. Desktop and Templates use the XDG lookup on every Unix-like system.
        boolean isMacOS = TextFeatures.isDarwin || TextFeatures.isMacOsX;

        switch (folder) {
            // Personal and MyDocuments share one value, so this case also serves MyDocuments.
            case SpecialFolder.Personal:
                return homeDirectory;

            case SpecialFolder.CommonApplicationData:
                return "/usr/share";

            case SpecialFolder.LocalApplicationData:
                return localShare;

            case SpecialFolder.ApplicationData:
                return xdgConfigHome;

            case SpecialFolder.InternetCache:
                if (isMacOS) {
                    return PathResolver.combine(PathResolver.combine(homeDirectory, "Library"), "Caches");
                } else {
                    return StringUtils2.Empty;
                }

            case SpecialFolder.History:
            case SpecialFolder.Cookies:
                return StringUtils2.Empty;

            case SpecialFolder.DesktopDirectory:
            case SpecialFolder.Desktop:
                return getXdgDirectory(xdgConfigHome, homeDirectory, "XDG_DESKTOP_DIR", "Desktop");

            case SpecialFolder.Templates:
                return getXdgDirectory(xdgConfigHome, homeDirectory, "XDG_TEMPLATES_DIR", "Templates");

            case SpecialFolder.Startup:
            case SpecialFolder.Programs:
            case SpecialFolder.Recent:
            case SpecialFolder.SendTo:
            case SpecialFolder.StartMenu:
            case SpecialFolder.MyComputer:
            case SpecialFolder.System:
            case SpecialFolder.CommonProgramFiles:
                return StringUtils2.Empty;

            case SpecialFolder.Favorites:
                if (isMacOS) {
                    return PathResolver.combine(PathResolver.combine(homeDirectory, "Library"), "Favorites");
                } else {
                    return StringUtils2.Empty;
                }

            case SpecialFolder.MyMusic:
                if (isMacOS) {
                    return PathResolver.combine(homeDirectory, "Music");
                } else {
                    return getXdgDirectory(xdgConfigHome, homeDirectory, "XDG_MUSIC_DIR", "Music");
                }

            case SpecialFolder.MyPictures:
                if (isMacOS) {
                    return PathResolver.combine(homeDirectory, "Pictures");
                } else {
                    return getXdgDirectory(xdgConfigHome, homeDirectory, "XDG_PICTURES_DIR", "Pictures");
                }

            case SpecialFolder.ProgramFiles:
                if (isMacOS) {
                    return "/Applications";
                } else {
                    return StringUtils2.Empty;
                }

            default:
                return StringUtils2.Empty;
        }
    }

    /**
     * Runs chcp.com to learn the console code page, then runs cmd and decodes its output with that
     * code page when Java accepts the name. It returns the last token of the output, and every
     * failure inside the try yields the empty string.
     */
    private static String runCommand(String cmd) {
        try {
            Process chcp = Runtime.getRuntime().exec("chcp.com");
            chcp.waitFor();
            InputStream chcpInfo = chcp.getInputStream();
            byte[] chcpByte = readAllBytes(chcpInfo);
            chcpInfo.close();
            String chcpStr = new String(chcpByte);
            // The code page is the text after the last colon or, when there is no colon, the last
            // five characters. Output shorter than five characters with no colon throws inside the
            // try and so gives the empty result.
            int colonIndex = chcpStr.lastIndexOf(':');
            String codePage = colonIndex >= 0
                    ? chcpStr.substring(colonIndex + 1, chcpStr.length())
                    : chcpStr.substring(chcpStr.length() - 5, chcpStr.length());
            // Removes all whitespace, including line breaks, so the remaining text can be looked
            // up as a charset name.
            codePage = codePage.trim().replaceAll("[\r\n\t ]","");

            Process p = Runtime.getRuntime().exec(cmd);
            p.waitFor();
            InputStream in = p.getInputStream();
            byte[] bytes = readAllBytes(in);
            in.close();

            String outStr = null;

            if (!codePage.isEmpty()) {
                try {
                    // The code-page text is used as a charset name only if Charset.isSupported
                    // accepts it. Otherwise the platform default decoding below applies.
                    if (Charset.isSupported(codePage)) {
                        outStr = new String(bytes, codePage);
                    }
                } catch (UnsupportedEncodingException e) {
                }
            }

            if (outStr == null) {
                outStr = new String(bytes);
            }
            String[] lines = outStr.split("\\s\\s+");

            // Output made only of whitespace splits into an empty array, so this guard returns the
            // empty string before any element is indexed.
            if (lines.length == 0) {
                return "";
            }

            // A tab can separate fields within the last token, so only the text after the last tab
            // is kept.
            String[] substr = lines[lines.length - 1].split("\\t");
            if (substr.length == 0) {
                return "";
            }

            return substr[substr.length - 1];
        } catch (Exception e) {
            // On any failure an empty string is returned, so callers can apply their fallbacks.
            return "";
        }
    }

    private static byte[] readAllBytes(InputStream is)
    {
        // Reads in 1 KB chunks until read returns -1. An IOException ends the loop, and the bytes
        // gathered so far are still returned.
        MemoryBuffer buffer = new MemoryBuffer();
        byte[] arr = new byte[1024];
        int count = 0;

        try
        {
            do
            {
                count = is.read(arr);
                if (count > 0)
                    buffer.write(arr, 0, count);
            }
            while (count != -1);
        }
        catch (IOException ex)
        {
        }

        return buffer.toArray();
    }

    private static String getWindowsFolderPath(int folder) {
        // Each folder maps to a value name under the current user's Explorer Shell Folders key.
        // Names containing spaces are quoted inside the command.
        final String baseCommand = "reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v ";

        switch (folder) {
            case SpecialFolder.Desktop:
            case SpecialFolder.DesktopDirectory:
                return runCommand(baseCommand + "Desktop");

            case SpecialFolder.Programs:
                return runCommand(baseCommand + "Programs");

            case SpecialFolder.Personal:
            {
                String result = runCommand(baseCommand + "Personal");
                // Personal, ApplicationData and LocalApplicationData fall back to System.getenv
                // when the query gives nothing. Those fallbacks read the real environment, so
                // values changed through setVariable do not affect them.
                if (result == null || result.isEmpty()) {
                    return System.getenv("USERPROFILE") + java.io.File.separator + "Documents";
                }
                return result;
            }

            case SpecialFolder.Favorites:
                return runCommand(baseCommand + "Favorites");

            case SpecialFolder.Startup:
                return runCommand(baseCommand + "Startup");

            case SpecialFolder.Recent:
                return runCommand(baseCommand + "Recent");

            case SpecialFolder.SendTo:
                return runCommand(baseCommand + "SendTo");

            case SpecialFolder.StartMenu:
                return runCommand(baseCommand + "\"Start Menu\"");

            case SpecialFolder.MyMusic:
                return runCommand(baseCommand + "\"My Music\"");

            case SpecialFolder.MyPictures:
                return runCommand(baseCommand + "\"My Pictures\"");

            case SpecialFolder.MyComputer:
                return StringUtils2.Empty;

            case SpecialFolder.Templates:
                return runCommand(baseCommand + "Templates");

            case SpecialFolder.ApplicationData:
            {
                String result = runCommand(baseCommand + "AppData");
                if (result == null || result.isEmpty()) {
                    return System.getenv("APPDATA");
                }
                return result;
            }

            case SpecialFolder.CommonApplicationData:
                // Read directly from the process environment without a registry query. The value
                // is null if the variable is unset.
                return System.getenv("ALLUSERSPROFILE");

            case SpecialFolder.LocalApplicationData:
            {
                String result = runCommand(baseCommand + "\"Local AppData\"");
                if (result == null || result.isEmpty()) {
                    return System.getenv("LOCALAPPDATA");
                }
                return result;
            }

            case SpecialFolder.InternetCache:
                return runCommand(baseCommand + "Cache");

            case SpecialFolder.Cookies:
                return runCommand(baseCommand + "Cookies");

            case SpecialFolder.History:
                return runCommand(baseCommand + "History");

            case SpecialFolder.System:
                // System, ProgramFiles and CommonProgramFiles go through the variable cache, so
                // setVariable does affect these results.
                return getVariable("SystemRoot") + "\\System32";

            case SpecialFolder.ProgramFiles:
                return getVariable("ProgramFiles");

            case SpecialFolder.CommonProgramFiles:
                return getVariable("CommonProgramFiles");

            default:
                return StringUtils2.Empty;
        }
    }

    /**
     Returns an array of string containing the names of the logical drives on the current computer.
     */
    public static String[] getDriveRoots() {
        // One entry per file-system root reported by the JVM, for example "/" on Unix or one root
        // per drive letter on Windows.
        File[] roots = File.listRoots();

        String[] stringRoots = new String[roots.length];

        for (int ii = 0; ii < roots.length; ii++) {
            stringRoots[ii] = roots[ii].toString();
        }

        return stringRoots;
    }

    /**
     Retrieves the value of an environment variable from the current process.
     */
    public static String getVariable(String variable) {
        // The name is lower-cased to match the cache keys. A null name throws NullPointerException
        // here.
        return (String)getVariables().getItem(variable.toLowerCase());
    }

    /**
     Retrieves the value of an environment variable for the given target.
     */
    public static String getVariable(String variable, int target) {
        // Process and Machine both read the same cache. User always gives null.
        switch (target) {
            case EnvironmentVariableTarget.Process:
            case EnvironmentVariableTarget.Machine:
                return getVariable(variable);
            case EnvironmentVariableTarget.User:
                return null;
            default:
                throw new ArgumentException("target");
        }
    }

    /**
     Retrieves the environment variables for the given target.
     */
    public static IndexMap getVariablesForTarget(int target) {
        // Process and Machine return the live cache. User returns the map filled only by
        // setVariableForTarget.
        switch (target) {
            case EnvironmentVariableTarget.Process:
            case EnvironmentVariableTarget.Machine:
                return getEnvironmentMap();
            case EnvironmentVariableTarget.User:
                return machineVariables;
            default:
                throw new ArgumentException("target");
        }
    }

    /**
     Creates or modifies an environment variable stored in the current process.
     */
    public static void setVariable(String variable, String value) {
        // The checks run in this order. The zero-length check must come before the first-character
        // check, because charAt(0) on an empty string would throw.
        if (variable == null)
            throw new ArgumentNullException("variable");
        if (value == null)
            throw new ArgumentNullException("value");
        if (StringUtils2.areEqual(variable, StringUtils2.Empty))
            throw new ArgumentException("String cannot be of zero length.", "variable");
        if (StringUtils2.indexOf(variable, '=') != -1)
            throw new ArgumentException("Environment variable name cannot contain an equal character.", "variable");
        if (variable.charAt(0) == '\0')
            throw new ArgumentException("The first char in the string is the null character.", "variable");

        // The value is stored under the lower-cased name, so "Path" and "PATH" update the same
        // entry. Only the cache changes, and System.getenv keeps returning the old values.
        String variableLower = variable.toLowerCase();

        // An existing key is updated in place; addItem is reached only for a key not yet present.
        if (getVariables().containsKey(variableLower)) {
            getVariables().setItem(variableLower, value);
        } else {
            getVariables().addItem(variableLower, value);
        }
    }

    /**
     * Validates the arguments exactly as setVariable does. Process and Machine targets then update
     * the cache, User leaves it alone, and every valid call also records the pair in
     * machineVariables under the name as passed.
     */
    public static void setVariableForTarget(String variable, String value, int target) {
        if (variable == null)
            throw new ArgumentNullException("variable");
        if (value == null)
            throw new ArgumentNullException("value");
        if (StringUtils2.areEqual(variable, StringUtils2.Empty))
            throw new ArgumentException("String cannot be of zero length.", "variable");
        if (StringUtils2.indexOf(variable, '=') != -1)
            throw new ArgumentException("Environment variable name cannot contain an equal character.", "variable");
        if (variable.charAt(0) == '\0')
            throw new ArgumentException("The first char in the string is the null character.", "variable");

        // An invalid target throws before machineVariables is touched.
        switch (target) {
            case EnvironmentVariableTarget.Process:
            case EnvironmentVariableTarget.Machine:
                setVariable(variable, value);
                break;
            case EnvironmentVariableTarget.User:
                break;
            default:
                throw new ArgumentException("target");
        }
        if (machineVariables.contains(variable)) {
            machineVariables.setItem(variable, value);
        } else {
            machineVariables.addItem(variable, value);
        }
    }

    public static void runFinalizers(String variable) {
        System.runFinalization();
    }

    /**
     Specifies enumerated constants used to retrieve directory paths to system special folders.
     */
    public static final class SpecialFolder extends Enum {
        /**
         * The private constructor prevents instances; the folders are used only as int constants.
         */
        private SpecialFolder() {}

        static {
            // Registers each name with its value when the class initialises. These values must
            // stay equal to the public int fields below, or name lookups will disagree with the
            // values that the switch statements compare.
            Enum.register(new SimpleEnum(SpecialFolder.class, Integer.class) {
                {
                    addConstant("ApplicationData", 0x1A);
                    addConstant("CommonApplicationData", 0x23);
                    addConstant("LocalApplicationData", 0x1C);
                    addConstant("Cookies", 0x21);
                    addConstant("Desktop", 0x00);
                    addConstant("Favorites", 0x06);
                    addConstant("History", 0x22);
                    addConstant("InternetCache", 0x20);
                    addConstant("Programs", 0x02);
                    addConstant("MyComputer", 0x11);
                    addConstant("MyMusic", 0x0D);
                    addConstant("MyPictures", 0x27);
                    addConstant("MyVideos", 0x0E);
                    addConstant("Recent", 0x08);
                    addConstant("SendTo", 0x09);
                    addConstant("StartMenu", 0x0B);
                    addConstant("Startup", 0x07);
                    addConstant("System", 0x25);
                    addConstant("Templates", 0x15);

                    addConstant("DesktopDirectory", 0x10);
                    addConstant("Personal", 0x05);
                    // MyDocuments deliberately repeats the value of Personal. Java cannot have two
                    // equal case labels in one switch, so switch statements test Personal and
                    // thereby also handle MyDocuments.
                    addConstant("MyDocuments", 0x05);
                    addConstant("ProgramFiles", 0x26);
                    addConstant("CommonProgramFiles", 0x2B);
                }
            });
        }

        /**
         The directory that serves as a common repository for application-specific data for the current, roaming user.
         */
        public static final int ApplicationData = 0x1A;

        /**
         The directory that serves as a common repository for application-specific data that is used by all users.
         */
        public static final int CommonApplicationData = 0x23;

        /**
         The directory that serves as a common repository for application-specific data that is used by the current, non-roaming user.
         */
        public static final int LocalApplicationData = 0x1C;

        /**
         The directory that serves as a common repository for Internet cookies.
         */
        public static final int Cookies = 0x21;

        /**
         The logical Desktop rather than the physical file system location.
         */
        public static final int Desktop = 0x00;

        /**
         The directory that serves as a common repository for the user's favorite items.
         */
        public static final int Favorites = 0x06;

        /**
         The directory that serves as a common repository for Internet history items.
         */
        public static final int History = 0x22;

        /**
         The directory that serves as a common repository for temporary Internet files.
         */
        public static final int InternetCache = 0x20;

        /**
         The directory that contains the user's program groups.
         */
        public static final int Programs = 0x02;

        /**
         The "My Computer" folder.
         */
        public static final int MyComputer = 0x11;

        /**
         The directory that serves as a common repository for music files.
         */
        public static final int MyMusic = 0x0D;

        /**
         The directory that serves as a common repository for images.
         */
        public static final int MyPictures = 0x27;

        /**
         The directory that serves as a common repository for video files.
         */
        public static final int MyVideos = 0x0E;

        /**
         The directory that contains the user's most recently used documents.
         */
        public static final int Recent = 0x08;

        /**
         The directory that contains the Send To menu items.
         */
        public static final int SendTo = 0x09;

        /**
         The directory that contains the Start menu items.
         */
        public static final int StartMenu = 0x0B;

        /**
         The directory that corresponds to the user's Startup program group.
         */
        public static final int Startup = 0x07;

        /**
         The System directory.
         */
        public static final int System = 0x25;

        /**
         The directory that serves as a common repository for document templates.
         */
        public static final int Templates = 0x15;

        /**
         The physical Desktop file system directory that is used to physically store file objects.
         */
        public static final int DesktopDirectory = 0x10;

        /**
         The directory that serves as a common repository for documents.
         */
        public static final int Personal = 0x05;

        /**
         The directory that serves as a common repository for documents (same as Personal).
         */
        public static final int MyDocuments = 0x05;

        /**
         Program Files
         */
        public static final int ProgramFiles = 0x26;

        /**
         Common Program Files
         */
        public static final int CommonProgramFiles = 0x2B;
    }
}
