/*
 * Serves as the base of containers with type code 0x1388 that hold blocks. addChildByType appends
 * a DocumentRecord2 or PageRecord block built for the given version. The query methods each scan
 * the direct children: by class, by whether the second child is an ObjectRecord, or by the name
 * string a block carries first.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.ms.System.StringUtil;

public abstract class RecordContainer2 extends EscherContainer {
    public RecordContainer2() {
        getHeader().setInstance(0);
        getHeader().setType((short) 0x1388);
    }

    /**
     * For any version other than 0, 1 or 2 block stays null, and null is still added to the
     * children.
     */
    final void addChildByType(int version) {
        RecordBlock block = null;
        switch (version) {
            case 0:
                setLoaded(true);
                block = new DocumentRecord2();
                block.addChildByType(version);
                break;
            case 1:
            case 2:
                block = new PageRecord();
                block.addChildByType(version);
                break;
        }

        getChildren().addItem(block);
    }

    /**
     * Builds a fresh array of the ContentRecord children in list order; it is empty when there are
     * none.
     */
    public final ContentRecord[] getContentChildren() {
        List<ContentRecord> contentChildren = new List<ContentRecord>();
        for (int i = 0; i < getChildren().size(); i++) {
            ContentRecord record = getChildren().get_Item(i) instanceof ContentRecord ? (ContentRecord) getChildren().get_Item(i) : null;
            if (record != null) {
                contentChildren.addItem(record);
            }
        }

        ContentRecord[] output = new ContentRecord[contentChildren.size()];
        for (int i = 0; i < output.length; i++) {
            output[i] = contentChildren.get_Item(i);
        }
        return output;
    }

    public final RecordBlock[] getBlocksWithObjectRecord() {
        List<RecordBlock> blocks = new List<RecordBlock>();
        for (int i = 0; i < getChildren().size(); i++) {
            RecordBlock blcRecord = com.aspose.slides.internal.types.TypeChecks.as(getChildren().get_Item(i), RecordBlock.class);
            // A block qualifies only if it has at least two children and the second one is an
            // ObjectRecord, the slot after the name string that RecordBlock.addChildByType puts
            // first.
            if (blcRecord != null && blcRecord.getChildren().size() > 1 && com.aspose.slides.internal.types.TypeChecks.isInstanceOfClass(blcRecord.getChildren().get_Item(1), ObjectRecord.class)) {
                blocks.addItem(blcRecord);
            }
        }

        return blocks.toArray(new RecordBlock[0]);
    }

    /**
     * Returns the first 0x138A child whose first child has code 0xFBA and a text equal to name, or
     * null. Every direct child must be a BaseRecord2 and that first child a StringRecord, or the
     * casts throw.
     */
    final RecordBlock findChildByName(String name) {
        for (int i = 0; i < getChildren().size(); i++) {

            if ((((BaseRecord2) getChildren().get_Item(i)).getRecordType() & 0xFFFF) == 0x138A) {
                RecordBlock record = (RecordBlock) getChildren().get_Item(i);
                if (record.getChildren().size() > 0 && ((((BaseRecord2) record.getChildren().get_Item(0)).getRecordType()) & 0xFFFF) == 0xFBA) {
                    if (StringUtil.stringEquals(((StringRecord) record.getChildren().get_Item(0)).getText(), name)) {
                        return (RecordBlock) getChildren().get_Item(i);
                    }
                }
            }
        }
        return null;
    }
}
