package im.garrira.poi.xssf.usermodel.lazy;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

public class Helper
{
    /**
     * Shared by every cell lookup; unknown attributes and child elements are ignored rather than
     * failing the parse.
     */
    public final static XmlMapper mapper = new XmlMapper();

    static
    {
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    public static boolean getBoolean(String value)
    {
        return getBoolean(value, false);
    }

    /**
     * Null gives the default; otherwise only "true" or "1" is true, so "TRUE" or "yes" are false.
     */
    public static boolean getBoolean(String value, boolean defaultValue)
    {
        if (value == null)
            return defaultValue;
        else
            return value.equals("true") || value.equals("1");
    }
}
