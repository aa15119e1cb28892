/*
 * Parses the children of an EscherContainer into CurrentRecord groups, then writes and sizes them
 * from the same list. An owner of type 4080 selects slide-list mode (state 0): a new group opens
 * whenever there is no current one or it is closed. Any other owner (state 1) keeps one shared
 * group. readRecords reads each header, creates the record through RecordReader and passes it to
 * addRecord before the record reads its body. addRecord validates the type, routes TextStyleSetter
 * records into the current group and tracks the last ShapeAtom2 and the numbering of IndentRecord
 * instances.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.io.EscherOutputStream;
import com.aspose.slides.internal.io.StreamReader2;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.EnumHelper;
import com.aspose.slides.ms.System.StringExtensions;

/**
 * The helper class used to read records to EscherContainer internals.
 */
public class RecordHelper
{
    /**
     * The current parsing state.
     */
    private int state;

    /**
     * True only for a 4080 owner; it decides grouping in getOrCreateRecord and whether readRecords
     * clears the list.
     */
    private boolean slideList;

    /**
     * The container being read.
     */
    private EscherContainer owner;

    /**
     * The text records read into the container.
     */
    private List<CurrentRecord> records;

    /**
     * The record currently being filled.
     */
    private CurrentRecord currentRecord = null;

    /**
     * The latest ShapeAtom2 passed to addRecord; each new one resets instanceCount.
     */
    private ShapeAtom2 lastText;

    /**
     * The instance number given to the next IndentRecord after the latest ShapeAtom2.
     */
    private short instanceCount = 0;

    private void initState(EscherContainer owner)
    {
        this.owner = owner;

        switch (this.owner.getHeader().getRecordType())
        {
            case 4080:
                state = 0;
                slideList = true;
                break;
            default:
                state = 1;
                slideList = false;
                break;
        }
    }

    RecordHelper(EscherContainer owner)
    {
        initState(owner);
        records = new List<CurrentRecord>();
    }

    /**
     * A null list is replaced with a new one; a non-null list is used directly, not copied, so
     * both sides see the same groups.
     */
    RecordHelper(EscherContainer owner, List<CurrentRecord> records)
    {
        initState(owner);

        List<CurrentRecord> recs = records;
        if (recs == null)
            recs = new List<CurrentRecord>();
        this.records = recs;
    }

    public final CurrentRecord getCurrentRecord()
    {
        return currentRecord;
    }

    final EscherContainer getOwner()
    {
        return owner;
    }

    /**
     * In every branch currentRecord ends non-null. In slide-list mode a closed or missing group is
     * replaced by a new appended one. Otherwise a group is created only while the list is empty,
     * and a null current falls back to item 0.
     */
    public final CurrentRecord getOrCreateRecord()
    {
        if (slideList)
        {
            if (currentRecord == null || !currentRecord.isOpen())
            {
                currentRecord = new CurrentRecord(this);
                records.addItem(currentRecord);
            }
        }
        else
        {
            if (records.size() == 0)
            {
                currentRecord = new CurrentRecord(this);
                records.addItem(currentRecord);
            }
            else if (currentRecord == null)
            {
                currentRecord = records.get_Item(0);
            }
        }

        return currentRecord;
    }

    public final void addRecord(BaseRecord2 record)
    {
        // Validation runs first, so a forbidden type throws before it reaches any group.
        validateChild(record.getHeader().getRecordType());

        // Only TextStyleSetter records are grouped; other records are just validated.
        if (TypeChecks.isInstanceOf(record, TextStyleSetter.class))
        {
            if (currentRecord == null || !currentRecord.matchesType(record.getHeader().getRecordType()))
            {
                getOrCreateRecord();
            }

            // Safe to dereference because getOrCreateRecord always leaves currentRecord non-null.
            currentRecord.apply((TextStyleSetter)record);

            updateTextState(record);
        }
    }

