/*
 * Maps between an ink source entry and its XML element in both directions. readProperties copies
 * the plain attributes, builds the channel set, sample list and active area through their own
 * converters, parses latency, then applies channel properties by finding each channel by
 * description in the channel set it just built. writeProperties does the reverse, skipping null
 * parts and zero numbers, and emits one channel property for each non-zero channel value. Both
 * directions throw NotImplementedException when source properties are present, and the ten names
 * in knownParamNames fix which channel field each property name fills.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.globalization.DefaultFormat;
import com.aspose.slides.internal.odf.ActiveAreaElement;
import com.aspose.slides.internal.odf.ChannelPropertiesElement;
import com.aspose.slides.internal.odf.ChannelPropertyElement;
import com.aspose.slides.internal.odf.InkSourceElement;
import com.aspose.slides.internal.odf.StringValueElement5;
import com.aspose.slides.internal.odf.TraceFormatElement;
import com.aspose.slides.internal.odf.UniformFlagElement;
import com.aspose.slides.internal.runtime.NameIndex;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.IntegerHelper;
import com.aspose.slides.ms.System.Xml.XmlNumberConverter;

class InkPropertyConverter {
    /**
     * The position of each name is its switch case in readProperties: threshold is 0, resolution
     * 1, and so on up to distortion at 9, so reordering this list changes which channel field each
     * name fills.
     */
    private static final NameIndex knownParamNames = new NameIndex("threshold", "resolution", "quantization", "noise",
            "accuracy", "crossCoupling", "skew", "minBandwidth", "peakRate", "distortion");

    /**
     * Leaves entry untouched for a null element. The trace format must be loaded before the
     * channel properties, because each property finds its target channel in entry's channel set;
     * with no trace format, every channel property is skipped.
     */
    public static void readProperties(Ink parent, InkSourceEntry entry, InkSourceElement element) {
        if (element == null) {
            return;
        }

        entry.setElementId(element.getElementId());
        entry.setManufacturer(element.getManufacturer());
        entry.setModel(element.getModel());
        entry.setSerialNo(element.getSerialNo());
        entry.setSpecificationRef(element.getSpecificationRef());
        entry.setDescription(element.getDescription());

        if (element.getTraceFormat() != null) {
            InkChannelSet channelSet = new InkChannelSet();
            InkElementConverter.load(parent, channelSet, element.getTraceFormat());
            entry.setChannelSet(channelSet);
        }
        // Only parts present in the element are created; an absent sample rate or active area
        // leaves whatever entry already held.
        if (element.getSampleRate() != null) {
            InkSampleList sampleList = new InkSampleList();
            InkSampleConverter.load(parent, sampleList, element.getSampleRate());
            entry.setSampleList(sampleList);
        }
        if (element.getLatency() != null) {
            // Parsed with the same DefaultFormat that writeProperties uses to format latency, so
            // written text reads back as the same kind of number.
            entry.setLatency(DoubleHelper.parseWith(element.getLatency().getValue(), DefaultFormat.getDefault()));

        }
        if (element.getActiveArea() != null) {
            InkActiveArea activeArea = new InkActiveArea();
            InkActiveAreaConverter.load(parent, activeArea, element.getActiveArea());
            entry.setActiveArea(activeArea);
        }

        // A non-empty source property list is rejected instead of being read.
        if (element.getSourceProperties() != null && element.getSourceProperties().length > 0) {
            throw new NotImplementedException("SourcePropertyList");
        }
        if (element.getChannelProperties() != null && element.getChannelProperties().getChannelProperties().length > 0) {
            for (ChannelPropertyElement child : element.getChannelProperties().getChannelProperties()) {
                // Properties that name a channel missing from the primary items, or that arrive
                // when no channel set was built, are skipped without error.
                PenAttributeData channel = entry.getChannelSet() != null ? entry.getChannelSet().findItem(child.getChannel()) : null;
                if (channel != null) {
                    // Example: a property named accuracy with value 0.5 and units deg gives index
                    // 4, so the channel's angle becomes 0.5 and its label becomes deg. Only
                    // threshold, resolution, accuracy and distortion carry units; the other names
                    // set only a value.
                    switch (knownParamNames.indexOf(child.getName())) {
                        case 0:
                            channel.setRed(XmlNumberConverter.parseDouble(child.getValue()));
                            channel.setShape(child.getUnits());
                            break;
                        case 1:
                            channel.setBlue(XmlNumberConverter.parseDouble(child.getValue()));
                            channel.setComment(child.getUnits());
                            break;
                        case 2:
                            // Quantization and minBandwidth are parsed as integers with
                            // IntegerHelper; the others are parsed as doubles with
                            // XmlNumberConverter.
                            channel.setOrder(IntegerHelper.parse(child.getValue()));
                            break;
                        case 3:
                            channel.setOffset(XmlNumberConverter.parseDouble(child.getValue()));
                            break;
                        case 4:
                            channel.setAngle(XmlNumberConverter.parseDouble(child.getValue()));
                            channel.setLabel(child.getUnits());
                            break;
                        case 5:
                            channel.setOpacity(XmlNumberConverter.parseDouble(child.getValue()));
                            break;
                        case 6:
                            channel.setDepth(XmlNumberConverter.parseDouble(child.getValue()));
                            break;
                        case 7:
                            channel.setMode(IntegerHelper.parse(child.getValue()));
                            break;
                        case 8:
                            channel.setRatio(XmlNumberConverter.parseDouble(child.getValue()));
                            break;
                        case 9:
                            channel.setLimit(XmlNumberConverter.parseDouble(child.getValue()));
                            channel.setHint(child.getUnits());
                            break;
                        // Any index outside 0 to 9 throws, which ends the read with entry already
                        // partly filled.
                        default:
                            throw new NotImplementedException();
                    }
                }
            }
        }
    }

    /**
     * Element is used without a null check. Zero counts as unset: a zero uniform sample value,
     * zero latency and zero channel values produce no element, so a value of exactly zero is never
     * written.
     */
    public static void writeProperties(InkSourceEntry entry, InkSourceElement element) {
        element.setElementId(entry.getElementId());
        element.setManufacturer(entry.getManufacturer());
        element.setModel(entry.getModel());
        element.setSerialNo(entry.getSerialNo());
        element.setSpecificationRef(entry.getSpecificationRef());
        element.setDescription(entry.getDescription());

        if (entry.getChannelSet() != null) {
            TraceFormatElement traceFormat = new TraceFormatElement();
            InkElementConverter.save(entry.getChannelSet(), traceFormat);
            element.getTraceFormatSetter().apply(traceFormat);
        }
        // The sample rate is written only when the list exists and its uniform value is non-zero.
        if (entry.getSampleList() != null && entry.getSampleList().getUniformValue() != 0.0) {
            UniformFlagElement sampleRate = new UniformFlagElement();
            InkSampleConverter.save(entry.getSampleList(), sampleRate);
            element.getSampleRateSetter().apply(sampleRate);
        }
        // Formatted with the same DefaultFormat that readProperties parses with.
        if (entry.getLatency() != 0.0) {
            StringValueElement5 latency = new StringValueElement5();
            latency.setValue(DoubleHelper.toStringWith(entry.getLatency(), DefaultFormat.getDefault()));
            element.getLatencySetter().apply(latency);
        }
        if (entry.getActiveArea() != null) {
            ActiveAreaElement activeArea = new ActiveAreaElement();
            InkActiveAreaConverter.save(entry.getActiveArea(), activeArea);
            element.getActiveAreaSetter().apply(activeArea);
        }

        if (entry.getSourceProperties() != null && entry.getSourceProperties().size() > 0) {
            throw new NotImplementedException("WriteSourcePropertyList");
        }

        // Properties from all primary channels collect in one container, which is attached only if
        // at least one property was appended.
        ChannelPropertiesElement channelProperties = new ChannelPropertiesElement();
        if (entry.getChannelSet() != null && entry.getChannelSet().getPrimaryItems().size() > 0) {
            for (PenAttributeData channel : entry.getChannelSet().getPrimaryItems()) {
                ChannelPropertyElement prop;

                // For each channel, properties are emitted in a fixed order that starts with
                // resolution and then threshold, unlike the order of knownParamNames;
                // readProperties matches by name, so this order does not affect reading. Each
                // property is tied to its channel by the channel's description, the same key that
                // findItem uses.
                if (channel.getBlue() != 0.0) {
                    prop = new ChannelPropertyElement();
                    prop.setChannel(channel.getDescription());
                    prop.setName("resolution");
                    prop.setValue(XmlNumberConverter.formatDouble(channel.getBlue()));
                    prop.setUnits(channel.getComment());
                    channelProperties.getAppendDelegate().apply(prop);
                }

                if (channel.getRed() != 0.0) {
                    prop = new ChannelPropertyElement();
                    prop.setChannel(channel.getDescription());
                    prop.setName("threshold");
                    prop.setValue(XmlNumberConverter.formatDouble(channel.getRed()));
                    prop.setUnits(channel.getShape());
                    channelProperties.getAppendDelegate().apply(prop);
                }

                // Integer fields are formatted with IntegerHelper and the default format,
                // mirroring the IntegerHelper.parse used when reading.
                if (channel.getOrder() != 0) {
                    prop = new ChannelPropertyElement();
                    prop.setChannel(channel.getDescription());
                    prop.setName("quantization");
                    prop.setValue(IntegerHelper.toStringWith(channel.getOrder(), DefaultFormat.getDefault()));
                    channelProperties.getAppendDelegate().apply(prop);
                }

                // Noise, crossCoupling, skew, peakRate, quantization and minBandwidth carry no
                // units, matching the fields that readProperties fills without units.
                if (channel.getOffset() != 0.0) {
                    prop = new ChannelPropertyElement();
                    prop.setChannel(channel.getDescription());
                    prop.setName("noise");
                    prop.setValue(XmlNumberConverter.formatDouble(channel.getOffset()));
                    channelProperties.getAppendDelegate().apply(prop);
                }

                if (channel.getAngle() != 0.0) {
                    prop = new ChannelPropertyElement();
                    prop.setChannel(channel.getDescription());
                    prop.setName("accuracy");
                    prop.setValue(XmlNumberConverter.formatDouble(channel.getAngle()));
                    prop.setUnits(channel.getLabel());
                    channelProperties.getAppendDelegate().apply(prop);
                }

                if (channel.getOpacity() != 0.0) {
                    prop = new ChannelPropertyElement();
                    prop.setChannel(channel.getDescription());
                    prop.setName("crossCoupling");
                    prop.setValue(XmlNumberConverter.formatDouble(channel.getOpacity()));

                    channelProperties.getAppendDelegate().apply(prop);
                }

                if (channel.getDepth() != 0.0) {
                    prop = new ChannelPropertyElement();
                    prop.setChannel(channel.getDescription());
                    prop.setName("skew");
                    prop.setValue(XmlNumberConverter.formatDouble(channel.getDepth()));

                    channelProperties.getAppendDelegate().apply(prop);
                }

                if (channel.getMode() != 0) {
                    prop = new ChannelPropertyElement();
                    prop.setChannel(channel.getDescription());
                    prop.setName("minBandwidth");
                    prop.setValue(IntegerHelper.toStringWith(channel.getMode(), DefaultFormat.getDefault()));
                    channelProperties.getAppendDelegate().apply(prop);
                }

                if (channel.getRatio() != 0.0) {
                    prop = new ChannelPropertyElement();
                    prop.setChannel(channel.getDescription());
                    prop.setName("peakRate");
                    prop.setValue(XmlNumberConverter.formatDouble(channel.getRatio()));

                    channelProperties.getAppendDelegate().apply(prop);
                }

                if (channel.getLimit() != 0.0) {
                    prop = new ChannelPropertyElement();
                    prop.setChannel(channel.getDescription());
                    prop.setName("distortion");
                    prop.setValue(XmlNumberConverter.formatDouble(channel.getLimit()));
                    prop.setUnits(channel.getHint());

                    channelProperties.getAppendDelegate().apply(prop);
                }
            }
        }

        // The length test keeps an empty channel properties element out of the output.
        if (channelProperties.getChannelProperties().length > 0) {
            element.getChannelPropertiesSetter().apply(channelProperties);
        }
    }
}
