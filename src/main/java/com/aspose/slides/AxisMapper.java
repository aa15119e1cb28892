/*
 * Converts between a parsed chart axis element and the IAxis model in both directions. readAxis
 * first runs applyAxisUnits, which sets the axis type and stores values that have no IAxis
 * property in the axis RenderingState. It then reads scaling, visibility, formats, tick and unit
 * settings, and finally crossing through applyCrossSettings, which scans every plot-area axis for
 * ones whose cross-axis id matches this axis. writeAxis goes the other way, adding a sub-element
 * mostly when a value is fixed or differs from a default. It ends with writeAxisLayout, which
 * writes back the ids, display units and type-specific values that reading kept in the
 * RenderingState. ATTRIBUTE_NAMES turns choice element names into the switch indices used by both
 * choice readers.
 */
package com.aspose.slides;

import com.aspose.slides.internal.odf.AxisElementParser;
import com.aspose.slides.internal.odf.BooleanElementParser;
import com.aspose.slides.internal.odf.CatAxElementData;
import com.aspose.slides.internal.odf.DateAxisParser;
import com.aspose.slides.internal.odf.DoubleValue2;
import com.aspose.slides.internal.odf.ElementParserBase;
import com.aspose.slides.internal.chartml.IntValue2;
import com.aspose.slides.internal.odf.NamedElement2;
import com.aspose.slides.internal.odf.NumberFormat2;
import com.aspose.slides.internal.odf.PlotAreaElementData;
import com.aspose.slides.internal.odf.ValueAxisParser;
import com.aspose.slides.internal.events2.NameIndex;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.DoubleHelper;
import com.aspose.slides.ms.System.StringUtil;

/**
 * Maps chart axis elements to the runtime {@link IAxis} model and back. Reading applies
 * populated fields into the target axis and ignores absent fields.
 */
class AxisMapper {
    // Names of the choice elements; the switch cases below use their indices.
    private static final NameIndex ATTRIBUTE_NAMES = new NameIndex("crosses",
            "crossesAt", "custUnit", "builtInUnit");

