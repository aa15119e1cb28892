/*
 * Models a chart shape. The constructor builds the chart's parts: data, axes, title, walls,
 * legend, data table, rotation, plot area and color styling. It then attaches a ChartShapeRenderer
 * as geometry, which getChartContext and getUserShapes later cast back. The chart type lives in a
 * field that getType recomputes from the series, while setType pushes one type down to every
 * series and refreshes the axes. Theme colors come from an optional override theme or else from
 * the master slide reachable from the slide, and fonts from the presentation's font manager with
 * fallback families. Layout validation and picture conversion work by rendering the chart.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.exceptions.NotSupportedException;
import com.aspose.slides.internal.fs.ArgbColor;
import com.aspose.slides.internal.fs.FontInfo;
import com.aspose.slides.internal.fs.ImageTypes;
import com.aspose.slides.internal.imaging.ImageFormat;
import com.aspose.slides.internal.io.MemoryStream2;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

/**
 * Represents a chart shape in the presentation.
 */
public class Chart extends GraphicalObject implements IChart {
    /**
     * Chart style number; getStyleColorPalette passes it plus one to the palette builder, so the
     * default 1 asks for palette 2.
     */
    private int style = 1;
    private boolean title = false;
    private final ChartTitle chartTitle;
    private boolean dataTable = false;
    private DataTable chartDataTable;
    private int displayBlanksAs = 2;
    private Rotation3D rotation3D;
    private boolean showLegend = true;
    private Legend legend;
    private boolean plotVisibleCellsOnly = true;
    private ChartData chartData;
    private ChartPlotArea plotArea;
    /**
     * Cached type, package-visible; getType overwrites it from the series before returning it, so
     * a direct read of the field can be stale.
     */
    int chartType;
    private ChartTextFormat textFormat;
    private final AxesManager axes;
    private final ChartThemeManager themeManager;
    private GroupShape userShapes;
    private final ChartColorStyle renderer;
    private boolean showDataLabelsOverMaximum = true;
    /**
     * Color map consulted by resolveThemeColor; its override flag decides whether the override
     * theme is tried first.
     */
    private ColorMap2 fontManager;
    private boolean roundedCorners;
    private ChartWall backWall;
    private ChartWall sideWall;
    private ChartWall floor;

    /**
     * Valid only after the constructor's initGeometry call, because it casts the geometry to
     * ChartShapeRenderer.
     */
    final ChartShapeRenderer getChartContext()
    {
        return (ChartShapeRenderer)super.getGeometry();
    }

    /**
     * The same ChartReadContext passed to the superclass constructor; getReadContext and
     * getPptxUnsupportedProps return it as well.
     */
    final ChartReadContext getGroupContext() { return (ChartReadContext)super.getReadContext(); }

    private static final Object[] emptyArray = new Object[0];

    Chart(ShapeCollection parentImmediate, int type)
    {
        super(parentImmediate, new ChartReadContext());

        lineFormat = new LineFormat(this);
        // chartData and axes must exist before setType, which iterates the series and calls
        // axes.refreshAxes; calling setType earlier would fail on a null field.
        chartData = new ChartData(this);
        axes = new AxesManager(this);
        setType(type);
        themeManager = new ChartThemeManager(this);

        chartTitle = new ChartTitle(this);
        backWall = new ChartWall(this);
        sideWall = new ChartWall(this);
        floor = new ChartWall(this);
        legend = new Legend(this);
        chartDataTable = new DataTable(this);
        rotation3D = new Rotation3D(this);
        plotArea = new ChartPlotArea(this);
        fontManager = new ColorMap2();
        renderer = new ChartColorStyle(this);

        // Set last, after all parts exist; getChartContext and getUserShapes cast this geometry
        // back to ChartShapeRenderer.
        initGeometry(new ChartShapeRenderer(this));
    }

