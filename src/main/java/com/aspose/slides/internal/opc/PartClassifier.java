/*
 * Sorts the parts of an OPC package into named slots and lists according to their content type.
 * The stream constructor hands the stream to load and the no-argument constructor calls
 * initialize; each then makes sure the five part lists exist. addPart looks up a part's
 * content-type string in contentTypeIndex and uses the position to overwrite a single-part field
 * or append to a list; a position with no case throws. toByteArray writes the parts back out as an
 * in-memory zip image.
 */
package com.aspose.slides.internal.opc;

import com.aspose.slides.Collections.Generic.IGenericList;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.io.MemoryStream;
import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.encoding.ProcessingStep;
import com.aspose.slides.internal.runtime.NameIndex;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.zip.ZipArchive;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

public class PartClassifier extends Package
{
    /**
     * This and the next four single-part fields are overwritten by each later part that maps to
     * them, so only the last one added is kept.
     */
    private PackagePart2 rootPart;
    private PackagePart2 presentationPart;
    private PackagePart2 corePropsPart;
    private PackagePart2 appPropsPart;
    private PackagePart2 thumbnailPart;
    /**
     * The five lists start null and are created on first need; parts are appended in the order
     * addPart receives them.
     */
    private List<PackagePart2> themeParts;
    private List<PackagePart2> slideParts;
    private List<PackagePart2> drawingParts;
    private List<PackagePart2> chartParts;
    private List<PackagePart2> worksheetParts;
    
    /**
     * Lookup table for addPart, whose switch works on positions in this list; inserting, removing
     * or reordering an entry moves every later type to a different slot.
     */
    private static final NameIndex contentTypeIndex = new NameIndex(
        "application/vnd.ms-office.DrsDownRev+xml",
        "application/vnd.ms-office.DrsShape+xml",
        "application/vnd.ms-office.DrsConnector+xml",
        "application/vnd.ms-office.DrsE2oDoc+xml",
        "application/vnd.ms-office.DrsPicture+xml",
        "application/vnd.ms-office.DrsInk+xml",
        "application/vnd.openxmlformats-officedocument.drawingml.chart+xml",
        "application/vnd.openxmlformats-officedocument.drawingml.diagramColors+xml",
        "application/vnd.openxmlformats-officedocument.drawingml.diagramData+xml",
        "application/vnd.openxmlformats-officedocument.drawingml.diagramLayout+xml",
        "application/vnd.openxmlformats-officedocument.drawingml.diagramStyle+xml",
        "application/vnd.ms-office.drawingml.diagramDrawing+xml",
        "application/vnd.openxmlformats-officedocument.presentationml.slideMaster+xml",
        "application/vnd.openxmlformats-officedocument.theme+xml",
        "application/vnd.openxmlformats-officedocument.themeOverride+xml",
        "application/vnd.openxmlformats-officedocument.themeManager+xml",
        "application/vnd.openxmlformats-officedocument.presentationml.tableStyles+xml",
        "application/vnd.openxmlformats-officedocument.presentationml.slideLayout+xml",
        "application/vnd.openxmlformats-officedocument.presentationml.timingInfo+xml",
        "application/inkml+xml");

    /**
     * The list creation after load runs whether or not any part was added, so an empty package
     * still leaves empty, non-null lists.
     */
    public PartClassifier(Stream2 stream, ProcessingStep step)
    {
        load(stream, step);

        if (themeParts == null)
        {
            themeParts = new List<PackagePart2>();
        }
        if (chartParts == null)
        {
            chartParts = new List<PackagePart2>();
        }
        if (worksheetParts == null)
        {
            worksheetParts = new List<PackagePart2>();
        }
        if (slideParts == null)
        {
            slideParts = new List<PackagePart2>();
        }
        if (drawingParts == null)
        {
            drawingParts = new List<PackagePart2>();
        }
    }

    /**
     * Starts an empty package via initialize, then creates the same lists as the loading
     * constructor.
     */
    public PartClassifier()
    {
        initialize();

        if (themeParts == null)
        {
            themeParts = new List<PackagePart2>();
        }
        if (chartParts == null)
        {
            chartParts = new List<PackagePart2>();
        }
        if (worksheetParts == null)
        {
            worksheetParts = new List<PackagePart2>();
        }
        if (slideParts == null)
        {
            slideParts = new List<PackagePart2>();
        }
        if (drawingParts == null)
        {
            drawingParts = new List<PackagePart2>();
        }
    }