    /**
     * Reads an axis element into the target {@link IAxis}.
     */
    public static void readAxis(IAxis axis, ElementParserBase element, LoadContext context) {
        // A null element leaves the axis untouched, and the context is not read at all.
        if (element == null) {
            return;
        }

        // The registry is handed to every format and title helper below, so it must be resolved
        // before any of them run.
        final ResourceRegistry registry = context.getReader().getRegistry();

        // This runs first because it sets the category axis type, which the base-unit and
        // major-unit steps further down read.
        applyAxisUnits(axis, element, registry);

        // Scale: max / min / logarithm
        if (element.getScaling().getMax() != null) {
            // Automatic is switched off together with the fixed value; writeAxis emits max and min
            // only for non-automatic values, so a fixed max survives a load and save.
            axis.setAutomaticMaxValue(false);
            axis.setMaxValue(element.getScaling().getMax().getValue());
        }
        if (element.getScaling().getMin() != null) {
            axis.setAutomaticMinValue(false);
            axis.setMinValue(element.getScaling().getMin().getValue());
        }
        // A logBase element alone switches the axis to logarithmic; writeAxis emits logBase only
        // while the axis is logarithmic.
        if (element.getScaling().getLogBase() != null) {
            axis.setLogarithmic(true);
            axis.setLogBase(element.getScaling().getLogBase().getValue());
        }
        if (element.getScaling().getOrientation() != null) {
            // Only orientation value 1 means reversed order; writeAxis writes 1 for reversed and 2
            // otherwise, matching this test.
            axis.setPlotOrderReversed(element.getScaling().getOrientation().getValue() == 1);
        }

        // Visibility: the document properties decide whether a missing delete element means visible
        if (((DocumentProperties) registry.getPresentation().getDocumentProperties())
            .isAxisVisibleByDefault()) {
            // With visible-by-default, an absent delete element keeps the axis visible and only
            // delete=true hides it.
            axis.setVisible(element.getDelete() == null
                || !element.getDelete().getValue());
        } else {
            // Otherwise the axis is shown only for an explicit delete=false. Example: no delete
            // element gives visible here but hidden in the branch above.
            axis.setVisible(element.getDelete() != null
                && !element.getDelete().getValue());
        }

        // Axis position is read unconditionally, so getAxisPosition must return an element.
        axis.setPosition(element.getAxisPosition().getValue());

        // Grid lines
        ChartLinesFormatHelper.applyLinesFormat(axis.getMajorGridLinesFormat(), element.getMajorGridlines(),
            registry);
        ChartLinesFormatHelper.applyLinesFormat(axis.getMinorGridLinesFormat(), element.getMinorGridlines(),
            registry);

        // Title
        ChartTitleConverter.applyTitleDefinition(axis.getTitle(), element.getTitle(),
            registry);
        // The title flag follows only whether the title element exists; the definition above is
        // applied before the flag is set.
        axis.setTitle(element.getTitle() != null);

        // Number format
        if (element.getNumberFormat() != null) {
            // Any non-zero sourceLinked byte counts as linked; writeAxis writes back 1 or 0.
            axis.setNumberFormatLinkedToSource(element.getNumberFormat().getSourceLinked() != 0);
            // The format code passes through SeriesElementLoader.normalizeFormat before it is
            // stored.
            axis.setNumberFormat(SeriesElementLoader
                .normalizeFormat(element.getNumberFormat().getFormatCode()));
        }

        // Tick marks / label position / offset
        if (element.getMajorTickMark() != null) {
            axis.setMajorTickMark(element.getMajorTickMark().getValue());
        }
        if (element.getMinorTickMark() != null) {
            axis.setMinorTickMark(element.getMinorTickMark().getValue());
        }
        if (element.getTickLabelPosition() != null) {
            axis.setTickLabelPosition(element.getTickLabelPosition().getValue());
        }
        if (element.getLabelOffset() != null) {
            // Label offset is read for any axis element, but writeAxis writes it back only for
            // date and category elements.
            axis.setLabelOffset(element.getLabelOffset().getValue());
        }

        // Line format / text style
        ShapeFormatHelper.applyFormat(axis.getFormat(), element.getShapeProperties(), registry);
        ChartTextFormatHelper.applyTextProperties(axis.getTextFormat(),
            element.getTextProperties(), registry);

        // Axis id + crossing settings
        final PlotAreaElementData plotArea = context.getPlotArea();
        ((Axis) axis).getRenderingState()
            .setAxisId(element.getAxisId().getValue());
        // The crossing lookup needs the axis id just stored in the rendering state. It runs after
        // min and max are read, because a crosses value of 2 copies a fixed minimum into crossAt.
        applyCrossSettings(axis, element.getAxisId().getValue(), plotArea);

        // Base unit scale
        if (element.getBaseTimeUnit() != null) {
            // An explicit base time unit always wins and turns automatic base scaling off.
            axis.setBaseUnitScale(element.getBaseTimeUnit().getValue());
            ((Axis) axis).setAutoBaseUnitScale(false);
        } else if (axis.getCategoryAxisType() == 1) {
            // Without one, an axis whose category type is 1, which applyAxisUnits sets for date
            // elements, gets base scale 1 as a fixed value.
            axis.setBaseUnitScale(1);
            ((Axis) axis).setAutoBaseUnitScale(false);
        }

        // Units; a date axis treated as a category axis stores the major unit as label spacing
        if (element.getMajorUnit() != null) {
            // A date element whose category type is 0 at this point keeps its major unit as tick
            // label spacing instead of as a major unit.
            if (TypeChecks.isInstanceOf(element, DateAxisParser.class)
                && axis.getCategoryAxisType() == 0) {
                // A major unit of 0 means automatic spacing. Example: 0 gives automatic spacing, 3
                // gives a fixed spacing of 3.
                axis.setAutomaticTickLabelSpacing(element.getMajorUnit().getValue() == 0);
                axis.setTickLabelSpacing(TypeChecks
                    .convertToInt(element.getMajorUnit().getValue(), 14));
            } else {
                // The same 0-means-automatic rule applies to the major unit of every other axis.
                axis.setAutomaticMajorUnit(element.getMajorUnit().getValue() == 0);
                axis.setMajorUnit(element.getMajorUnit().getValue());
            }
        }
        if (element.getMajorTimeUnit() != null) {
            axis.setMajorUnitScale(element.getMajorTimeUnit().getValue());
        }
        if (element.getMinorUnit() != null) {
            // A minor unit of 0 likewise marks the minor unit automatic.
            axis.setAutomaticMinorUnit(element.getMinorUnit().getValue() == 0);
            axis.setMinorUnit(element.getMinorUnit().getValue());
        }
        if (element.getMinorTimeUnit() != null) {
            axis.setMinorUnitScale(element.getMinorTimeUnit().getValue());
        }

        // Label and tick mark spacing, taken as unsigned 16-bit values
        if (element.getTickLabelSkip() != null) {
            // The mask reads the skip as unsigned 16-bit, so -1 becomes 65535. This runs after the
            // date branch above, so an explicit skip overrides a spacing taken from the major
            // unit.
            axis.setTickLabelSpacing(element.getTickLabelSkip().getValue() & 0xFFFF);
            axis.setAutomaticTickLabelSpacing(false);
        }
        if (element.getTickMarkSkip() != null) {
            // Tick mark spacing is masked the same way and then marked non-automatic.
            axis.setTickMarksSpacing(element.getTickMarkSkip().getValue() & 0xFFFF);
            axis.setAutomaticTickMarksSpacing(false);
        }

        // A date axis whose minor unit exceeds its major unit on the same scale gets a coarser major scale
        if (!axis.isAutomaticMinorUnit() && !axis.isAutomaticMajorUnit()
            && TypeChecks.isInstanceOf(element, DateAxisParser.class)
            && axis.getMinorUnit() > axis.getMajorUnit()
            && axis.getMajorUnitScale() == axis.getMinorUnitScale()) {
            // Scales 0 or 1 move the major scale to 2, any other shared scale moves it to 3.
            // Example: both scales 0, minor 7, major 1 gives a major scale of 2.
            axis.setMajorUnitScale(
                axis.getMinorUnitScale() != 1 && axis.getMinorUnitScale() != 0
                    ? 3
                    : 2);
        }
    }