    final ArgbColor resolveFontColor(IChartTextFormat format, ArgbColor defaultColor)
    {
        ArgbColor color = defaultColor.copy();
        EffectivePortionFormat pf = ((ChartPortionFormat)format.getPortionFormat()).getEffective();
        // A solid fill (type 1) with a non-empty color supplies the returned color. Otherwise the
        // copied default is returned.
        if (pf.getFillFormat().getFillType() == 1 &&
                !ArgbColor.isEqual(((FillColorData)pf.getFillFormat()).getColor(), ArgbColor.EMPTY))
            color = ((FillColorData)pf.getFillFormat()).getColor().copy();

        return color;
    }

    final FontInfo resolveFont(IChartTextFormat format)
    {
        EffectivePortionFormat pf = ((ChartPortionFormat)format.getPortionFormat()).getEffective();
        // bit 1 = bold, bit 2 = italic
        int fs = pf.getFontBold() ? 1 : 0;

        if (pf.getFontItalic())
            fs |= 2;

        // findFont may return a face other than the one requested, and the check below uses that
        // to decide whether to try fallbacks.
        FontInfo font = ((Presentation)getPresentation())
                .getFontManager().findFont(pf.getLatinFont().getFontName(), pf.getFontSize(), fs);

        // Fallbacks are tried only when the requested name is not in the font cache and the font
        // found carries a different name.
        if (((Presentation)getPresentation())
                .getFontManager().getFontCache().getCachedFont(pf.getLatinFont().getFontName()) == null &&
                !StringUtil.isEqual(font.getName(), pf.getLatinFont().getFontName()))
        {
            FontData latinFont = (FontData)pf.getLatinFont();
            // Candidates are chosen from the family name, the low byte of the character set, the
            // pitch family and the language id.
            String[] fallbackFonts = FontFallbackResolver.resolveFallbacks(latinFont.getFamilyName(),
                    latinFont.getCharSet() & 0xff, latinFont.getPitchFamily(), pf.getLanguageId());

            for (String fallbackFont : fallbackFonts)
            {
                FontInfo fallback = ((Presentation)getPresentation())
                        .getFontManager().findFont(fallbackFont, pf.getFontSize(), fs);
                // The first candidate whose found family name equals the candidate exactly wins;
                // if none matches, the originally found font is returned.
                if (StringUtil.isEqual(fallback.getFamily().getName(), fallbackFont))
                {
                    return fallback;
                }

            }
        }

        return font;
    }

    @Override
    void resetShape()
    {
        super.resetShape();

        // Uses the placeholder index to pick the layout slide, then applies that layout's default
        // frame; the base slide must be a Slide and a placeholder must be set.
        LayoutSlide layoutSlide = ((com.aspose.slides.Slide)getBaseSlide())
                .getLayoutSlides().getByIndex(getPlaceholder().getIndex());

        applyFrame(layoutSlide.getDefaultFrame());
    }

    @Override
    ShapeContext getReadContext()
    {
        return getGroupContext();
    }

    @Override
    FrameState2 getPptxUnsupportedProps()
    {
        return getGroupContext();
    }

    final boolean isAutoLayoutSupported()
    {
        // Goes through getType, which first recomputes the type from the series.
        return isSupportedChartType(getType());
    }

    final boolean allSeriesSupported()
    {
        // An empty series collection yields true.
        Iterator iterator = getChartData().getSeries().iterator();
        try
        {
            while (iterator.hasNext())
            {
                // Stops at the first series whose type is not supported.
                if (!isSupportedChartType(((IChartSeries)iterator.next()).getType()))
                {
                    return false;
                }
            }

            return true;
        }
        finally
        {
            // The iterator is disposed on every exit path, including the early return.
            if (TypeChecks.canCast(iterator, IDisposable.class))
                ((IDisposable)iterator).dispose();
        }
    }

    /**
     Calculates automatic values and the chart layout.
     Throws NotSupportedException if this is not supported for the chart type.
     */
    @Override
    public final void validateChartLayout()
    {
        // Layout is computed by running a render pass through a ChartRenderContext built from this
        // chart alone.
        if (isAutoLayoutSupported())
        {
            ChartRenderContext renderContext = new ChartRenderContext(this, null,null);
            new ChartRenderInfo(renderContext).render();

            return;
        }

        // Reached whenever isAutoLayoutSupported is false, including a mixed chart with any
        // unsupported series type.
        throw new NotSupportedException("Calculation of automatic values and chart layout is not supported for this chart type");
    }

