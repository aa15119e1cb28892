/*
 * Holds a URI as separately normalized component strings that callers can change through setters.
 * Every setter marks the object dirty. `getParsedInternal` then rebuilds a `ParsedUri` from
 * `toString`, caches it, and copies its host and path back. `equals`, `hashCode` and `toUri` all
 * go through that cached parsed form.
 */
package com.aspose.imaging.internal.conversion;

import com.aspose.imaging.internal.Exceptions.ArgumentException;
import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.imaging.internal.Exceptions.UriFormatException;
import com.aspose.imaging.internal.encoding2.TextBuilder;

import java.net.URI;

public class Uri {
    private String scheme;

    private String host;

    private int port;

    private String path;

    private String query;

    private String fragment;

    private String userInfo;

    private String password;

    /**
     * Cached parsed form. It is only valid while `dirty` is false.
     */
    private ParsedUri parsed;

    /**
     * Each constructor reaches `setComponents`, which sets this flag, so the first
     * `getParsedInternal` call always parses.
     */
    private boolean dirty;

    public Uri() {
        this.setComponents(ParsedUri.DEFAULT_SCHEME, "localhost", -1, StringUtils2.EMPTY, StringUtils2.EMPTY);
    }

    /**
     * If the text fails to parse and already contains the scheme delimiter, it is rejected as
     * malformed. Otherwise it is treated as scheme-less and reparsed with the default scheme and
     * the delimiter prefixed. A null argument throws `ArgumentNullException`.
     */
    public Uri(String value) {
        if (value != null) {
            ParsedUri[] paramOut = new ParsedUri[]{null};
            boolean b = ParsedUri.tryParse(value, 1, paramOut);
            ParsedUri parsed = paramOut[0];
            if (b) {
                this.initFrom(parsed);
            } else {
                if (StringUtils2.contains(value, ParsedUri.SCHEME_DELIMITER)) {
                    throw new UriFormatException();
                }

                this.initFrom(new ParsedUri(StringUtils2.concat(ParsedUri.DEFAULT_SCHEME, ParsedUri.SCHEME_DELIMITER, value)));
            }
        } else {
            throw new ArgumentNullException("uriString");
        }
    }

    public Uri(URI value) {
        this(ParsedUri.fromUri(value));
    }

    Uri(ParsedUri value) {
        initFrom(value);
    }

    public Uri(String scheme, String host) {
        setComponents(scheme, host, -1, StringUtils2.EMPTY, StringUtils2.EMPTY);
    }

    public Uri(String scheme, String host, int portVal) {
        setComponents(scheme, host, portVal, StringUtils2.EMPTY, StringUtils2.EMPTY);
    }

    public Uri(String scheme, String host, int portVal, String path) {
        setComponents(scheme, host, portVal, path, StringUtils2.EMPTY);
    }

    public Uri(String scheme, String host, int portVal, String pathValue, String extraValue) {
        setComponents(scheme, host, portVal, pathValue, extraValue);
    }

    /**
     * Query, fragment and user info are assigned after `setComponents` because that call clears
     * them. They are copied raw from the parsed value, not passed through the prefixing setters.
     * User info is split at its first colon: "a:b:c" gives user info "a" and password "b:c".
     */
    private void initFrom(ParsedUri parsed) {
        setComponents(parsed.getScheme(), parsed.getHost(), parsed.getPort(), parsed.getPath(), StringUtils2.EMPTY);
        fragment = parsed.getFragment();
        query = parsed.getQuery();
        userInfo = parsed.getUserInfo();
        int num = StringUtils2.indexOf(userInfo, ':');
        if (num != -1) {
            password = StringUtils2.substringFrom(userInfo, (num + 1));
            userInfo = StringUtils2.substringOf(userInfo, 0, num);
        } else {
            password = StringUtils2.EMPTY;
        }
    }

    /**
     * Clears every optional part before applying `extraValue`. That value must be null, empty, or
     * start with '#' or '?'. For example, "?a=1" becomes the query "?a=1", while "x" throws
     * `ArgumentException`.
     */
    private void setComponents(String scheme, String host, int portVal, String pathValue, String extraValue) {
        dirty = true;
        setScheme(scheme);
        setHost(host);
        setPort(portVal);
        setPath(pathValue);
        query = StringUtils2.EMPTY;
        fragment = StringUtils2.EMPTY;
        setPath(pathValue);
        userInfo = StringUtils2.EMPTY;
        password = StringUtils2.EMPTY;
        if (StringUtils2.isNullOrEmpty(extraValue)) {
            return;
        }

        if (extraValue.charAt(0) == '#') {
            setFragment(StringUtils2.substringFrom(extraValue, 1));
        } else if (extraValue.charAt(0) == '?') {
            setQuery(StringUtils2.substringFrom(extraValue, 1));
        } else {
            throw new ArgumentException("extraValue");
        }
    }

    public String getFragment() {
        return fragment;
    }

