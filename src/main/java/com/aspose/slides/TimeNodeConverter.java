/*
 * Fills and writes the common-behavior part that the other converters delegate to. The two apply
 * methods set time-node attributes from the shape, through TimeNodeAttributeConverter or
 * TimingConverter depending on the shape type. They then read the blip store container: special
 * settings give the target element, string children of the blip reference give attribute names,
 * and the store entry gives the additive mode. addTimeNodeValues and addTextNodes write the
 * matching entry record and name records.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.exceptions.NullReferenceException;
import com.aspose.slides.internal.odf.AttrNameList;
import com.aspose.slides.internal.odf.CommonBehavior;
import com.aspose.slides.internal.records.BaseRecord;
import com.aspose.slides.internal.records5.BlipRecord3;
import com.aspose.slides.internal.records5.BlipStoreContainer;
import com.aspose.slides.internal.records5.BlipStoreEntry2;
import com.aspose.slides.internal.records5.ChildShape;
import com.aspose.slides.internal.records5.ShapeContainer;
import com.aspose.slides.internal.records5.StringProperty;
import com.aspose.slides.internal.types.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class TimeNodeConverter {
    public static void applyTimeNode(CommonBehavior behavior, ChildShape shape, BlipStoreContainer container,
                                     SlideContext context) {

        // Unlike the callers, which throw on missing records, a null shape or container makes this
        // a silent no-op.
        if (shape == null || container == null)
            return;
        TimeNodeAttributeConverter
                .applyNode(behavior.getCommonTimeNode(), behavior.getCommonTimeNode().getNodeType(),
                        behavior.getCommonTimeNode().getNodeValue(), shape, context);
        applyTimeNodeChildren(behavior, container, context);
    }

    public static void applyTimeNodeFromBinding(CommonBehavior behavior, ShapeContainer shape,
                                                BlipStoreContainer container, SlideContext context) {
        if (shape == null || container == null)
            return;

        TimingConverter.convertBehavior(behavior.getCommonTimeNode(), behavior.getCommonTimeNode().getNodeType(),
                behavior.getCommonTimeNode().getNodeValue(), shape, context);
        applyTimeNodeChildren(behavior, container, context);
    }

    private static void applyTimeNodeChildren(CommonBehavior behavior, BlipStoreContainer container,
                                              SlideContext context) {
        if (container == null)
            return;

        if (container.getSpecialSettings() != null)
            AnimationBehaviorWriter
                    .writeEffect(behavior.getTargetElement(), container.getSpecialSettings().getSettingsAtom(), context);

        if (container.getBlipRef() != null && container.getBlipRef().getChildCount() > 0) {
            AttrNameList nameList = behavior.getAttrNameListGetter().create();

            // Children that are not StringProperty records are skipped. Each string value is
            // added, in child order, to the list created by the behavior's getter.
            Iterator iterator = container.getBlipRef().getChildren().iterator();
            try {
                while (iterator.hasNext()) {
                    StringProperty prop = TypeChecks.cast((BaseRecord) iterator.next(), StringProperty.class);
                    if (prop != null)
                        nameList.addAttrName(prop.getValue());
                }
            } finally {
                // The children iterator may need releasing.
                if (TypeChecks.isInstance(iterator, IDisposable.class))
                    ((IDisposable) iterator).dispose();
            }
        }

        // Additive is read only when the entry is marked primary. Accumulate, override and
        // transform type are reset to -1 on every call.
        if (container.getBlipStoreEntry().isPrimary())
            behavior.setAdditive(toNodeTypeByte(container.getBlipStoreEntry().getSize()));

        behavior.setAccumulate((byte)-1);
        behavior.setOverride((byte)-1);
        behavior.setXfrmType((byte)-1);
    }

    /**
     * Stored 0 and 1 become additive 1 and 2, and every other value becomes 0. fromNodeTypeByte
     * reverses this but sends 0 and unknown bytes to size 0, so a stored 5 reads as 0 and writes
     * back as size 0.
     */
    private static byte toNodeTypeByte(long value) {
        switch ((int) value) {

            case 0:
                return 1;

            case 1:
                return 2;

            default:
                return 0;

        }
    }

    private static long fromNodeTypeByte(byte value) {
        switch (value) {

            case 1:
                return 0;

            case 2:
                return 1;

            default:
                return 0;

        }
    }

    public static void addTimeNodeValues(CommonBehavior comBehContainer, BlipStoreContainer container) {
        if (comBehContainer == null)
            throw new InvalidOperationException();

        if (container == null)
            throw new InvalidOperationException();

        BlipStoreEntry2 blipStoreEntry = new BlipStoreEntry2();
        container.getChildren().addItem(blipStoreEntry);

        // -1 marks an absent additive, so the entry is then not primary and its size is 0.
        if (comBehContainer.getAdditive() != -1) {
            blipStoreEntry.setPrimary(true);
            blipStoreEntry.setSize(fromNodeTypeByte(comBehContainer.getAdditive()));
        } else {
            blipStoreEntry.setPrimary(false);
            blipStoreEntry.setSize(0);
        }

        // The hidden flag records whether any attribute names exist, using the same test that
        // decides whether addTextNodes adds any strings.
        if (comBehContainer.getAttrNameList() != null && comBehContainer.getAttrNameList().getValues().length > 0)
            blipStoreEntry.setHidden(true);
        else
            blipStoreEntry.setHidden(false);

        blipStoreEntry.setRefOffset(0);
        blipStoreEntry.setNameOffset(0);
    }

    public static void addTextNodes(CommonBehavior clientNodes, BlipStoreContainer parent) {
        // The name record is appended even when there are no names, so each call gives the parent
        // one child, possibly empty. A null parent throws before anything is added.
        BlipRecord3 analog = new BlipRecord3();

        if (parent == null)
            throw new NullReferenceException("TimeNode couldn't be empty.");

        parent.getChildren().addItem(analog);

        if (clientNodes != null && clientNodes.getAttrNameList() != null &&
            clientNodes.getAttrNameList().getValues().length != 0) {
            String[] stringLiteralArray = clientNodes.getAttrNameList().getValues();
            // Each name becomes its own string record, in list order.
            for (String item : stringLiteralArray) {
                StringProperty node = new StringProperty(item);
                analog.getChildren().addItem(node);
            }
        }
    }
}