    final boolean isSupportedChartType(int chartType)
    {
        // Whitelist of supported type codes; any code not listed returns false.
        switch (chartType)
        {
            case 0:
            case 1:
            case 2:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 26:
            case 28:
            case 29:
            case 31:
            case 32:
            case 34:
            case 35:
            case 47:
            case 48:
            case 49:
            case 53:
            case 54:
            case 55:
            case 56:
            case 57:
            case 66:
            case 67:
                return true;

            case 58:
            case 59:
            case 60:
            case 61:
                return true;
            case 68:
            case 69:
                return true;
            case 70:
            case 71:
            case 72:
                return true;

            // Mixed charts defer to the per-series check, so one unsupported series makes the
            // whole chart unsupported.
            case 73: //ChartType.SeriesOfMixedTypes
                return allSeriesSupported();

            case 74:
            case 75:
                return true;
            case 76:
            case 77:
                return true;
            case 78:
                return true;
            case 79:
                return true;
            case 80:
                return true;
            default:
                return false;
        }
    }

    final ArgbColor[] getStyleColorPalette()
    {
        return ChartStylePalette.createPalette(this, getStyle() + 1);
    }

    final ArgbColor resolveThemeColor(byte octIndex)
    {
        // The byte is translated through the shared index map, and mapped values 13 and 15 are
        // folded to 1 and 3 before any lookup; for example, a byte mapping to 15 reads color entry
        // 3.
        int index = ColorMap2.indexMap.get(octIndex);
        if (index == 13)
            index = 1;
        if (index == 15)
            index = 3;

        // The override theme is used only when the color map is overridden, the theme manager has
        // the override enabled and its color scheme is non-null; any other case falls through to
        // the slide's master.
        if (getFontManager().isOverride())
        {
            // In the override path the scheme is looked up with the map's own byte for the folded
            // index, not with the index itself.
            byte b = getFontManager().getByIndex(index);
            if (getThemeManager().isOverrideThemeEnabled())
            {
                IColorScheme overrideColor = getThemeManager().getOverrideTheme().getColorScheme();
                if (overrideColor != null)
                    return ((ColorFormat)overrideColor.getByColorSchemeIndex(b)).getArgbColor();
            }
        }

        // A master slide reads its own entry and a layout slide its master's; anything else is
        // cast to Slide.
        if (TypeChecks.isInstance(getSlide(), MasterSlide.class))
        {
            return TypeChecks.<MasterSlide>cast(getSlide(), MasterSlide.class).getColorEntry(index).getArgbColor();
        }
        if (TypeChecks.isInstance(getSlide(), LayoutSlide.class))
        {
            return TypeChecks.<MasterSlide>cast(TypeChecks.<LayoutSlide>cast(getSlide(), LayoutSlide.class).getMasterSlide(),
                    MasterSlide.class).getColorEntry(index).getArgbColor();
        }

        // A normal slide without a master yields ArgbColor.EMPTY, which callers must handle.
        if ((TypeChecks.<Slide>cast(getSlide(), Slide.class).getMasterSlideOrNull() != null))
        {
            return TypeChecks.<MasterSlide>cast(
                    TypeChecks.<Slide>cast(getSlide(), Slide.class).getMasterSlideOrNull(), MasterSlide.class)
                    .getColorEntry(index).getArgbColor();
        }

        return ArgbColor.EMPTY;
    }

    /**
     Determines whether to plot only visible cells.
     */
    @Override
    public final boolean getPlotVisibleCellsOnly()
    {
        return plotVisibleCellsOnly;
    }

    @Override
    public final void setPlotVisibleCellsOnly(boolean value)
    {
        plotVisibleCellsOnly = value;
    }

    /**
     Determines how blanks should be plotted.
     */
    @Override
    public final int getDisplayBlanksAs()
    {
        return displayBlanksAs;
    }

    @Override
    public final void setDisplayBlanksAs(int value)
    {
        this.displayBlanksAs = value;
    }

    /**
     Gets chart data.
     */
    @Override
    public final IChartData getChartData()
    {
        return chartData;
    }

