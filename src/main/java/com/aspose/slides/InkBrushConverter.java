/*
 * Copies pen channel attributes between a ChannelElement and a PenAttributeData record, with one
 * method for each direction. Each channel field is stored in a differently named slot of the
 * record, for example min as weight, max as scale and units as tag, and import reads back the
 * slots that export writes. A mapping, when present, is converted through MappingSerializer in
 * both directions.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.ChannelElement;
import com.aspose.slides.internal.odf.ColorMappingElement;
import com.aspose.slides.ms.System.SingleHelper;

class InkBrushConverter {

    /**
     * Returns without touching the record when channel is null. Types 1 to 4 map to the same index
     * and anything else maps to 0, so a type of 7 is exported as 0. A NaN min or max, or an
     * orientation other than 2, leaves the record's existing weight, scale or style unchanged.
     */
    public static void exportInkAttributes(Ink ink, PenAttributeData penAttributeData, ChannelElement channel) {
        if (channel == null) {
            return;
        }

        penAttributeData.setName(channel.getXmlId());
        penAttributeData.setDescription(channel.getName());
        switch (channel.getType()) {
            case 1:
                penAttributeData.setIndex(1);
                break;
            case 2:
                penAttributeData.setIndex(2);
                break;
            case 3:
                penAttributeData.setIndex(3);
                break;
            case 4:
                penAttributeData.setIndex(4);
                break;
            default:
                penAttributeData.setIndex(0);
                break;
        }
        penAttributeData.setTitle(channel.getDefaultValue());

        if (!SingleHelper.isNaN(channel.getMin())) {
            penAttributeData.setWeight(channel.getMin());
        }

        if (!SingleHelper.isNaN(channel.getMax())) {
            penAttributeData.setScale(channel.getMax());
        }

        if (channel.getOrientation() == 2) {
            penAttributeData.setStyle(1);
        }

        penAttributeData.setText(channel.getRespectTo());

        penAttributeData.setTag(channel.getUnits());
        if (channel.getMapping() != null) {
            MappingEntry mapping = new MappingEntry();
            MappingSerializer.exportMapping(ink, mapping, channel.getMapping());
            penAttributeData.setBrush(mapping);
        }
    }

    /**
     * Works as the inverse of export, with some differences. An index of 0, or one outside 1 to 4,
     * leaves the channel's type unchanged. Weight and scale are always written, narrowed to float.
     * Any nonzero style sets orientation 2, matching the style 1 that export writes. The converted
     * mapping is appended through the channel's mapping setter.
     */
    public static void importInkAttributes(PenAttributeData penAttributeData, ChannelElement channel) {
        channel.setXmlId(penAttributeData.getName());
        channel.setName(penAttributeData.getDescription());

        if (penAttributeData.getIndex() != 0) {
            switch (penAttributeData.getIndex()) {
                case 1:
                    channel.setType(1);
                    break;
                case 2:
                    channel.setType(2);
                    break;
                case 3:
                    channel.setType(3);
                    break;
                case 4:
                    channel.setType(4);
                    break;
                default:
                    break;
            }
        }
        channel.setDefaultValue(penAttributeData.getTitle());

        channel.setMin((float) penAttributeData.getWeight());
        channel.setMax((float) penAttributeData.getScale());

        if (penAttributeData.getStyle() != 0) {
            channel.setOrientation(2);
        }

        channel.setRespectTo(penAttributeData.getText());
        // Units are read from the tag, where the export path writes them.
        channel.setUnits(penAttributeData.getTag());

        if (penAttributeData.getBrush() != null) {
            ColorMappingElement mapping = new ColorMappingElement();
            MappingSerializer.importMapping(penAttributeData.getBrush(), mapping);
            channel.getMappingSetter().add(mapping);
        }
    }
}