    private void updateTextState(BaseRecord2 record)
    {
        // For the sequence atom, indent, indent, the two IndentRecords get instances 0 and 1.
        if (record instanceof ShapeAtom2)
        {
            instanceCount = 0;
            lastText = (ShapeAtom2)record;
        }

        if (record instanceof IndentRecord)
        {
            record.getHeader().setInstance(instanceCount++);
        }
    }

    public final ShapeAtom2 getLastText()
    {
        return lastText;
    }

    private void validateChild(int recordType)
    {
        // State 0 rejects only 3998 and state 1 rejects only 1011; every other type passes, and
        // the message names the type through ItemList.
        switch (state)
        {
            case 0:
                switch (recordType)
                {
                    case 3998:
                        throw new com.aspose.slides.exceptions.Exception(StringExtensions.format("SlideListWithText can't contain {0} ({1})", 
                            EnumHelper.getName(TypeChecks.typeOf(ItemList.class), Integer.valueOf(recordType)), Integer.valueOf(recordType)));
                }
                break;
            case 1:
                switch (recordType)
                {
                    case 1011:
                        throw new com.aspose.slides.exceptions.Exception(StringExtensions.format("ClientTextBox can't contain {0} ({1})", 
                            EnumHelper.getName(TypeChecks.typeOf(ItemList.class), Integer.valueOf(recordType)), Integer.valueOf(recordType)));
                }
                break;
        }
    }

    final void readRecords(StreamReader2 reader, int length)
    {
        int bytesRead = 0;
        // Slide-list parsing restarts from an empty list. Other owners reuse their single group
        // and mark it active.
        if (slideList)
        {
            records.clear();
            currentRecord = null;
        }
        else
        {
            getOrCreateRecord().setActive(true);
        }

        BaseRecord2 record;
        // Each record consumes 8 header bytes plus its header length, read after the body. For a
        // length of 100, the loop stops once bytesRead reaches 96, since 96 + 4 is not below 100.
        while (bytesRead + 4 < length)
        {
            RecordHeader header = new RecordHeader(reader);
            record = RecordReader.createRecord(header, null, owner, reader);
            // addRecord runs before record.read, so validation and grouping use only the header's
            // record type.
            addRecord(record);

            record.read(reader, header);

            bytesRead += 8 + record.getHeader().getLength();
        }
    }

    final void writeRecords(EscherOutputStream writer)
    {
        // Groups are written in list order, and getSize sums them in the same order.
        for (int i = 0; i < records.size(); i++)
            records.get_Item(i).write(writer);
    }

    public final int getSize()
    {
        int size = 0;

        for (int i = 0; i < records.size(); i++)
            size += records.get_Item(i).getSize();

        return size;
    }

    /**
     * Returns null rather than an empty list when no group has text.
     */
    public final List<ShapeAtom2> getTextAtoms()
    {
        List<ShapeAtom2> atoms = new List<ShapeAtom2>();
        for (int i = 0; i < records.size(); i++)
        {
            CurrentRecord rec = records.get_Item(i);
            if (rec.hasText())
                atoms.addItem(rec.getTextAtom());
        }

        return atoms.size() > 0 ? atoms : null;
    }

    /**
     * Returns the first group whose text atom sheet id equals textId, plus the next index - 1
     * groups, cut at the list end; null if none match. For example, a match at i = 2 with index 3
     * in a list of four groups returns groups 2 and 3.
     */
    public final List<CurrentRecord> findRecord(long textId)
    {
        for (int i = 0; i < records.size(); i++)
        {
            CurrentRecord rec = records.get_Item(i);
            if (rec.hasText())
            {
                ShapeAtom2 atom = rec.getTextAtom();
                if (atom.getSheetId() == textId)
                {
                    List<CurrentRecord> result = new List<CurrentRecord>();

                    // record of the text atom
                    result.addItem(rec);

                    // following records
                    int index = atom.getIndex();
                    if (index > 1)
                        for (int j = 1; j < index; j++)
                            if (i + j < records.size())
                                result.addItem(records.get_Item(i + j));

                    return result;
                }
            }
        }

        return null;
    }
}