    /**
     Gets or sets flag of usage of the <see cref="title"/> in rendering.
     */
    @Override
    public final boolean hasTitle()
    {
        return title;
    }

    @Override
    public final void setTitle(boolean value)
    {
        title = value;
    }

    /**
     Gets the chart title.
     */
    @Override
    public final IChartTitle getChartTitle()
    {
        return chartTitle;
    }

    /**
     Gets or sets flag of usage of the <see cref="dataTable"/> in rendering.
     */
    @Override
    public final boolean hasDataTable()
    {
        return dataTable;
    }

    @Override
    public final void setDataTable(boolean value)
    {
        dataTable = value;
    }

    /**
     Gets or sets flag of usage of the <see cref="showLegend"/> in rendering.
     */
    @Override
    public final boolean hasLegend()
    {
        return showLegend;
    }

    @Override
    public final void setLegend(boolean value)
    {
        showLegend = value;
    }

    /**
     Gets the ILegend object, that represents legend on the chart.
     */
    @Override
    public final ILegend getLegend()
    {
        return legend;
    }

    /**
     Gets chart data table
     */
    @Override
    public final IDataTable getChartDataTable()
    {
        return chartDataTable;
    }

    /**
     Gets or sets the chart style.
     */
    @Override
    public final int getStyle()
    {
        return style;
    }

    @Override
    public final void setStyle(int value)
    {
        style = value;
    }

    /**
     Gets or sets the chart type.
     */
    @Override
    public final int getType() {
        // Recomputes before returning, so the result follows series types changed through other
        // paths.
        updateChartType();
        return chartType;
    }

    @Override
    public final void setType(int chartType)
    {
        // The mixed-types code is only produced by updateChartType; assigning it directly is
        // rejected before any state changes.
        if (chartType == 73)
            throw new InvalidOperationException("It's meaningless to assign " +
                    "ChartType.SeriesOfMixedTypes value to Chart.Type.");

        // Stores the type, then forces it onto every existing series; with no series only the
        // field changes and the axes refresh.
        this.chartType = chartType;
        Iterator iterator = getChartData().getSeries().iterator();
        try
        {
            while (iterator.hasNext())
                ((ChartSeries)iterator.next()).setType(chartType);
        }
        finally
        {
            if (TypeChecks.canCast(iterator, IDisposable.class))
                ((IDisposable)iterator).dispose();
        }

        // Axes are refreshed after the series types change, so they are rebuilt for the new type.
        axes.refreshAxes();
    }

    final void updateChartType()
    {
        IChartSeriesCollection series = getChartData().getSeries();
        // Distinct series types, in first-seen order.
        List<Integer> typeList = new List<Integer>();

        Iterator iterator = series.iterator();
        try
        {
            while (iterator.hasNext())
            {
                ChartSeries s = (ChartSeries)iterator.next();
                if (!typeList.containsItem(s.getType()))
                {
                    typeList.addItem(s.getType());
                }
            }
        }
        finally
        {
            if (TypeChecks.canCast(iterator, IDisposable.class))
                ((IDisposable)iterator).dispose();
        }

        // One distinct type becomes the chart type; for example, series types 0, 0, 0 give 0.
        // Several types, such as 0 and 1, give 73, and no series leaves the previous value in
        // place.
        if (typeList.size() == 1)
            chartType = typeList.get_Item(0);
        else if (typeList.size() > 1)
            chartType = 73;
    }

    /**
     Gets parameters of the area, in which the chart is drawn.
     */
    @Override
    public final IChartPlotArea getPlotArea()
    {
        return plotArea;
    }

    /**
     Returns or sets rotation 3D parameters.
     */
    @Override
    public final IRotation3D getRotation3D()
    {
        return rotation3D;
    }

    /**
     Gets parameters of the back wall of the 3D chart.
     */
    @Override
    public final IChartWall getBackWall()
    {
        return backWall;
    }

    /**
     Gets parameters of the side wall of the 3D chart.
     */
    @Override
    public final IChartWall getSideWall()
    {
        return sideWall;
    }

