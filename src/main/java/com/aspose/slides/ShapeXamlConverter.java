/*
 * Turns shapes into lists of XAML text fragments plus a map from resource file name to image
 * bytes. convertShapes tests the shape against each supported interface in a fixed order and hands
 * it to a private converter. The fragments come from XamlWriters and from image renderers.
 * Renderer output files are passed back through one-element arrays that act as out parameters. The
 * open and close tags given to the constructor wrap table output and shape text.
 * convertLayoutSlide is a lighter path that emits only lines, rectangles and ellipses.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.internal.io.PathUtil;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

class ShapeXamlConverter implements IXamlConverter
{
    /**
     * openTag is passed to XamlWriters.writeOpenTag to start a wrapped block; closeTag is appended
     * unchanged as its own list entry to end it.
     */
    private final String openTag;
    private final String closeTag;

    /**
     Initializes a new instance of the {@link ShapeXamlConverter} class. 
    */
    public ShapeXamlConverter(String openTag, String closeTag)
    {
        this.openTag = openTag;
        this.closeTag = closeTag;
    }

    /**
     Сonverts {@link IShape} to List(string).

    @param shape The shape for export to xaml.
    @return List(string)
    */
    @Override
    public final List<String> convertShapes(IShape shape, XamlOptions options, Dictionary<String, byte[]>[] images)
    {
        {
            // Collects image resources from every branch. It is handed out through images[0] even
            // when empty.
            Dictionary<String, byte[]> dictionary = new Dictionary<String, byte[]>();
            List<String> list = new List<String>();

            // The type checks run in order and are not exclusive. The auto-shape, group and
            // connector branches replace list, while the picture, chart and table branches append
            // to it. So a shape matching several interfaces keeps only the output of the last
            // replacing branch, plus any appends made after it.
            if (TypeChecks.isInstanceOf(shape, IAutoShape.class) == true) { list = this.convertAutoShape(TypeChecks.castTo(shape, IAutoShape.class), options); }

            if (TypeChecks.isInstanceOf(shape, IGroupShape.class) == true)
            {
                IGroupShape group = TypeChecks.castTo(shape, IGroupShape.class);
                // convertGroup writes its own dictionary into localDictionary[0]; those entries
                // are then copied into the shared dictionary.
                Dictionary<String, byte[]> tempRef_localDictionary = new Dictionary<String, byte[]>();
                Dictionary<String, byte[]>[] localDictionary = new Dictionary[] {tempRef_localDictionary};

                list = this.convertGroup(group, options, localDictionary);
                DictionaryExtension.copyEntries(localDictionary[0], dictionary);
            }

            if (TypeChecks.isInstanceOf(shape, IPictureFrame.class) == true)
            {
                IPictureFrame pictureFrame = TypeChecks.castTo(shape, IPictureFrame.class);

                KeyValuePair<String, byte[]> pictureResourceKVPair = new KeyValuePair<String, byte[]>();

                // The pair goes inside a one-element array so convertPicture can fill it. The key
                // check below skips storage when no image was produced.
                KeyValuePair<String, byte[]>[] kvPair = new KeyValuePair[]
                {
                    pictureResourceKVPair
                };

                String pictureBody = this.convertPicture(pictureFrame, options, kvPair);
                // Read back from the array because convertPicture may replace the element rather
                // than fill it.
                pictureResourceKVPair = kvPair[0];

                if (!(StringUtil.isNullOrEmpty(pictureResourceKVPair.getKey())))
                {
                    dictionary.addItem(pictureResourceKVPair.getKey(), pictureResourceKVPair.getValue());
                }
                list.addItem(pictureBody);
            }

            if (TypeChecks.isInstanceOf(shape, IConnector.class) == true)
            {
                list = this.convertConnector(TypeChecks.castTo(shape, IConnector.class), options);
            }

            if (TypeChecks.isInstanceOf(shape, IChart.class) == true)
            {
                IChart chart = TypeChecks.castTo(shape, IChart.class);

                KeyValuePair<String, byte[]> chartPreviewKVPair = new KeyValuePair<String, byte[]>();

                KeyValuePair<String, byte[]>[] kvPair = new KeyValuePair[]
                {
                    chartPreviewKVPair
                };

                String chartBody = this.convertChart(chart, options, kvPair);
                chartPreviewKVPair = kvPair[0];

                if (!(StringUtil.isNullOrEmpty(chartPreviewKVPair.getKey())))
                {
                    dictionary.addItem(chartPreviewKVPair.getKey(), chartPreviewKVPair.getValue());
                }
                list.addItem(chartBody);
            }

            if (TypeChecks.isInstanceOf(shape, ITable.class) == true)
            {
                // Table output is three separate entries: the open tag, the rendered body, then
                // closeTag.
                list.addItem(XamlWriters.writeOpenTag(shape, options, openTag).toString());

                ITable table = TypeChecks.castTo(shape, ITable.class);

                KeyValuePair<String, byte[]> row = new KeyValuePair<String, byte[]>();

                KeyValuePair<String, byte[]>[] kvPair = new KeyValuePair[]
                {
                    row
                };

                String tableBody = this.convertTable(table, options, kvPair);
                row = kvPair[0];

                if (!(StringUtil.isNullOrEmpty(row.getKey())))
                {
                    dictionary.addItem(row.getKey(), row.getValue());
                }
                list.addItem(tableBody);

                list.addItem(closeTag);
            }

            // images is written on every call, so it needs at least one element, and images[0] is
            // never null afterwards.
            images[0] = dictionary;
            return list;
        }
    }

    /**
     * Renders the table with a writer from XamlWriters. It fills row[0] with the renderer's file
     * name joined to the options' output folder, plus the renderer's image bytes. row[0] must
     * already hold a pair, because CloneTo copies into it.
     */
    private String convertTable(ITable table, XamlOptions options, KeyValuePair<String, byte[]>[] row)
    {
        ImageRenderer tableWriter = XamlWriters.createTableWriter(options);
        String tableBody = tableWriter.render(table, options);

        String tagFileName = PathUtil.combine(options.getOutputFolder(), tableWriter.getFileName());
        KeyValuePair<String, byte[]> tempRef_row = new KeyValuePair<String, byte[]>(
                tagFileName,
                tableWriter.getImageData());
        tempRef_row.CloneTo(row[0]);
        return tableBody;
    }

    /**
     * Converts each child of the group. Auto shapes of type 5, 1 and 35 get a rectangle, line or
     * ellipse fragment. Type 0 is rendered to an image whose bytes go into the dictionary under
     * the renderer's bare file name. Every auto shape then also gets convertAutoShape's output.
     * Connectors go through convertConnector, and children matching neither interface add nothing.
     */
    private List<String> convertGroup(IGroupShape shape, XamlOptions options, Dictionary<String, byte[]>[] images)
    {
        List<String> list = new List<String>();
        Dictionary<String, byte[]> dictionary = new Dictionary<String, byte[]>();

        Iterator<IShape> iterator = shape.getShapes().iterator();
        try
        {
            while (iterator.hasNext())
            {
                IShape s = iterator.next();
                if (TypeChecks.isInstanceOf(s, IAutoShape.class) == true)
                {
                    IAutoShape autoShape = TypeChecks.castTo(s, IAutoShape.class);
                    if (autoShape.getShapeType() == 5)
                    {
                        list.addItem(XamlWriters.writeRectangle(autoShape, options).toString());
                    }
                    else if (autoShape.getShapeType() == 1)
                    {
                        list.addItem(XamlWriters.writeLine(autoShape, options).toString());
                    }
                    else if (autoShape.getShapeType() == 35)
                    {
                        list.addItem(XamlWriters.writeEllipse(autoShape, options).toString());
                    }
                    else if (autoShape.getShapeType() == 0)
                    {
                        ImageRenderer shapeWriter = XamlWriters.createShapeWriter(options);
                        list.addItem(shapeWriter.render(autoShape, options));
                        KeyValuePair<String, byte[]> tempRef_shapeKVPair = new KeyValuePair<String, byte[]>(
                                shapeWriter.getFileName(),
                                shapeWriter.getImageData());
                        KeyValuePair<String, byte[]> shapeKVPair = tempRef_shapeKVPair;
                        dictionary.addItem(shapeKVPair.getKey(), shapeKVPair.getValue());
                    }

                    list.addRange(this.convertAutoShape(autoShape, options));
                }

                if (TypeChecks.isInstanceOf(s, IConnector.class) == true) { list.addRange(this.convertConnector(TypeChecks.castTo(s, IConnector.class), options)); }
            }
        }
        finally
        {
            // Disposes the child iterator even when a writer throws partway through the group.
            if (TypeChecks.isOfType(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
        // The group's resources reach the caller only through images[0]; the returned list holds
        // text fragments alone.
        images[0] = dictionary;
        return list;
    }

    /**
     * When the picture writer returns no bytes (null or length 0), resource[0] is replaced by a
     * new empty pair instead of being filled. Otherwise the writer's file name and bytes are
     * copied into the existing resource[0].
     */
    private String convertPicture(IPictureFrame pictureFrame, XamlOptions options, KeyValuePair<String, byte[]>[] resource)
    {
        PictureExportResult result = XamlWriters.writePicture(pictureFrame, options);
        String body = result.toString();

        if (result.getImageData() == null || result.getImageData().length <= 0)
        {
            KeyValuePair<String, byte[]> resourceKVPair = new KeyValuePair<String, byte[]>();
            resource[0] = resourceKVPair;
        }
        else
        {
            KeyValuePair<String, byte[]> tempRef_resource = new KeyValuePair<String, byte[]>(
                    result.getFileName(),
                    result.getImageData());
            tempRef_resource.CloneTo(resource[0]);
        }
        return body;
    }

    /**
     * Emits a shape fragment for types 5 and 35 only. Then, when the text frame holds non-empty
     * text, it adds the open tag, one fragment per paragraph in order, and closeTag. A shape of
     * any other type with no text yields an empty list.
     */
    private List<String> convertAutoShape(IAutoShape autoShape, XamlOptions options)
    {
        List<String> list = new List<String>();

        switch (autoShape.getShapeType())
        {
            case 5:
                list.addItem(XamlWriters.writeRectangle(autoShape, options).toString());
                break;

            case 35:
                list.addItem(XamlWriters.writeEllipse(autoShape, options).toString());
                break;

            default:
                break;
        }

        //Write shape text including all paragraphs
        if ((!StringUtil.isNullOrEmpty(autoShape.getTextFrame().getText())))
        {
            list.addItem(XamlWriters.writeOpenTag(autoShape, options, openTag).toString());

            Iterator<IParagraph> iterator = autoShape.getTextFrame().getParagraphs().iterator();
            try
            {
                while (iterator.hasNext())
                {
                    list.addItem(XamlWriters.writeParagraph(iterator.next(), options).toString());
                }
            }
            finally
            {
                // Disposes the paragraph iterator even if writing a paragraph throws.
                if (TypeChecks.isOfType(iterator, IDisposable.class))
                {
                    ((IDisposable) iterator).dispose();
                }
            }

            list.addItem(closeTag);
        }
        return list;
    }

    /**
     * Connectors map type 1 to a line and type 5 to a rectangle; every other type yields an empty
     * list.
     */
    private List<String> convertConnector(IConnector connector, XamlOptions options)
    {
        List<String> list = new List<String>();

        switch (connector.getShapeType())
        {
            case 1:
                list.addItem(XamlWriters.writeLine(connector, options).toString());
                break;

            case 5:
                list.addItem(XamlWriters.writeRectangle(connector, options).toString());
                break;

            default:
                break;
        }

        return list;
    }

    /**
     Сonverts {@link ILayoutSlide} to List(string).

    @param layoutslide The layout slide for export to xaml.
    @return List(string)
    */
    @Override
    public final List<String> convertLayoutSlide(ILayoutSlide layoutslide, XamlOptions options)
    {
        // Walks the layout's shapes once. Auto shapes of type 1, 5 or 35 become a line, rectangle
        // or ellipse, and connectors go through convertConnector. All other shapes are skipped,
        // and no auto-shape text is written, no images are rendered and no resource map is
        // produced.
        List<String> list = new List<String>();

        Iterator<IShape> iterator = layoutslide.getShapes().iterator();
        try
        {
            while (iterator.hasNext())
            {
                IShape s = iterator.next();
                if (TypeChecks.isInstanceOf(s, IAutoShape.class) == true)
                {
                    IAutoShape autoShape = TypeChecks.castTo(s, IAutoShape.class);
                    switch (autoShape.getShapeType())
                    {
                        case 1:
                            list.addItem(XamlWriters.writeLine(autoShape, options).toString());
                            break;

                        case 5:
                            list.addItem(XamlWriters.writeRectangle(autoShape, options).toString());
                            break;

                        case 35:
                            list.addItem(XamlWriters.writeEllipse(autoShape, options).toString());
                            break;

                        default:
                            break;
                    }
                }

                if (TypeChecks.isInstanceOf(s, IConnector.class) == true) { list.addRange(this.convertConnector(TypeChecks.castTo(s, IConnector.class), options)); }
            }
        }
        finally
        {
            if (TypeChecks.isOfType(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
        return list;
    }

    /**
     * Always fills resource[0] with the renderer's bare file name, which is not joined to the
     * output folder, plus its image bytes. resource[0] must be a non-null pair for CloneTo.
     */
    private String convertChart(IChart chart, XamlOptions options, KeyValuePair<String, byte[]>[] resource)
    {
        ImageRenderer chartWriter = XamlWriters.createChartWriter(options);

        String chartBody = chartWriter.render(chart, options);
        KeyValuePair<String, byte[]> tempRef_resource = new KeyValuePair<String, byte[]>(
                chartWriter.getFileName(),
                chartWriter.getImageData());
        tempRef_resource.CloneTo(resource[0]);
        return chartBody;
    }
}