    /**
     * Sets the cross type of the axis from the plot-area axes that cross the axis with the given id.
     */
    static void applyCrossSettings(IAxis axis, int axisId, PlotAreaElementData plotArea) {
        // Every plot-area axis is examined. If several cross this axis, each match overwrites the
        // cross type, so the last matching element in the array wins.
        final NamedElement2[] crosses =
            plotArea.getAxes();

        for (final NamedElement2 element : crosses) {
            ElementParserBase baseElement =
                (ElementParserBase) element.getValue();
            // Elements that cross a different axis id, or have no crosses choice, leave this axis
            // unchanged.
            if (baseElement.getCrossAxisId().getValue() != axisId
                || baseElement.getCrosses() == null) {
                continue;
            }

            // Only indices 0 and 1 are valid here; the display-unit names at 2 and 3, or any
            // unknown name, fall to the default case and throw.
            switch (ATTRIBUTE_NAMES.indexOf(baseElement.getCrosses().getName())) {
                case 0: { // crosses
                    IntValue2 crossesElement =
                        (IntValue2) baseElement.getCrosses().getValue();
                    // The crosses value is stored as the cross type as it is, and is read back
                    // just below.
                    axis.setCrossType(crossesElement.getValue());
                    if (axis.getCrossType() == 2
                        && !axis.isAutomaticMinValue()
                        && !DoubleHelper.isNaN(axis.getMinValue())) {
                        // With cross type 2 and a fixed, non-NaN minimum, crossAt takes the
                        // minimum narrowed to float. Example: fixed min 10 gives crossAt 10f.
                        axis.setCrossAt((float) axis.getMinValue());
                    }
                    break;
                }
                case 1: { // crossesAt
                    DoubleValue2 crossesAtElement =
                        (DoubleValue2) baseElement.getCrosses().getValue();
                    // crossesAt always forces cross type 2, and its double value is narrowed to
                    // float.
                    axis.setCrossType(2);
                    axis.setCrossAt((float) crossesAtElement.getValue());
                    break;
                }
                default:
                    // An unexpected choice name aborts the whole read with an exception that names
                    // the element.
                    throw new com.aspose.slides.exceptions.Exception(StringUtil.concatAll("Unknown element \"",
                        baseElement.getCrosses().getName(), "\""));
            }
        }
    }