    /**
     Gets parameters of the floor of the 3D chart.
     */
    @Override
    public final IChartWall getFloor()
    {
        return floor;
    }

    @Override
    public final IChartTextFormat getTextFormat()
    {
        // Returns null for types where text formatting is disabled, without creating the object.
        if (ChartTypeCharacterizer.isTextFormatDisabled(getType()))
            return null;

        // Created lazily and reused, so later calls return the same instance.
        if (textFormat == null)
        {
            textFormat = new ChartTextFormat(this);
        }

        return textFormat;
    }

    @Override
    public final IThemeEffectiveData createThemeEffective()
    {
        return getThemeManager().createThemeEffective();
    }

    /**
     Gets the IOverrideThemeManager object, that represents override theme manager.
     */
    @Override
    public final IOverrideThemeManager getThemeManager()
    {
        return themeManager;
    }

    final ColorMap2 getFontManager()
    {
        return fontManager;
    }

    /**
     Gets user shapes group.
     */
    @Override
    public final IGroupShape getUserShapes()
    {
        // The group is created on first access, and each call also runs prepareRender on the
        // renderer.
        if (userShapes == null)
        {
            userShapes = new GroupShape(this);
        }
        ((ChartShapeRenderer)getGeometry()).prepareRender();
        return userShapes;
    }

     final GroupShape getUserShapesRaw()
     {
         // Returns the group without creating it or preparing the renderer, so it is null until
         // getUserShapes has run.
         return userShapes;
     }

    /**
     Gets chart axes.
     */
    @Override
    public final IAxesManager getAxes()
    {
        return axes;
    }

    final ChartColorStyle getRenderer()
    {
        return renderer;
    }

    /**
     Gets or sets parameter which controls whether data labels is shown over maximum value.
     Default value is <b>true</b>.
     */
    @Override
    public final boolean getShowDataLabelsOverMaximum()
    {
        return showDataLabelsOverMaximum;
    }

    @Override
    public final void setShowDataLabelsOverMaximum(boolean value)
    {
        showDataLabelsOverMaximum = value;
    }

    /**
     Returns or sets a value indicating whether a chart has rounded corners.
     */
    @Override
    public final boolean hasRoundedCorners()
    {
        return roundedCorners;
    }

    @Override
    public final void setRoundedCorners(boolean value)
    {
        roundedCorners = value;
    }

    final Shape convertToPictureFrame()
    {
        PPImage image;

        // For type 81 inside a group, the group is cast to PictureFrame and its existing image is
        // reused, so the group must be a PictureFrame here.
        if (getType() == 81 && getGroup() != null)
        {
            image = TypeChecks.<PPImage>cast(
                    TypeChecks.<PictureFrame>cast(getGroup(), PictureFrame.class)
                            .getPictureFormat().getPicture().getImage(), PPImage.class);
        }
        else
        {
            // Otherwise the chart is rendered to an image and written as an in-memory bitmap. Its
            // bytes become a new PPImage that is registered in the presentation's image
            // collection.
            ImageTypes img = createChartImage();

            byte[] imgData;
            MemoryStream2 stream = new MemoryStream2();

            try
            {
                img.saveTo(stream, ImageFormat.getMemoryBmp());

                imgData = stream.toArray();
            }
            finally
            {
                // The stream is disposed even if saving fails.
                if (stream != null)
                    stream.dispose();
            }

            image = new PPImage(imgData);

            ((ImageCollection)getPresentation().getImages()).addImage(image);
        }

        // The new frame takes the slide's shape collection as its parent and copies the chart's
        // position and size; the remaining frame arguments are zero.
        PictureFrame pf = new PictureFrame((ParentContainer)getSlide().getShapes());
        pf.getPictureFormat().setPictureFillMode(1);
        pf.getFillData().setFillType(5);
        pf.setFrame(new ShapeFrame(getX(), getY(), getWidth(), getHeight(), (byte)0, (byte)0, 0f));
        pf.getPictureFormat().getPicture().setImage(image);

        return pf;
    }

    /**
     Gets the <see cref="Chart"/> shape.
     */
    @Override
    public final IChart getChart()
    {
        return this;
    }
}
