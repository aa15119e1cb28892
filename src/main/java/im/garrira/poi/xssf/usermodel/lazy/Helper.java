/*
 * Static helpers for the lazy classes: a shared XmlMapper for cell XML, a cached reflective
 * XSSFCell constructor and boolean parsing.
 */
package im.garrira.poi.xssf.usermodel.lazy;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import java.lang.reflect.Constructor;

import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTCell;

public class Helper
{
    /**
     * Shared by every getCellAt call and configured once in the static block below.
     */
    public final static XmlMapper mapper = new XmlMapper();

    static
    {
        // Cell XML may carry attributes or children that Cell does not declare; with this off they
        // are skipped instead of failing the mapping.
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    private static final Constructor<XSSFCell> CELL_CONSTRUCTOR;

    static
    {
        try
        {
            // Looked up once; without it the class fails to initialise, and later uses of Helper
            // throw NoClassDefFoundError.
            CELL_CONSTRUCTOR = XSSFCell.class.getDeclaredConstructor(XSSFRow.class, CTCell.class);
            CELL_CONSTRUCTOR.setAccessible(true);
        }
        catch (NoSuchMethodException e)
        {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * new XSSFCell(row, cell): the class is final and the constructor protected in stock POI, so
     * it is called as LazyXSSFFactory calls part constructors.
     */
    public static XSSFCell newCell(XSSFRow row, CTCell cell)
    {
        try
        {
            return CELL_CONSTRUCTOR.newInstance(row, cell);
        }
        catch (ReflectiveOperationException e)
        {
            throw new IllegalStateException("create cell error", e);
        }
    }

    public static boolean getBoolean(String value)
    {
        return getBoolean(value, false);
    }

    /**
     * null gives defaultValue; only "true" and "1" give true, so "TRUE" or "0" give false.
     */
    public static boolean getBoolean(String value, boolean defaultValue)
    {
        if (value == null)
            return defaultValue;
        else
            return value.equals("true") || value.equals("1");
    }
}
