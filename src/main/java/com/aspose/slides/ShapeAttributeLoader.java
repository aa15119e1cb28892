/*
 * Moves line formatting between the parsed line-properties model and ILineFormat, in both
 * directions. loadLineFormat copies fill, dash, width, cap, compound style, alignment, join,
 * arrowheads and sketch settings onto the format, and resets dash and join to -1 when they are
 * absent. The public save methods all route into storeLineFormatOptionally, which writes the same
 * properties back and skips formats that are not defined unless told to ignore that check. Custom
 * dash values and miter limits are divided by 100 on load and multiplied by 100 on save, so the
 * two directions invert each other.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.markup.CommonUtils;
import com.aspose.slides.internal.odf.DashStop;
import com.aspose.slides.internal.odf.DashStopList;
import com.aspose.slides.internal.ooxml.IGroupingElement;
import com.aspose.slides.internal.odf.LimitElementData;
import com.aspose.slides.internal.odf.LineElementData;
import com.aspose.slides.internal.odf.LineProperties;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.runtime.NameIndex;
import com.aspose.slides.ms.System.StringExtensions;

class ShapeAttributeLoader
{
    /**
     * One index serves both kinds of element: 0 and 1 name dash elements and 2 to 4 name join
     * elements, and each switch accepts only its own range.
     */
    private static final NameIndex dashNames = new NameIndex("prstDash", "custDash", "round", "bevel", "miter");

    public static void loadLineFormat(ILineFormat format, LineProperties src)
    {
        // A null source leaves the format untouched.
        if (src == null)
            return;

        FillFormatSerializer.load(format.getFillFormat(), src.getFillProperties());

        NamedElement2 element = src.getDashProperties();
        if (element != null)
        {
            switch (dashNames.indexOf(element.getName()))
            {
                case 0:
                    // The preset dash value is copied as is into the format's dash style.
                    format.setDashStyle(((IGroupingElement) element.getValue()).getValue());
                    break;
                case 1:
                    DashStopList stops = (DashStopList) element.getValue();
                    // 11 is the custom dash style
                    format.setDashStyle((byte) 11);
                    // Each stop adds a dash and then a space, each divided by 100; stops (300,
                    // 100) and (100, 100) give 3, 1, 1, 1.
                    List<Float> dashes = new List();
                    for (DashStop dashStop : stops.getStops())
                    {
                        dashes.addItem(dashStop.getDash() / 100.0F);
                        dashes.addItem(dashStop.getSpace() / 100.0F);
                    }
                    format.setCustomDashPattern(CommonUtils.toFloatArray(dashes));
                    break;
                default:
                    throw new com.aspose.slides.exceptions.Exception(
						StringExtensions.concat("Unknown element \"", element.getName(), "\""));
            }
        }
        else
        {
            // With no dash element the style resets to -1, which the save side treats as nothing
            // to write.
            format.setDashStyle((byte) -1);
        }

        format.setWidth(src.getWidth());

        format.setCapStyle(src.getCap());
        format.setStyle(src.getCompound());
        format.setAlignment(src.getAlignment());

        element = src.getJoinProperties();
        if (element != null)
        {
            // Join names use indices 2 to 4, so a dash name here reaches the default case and
            // throws.
            switch (dashNames.indexOf(element.getName()))
            {
                case 2:
                    format.setJoinStyle((byte) 0);
                    break;
                case 3:
                    format.setJoinStyle((byte) 1);
                    break;
                case 4:
					LimitElementData limit = (LimitElementData) element.getValue();
					format.setJoinStyle((byte) 2);
					// A stored limit of 80000 becomes a miter limit of 800.
					format.setMiterLimit(limit.getLimit() / 100.0F);
                    break;
                default:
                    throw new com.aspose.slides.exceptions.Exception(
						StringExtensions.concat("Unknown element \"", element.getName(), "\""));
            }
        }
        else
        {
            format.setJoinStyle((byte) -1);
        }

        // An absent head or tail element leaves the existing arrowhead settings unchanged, unlike
        // dash and join, which reset to -1.
        if (src.getHeadEnd() != null)
        {
            format.setBeginArrowheadStyle(src.getHeadEnd().getType());
            format.setBeginArrowheadWidth(src.getHeadEnd().getWidth());
            format.setBeginArrowheadLength(src.getHeadEnd().getLength());
        }

        if (src.getTailEnd() != null)
        {
            format.setEndArrowheadStyle(src.getTailEnd().getType());
            format.setEndArrowheadWidth(src.getTailEnd().getWidth());
            format.setEndArrowheadLength(src.getTailEnd().getLength());
        }

        SketchFormatSerializer.load(format.getSketchFormat(), src.getSketchProperties());
    }


    public static void saveLineFormatDefault(ILineFormat format, LineProperties.LinePropertiesFactory lineFmtFactory)
    {
        // Keeps the defined-format check, so an undefined format writes nothing.
        saveLineFormatIfDefined(format, lineFmtFactory, false);
    }

    public static void saveLineFormatIfDefined(ILineFormat format, LineProperties.LinePropertiesFactory lineFmtFactory, boolean ignoreNotDefined)
    {
        if (format == null)
            return;
        // The factory is called only after both checks, so a null or undefined format adds no
        // element to the destination.
        if (!ignoreNotDefined && format.isFormatNotDefined())
            return;
        storeLineFormatOptionally(format, lineFmtFactory.create(), ignoreNotDefined);
    }


    public static void storeLineFormat(ILineFormat format, LineProperties lineFmtData)
    {
        storeLineFormatOptionally(format, lineFmtData, false);
    }

    public static void storeLineFormatOptionally(ILineFormat format, LineProperties lineFmtData, boolean ignoreNotDefined)
    {
        if (format == null)
            return;
        if (!ignoreNotDefined && format.isFormatNotDefined())
            return;

        FillFormatSerializer.save(format.getFillFormat(), lineFmtData.getFillPropertiesElement());

        // Dash style -1 writes no dash element; 11 takes the custom branch and any other value is
        // written as a preset.
        if (format.getDashStyle() != -1)
        {
            if (format.getDashStyle() != 11)
            {
				((IGroupingElement) lineFmtData.getDashPropertiesElement().select("prstDash").getValue()).setValue(format.getDashStyle());
            }
            else
            {
				DashStopList stops = (DashStopList) lineFmtData.getDashPropertiesElement().select("custDash").getValue();

				float[] patterns = format.getCustomDashPattern();
                // With a null pattern, custDash is still selected but no stops are added.
                if (patterns != null)
                {
                    // an odd-length pattern is written twice so that dashes and spaces pair up
                    if ((patterns.length % 2) == 1)
                    {
                        // Pattern 3, 1, 2 runs i over 0, 2 and 4 and writes stops (3, 1), (2, 3)
                        // and (1, 2), each scaled by 100.
                        for (int i = 0; i < patterns.length * 2; i += 2)
                        {
							DashStop dashStop = stops.getStopAdder().create();
                            dashStop.setDash(patterns[i % patterns.length] * 100);
                            dashStop.setSpace(patterns[(i + 1) % patterns.length] * 100);
                        }
                    }
                    else
                    {
                        // Even-length patterns pair consecutive values, and an empty array adds no
                        // stops.
                        for (int i = 0; i < patterns.length; i += 2)
                        {
							DashStop dashStop = stops.getStopAdder().create();
                            dashStop.setDash(patterns[i] * 100);
                            dashStop.setSpace(patterns[i + 1] * 100);
                        }
                    }
                }
            }
        }

        lineFmtData.setWidth(format.getWidth());

        lineFmtData.setCap(format.getCapStyle());
        lineFmtData.setCompound(format.getStyle());
        lineFmtData.setAlignment(format.getAlignment());

        // Join styles other than 0, 1 and 2, including -1, select no join element.
        switch (format.getJoinStyle())
        {
            case 0:
                lineFmtData.getJoinPropertiesElement().select("round");
                break;
            case 1:
                lineFmtData.getJoinPropertiesElement().select("bevel");
                break;
            case 2:
				LimitElementData limit = (LimitElementData) lineFmtData.getJoinPropertiesElement().select("miter").getValue();
				limit.setLimit(format.getMiterLimit() * 100);
                break;
        }

        // An arrowhead is written only when its style is set, since -1 means none.
        if (format.getBeginArrowheadStyle() != -1)
        {
            LineElementData beginArrowheadData = lineFmtData.getHeadEndAdder().create();

            beginArrowheadData.setType(format.getBeginArrowheadStyle());
            beginArrowheadData.setWidth(format.getBeginArrowheadWidth());
            beginArrowheadData.setLength(format.getBeginArrowheadLength());
        }

        if (format.getEndArrowheadStyle() != -1)
        {
            LineElementData endArrowheadData = lineFmtData.getTailEndAdder().create();

            endArrowheadData.setType(format.getEndArrowheadStyle());
            endArrowheadData.setWidth(format.getEndArrowheadWidth());
            endArrowheadData.setLength(format.getEndArrowheadLength());
        }

        SketchFormatSerializer.save(format.getSketchFormat(), lineFmtData);
    }
}
