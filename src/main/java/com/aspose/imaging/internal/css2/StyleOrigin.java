/*
 * Integer enumeration of where a style comes from: author, user or user agent. The static block
 * registers a SimpleEnum definition so the base Enum class can map the names "Author", "User" and
 * "UserAgent" to 0, 1 and 2.
 */
package com.aspose.imaging.internal.css2;

final class StyleOrigin extends com.aspose.imaging.system.Enum
{
    private StyleOrigin()
    {
    }

    static
    {
        com.aspose.imaging.system.Enum.register(new EnumDefinition());
    }

    public final static int AUTHOR = 0;
    public final static int USER = 1;
    public final static int USER_AGENT = 2;

    private static final class EnumDefinition extends com.aspose.imaging.system.Enum.SimpleEnum
    {
        EnumDefinition()
        {
            super(StyleOrigin.class, Integer.class);
            addConstant("Author", AUTHOR);
            addConstant("User", USER);
            addConstant("UserAgent", USER_AGENT);
        }
    }
}
