/*
 * Reads a set of rule tables of one element class. read seeks to the set's offset, reads a list of
 * 16-bit offsets, builds one instance per offset through reflection and loads each relative to the
 * set's offset. readRuleTableSets reads a list of offsets at the reader's current position and
 * builds one set per offset. When asked, it keeps null placeholders so that list positions match
 * the offsets.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.Collections.Generic.List;

public class RuleTableSet<RuleTableType extends RuleTable> extends SubtableBase 
{
    /**
     * Must have a public no-argument constructor; newRuleTable looks it up with getConstructor.
     */
    private Class<RuleTableType> tableClass;
    
    private List<RuleTableType> ruleTables = new List<RuleTableType>();
    
    public RuleTableSet(Class<RuleTableType> tableClass, long defaultOffset, long length) {
        super(defaultOffset, length);
        
        this.tableClass = tableClass;
    }
    
    /**
     * Returns a new array sized to the current number of tables on each call.
     */
    public final RuleTableType[] getRuleTables() {
        return this.ruleTables.toArray(createRuleTableArray());
    }

    /**
     * Builds an array of the runtime element class so toArray can return a typed RuleTableType[].
     */
    private RuleTableType[] createRuleTableArray() {
        return (RuleTableType[])com.aspose.slides.ms.System.ArrayHolder.unwrap(com.aspose.slides.ms.System.ArrayHolder.createArray(
            com.aspose.slides.internal.events2.TypeChecks.toType(tableClass), this.ruleTables.size()));
    }

    @Override
    public void read(FontDataReader reader) {
        reader.seek(offset&0xffffffffL);        
        
        List<Integer> offsets = readOffsets(reader);
        
        for (int i = 0; i < offsets.size(); i++) {
            RuleTableType table = newRuleTable();
            // Each offset is taken as unsigned 16-bit and is relative to this set's offset. A zero
            // offset makes loadTable throw.
            table.loadTable(offset&0xffffffffL, offsets.get_Item(i) & 0xffff, reader);
            this.ruleTables.addItem(table);
        }
    }

    private RuleTableType newRuleTable() {
        try {
            return this.tableClass.getConstructor().newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    /**
     * Does not seek, so the caller must position the reader at the offset list first. Each set is
     * then read through readTable.
     */
    public static <RuleTableType extends RuleTable> List<RuleTableSet<RuleTableType>> readRuleTableSets(Class<RuleTableType> tableClass, long offset, FontDataReader reader, boolean skipNullOffset) {
        List<RuleTableSet<RuleTableType>> sets = new List<RuleTableSet<RuleTableType>>();
        
        List<Integer> offsets = readOffsets(reader);
        
        for (int i = 0; i < offsets.size(); i++) {
            int ruleSetOffset = offsets.get_Item(i);
            
            // With skipNullOffset, a zero offset adds null so that set i still matches offset i.
            // Without it, a zero offset is read like any other.
            if (skipNullOffset) {
                if ((ruleSetOffset&0xffff) == 0) {
                    sets.addItem(null);
                }
                else {
                    RuleTableSet<RuleTableType> ruleTableSet = new RuleTableSet<RuleTableType>(tableClass, offset, ruleSetOffset & 0xffff);
                    sets.addItem(readTable(ruleTableSet, reader));
                }
            }
            else {
                RuleTableSet<RuleTableType> ruleTableSet = new RuleTableSet<RuleTableType>(tableClass, offset, ruleSetOffset & 0xffff);
                sets.addItem(readTable(ruleTableSet, reader));
            }
        }
        
        return sets;
    }
}
