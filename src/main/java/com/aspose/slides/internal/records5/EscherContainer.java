/*
 * Base for records whose body is a list of child records. readBody parses children until the body
 * length is used up, and writeBody and getBodySize walk the same list with the same skip rule.
 * Lookups search the list by record type, by type and instance, or recursively. Subclasses supply
 * getChildTypes, a flat list of (type, instance) pairs that addChildOrdered uses to keep children
 * in a fixed order. Subclass getters check the loaded flag before creating missing children, and
 * clearing the flag calls onUnloaded.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.binaryio.EscherOutputStream;
import com.aspose.slides.internal.binaryio.StreamReader2;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.internal.typeutil.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.ObjectHelper;

import java.util.Iterator;

public abstract class EscherContainer extends BaseRecord2 {
    private boolean loaded = false;

    public final boolean isLoaded() {
        return loaded;
    }

    public final void setLoaded(boolean value) {
        loaded = value;
        if (!value) {
            onUnloaded();
        }
    }

    /**
     * Hook run each time setLoaded(false) is called. It does nothing here.
     */
    public void onUnloaded() {
    }

    private List<BaseRecord2> children1 = new List<BaseRecord2>(10);

    public final List<BaseRecord2> getChildren() {
        return children1;
    }

    public final BaseRecord2 getChildAt(int index) {
        return children1.get_Item(index);
    }

    @Override
    public String toString() {
        StringAccumulator builder = new StringAccumulator();
        builder.append("{0} Start\n", ObjectHelper.getTypeOf(this).getName());
        builder.append("Self: {0}\n", super.toString());
        for (int index = 0; index < getChildren().size(); index++) {
            builder.append("{0}\n", getChildren().get_Item(index));
        }

        builder.append("{0} End\n", ObjectHelper.getTypeOf(this).getName());
        return builder.toString();
    }

    @Override
    protected void readBody(StreamReader2 reader) {
        // The end offset is fixed before reading, and the loop stops at the first position at or
        // past it, so a child that reads beyond the body still ends the loop.
        long nextPos = reader.getStream().getPosition() + getHeader().getRecordLength();
        while (reader.getStream().getPosition() < nextPos) {
            BaseRecord2 rec = RecordReader.readRecord(reader, this);
            getChildren().addItem(rec);
        }
    }

    @Override
    public void writeBody(EscherOutputStream writer) {
        for (int index = 0; index < getChildren().size(); index++) {
            final BaseRecord2 child = getChildren().get_Item(index);
            // A RecordContainer2 child with no children of its own is left out of the output.
            // getBodySize must use the same test so that the size it reports matches.
            if (!TypeChecks.isInstance(child, RecordContainer2.class) || ((RecordContainer2) child).getChildren().size() != 0) {
                getChildren().get_Item(index).write(writer);
            }
        }
    }

    @Override
    public int getBodySize() {
        int result = 0;
        for (int index = 0; index < getChildren().size(); index++) {
            final BaseRecord2 child = getChildren().get_Item(index);
            if (!TypeChecks.isInstance(child, RecordContainer2.class) || ((RecordContainer2) child).getChildren().size() != 0) {
                // Each child costs an 8-byte header plus its body: children with bodies of 16 and
                // 8 give 24 + 16 = 40.
                result += 8 + child.getBodySize();
            }
        }

        return result;
    }

    /**
     * Returns getRecord() of the first child whose full record type equals typeCode, with no
     * masking, or null when none matches.
     */
    public final BaseRecord2 findChild(int typeCode) {
        for (int index = 0; index < getChildren().size(); index++) {
            BaseRecord2 child = TypeChecks.castTo(getChildren().get_Item(index), BaseRecord2.class);
            if (child.getRecordType() == typeCode) {
                return child.getRecord();
            }
        }

        return null;
    }

    public static List<BaseRecord2> findChildren(EscherContainer container,
                                                 int typeCode) {
        List<BaseRecord2> results = new List<BaseRecord2>();
        collectChildren(container.getChildren(), typeCode, results);
        return results;
    }

    /**
     * Depth-first search. A matching record is added and its own children are not searched, while
     * a non-matching container is searched recursively. The iterator is disposed in finally when
     * it is IDisposable.
     */
    private static void collectChildren(IGenericEnumerable<BaseRecord2> enumerable,
                                        int typeCode, List<BaseRecord2> results) {
        Iterator iterator = enumerable.iterator();
        try {
            while (iterator.hasNext()) {
                BaseRecord2 rec = (BaseRecord2) iterator.next();
                if (rec.getRecordType() == typeCode) {
                    results.addItem(rec);
                }
                else {
                    EscherContainer container = TypeChecks.castTo(rec, EscherContainer.class);
                    if (container != null) {
                        collectChildren(container.getChildren(), typeCode, results);
                    }
                }
            }
        }
        finally {
            if (TypeChecks.canCast(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    public final void addChildOrdered(BaseRecord2 child) {
        // getChildTypes() holds (record type, instance) pairs; 0x7FFFFFFF matches any instance
        int[] orderedIds = getChildTypes();
        // The parent is set before the position is chosen, even when the child is simply appended.
        child.setParent(this);

        int index = 0;
        // Finds index, the slot of the new child's pair. Only the low 16 bits of the child's
        // record type are compared.
        while (index + 1 < orderedIds.length) {
            if (orderedIds[index] == (child.getRecordType() & 0xFFFF) &&
                (orderedIds[index + 1] == 0x7FFFFFFF ||
                 orderedIds[index + 1] == child.getHeader().getInstance())) {
                break;
            }

            index += 2;
        }

        // A child whose type has no slot goes to the end.
        if (index + 1 >= orderedIds.length) {
            getChildren().addItem(child);

            return;
        }

        // prefix walks the existing children, prefix1 is the slot the walk has reached, and sid1
        // is the slot of the current child. Example with slots 61747, 61758, 61757, 61756 and
        // children [61747, 61756]: adding 61757 (index 4) passes 61747 at slot 0, then finds 61756
        // at slot 6, which is greater than 4, so the new child is inserted at position 1.
        int prefix = 0;
        int sid1 = 0;
        int prefix1 = 0;
        while (prefix < getChildren().size()) {
            BaseRecord2 c = getChildren().get_Item(prefix);
            if (orderedIds[prefix1] == (c.getRecordType() & 0xFFFF) &&
                (orderedIds[prefix1 + 1] == 0x7FFFFFFF ||
                 orderedIds[prefix1 + 1] == c.getHeader().getInstance())) {
                prefix++;
                continue;
            }

            sid1 = prefix1 + 2;
            while (sid1 + 1 < orderedIds.length) {
                if (orderedIds[sid1] == (c.getRecordType() & 0xFFFF) &&
                    (orderedIds[sid1 + 1] == 0x7FFFFFFF ||
                     orderedIds[sid1 + 1] == c.getHeader().getInstance())) {
                    break;
                }

                sid1 += 2;
            }

            // An existing child with no slot of its own stops the walk, and the new child goes
            // before it.
            if (sid1 + 1 >= orderedIds.length) {
                getChildren().insertItem(prefix, child);

                return;
            }
            else {
                if (sid1 > index) {
                    getChildren().insertItem(prefix, child);

                    return;
                }
            }

            // When the current child's slot is at or before the new child's slot, the walk moves
            // to that slot and the next pass steps over the child. Children already in the new
            // child's own slot therefore stay ahead, and a duplicate lands after them.
            prefix1 = sid1;
        }

        getChildren().addItem(child);
    }

    EscherContainer() {
        getHeader().setVersion((byte) 15);
        getHeader().setRecordType(0);
    }

    EscherContainer(int recType) {
        getHeader().setVersion((byte) 15);
        getHeader().setRecordType(recType);
    }

    public final BaseRecord2 findChildByTypeAndInstance(int typeCode, short headerInstance) {
        for (int index = 0; index < getChildren().size(); index++) {
            BaseRecord2 child = TypeChecks.castTo(getChildren().get_Item(index), BaseRecord2.class);
            if (child.getRecordType() == typeCode && child.getHeader().getInstance() == headerInstance) {
                return child.getRecord();
            }
        }

        return null;
    }

    protected final StringRecord findChildByInstance(short headerInstance) {
        for (int index = 0; index < getChildren().size(); index++) {
            if (TypeChecks.isInstance(getChildren().get_Item(index), StringRecord.class) &&
                ((BaseRecord2) getChildren().get_Item(index)).getHeader().getInstance() == headerInstance) {
                return (StringRecord) getChildren().get_Item(index);
            }
        }

        return null;
    }

    /**
     * Subclasses used with addChildOrdered must override this, because the base throws
     * NotImplementedException.
     */
    protected int[] getChildTypes() {
        throw new NotImplementedException();
    }

}