    /**
     * Reads display units, the axis type and the values kept only in the RenderingState, so that
     * writeAxisLayout can write the same values back later.
     */
    private static void applyAxisUnits(IAxis axis, ElementParserBase element,
                                       ResourceRegistry registry) {
        final RenderingState state = ((Axis) axis).getRenderingState();

        // Display units, their label and their extension list are read only when both the
        // container and its unit choice are present.
        if (element.getDisplayUnits() != null
            && element.getDisplayUnits().getUnit() != null) {
            switch (ATTRIBUTE_NAMES.indexOf(element.getDisplayUnits().getUnit().getName())) {
                case 2: { // custUnit
                    DoubleValue2 customUnit =
                        (DoubleValue2) element.getDisplayUnits().getUnit().getValue();
                    // Display unit 10 marks a custom unit whose number lives in the rendering
                    // state; writeAxisLayout tests for 10 to write custUnit again.
                    axis.setDisplayUnit(10);
                    state.setCustomUnit(customUnit.getValue());

                    break;
                }
                case 3: { // builtInUnit
                    BooleanElementParser builtInUnit = (BooleanElementParser) element.getDisplayUnits().getUnit()
                        .getValue();
                    // A built-in unit value is stored as the display unit directly.
                    axis.setDisplayUnit(builtInUnit.getValue());

                    break;
                }
                default:
                    // Names at indices 0 and 1, crosses and crossesAt, also end here and throw.
                    throw new com.aspose.slides.exceptions.Exception(StringUtil.concatAll("Unknown element \"",
                        element.getDisplayUnits().getUnit().getName(), "\""));
            }

            DispUnitsHelper.applyLabel(((Axis) axis).getDisplayUnitsLabel(),
                element.getDisplayUnits().getLabel(), registry);
            state.setDisplayUnitsExtensionList(element.getDisplayUnits().getExtensionList());
        }

        // The scaling extension list is always copied, even when it is absent.
        state.setScalingExtensionList(element.getScaling().getExtensionList());

        if (element.getAuto() != null) {
            state.setAuto(element.getAuto().getValue());
        }

        // Category elements get type 0, and date elements get type 1 followed by automatic
        // resolution. Other element kinds keep whatever type the axis already has.
        if (TypeChecks.isInstanceOf(element, CatAxElementData.class)) {
            axis.setCategoryAxisType(0);
        } else if (TypeChecks.isInstanceOf(element, DateAxisParser.class)) {
            axis.setCategoryAxisType(1);
            axis.setCategoryAxisTypeAutomatically();
        }

        if (element.getLabelAlignment() != null) {
            state.setLabelAlignment(element.getLabelAlignment().getValue());
        }

        if (element.getNoMultiLevelLabels() != null) {
            state.setNoMultiLevelLabels(element.getNoMultiLevelLabels().getValue());
        }

        if (element.getCrossBetween() != null) {
            state.setCrossBetween(element.getCrossBetween().getValue());
        }

        // The cross axis id and the extension list are always copied, so getCrossAxisId must
        // return an element.
        state.setCrossAxisId(element.getCrossAxisId().getValue());
        state.setExtensionList(element.getExtensionList());
    }

