/*
 * Models a chart plot area: one region, a list of axes, and optional shape properties and an
 * extension list, read from child elements and written back in a fixed order. Reading dispatches
 * each child element by local name to the matching type's reader constructor, and unknown children
 * are skipped. initDelegates wires getter and setter objects whose methods call this object's
 * private add and set methods, so outside code can create an axis or a shape-properties child, or
 * replace shape properties or the extension list, through them. setDefaults must run before
 * reading because it creates the axis list that both reading and addAxis append to.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class PlotArea extends ElementBase
{
    /**
     * Created by createChildren on the no-argument path; on the reader path it is set only when a
     * plotAreaRegion element is read.
     */
    private PlotAreaRegion plotAreaRegion;

    /**
     * Keeps axes in the order they were read or added, which is the order writeXml emits them.
     */
    private com.aspose.slides.Collections.Generic.List<Axis> axes;

    private ShapePropertiesElementData shapeProperties;

    private ExtensionListElement extensionList;

    private Axis.AxisGetter axisGetter;

    private Axis.AxisSetter axisSetter;


    private ShapePropertiesElementData.Getter shapePropertiesGetter;

    private ShapePropertiesElementData.ShapePropertiesSetter shapePropertiesSetter;


    private ExtensionListElement.ExtensionListFactory extensionListGetter;

    private ExtensionListElement.ExtensionListSetter extensionListSetter;


    /**
     * These names are child element names, matched in readContent by local name; their positions
     * are the case numbers there.
     */
    private final static com.aspose.slides.internal.util.NameIndex PLOT_AREA_ATTRIBUTES = new com.aspose.slides.internal.util.NameIndex("plotAreaRegion",
            "axis",
            "spPr",
            "extLst");

    @Override
    protected void readContent(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        String initialName = reader.getLocalName();
        // readAttributes does nothing, so attributes on this element are ignored.
        readAttributes(reader);

        if (reader.isEmptyElement())
        {
            return;
        }

        boolean skipRead = false;
        while ((skipRead || reader.read()) && !((reader.getNodeType() == 15) && com.aspose.slides.ms.System.StringUtil.equals(reader.getLocalName(), initialName)))
        {
            skipRead = false;



            switch ((reader.getNodeType()))
            {
                case 1:
                {
                    switch(PLOT_AREA_ATTRIBUTES.indexOf(reader.getLocalName()))
                    {
                        case 0:
                        {
                            // No skipRead after building a child: the loop's next read() goes on
                            // from wherever the child constructor left the reader.
                            plotAreaRegion = new PlotAreaRegion(reader);
                            break;
                        }
                        case 1:
                        {
                            // Each axis element adds one entry, so repeated axes are all kept, in
                            // document order.
                            Axis axis = new Axis(reader);
                            axes.addItem(axis);
                            break;
                        }
                        case 2:
                        {
                            // A later spPr element replaces an earlier one during reading; the
                            // single-instance check in createShapeProperties does not apply here.
                            shapeProperties = new ShapePropertiesElementData(reader);
                            break;
                        }
                        case 3:
                        {
                            extensionList = new ExtensionListElement(reader);
                            break;
                        }
                        default:
                            reader.skip();
                            skipRead = true;
                            break;
                    }
                    break;
                }
            }
        }
    }

    private void readAttributes(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
    }

    public PlotArea(com.aspose.slides.ms.System.Xml.XmlReader reader)
    {
        super ();
        readFrom(reader);
    }

    public PlotArea()
    {
        super ();
        initialize();
    }

    @Override
    protected void setDefaults()
    {
        // The list must exist before readContent or addAxis appends to it, and this is the only
        // place it is created.
        axes = new com.aspose.slides.Collections.Generic.List<Axis>();


    }

    @Override
    protected void initDelegates()
    {
        // get() builds a new empty axis and appends it through addAxis, so each call adds one more
        // axis.
        axisGetter = new Axis.AxisGetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_PlotAreaElementData.AddAxisInternal()";
            }

            @Override
            public Axis get()
            {
                return addAxis();
            }

        };
        // Returns only its fixed identifier; no apply method is declared here.
        axisSetter = new Axis.AxisSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_PlotAreaElementData.AppendAxisInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_AxisElementData)";
            }

        };


        // get() goes through createShapeProperties, so it throws once shape properties already
        // exist.
        shapePropertiesGetter = new ShapePropertiesElementData.Getter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_PlotAreaElementData.AddSpPrInternal()";
            }

            @Override
            public ShapePropertiesElementData get()
            {
                return createShapeProperties();
            }

        };
        // apply replaces the shape properties with no check, and can set them to any given value.
        shapePropertiesSetter = new ShapePropertiesElementData.ShapePropertiesSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_PlotAreaElementData.SetSpPrInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.a_CT_ShapePropertiesElementData)";
            }

            @Override
            public void apply(ShapePropertiesElementData a_CT_ShapePropertiesElement) {
				setShapeProperties(a_CT_ShapePropertiesElement);
			}

        };


        // Only getDelegateId is declared here; it returns a fixed identifier.
        extensionListGetter = new ExtensionListElement.ExtensionListFactory()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_PlotAreaElementData.AddExtLstInternal()";
            }


        };
        extensionListSetter = new ExtensionListElement.ExtensionListSetter()
        {
            @Override
            public String getDelegateId()
            {
                return "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_PlotAreaElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ExtensionListElementData)";
            }

            @Override
            public void apply(ExtensionListElement element) {
				setExtensionList(element);
			}


        };
    }

    @Override
    protected void createChildren()
    {
        plotAreaRegion = new PlotAreaRegion();
    }

    @Override
    public void writeXml(String prefix, com.aspose.slides.internal.markup.RelationshipUriResolver writer, String name)
    {
        writer.addRelationship(prefix, name, null);
        // The output order is fixed: region, then the axes, then spPr and extLst when present,
        // whatever order they had in the input.
        plotAreaRegion.writeXml("cx", writer, "plotAreaRegion");
        Iterator<Axis> iterator = axes.iterator();
        try
        {
            while (iterator.hasNext())
            {
                iterator.next().writeXml("cx", writer, "axis");
            }
        }
        finally
        {
            // The finally block disposes the iterator if it implements IDisposable, even when
            // writing an axis throws.
            if (com.aspose.slides.internal.util.Operators.is(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }

        // Optional children are left out when null.
        if (shapeProperties != null)
        {
            shapeProperties.writeXml("cx", writer, "spPr");
        }

        if (extensionList != null)
        {
            extensionList.writeXml("cx", writer, "extLst");
        }
        writer.endElement();
    }

    public final Axis.AxisGetter getAxisGetter()
    {
        return axisGetter;
    }

    private Axis addAxis()
    {
        Axis axis = new Axis();
        axes.addItem(axis);
        return axis;
    }

    public final ShapePropertiesElementData.ShapePropertiesSetter getShapePropertiesSetter()
    {
        return shapePropertiesSetter;
    }

    /**
     * Throws when shape properties already exist; otherwise it creates, stores and returns a new
     * empty instance.
     */
    private ShapePropertiesElementData createShapeProperties()
    {
        if (shapeProperties != null)
        {
            throw new com.aspose.slides.exceptions.Exception("Only one <spPr> element can be added.");
        }
        shapeProperties = new ShapePropertiesElementData();
        return shapeProperties;
    }

    private void setShapeProperties(ShapePropertiesElementData value)
    {
        shapeProperties = value;
    }


    public final ExtensionListElement.ExtensionListSetter getExtensionListSetter()
    {
        return extensionListSetter;
    }

    private void setExtensionList(ExtensionListElement extensionListValue)
    {
        extensionList = extensionListValue;
    }

    public final PlotAreaRegion getPlotAreaRegion()
    {
        return plotAreaRegion;
    }

    public final Axis[] getAxes()
    {
        // The axes are returned as an array in list order.
        return axes.toArray(new Axis[0]);
    }

    public final ShapePropertiesElementData getShapeProperties()
    {
        return shapeProperties;
    }

    public final ExtensionListElement getExtensionList()
    {
        return extensionList;
    }
}
