/*
 * Holds a plot-area-region element with an optional plot surface, any number of series and an
 * optional extension list. readContent fills these by parsing child elements from an XmlReader,
 * and the delegates built in createDelegates offer a second way to fill them: create calls go to
 * addPlotSurface and addSeries, and the extension-list setter goes to setExtLst. writeXml emits
 * the element in the caller's scope, then its children with prefix cx in the fixed order
 * plotSurface, series, extLst, whatever order they were read in. The series list made in
 * setDefaults must exist before readContent or addSeries appends to it.
 */
package com.aspose.slides.internal.odf;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.internal.parsing.NameIndex;
import com.aspose.slides.internal.parsing.TypeUtils;
import com.aspose.slides.internal.markup.RelationshipUriResolver;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringExtensions;
import com.aspose.slides.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class PlotAreaRegion extends ElementBase {
    private PlotSurface plotSurface;
    private List<ChartExSeriesElement> series;
    private ExtensionListElement extLst;

    private PlotSurface.PlotSurfaceFactory plotSurfaceFactory;
    private PlotSurface.PlotSurfaceSetter plotSurfaceSetter;
    private ChartExSeriesElement.Creator seriesCreator;
    private ChartExSeriesElement.ChartExSeriesElementSetter seriesSetter;
    private ExtensionListElement.ExtensionListFactory extLstFactory;
    private ExtensionListElement.ExtensionListSetter extLstSetter;

    /**
     * Position in this array is the switch case in readContent: plotSurface is 0, series 1 and
     * extLst 2, and any other name falls to the default branch.
     */
    private static final NameIndex childNames =
            new NameIndex(new String[]{
                    "plotSurface",
                    "series",
                    "extLst"
            });


    @Override
    protected void readContent(XmlReader reader) {
        // The element's own name, captured before the reader moves on; the loop compares end
        // elements against it to find where this element stops.
        String end = reader.getName();
        readAttributes(reader);
        // A self-closing element has no children, so the fields keep their defaults and the series
        // list stays empty.
        if (reader.isEmptyElement()) return;
        // While success is true and the reader is not at EOF, the loop test skips reader.read()
        // and examines the node that skipCurrent left the reader on. Otherwise read() advances
        // first, and a false result ends the loop.
        boolean success = false;
        // node type 15 is an end element, 1 is an element
        while ((success && !reader.isEof() || reader.read())
                && !(reader.getNodeType() == 15
                && StringExtensions.isEqual(reader.getName(), end))) {
            success = false;
            if ((reader.getNodeType() == 1)) {
                // Matched on getName, the full node name, whereas PrintSettings matches on
                // getLocalName.
                switch (childNames.indexOf(reader.getName())) {
                    case 0:
                        // A second plotSurface child replaces the first; unlike addPlotSurface,
                        // this path does not reject duplicates.
                        plotSurface = new PlotSurface(reader);
                        continue;
                    case 1:
                        ChartExSeriesElement item;
                        item = new ChartExSeriesElement(reader);
                        // Series accumulate in document order, and every one is kept.
                        series.addItem(item);

                        continue;
                    case 2:
                        extLst = new ExtensionListElement(reader);
                        continue;
                    default:
                        // Unrecognised children are dropped here, so writeXml does not write them
                        // back.
                        reader.skipCurrent();
                        success = true;
                        continue;
                }
            }
        }
    }

    private void readAttributes(XmlReader reader) {

    }


    public PlotAreaRegion(XmlReader reader) {

        super();
        readFrom(reader);
    }

    public PlotAreaRegion() {
        super();
        initialize();
    }


    @Override
    protected void setDefaults() {
        series = new List<ChartExSeriesElement>();
    }

    @Override
    protected void createDelegates() {
        // Each anonymous delegate returns an identifier string from getDelegateId; this one
        // forwards create() to addPlotSurface, so outside builders add the child through this
        // object.
        plotSurfaceFactory = new PlotSurface.PlotSurfaceFactory() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_PlotAreaRegionElementData.AddPlotSurfaceInternal()";
            }

            @Override
            public PlotSurface create() {
                return addPlotSurface();
            }
        };
        plotSurfaceSetter = new PlotSurface.PlotSurfaceSetter() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_PlotAreaRegionElementData.SetPlotSurfaceInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_PlotSurfaceElementData)";
            }
        };

        seriesCreator = new ChartExSeriesElement.Creator() {

            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_PlotAreaRegionElementData.AddSeriesInternal()";
            }

            @Override
            public ChartExSeriesElement create() {
                return addSeries();
            }
        };

        seriesSetter = new ChartExSeriesElement.ChartExSeriesElementSetter() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_PlotAreaRegionElementData.AppendSeriesInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_SeriesElementData)";
            }
        };
        extLstFactory = new ExtensionListElement.ExtensionListFactory() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_PlotAreaRegionElementData.AddExtLstInternal()";
            }
        };

        extLstSetter = new ExtensionListElement.ExtensionListSetter() {
            @Override
            public String getDelegateId() {
                return
                        "Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_PlotAreaRegionElementData.SetExtLstInternal(Aspose.Slides.PptxSerialization.PartParser.XmlParser.cx_CT_ExtensionListElementData)";
            }

            @Override
            public void apply(ExtensionListElement value) {
                setExtLst(value);
            }
        };


    }

    @Override
    protected void initChildren() {
    }

    @Override
    public void writeXml(String scope, RelationshipUriResolver resolver, String name) {
        // Opens the element with the caller's scope and name; the endElement call at the end
        // closes it, so every child write must fall between the two.
        resolver.addRelationship(scope, name, null);
        if (plotSurface != null) {
            plotSurface
                    .writeXml("cx",
                            resolver,
                            "plotSurface");
        }
        // The finally block disposes the iterator when it implements IDisposable, even if a series
        // write throws.
        Iterator i2 = series.iterator();
        try {
            while (i2.hasNext()) {
                ChartExSeriesElement el = (ChartExSeriesElement) i2.next();
                el
                        .writeXml("cx",
                                resolver,
                                "series");
            }
        } finally {
            if (TypeUtils.isInstanceOf(i2, IDisposable.class)) {
                ((IDisposable) i2).dispose();
            }
        }
        if (extLst != null) {
            extLst
                    .writeXml("cx",
                            resolver,
                            "extLst");
        }
        resolver.endElement();
    }

    public final PlotSurface.PlotSurfaceFactory getPlotSurfaceFactory() {
        return plotSurfaceFactory;
    }

    /**
     * Reached through plotSurfaceFactory.create(); calling create() a second time throws with the
     * message below, so at most one plot surface can be added this way.
     */
    private PlotSurface addPlotSurface() {
        if (plotSurface != null) {
            throw new
                    Exception
                    ("Only one <plotSurface> element can be added.");
        }
        plotSurface = new PlotSurface();
        return plotSurface;
    }

    public final ChartExSeriesElement.Creator getSeriesFactory() {
        return seriesCreator;
    }

    /**
     * Unlike addPlotSurface there is no limit: each call appends a new empty series and returns it
     * for the caller to fill.
     */
    private ChartExSeriesElement addSeries() {
        ChartExSeriesElement item;
        item = new ChartExSeriesElement();
        series.addItem(item);

        return item;
    }

    public final ExtensionListElement.ExtensionListSetter getExtLstSetter() {
        return extLstSetter;
    }

    /**
     * Replaces any existing extension list; null leaves writeXml with no extLst to write.
     */
    private void setExtLst(ExtensionListElement value) {
        extLst = value;
    }

    public final PlotSurface getPlotSurface() {
        return plotSurface;
    }

    /**
     * Series come back in insertion order, as an array of length 0 when none were read or added.
     */
    public final ChartExSeriesElement[] getSeries() {
        return series.toArray(new ChartExSeriesElement[0]);
    }

    public final ExtensionListElement getExtLst() {
        return extLst;
    }


}
