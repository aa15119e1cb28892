/*
 * Container that gives lazy access to its well-known child records by type code, caching each
 * lookup in a field, and keeps a numeric id for DocumentAccess. Some getters create and attach a
 * missing child when the container is loaded, while others only search and may return null. Text
 * children are StringRecord entries keyed by header instance and are edited through setChildText.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.typeutil.TypeChecks;

public class DrawingContainer2 extends EscherContainer implements DocumentAccess {
    private long id;
    private ClientRecord primaryShapeContainer;
    private TransientRecord transientContainer = null;
    private ShortRecord shortContainer = null;
    private ExtensionRecord extensionContainer = null;
    private BinaryDataRecord binaryDataContainer = null;

    /**
     * Returns the first StringRecord child whose header instance equals the argument, or null.
     * Children of other classes are skipped even when their instance matches.
     */
    protected StringRecord findChildByInstance2(short headerInstance) {
        for (int index = 0; index < getChildren().size(); index++) {
            if (TypeChecks.isInstance(getChildren().get_Item(index), StringRecord.class) &&
                ((BaseRecord2) getChildren().get_Item(index)).getHeader().getInstance() == headerInstance) {
                return (StringRecord) getChildren().get_Item(index);
            }
        }

        return null;
    }

    /**
     * With an existing record, a non-null value replaces its text and a null value removes the
     * record. With no existing record, a new one is placed by addChildOrdered.
     */
    protected void setChildText(short instance, String value) {
        StringRecord c = findChildByInstance2(instance);
        if (c != null) {
            if (value != null && value.length() >= 0) {
                c.setText(value);
            }
            else {
                getChildren().removeItem(c);
            }
        }
        else {
            // A new record uses the instance that was asked for. A null
            // value still creates a record here.
            addChildOrdered(new StringRecord(value, instance));
        }
    }


    /**
     * The first non-null result is cached and returned on every later call, whatever
     * useClientTextbox is. The flag only matters until a record has been found or created.
     */
    protected ClientRecord getPrimaryShapeContainer(boolean useClientTextbox) {
        if (primaryShapeContainer != null) {
            return primaryShapeContainer;
        }

        if (!useClientTextbox) {
            primaryShapeContainer =
                    TypeChecks.castTo(findChild(TypeChecks.convertToInt(1007, 9)), ClientDataRecord.class);
        }
        else {
            primaryShapeContainer =
                    TypeChecks.castTo(findChild(TypeChecks.convertToInt(1009, 9)), ClientTextBoxRecord.class);
        }

        // A missing record is created only for a loaded container and is inserted at index 0,
        // before all other children.
        if (primaryShapeContainer == null && isLoaded()) {
            if (!useClientTextbox) {
                primaryShapeContainer = new ClientDataRecord();
            }
            else {
                primaryShapeContainer = new ClientTextBoxRecord();
            }

            getChildren().insertItem(0, primaryShapeContainer);
        }

        return primaryShapeContainer;
    }


    public TransientRecord getTransientContainer() {
        // Only a found record is cached, so a null result is searched for again on the next call.
        if (transientContainer != null) {
            return transientContainer;
        }

        transientContainer = (TransientRecord) findChild(TypeChecks.convertToInt(1036, 9));
        return transientContainer;
    }


    public ShortRecord getShortContainer() {
        if (shortContainer != null) {
            return shortContainer;
        }

        shortContainer =
                (ShortRecord)
                        findChildByTypeAndInstance(TypeChecks.convertToInt(2032, 9), (short) 1);
        // Unlike the transient getter, this one attaches a new record, placed by child order, to a
        // loaded container when no child of this type with instance 1 exists.
        if (shortContainer == null && isLoaded()) {
            shortContainer = new ShortRecord();
            addChildOrdered(shortContainer);
        }

        return shortContainer;
    }


    public ExtensionRecord getExtensionContainer() {
        if (extensionContainer != null) {
            return extensionContainer;
        }

        extensionContainer =
                TypeChecks.castTo(findChild(TypeChecks.convertToInt(5000, 9)), ExtensionRecord.class);
        return extensionContainer;
    }


    /**
     * Not cached: every call searches the children again.
     */
    public AuxiliaryRecord getAuxiliaryContainer() {
        return (AuxiliaryRecord) findChild(TypeChecks.convertToInt(1038, 9));
    }


    public BinaryDataRecord getBinaryDataContainer() {
        if (binaryDataContainer != null) {
            return binaryDataContainer;
        }

        binaryDataContainer = (BinaryDataRecord) findChild(TypeChecks.convertToInt(1039, 9));
        return binaryDataContainer;
    }


    @Override
    public long getId() {
        return id;
    }
    @Override
    public void setId(long value) {
        id = value;
    }
}
