/*
 * Defines fifteen Dublin Core property keys as static final strings. Each is computed once during
 * class initialization by passing the namespace prefix and a colon-led element name to
 * StringUtils2.concat. Callers read the fields directly, and the private constructor keeps the
 * class from being instantiated.
 */
package com.aspose.imaging.internal.dublincore;

import com.aspose.imaging.internal.conversion.StringUtils2;

public final class DublinCoreProperties
{
    /**
     * DublinCoreNamespace.prefix is a compile-time constant, so its value is copied into this
     * class when it is compiled; a change to the prefix needs this class recompiled as well.
     */
    public static final String title = StringUtils2.concat(new String[]{DublinCoreNamespace.prefix, ":title"});
    public static final String contributor = StringUtils2.concat(new String[]{DublinCoreNamespace.prefix, ":contributor"});
    public static final String coverage = StringUtils2.concat(new String[]{DublinCoreNamespace.prefix, ":coverage"});
    public static final String creator = StringUtils2.concat(new String[]{DublinCoreNamespace.prefix, ":creator"});
    public static final String date = StringUtils2.concat(new String[]{DublinCoreNamespace.prefix, ":date"});
    public static final String description = StringUtils2.concat(new String[]{DublinCoreNamespace.prefix, ":description"});
    public static final String format = StringUtils2.concat(new String[]{DublinCoreNamespace.prefix, ":format"});
    public static final String identifier = StringUtils2.concat(new String[]{DublinCoreNamespace.prefix, ":identifier"});
    public static final String language = StringUtils2.concat(new String[]{DublinCoreNamespace.prefix, ":language"});
    public static final String publisher = StringUtils2.concat(new String[]{DublinCoreNamespace.prefix, ":publisher"});
    public static final String relation = StringUtils2.concat(new String[]{DublinCoreNamespace.prefix, ":relation"});
    public static final String rights = StringUtils2.concat(new String[]{DublinCoreNamespace.prefix, ":rights"});
    public static final String source = StringUtils2.concat(new String[]{DublinCoreNamespace.prefix, ":source"});
    public static final String subject = StringUtils2.concat(new String[]{DublinCoreNamespace.prefix, ":subject"});
    public static final String type = StringUtils2.concat(new String[]{DublinCoreNamespace.prefix, ":type"});

    /**
     * Private, so the class serves only as a holder of static keys.
     */
    private DublinCoreProperties()
    {
    }
}