    /**
     * A non-empty fragment is stored with a leading '#' and has "%23" turned back into '#'. For
     * example, "a%23b" becomes "#a#b". An empty fragment gets no '#'.
     */
    public void setFragment(String value) {
        this.fragment = value;
        if (this.fragment == null) {
            this.fragment = StringUtils2.EMPTY;
        } else if (this.fragment.length() > 0) {
            this.fragment = StringUtils2.concat("#", StringUtils2.replace(value, "%23", "#"));
        }

        this.dirty = true;
    }

    public String getHost() {
        return host;
    }

    /**
     * A host containing ':' that does not start with '[' is bracketed, so "::1" becomes "[::1]".
     * This keeps the host's colons apart from the port colon that `toString` adds.
     */
    public void setHost(String value) {
        if (StringUtils2.isNullOrEmpty(value)) {
            host = StringUtils2.EMPTY;
        } else if (StringUtils2.indexOf(value, ':') != -1 && value.charAt(0) != '[') {
            host = StringUtils2.concat("[", value, "]");
        } else {
            host = value;
        }

        dirty = true;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String value) {
        password = value == null ? StringUtils2.EMPTY : value;
        dirty = true;
    }

    public String getPath() {
        return path;
    }

    /**
     * Backslashes become forward slashes before escaping, so "a\\b" is escaped as "a/b". A null or
     * empty path becomes "/".
     */
    public void setPath(String value) {
        if (value == null || value.length() == 0) {
            path = "/";
        } else {
            path = ParsedUri.escape(value.replace('\\', '/'), ParsedUri.PATH_FORMAT);
        }

        dirty = true;
    }

    public int getPort() {
        return port;
    }

    /**
     * -1 is allowed. `toString` writes the port only when it is above 0, so both -1 and 0 leave it
     * out.
     */
    public void setPort(int value) {
        if (value < -1) {
            throw new ArgumentOutOfRangeException("value");
        }

        port = value;
        dirty = true;
    }

    public String getQuery() {
        return query;
    }

    /**
     * The query is stored with its '?' prefix so that `toString` can append it directly.
     */
    public void setQuery(String value) {
        if (value == null || value.length() == 0) {
            query = StringUtils2.EMPTY;
        } else {
            query = StringUtils2.concat("?", value);
        }

        dirty = true;
    }

    public String getScheme() {
        return scheme;
    }

    /**
     * Everything from the first colon onward is dropped and the rest is lowercased: "HTTP:" gives
     * "http".
     */
    public void setScheme(String value) {
        if (value == null) {
            value = StringUtils2.EMPTY;
        }

        int num = StringUtils2.indexOf(value, ':');
        if (num != -1) {
            value = StringUtils2.substringOf(value, 0, num);
        }

        scheme = StringUtils2.toLower(value);
        dirty = true;
    }

    public URI toUri() {
        return ParsedUri.toUri(getParsedInternal());
    }

    /**
     * Host and path are replaced by the parsed values, so after this call they show `ParsedUri`'s
     * normalization rather than the setter input.
     */
    ParsedUri getParsedInternal() {
        if (!dirty) {
            return parsed;
        }

        parsed = new ParsedUri(toString());
        host = parsed.getHost();
        path = parsed.getPath();
        dirty = false;
        return parsed;
    }

    public String getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(String value) {
        userInfo = value == null ? StringUtils2.EMPTY : value;
        dirty = true;
    }

    /**
     * A null argument gives false. Any other object is compared through its `toString`, matched
     * against the cached parsed form.
     */
    @Override
    public boolean equals(Object rparam) {
        return rparam == null ? false : getParsedInternal().equals(rparam.toString());
    }

    @Override
    public int hashCode() {
        return getParsedInternal().hashCode();
    }

    /**
     * Builds the text in this order: scheme and its separator; user info (with ":password" and
     * '@') only when user info is non-empty, so a password alone is dropped; host, with ":port"
     * when the port is above 0; a '/' when needed; then path, query and fragment, which carry
     * their own prefixes. For example, scheme "http", host "h", port 8080, path "a/b" and query
     * "?x" give the scheme, its separator, then "h:8080/a/b?x".
     */
    @Override
    public String toString() {
        TextBuilder textBuilder = new TextBuilder();
        textBuilder.append(scheme);
        textBuilder.append(ParsedUri.schemeSeparator(scheme));
        if (!StringUtils2.equalsValue(userInfo, StringUtils2.EMPTY)) {
            textBuilder.append(userInfo);
            if (!StringUtils2.equalsValue(password, StringUtils2.EMPTY)) {
                textBuilder.append(StringUtils2.concat(":", password));
            }

            textBuilder.append('@');
        }

        if (host.length() > 0) {
            textBuilder.append(host);
            if (port > 0) {
                textBuilder.append(StringUtils2.concat(":", IntFormatter.format(port)));
            }
        }

        // The slash is added only when the path neither starts with '/' nor follows a '/', so host
        // "h" with path "a" gives "h/a".
        if (!StringUtils2.equalsValue(path, StringUtils2.EMPTY) && textBuilder.charAt(textBuilder.size() - 1) != '/' && path.length() > 0 &&
                path.charAt(0) != '/') {
            textBuilder.append('/');
        }

        textBuilder.append(path);
        textBuilder.append(query);
        textBuilder.append(fragment);
        return textBuilder.toString();
    }
}
