package im.garrira.poi.xssf.usermodel.lazy;

import im.garrira.poi.xssf.model.lazy.LazySharedStringsTable;

import java.util.HashMap;
import java.util.Map;

import org.apache.poi.ooxml.POIXMLDocumentPart;
import org.apache.poi.ooxml.POIXMLRelation;
import org.apache.poi.xssf.usermodel.XSSFRelation;

/**
 * The parts LazyXSSFFactory reads lazily: worksheets as LazySheet, shared strings as
 * LazySharedStringsTable. Other relation types are not mapped here.
 */
public final class LazyXSSFRelation extends POIXMLRelation {

    /**
     * This map must be declared before the constants. Static fields initialize in textual order,
     * and the constructors below put into it.
     */
    private static final Map<String, LazyXSSFRelation> _table = new HashMap<>();

    public static final LazyXSSFRelation WORKSHEET = new LazyXSSFRelation(XSSFRelation.WORKSHEET, LazySheet.class);

    public static final LazyXSSFRelation SHARED_STRINGS = new LazyXSSFRelation(XSSFRelation.SHARED_STRINGS, LazySharedStringsTable.class);

    private LazyXSSFRelation(XSSFRelation relation, Class<? extends POIXMLDocumentPart> cls) {
        // Content type, relationship and default file name come from the stock XSSFRelation, so
        // only the class that reads the part differs.
        super(relation.getContentType(), relation.getRelation(), relation.getDefaultFileName(), cls);
        // The key is the relationship type. A second relation built from the same type would
        // replace the first.
        _table.put(relation.getRelation(), this);
    }

    /**
     * null when the relationship type is not read lazily.
     */
    public static LazyXSSFRelation getInstance(String rel) {
        return _table.get(rel);
    }
}