    /**
     * Writes the model axis into the axis element {@code element}, including its populated
     * sub-elements.
     */
    public static void writeAxis(IAxis axis, ElementParserBase element,
                                 ConnectorWriteArgs writeArgs) {
        // A null axis writes nothing into the element.
        if (axis == null) {
            return;
        }

        // Orientation is always added: 1 when reversed, 2 otherwise.
        element.getScaling().getAddOrientationDelegate()
            .invoke()
            .setValue(axis.isPlotOrderReversed() ? 1 : 2);

        if (!axis.isAutomaticMaxValue()) {
            element.getScaling().getAddMaxDelegate().invoke()
                .setValue(axis.getMaxValue());
        }

        // Min, like max above, is written only when fixed, so automatic limits leave no element.
        if (!axis.isAutomaticMinValue()) {
            element.getScaling().getAddMinDelegate().invoke()
                .setValue(axis.getMinValue());
        }

        if (axis.isLogarithmic()) {
            element.getScaling().getAddLogBaseDelegate().invoke()
                .setValue(axis.getLogBase());
        }

        // Delete is always written as the inverse of visibility, so readAxis restores the same
        // visibility under either default.
        element.getAddDeleteDelegate().invoke().setValue(!axis.isVisible());

        // Axis position is written unconditionally.
        element.getAxisPosition().setValue(axis.getPosition());

        // Grid lines
        if (axis.getShowMajorGridLines()) {
            // Grid line elements are added only for grid lines that are shown.
            ChartLinesFormatHelper.extractLinesFormat(axis.getMajorGridLinesFormat(),
                element.getAddMajorGridlinesDelegate().invoke(),
                writeArgs);
        }

        if (axis.getShowMinorGridLines()) {
            ChartLinesFormatHelper.extractLinesFormat(axis.getMinorGridLinesFormat(),
                element.getAddMinorGridlinesDelegate().invoke(),
                writeArgs);
        }

        if (axis.hasTitle()) {
            ChartTitleConverter.extractTitleDefinition(axis.getTitle(),
                element.getAddTitleDelegate(), writeArgs);
        }

        // A blank or whitespace-only number format adds no element; otherwise both the
        // source-linked flag and the untrimmed format code are written.
        if (!"".equals(StringUtil.trim(axis.getNumberFormat()))) {
            final NumberFormat2 format = element.getAddNumberFormatDelegate().invoke();
            format.setSourceLinked((byte) (axis.isNumberFormatLinkedToSource() ? 1 : 0));
            format.setFormatCode(axis.getNumberFormat());
        }

        // A major tick mark of 0 adds no element, and the minor tick mark below follows the same
        // rule.
        if (axis.getMajorTickMark() != 0) {
            element.getAddMajorTickMarkDelegate().invoke().setValue(axis.getMajorTickMark());
        }

        if (axis.getMinorTickMark() != 0) {
            element.getAddMinorTickMarkDelegate().invoke().setValue(axis.getMinorTickMark());
        }

        // Tick label position 2 is skipped; every other value is written.
        if (axis.getTickLabelPosition() != 2) {
            element.getAddTickLabelPositionDelegate()
                .invoke()
                .setValue(axis.getTickLabelPosition());
        }

        // Element kinds without a skip delegate get nothing. Spacing is masked to 16 bits, so
        // 70000 is written as 4464.
        if (element.getAddTickLabelSkipDelegate() != null
            && !axis.isAutomaticTickLabelSpacing()) {
            element.getAddTickLabelSkipDelegate().invoke().setValue(
                (int) (axis.getTickLabelSpacing() & 0xFFFFL));
        }

        if (element.getAddTickMarkSkipDelegate() != null
            && !axis.isAutomaticTickMarksSpacing()) {
            element.getAddTickMarkSkipDelegate().invoke().setValue(
                (int) (axis.getTickMarksSpacing() & 0xFFFFL));
        }

        ShapeFormatHelper.extractFormat(axis.getFormat(),
            element.getAddShapePropertiesDelegate(), writeArgs);
        ChartTextFormatHelper.applyTextFormatIfPresent(axis.getTextFormat(),
            element.getAddTextPropertiesDelegate(), writeArgs);

        // Date elements write their units, time-unit scales, base unit scale and label offset. A
        // scale of 0 adds no time-unit element.
        if (TypeChecks.isInstanceOf(element, DateAxisParser.class)) {
            final DateAxisParser dateAxis = (DateAxisParser) element;

            if (!axis.isAutomaticMajorUnit()) {
                if (axis.getMajorUnitScale() != 0) {
                    dateAxis.getAddMajorTimeUnitDelegate()
                        .invoke()
                        .setValue(axis.getMajorUnitScale());
                }
                // The major unit value is written even when its scale is 0.
                dateAxis.getAddMajorUnitDelegate().invoke()
                    .setValue(axis.getMajorUnit());
            }

            if (!axis.isAutomaticMinorUnit()) {
                if (axis.getMinorUnitScale() != 0) {
                    dateAxis.getAddMinorTimeUnitDelegate()
                        .invoke()
                        .setValue(axis.getMinorUnitScale());
                }
                dateAxis.getAddMinorUnitDelegate().invoke()
                    .setValue(axis.getMinorUnit());
            }

            // Base unit scale 0 adds no base time unit element.
            if (axis.getBaseUnitScale() != 0) {
                dateAxis.getAddBaseTimeUnitDelegate()
                    .invoke()
                    .setValue(axis.getBaseUnitScale());
            }

            dateAxis.getAddLblOffsetDelegate().invoke()
                .setValue(axis.getLabelOffset());
        }

        if (TypeChecks.isInstanceOf(element, CatAxElementData.class)) {
            final CatAxElementData catAxis = (CatAxElementData) element;
            // Category elements always get a label offset.
            catAxis.getAddLblOffsetDelegate().invoke()
                .setValue(axis.getLabelOffset());
        }

        // Value elements write major and minor units only when they are fixed, without scales.
        if (TypeChecks.isInstanceOf(element, ValueAxisParser.class)) {
            final ValueAxisParser valueAx = (ValueAxisParser) element;

            if (!axis.isAutomaticMajorUnit()) {
                valueAx.getAddMajorUnitDelegate().invoke()
                    .setValue(axis.getMajorUnit());
            }

            if (!axis.isAutomaticMinorUnit()) {
                valueAx.getAddMinorUnitDelegate().invoke()
                    .setValue(axis.getMinorUnit());
            }
        }

        // Layout values from the rendering state go last, after all the public properties.
        writeAxisLayout(axis, element, writeArgs);
    }

