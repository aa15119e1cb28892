/*
 * Reads a script list: a 16-bit count, then a map from tag to offset. Each ScriptTable2 is read at
 * the list's offset plus its entry offset and stored by tag. getScriptTable returns null for a tag
 * that is not present.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class ScriptList extends SubtableBase
{
    private Dictionary<String, ScriptTable2> scriptTables = new Dictionary<String, ScriptTable2>();
    
    public ScriptList(long defaultOffset) {

        super(defaultOffset);
    }
    
    public final ScriptTable2 getScriptTable(String scriptTag) {
        if (scriptTables.containsKey(scriptTag)) {
            return scriptTables.get_Item(scriptTag);} else {
            return null;
        }
    }
    
    @Override
    public void read(FontDataReader reader) {
        
        reader.seek(offset&0xffffffffL);
        // The count is unsigned, so it is masked to 0..65535 before use.
        int count = reader.readUnsignedShort();
        
        Iterator<KeyValuePair<String, Long>> iterator = this.readOffsetMap(count & 0xffff, reader).iterator();
        try {
            while (iterator.hasNext()) {
                KeyValuePair<String, Long> entry = iterator.next();
                // Entry offsets are relative to the start of this list, not to the file.
                scriptTables.addItem(entry.getKey(), readTable(new ScriptTable2((offset&0xffffffffL) + entry.getValue(), entry.getKey()), reader));
            }
        } finally {
            if (com.aspose.slides.internal.events2.TypeChecks.isType(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
        
       
        // Throws when the number of stored tables differs from the declared count.
        if (scriptTables.size() != (count & 0xffff)) {
            throw new FontTableException("incorrect count of script tables");}
        
    }
    
}
