/*
 * Replays metafile-style drawing commands onto a Java2D Graphics2D, keeping the device context in
 * a RenderState that saveState and restoreState push and pop as deep clones. Window, viewport and
 * map-mode setters rebuild a mapping transform, and setTransform multiplies the world transform by
 * it and by pageTransform, installs the result on graphics and recomputes the clip from the stored
 * region. While pathActive is set (from beginPath to endPathRecording), line, curve and polygon
 * calls append to state.path in combined-transform coordinates; otherwise they are stroked or
 * filled at once through strokeShape and fillWithTransform. Pens, brushes, fonts and regions live
 * in an index-addressed object table, and currentState and fontState record which paint and font
 * are already on graphics so repeated draws skip re-applying them. Text runs are decoded, laid out
 * as glyph vectors, aligned against the pen or the run origin, and drawn in the text colour.
 */
package com.aspose.imaging.internal.rendering;

import com.aspose.imaging.internal.blend2.AndContext;
import com.aspose.imaging.internal.blend2.AndNotContext;
import com.aspose.imaging.internal.blend2.CustomComposite;
import com.aspose.imaging.internal.blend2.EmptyBlendContext;
import com.aspose.imaging.internal.blend2.MaskNotContext;
import com.aspose.imaging.internal.blend2.MergeNotContext;
import com.aspose.imaging.internal.blend2.NandContext;
import com.aspose.imaging.internal.blend2.NotCopyContext;
import com.aspose.imaging.internal.blend2.NotMergeContext;
import com.aspose.imaging.internal.blend2.OrContext;
import com.aspose.imaging.internal.blend2.OrNotContext;
import com.aspose.imaging.internal.blend2.SolidColorComposite;
import com.aspose.imaging.internal.blend2.SourceOverContext;
import com.aspose.imaging.internal.blend2.XnorContext;
import com.aspose.imaging.internal.blend2.XorContext;
import com.aspose.imaging.internal.constants.BitFlags;
import com.aspose.imaging.internal.conversion.ByteReader;
import com.aspose.imaging.internal.conversion.CharsetTable;
import com.aspose.imaging.internal.conversion.ColorMapper;
import com.aspose.imaging.internal.emf3.EmfRecord2;
import com.aspose.imaging.internal.emf3.Metafile;
import com.aspose.imaging.internal.emf3.WmfMetafile;
import com.aspose.imaging.internal.errors.GraphicsException;
import com.aspose.imaging.internal.errors.SingularMatrixException;
import com.aspose.imaging.internal.font2.ColorTable;
import com.aspose.imaging.internal.font2.FontWrapper;
import com.aspose.imaging.internal.font2.LogFont;
import com.aspose.imaging.internal.fonts.FontLookup;
import com.aspose.imaging.internal.geometry.AffineFactory;
import com.aspose.imaging.internal.graphics.FontFamily2;
import com.aspose.imaging.internal.graphics.ImagingFont;
import com.aspose.imaging.internal.graphics.TransformMatrix;
import com.aspose.imaging.internal.graphics.ViewSettings;
import com.aspose.imaging.internal.graphics2.GraphicsState;
import com.aspose.imaging.internal.graphics2.Matrix;
import com.aspose.imaging.internal.graphics2.ShapePath;
import com.aspose.imaging.internal.metafiletext.ImageInfo;
import com.aspose.imaging.internal.metafiletext.LinearSolver;
import com.aspose.imaging.internal.metafiletext.Pen2;
import com.aspose.imaging.internal.metafiletext.PenStyle;
import com.aspose.imaging.internal.metafiletext.SolidColorStyle;
import com.aspose.imaging.internal.metafiletext.TextRun;
import com.aspose.imaging.internal.recording.RecordingGraphics;
import com.aspose.imaging.internal.records5.BlendEffect;
import com.aspose.imaging.internal.records5.BufferHolder;
import com.aspose.imaging.internal.records5.OperationData;
import com.aspose.imaging.internal.records5.Region2;
import com.aspose.imaging.internal.records5.StreamContent;
import com.aspose.imaging.system.io.FileStream;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.CompositeContext;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.font.GlyphVector;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.CubicCurve2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.RasterFormatException;
import java.awt.image.RenderedImage;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public abstract class GraphicsRenderer
{

	/**
	 * The five region combination modes read by combineRegion, and by applyClipOp and clipRegion
	 * through it; any other value makes combineRegion throw GraphicsException.
	 */
	public static final int REGION_INTERSECT = 1;

	public static final int REGION_UNION = 2;

	public static final int REGION_XOR = 3;

	public static final int REGION_SUBTRACT = 4;

	public static final int REGION_REPLACE = 5;

	/**
	 * Values held in currentState to record which paint or stroke setup is live on graphics;
	 * beginPaintStroke reuses STATE_CLIP to mean the background colour is the paint, and
	 * beginPaintFill uses the bare value 4 for the text colour.
	 */
	static final int STATE_STROKE = 1;

	static final int STATE_FILL = 2;

	static final int STATE_CLIP = 3;

	/**
	 * drawRasterOperation keeps only mode >> 16, so this constant yields 0xCC, which no case
	 * names, and the default branch copies the image with source-over; RASTER_OP_PAT_COPY yields
	 * 0xF0, the branch that fills the bounds with the brush.
	 */
	public static final int RASTER_OP_SRC_COPY = 13369376;

	public static final int RASTER_OP_PAT_COPY = 15728673;

	/**
	 * Created only when graphics is a RecordingGraphics; drawTextRuns then appends one TextRun per
	 * drawn string with its position, font, colour and transform. The drawTextRuns parameter of
	 * the same name shadows it, hence this.textRuns there.
	 */
	public List<TextRun> textRuns = null;
	/**
	 * Параметры состояния
	 */
	RenderState state = new RenderState();
	/**
	 * Стек состояний
	 */
	Stack<RenderState> stateStack = new Stack<RenderState>();
	/**
	 * Текущая позиция пера устройства
	 */
	Point currentPoint = new Point(0, 0);
	/**
	 * Флаг записи контура
	 */
	boolean pathActive;
	/**
	 * Таблица объектов
	 */
	ArrayList<Object>				objectTable;
	/**
	 * Подсказки для отрисовки
	 */
	RenderingHints				renderingHints;
	/**
	 * Подсказка сглаживания
	 */
	Object						antialiasHint, textAntialiasHint, lcdContrastHint, textLcdHint;

	/**
	 * In map modes 2 to 6 updateTextTransform divides this value by the mode's unit to get the
	 * horizontal scale; changing it does not rebuild the mapping until the next window, viewport
	 * or map-mode call.
	 */
	double						fontSize;

	/**
	 * Plays the role of fontSize for the vertical axis, with the sign negated by
	 * updateTextTransform, so logical y grows upward on the device in those modes.
	 */
	double						fontDirection;
	/**
	 * Масштабный коэффициент
	 */
	float						scale					= 1.0f;
	/**
	 * Размеры пространства формата
	 */
	Dimension					pageSize;

	/**
	 * Read only by setMapMode for mode 7, where the logical size becomes ten times this dimension.
	 */
	Dimension					pageMargin;

	/**
	 * When true, setMapMode leaves the rectangles alone and drawTextRuns always lays text out in
	 * mode 2; drawTextRuns and hasBaselineFlag then cast the metafile to WmfMetafile, so any other
	 * metafile type fails with ClassCastException.
	 */
	boolean						specialFont				= false;
	/**
	 * Кодовая таблица
	 */
	CharsetTable					charsetTable;
	/**
	 * Источники имени шрифта для подстановки
	 */
	private Collection<EmfRecord2> 	fontResolvers;
	/**
	 * Состояние пера и кисти
	 */
	private int									currentState			= 0, fontState = 0;
	/**
	 * Преобразователь цветов
	 */
	private ColorMapper						colorMapper				= null;
	/**
	 * Таблица композиционных режимов пера
	 */
	private Composite[]							composites				= null;
	/**
	 * Базовое преобразование
	 */
	protected AffineTransform							baseTransform			= new AffineTransform();
	/**
	 * Преобразование в пределах страницы
	 */
	protected AffineTransform							pageTransform;
	/**
	 * Расчетное преобразование
	 */
	protected AffineTransform							spareTransform;
	/**
	 * Графический контекст
	 */
	protected Graphics2D						graphics;
	/**
	 * Контекст изображения
	 */
	protected ViewSettings			settings;
	/**
	 * Вспомогательный объект над клипом
	 */
	private ClipHelper			clipHelper;

	/**
	 * Built over settings with an identity matrix; its state is copied onto settings only by
	 * flushState.
	 */
	private GraphicsState			fontHelper;

	/**
	 * Stock objects addressed by selectObject with the high bit set: indices 0 to 5 are brushes, 6
	 * to 8 pens and 10 onward fonts, with nulls at 9, 15, 18 and 19 that selectObject ignores. The
	 * constructor picks 0 (white brush), 7 (black pen) and 13 (bold Tahoma).
	 */
	static final Object[]						DEFAULT_PEN_TABLE		= {
			// stock brushes
			new SolidColorStyle(Color.WHITE),
			new SolidColorStyle(Color.LIGHT_GRAY),
			new SolidColorStyle(Color.GRAY), new SolidColorStyle(Color.DARK_GRAY),
			new SolidColorStyle(Color.BLACK), new SolidColorStyle(null),
			// stock pens
			new Pen2(Pen2.createStroke(0, 0), Color.WHITE),
			new Pen2(Pen2.createStroke(0, 0), Color.BLACK),
			new Pen2(Pen2.createStroke(5, 0), null), null,
			// stock fonts
			new FontWrapper("Tahoma", Font.PLAIN, 12), new FontWrapper("Tahoma", Font.PLAIN, 12),
			new FontWrapper("Tahoma", Font.PLAIN, 12), new FontWrapper("Tahoma", Font.BOLD, 12),
			new FontWrapper("Tahoma", Font.PLAIN, 12), null, new FontWrapper("Tahoma", Font.PLAIN, 12),
			new FontWrapper("Tahoma", Font.PLAIN, 12), null, null													};

	/**
	 * Family names that drawTextRuns matches case-insensitively against the current font; a match
	 * remaps single-byte characters into the 0xF000 block unless the font substitution branch
	 * turns that off.
	 */
	static final String[]						SYMBOL_FONT_NAMES		= { "Wingdings", "Wingdings 1", "Wingdings 2", "Symbol", "Webdings",
			"MT Extra"																		};

	/**
	 * Byte arrays in the two-bytes-per-character form that decodeString consumes.
	 */
	static byte[][] ENCODED_NAMES = new byte[][] {
		new byte[] { 0x72, 0x33, -77, 0x56, -46, -66, 13, -33, -100, 34, 0x5a, -50, 0x5a, -83,
			-60, -68, 33, -117, 118, 0x38, 30, -11, 0x33, 109, -7, -110, 78, 0x75, -36, -30, -106, 0x75 }, new byte[] {
			0x74, 0x33, -79, 0x56, -46, -66, 4, -33, -112, 34, 0x5f, -50, 78, -83, -99, -68, 112, -117,
			105, 0x38, 0x4d, -11, 0x60, 0x6d, -80, -110 }, new byte[] { 0x17, 0x33 }, new byte[] { 0x19, 0x33 }, new byte[] { 0x74, 0x33, -84, 0x56,
				-38, -66, 9, -33, -114, 34, 0x55, -50, 0x41, -83, -42, -68, 0x3b, -117, 0x23, 0x38, 0x42, -11, 0x7e, 0x6d, -8,
				-110, 0x4a, 0x75, -33, -30, -52, 0x75, 0, -21 }, new byte[] { 0x17, 0x33, -31, 0x56, -9, -66, 3, -33, -102,
					34, 0x52, -50, 89, -83, -100, -68, 0x57, -117, 0x53, 0x38, 0x5d, -11, 0x25, 0x6d, -108, -110, 0x74, 0x75, -39,
					-30, -117, 0x75 } };

	/**
	 * Static and shared by every renderer: caches FontLookup.requiresFallback per family name,
	 * filled only by isSymbolFontName and never cleared.
	 */
	private static Map<String, Boolean> knownFontCache = new HashMap<String, Boolean>();

	/**
	 * compositeMode must be above MODE_NONE to pick a table composite, and setDrawMode stores
	 * MODE_TWO as given and every other value as MODE_ONE.
	 */
	private static final int MODE_NONE = 0;
	private static final int MODE_ONE = 1;
	private static final int MODE_TWO = 2;
	private static final int MODE_THREE = 3;
	private static final int MODE_FOUR = 4;
	private static final int KIND_ONE = 1;
	private static final int KIND_TWO = 2;

	/**
	 * Each raster composite wraps a factory, so every createContext call yields a fresh blend
	 * context for the given colour models and hints; MODE_COMPOSITES places them at the raster
	 * mode numbers that setCompositeMode selects.
	 */
	public static final Composite	COMPOSITE_MERGE_NOT			= new CustomComposite(
			new CustomComposite.ContextFactory() {
				@Override
				public CompositeContext createContext(ColorModel srcCM, ColorModel dstCM,
											RenderingHints hints) {
					return new MergeNotContext(srcCM, dstCM, hints);
				}
			});

	public static final Composite	COMPOSITE_NOT_COPY			= new CustomComposite(

			new CustomComposite.ContextFactory() {
				@Override
				public CompositeContext createContext(ColorModel srcCM, ColorModel dstCM,
											RenderingHints hints) {
					return new NotCopyContext(srcCM, dstCM, hints);
				}
			});

	public static final Composite	COMPOSITE_NOT_MERGE			= new CustomComposite(
			new CustomComposite.ContextFactory() {
				@Override
				public CompositeContext createContext(ColorModel srcCM, ColorModel dstCM,
											RenderingHints hints) {
					return new NotMergeContext(srcCM, dstCM, hints);
				}
			});

	public static final Composite	COMPOSITE_AND			= new CustomComposite(
			new CustomComposite.ContextFactory() {
				@Override
				public CompositeContext createContext(ColorModel srcCM, ColorModel dstCM,
											RenderingHints hints) {
					return new AndContext(srcCM, dstCM, hints);
				}
			});

	public static final Composite	COMPOSITE_AND_NOT			= new CustomComposite(
			new CustomComposite.ContextFactory() {
				@Override
				public CompositeContext createContext(ColorModel srcCM, ColorModel dstCM,
											RenderingHints hints) {
					return new AndNotContext(srcCM, dstCM, hints);
				}
			});

	public static final Composite	COMPOSITE_XOR			= new CustomComposite(
			new CustomComposite.ContextFactory() {
				@Override
				public CompositeContext createContext(ColorModel srcCM, ColorModel dstCM,
											RenderingHints hints) {
					return new XorContext(srcCM, dstCM, hints);
				}
			});

	public static final Composite	COMPOSITE_OR			= new CustomComposite(
			new CustomComposite.ContextFactory() {
				@Override
				public CompositeContext createContext(ColorModel srcCM, ColorModel dstCM,
											RenderingHints hints) {
					return new OrContext(srcCM, dstCM, hints);
				}
			});

	public static final Composite	COMPOSITE_MASK_NOT			= new CustomComposite(
			new CustomComposite.ContextFactory() {
				@Override
				public CompositeContext createContext(ColorModel srcCM, ColorModel dstCM,
											RenderingHints hints) {
					return new MaskNotContext(srcCM, dstCM, hints);
				}
			});

	public static final Composite	COMPOSITE_NAND			= new CustomComposite(
			new CustomComposite.ContextFactory() {
				@Override
				public CompositeContext createContext(ColorModel srcCM, ColorModel dstCM,
											RenderingHints hints) {
					return new NandContext(srcCM, dstCM, hints);
				}
			});

	/**
	 * Its factory builds a SourceOverContext; MODE_COMPOSITES puts it at mode 6.
	 */
	public static final Composite	COMPOSITE_INVERT			= new CustomComposite(
			new CustomComposite.ContextFactory() {
				@Override
				public CompositeContext createContext(ColorModel srcCM, ColorModel dstCM,
											RenderingHints hints) {
					return new SourceOverContext(srcCM, dstCM, hints);
				}
			});

	public static final Composite	COMPOSITE_XNOR			= new CustomComposite(
			new CustomComposite.ContextFactory() {
				@Override
				public CompositeContext createContext(ColorModel srcCM, ColorModel dstCM,
											RenderingHints hints) {
					return new XnorContext(srcCM, dstCM, hints);
				}
			});

	public static final Composite	COMPOSITE_OR_NOT			= new CustomComposite(
			new CustomComposite.ContextFactory() {
				@Override
				public CompositeContext createContext(ColorModel srcCM, ColorModel dstCM,
											RenderingHints hints) {
					return new OrNotContext(srcCM, dstCM, hints);
				}
			});

	/**
	 * Builds an EmptyBlendContext and sits at mode 11, one of the modes that keep the antialias
	 * hints captured at construction.
	 */
	public static final Composite	COMPOSITE_NOP			= new CustomComposite(
			new CustomComposite.ContextFactory() {
				@Override
				public CompositeContext createContext(ColorModel srcCM, ColorModel dstCM,
											RenderingHints hints) {
					return new EmptyBlendContext(srcCM, dstCM, hints);
				}
			});

	/**
	 * The default composite: installed by the constructor, whenever compositeMode is out of range,
	 * and by the opaque-text hint setters for every mode.
	 */
	public static final Composite					COMPOSITE_SRC_OVER	= AlphaComposite.SrcOver;

	public static final Composite					COMPOSITE_NONE		= null;

	// Композиции по номеру режима растровой операции пера
	private static final Composite[]			MODE_COMPOSITES		= new Composite[] { null, null, COMPOSITE_NOT_MERGE, COMPOSITE_MASK_NOT,
			COMPOSITE_NOT_COPY, COMPOSITE_AND_NOT, COMPOSITE_INVERT, COMPOSITE_XOR, COMPOSITE_NAND, COMPOSITE_AND,
			COMPOSITE_XNOR, COMPOSITE_NOP, COMPOSITE_MERGE_NOT, COMPOSITE_SRC_OVER, COMPOSITE_OR_NOT,
			COMPOSITE_OR, null																};

	/**
	 * Parallel to MODE_COMPOSITES, with 17 entries indexed by compositeMode; true forces shape and
	 * text antialiasing off. For example mode 7 (XOR) is true, while mode 13 (source-over) is
	 * false and keeps the captured hints.
	 */
	private static final boolean[]				MODE_ANTIALIAS_OFF	= new boolean[] { false, false, true, true, false,
			true, true, true, true, true, true, false, true, false, true, true, true		};

	/**
	 * Returns -1.0, 1.0 or 0.0; NaN fails both comparisons and also gives 0.0, which updateAspect
	 * then multiplies into the new device size.
	 */
	private static double sign(final double a) {
		if (a < 0)
			return -1.0;
		if (a > 0)
			return 1.0;
		return 0.0;
	}

	/**
	 * Binds the renderer to the graphics of imageContext and leaves it ready to draw: transforms,
	 * clip helper, colour mapper, charset table, captured hints and the stock brush, pen and font
	 * are set here, in an order later steps depend on.
	 */
	protected GraphicsRenderer(ViewSettings imageContext, Matrix baseTransform1) {
		// The initial matrix is concatenated first and baseTransform1 pre-concatenated after it,
		// so baseTransform1 acts last on a point: with an initial scale of 2 and a base translate
		// of (10, 0), (5, 5) maps to (10, 10) and then (20, 10).
		if (imageContext.getInitialMatrix() != null) {
			baseTransform.concatenate(imageContext.getInitialMatrix().toAffineTransform());
		}
		if (baseTransform1 != null) {
			baseTransform.preConcatenate(baseTransform1.toAffineTransform());
		}
		settings = imageContext;

		graphics = imageContext.getGraphics();
		fontHelper = new GraphicsState(settings, Matrix.identity, false);

		// The clip helper receives the same baseTransform object, before pageTransform copies it
		// below.
		clipHelper = new ClipHelper(settings.getGraphics(), baseTransform);
		settings.setPageMatrix(Matrix.wrap(baseTransform));
		settings.setWorldMatrix(Matrix.identity.copy());
		// pageTransform starts equal to the base transform and is the outermost factor in every
		// drawing transform built by setTransform, strokeShape, drawShapeStroke and
		// fillWithTransform.
		pageTransform = new AffineTransform(baseTransform);
		spareTransform = new AffineTransform();
		// The text antialias hint is reset to the default only when the base transform has no
		// shear component.
		if (baseTransform.getShearX() == 0 && baseTransform.getShearY() == 0) {
			graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
					RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT);
		}
		objectTable = new ArrayList<Object>();

		if (graphics instanceof RecordingGraphics) {
			textRuns = new ArrayList<TextRun>();
		}

		// A ColorMapper hint is used as is; a Map hint is turned into one, and a GraphicsException
		// while doing so leaves null so the fallback below applies.
		Object colorMapperHint = graphics.getRenderingHint(ColorMapper.HINT_KEY);
		if (colorMapperHint != null) {
			if (colorMapperHint instanceof ColorMapper) {
				colorMapper = (ColorMapper) colorMapperHint;
			} else if (colorMapperHint instanceof Map) {
				try {
					colorMapper = new ColorMapper((Map) colorMapperHint);
				} catch (GraphicsException ignored) {
					colorMapper = null;
				}
			}
		}
		// The fallback mapper must exist before the toPaintColor calls below and in setFillColor
		// and setStrokeColor.
		if (colorMapper == null) {
			colorMapper = new ColorMapper(1);
		}
		// A per-instance copy of the static table, so slots 1 and 16 can hold solid black and
		// white composites built through this renderer's colour mapper without altering
		// MODE_COMPOSITES.
		composites = MODE_COMPOSITES.clone();
		composites[1] = new SolidColorComposite(toPaintColor(java.awt.Color.black));
		composites[16] = new SolidColorComposite(toPaintColor(java.awt.Color.white));

		charsetTable = CharsetTable.DEFAULT;
		Object charsetTableHint = graphics.getRenderingHint(CharsetTable.HINT_KEY);
		if (charsetTableHint != null && charsetTableHint instanceof CharsetTable) {
			charsetTable = (CharsetTable) charsetTableHint;
		}

		if (System.getProperty("os.name").indexOf("win") >= 0) {
			textLcdHint = RenderingHints.VALUE_TEXT_ANTIALIAS_GASP;
		} else {
			textLcdHint = RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB;
		}

		// Captures the caller's antialias hints, defaulting to on and default, as the baseline the
		// hint setters restore whenever the raster mode does not force antialiasing off.
		RenderingHints hints = graphics.getRenderingHints();
		antialiasHint = hints.get(RenderingHints.KEY_ANTIALIASING);
		if (antialiasHint == null) {
			antialiasHint = RenderingHints.VALUE_ANTIALIAS_ON;
		}
		textAntialiasHint = hints.get(RenderingHints.KEY_TEXT_ANTIALIASING);
		if (textAntialiasHint == null) {
			textAntialiasHint = RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT;
		}
		// May stay null; the text hint setters then use an LCD contrast of 140, inside the 100 to
		// 250 range Java2D accepts.
		lcdContrastHint = hints.get(RenderingHints.KEY_TEXT_LCD_CONTRAST);

		// stock objects are selected with the high bit set
		int stockBase = Integer.MIN_VALUE;
		// Selecting the stock white brush, black pen and bold font gives state.pen a value before
		// any stroke, which strokeShape and drawShapeStroke need because they call
		// state.pen.isCosmetic() without a null check.
		selectObject(stockBase | 0);
		selectObject(stockBase | 7);
		selectObject(stockBase | 0xd);
		// Both colours go through toPaintColor, which is why the colour mapper is resolved first.
		setFillColor(Color.WHITE);
		setStrokeColor(Color.BLACK);
		graphics.setComposite(COMPOSITE_SRC_OVER);
	}

	/**
	 * Конвертация размеров Rectangle в единицы шага dx-шага dy
	 * 
	 * @param rectangle
	 *        Преобразуемый Rectangle
	 * @param unit
	 *        Единицы
	 * @param dx
	 *        шаг
	 * @param dy
	 *        шаг
	 * @return Преобразованный Rectangle
	 */
	static Rectangle2D.Float convertUnits(Rectangle rectangle, int unit, double dx, double dy) {
		// Units 2 to 6 pick a per-axis divisor from dx and dy, with y negated; any other unit
		// returns null. With unit 3 and dx = dy = 96 the divisors are 0.96 and -0.96, so an x of
		// 96 becomes 96 / 0.96 + 0.5 = 100.5f and a height of 48 becomes -49.5f. A zero dx or dy
		// divides by zero into infinite or NaN values.
		double x = 0.0d, y = 0.0d, mm = 25.4d;
		switch (unit) {
		case 2:
			x = dx / 10;
			y = -dy / 10;
			break;
		case 3:
			x = dx / 100;
			y = -dy / 100;
			break;
		case 4:
			x = dx * mm / 100;
			y = -dy * mm / 100;
			break;
		case 5:
			x = dx * mm / 1000;
			y = -dy * mm / 1000;
			break;
		case 6:
			x = dx * mm / 1440;
			y = -dy * mm / 1440;
			break;
		default:
			return null;
		}
		return new Rectangle2D.Float(
				(float) (rectangle.getX() / x + 0.5),
				(float) (rectangle.getY() / y + 0.5),
				(float) (rectangle.getWidth() / x + 0.5),
				(float) (rectangle.getHeight() / y + 0.5));
	}

	/**
	 * Produces one char per two input bytes, ignoring an odd final byte. A three-seed additive
	 * generator steps once per char, and each char is the 16-bit value read at twice its index
	 * XORed with bits of the new seed and with the previous char, so every output char depends on
	 * all earlier ones.
	 */
	static String decodeString(final byte[] encodedString) {
		char[] array = new char[encodedString.length / 2];
		int seed1 = 12365603, seed2 = 1193107, seed3 = 5669970;
		int key = 0;

		for (int index = 0; index < array.length; index++) {
			int next = (seed1 + seed3) % 27340737;
			seed1 = seed2;
			seed2 = seed3;
			seed3 = next;

			key = ByteReader.readShort(encodedString, index + index) ^ (short) (next >> 4 & 0xffff) ^ key;

			array[index] = (char) key;
		}

		return new String(array);
	}
	/**
	 * Copies the font helper's state onto settings first, then refreshes the clip helper from the
	 * graphics that settings now reports.
	 */
	public void flushState()
	{
		fontHelper.applyTo(settings);
		clipHelper.update(settings.getGraphics());
	}

	/**
	 * Installs a deep clone, so later drawing never changes the caller's baseState.
	 */
	public void setState(final RenderState baseState) {
		state = (RenderState)baseState.deepClone();
	}

	/**
	 * Pushes the live state and continues with a deep clone, so later changes never reach the
	 * saved copy.
	 */
	public void saveState() {
		stateStack.push(state);
		state = (RenderState) state.deepClone();
	}

	/**
	 * A negative level pops that many saved states, stopping early if the stack empties, and the
	 * last one popped becomes current; zero or a positive level pops nothing. For level -2 with
	 * three saved states, two are popped and the older of the two is kept. The paint and font
	 * caches are cleared and the restored transform and clip are pushed to graphics, which still
	 * holds the settings of the discarded state.
	 */
	public void restoreState(final int level) {
		currentState = 0;
		fontState = 0;
		for (int index = level; index < 0; index++) {
			if (stateStack.isEmpty()) {
				break;
			}
			state = stateStack.pop();
		}
		reapplyTransform();
	}

	/**
	 * Mode 1 resets to identity and ignores xform; mode 2 yields world × xform, so xform acts on
	 * points first; mode 3 yields xform × world, so the world transform acts first; any other mode
	 * replaces the world transform with a copy of xform. A null world transform counts as identity
	 * in modes 2 and 3.
	 */
	public void setTransformMode(final AffineTransform xform, final int mode) {
		AffineTransform transform = null;
		switch (mode) {
		case 1:
			transform = new AffineTransform();
			break;
		case 2:
			if (state.worldTransform != null) {
				transform = (AffineTransform) state.worldTransform.clone();
				transform.concatenate(xform);
			} else {
				transform = (AffineTransform) (xform.clone());
			}
			break;
		case 3:
			transform = (AffineTransform) xform.clone();
			if (state.worldTransform != null) {
				transform.concatenate(state.worldTransform);
			}
			break;
		default:
			transform = (AffineTransform) xform.clone();
			break;
		}
		setTransform(transform);
	}

	/**
	 * Moves the origin of logicalRect and rebuilds the mapping transform, which maps that origin
	 * onto the origin of deviceRect.
	 */
	void setPosition(final int x, final int y) {
		state.logicalRect.setLocation(x, y);
		updateTextTransform();
	}

	/**
	 * Sets the size of logicalRect; updateAspect runs before the mapping rebuild so map mode 7
	 * keeps equal scales on both axes.
	 */
	void setOrigin(final int width, final int height) {
		state.logicalRect.setSize(width, height);
		updateAspect();
		updateTextTransform();
	}

	/**
	 * Shifts the origin of logicalRect relative to where it is now.
	 */
	public void offsetPosition(final int x, final int y) {
		setPosition(state.logicalRect.x + x, state.logicalRect.y + y);
	}

	/**
	 * The deviceRect counterpart of setPosition.
	 */
	void setWindowPosition(final int x, final int y) {
		state.deviceRect.setLocation(x, y);
		updateTextTransform();
	}

	public void offsetWindowPosition(final int x, final int y) {
		setWindowPosition(state.deviceRect.x + x, state.deviceRect.y + y);
	}

	/**
	 * Sets the size of deviceRect, then evens out the scale for map mode 7 and rebuilds the
	 * mapping.
	 */
	void setWindowSize(final int width, final int height) {
		state.deviceRect.setSize(width, height);
		updateAspect();
		updateTextTransform();
	}

	public void setPosition(final Point point) {
		state.logicalRect.setLocation(point);
		updateTextTransform();
	}

	/**
	 * Unlike setOrigin, this overload does not call updateAspect, so map mode 7 keeps whatever
	 * ratio the new size gives.
	 */
	public void setExtent(final Dimension dimension) {
		state.logicalRect.setSize(dimension);
		updateTextTransform();
	}

	public void setWindowPosition(final Point point) {
		state.deviceRect.setLocation(point);
		updateTextTransform();
	}

	/**
	 * Like setExtent, this skips updateAspect, unlike setWindowSize.
	 */
	public void setWindowExtent(final Dimension dimension) {
		state.deviceRect.setSize(dimension);
		updateTextTransform();
	}

	/**
	 * Scales the current size of logicalRect by x/w and y/h through scaleRectangle rather than
	 * setting a rectangle.
	 */
	public void setViewportRect(final int x, final int y, final int w, final int h) {
		scaleRectangle(state.logicalRect, x, y, w, h);
		updateAspect();
		updateTextTransform();
	}

	/**
	 * Applies the same scaling to deviceRect.
	 */
	public void setWindowRect(final int x, final int y, final int w, final int h) {
		scaleRectangle(state.deviceRect, x, y, w, h);
		updateAspect();
		updateTextTransform();
	}

	/**
	 * Only a real change of mode, with specialFont off, resets the rectangle sizes: mode 7 uses
	 * the page size with its height negated on the device side and ten times the page margin on
	 * the logical side, and mode 8 sets both to 1 by 1. The mode is stored and the mapping rebuilt
	 * in every case; pageSize and pageMargin must be set before switching to mode 7.
	 */
	public void setMapMode(final int mode) {
		if (mode != state.mapMode && !specialFont) {
			switch (mode) {
			case 7:
				state.deviceRect.setSize(pageSize.width, -pageSize.height);
				state.logicalRect.setSize(pageMargin.width * 10, pageMargin.height * 10);
				break;
			case 8:
				state.deviceRect.setSize(1, 1);
				state.logicalRect.setSize(1, 1);
				break;
			default:
				break;
			}
		}
		state.mapMode = mode;
		updateAspect();
		updateTextTransform();
	}

	/**
	 * Returns a copy, so the caller's changes do not reach the state.
	 */
	AffineTransform getClipTransform() {
		return (AffineTransform) state.worldTransform.clone();
	}

	/**
	 * A null argument installs the identity transform; otherwise a copy is installed, so later
	 * changes to xform have no effect.
	 */
	public void setTransformCopy(final AffineTransform xform) {
		if (xform != null) {
			setTransform((AffineTransform) xform.clone());
		} else
			setTransform(new AffineTransform());
	}

	/**
	 * Replaces the clip region with shape exactly as given, unlike clipRegion, which first maps it
	 * through combinedTransform; null removes the region.
	 */
	public void setRegion(final Shape shape) {
		applyRegion(shape);
	}

	/**
	 * Maps the shape into the same space as path points, which are stored through
	 * combinedTransform, so regions from clipRegion and from applyClipOp combine consistently.
	 */
	public void clipRegion(final Shape shape, final int mode) throws GraphicsException {
		if (state.combinedTransform != null) {
			combineRegion(state.combinedTransform.createTransformedShape(shape), mode);
		} else {
			combineRegion(shape, mode);
		}
	}

	/**
	 * A null region stands for no clipping. Intersect with no region adopts the new shape, and a
	 * null new shape leaves the region as is; union with no region stays unclipped, and a null new
	 * shape clears the region; XOR and subtract replace either null side with a rectangle of
	 * pageSize at the origin, so pageSize must be set; replace adopts the new shape. Every result
	 * goes through applyRegion, which drops the cached clips.
	 */
	public void combineRegion(Shape shape0, final int mode)
			throws GraphicsException {
		Shape shape = state.region;

		switch (mode) {
		case REGION_INTERSECT:
			if (shape == null) {
				applyRegion(shape0);
			} else {
				if (shape0 == null) {
					return;
				}
				Area pa = new Area(shape);
				pa.intersect(new Area(shape0));
				applyRegion(pa);
			}
			break;
		case REGION_UNION:
			if (shape != null) {
				if (shape0 == null) {
					applyRegion(null);
				} else {
					Area pa = new Area(shape);
					pa.add(new Area(shape0));
					applyRegion(pa);
				}
			}
			break;
		case REGION_XOR:
			if (shape == null) {
				shape = new Rectangle(new Point(0, 0), pageSize);
			}
			if (shape0 == null) {
				shape0 = new Rectangle(new Point(0, 0), pageSize);
			}
			Area pa = new Area(shape);
			pa.exclusiveOr(new Area(shape0));
			applyRegion(pa);
			break;
		case REGION_SUBTRACT:
			if (shape == null) {
				shape = new Rectangle(new Point(0, 0), pageSize);
			}
			if (shape0 == null) {
				shape0 = new Rectangle(new Point(0, 0), pageSize);
			}
			pa = new Area(shape);
			pa.subtract(new Area(shape0));
			applyRegion(pa);
			break;
		case REGION_REPLACE:
			applyRegion(shape0);
			break;
		default:
			throw new GraphicsException("Unknown region operation");
		}// switch
	}

	/**
	 * Consumes the recorded path as the clip operand and discards it; without a path the call does
	 * nothing. The path is already in combined-transform space, the space clipRegion also uses.
	 */
	public void applyClipOp(final int mode) throws GraphicsException {
		if (state.path != null) {
			combineRegion(state.path, mode);
			state.path = null;
		}
	}

	/**
	 * Translates the stored region by (x, y) in region space; with no region there is nothing to
	 * move.
	 */
	public void offsetClip(final int x, final int y) {
		if (state.region == null) {
			return;
		}
		applyRegion(AffineTransform.getTranslateInstance(x, y).createTransformedShape(
				state.region));
	}

	/**
	 * Only mode 2 turns on opaqueBackground, which makes drawTextRuns paint a box in the
	 * background colour behind each string; currentState is cleared so the next fill re-applies
	 * its paint.
	 */
	public void setPolyFillMode(final int mode) {
		state.opaqueBackground = (mode == 2);
		currentState = 0;
	}

	/**
	 * Stored only; no code here reads backgroundMode.
	 */
	public void setBackgroundMode(final int mode) {
		state.backgroundMode = mode;
	}

	/**
	 * Sets backgroundColor, the paint beginPaintStroke uses for opaque text boxes, and clears
	 * currentState whatever it held.
	 */
	public void setFillColor(final Color color) {
		state.backgroundColor = toPaintColor(color);
		currentState = 0;
	}

	/**
	 * Sets textColor, the paint beginPaintFill uses for glyphs; the cached setup is dropped only
	 * if the text colour was the live paint (state 4).
	 */
	public void setStrokeColor(final Color color) {
		state.textColor = toPaintColor(color);
		if (currentState == 4) {
			currentState = 0;
		}
	}

	public void setTextAlign(final int align) {
		state.textAlign = align;
	}

	public void setCharSpacing(final int spacing) {
		state.charSpacing = spacing;
	}

	/**
	 * Clamps to the range 1 to 100: 0.5 becomes 1 and 250 becomes 100; NaN fails both tests and is
	 * stored as is.
	 */
	public void setWidthScale(float value) {
		if (value < 1.0f) {
			value = 1.0f;
		}
		if (value > 100.0f) {
			value = 100.0f;
		}
		state.widthScale = value;
	}

	/**
	 * The path is stored in combined-transform coordinates, while strokeShape and
	 * fillWithTransform apply combinedTransform again, so it is mapped back through the inverse
	 * first; a non-invertible transform returns the path unchanged.
	 */
	Shape getCurrentShape() {
		if (state.combinedTransform != null) {
			try {
				return state.combinedTransform.createInverse().createTransformedShape(state.path);
			} catch (final NoninvertibleTransformException e) {
			}
		}
		return state.path;
	}

	public void strokeCurrentPath() {
		if (state.path == null)
			return;

		strokeShape(getCurrentShape());
	}

	/**
	 * beginFillState must come first so the brush is the live paint when the shape is filled.
	 */
	public void fillCurrentPath() {
		if (state.path == null)
			return;

		beginFillState();
		fillWithTransform(getCurrentShape());
	}

	/**
	 * Replaces the path with a copy whose curves are flattened to line segments, with the flatness
	 * tolerance scaled to the path size: bounds of 300 by 200 give (300 + 200) / 1000 = 0.5. The
	 * winding rule is kept, and any exception leaves the path as it was.
	 */
	public void flattenPath() {
		if (state.path == null) {
			return;
		}
		try {
			GeneralPath clone = new GeneralPath(state.path.getWindingRule());
			Rectangle bounds = state.path.getBounds();
			double flateness = (bounds.getWidth() + bounds.getHeight()) / 1000;

			clone.append(state.path.getPathIterator(null, flateness), false);
			state.path = clone;
		} catch (Exception e) {
		}
	}

	/**
	 * With a combined transform the point is mapped before it is stored, keeping every stored path
	 * point in combined-transform space; the lineTo and curveTo helpers below do the same.
	 */
	void moveToPath(final int x, final int y) {
		if (state.combinedTransform != null) {
			Point2D.Float tempDestPoint = new Point2D.Float(x, y);
			state.combinedTransform.transform(tempDestPoint, tempDestPoint);
			state.path.moveTo((float) tempDestPoint.x, (float) tempDestPoint.y);
		} else
			state.path.moveTo(x, y);
	}

	void lineToPath(final int x, final int y) {
		if (state.combinedTransform != null) {
			Point2D.Float tempDestPoint = new Point2D.Float(x, y);
			state.combinedTransform.transform(tempDestPoint, tempDestPoint);
			state.path.lineTo((float) tempDestPoint.x, (float) tempDestPoint.y);
		} else
			state.path.lineTo(x, y);
	}

	/**
	 * All three control points are mapped in one call on a six-float array.
	 */
	void curveToPath(final int x1, final int y1, final int x2, final int y2, final int x3, final int y3) {
		if (state.combinedTransform != null) {
			float[] tempPoints = new float[] { x1, y1, x2, y2, x3, y3 };
			state.combinedTransform.transform(tempPoints, 0, tempPoints, 0, tempPoints.length / 2);
			state.path.curveTo(tempPoints[0], tempPoints[1], tempPoints[2], tempPoints[3],
					tempPoints[4], tempPoints[5]);
		} else
			state.path.curveTo(x1, y1, x2, y2, x3, y3);
	}

	/**
	 * Adds the polyline as its own subpath and then moves back to the path's previous current
	 * point, so later segments continue from where they did before; the pen is not moved.
	 * AffineTransform fills the null destination slots with new Point2D.Float objects. points must
	 * hold at least one point.
	 */
	void addPolyline(final Point[] points) {
		Point2D currentPoint = state.path.getCurrentPoint();
		if (state.combinedTransform != null) {
			Point2D[] tempDestPoint = new Point2D[points.length];
			state.combinedTransform.transform(points, 0, tempDestPoint, 0, points.length);
			state.path.moveTo((float) tempDestPoint[0].getX(), (float) tempDestPoint[0].getY());
			for (int i = 1; i < tempDestPoint.length; i++) {
				state.path.lineTo((float) tempDestPoint[i].getX(), (float) tempDestPoint[i].getY());
			}
		} else {
			state.path.moveTo(points[0].x, points[0].y);
			for (int i = 1; i < points.length; i++) {
				state.path.lineTo(points[i].x, points[i].y);
			}
		}
		if (currentPoint != null) {
			state.path.moveTo((float) currentPoint.getX(), (float) currentPoint.getY());
		}
	}

	/**
	 * Continues the current subpath with lineTo from its current point, with no moveTo. The whole
	 * array is transformed even when only startIndex to stopIndex is used. The pen ends at the
	 * last point in untransformed coordinates; an empty range leaves the pen alone.
	 */
	void addPolylineRange(final Point[] points, final int startIndex, final int stopIndex) {
		if (state.combinedTransform != null) {
			Point2D[] tempDestPoint = new Point2D[points.length];
			state.combinedTransform.transform(points, 0, tempDestPoint, 0, points.length);
			for (int i = startIndex; i < stopIndex; i++) {
				state.path.lineTo((float) tempDestPoint[i].getX(), (float) tempDestPoint[i].getY());
			}
		} else {
			for (int i = startIndex; i < stopIndex; i++) {
				state.path.lineTo(points[i].x, points[i].y);
			}
		}
		if (startIndex < stopIndex) {
			final int last = stopIndex - 1;
			movePen(points[last].x, points[last].y);
		}
	}

	/**
	 * Expects 3n + 1 points: the first is the start and each following triple is one cubic, so 7
	 * points give two curves, from indices 1 to 3 and 4 to 6. The path's previous current point is
	 * restored afterwards, as in addPolyline.
	 */
	void addPolyBezier(final Point[] points) {
		Point2D currentPoint = state.path.getCurrentPoint();
		if (state.combinedTransform != null) {
			Point2D[] tempDestPoint = new Point2D[points.length];
			state.combinedTransform.transform(points, 0, tempDestPoint, 0, points.length);
			state.path.moveTo((float) tempDestPoint[0].getX(), (float) tempDestPoint[0].getY());
			for (int i = 1; i < points.length; i += 3) {
				state.path.curveTo((float) tempDestPoint[i].getX(), (float) tempDestPoint[i].getY(),
						(float) tempDestPoint[i + 1].getX(), (float) tempDestPoint[i + 1].getY(),
						(float) tempDestPoint[i + 2].getX(), (float) tempDestPoint[i + 2].getY());
			}
		} else {
			state.path.moveTo(points[0].x, points[0].y);
			for (int i = 1; i < points.length; i += 3) {
				state.path.curveTo(points[i].x, points[i].y, points[i + 1].x, points[i + 1].y,
						points[i + 2].x, points[i + 2].y);
			}
		}
		if (currentPoint != null) {
			state.path.moveTo((float) currentPoint.getX(), (float) currentPoint.getY());
		}
	}

	/**
	 * Each triple from startIndex continues the current subpath; the range length is expected to
	 * be a multiple of 3, as polyBezierRange arranges when it trims the range.
	 */
	void addPolyBezierRange(final Point[] points, final int startIndex, final int stopIndex) {
		if (state.combinedTransform != null) {
			Point2D[] tempDestPoint = new Point2D[points.length];
			state.combinedTransform.transform(points, 0, tempDestPoint, 0, points.length);
			for (int i = startIndex; i < stopIndex; i += 3) {
				state.path.curveTo((float) tempDestPoint[i].getX(), (float) tempDestPoint[i].getY(),
						(float) tempDestPoint[i + 1].getX(), (float) tempDestPoint[i + 1].getY(),
						(float) tempDestPoint[i + 2].getX(), (float) tempDestPoint[i + 2].getY());
			}
		} else {
			for (int i = startIndex; i < stopIndex; i += 3) {
				state.path.curveTo(points[i].x, points[i].y, points[i + 1].x, points[i + 1].y,
						points[i + 2].x, points[i + 2].y);
			}
		}
		if (startIndex < stopIndex) {
			final int last = stopIndex - 1;
			movePen(points[last].x, points[last].y);
		}
	}

	/**
	 * Appends the shape without joining it to the current subpath, then moves back to the previous
	 * current point; the pen is untouched.
	 */
	void appendShape(Shape shape) {
		Point2D currentPoint = state.path.getCurrentPoint();
		if (state.combinedTransform != null) {
			shape = state.combinedTransform.createTransformedShape(shape);
		}
		state.path.append(shape, false);
		if (currentPoint != null) {
			state.path.moveTo((float) currentPoint.getX(), (float) currentPoint.getY());
		}
	}

	/**
	 * Joins the shape's first segment to the current subpath, then puts the pen at the path's new
	 * end mapped back to logical coordinates; with a non-invertible transform the transformed
	 * point is used. The int casts truncate the pen coordinates.
	 */
	void appendShapeConnected(Shape shape) {
		if (state.combinedTransform != null) {
			shape = state.combinedTransform.createTransformedShape(shape);
		}
		state.path.append(shape, true);

		Point2D currentPoint = state.path.getCurrentPoint();
		if (state.combinedTransform != null) {
			try {
				state.combinedTransform.inverseTransform(currentPoint, currentPoint);
			} catch (NoninvertibleTransformException e) {
			}
		}
		movePen((int) currentPoint.getX(), (int) currentPoint.getY());
	}

	/**
	 * Adds each non-empty polygon as a closed subpath, skipping null and empty entries. After
	 * closePath the path's current point is the start of the last polygon, so for a last polygon
	 * (10,10), (20,10), (20,20) the pen ends at (10,10).
	 */
	void addPolygons(final Point[][] polygons) {
		for (int index = 0; index < polygons.length; index++) {
			final Point[] polygon = polygons[index];
			if (polygon == null || polygon.length < 1) {
				continue;
			}
			if (state.combinedTransform != null) {
				Point2D.Float[] tempDestPoint = new Point2D.Float[polygon.length];
				state.combinedTransform.transform(polygon, 0, tempDestPoint, 0, polygon.length);
				state.path.moveTo((float) tempDestPoint[0].getX(), (float) tempDestPoint[0].getY());
				for (int i = 1; i < polygon.length; i++) {
					state.path.lineTo((float) tempDestPoint[i].getX(), (float) tempDestPoint[i].getY());
				}
				state.path.closePath();
			} else {
				state.path.moveTo(polygon[0].x, polygon[0].y);
				for (int i = 1; i < polygon.length; i++) {
					state.path.lineTo(polygon[i].x, polygon[i].y);
				}
				state.path.closePath();
			}
		}

		Point2D currentPoint = state.path.getCurrentPoint();
		if (currentPoint != null) {
			if (state.combinedTransform != null) {
				try {
					state.combinedTransform.inverseTransform(currentPoint, currentPoint);
				} catch (NoninvertibleTransformException e) {
				}
			}
			movePen((int) currentPoint.getX(), (int) currentPoint.getY());
		}
	}

	/**
	 * The pen moves in both modes; the path records the move only while recording.
	 */
	public void moveTo(final int x, final int y) {
		if (pathActive) {
			moveToPath(x, y);
		}
		movePen(x, y);
	}

	/**
	 * Outside path recording, the segment from the pen to (x, y) is stroked at once.
	 */
	public void lineTo(final int x, final int y) {
		if (pathActive) {
			lineToPath(x, y);
		} else {
			strokeShape(new Line2D.Float(getPenX(), getPenY(), x, y));
		}
		movePen(x, y);
	}

	/**
	 * Outside path recording, the cubic from the pen is stroked at once; either way the pen ends
	 * at the curve's end point.
	 */
	public void curveTo(final int x1, final int y1, final int x2, final int y2, final int x3, final int y3) {
		if (pathActive) {
			curveToPath(x1, y1, x2, y2, x3, y3);
		} else {
			strokeShape(new CubicCurve2D.Float(getPenX(), getPenY(), x1, y1, x2, y2, x3, y3));
		}
		movePen(x3, y3);
	}

	public void closeFigure() {
		if (pathActive) {
			try {
				state.path.closePath();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * The new path is seeded with moveTo(0, 0) because GeneralPath rejects lineTo or curveTo
	 * before a first moveTo with IllegalPathStateException; the seed point is stored untransformed
	 * and the path uses the current winding rule.
	 */
	public void beginPath() {
		pathActive = true;
		state.path = new GeneralPath(state.getWindingRule());
		state.path.moveTo(0, 0);
	}

	/**
	 * Drops the path, so a later stroke, fill or clip of the current path does nothing.
	 */
	public void abortPath() {
		pathActive = false;
		state.path = null;
	}

	/**
	 * Stops recording but keeps the path for strokeCurrentPath, fillCurrentPath, flattenPath or
	 * applyClipOp.
	 */
	public void endPathRecording() {
		pathActive = false;
	}

	/**
	 * Fewer than two corners draw nothing. While recording, the corners are added to the path
	 * without moving the pen; otherwise the pen moves to the last corner and the polyline is
	 * stroked.
	 */
	public void polyline(final Point[] corners) {
		if (corners.length < 2) {
			return;
		}

		if (pathActive) {
			addPolyline(corners);
		} else {
			GeneralPath shape = new GeneralPath(state.getWindingRule());
			shape.moveTo(corners[0].x, corners[0].y);
			for (int i = 1; i < corners.length; i++) {
				final Point corner = corners[i];
				shape.lineTo(corner.x, corner.y);
			}
			moveTo(corners[corners.length - 1].x, corners[corners.length - 1].y);
			strokeShape(shape);
		}
	}

	public void polylineRange(final Point[] corners, final int startIndex, final int count) {
		// The range is cut at the end of the array: 10 corners with startIndex 8 and count 5 give
		// stopIndex 10.
		int stopIndex = startIndex + count;
		if (stopIndex > corners.length) {
			stopIndex = corners.length;
		}
		if (pathActive) {
			addPolylineRange(corners, startIndex, stopIndex);
		} else {
			final GeneralPath shape = new GeneralPath(state.getWindingRule());
			shape.lineTo(getPenX(), getPenY());
			for (int i = startIndex; i < stopIndex; i++) {
				final Point corner = corners[i];
				shape.lineTo(corner.x, corner.y);
			}
			moveTo(corners[stopIndex - 1].x, corners[stopIndex - 1].y);
			strokeShape(shape);
		}
	}

	/**
	 * Each polyline is handled on its own, so each needs at least two corners to draw.
	 */
	public void polylines(final Point[][] corners) {
		for (int index = 0; index < corners.length; index++) {
			polyline(corners[index]);
		}
	}

	public void polylineAll(Point[] corners) {
		polylineRange(corners, 0, corners.length);
	}

	/**
	 * Fewer than four points, one start plus one curve, draw nothing.
	 */
	public void polyBezier(final Point[] points) {
		if (points.length < 4) {
			return;
		}

		if (pathActive) {
			addPolyBezier(points);
		} else {
			final GeneralPath shape = new GeneralPath(state.getWindingRule());
			shape.moveTo(points[0].x, points[0].y);
			for (int index = 1; index < points.length; index += 3) {
				final Point point1 = points[index];
				final Point point2 = points[index + 1];
				final Point point3 = points[index + 2];
				shape.curveTo(point1.x, point1.y, point2.x, point2.y, point3.x, point3.y);
			}
			moveTo(points[points.length - 1].x, points[points.length - 1].y);
			strokeShape(shape);
		}
	}

	public void polyBezierRange(final Point[] points, final int startIndex, final int count) {
		// count is a number of curves of three points each. If the range runs past the array it is
		// cut to whole curves: with 10 points, startIndex 0 and count 5, stopIndex 15 becomes 10 -
		// 10 % 3 = 9, so three curves use indices 0 to 8.
		int stopIndex = startIndex + count * 3;
		if (stopIndex > points.length) {
			final int borders = points.length - startIndex;
			stopIndex = borders - borders % 3;
		}

		if (pathActive) {
			addPolyBezierRange(points, startIndex, stopIndex);
		} else {
			final GeneralPath shape = new GeneralPath(state.getWindingRule());
			// Immediate mode starts at the pen, and the pen follows each curve's end point.
			shape.moveTo(getPenX(), getPenY());
			for (int index = startIndex; index < stopIndex; index += 3) {
				final Point point1 = points[index];
				final Point point2 = points[index + 1];
				final Point point3 = points[index + 2];
				shape.curveTo(point1.x, point1.y, point2.x, point2.y, point3.x, point3.y);
				movePen(point3.x, point3.y);
			}
			strokeShape(shape);
		}
	}

	public void polyBezierAll(final Point[] points) {
		// Passes a curve count of length / 3: 7 points give 2 curves from indices 0 to 5.
		polyBezierRange(points, 0, points.length / 3);
	}

	/**
	 * While recording, the shape joins the path as a separate subpath; otherwise it is stroked and
	 * the pen stays where it was.
	 */
	public void addShape(final Shape shape) {
		if (pathActive) {
			appendShape(shape);
		} else {
			strokeShape(shape);
		}
	}

	/**
	 * Outside path recording the shape is stroked and then walked to its last segment end point,
	 * which becomes the pen; SEG_CLOSE does not move it back to the subpath start, and an empty
	 * shape leaves the pen unchanged.
	 */
	public void addShapeOutline(final Shape shape) {
		if (pathActive) {
			appendShapeConnected(shape);
		} else {
			strokeShape(shape);
			final PathIterator pathIterator = shape.getPathIterator(null);
			if (pathIterator.isDone()) {
				return;
			}

			float currentX = getPenX();
			float currentY = getPenY();

			final float[] coords = new float[6];

			while (!pathIterator.isDone()) {
				final int handler = pathIterator.currentSegment(coords);
				switch (handler) {
				case PathIterator.SEG_MOVETO:
				case PathIterator.SEG_LINETO:
					currentX = coords[0];
					currentY = coords[1];
					break;
				case PathIterator.SEG_QUADTO:
					currentX = coords[2];
					currentY = coords[3];
					break;
				case PathIterator.SEG_CUBICTO:
					currentX = coords[4];
					currentY = coords[5];
					break;
				default:
					break;
				}
				pathIterator.next();
			}

			movePen((int) currentX, (int) currentY);
		}
	}

	/**
	 * Ignored while a path is being recorded; filled shapes are not added to the path.
	 */
	public void fillShape(Shape shape) {
		if (pathActive) {
			return;
		} else {
			beginFillState();
			fillWithTransform(shape);
		}
	}

	/**
	 * Swaps in the given composite only for this fill and puts the previous one back.
	 */
	public void fillShapeWithComposite(final Composite composite, final Shape shape) {
		beginFillState();
		final Composite saved = graphics.getComposite();
		graphics.setComposite(composite);
		fillWithTransform(shape);
		graphics.setComposite(saved);
	}

	/**
	 * Builds a ShapePath of explicit line segments, one per polygon edge, closing a figure per
	 * non-empty polygon; a one-point polygon adds no lines but still closes a figure.
	 */
	@SuppressWarnings("unused")
	private ShapePath buildShapePath(final Point[][] polygons) {
		ShapePath path = new ShapePath(state.getWindingRule());
		for (int index = 0; index < polygons.length; index++) {
			final Point[] polygon = polygons[index];
			if (polygon == null || polygon.length < 1) {
				continue;
			}

			for (int i = 1; i < polygon.length; i++) {
				path.addLine((float) polygon[i - 1].getX(), (float) polygon[i - 1].getY(),
						(float) polygon[i].getX(), (float) polygon[i].getY());
			}
			path.closeFigure();
		}
		return path;
	}

	/**
	 * Outside path recording, all polygons form one path in logical coordinates, which is filled
	 * first and stroked after, so the outline lies on top of the fill; the pen moves to the start
	 * of the last polygon.
	 */
	public void fillAndStrokePolygons(final Point[][] polygons) {
		if (pathActive) {
			addPolygons(polygons);
			return;
		} else {
			GeneralPath shape = new GeneralPath(state.getWindingRule());

			for (int index = 0; index < polygons.length; index++) {
				final Point[] polygon = polygons[index];
				if (polygon == null || polygon.length < 1) {
					continue;
				}
				shape.moveTo(polygon[0].x, polygon[0].y);
				for (int i = 1; i < polygon.length; i++) {
					shape.lineTo(polygon[i].x, polygon[i].y);
				}
				shape.closePath();
			}

			final Point2D currentPoint = shape.getCurrentPoint();
			if (currentPoint != null) {
				movePen((int) currentPoint.getX(), (int) currentPoint.getY());
			}

			beginFillState();
			fillWithTransform(shape);

			strokeShape(shape);
		}
	}

	public void fillAndStrokePolygon(final Point[] polygon) {
		fillAndStrokePolygons(new Point[][] { polygon });
	}

	/**
	 * Strokes like strokeShape, except that beginStrokeStateAlt installs source-over instead of
	 * the raster-mode composite, and a non-BasicStroke the pen left on graphics is replaced by the
	 * stroke found on entry.
	 */
	private void drawShapeStroke(Shape shape) {
		Stroke stroke = graphics.getStroke();
		beginStrokeStateAlt();

		if (state.pen.isCosmetic()) {
			// cosmetic shape
			graphics.draw(shape);
		} else {

			AffineTransform clipTransform = state.combinedTransform != null ? state.combinedTransform
					: new AffineTransform();
			// When the transform mirrors an axis, a Rectangle is rewritten to start at its
			// opposite edge with a negated size on each mirrored axis.
			if ((clipTransform.getType() & AffineTransform.TYPE_FLIP) != 0
					&& (shape instanceof Rectangle)) {
				Rectangle transRect = (Rectangle) ((Rectangle) shape).clone();
				if (clipTransform.getScaleX() < 0) {
					transRect.x += transRect.width;
					transRect.width = -transRect.width;
				}
				if (clipTransform.getScaleY() < 0) {
					transRect.y += transRect.height;
					transRect.height = -transRect.height;
				}
				shape = transRect;
			}

			// The shape is mapped through the combined transform first and drawn with only
			// pageTransform on graphics, so the stroke width is measured after the world and
			// mapping transforms.
			Shape transformed = clipTransform.createTransformedShape(shape);
			AffineTransform save = graphics.getTransform();
			graphics.setTransform(pageTransform);
			graphics.draw(transformed);
			graphics.setTransform(save);

			if (currentState == STATE_STROKE
					&& !(graphics.getStroke() instanceof BasicStroke)) {
				graphics.setStroke(stroke);
			}
		}
	}

	/**
	 * Same flow as fillAndStrokePolygons, but the outline goes through drawShapeStroke.
	 */
	public void fillPolygons(final Point[][] polygons) {
		if (pathActive) {
			addPolygons(polygons);
			return;
		} else {
			GeneralPath shape = new GeneralPath(state.getWindingRule());

			for (int index = 0; index < polygons.length; index++) {
				final Point[] polygon = polygons[index];
				if (polygon == null || polygon.length < 1) {
					continue;
				}
				shape.moveTo(polygon[0].x, polygon[0].y);
				for (int i = 1; i < polygon.length; i++) {
					shape.lineTo(polygon[i].x, polygon[i].y);
				}
				shape.closePath();
			}

			final Point2D currentPoint = shape.getCurrentPoint();
			if (currentPoint != null) {
				movePen((int) currentPoint.getX(), (int) currentPoint.getY());
			}

			beginFillState();
			fillWithTransform(shape);

			drawShapeStroke(shape);
		}
	}

	/**
	 * Goes through fillPolygons, so the polygon is filled with the brush and then outlined, or
	 * added to the path while recording.
	 */
	public void strokePolygon(final Point[] polygon) {
		fillPolygons(new Point[][] { polygon });
	}

	/**
	 * xform maps image space into the current user space of graphics; no renderer state is
	 * applied.
	 */
	public void drawImage(final RenderedImage image, AffineTransform xform) {
		graphics.drawRenderedImage(image, xform);
	}

	public void setComposite(final Composite composite) {
		graphics.setComposite(composite);
	}

	/**
	 * Solves two 3-by-3 systems whose rows are (dest.x, dest.y, 1), one against the src x values
	 * and one against the src y values; values holds the right-hand sides before solve and is read
	 * as the solution after. The resulting transform maps each dest point onto its src point and
	 * is passed to drawRenderedImage as the image transform. Example: dest (0,0), (1,0), (0,1)
	 * with src (5,5), (7,5), (5,8) give x' = 2x + 5 and y' = 3y + 5. Only the first three points
	 * of each array are read.
	 */
	public void drawImageAffine(RenderedImage image, Point2D[] src, Point2D[] dest) {
		LinearSolver solverx = new LinearSolver(3);
		LinearSolver solvery = new LinearSolver(3);
		double x, y;
		x = dest[0].getX();
		y = dest[0].getY();
		solverx.matrix[0][0] = x;
		solverx.matrix[0][1] = y;
		solverx.matrix[0][2] = 1;
		solverx.values[0] = src[0].getX();

		solvery.matrix[0][0] = x;
		solvery.matrix[0][1] = y;
		solvery.matrix[0][2] = 1;
		solvery.values[0] = src[0].getY();

		x = dest[1].getX();
		y = dest[1].getY();
		solverx.matrix[1][0] = x;
		solverx.matrix[1][1] = y;
		solverx.matrix[1][2] = 1;
		solverx.values[1] = src[1].getX();

		solvery.matrix[1][0] = x;
		solvery.matrix[1][1] = y;
		solvery.matrix[1][2] = 1;
		solvery.values[1] = src[1].getY();

		x = dest[2].getX();
		y = dest[2].getY();
		solverx.matrix[2][0] = x;
		solverx.matrix[2][1] = y;
		solverx.matrix[2][2] = 1;
		solverx.values[2] = src[2].getX();

		solvery.matrix[2][0] = x;
		solvery.matrix[2][1] = y;
		solvery.matrix[2][2] = 1;
		solvery.values[2] = src[2].getY();

		// If solve throws SingularMatrixException, nothing is drawn.
		try {
			solverx.solve();
			solvery.solve();
			AffineTransform xform = new AffineTransform(solverx.values[0], solvery.values[0],
					solverx.values[1], solvery.values[1], solverx.values[2], solvery.values[2]);
			graphics.drawRenderedImage(image, xform);
		} catch (final SingularMatrixException ignored) {
		}
	}

	public void drawRasterOperation(final int mode, BufferedImage image, final Rectangle bounds,
			final Rectangle imageArea) {
		// the upper byte selects the raster operation
		final int rop = mode >> 16;
		// Stays null for cases that only paint the bounds, so the image-drawing step below is
		// skipped for them.
		BufferedImage source = null;
		final Composite savedComposite = graphics.getComposite();
		// Example: a mode of 0x00CC0020 gives 0xCC, which no case lists, so the default branch
		// draws the image with source-over. A negative mode shifts to a negative value and also
		// lands in the default branch.
		switch (rop) {
		case 0x00: // BLACKNESS
		case 0xFF: // WHITENESS
		{
			// BLACKNESS and WHITENESS ignore the image and fill the bounds with black or white
			// mapped through the colour mapper, restoring the paint afterwards.
			Paint save = graphics.getPaint();
			graphics.setComposite(COMPOSITE_SRC_OVER);
			Color color = rop == 0 ? Color.BLACK : Color.WHITE;
			graphics.setPaint(toPaintColor(color));
			graphics.fill(bounds);
			graphics.setPaint(save);
			break;
		}
		case 0x11: // NOTSRCERASE
			graphics.setComposite(COMPOSITE_NOT_MERGE);
			source = image;
			break;
		case 0x33: // NOTSRCCOPY
			graphics.setComposite(COMPOSITE_NOT_COPY);
			source = image;
			break;
		case 0x44: // SRCERASE
			graphics.setComposite(COMPOSITE_AND_NOT);
			source = image;
			break;
		case 0x55: // DSTINVERT
		{
			// DSTINVERT XORs white over the bounds, ignoring the image.
			Paint save = graphics.getPaint();
			graphics.setComposite(COMPOSITE_XOR);
			graphics.setPaint(Color.WHITE);
			graphics.fill(bounds);
			graphics.setPaint(save);
			break;
		}
		case 0x5A: // PATINVERT
			// The pattern cases fill the bounds with the current brush through
			// fillShapeWithComposite, which also makes the brush the live paint.
			fillShapeWithComposite(COMPOSITE_XOR, bounds);
			break;
		case 0x66: // SRCINVERT
			graphics.setComposite(COMPOSITE_XOR);
			source = image;
			break;
		case 0x88: // SRCAND
			graphics.setComposite(COMPOSITE_AND);
			source = image;
			break;
		case 0xC0: // MERGECOPY
			fillShapeWithComposite(COMPOSITE_SRC_OVER, bounds);
			graphics.setComposite(COMPOSITE_AND);
			// falls through to MERGEPAINT
		case 0xBB: // MERGEPAINT
			graphics.setComposite(COMPOSITE_MERGE_NOT);
			source = image;
			break;
		case 0xEE: // SRCPAINT
			graphics.setComposite(COMPOSITE_OR);
			source = image;
			break;
		case 0xF0: // PATCOPY
			fillShapeWithComposite(COMPOSITE_SRC_OVER, bounds);
			break;
		case 0xFB: // PATPAINT
			fillShapeWithComposite(COMPOSITE_OR, bounds);
			graphics.setComposite(COMPOSITE_MERGE_NOT);
			source = image;
			break;
		default:
			graphics.setComposite(COMPOSITE_SRC_OVER);
			source = image;
			break;
		}
		if (source != null) {
			try {
				// clipImageArea trims the source rectangle to the image and shrinks the
				// destination by the same fractions; a null image back means the source lies
				// wholly outside the image.
				Object[] preparedImage = clipImageArea(source, bounds, imageArea);
				BufferedImage clipped = (BufferedImage) preparedImage[0];
				Rectangle destArea = (Rectangle) preparedImage[1];

				if (clipped != null) {
					// Places the clipped image at the destination corner and scales it so it fills
					// the destination rectangle: a 50-pixel-wide image drawn into a 100-wide area
					// is scaled by 2.
					AffineTransform imageTransform = AffineTransform.getTranslateInstance(
							destArea.x * 1.0, destArea.y * 1.0);
					imageTransform.scale(destArea.getWidth() / clipped.getWidth(),
							destArea.getHeight() / clipped.getHeight());
					try {
						graphics.drawRenderedImage(clipped, imageTransform);
					} catch (RasterFormatException e) {
						// Only this exact message leads to the retry; any other
						// RasterFormatException is rethrown and then dropped by the outer catch,
						// as are all other exceptions from drawing.
						if (!e.getMessage().equals("(x + width) is outside of Raster"))
							throw e;
						// retry with the clip reduced to its bounds
						Shape clip = graphics.getClip();
						setClipShape(graphics.getClipBounds());
						try {
							graphics.drawRenderedImage(clipped, imageTransform);
						} finally {
							// The original clip comes back even if the retry fails.
							setClipShape(clip);
						}
					}
				}
			} catch (Exception e) {
			}
		}
		// Every branch, including the fill-only ones, ends with the caller's composite back on
		// graphics.
		graphics.setComposite(savedComposite);
	}

	/**
	 * Returns a two-element array: the image or a sub-image, and the destination rectangle
	 * adjusted for what was trimmed. Parts of sourceArea outside the image are cut off, and the
	 * cut fraction on each side shrinks destArea by the same share. Example: image 100 wide,
	 * source x -20 and width 100, destination x 0 and width 200 give dx1 = 0.2, a source of x 0
	 * width 80, and a destination of x 40 width 160. A source wholly outside gives {null, null}.
	 */
	Object[] clipImageArea(BufferedImage image, Rectangle destArea, Rectangle sourceArea) {
		float dx1 = 0;
		float dx2 = 0;
		float dy1 = 0;
		float dy2 = 0;
		Dimension imageSize = new Dimension(image.getWidth(), image.getHeight());
		if (sourceArea != null) {
			int x1 = sourceArea.x;
			int x2 = sourceArea.x + sourceArea.width;
			int y1 = sourceArea.y;
			int y2 = sourceArea.y + sourceArea.height;

			if (x1 >= imageSize.width || y1 >= imageSize.height || x2 < 0 || y2 < 0) {
				return new Object[] { null, null };
			}

			if (x1 < 0) {
				dx1 = (float) (-x1 / sourceArea.getWidth());
				x1 = 0;
			}
			if (y1 < 0) {
				dy1 = (float) (-y1 / sourceArea.getHeight());
				y1 = 0;
			}

			if (x2 > imageSize.width) {
				dx2 = (float) ((x2 - imageSize.width) / sourceArea.getWidth());
				x2 = imageSize.width;
			}
			if (y2 > imageSize.height) {
				dy2 = (float) ((y2 - imageSize.height) / sourceArea.getHeight());
				y2 = imageSize.height;
			}
			sourceArea = new Rectangle(x1, y1, x2 - x1, y2 - y1);
		}

		// The small threshold skips rebuilding destArea when nothing was trimmed.
		if ((dx1 + dx2 + dy1 + dy2) > 0.000001) {
			destArea = new Rectangle((int) (destArea.x + dx1 * destArea.width + 0.5),
					(int) (destArea.y + dy1 * destArea.height + 0.5),
					(int) (destArea.width - (dx1 + dx2) * destArea.width + 0.5),
					(int) (destArea.height - (dy1 + dy2) * destArea.height + 0.5));
		}
		// A null source, or one covering the whole image, returns the image itself; otherwise
		// getSubimage returns an image sharing the original's pixel data rather than a copy.
		if (sourceArea == null
				|| (sourceArea.x == 0 && sourceArea.y == 0
						&& sourceArea.width >= imageSize.width && sourceArea.height >= imageSize.height)) {
			return new Object[] { image, destArea };
		} else {
			return new Object[] {
					image.getSubimage(sourceArea.x, sourceArea.y, sourceArea.width,
							sourceArea.height), destArea };
		}
	}

	public void setDrawMode(final int mode) {
		// Any value other than MODE_TWO is stored as MODE_ONE.
		state.drawMode = mode != MODE_TWO ? MODE_ONE : MODE_TWO;
	}

	public void setCompositeMode(final int mode) {
		// An index into composites, read by the hint setters; values outside 1 to 16 mean plain
		// source-over with the captured antialias hints.
		state.compositeMode = mode;
	}

	/**
	 * Installs the raster-mode composite and either forces shape and text antialiasing off or
	 * restores the captured hints; out-of-range modes get source-over and the captured hints.
	 */
	private void applyCompositeState() {
		if (state.compositeMode > MODE_NONE && state.compositeMode < composites.length) {
			graphics.setComposite(composites[state.compositeMode]);
			if (MODE_ANTIALIAS_OFF[state.compositeMode]) {
				graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
						RenderingHints.VALUE_ANTIALIAS_OFF);
				graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
						RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
			} else {
				graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasHint);
				graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
						textAntialiasHint);
			}
		} else {
			graphics.setComposite(COMPOSITE_SRC_OVER);
			graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasHint);
			graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
					textAntialiasHint);
		}
	}

	/**
	 * The raster-mode composite is installed; a mode flagged in MODE_ANTIALIAS_OFF wins over
	 * everything, and otherwise the font's flags choose the text hint in this order:
	 * non-antialiased, ClearType (LCD subpixel with a contrast), antialiased, else the captured
	 * hints. state.font must be set when compositeMode is in range and not flagged.
	 */
	private void applyTextState() {
		if (state.compositeMode > MODE_NONE && state.compositeMode < composites.length) {
			graphics.setComposite(composites[state.compositeMode]);
			if (MODE_ANTIALIAS_OFF[state.compositeMode]) {
				graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
						RenderingHints.VALUE_ANTIALIAS_OFF);
				graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
						RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
			} else if (state.font.isNonAntialiased()) {
				graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
						RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
			} else if (state.font.isClearType()) {
				graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
						RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
				if (lcdContrastHint == null) {
					graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST,
							140);
				} else {
					graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST,
							lcdContrastHint);
				}
			} else if (state.font.isAntialiased()) {
				if (lcdContrastHint == null) {
					graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST,
							140);
				} else {
					graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST,
							lcdContrastHint);
				}
				graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
						RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			} else {
				graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasHint);
				graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
						textAntialiasHint);
				if (lcdContrastHint != null) {
					graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST,
							lcdContrastHint);
				}
			}
		} else {
			graphics.setComposite(COMPOSITE_SRC_OVER);
			graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasHint);
			graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
					textAntialiasHint);
			if (lcdContrastHint != null) {
				graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST,
						lcdContrastHint);
			}
		}
	}

	/**
	 * Makes the same hint choices as applyTextState, but the composite is always source-over; the
	 * raster mode only decides whether antialiasing is forced off.
	 */
	private void applyOpaqueTextState() {
		if (state.compositeMode > MODE_NONE && state.compositeMode < composites.length) {
			graphics.setComposite(COMPOSITE_SRC_OVER);
			if (MODE_ANTIALIAS_OFF[state.compositeMode]) {
				graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
						RenderingHints.VALUE_ANTIALIAS_OFF);
				graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
						RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
			} else if (state.font.isNonAntialiased()) {
				graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
						RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
			} else if (state.font.isClearType()) {
				graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
						RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
				if (lcdContrastHint == null) {
					graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST,
							140);
				} else {
					graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST,
							lcdContrastHint);
				}
			} else if (state.font.isAntialiased()) {
				if (lcdContrastHint == null) {
					graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST,
							140);
				} else {
					graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST,
							lcdContrastHint);
				}
				graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
						RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			} else {
				graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasHint);
				graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
						textAntialiasHint);
				if (lcdContrastHint != null) {
					graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST,
							lcdContrastHint);
				}
			}
		} else {
			graphics.setComposite(COMPOSITE_SRC_OVER);
			graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasHint);
			graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
					textAntialiasHint);
			if (lcdContrastHint != null) {
				graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST,
						lcdContrastHint);
			}
		}
	}

	/**
	 * Makes the same composite and hint choices as applyOpaqueTextState.
	 */
	private void applyTextHintsLcd() {
		if (state.compositeMode > MODE_NONE && state.compositeMode < composites.length) {
			graphics.setComposite(COMPOSITE_SRC_OVER);
			if (MODE_ANTIALIAS_OFF[state.compositeMode]) {
				graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
						RenderingHints.VALUE_ANTIALIAS_OFF);
				graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
						RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
			} else if (state.font.isNonAntialiased()) {
				graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
						RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
			} else if (state.font.isClearType()) {
				graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
						RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
				if (lcdContrastHint == null) {
					graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST,
							140);
				} else {
					graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST,
							lcdContrastHint);
				}
			} else if (state.font.isAntialiased()) {
				if (lcdContrastHint == null) {
					graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST,
							140);
				} else {
					graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST,
							lcdContrastHint);
				}
				graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
						RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			} else {
				graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasHint);
				graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
						textAntialiasHint);
				if (lcdContrastHint != null) {
					graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST,
							lcdContrastHint);
				}
			}
		} else {
			graphics.setComposite(COMPOSITE_SRC_OVER);
			graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasHint);
			graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
					textAntialiasHint);
			if (lcdContrastHint != null) {
				graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST,
						lcdContrastHint);
			}
		}
	}

	/**
	 * Returns the first non-null name supplied by an ObjectDataRecord among the font resolvers, in
	 * the collection's iteration order; other record types are skipped, and with no resolvers or
	 * no name the generic sans-serif family name is used.
	 */
	private String getFontName() {
		if (fontResolvers != null) {
			for (EmfRecord2 fontResolver : fontResolvers) {
				if (fontResolver instanceof com.aspose.imaging.internal.wmfobjects.ObjectDataRecord) {
					String resolvedFontName = ((com.aspose.imaging.internal.wmfobjects.ObjectDataRecord) fontResolver)
							.getText(this);
					if (resolvedFontName != null) {
						return resolvedFontName;
					}
				}
			}
		}

		return FontFamily2.getGenericSansSerif().getName3();
	}

	public void drawTextRun(final Metafile image, final ImageInfo textRun, int alignFlags,
			float xScale, float yScale) {
		// Wraps the single run in an array so both entry points share drawTextRuns.
		drawTextRuns(image, new ImageInfo[] { textRun }, alignFlags, xScale, yScale);
	}

	public void drawTextRuns(final Metafile image, final ImageInfo[] textRuns, int alignFlags,
			float xScale, float yScale) {
		// A null array draws nothing; this parameter shadows the field of the same name.
		if (textRuns == null) {
			return;
		}

		boolean symbolFont = false;

		// A symbol family makes each single-byte character move into the 0xF000 block before
		// layout.
		String familyName = state.font != null ? state.font
				.getFamilyName() : null;
		if (familyName != null) {
			for (int index = 0; index < SYMBOL_FONT_NAMES.length; index++) {
				if (SYMBOL_FONT_NAMES[index].compareToIgnoreCase(familyName) == 0) {
					symbolFont = true;
					break;
				}
			}
		}

		// specialFont forces mode 2 whatever alignFlags says; applyFont's cache separates mode 1
		// from all others, and mode 2 also picks the rotated font in the substitution branch
		// below.
		final int fontMode = specialFont ? 2 : alignFlags;

		// For a valid blank WMF whose font charset is not 2 and whose family FontLookup says needs
		// a fallback, a replacement font named by getFontName, with the same size and style, is
		// applied to graphics instead of state.font, and symbol remapping is turned off;
		// state.font itself is not replaced.
		if (image.isValid() && image instanceof WmfMetafile
				&& ((WmfMetafile) image).isBlank()
				&& state.font.getCharSet() != 2
				&& isSymbolFontName(familyName)) {
			symbolFont = false;
			Font font = fontMode == 2 ? state.font
					.getRotatedFont() : state.font.getFont();
			Font deriveFont = ImagingFont
					.createFont(getFontName(), font.getSize(),
							font.getStyle()).getNativeFont()
					.deriveFont(font.getStyle(), font.getSize());

			LogFont logFont = new LogFont(deriveFont);

			FontWrapper fontWrapper = new FontWrapper(this, logFont);
			fontWrapper.getFamilyName();
			applyFont(fontMode, fontWrapper);
		} else {
			applyFontState(fontMode);
		}

		// Each run installs its own world transform; this original is put back after every run.
		final AffineTransform savedTransform = state.worldTransform;
		AffineTransform currentTransform = null;

		// Metrics come from the font just applied, so every run in the call shares one ascent and
		// one line height.
		FontMetrics fontMetrics = graphics.getFontMetrics();
		int fontHeight = fontMetrics.getMaxAscent();
		int lineSpacing = fontMetrics.getHeight();

		for (int i = 0; i < textRuns.length; i++) {
			final ImageInfo image1 = textRuns[i];
			String textDecoded = image1.getName();
			int multiplicity = 1;
			// Runs without a ready string are decoded from their bytes with the charset of the
			// current font, or charset 1 when there is none; multiplicity records how many bytes,
			// and so how many spacing entries, a non-ASCII character takes.
			if (textDecoded == null) {
				final int charsetId = state.font != null ? state.font
						.getCharSet() : 1;
				textDecoded = charsetTable.getDecoder(charsetId).decode(image1.getData());
				multiplicity = charsetTable.getDecoder(charsetId).getBytesPerChar();
			}
			// An empty string skips the whole run, including its opaque box and clip.
			if (textDecoded == null || textDecoded.length() == 0) {
				continue; // skip empty string
			}

			Shape savedClip = null;
			// The run's flag bits: OPAQUE fills the run bounds with the background colour, and
			// CLIPPED intersects the clip with the bounds until the end of the run.
			if ((image1.getLength() & BitFlags.OPAQUE) != 0) {
				beginPaintStroke();
				fillWithTransform(image1.getBounds());
			}
			if ((image1.getLength() & BitFlags.CLIPPED) != 0) {
				Shape clipShape = graphics.getClip();
				savedClip = clipShape;
				graphics.clip(image1.getBounds());
			}
			double dx = image1.getOrigin().x;
			double dy = image1.getOrigin().y;

			// Mode 2 starts from the saved world transform. When deviceRect and logicalRect sizes
			// have opposite signs on either axis, the text is first mirrored about the run origin
			// on each such axis and turned by the angle, reversed when exactly one axis flips;
			// then it is always rotated by the angle about the origin. font.getSize() serves as
			// the angle in degrees, so 90 gives a turn of -π/2.
			if (alignFlags == 2) {
				AffineTransform localTransform = savedTransform;
				AffineTransform insideTransform;
				if (localTransform != null) {
					insideTransform = (AffineTransform) (localTransform.clone());
				} else
				{
					insideTransform = new AffineTransform();
				}

				if (((float) state.deviceRect.width * state.logicalRect.width) < 0
						|| ((float) state.deviceRect.height * state.logicalRect.height) < 0) {
					insideTransform.translate(image1.getOrigin().x, image1.getOrigin().y);
					insideTransform.scale(
							(((float) state.deviceRect.width * state.logicalRect.width) < 0) ? -1 : 1,
							(((float) state.deviceRect.height * state.logicalRect.height) < 0) ? -1
									: 1);
					insideTransform.rotate(-state.font.getSize()
							/ 180.0f * Math.PI
							* ((((float) state.deviceRect.width * state.logicalRect.width)
									* state.deviceRect.height * state.logicalRect.height < 0) ? -1
									: 1));
					insideTransform.translate(-image1.getOrigin().x, -image1.getOrigin().y);
				}
				insideTransform
						.rotate(-((state.font.getSize() * Math.PI) / 180),
								image1.getOrigin().x, image1.getOrigin().y);
				setTransform(insideTransform);
			} else {
				// Other modes rotate by the same angle about the run origin and then scale x by
				// xScale / |yScale|, flipping y when yScale is negative; a zero scale skips the
				// scaling. Example: xScale 2 and yScale -4 give scale(0.5, -1).
				AffineTransform localTransform = null;
				double rotation = -state.font.getSize() / 180.0f
						* Math.PI;
				localTransform = (savedTransform == null) ? new AffineTransform()
						: (AffineTransform) savedTransform.clone();
				localTransform.translate(image1.getOrigin().x, image1.getOrigin().y);
				localTransform.rotate(rotation);
				if (Math.abs(xScale) > 0 && Math.abs(yScale) > 0) {
					localTransform.scale(xScale / Math.abs(yScale),
							(yScale < 0) ? -1 : 1);
				}
				localTransform.translate(-image1.getOrigin().x, -image1.getOrigin().y);
				setTransform(localTransform);
			}

			// Requires image to be a WmfMetafile whenever specialFont is set.
			boolean specialEmf = specialFont
					&& !((WmfMetafile) image).hasPlaceableHeader() && !state.font
					.getFamilyName().equals("");

			if (specialEmf) {
				// The first run saves the original mapping transform in currentTransform; each run
				// then installs a copy whose x scale equals its y scale, keeping shear and
				// translation, so a mapping scaled (2, 3) becomes (3, 3). The original comes back
				// after the loop.
				if (state.mappingTransform != null) {
					if (currentTransform == null) {
						currentTransform = state.mappingTransform;
					}
					double invertScale = currentTransform.getScaleY();
					state.mappingTransform = new AffineTransform(invertScale,
							currentTransform.getShearY(), currentTransform
									.getShearX(), invertScale,
							currentTransform.getTranslateX(),
							currentTransform.getTranslateY());
				}
				reapplyTransform();
			}

			// Characters with a zero high byte move into the 0xF000 block: 'A' (0x41) becomes
			// 0xF041.
			if (symbolFont) {
				char[] chars = textDecoded.toCharArray();
				for (int i1 = 0; i1 < chars.length; i1++) {
					if ((chars[i1] & 0xff00) == 0) {
						chars[i1] |= 0xF000;
					}
				}
				textDecoded = new String(chars);
			}

			GlyphVector glyphs;
			// GLYPH_INDEX runs use the raw bytes as 16-bit glyph codes; right-to-left runs use
			// bidirectional layout, and the rest a plain glyph vector of the decoded string.
			if ((image1.getLength() & BitFlags.GLYPH_INDEX) != 0) {
				glyphs = buildGlyphVector(image1.getData());
			} else
			{
				if ((image1.getLength() & BitFlags.RTL_READING) != 0) {
					char[] chars = textDecoded.toCharArray();
					glyphs = graphics.getFont().layoutGlyphVector(
							graphics.getFontRenderContext(), chars, 0,
							chars.length, Font.LAYOUT_RIGHT_TO_LEFT);
				} else
				{
					glyphs = graphics.getFont().createGlyphVector(
							graphics.getFontRenderContext(), textDecoded);
				}
			}

			float testWidth = -1;
			// Indices hold per-character advances. For right-to-left runs they are reversed, and
			// the glyph-to-character map is reversed when layout returned it in descending order,
			// so both run in the same direction.
			if (image1.getIndices() != null) {
				int[] spacing = image1.getIndices();
				if ((image1.getLength() & BitFlags.RTL_READING) != 0) {
					final int newIndices[] = new int[spacing.length];
					for (int i1 = 0; i1 < spacing.length; i1++) {
						newIndices[i1] = spacing[spacing.length - 1 - i1];
					}
					spacing = newIndices;
				}
				int glyphCount = glyphs.getNumGlyphs();
				int[] charIndexes = glyphs.getGlyphCharIndices(0, glyphCount, null);

				if (charIndexes[0] > charIndexes[charIndexes.length - 1]) {
					int half = charIndexes.length / 2;
					for (int i1 = 0; i1 < half; i1++) {
						int t = charIndexes[i1];
						charIndexes[i1] = charIndexes[charIndexes.length - 1 - i1];
						charIndexes[charIndexes.length - 1 - i1] = t;
					}
				}

				float glyphSpacing = 0;
				int n = 0;
				// Each glyph's advance is the sum of its next k spacing entries, where k is
				// multiplicity for characters above 127 and 1 otherwise; missing entries count as
				// zero. With spacing 10, 12, 8, an ASCII string and oldScale 1, glyphs are placed
				// at 0, 10 and 22.
				for (int i1 = 0; i1 < glyphCount; i1++) {
					float width = 0;
					int k = (textDecoded.charAt(charIndexes[i1]) > 127) ? multiplicity
							: 1;
					for (int j = 0; j < k; j++) {
						if (n < spacing.length) {
							width += spacing[n];
						}
						n++;
					}

					// oldScale is the x-to-y scale ratio of the saved mapping, or 1 when none was
					// saved; each advance is multiplied by it.
					double oldScale = currentTransform != null ? currentTransform
							.getScaleX()
							/ currentTransform.getScaleY()
							: 1;

					if (specialEmf) {
						// Multi-byte glyphs in such runs are stretched horizontally so their own
						// advance fills the width from the spacing table.
						if (multiplicity > 1) {
							double w = glyphs.getGlyphMetrics(i1)
									.getAdvanceX();
							glyphs.setGlyphTransform(i1, specialEmf ? AffineTransform
									.getScaleInstance(
											width / w * oldScale, 1)
									: new AffineTransform());
						}
					}
					glyphs.setGlyphPosition(i1, new Point2D.Float(glyphSpacing,
							0));

					glyphSpacing += width * oldScale;
					// After the last glyph this holds the last glyph's position plus its logical
					// width, the run width used for alignment.
					testWidth = (float) glyphs.getGlyphPosition(i1).getX() + (float) glyphs.getGlyphLogicalBounds(glyphCount - 1).getBounds2D().getWidth();
				}
			} else if (state.charSpacing != 0) {
				// Without indices, a nonzero charSpacing shifts glyph i right by i times the
				// spacing: 2 over three glyphs shifts them by 0, 2 and 4, and the end position by
				// 6.
				int glyphCount = glyphs.getNumGlyphs();
				float glyphSpacing = state.charSpacing;
				for (int i1 = 1; i1 < glyphCount; i1++) {
					glyphs.setGlyphPosition(i1, new Point2D.Float(
							(float) glyphs.getGlyphPosition(i1).getX() + glyphSpacing
									* i1, 0));
				}
				glyphs.setGlyphPosition(glyphCount, new Point2D.Float(
						(float) glyphs.getGlyphPosition(glyphCount).getX() + glyphSpacing
								* glyphCount, 0));
			}

			int textAlignMode = state.textAlign;

			// The width comes from the spacing table when one was applied, else from the glyph
			// bounds rounded; the height is the font's line spacing.
			Rectangle2D glyphsBox = glyphs.getLogicalBounds();
			Dimension textSize = new Dimension(
					(int) (testWidth >= 0 ? testWidth : glyphsBox.getWidth() + 0.5),
					lineSpacing);

			// Bit 0 of the text alignment makes the run start at the pen instead of at its own
			// origin.
			if (hasBaselineFlag(image, textAlignMode)) {
				dx = getPenX();
				dy = getPenY();
			}
			// Rescales the start by the saved mapping scale over the equalised one;
			// state.mappingTransform is non-null here because currentTransform is only ever set
			// from it.
			if (currentTransform != null) {
				dx = dx * currentTransform.getScaleX()
				/ state.mappingTransform.getScaleX();
				dy = dy * currentTransform.getScaleY()
				/ state.mappingTransform.getScaleY();
			}

			// horizontal alignment: 2 - right, 6 - center
			switch (textAlignMode & 6) {
			case 2:
				dx -= textSize.width;
				break;
			// Centring halves the width with int division: a width of 121 moves dx left by 60.
			case 6:
				dx -= (double) (textSize.width / 2);
				break;
			default:
				break;
			}
			// vertical alignment: 8 - bottom, 24 - baseline
			switch (textAlignMode & 0x18) {
			// Bottom alignment lifts the box by a line height; baseline alignment lifts it by the
			// ascent, and since glyphs are drawn at dy plus the ascent the baseline lands on the
			// original y: ascent 15 and y 100 give dy 85 and a baseline at 100.
			case 8:
				dy -= textSize.height;
				break;
			case 24:
				dy -= fontHeight;
				break;
			default:
				break;
			}

			// The opaque box is filled with the background colour before the paint switches to the
			// text colour.
			if (state.opaqueBackground) {
				beginPaintStroke();
				graphics.fill(new Rectangle2D.Double(dx, dy, textSize.width, textSize.height));
			}
			beginPaintFill();

			graphics.drawGlyphVector(glyphs, (float) dx, (float) dy + fontHeight);
			if (this.textRuns != null) {
				// Records the position, text, font, colour and full transform of each drawn string
				// for recording graphics.
				this.textRuns.add(new TextRun((float) dx, (float) dy + fontHeight, textDecoded, graphics.getFont(), graphics.getColor(), graphics.getTransform()));
			}
			// Line thickness is the line height over 22, so a height of 22 gives 1; the underline
			// sits one thickness above the bottom of the text box and the strikeout half an ascent
			// above it. The new stroke stays on graphics, but currentState is 4 here, so the next
			// stroke call re-applies the pen setup.
			if (state.font.isUnderline() || state.font.isStrikeout()) {
				final float lineWidth = lineSpacing / 22.0f;
				graphics.setStroke(new BasicStroke(lineWidth));

				if (state.font.isUnderline()) {
					graphics.draw(new Line2D.Float((float) dx + lineWidth,
							(float) dy + textSize.height - lineWidth,
							(float) dx + textSize.width - lineWidth,
							(float) dy + textSize.height - lineWidth));
				}
				if (state.font.isStrikeout()) {
					graphics.draw(new Line2D.Float((float) dx + lineWidth,
							(float) dy + textSize.height - fontHeight / 2.0f,
							(float) dx + textSize.width - lineWidth,
							(float) dy + textSize.height - fontHeight / 2.0f));
				}
			}
			// Bit 0 also moves the pen past the drawn text, to the rounded start plus the run
			// width.
			if (hasFlagBit(textAlignMode)) {
				movePen((int) Math.round(dx) + textSize.width, getPenY());
			}
			// Restoring the world transform also recomputes and reinstalls the region clip, so the
			// run's own clip is put back explicitly afterwards.
			setTransform(savedTransform);

			if ((image1.getLength() & BitFlags.CLIPPED) != 0) {
				setClipShape(savedClip);
			}
		}
		// Puts back the original mapping transform saved by the first specialEmf run and reapplies
		// the world transform under it.
		if (currentTransform != null) {
			state.mappingTransform = currentTransform;
			setTransform(state.worldTransform);
		}
	}

	/**
	 * Asks FontLookup once per family name and caches the answer in the static map.
	 */
	private boolean isSymbolFontName(String familyName) {
		Boolean symbolFontName = knownFontCache.get(familyName);
		if (symbolFontName != null) {
			return symbolFontName;
		} else {
			symbolFontName = FontLookup.requiresFallback(familyName);
			knownFontCache.put(familyName, symbolFontName);
			return symbolFontName;
		}
	}

	/**
	 * False for specialFont metafiles without a placeable header; otherwise it tests bit 0 of the
	 * alignment flags.
	 */
	private boolean hasBaselineFlag(Metafile image, int flags) {
		if (specialFont && !((WmfMetafile) image).hasPlaceableHeader()) {
			return false;
		}
		flags &= 0x0001;
		return flags == 1;
	}

	/**
	 * Tests bit 0: 25 (binary 11001) gives true, 24 gives false.
	 */
	private boolean hasFlagBit(int flags) {
		flags &= 0x0001;
		return flags == 1;
	}

	/**
	 * An id inside the table replaces that slot; a larger id pads the gap with nulls first, so
	 * with 2 entries an id of 5 adds nulls at 2, 3 and 4 and the object at 5.
	 */
	public void setObject(final int id, final Object object) {
		if (id >= 0 && id < objectTable.size()) {
			objectTable.set(id, object);
		} else {
			objectTable.ensureCapacity(id + 1);
			for (int index = objectTable.size(); index < id; index++) {
				objectTable.add(null);
			}
			objectTable.add(object);
		}
	}

	/**
	 * Returns null for ids out of range as well as for empty slots.
	 */
	Object getObject(final int id) {
		if (id < 0 || id >= objectTable.size()) {
			return null;
		}
		return (objectTable.get(id));
	}

	/**
	 * Returns null when the slot is empty or holds anything but a ColorTable.
	 */
	public ColorTable getColorTableAt(final int id)
			throws GraphicsException {
		final Object table = getObject(id);
		return (table instanceof ColorTable) ? (ColorTable) table : null;
	}

	/**
	 * Reuses the lowest empty slot before growing: for [pen, null, brush] the new object goes to
	 * index 1.
	 */
	public int addObject(final Object o) {
		final int length = objectTable.size();
		for (int i = 0; i < length; i++) {
			if (objectTable.get(i) == null) {
				objectTable.set(i, o);
				return i;
			}
		}
		objectTable.add(o);
		return objectTable.size() - 1;
	}

	/**
	 * Negative ids address the stock table with the high bit cleared: Integer.MIN_VALUE | 7 gives
	 * 7, the black pen, while -1 gives 0x7fffffff, out of range, and selects nothing. Out-of-range
	 * table ids and empty slots are ignored.
	 */
	public void selectObject(final int id) {
		Object object;
		if (id < 0) {
			final int stockId = id & 0x7fffffff;
			if (stockId < DEFAULT_PEN_TABLE.length) {
				object = DEFAULT_PEN_TABLE[stockId];
			} else {
				object = null;
			}
		} else {
			if (id >= objectTable.size()) {
				return;
			}
			object = objectTable.get(id);
		}
		if (object == null)
			return;
		// Pens, brushes and fonts become current and drop only the matching cached setup; a
		// ColorTable, passed where a Shape is expected, becomes the clip region as given.
		if (object instanceof Pen2) {
			state.pen = (Pen2) object;
			if (currentState == STATE_STROKE) {
				currentState = 0;
			}
		} else if (object instanceof PenStyle) {
			state.brush = (PenStyle) object;
			if (currentState == STATE_FILL) {
				currentState = 0;
			}
		} else if (object instanceof FontWrapper) {
			state.font = (FontWrapper) object;
			fontState = 0;
		} else if (object instanceof ColorTable) {
			setRegion((ColorTable) object);
		}

	}

	/**
	 * Empties the slot so addObject can reuse it; if the object is currently selected the state
	 * keeps using it.
	 */
	public void deleteObject(final int id) {
		if (id < 0 || id >= objectTable.size()) {
			return;
		}
		objectTable.set(id, null);
	}

	/**
	 * The pen position in logical coordinates, kept apart from the path's current point.
	 */
	private void movePen(final int x, final int y) {
		currentPoint.move(x, y);
	}

	private int getPenX() {
		return currentPoint.x;
	}

	private int getPenY() {
		return currentPoint.y;
	}

	/**
	 * Skipped when the stroke setup is already live; otherwise the pen configures graphics, then
	 * the raster-mode composite and text hints are installed.
	 */
	private void beginStrokeState() {
		if (currentState == STATE_STROKE) {
			return;
		}
		currentState = STATE_STROKE;
		if (state.pen != null) {
			state.pen.applyTo(this);
		}
		applyTextState();
	}

	/**
	 * Same as beginStrokeState but the composite is always source-over.
	 */
	private void beginStrokeStateAlt() {
		if (currentState == STATE_STROKE) {
			return;
		}
		currentState = STATE_STROKE;
		if (state.pen != null) {
			state.pen.applyTo(this);
		}
		applyOpaqueTextState();
	}

	/**
	 * The brush counterpart of beginStrokeState.
	 */
	private void beginFillState() {
		if (currentState == STATE_FILL) {
			return;
		}
		currentState = STATE_FILL;
		if (state.brush != null) {
			state.brush.applyTo(this);
		}
		applyTextState();
	}

	/**
	 * Brush setup using the hint choices of applyTextHintsLcd.
	 */
	private void beginFillStateAlt() {
		if (currentState == STATE_FILL) {
			return;
		}
		currentState = STATE_FILL;
		if (state.brush != null) {
			state.brush.applyTo(this);
		}
		applyTextHintsLcd();
	}

	/**
	 * Makes the text colour the paint and records state 4; a null text colour keeps the current
	 * paint but still records the state.
	 */
	private void beginPaintFill() {
		if (currentState == 4) {
			return;
		}
		currentState = 4;
		if (state.textColor != null) {
			graphics.setPaint(state.textColor);
		}
	}

	/**
	 * Makes the background colour the paint, recorded as STATE_CLIP.
	 */
	private void beginPaintStroke() {
		if (currentState == STATE_CLIP) {
			return;
		}
		currentState = STATE_CLIP;
		if (state.backgroundColor != null) {
			graphics.setPaint(state.backgroundColor);
		}
	}

	private void applyFontState(final int extraAlign) {
		applyFont(extraAlign, state.font);
	}

	/**
	 * The cache keys only on the mode, 2 for extraAlign 1 and 1 otherwise, not on the wrapper
	 * passed: a second call in the same mode with another wrapper applies nothing until fontState
	 * is cleared.
	 */
	private void applyFont(final int extraAlign, final FontWrapper fontWrapper) {
		final int newState = (extraAlign == 1) ? 2 : 1;
		if (fontState == newState) {
			return;
		}
		fontState = newState;
		if (fontWrapper != null) {
			fontWrapper.applyTo(this, extraAlign);
		}
		applyTextState();
	}

	/**
	 * Stores the world transform as given, not a copy. combinedTransform is mapping × world, so
	 * points go through the world transform first, and graphics gets page × mapping × world: with
	 * identity world, mapping scale 2 and page translate (10, 0), (5, 5) becomes (10, 10) and then
	 * (20, 10). The cached device clip is dropped so the clip is rebuilt against the new
	 * transform.
	 */
	private void setTransform(AffineTransform nativeTransform) {
		if (nativeTransform == null) {
			nativeTransform = new AffineTransform();
		}
		state.worldTransform = nativeTransform;
		AffineTransform concatenatedCtm = (AffineTransform) nativeTransform.clone();
		if (state.mappingTransform != null) {
			concatenatedCtm.preConcatenate(state.mappingTransform);
		}

		state.combinedTransform = new AffineTransform(concatenatedCtm);
		if (pageTransform != null) {
			concatenatedCtm.preConcatenate(pageTransform);
		}

		graphics.setTransform(concatenatedCtm);
		state.deviceClip = null;
		updateClip();
	}

	/**
	 * Rebuilds the combined and graphics transforms after mappingTransform changes, keeping the
	 * world transform.
	 */
	protected void reapplyTransform() {
		setTransform(state.worldTransform);
	}

	/**
	 * Update Transform when Viewport or Window changed
	 * (including mapping mode change)
	 */
	private void updateTextTransform() {
		// Mode 1 uses unit scale, modes 2 to 6 derive the scale from fontSize and fontDirection
		// with y negated, and modes 7 and 8 divide deviceRect size by logicalRect size; any other
		// mode leaves the mapping untouched. The transform sends a point p to (p - logicalRect
		// origin) × scale + deviceRect origin: with logical (0, 0, 100, 100) and device (10, 20,
		// 200, -200) in mode 8, (50, 50) goes to (110, -80).
		double dx, dy;

		final double mm = 25.4d;
		switch (state.mapMode) {
		case 1:
			dx = dy = 1.0d;
			break;
		case 2:
			dx = fontSize / 10;
			dy = -fontDirection / 10;
			break;
		case 3:
			dx = fontSize / 100;
			dy = -fontDirection / 100;
			break;
		case 4:
			dx = fontSize * mm / 100;
			dy = -fontDirection * mm / 100;
			break;
		case 5:
			dx = fontSize * mm / 1000;
			dy = -fontDirection * mm / 1000;
			break;
		case 6:
			dx = fontSize * mm / 1440;
			dy = -fontDirection * mm / 1440;
			break;
		case 7:
		case 8:
			dx = state.deviceRect.getWidth() / state.logicalRect.getWidth();
			dy = state.deviceRect.getHeight() / state.logicalRect.getHeight();
			break;

		default:
			return;
		}

		final AffineTransform nativeTransform = AffineTransform.getTranslateInstance(-state.logicalRect.x
				* dx
				+ state.deviceRect.x, -state.logicalRect.y
				* dy
				+ state.deviceRect.y);
		nativeTransform.scale(dx, dy);

		state.mappingTransform = nativeTransform;
		reapplyTransform();
	}

	/**
	 * Clears both cached clips so updateClip recomputes them from the new region.
	 */
	private void applyRegion(final Shape shape) {
		state.deviceClip = null;
		state.combinedClip = null;
		state.region = shape;
		updateClip();
	}

	/**
	 * A null shape removes the clip. A normalised rectangle at least as wide or tall as the bounds
	 * of a new TransformMatrix also removes it instead of being set; other shapes are set as
	 * given, not normalised.
	 */
	void setClipShape(final Shape _clipShape) {
		if (_clipShape == null) {
			graphics.setClip(null);
		} else {
			final Shape transformed = AffineFactory.normalize(_clipShape);
			if ((transformed instanceof Rectangle2D.Double)) {
				Rectangle bounds = new TransformMatrix().getBounds();
				if (((Rectangle2D.Double) transformed).getWidth() >= bounds.width
						|| ((Rectangle2D.Double) transformed).getHeight() >= bounds.height) {
					graphics.setClip(null);
				} else {
					graphics.setClip(transformed);
				}
			} else {
				graphics.setClip(_clipShape);
			}
		}
	}

	/**
	 * The region is kept in combined-transform space, so it is mapped through the inverse of
	 * combinedTransform into the user space of graphics, whose own transform then applies page ×
	 * combined again. A helper clip is intersected with the region; the result stays cached in
	 * combinedClip and deviceClip until applyRegion or setTransform clears them. A non-invertible
	 * transform uses the clip untransformed.
	 */
	private void updateClip() {
		if (state.deviceClip == null
				&& (clipHelper.getClip() != null || state.region != null)) {
			if (state.combinedClip == null) {
				if (clipHelper.getClip() != null) {
					if (state.region != null) {
						final Area clipArea = new Area(state.region);
						clipArea.intersect(new Area(clipHelper.getClip()));
						state.combinedClip = clipArea;
					} else {
						state.combinedClip = clipHelper.getClip();
					}
				} else {
					state.combinedClip = state.region;
				}
			}
			if (state.combinedTransform != null) {
				try {
					final AffineTransform itr = state.combinedTransform.createInverse();
					state.deviceClip = itr.createTransformedShape(state.combinedClip);
				} catch (final NoninvertibleTransformException e) {
					state.deviceClip = state.combinedClip;
				}
			} else {
				state.deviceClip = state.combinedClip;
			}
			setClipShape(state.deviceClip);
		} else {
			// Reinstalls the cached clip, or removes any clip when there is neither a region nor a
			// helper clip.
			setClipShape(state.deviceClip);
		}
	}

	/**
	 * Cosmetic pens draw through the full graphics transform; other pens map the shape through
	 * combinedTransform and draw with pageTransform only, so their width is measured after the
	 * world and mapping transforms. state.pen must not be null; the constructor selects a stock
	 * pen and selectObject ignores null entries.
	 */
	private void strokeShape(Shape pathTransformed) {
		beginStrokeState();
		if (state.pen.isCosmetic()) {
			// cosmetic shape
			graphics.draw(pathTransformed);
		} else {
			final AffineTransform nativeTransform = (state.combinedTransform != null) ? state.combinedTransform : new AffineTransform();
			if ((nativeTransform.getType() & AffineTransform.TYPE_FLIP) != 0
					&& (pathTransformed instanceof Rectangle)) {
				final Rectangle transRect = (Rectangle) ((Rectangle) pathTransformed)
						.clone();
				if (nativeTransform.getScaleX() < 0) {
					transRect.x += transRect.width;
					transRect.width = -transRect.width;
				}
				if (nativeTransform.getScaleY() < 0) {
					transRect.y += transRect.height;
					transRect.height = -transRect.height;
				}
				pathTransformed = transRect;
			}

			final Shape transformed = nativeTransform.createTransformedShape(pathTransformed);
			final AffineTransform save = graphics.getTransform();
			graphics.setTransform(pageTransform);
			graphics.draw(transformed);
			graphics.setTransform(save);
		}
	}

	/**
	 * Sets the same page × combined transform that setTransform installs, so the shape is given in
	 * logical coordinates; the previous transform is restored even when fill throws.
	 */
	private void fillWithTransform(final Shape shape) {
		final AffineTransform nativeTransform = state.combinedTransform != null ? state.combinedTransform
				: new AffineTransform();
		final AffineTransform combined = new AffineTransform(pageTransform);
		combined.concatenate(nativeTransform);

		final AffineTransform save = graphics.getTransform();
		try {
			graphics.setTransform(combined);
			graphics.fill(shape);
		} finally {
			graphics.setTransform(save);
		}
	}

	/**
	 * Maps the shape through combinedTransform and fills it under pageTransform alone, the fill
	 * counterpart of strokeShape's non-cosmetic path.
	 */
	@SuppressWarnings("unused")
	private void fillTransformed(final Shape shape) {
		final Shape transformed = (state.combinedTransform != null ? state.combinedTransform : new AffineTransform())
				.createTransformedShape(shape);
		final AffineTransform save = graphics.getTransform();
		graphics.setTransform(pageTransform);
		graphics.fill(transformed);
		graphics.setTransform(save);
	}

	/**
	 * Stored only; no code here reads the pen offset.
	 */
	public void setPenOffset(final int x, final int y) {
		state.penOffsetX = x;
		state.penOffsetY = y;
	}

	/**
	 * In map mode 7 only, the device size is rescaled so both axes use the smaller absolute ratio,
	 * keeping each axis's sign. Example: device 1000 by -500 over logical 1000 by 1000 gives
	 * ratios 1 and -0.5, so r = 0.5 and the device becomes 500 by -499, since the int cast
	 * truncates -499.5 toward zero.
	 */
	private void updateAspect() {
		if (state.mapMode != 7) {
			return;
		}

		final double rx = (double) state.deviceRect.getWidth()
				/ state.logicalRect.getWidth();
		final double ry = (double) state.deviceRect.getHeight()
				/ state.logicalRect.getHeight();

		final double sx = sign(rx);
		final double sy = sign(ry);
		final double r = Math.min(Math.abs(rx), Math.abs(ry));

		state.deviceRect.setSize((int) (state.logicalRect.width * r * sx + 0.5d),
				(int) (state.logicalRect.height * r * sy + 0.5d));
	}

	/**
	 * Multiplies the current size by x/width and y/height, adding 0.5 before truncating: a 100 by
	 * 200 rectangle with arguments (1, 1, 2, 4) becomes 50 by 50; the location is unchanged.
	 */
	private void scaleRectangle(final Rectangle target, final int x, final int y,
			final int width, final int height) {
		final Dimension sz = target.getSize();
		target.setSize((int) (sz.getWidth() * x / width + 0.5d),
				(int) (sz.getHeight() * y / height + 0.5d));
	}

	/**
	 * Decodes with the charset table chosen at construction.
	 */
	public final String decodeBytes(final int charSet, final byte[] bytes) {
		return charsetTable.getDecoder(charSet).decode(bytes);
	}

	/**
	 * Maps a colour through the colour mapper resolved at construction.
	 */
	public final Color toPaintColor(final Color color) {
		return colorMapper.map(color);
	}

	/**
	 * Reads little-endian 16-bit glyph codes: bytes 0x41, 0x00 give 0x0041; an odd final byte is
	 * ignored.
	 */
	private GlyphVector buildGlyphVector(final byte[] data) {
		final int length = data.length / 2;
		final int[] list = new int[length];
		for (int index = 0; index < list.length; index++) {
			list[index] = (data[index * 2 + 1] & 0x00ff) << 8
					| (data[index * 2] & 0x00ff);
		}
		return state.font.getFont().createGlyphVector(
				graphics.getFontRenderContext(), list);
	}

	/**
	 * True unless the brush is a SolidColorStyle of the same colour as the pen; with no pen colour
	 * it is true only when the brush has a colour, and a brush of another type always counts as
	 * different.
	 */
	public boolean isFillPaintDifferent() {
		boolean result = true;
		final PenStyle pen = state.brush;
		if (pen instanceof SolidColorStyle) {
			if (state.pen == null || state.pen.getColor() == null) {
				result = ((SolidColorStyle) pen).getColor() != null;
			} else {
				result = !state.pen.getColor().equals(
						((SolidColorStyle) pen).getColor());
			}
		}
		return result;
	}

	public Graphics2D getGraphics()
	{
		return graphics;
	}

	public ViewSettings getImageContext()
	{
		return settings;
	}

	public RenderState getState()
	{
		return state;
	}

	public double getFontSize()
	{
		return fontSize;
	}

	/**
	 * Takes effect only when the next window, viewport or map-mode call rebuilds the mapping.
	 */
	public void setFontSize(double value)
	{
		fontSize = value;
	}

	public double getFontDirection()
	{
		return fontDirection;
	}

	/**
	 * Has the same deferred effect as setFontSize.
	 */
	public void setFontDirection(double value)
	{
		fontDirection = value;
	}

	public Dimension getPageSize()
	{
		return pageSize;
	}

	/**
	 * Needed before setMapMode(7) and before XOR or subtract region operations with a null
	 * operand.
	 */
	public void setPageSize(Dimension value)
	{
		pageSize = value;
	}

	public Dimension getPageMargin()
	{
		return pageMargin;
	}

	public void setPageMargin(Dimension value)
	{
		pageMargin = value;
	}

	public boolean isSpecialFont()
	{
		return specialFont;
	}

	/**
	 * While set, the metafile passed to drawTextRuns must be a WmfMetafile.
	 */
	public void setSpecialFont(boolean value)
	{
		specialFont = value;
	}

	public float getScale()
	{
		return scale;
	}

	public void setScaleValue(float value)
	{
		scale = value;
	}

	/**
	 * Writes the raw bytes of a BlendEffect source that is OperationData or a BufferHolder, or of
	 * a StreamContent; the two checks are independent, and any other content writes nothing.
	 */
	public static void saveToFile(Region2 region, String fileName) {
		if (region.getContent() instanceof BlendEffect) {
			BlendEffect blendEffect = (BlendEffect) region.getContent();
			if (blendEffect.getSource() instanceof OperationData) {
				OperationData data = (OperationData) blendEffect.getSource();
				writeBytes(data.getBytes(), fileName);
			} else if (blendEffect.getSource() instanceof BufferHolder) {
				BufferHolder dataFormat = (BufferHolder) blendEffect.getSource();
				writeBytes(dataFormat.getBuffer(), fileName);
			}
		}
		if (region.getContent() instanceof StreamContent) {
			writeBytes(((StreamContent) region.getContent()).getStream().toByteArray(), fileName);
		}
	}

	/**
	 * Writes the whole array to path and closes the stream.
	 */
	public static void writeBytes(final byte[] bytes, final String path) {
		final FileStream stream = new FileStream(path, 4, 3);
		stream.write(bytes, 0, bytes.length);
		stream.close();
	}

	public Collection<EmfRecord2> getFontResolvers()
	{
		return fontResolvers;
	}

	/**
	 * Kept as given and scanned by getFontName on every font substitution; null leaves only the
	 * generic sans-serif fallback.
	 */
	public void setFontResolvers(Collection<EmfRecord2> fontResolvers)
	{
		this.fontResolvers = fontResolvers;
	}
}
