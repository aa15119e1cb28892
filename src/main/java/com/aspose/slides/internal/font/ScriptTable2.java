/*
 * Reads a script table: the offset of an optional default language system table, a 16-bit count,
 * and a map from tag to offset for the tagged language system tables. All offsets are relative to
 * the script table's start. A script tagged DFLT must have a default table and no tagged entries.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

/**
 * Script table holding an optional default language system table and the tagged language system tables.
 */
public class ScriptTable2 extends NamedOffsetRecord {
    
    /**
     * Stays null when the default offset is zero.
     */
    private LangSysTable defaultLangSys = null;
    
    private Dictionary<String, LangSysTable> langSysTables = new Dictionary<String, LangSysTable>();
    
    public ScriptTable2(long defaultOffset, String tag) {
        super(defaultOffset, tag);
    }
    
    public final LangSysTable getDefaultLangSys() {
        return this.defaultLangSys;
    }
    
    @Override
    public void read(FontDataReader reader) {
        
        reader.seek(offset & 0xFFFFFFFFL);
        // Both header fields are unsigned 16-bit values read in this order right after the seek.
        long defaultOffset = reader.readUnsignedShort() & 0xffff;
        int count = reader.readUnsignedShort();
        
        // For DFLT, a zero default offset or any tagged entry throws. For example, a count of 1
        // throws even when a default offset is present.
        if (com.aspose.slides.ms.System.StringUtil.sameOrEqual(getTag(), "DFLT")
            && (defaultOffset == 0 || (count & 0xffff) != 0)) {
            throw new FontTableException("Incorrect format for default script table");}
        
        // Read before any sub-table, while the reader still sits right after the two header
        // fields.
        Dictionary<String, Long> langSysTableOffsets = this.readOffsetMap(count & 0xffff, reader);
        
        if (defaultOffset != 0) {            
            // The default table is given the tag "Default" and is not stored in langSysTables.
            this.defaultLangSys = readTable(new LangSysTable((offset&0xffffffffL) + defaultOffset, "Default"), reader);
        }
        
        Iterator<KeyValuePair<String, Long>> iterator = langSysTableOffsets.iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<String, Long> entry = iterator.next();
                langSysTables.addItem(entry.getKey(), readTable(new LangSysTable((offset&0xffffffffL) + entry.getValue(), entry.getKey()), reader));
            }
        } finally {
            if (com.aspose.slides.internal.events2.TypeChecks.isType(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        
        // Throws when the number of stored language system tables differs from the declared count.
        if (langSysTables.size() != (count&0xffff)) {
            throw new FontTableException("incorrect count of language system tables");}
        
    }
}
