package com.aspose.imaging.internal.conversion;

import com.aspose.imaging.system.Enum;

/**
 * Bit flags, registered as a FlaggedEnum so values combine with OR. Each constant up to 128 takes
 * a single bit.
 */
@TypeAttribute()
public final class UriComponents extends Enum {
    /**
     * Specifies the scheme portion of the <paramref name="System.Uri"/>.
     */
    public static final int scheme = 1;

    /**
     * Specifies the user information portion of the <paramref name="System.Uri"/>.
     */
    public static final int userInfo = 2;

    /**
     * Specifies the host portion of the <paramref name="System.Uri"/>.
     */
    public static final int host = 4;

    /**
     * Specifies the port portion of the <paramref name="System.Uri"/>.
     */
    public static final int port = 8;

    /**
     * Specifies the path and file portion of the <paramref name="System.Uri"/>.The forward slash "/" divides directories/files.
     */
    public static final int path = 16;

    /**
     * Specifies the query portion of the <paramref name="System.Uri"/> where the characters "?" delineates the start of the query.
     */
    public static final int query = 32;

    /**
     * Specifies the fragment portion of the <paramref name="System.Uri"/> which is always prefixed with "#".
     */
    public static final int fragment = 64;

    public static final int strongPort = 128;

    /**
     * Bit 30, 1 << 30.
     */
    public static final int keepDelimiter = 1073741824;

    /**
     * strongPort | host: 128 + 4.
     */
    public static final int hostAndPort = 132;

    /**
     * strongPort | host | userInfo: 128 + 4 + 2.
     */
    public static final int strongAuthority = 134;

    /**
     * All seven parts from scheme to fragment: 1 + 2 + 4 + 8 + 16 + 32 + 64.
     */
    public static final int absoluteUri = 127;

    /**
     * path | query: 16 + 32.
     */
    public static final int pathAndQuery = 48;

    /**
     * scheme | host | port | path | query: 1 + 4 + 8 + 16 + 32, so no user info and no fragment.
     */
    public static final int httpRequestUrl = 61;

    /**
     * scheme | host | port: 1 + 4 + 8.
     */
    public static final int schemeAndServer = 13;

    /**
     * The sign bit, 1 << 31, apart from every part flag.
     */
    public static final int serializationInfoString = -2147483648;

    private UriComponents() {
    }

    static {
        Enum.register(new FlaggedEnum(UriComponents.class, Integer.class) {
            {
                addConstant("Scheme", UriComponents.scheme);
                addConstant("UserInfo", UriComponents.userInfo);
                addConstant("Host", UriComponents.host);
                addConstant("Port", UriComponents.port);
                addConstant("Path", UriComponents.path);
                addConstant("Query", UriComponents.query);
                addConstant("Fragment", UriComponents.fragment);
                addConstant("StrongPort", UriComponents.strongPort);
                addConstant("KeepDelimiter", UriComponents.keepDelimiter);
                addConstant("HostAndPort", UriComponents.hostAndPort);
                addConstant("StrongAuthority", UriComponents.strongAuthority);
                addConstant("AbsoluteUri", UriComponents.absoluteUri);
                addConstant("PathAndQuery", UriComponents.pathAndQuery);
                addConstant("HttpRequestUrl", UriComponents.httpRequestUrl);
                addConstant("SchemeAndServer", UriComponents.schemeAndServer);
                addConstant("SerializationInfoString", UriComponents.serializationInfoString);
            }
        });
    }
}
