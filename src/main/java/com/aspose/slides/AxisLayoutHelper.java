/*
 * Connects chart axes held by an axes manager with parsed plot-area axis elements, in both
 * directions. applyAxisPositions pairs the manager's axes with parsed elements by their position
 * values and passes each pair to AxisWriter, giving new ids when four axes share three elements.
 * applyChartAxes works out each axis kind from the series types, formats every axis through the
 * plot area's axis factory, and then copies crossing settings onto the element each axis crosses.
 * applyPlotAreaAxes and applyScaling go the other way, feeding plot-area axes to AxisReader,
 * chosen by element class or by the first series type. Every method is static and they share no
 * state.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.Exception;
import com.aspose.slides.exceptions.SerializationException;
import com.aspose.slides.internal.odf.ChartAxisElement;
import com.aspose.slides.internal.odf.ElementParserBase;
import com.aspose.slides.internal.odf.PlotAreaElementData;
import com.aspose.slides.internal.odf.PlotArea;
import com.aspose.slides.internal.odf.DoubleValue2;
import com.aspose.slides.internal.odf.IntValueElement6;
import com.aspose.slides.internal.odf.ValueAxisData;
import com.aspose.slides.internal.odf.ValueAxisParser;
import com.aspose.slides.internal.odf.AxisElementParser;
import com.aspose.slides.internal.odf.CategoryAxisData;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.MathHelper;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

class AxisLayoutHelper {
    /**
     * Counts which of the five manager axes exist and picks a pairing scheme for a count of two,
     * three or four; any other count writes nothing. Parsed elements are addressed by index in
     * plotAreaData.getAxes(), and each scheme reads indexes up to numAxis minus one, except the
     * four-axis scheme, which also accepts exactly three entries.
     */
    public static void applyAxisPositions(IAxesManager axesManager, PlotAreaElementData plotAreaData, LayoutContext context) {
        int numAxis = 0
                + (axesManager.getHorizontalAxis() != null ? 1 : 0)
                + (axesManager.getVerticalAxis() != null ? 1 : 0)
                + (axesManager.getSecondaryHorizontalAxis() != null ? 1 : 0)
                + (axesManager.getSecondaryVerticalAxis() != null ? 1 : 0)
                + (axesManager.getSeriesAxis() != null ? 1 : 0);

        // The check comes after counting but before any element is read, so a null plot area fails
        // before anything is written.
        if (plotAreaData == null) {
            throw new Exception("plotAreaElementData must not be null.");
        }

        // With two axes only the first element is tested. Example: positions [1, 0] make element 0
        // non-primary, so y is element 0 and x is element 1, and x goes to the horizontal axis.
        if (numAxis == 2) {

            ElementParserBase x = null;
            ElementParserBase y = null;
            if (isPrimaryAxisElement((ElementParserBase) plotAreaData.getAxes()[0].getElement())) {
                x = (ElementParserBase) plotAreaData.getAxes()[0].getElement();
                y = (ElementParserBase) plotAreaData.getAxes()[1].getElement();
            } else {
                y = (ElementParserBase) plotAreaData.getAxes()[0].getElement();
                x = (ElementParserBase) plotAreaData.getAxes()[1].getElement();
            }

            // Writing happens only when both elements were obtained; otherwise the manager's axes
            // are left untouched.
            if (x != null && y != null) {
                AxisWriter.writeAxis(axesManager.getHorizontalAxis(), x, context);
                AxisWriter.writeAxis(axesManager.getVerticalAxis(), y, context);
            }

        } else {
            // The three searches run independently over the first three entries, so y, which is
            // the first AxisElementParser found, may be the same element as x or x2.
            if (numAxis == 3) {

                ElementParserBase x = null;
                ElementParserBase x2 = null;
                ElementParserBase y = null;

                for (int i = 0; i < 3; i++) {
                    if (isPrimaryAxisElement((ElementParserBase) plotAreaData.getAxes()[i].getElement())) {
                        x = (ElementParserBase) plotAreaData.getAxes()[i].getElement();
                        break;
                    }
                }

                for (int i = 0; i < 3; i++) {
                    if (isSecondaryAxisElement((ElementParserBase) plotAreaData.getAxes()[i].getElement())) {
                        x2 = (ElementParserBase) plotAreaData.getAxes()[i].getElement();
                        break;
                    }
                }

                for (int i = 0; i < 3; i++) {
                    if (TypeChecks.isInstance(plotAreaData.getAxes()[i].getElement(), AxisElementParser.class)) {
                        y = (ElementParserBase) plotAreaData.getAxes()[i].getElement();
                        break;
                    }
                }

                if (x != null && x2 != null && y != null) {
                    AxisWriter.writeAxis(axesManager.getHorizontalAxis(), x, context);
                    // The element found at a secondary position is written to the primary vertical
                    // axis, not to a secondary one.
                    AxisWriter.writeAxis(axesManager.getVerticalAxis(), x2, context);
                    // When the manager has no series axis, the element is registered with the
                    // manager instead, which requires the manager to be an AxesManager and the
                    // element an AxisElementParser.
                    if (axesManager.getSeriesAxis() != null) {
                        AxisWriter.writeAxis(axesManager.getSeriesAxis(), y, context);
                    } else {
                        ((AxesManager) axesManager).registerAxis((AxisElementParser) y);
                    }
                }
            } else {
                // With four entries, x and x2 are searched only in entries 0 and 1, and y and y2
                // only in entries 2 and 3.
                if (numAxis == 4) {

                    ElementParserBase x = null;
                    ElementParserBase x2 = null;
                    ElementParserBase y = null;
                    ElementParserBase y2 = null;
                    // Holds the largest axis id seen and is used only with three entries, where
                    // new ids are numbered just above it.
                    int maxKey = 0;

                    for (int i = 0; i < 2; i++) {
                        if (isPrimaryAxisElement((ElementParserBase) plotAreaData.getAxes()[i].getElement())) {
                            x = (ElementParserBase) plotAreaData.getAxes()[i].getElement();
                            break;
                        }
                    }

                    for (int i = 0; i < 2; i++) {
                        if (isSecondaryAxisElement((ElementParserBase) plotAreaData.getAxes()[i].getElement())) {
                            x2 = (ElementParserBase) plotAreaData.getAxes()[i].getElement();
                            break;
                        }
                    }

                    if (plotAreaData.getAxes().length != 3) {
                        for (int i = 2; i < 4; i++) {
                            if (isPrimaryAxisElement((ElementParserBase) plotAreaData.getAxes()[i].getElement())) {
                                y = (ElementParserBase) plotAreaData.getAxes()[i].getElement();
                                break;
                            }
                        }

                        for (int i = 2; i < 4; i++) {
                            if (isSecondaryAxisElement((ElementParserBase) plotAreaData.getAxes()[i].getElement())) {
                                y2 = (ElementParserBase) plotAreaData.getAxes()[i].getElement();
                                break;
                            }
                        }
                    } else {
                        // Only three axis elements: the third one pairs with one of the first two
                        maxKey = MathHelper.max(x.getAxId().getValue(), x2.getAxId().getValue());
                        // Example: x id 10, x2 id 20 and a primary third element with id 30 give y
                        // = third, y2 = x2 and maxKey 30, so the pairs later receive ids 31 and
                        // 32.
                        ElementParserBase third = (ElementParserBase) plotAreaData.getAxes()[2].getElement();
                        if (isPrimaryAxisElement(third)) {
                            y = third;
                            y2 = x2;
                            maxKey = MathHelper.max(maxKey, y.getAxId().getValue());
                        } else {
                            // A third element at neither kind of position leaves y and y2 null, so
                            // the null check below skips all writing.
                            if (isSecondaryAxisElement(third)) {
                                y2 = third;
                                y = x;
                                maxKey = MathHelper.max(maxKey, third.getAxId().getValue());
                            }
                        }
                    }

                    // All four elements must be present; the same element may feed two axes when
                    // only three entries exist.
                    if (x != null && x2 != null && y != null && y2 != null) {
                        AxisWriter.writeAxis(axesManager.getHorizontalAxis(), x, context);
                        AxisWriter.writeAxis(axesManager.getVerticalAxis(), x2, context);
                        AxisWriter.writeAxis(axesManager.getSecondaryHorizontalAxis(), y, context);
                        AxisWriter.writeAxis(axesManager.getSecondaryVerticalAxis(), y2, context);

                        // Hide the secondary axis that shares its element with a primary one and give the pairs new ids
                        if (plotAreaData.getAxes().length == 3) {
                            // Equal axis ids hide the secondary horizontal axis; any other result
                            // hides the secondary vertical axis.
                            if (((Axis) axesManager.getHorizontalAxis()).getAxisData().getAxisId()
                                    == ((Axis) axesManager.getSecondaryHorizontalAxis()).getAxisData().getAxisId())
                                axesManager.getSecondaryHorizontalAxis().setVisible(false);
                            else
                                axesManager.getSecondaryVerticalAxis().setVisible(false);
                            // Incrementing before each call gives the secondary pair maxKey + 1
                            // and the primary pair maxKey + 2, so the two pairs never share an id;
                            // the secondary pair is renumbered first.
                            maxKey++;
                            updateSecondaryAxes(
                                    (Axis) axesManager.getSecondaryHorizontalAxis(),
                                    (Axis) axesManager.getSecondaryVerticalAxis(),
                                    plotAreaData, maxKey);
                            maxKey++;
                            updateSecondaryAxes(
                                    (Axis) axesManager.getHorizontalAxis(),
                                    (Axis) axesManager.getVerticalAxis(),
                                    plotAreaData, maxKey);
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes the cross for axisX while axisX still has its old id, then moves axisX to the new id
     * and links the two cross ids both ways. Example: axisY id 20 and maxKey 31 give axisX id 31
     * crossing 20, and axisY crossing 31. Setting axisY's cross id must follow the new id
     * assignment, or it would point at the old one.
     */
    private static void updateSecondaryAxes(Axis axisX, Axis axisY, PlotAreaElementData plotAreaData, int maxKey) {
        AxisWriter.writeAxisCross(axisX, axisY.getAxisData().getAxisId(), plotAreaData);
        axisX.getAxisData().setAxisId(maxKey);
        axisX.getAxisData().setCrossAxisId(axisY.getAxisData().getAxisId());
        axisY.getAxisData().setCrossAxisId(axisX.getAxisData().getAxisId());
    }

    /**
     * True for position values 0 and 3. These are disjoint from the secondary values, so an
     * element with any other value is neither primary nor secondary.
     */
    private static boolean isPrimaryAxisElement(ElementParserBase axis) {
        return axis.getAxPos().getValue() == 0 || axis.getAxPos().getValue() == 3;
    }

    private static boolean isSecondaryAxisElement(ElementParserBase axis) {
        return axis.getAxPos().getValue() == 1 || axis.getAxPos().getValue() == 2;
    }

    /**
     * Returns ids of the entries after the first two: entries 2 and 3 when there are four, entry 2
     * only when there are three and it is a ValueAxisParser, and an empty list in every other
     * case, never null.
     */
    static List<Integer> collectAxisIds( LayoutContext context )
    {
        List<Integer> axisIds = new List<Integer>();

        PlotAreaElementData plotAreaData = context.getPlotArea();
        if ( plotAreaData.getAxes().length == 3 )
        {
            if ( TypeChecks.isInstance(plotAreaData.getAxes()[2].getElement(), ValueAxisParser.class )  )
            {
                axisIds.addItem(((ElementParserBase) plotAreaData.getAxes()[2].getElement()).getAxId().getValue());
            }
            else if ( !TypeChecks.isInstance(plotAreaData.getAxes()[2].getElement(), AxisElementParser.class ) )
            {

            }
        }
        else if ( plotAreaData.getAxes().length == 4 )
        {
            axisIds.addItem(((ElementParserBase) plotAreaData.getAxes()[2].getElement()).getAxId().getValue());
            axisIds.addItem(((ElementParserBase) plotAreaData.getAxes()[3].getElement()).getAxId().getValue());
        }
        else if ( plotAreaData.getAxes().length > 4 )
        {

        }

        return  axisIds;
    }

    /**
     * Works out axis kinds separately for the primary and secondary series, with one series-axis
     * kind shared by both, and throws when a later series needs an incompatible kind. Those kinds
     * and a representative series drive per-axis formatting, and a second pass writes crossing
     * values onto the crossed elements.
     */
    public static void applyChartAxes(IChart chart, PlotAreaElementData plotAreaData, ConnectorWriteArgs args) {

        IChartData data = chart.getChartData();
        IAxesManager axesManager = chart.getAxes();
        String cat = null, val = null, ser = null, sData = null, sVal = null;
        IChartSeries primSeries = null;
        IChartSeries secSeries = null;

        // With no series, the chart's own type supplies all three kinds and no representative
        // series is chosen, so linked number formats are not copied.
        if (data.getSeries().size() > 0) {
            Iterator<IChartSeries> iterator = data.getSeries().iterator();
            try {
                while (iterator.hasNext()) {
                    IChartSeries series = iterator.next();
                    // The returned array holds the horizontal, vertical and series axis kinds in
                    // that order, and any of them may be null.
                    String[] axesTypes = getAxisTypes(series.getType());

                    if (!series.getPlotOnSecondAxis()) {
                        // The first series fixes the kind, and a later "cat" replaces an "xVal".
                        // Example: xVal then cat ends as cat, and cat then xVal passes
                        // areCompatible("cat", "xVal") and also stays cat.
                        if (cat == null) cat = axesTypes[0];
                        else {
                            if ("xVal".equals(cat) && "cat".equals(axesTypes[0])) cat = axesTypes[0];
                            else if (!areCompatible(cat, axesTypes[0])) throw new Exception();
                        }

                        if (val == null) val = axesTypes[1];
                        else if (!areCompatible(val, axesTypes[1])) throw new Exception();

                        // Only the first series in each group is kept; its data later supplies the
                        // linked number format for both axes of that group.
                        if (primSeries == null) primSeries = series;
                    } else {
                        if (sData == null) sData = axesTypes[0];
                        else {
                            if ("xVal".equals(sData) && "cat".equals(axesTypes[0])) sData = axesTypes[0];
                            else if (!areCompatible(sData, axesTypes[0])) throw new Exception();
                        }

                        if (sVal == null) sVal = axesTypes[1];
                        else if (!areCompatible(sVal, axesTypes[1])) throw new Exception();

                        if (secSeries == null) secSeries = series;
                    }

                    // Shared by both groups; while it is still null, each series overwrites it,
                    // and a null from a later series is accepted by areCompatible.
                    if (ser == null) {
                        ser = axesTypes[2];
                    } else {
                        if (!areCompatible(ser, axesTypes[2])) throw new Exception();
                    }
                }
            } finally {
                // Runs in finally so the iterator is disposed even when an incompatible kind
                // throws.
                if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) ((IDisposable) iterator).dispose();
            }
        } else {
            String[] axesTypes = getAxisTypes(chart.getType());
            cat = axesTypes[0];
            val = axesTypes[1];
            ser = axesTypes[2];
        }

        // Kinds are keyed by the axis object itself, and a null kind is still stored, which makes
        // applyAxisFormat skip that axis.
        Dictionary<IAxis, String> axisTypes = new Dictionary<IAxis, String>();
        if (axesManager.getHorizontalAxis() != null) axisTypes.addItem(axesManager.getHorizontalAxis(), cat);
        if (axesManager.getVerticalAxis() != null) axisTypes.addItem(axesManager.getVerticalAxis(), val);
        if (axesManager.getSecondaryHorizontalAxis() != null)
            axisTypes.addItem(axesManager.getSecondaryHorizontalAxis(), sData);
        if (axesManager.getSecondaryVerticalAxis() != null)
            axisTypes.addItem(axesManager.getSecondaryVerticalAxis(), sVal);
        if (axesManager.getSeriesAxis() != null) axisTypes.addItem(axesManager.getSeriesAxis(), ser);


        // The series axis gets no representative series, so its lookup in applyAxisFormat yields
        // null.
        Dictionary<IAxis, IChartSeries> axisSeries = new Dictionary<IAxis, IChartSeries>();
        if (axesManager.getHorizontalAxis() != null)
            axisSeries.addItem(axesManager.getHorizontalAxis(), primSeries);
        if (axesManager.getVerticalAxis() != null) axisSeries.addItem(axesManager.getVerticalAxis(), primSeries);
        if (axesManager.getSecondaryHorizontalAxis() != null)
            axisSeries.addItem(axesManager.getSecondaryHorizontalAxis(), secSeries);
        if (axesManager.getSecondaryVerticalAxis() != null)
            axisSeries.addItem(axesManager.getSecondaryVerticalAxis(), secSeries);


        // Formatting follows the order from orderAxes, and absent (null) axes are skipped.
        IAxis[] orderedAxes = orderAxes(data.getSeriesGroups(), axesManager);
        for (IAxis axis : orderedAxes) {
            if (axis != null) applyAxisFormat((Axis)axis, axisTypes, axisSeries, chart, plotAreaData, args);
        }

        // index grows only for non-null axes, so the n-th existing axis in the ordered array is
        // matched with plot-area entry n, whose crossAx value names the element it crosses.
        int index = 0;

        for (IAxis axis : orderedAxes) {
            if (axis != null) {
                ElementParserBase axisFirst = (ElementParserBase) plotAreaData.getAxes()[index].getElement();
                index++;
                for (int i = 0; i < plotAreaData.getAxes().length; i++) {
                    ElementParserBase axisSecond = (ElementParserBase) plotAreaData.getAxes()[i].getElement();
                    if (axisSecond.getAxId().getValue() == axisFirst.getCrossAx().getValue()) {
                        // Cross type 2 writes the numeric crossAt value into a crossesAt element;
                        // any other type is written as an int into a crosses element, unless the
                        // crossed element's delete value is true. An existing crossing element is
                        // reused, and otherwise one is taken from the element factory.
                        if (axis.getCrossType() == 2) {
                            (axisSecond.getCrossing() == null ? (DoubleValue2) axisSecond.getElementFactory().getChild("crossesAt").getElement() : (DoubleValue2) axisSecond.getCrossing().getElement()).setValue(axis.getCrossAt());

                        } else if (!axisSecond.getDeleteElement().getValue()) {
                            (axisSecond.getCrossing() == null ? (IntValueElement6) axisSecond.getElementFactory().getChild("crosses").getElement() : (IntValueElement6) axisSecond.getCrossing().getElement()).setValue(axis.getCrossType());
                        }
                    }
                }
            }
        }
    }

    // Value-like axis kinds are interchangeable; a category axis also accepts an x-value axis
    private static boolean areCompatible(String type1, String type2) {
        // A null second kind is always accepted. The check is not symmetric: ("cat", "xVal") is
        // true but ("xVal", "cat") is false, which is why the callers handle that replacement
        // before calling this.
        if (type2 == null || StringUtil.areEqual(type1, type2)) return true;
        if (("xVal".equals(type1) || "yVal".equals(type1) || "val".equals(type1)) && ("xVal".equals(type2) || "yVal".equals(type2) || "val".equals(type2)))
            return true;
        return "cat".equals(type1) && "xVal".equals(type2);
    }

    /**
     * Looks up the axis kind and its representative series, and does nothing when the kind is
     * null. It picks the factory element matching the kind, copies a linked number format from the
     * first category or data point when allowed, and then writes the format.
     */
    private static void applyAxisFormat(Axis axis, Dictionary<IAxis, String> axisTypes, Dictionary<IAxis, IChartSeries> axisSeries, IChart chart, PlotAreaElementData plotAreaData, ConnectorWriteArgs args) {
        final String[] tempVar = new String[]{null};
        axisTypes.tryGetValue(axis, tempVar);
        String axisType = tempVar[0];
        final IChartSeries[] tempVar2 = new IChartSeries[]{null};
        axisSeries.tryGetValue(axis, tempVar2);
        IChartSeries currentSeries = tempVar2[0];
        // The copied formats below all require the chart data's source type to equal 2.
        boolean embeddedDataExist = ((ChartData) chart.getChartData()).getSourceData().getSourceType() == 2;

        if (axisType != null) {
            ElementParserBase axisWriter;
            if ("cat".equals(axisType)) {

                // A category axis type of 1 selects a "dateAx" element; any other value selects
                // "catAx".
                if (axis.getCategoryAxisType() == 1)
                    axisWriter = (ElementParserBase) plotAreaData.getAxisFactory().getChild("dateAx").getElement();
                else
                    axisWriter = (ElementParserBase) plotAreaData.getAxisFactory().getChild("catAx").getElement();

                if (axis.isNumberFormatLinkedToSource()) {
                    // Secondary categories are used only when the representative series plots on
                    // the second axis and the chart data uses secondary categories.
                    IChartCategoryCollection categories = currentSeries != null && currentSeries.getPlotOnSecondAxis() && chart.getChartData().getUseSecondaryCategories() ? chart.getChartData().getSecondaryCategories() : chart.getChartData().getCategories();
                    IChartDataCell cell = null;
                    // A cell is read only when there is at least one category, the categories use
                    // cells and the embedded flag holds; otherwise the axis keeps its current
                    // format.
                    if (categories.size() > 0 && (categories.getUseCells() && embeddedDataExist))
                        cell = categories.get_Item(0).getAsCell();
                    if (cell != null)
                        axis.setNumberFormat(((ChartDataCell) cell).getFormattedText(false));
                }
            } else if ("val".equals(axisType)) {
                axisWriter = (ElementParserBase) plotAreaData.getAxisFactory().getChild("valAx").getElement();
                // Requires the embedded flag, a linked format, a series, a value source type of 0
                // and at least one data point. The first point's cell supplies the format, and
                // "General" is used when the cell is not a ChartDataCell or holds a String.
                if (embeddedDataExist && axis.isNumberFormatLinkedToSource() && currentSeries != null &&
                        currentSeries.getDataPoints().getDataSourceTypeForValues() == 0 && currentSeries.getDataPoints().size() > 0) {
                    ChartDataCell cell = TypeChecks.cast(currentSeries.getDataPoints().get_Item(0).getValue().getAsCell(), ChartDataCell.class);
                    axis.setNumberFormat(cell != null && !TypeChecks.isInstance(cell.getValue(), String.class) ? cell.getFormattedText(false) : "General");
                }
            } else if ("xVal".equals(axisType)) {
                // Same rule as for "val", but it reads the X value of the first data point and its
                // X-value source type.
                axisWriter = (ElementParserBase) plotAreaData.getAxisFactory().getChild("valAx").getElement();
                if (embeddedDataExist && axis.isNumberFormatLinkedToSource() && currentSeries != null &&
                        currentSeries.getDataPoints().getDataSourceTypeForXValues() == 0 && currentSeries.getDataPoints().size() > 0) {
                    ChartDataCell cell = TypeChecks.cast(currentSeries.getDataPoints().get_Item(0).getXValue().getAsCell(), ChartDataCell.class);
                    axis.setNumberFormat(cell != null && !TypeChecks.isInstance(cell.getValue(), String.class) ? cell.getFormattedText(false) : "General");
                }
            } else if ("yVal".equals(axisType)) {
                // Same rule again, reading the Y value of the first data point and its Y-value
                // source type.
                axisWriter = (ElementParserBase) plotAreaData.getAxisFactory().getChild("valAx").getElement();
                if (embeddedDataExist && axis.isNumberFormatLinkedToSource() && currentSeries != null &&
                        currentSeries.getDataPoints().getDataSourceTypeForYValues() == 0 && currentSeries.getDataPoints().size() > 0) {
                    ChartDataCell cell = TypeChecks.cast(currentSeries.getDataPoints().get_Item(0).getYValue().getAsCell(), ChartDataCell.class);
                    axis.setNumberFormat(cell != null && !TypeChecks.isInstance(cell.getValue(), String.class) ? cell.getFormattedText(false) : "General");
                }
            } else if ("ser".equals(axisType)) {
                // Series axes get an element but no number format change.
                axisWriter = (ElementParserBase) plotAreaData.getAxisFactory().getChild("serAx").getElement();
            } else {
                // getAxisTypes returns only the five handled kinds or null, so this throw is
                // reached only when some other string is stored.
                throw new Exception();
            }

            AxisWriter.writeAxisFormat(axis, axisWriter, args);
        }
    }

    // Returns the kinds of the horizontal, vertical and series axes for a chart type
    private static String[] getAxisTypes(int type) {
        // Types 32 to 46 swap the kinds, putting "val" on the horizontal axis; for example, type
        // 33 gives {"val", "cat", "ser"}. All-null results leave every axis unformatted, and any
        // type not listed throws.
        switch (type) {
            case 0:
            case 1:
            case 2:
                return new String[]{"cat", "val", null};
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                return new String[]{"cat", "val", "ser"};
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
                return new String[]{"cat", "val", null};
            case 25:
                return new String[]{"cat", "val", "ser"};
            case 26:
            case 29:
                return new String[]{null, null, null};
            case 27:
            case 30:
                return new String[]{null, null, null};
            case 28:
            case 31:
                return new String[]{null, null, null};
            case 32:
            case 34:
            case 35:
                return new String[]{"val", "cat", null};
            case 33:
            case 36:
            case 37:
            case 38:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 45:
            case 46:
                return new String[]{"val", "cat", "ser"};
            case 47:
            case 48:
            case 49:
                return new String[]{"cat", "val", null};
            case 50:
            case 51:
            case 52:
                return new String[]{"cat", "val", "ser"};
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
                return new String[]{"xVal", "yVal", null};
            case 58:
            case 59:
            case 60:
            case 61:
                return new String[]{"cat", "val", null};
            case 62:
            case 63:
                return new String[]{"cat", "val", "ser"};
            case 64:
            case 65:
                return new String[]{"cat", "val", "ser"};
            case 66:
            case 67:
                return new String[]{null, null, null};
            case 68:
            case 69:
                return new String[]{"xVal", "yVal", null};
            case 70:
            case 71:
            case 72:
                return new String[]{"cat", "val", null};
            default:
                throw new Exception();
        }
    }

    /**
     * Returns a five-element array that may contain nulls. Scanning stops at the first series
     * group whose type is in the listed set, which sets aIs3Dim.
     */
    private static IAxis[] orderAxes(IChartSeriesGroupCollection chartGroups, IAxesManager axesManager) {
        boolean aIs3Dim = false;
        Iterator<IChartSeriesGroup> iterator = chartGroups.iterator();
        try {
            while (iterator.hasNext()) {

                IChartSeriesGroup group = iterator.next();
                switch (group.getType()) {
                    case 7:
                    case 8:
                    case 9:

                    case 39:
                    case 40:
                    case 41:
                    case 42:
                    case 43:
                    case 44:
                    case 45:
                    case 46:
                    case 47:
                        aIs3Dim = true;
                        break;
                    default:
                        break;
                }
                if (aIs3Dim) break;
            }
        } finally {
            if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) ((IDisposable) iterator).dispose();
        }

        // Without the flag, the order is horizontal, vertical, secondary vertical, secondary
        // horizontal, series. With it, the first two and the two secondary axes swap places. This
        // order also fixes which plot-area entry each axis is matched with in applyChartAxes.
        if (!aIs3Dim)
            return new IAxis[]{axesManager.getHorizontalAxis(), axesManager.getVerticalAxis(), axesManager.getSecondaryVerticalAxis(), axesManager.getSecondaryHorizontalAxis(), axesManager.getSeriesAxis()};

        return new IAxis[]{axesManager.getVerticalAxis(), axesManager.getHorizontalAxis(), axesManager.getSecondaryHorizontalAxis(), axesManager.getSecondaryVerticalAxis(), axesManager.getSeriesAxis()};
    }

    /**
     * Reads parsed plot-area axes into the manager for one, two or three entries, choosing targets
     * by element class; other counts read nothing, and an element that is neither value nor
     * category data throws SerializationException.
     */
    public static void applyPlotAreaAxes(IAxesManager axesManager, PlotArea plotArea, LayoutContext context) {

        TypeChecks.cast(axesManager, AxesManager.class).getData().getType();

        if (plotArea.getAxes().length == 1) {
            // A lone axis is always read into the vertical axis, whatever its element class.
            AxisReader.readAxis(axesManager.getVerticalAxis(), plotArea.getAxes()[0], context);
        }

        if (plotArea.getAxes().length == 2) {

            for (int i = 0; i < plotArea.getAxes().length; i++) {
                // Value data goes to the vertical axis and category data to the horizontal axis,
                // so two value entries are both read into the vertical axis, the later one last.
                if ( TypeChecks.isInstance(plotArea.getAxes()[i].getAxisNode().getElement(), ValueAxisData.class )) {
                    AxisReader.readAxis(axesManager.getVerticalAxis(), plotArea.getAxes()[i], context);
                } else {
                    if ( TypeChecks.isInstance(plotArea.getAxes()[i].getAxisNode().getElement(), CategoryAxisData.class )) {
                        AxisReader.readAxis(axesManager.getHorizontalAxis(), plotArea.getAxes()[i], context);
                    } else {
                        throw new SerializationException("Invalid element type");
                    }
                }
            }
        }

        if (plotArea.getAxes().length == 3) {

            // The first value entry goes to the vertical axis and every later one to the secondary
            // vertical axis, while every category entry goes to the horizontal axis.
            boolean yFound = false;
            for (int i = 0; i < plotArea.getAxes().length; i++) {
                if ( TypeChecks.isInstance(plotArea.getAxes()[i].getAxisNode().getElement(), ValueAxisData.class )) {
                    if (yFound) {
                        AxisReader.readAxis(axesManager.getSecondaryVerticalAxis(), plotArea.getAxes()[i], context);
                    } else {
                        AxisReader.readAxis(axesManager.getVerticalAxis(), plotArea.getAxes()[i], context);
                        yFound = true;
                    }
                } else {
                    if ( TypeChecks.isInstance(plotArea.getAxes()[i].getAxisNode().getElement(), CategoryAxisData.class ) ) {
                        AxisReader.readAxis(axesManager.getHorizontalAxis(), plotArea.getAxes()[i], context);
                    } else {
                        throw new SerializationException("Invalid element type");
                    }
                }
            }
        }
    }

    /**
     * Chooses the scaling layout from the first series' type only, so the chart must have at least
     * one series. Each axis takes the element from its own getAxisGetter().getElement() call,
     * tagged with a scaling type and an order id.
     */
    public static void applyScaling(IChart chart, PlotArea plotArea, ConnectorWriteArgs args) {
        // Post-increment passes 0 to the first call, 1 to the second and 2 to the third.
        long orderId = 0L;

        switch (chart.getChartData().getSeries().get_Item(0).getType()) {
            // The horizontal axis gets catScaling with order 0 and the vertical axis valScaling
            // with order 1; a secondary vertical axis, if present, gets valScaling with order 2.
            case 76:
            case 77: {
                ChartAxisElement axisH = plotArea.getAxisGetter().getElement();
                axisH.getScaling().setType("catScaling");
                AxisReader.readScaling(chart.getAxes().getHorizontalAxis(), axisH, args, orderId++);
                ChartAxisElement axisV = plotArea.getAxisGetter().getElement();
                axisV.getScaling().setType("valScaling");
                AxisReader.readScaling(chart.getAxes().getVerticalAxis(), axisV, args, orderId++);
                if (chart.getAxes().getSecondaryVerticalAxis() != null) {
                    ChartAxisElement axisV2 = plotArea.getAxisGetter().getElement();
                    axisV2.getScaling().setType("valScaling");
                    AxisReader.readScaling(chart.getAxes().getSecondaryVerticalAxis(), axisV2, args, orderId++);
                }
                break;
            }
            // The vertical axis is read first here, so it takes order 0 and the horizontal axis
            // order 1.
            case 78:
            case 79: {
                ChartAxisElement axisV = plotArea.getAxisGetter().getElement();
                axisV.getScaling().setType("valScaling");
                AxisReader.readScaling(chart.getAxes().getVerticalAxis(), axisV, args, orderId++);
                ChartAxisElement axisH = plotArea.getAxisGetter().getElement();
                axisH.getScaling().setType("catScaling");
                AxisReader.readScaling(chart.getAxes().getHorizontalAxis(), axisH, args, orderId++);
                break;
            }
            // Only the vertical axis is read, with catScaling and a fixed order of 1; orderId is
            // not advanced.
            case 80: {
                ChartAxisElement axisV = plotArea.getAxisGetter().getElement();
                axisV.getScaling().setType("catScaling");
                AxisReader.readScaling(chart.getAxes().getVerticalAxis(), axisV, args, 1L);
                break;
            }
            // Any other series type reads no scaling.
            default:
                break;
        }
    }
}
