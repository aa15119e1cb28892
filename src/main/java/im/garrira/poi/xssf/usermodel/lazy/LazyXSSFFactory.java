package im.garrira.poi.xssf.usermodel.lazy;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.apache.poi.ooxml.POIXMLDocumentPart;
import org.apache.poi.ooxml.POIXMLFactory;
import org.apache.poi.ooxml.POIXMLRelation;
import org.apache.poi.xssf.usermodel.XSSFRelation;

/**
 * Singleton factory that builds lazy sheet parts where LazyXSSFRelation maps the type.
 */
public class LazyXSSFFactory extends POIXMLFactory
{
    private static final LazyXSSFFactory inst = new LazyXSSFFactory();

    /**
     * No Java-usable constructor
     */
    protected LazyXSSFFactory() {}
    
    public static LazyXSSFFactory getInstance() {
        return inst;
    }
    
    /**
     * Types without a LazyXSSFRelation entry fall back to the standard XSSF relations and load
     * normally.
     */
    @Override
    protected POIXMLRelation getDescriptor(String type) {
        POIXMLRelation ret = LazyXSSFRelation.getInstance(type);
        if (ret == null) {
        	ret = XSSFRelation.getInstance(type);
        }
        return ret;
    }

    @Override
    protected POIXMLDocumentPart createDocumentPart(
            Class<? extends POIXMLDocumentPart> cls,
            Class<?>[] descriptorCls,
            Object[] descriptor)
            throws NoSuchMethodException,
            InstantiationException,
            IllegalAccessException,
            InvocationTargetException {
        Constructor<? extends POIXMLDocumentPart> constructor;

        // setAccessible lets non-public part constructors be used.
        constructor = cls.getDeclaredConstructor(descriptorCls);
        constructor.setAccessible(true);
        return constructor.newInstance(descriptor);
    }
}
