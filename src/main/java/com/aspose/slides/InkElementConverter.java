/*
 * Copies pen channel definitions between an InkChannelSet and a TraceFormatElement, in both
 * directions. load reads the element's regular channels into the set's primary items and its
 * intermittent channels into the secondary items, converting each one through
 * InkBrushConverter.exportInkAttributes. save walks the same two collections back out through
 * InkBrushConverter.importInkAttributes. The set's name and the element's XML id carry the
 * identifier each way.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.ChannelElement;
import com.aspose.slides.internal.odf.IntermittentChannelsElement;
import com.aspose.slides.internal.odf.TraceFormatElement;
import com.aspose.slides.internal.util.TypeHelper;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class InkElementConverter {
    // load
    public static void load(Ink ink, InkChannelSet chSet, TraceFormatElement element) {
        // A null element leaves the set unchanged, including its name.
        if (element == null) {
            return;
        }

        PenAttributeData channel = null;

        chSet.setName(element.getXmlId());

        // One new PenAttributeData is made per channel, so the primary items keep the element's
        // channel order.
        for (ChannelElement elChannel : element.getChannels()) {
            channel = new PenAttributeData();

            InkBrushConverter.exportInkAttributes(ink, channel, elChannel);

            chSet.getPrimaryItems().addItem(channel);
        }

        // Intermittent channels are optional; when the element has none, no secondary items are
        // added.
        if (element.getIntermittentChannels() != null) {
            for (ChannelElement elChannel : element.getIntermittentChannels().getChannels()) {
                channel = new PenAttributeData();

                InkBrushConverter.exportInkAttributes(ink, channel, elChannel);

                chSet.getSecondaryItems().addItem(channel);
            }
        }
    }

    // save
    public static void save(InkChannelSet chSet, TraceFormatElement element) {
        element.setXmlId(chSet.getName());

        // A null or empty primary collection writes no channel elements at all.
        if (chSet.getPrimaryItems() != null && chSet.getPrimaryItems().size() > 0) {
            PenAttributeData penAttr = null;
            ChannelElement elChannel = null;

            Iterator iterator = chSet.getPrimaryItems().iterator();
            try {
                while (iterator.hasNext()) {
                    penAttr = (PenAttributeData) iterator.next();
                    elChannel = new ChannelElement();

                    InkBrushConverter.importInkAttributes(penAttr, elChannel);

                    element.getChannelAppender().add(elChannel);
                }
            } finally {
                // The iterator is disposed in finally whenever it is IDisposable, so it is
                // released even if a conversion throws partway.
                if (TypeHelper.isInstanceOf(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }

        // All secondary items go into a single IntermittentChannelsElement. That element is
        // attached once, after every channel has been added, and only when there is at least one
        // secondary item.
        if (chSet.getSecondaryItems() != null && chSet.getSecondaryItems().size() > 0) {
            IntermittentChannelsElement interItems = new IntermittentChannelsElement();
            PenAttributeData penAttr = null;
            ChannelElement elChannel = null;
            Iterator iterator = chSet.getSecondaryItems().iterator();
            try {
                while (iterator.hasNext()) {
                    penAttr = (PenAttributeData) iterator.next();
                    elChannel = new ChannelElement();

                    InkBrushConverter.importInkAttributes(penAttr, elChannel);

                    interItems.getChannelSetter().add(elChannel);
                }
            } finally {
                if (TypeHelper.isInstanceOf(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }

            element.getIntermittentChannelsAppender().add(interItems);
        }
    }
}
