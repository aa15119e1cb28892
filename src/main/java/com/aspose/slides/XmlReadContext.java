/*
 * Holds the state shared while reading one workbook: the target workbook, a progress object, an
 * interruption token, a new formula registry, and empty lookup tables keyed by package part, name
 * or id. The final fields are set once in the constructor and never reassigned, so every reader
 * given the same context sees the same tables. addWarning forwards messages to the workbook's
 * warning callback when one is set.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Generic.SortedList;
import com.aspose.slides.internal.blob.BlobManager;
import com.aspose.slides.internal.markup.ReadWarning;
import com.aspose.slides.internal.opc.PackagePart2;
import com.aspose.slides.internal.opc.VmlStorage;

class XmlReadContext extends VmlStorage
{
    private int counter = 0;
    private ChartDataWorkbook workbook;

    final ChartDataWorkbook getWorkbook()
    {
        return workbook;
    }

    final BlobManager getProgress()
    {
        return progress;
    }

    final ChartFormulaRegistry getRegistry()
    {
        return registry;
    }

    final InterruptionToken getInterruptionToken()
    {
        return interruptionToken;
    }

    private final Dictionary<PackagePart2, IPPImage> imagesByKey;
    private final Dictionary<PackagePart2, IAudio> audiosByKey;
    private final Dictionary<PackagePart2, IVideo> videosByKey;
    private final Dictionary<PackagePart2, ITheme> themesByKey;
    private final Dictionary<String, List<IHyperlink>> hyperlinksByName;
    private final Dictionary<Long, ICommentAuthor> commentAuthorsById;
    private final Dictionary<String, IChartDataWorksheet> worksheetsByName;
    private final List<IShape> pendingShapes = new List<IShape>();
    private final SortedList<String, SortedList<String, PackagePart2>> sheetPartsByName;
    private final BlobManager progress;
    private final ChartFormulaRegistry registry;
    private final InterruptionToken interruptionToken;

    /**
     * The workbook argument must be a ChartDataWorkbook: it is cast without a check, so any other
     * IChartDataWorkbook throws ClassCastException. Each context gets its own new
     * ChartFormulaRegistry, which is what getRegistry returns.
     */
    public XmlReadContext(IChartDataWorkbook workbook, BlobManager progress, InterruptionToken interruptToken)
    {
        this.progress = progress;
        this.interruptionToken = interruptToken;

        this.workbook = (ChartDataWorkbook) workbook;

        this.imagesByKey = new Dictionary<PackagePart2, IPPImage>();
        this.audiosByKey = new Dictionary<PackagePart2, IAudio>();
        this.videosByKey = new Dictionary<PackagePart2, IVideo>();
        this.themesByKey = new Dictionary<PackagePart2, ITheme>();
        this.hyperlinksByName = new Dictionary<String, List<IHyperlink>>();
        this.commentAuthorsById = new Dictionary<Long, ICommentAuthor>();
        this.worksheetsByName = new Dictionary<String, IChartDataWorksheet>();
        this.sheetPartsByName = new SortedList<String, SortedList<String, PackagePart2>>();
        this.registry = new ChartFormulaRegistry();
    }

    /**
     * Returns the live table, not a copy, so entries added by one caller are seen by every later
     * lookup through this context.
     */
    final Dictionary<String, IChartDataWorksheet> getWorksheets()
    {
        return worksheetsByName;
    }

    /**
     * Finds the callback through the workbook's registry, not through this context's own registry.
     * If the workbook registry or its callback is null, the warning is dropped without error; a
     * null workbook makes this throw.
     */
    final void addWarning(String message, int severity)
    {
        if (getWorkbook().getRegistry() != null && getWorkbook().getRegistry().getWarningCallback() != null)
        {
            new ReadWarning(message, severity).sendWarning(getWorkbook().getRegistry().getWarningCallback());
        }
    }
}