    public final PackagePart2 getRootPart()
    {
        return rootPart;
    }

    /**
     * Returns the live list rather than a copy, so changes made by a caller alter this object's
     * state.
     */
    public final List<PackagePart2> getThemeParts()
    {
        return themeParts;
    }

    public final PackagePart2 getPresentationPart()
    {
        return presentationPart;
    }

    public final PackagePart2 getCorePropsPart()
    {
        return corePropsPart;
    }

    public final PackagePart2 getAppPropsPart()
    {
        return appPropsPart;
    }

    public final List<PackagePart2> getChartParts()
    {
        return chartParts;
    }

    public final List<PackagePart2> getWorksheetParts()
    {
        return worksheetParts;
    }

    public final PackagePart2 getThumbnailPart()
    {
        return thumbnailPart;
    }

    @Override
    public void addParts(IGenericList<PackagePart2> parts)
    {
        Iterator iterator = parts.iterator();
        try
        {
            while (iterator.hasNext())
            {
                addPart((PackagePart2) iterator.next());
            }
        }
        finally
        {
            if (TypeChecks.is(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }
    }

    @Override
    public void addPart(PackagePart2 part)
    {
        // These checks let addPart work even if it is called before a constructor's own list
        // creation has run.
        if (themeParts == null)
        {
            themeParts = new List<PackagePart2>();
        }
        if (chartParts == null)
        {
            chartParts = new List<PackagePart2>();
        }
        if (worksheetParts == null)
        {
            worksheetParts = new List<PackagePart2>();
        }
        if (slideParts == null)
        {
            slideParts = new List<PackagePart2>();
        }
        if (drawingParts == null)
        {
            drawingParts = new List<PackagePart2>();
        }

        // Only a content type object that is a ContentTypeBase is classified; a part with a null
        // content type receives an UnknownPart, and any other content type object leaves the part
        // unsorted.
        if (TypeChecks.isInstanceOf(part.getContentType(), ContentTypeBase.class))
        {
            // case values are positions in contentTypeIndex
            switch (contentTypeIndex.indexOf(part.getContentType().getContentType()))
            {
                // Example: a part whose content-type string equals the first table entry lands
                // here and replaces any earlier rootPart.
                case 0:
                    rootPart = part;
                    break;
                // Positions 1 to 5, as well as 13, append to themeParts.
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                    themeParts.addItem(part);
                    break;
                // Positions 6 and 14 both append to chartParts.
                case 6:
                    chartParts.addItem(part);
                    break;
                // Positions 7 to 11 append to drawingParts.
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                    drawingParts.addItem(part);
                    break;
                case 12:
                    presentationPart = part;
                    break;
                case 13:
                    themeParts.addItem(part);
                    break;
                case 14:
                    chartParts.addItem(part);
                    break;
                case 15:
                    corePropsPart = part;
                    break;
                case 16:
                    appPropsPart = part;
                    break;
                case 17:
                    worksheetParts.addItem(part);
                    break;
                case 18:
                    thumbnailPart = part;
                    break;
                // Position 19 is recognized but ignored: the part is neither stored nor rejected.
                case 19:
                    break;
                // Any other result, including whatever indexOf returns for a string not in the
                // table, throws; inside addParts this stops the loop, and parts added before it
                // stay added.
                default:
                    throw new NotImplementedException(StringUtil.concat("We haven't processing for the part entry with type = ", part.getContentType().toString()));
            }
        }
        else if (part.getContentType() == null)
        {
            part.setContentType(new UnknownPart());
        }
    }

    public final byte[] toByteArray()
    {
        // Writes the parts through writeParts into a new zip archive, saves the archive to a
        // MemoryStream and returns the resulting bytes.
        ZipArchive zipFile = new ZipArchive();

        writeParts(zipFile);

        MemoryStream stream = new MemoryStream();

        zipFile.save(stream);

        return stream.toArray();
    }
}