    /**
     * Writes the values kept in the axis rendering state: axis ids, display units and the
     * type-specific settings of value and category axes.
     */
    private static void writeAxisLayout(IAxis axis, ElementParserBase element,
                                        ConnectorWriteArgs writeArgs) {
        Axis axisImpl = (Axis) axis;
        RenderingState state = axisImpl.getRenderingState();

        // The axis id comes from the rendering state set by readAxis, and it is the id that
        // applyCrossSettings matches against.
        element.getAxisId().setValue(state.getAxisId());

        if (TypeChecks.isInstanceOf(element, ValueAxisParser.class)) {
            final ValueAxisParser valueAx = (ValueAxisParser) element;

            // Display unit 0 adds no displayUnits element at all.
            if (axis.getDisplayUnit() != 0) {
                // The container is created first, because the unit choice below is selected
                // through getDisplayUnits.
                valueAx.getAddDisplayUnitsDelegate().invoke();
                // Unit 10 selects custUnit with the number kept in the state; any other non-zero
                // unit is written as builtInUnit.
                if (axis.getDisplayUnit() == 10) {
                    final DoubleValue2 customUnit = (DoubleValue2) valueAx.getDisplayUnits()
                        .getUnitChoice().select("custUnit")
                        .getValue();
                    customUnit.setValue(state.getCustomUnit());
                } else {
                    final BooleanElementParser builtInUnit = (BooleanElementParser) valueAx
                        .getDisplayUnits()
                        .getUnitChoice().select("builtInUnit")
                        .getValue();
                    builtInUnit.setValue(axis.getDisplayUnit());
                }

                // The display-units label and extension list are written only when the container
                // was created above.
                DispUnitsHelper.extractLabel(axisImpl.getDisplayUnitsLabel(),
                    valueAx.getDisplayUnits().getAddLabelDelegate(), writeArgs);
                valueAx.getDisplayUnits().getAddExtensionListDelegate()
                    .set(state.getDisplayUnitsExtensionList());
            }

            // A crossBetween of -1 in the state is skipped; any other value is written.
            if (state.getCrossBetween() != -1) {
                valueAx.getAddCrossBetweenDelegate().invoke()
                    .setValue(state.getCrossBetween());
            }
        } else if (TypeChecks.isInstanceOf(element, CatAxElementData.class)) {
            final CatAxElementData catAx = (CatAxElementData) element;

            // Label alignment follows the same -1 rule.
            if (state.getLabelAlignment() != -1) {
                catAx.getAddLabelAlignmentDelegate().invoke()
                    .setValue(state.getLabelAlignment());
            }

            // Category elements always get noMultiLevelLabels, whatever the state holds.
            catAx.getAddNoMultiLevelLabelsDelegate().invoke()
                .setValue(state.getNoMultiLevelLabels());
        } else if (TypeChecks.isInstanceOf(element, DateAxisParser.class)
            || TypeChecks.isInstanceOf(element, AxisElementParser.class)) {
        }

        // Only element kinds that expose an auto delegate get the value. It is set on the added
        // element and again through getAuto.
        if (element.getAddAutoValueDelegate() != null) {
            element.getAddAutoValueDelegate().invoke().setValue(state.getAutoValue());
            element.getAuto().setValue(state.getAutoValue());
        }

        // The cross axis id is always written back from the state.
        element.getCrossAxisId().setValue(state.getCrossAxisId());

        // The scaling and axis extension lists are set back from the state, even when they are
        // null.
        element.getScaling().getAddExtensionListDelegate().set(state.getScalingExtensionList());

        element.getAddExtensionListDelegate().set(state.getExtensionList());
    }
}
