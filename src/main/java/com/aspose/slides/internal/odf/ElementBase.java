/*
 * Shared base for XML-backed elements: subclasses supply defaults, delegate wiring, child creation
 * and content reading, and the final readFrom and initialize methods fix the order in which those
 * hooks run. readFrom is the path for an element parsed from a reader, initialize the path for a
 * new empty one, and both set defaults first and wire delegates second. The class also carries
 * helpers used by subclasses: namespace-to-prefix resolution for attribute names, parsing of
 * doubles, booleans, durations and times, a packing helper, and an element writer that keeps
 * leading or trailing spaces.
 */
package com.aspose.slides.internal.odf;

public abstract class ElementBase
{
    /**
     * The position in this index selects the fixed prefix in resolveName, so the order of these
     * URIs must match its cases.
     */
    private final static com.aspose.slides.internal.util.NameIndex NAMESPACE_URIS = new com.aspose.slides.internal.util.NameIndex("http://schemas.openxmlformats.org/officeDocument/2006/relationships",
            "urn:schemas-microsoft-com:vml",
            "urn:schemas-microsoft-com:office:office",
            "http://schemas.microsoft.com/office/powerpoint/2010/main",
            "http://schemas.openxmlformats.org/officeDocument/2006/math");

    protected abstract void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader);

    protected abstract void setDefaults();

    protected abstract void initDelegates();

    protected abstract void createChildren();

    /**
     * Defaults must come before readContent so that anything absent from the XML keeps its
     * default, and collections made in setDefaults exist before children are added to them.
     * createChildren is not called on this path, so children come only from the XML.
     */
    protected final void readFrom(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        setDefaults();
        initDelegates();
        readContent(reader);
    }

    /**
     * Builds an empty element: defaults, delegates, then default child objects.
     */
    protected final void initialize()
    {
        setDefaults();
        initDelegates();
        createChildren();
    }

    public abstract void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver writer, String name);

    /**
     * Maps an attribute's namespace URI to a fixed prefix, so a name matches whatever prefix the
     * document chose. For example, an attribute "x:id" whose namespace is the first URI in
     * NAMESPACE_URIS becomes "r:id". A name with no namespace, or with a namespace not in the
     * list, is returned as the reader's qualified name unchanged.
     */
    protected final String resolveName(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        if ("".equals(reader.getNamespaceUri()))
        {
            return reader.getName();
        }
        switch(NAMESPACE_URIS.indexOf(reader.getNamespaceUri()))
        {
            case 0:
                return com.aspose.slides.ms.System.StringUtil.concat("r:", reader.getLocalName());
            case 1:
                return com.aspose.slides.ms.System.StringUtil.concat("v:", reader.getLocalName());
            case 2:
                return com.aspose.slides.ms.System.StringUtil.concat("o:", reader.getLocalName());
            case 3:
                return com.aspose.slides.ms.System.StringUtil.concat("p14:", reader.getLocalName());
            case 4:
                return com.aspose.slides.ms.System.StringUtil.concat("m:", reader.getLocalName());
            default:
                return reader.getName();
        }
    }

    /**
     * The forms "INF" and "-INF" are checked before the general parse.
     */
    protected final double parseDoubleValue(String s)
    {
        if ("-INF".equals(s))
        {
            return Double.NEGATIVE_INFINITY;
        }
        if ("INF".equals(s))
        {
            return Double.POSITIVE_INFINITY;
        }
        double result = 0;
        double[] resultOref = new double[] {result};
		// The parse uses invariant number formatting, so the result does not depend on the current
		// culture; the out value comes back through the one-element array.
		boolean tryParseResult = com.aspose.slides.ms.System.DoubleHelper.tryParseAt(s, 167, com.aspose.slides.internal.globalization.NumberFormatInfo.getInvariantInfo(), resultOref);
         // On a failed parse the trimmed text is tried against "Infinity", "-Infinity" and a lone
         // "-", which gives -0.0; any other text throws FormatException with the original string
         // in the message.
         result = resultOref[0];	if (!tryParseResult)
        {
            String str = com.aspose.slides.ms.System.StringUtil.trim(s);
            if (com.aspose.slides.ms.System.StringUtil.equals(str, "Infinity"))
            {
                return Double.POSITIVE_INFINITY;
            }
            else if (com.aspose.slides.ms.System.StringUtil.equals(str, "-Infinity"))
            {
                return Double.NEGATIVE_INFINITY;
            }
            else if ("-".equals(str))
            {
                return -0.0;
            }
            throw new com.aspose.slides.exceptions.FormatException(com.aspose.slides.ms.System.StringUtil.concat("Couldn't parse string '", s, "' as a Double"));
        }
        // Keeps the sign of a negative zero: "-0" or "-0.0" parses to 0, and this returns -0.0
        // instead.
        if ((result == 0) && (s.charAt(0) == '-'))
        {
            return -0.0;
        }
        return result;
    }



    /**
     * Text that starts or ends with a space is written with explicit start, text and end calls,
     * adding xml:space="preserve" when the flag asks for it. Null, empty, or unpadded text goes
     * through writeElementString.
     */
    protected final void writeStringElement(String prefix, com.aspose.slides.ms.System.Xml.XmlWriter writer, String name, String value, boolean hasSpacePreserveAttribute)
    {
        if (value != null && value.length() > 0 && (value.charAt(value.length() - 1) == ' ' || value.charAt(0) == ' '))
        {
            writer.writeStartElement(prefix, name, null);
            if (hasSpacePreserveAttribute)
            {
                writer.writeAttributeString("xml:space", "", "preserve");
            }
            writer.writeString(value);
            writer.writeEndElement();
        }
        else
        {
            writer.writeElementString(prefix, name, null, value);
        }
    }

    /**
     * Finds the digits just before "H", "M" and "S", each defaulting to "0", and adds them as
     * hours, minutes and seconds. For example "PT1H30M5S" gives 1 h 30 min 5 s.
     */
    protected final com.aspose.slides.ms.System.TimeSpan parseDuration(String s)
    {
        String hours = "0";
        String minutes = "0";
        String seconds = "0";
        // The lookahead takes only the digits before the letter, so the letter itself is not in
        // the match; only the first match of each pattern is used.
        com.aspose.slides.internal.regex.Regex regex = new com.aspose.slides.internal.regex.Regex("[0-9]+(?=S)");
        com.aspose.slides.internal.regex.Match match = regex.match(s);
        if (match.isSuccess())
        {
            seconds = match.getText();
        }
        regex = new com.aspose.slides.internal.regex.Regex("[0-9]+(?=M)");
        match = regex.match(s);
        if (match.isSuccess())
        {
			minutes = match.getText();
        }
        regex = new com.aspose.slides.internal.regex.Regex("[0-9]+(?=H)");
        match = regex.match(s);
        if (match.isSuccess())
        {
            hours = match.getText();
        }
        com.aspose.slides.ms.System.TimeSpan timeSpan = com.aspose.slides.ms.System.TimeSpan.add(com.aspose.slides.ms.System.TimeSpan.add(com.aspose.slides.ms.System.TimeSpan.fromHours(com.aspose.slides.ms.System.DoubleHelper.parse(hours)), com.aspose.slides.ms.System.TimeSpan.fromMinutes(com.aspose.slides.ms.System.DoubleHelper.parse(minutes))), com.aspose.slides.ms.System.TimeSpan.fromSeconds(com.aspose.slides.ms.System.DoubleHelper.parse(seconds))).normalize();
        // When the H/M/S form yields nothing, the text is read by parseTimeToMillis instead, and a
        // positive result is added as milliseconds. For example "3" gives 3000, which adds 3
        // seconds.
        if (timeSpan.getTotalSeconds() == 0.0)
        {
            float currentTime = parseTimeToMillis(s, 0);
            if (currentTime > 0)
            {
                timeSpan = com.aspose.slides.ms.System.TimeSpan.add(timeSpan, com.aspose.slides.ms.System.TimeSpan.fromSeconds(currentTime / 1000.0));
            }
        }
        return timeSpan;
    }

    protected final String formatDuration(com.aspose.slides.ms.System.TimeSpan value)
    {
        // Only the hours, minutes and whole seconds components are written, so for 1:30:05 this
        // yields "PT1H30M5S" and any fractional part is dropped.
        return com.aspose.slides.ms.System.StringUtil.format("PT{0}H{1}M{2}S", value.getHours(), value.getMinutes(), value.getSeconds());
    }

    /**
     * Returns a three-state byte: 1 for true, 0 for false, and -1 when the text is not a valid
     * boolean. Only FormatException is turned into -1; other exceptions propagate.
     */
    protected final byte parseBoolean(String s)
    {
        byte result;
        try
        {
            result = (byte)(com.aspose.slides.ms.System.Xml.XmlNumberConverter.parseBoolean(s) ? 1 : 0);
        }
        catch (com.aspose.slides.exceptions.FormatException ex)
        {
            result = (byte)-1;
        }
        return result;
    }

    protected static long packFourCC(String value)
    {
        // Values shorter than six hex digits are shifted left by whole bytes
        int shift = (6 - value.length()) / 2;
        long result = com.aspose.slides.ms.System.IntegerUtil.parseNumber(value, 515);
        if (shift > 0)
        {
            // The result is masked to 32 bits before and after the shift, so bits pushed past bit
            // 31 are dropped.
            result = ((result & 0xFFFFFFFFL) << (8 * shift & 0x1f)) & 0xFFFFFFFFL;
        }
        return result;
    }

    /**
     * Null or empty input returns defaultValue.
     */
    protected static float parseTimeToMillis(String value, float defaultValue)
    {
        if (com.aspose.slides.ms.System.StringUtil.isNullOrEmpty(value))
        {
            return defaultValue;
        }

        // With a trailing "s", the suffix is removed and the number is returned as parsed, with no
        // scaling.
        if (com.aspose.slides.ms.System.StringUtil.endsWith(value, "s"))
        {
            String str = com.aspose.slides.ms.System.StringUtil.substring(value, 0, value.length() - 1);

            return parseFloatOrDefault(str, defaultValue);
        }
        else
        {
            // Without the suffix, the number is multiplied by 1000; a parse failure returns
            // defaultValue * 1000, which is 0 when the default is 0.
            return parseFloatOrDefault(value, defaultValue) * 1000;
        }
    }

    /**
     * Returns the parsed float, or defaultValue when the text does not parse; it never throws for
     * bad text.
     */
    protected static float parseFloatOrDefault(String value, float defaultValue)
    {
        float res = 0;
        float[] resultRerf = new float[] {res};
		boolean tryParseResult = com.aspose.slides.ms.System.SingleHelper.tryParseAt(value, 111, com.aspose.slides.internal.globalization.DefaultFormat.getFormatInfo(), resultRerf);
		res = resultRerf[0];
		if (!tryParseResult)
        {
            return defaultValue;
        }
        return res;
    }
}
