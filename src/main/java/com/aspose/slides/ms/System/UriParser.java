/*
 * Keeps a registry of parsers for URI schemes. A lazily built, process-wide table maps lower-cased
 * scheme names to parser instances, each carrying its scheme and default port. forScheme calls
 * initSchemes on first use and then looks up the name; validateScheme checks a Uri against the
 * parser's scheme. The two regex fields split a URI into scheme, authority, path, query and
 * fragment, and split an authority into user info, host and port.
 */
package com.aspose.slides.ms.System;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.exceptions.UriFormatException;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.regex.Regex;

public class UriParser {
    /**
     * This lock guards only the one-time assignment of schemes in initSchemes.
     */
    static final Object syncLock = new Object();
    static Hashtable schemes;
    String scheme;
    private int port;

    /**
     * Group 2 captures the scheme, group 4 the authority after "//", group 5 the path, group 7 the
     * query after "?", and group 9 the fragment after "#".
     */
    static Regex uriPattern = new Regex("^(([^:/?#]+):)?(//([^/?#]*))?([^?#]*)(\\?([^#]*))?(#(.*))?", 0);

    /**
     * Group 2 captures user info before "@", group 3 the host, and group 5 a numeric port after
     * ":". The host group is lazy so that a trailing ":digits" goes to the port.
     */
    static Regex authorityPattern = new Regex("^(([^@]+)@)?(.*?)(:([0-9]+))?$");

    protected UriParser() {
    }

    /**
     * The result is returned through error[0]: null on a match, otherwise a new exception. The
     * match ignores case, and a parser whose scheme is "*" accepts any scheme.
     */
    void validateScheme(Uri uri, UriFormatException[] error) {
        if (StringUtil.equalsIgnoreCase(uri.getScheme(), scheme) || "*".equals(scheme)) {
            error[0] = null;
        } else {
            error[0] = new UriFormatException("The argument Uri's scheme does not match");
        }
    }

    protected void onRegister(String schemeName, int defaultPort) {
    }

    void setScheme(String value) {
        this.scheme = value;
    }

    int getPort() {
        return port;
    }

    void setPort(int value) {
        this.port = value;
    }

    private static void initSchemes() {
        if (schemes != null)
            return;

        // The table is filled in a local variable and published under the lock only if no other
        // thread has published one first. A racing caller's table is simply dropped.
        Hashtable myschemes = new Hashtable();

        register(myschemes, new GenericUriParser(), Uri.FILE, -1);
        register(myschemes, new GenericUriParser(), Uri.FTP, 21);
        register(myschemes, new GenericUriParser(), Uri.GOPHER, 70);
        register(myschemes, new GenericUriParser(), Uri.HTTP, 80);
        register(myschemes, new GenericUriParser(), Uri.HTTPS, 443);
        register(myschemes, new GenericUriParser(), Uri.MAILTO, 25);
        register(myschemes, new GenericUriParser(), Uri.NEWS, -1);
        register(myschemes, new GenericUriParser(), Uri.NET_PIPE, -1);
        register(myschemes, new GenericUriParser(), Uri.NET_TCP, -1);
        register(myschemes, new GenericUriParser(), Uri.NNTP, 119);
        register(myschemes, new GenericUriParser(), "ldap", 389);

        synchronized (syncLock) {
            if (schemes == null)
                schemes = myschemes;
        }
    }

    private static void register(Hashtable table, UriParser uriParser, String scheme, int defaultPort) {
        uriParser.setScheme(scheme);
        uriParser.setPort(defaultPort);
        // Only special parsers are stored as given; any other gets a fresh generic parser in the table
        if (uriParser instanceof SpecialUriParser) {
            table.addItem(scheme, uriParser);
        } else {
            UriParser p = new GenericUriParser();
            p.setScheme(scheme);
            p.setPort(defaultPort);
            table.addItem(scheme, p);
        }
        // onRegister runs on the parser that was passed in, even when a fresh parser was stored in
        // the table in its place.
        uriParser.onRegister(scheme, defaultPort);
    }

    static UriParser forScheme(String s) {
        if (s == null)
            return null;
        initSchemes();
        // Keys are lower-cased, so "HTTP" and "http" find the same parser. An unknown scheme
        // returns whatever the table gives for a missing key.
        String key = StringUtil.toLower(s, DefaultFormat.getDefault());
        UriParser retVal = (UriParser) schemes.get_Item(key);
        return retVal;
    }
}
