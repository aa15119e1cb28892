/*
 * Serves as the base of containers with type code 0x138A. addChildByType fills a new block with a
 * StringRecord named "___PPT10" followed by one record chosen by version, and that record is then
 * asked to build its own children. getFirstChild reads back the child with code 0x138B.
 */
package com.aspose.slides.internal.records5;

public abstract class RecordBlock extends EscherContainer {
    protected RecordBlock() {
        getHeader().setInstance(0);
        getHeader().setType((short) 0x138A);
    }

    /**
     * Version 0 marks the block loaded and adds a RootRecord; 1 and 2 add a GraphicsRecord. Any
     * other value leaves rec null, and rec.addChildByType then throws.
     */
    void addChildByType(int version) {
        StringRecord str = new StringRecord("___PPT10", (short) 0);
        str.getHeader().setVersion((byte) 0);
        getChildren().addItem(str);

        Record rec = null;

        switch (version) {
            case 0:
                setLoaded(true);
                rec = new RootRecord();
                break;
            case 1:
            case 2:
                rec = new GraphicsRecord();
                break;
        }
        rec.addChildByType(version);
        rec.getHeader().setVersion((byte) 0);
        rec.getHeader().setInstance((short) 0);
        getChildren().addItem(rec);
    }

    Record getFirstChild() {
        // The cast requires the child found to be a Record; a missing child gives null.
        return (Record) findChild(0x138B);
    }
}
