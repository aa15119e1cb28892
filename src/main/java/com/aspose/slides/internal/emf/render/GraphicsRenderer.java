/*
 * Renders parsed metafile drawing records onto a Java2D Graphics2D, keeping a GDI-style device
 * context in a GraphicsState that save and restore push and pop. Coordinates pass through three
 * transforms: baseTransform from the records, then pageTransform built from the page and local
 * rectangles and the mapping mode, then userTransform taken from the target context.
 * setCurrentTransform combines them, and each transform or clip change recomputes the clip in the
 * new space. Drawing calls either add to state.path while a path is open, with points stored after
 * worldTransform, or paint at once through drawShape and fillShape. Pen2, StringFormatRef and
 * BrushBase objects are selected from a slot table or stock presets, and renderMode and fontState
 * cache which setup was last pushed to the graphics, so setters must reset them; text output
 * decodes, lays out, positions and aligns glyph runs against the pen position.
 */
package com.aspose.slides.internal.emf.render;

import com.aspose.slides.internal.fs.FontFamily2;
import com.aspose.slides.internal.fs.FontInfo;
import com.aspose.slides.internal.drawing.ScreenInfo;
import com.aspose.slides.internal.drawing6.Matrix2;
import com.aspose.slides.internal.blend.AndBlend;
import com.aspose.slides.internal.blend.BlendComposite;
import com.aspose.slides.internal.blend.DifferenceBlend;
import com.aspose.slides.internal.blend.ImpliesBlend;
import com.aspose.slides.internal.blend.InvertDstComposite;
import com.aspose.slides.internal.blend.InvertSrcBlend;
import com.aspose.slides.internal.blend.NorBlend;
import com.aspose.slides.internal.blend.NorComposite;
import com.aspose.slides.internal.blend.NotDstOrComposite;
import com.aspose.slides.internal.blend.NotSrcAndDstBlend;
import com.aspose.slides.internal.blend.OrComposite;
import com.aspose.slides.internal.blend.SolidColorComposite;
import com.aspose.slides.internal.blend.SrcAndNotDstBlend;
import com.aspose.slides.internal.blend.XnorComposite;
import com.aspose.slides.internal.blend.XorComposite;
import com.aspose.slides.internal.metafile3.EmfEntry;
import com.aspose.slides.internal.emf.EmfRecordEntry;
import com.aspose.slides.internal.exceptions.EmfParseException;
import com.aspose.slides.internal.exceptions.RenderException;
import com.aspose.slides.internal.fontfallback.FontFallback;
import com.aspose.slides.internal.paint.LinearSolver;
import com.aspose.slides.internal.paint.Pen2;
import com.aspose.slides.internal.paint.SolidPaint;
import com.aspose.slides.internal.paint.StringFormatRef;
import com.aspose.slides.internal.gdiobjects.BrushBase;
import com.aspose.slides.internal.gdiobjects.FontHolder;
import com.aspose.slides.internal.gdiobjects.GdiObject;
import com.aspose.slides.internal.geometry.ShapeUtil;
import com.aspose.slides.internal.textout.RecordFlags;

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
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.NoninvertibleTransformException;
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

/**
 * This is the main graphics handling class for EMF images.
 */
public abstract class GraphicsRenderer {
	/**
	 * Stock objects, addressed by a negative slot whose sign bit selectObject masks off; for
	 * example slot Integer.MIN_VALUE | 7 selects entry 7, the black Pen2. selectObject dispatches
	 * each entry by its runtime type, and a null entry makes it return without changing anything.
	 */
	static final Object[] presetStates = { new SolidPaint(Color.WHITE), new SolidPaint(Color.LIGHT_GRAY), new SolidPaint(Color.GRAY), new SolidPaint(Color.DARK_GRAY), new SolidPaint(Color.BLACK),
	        new SolidPaint(null), new Pen2(Pen2.createStroke(0, 0), Color.WHITE), new Pen2(Pen2.createStroke(0, 0), Color.BLACK), new Pen2(Pen2.createStroke(5, 0), null), null,
	        new com.aspose.slides.internal.gdiobjects.BrushBase("Tahoma", 0, 12), new com.aspose.slides.internal.gdiobjects.BrushBase("Tahoma", 0, 12),
	        new com.aspose.slides.internal.gdiobjects.BrushBase("Tahoma", 0, 12), new com.aspose.slides.internal.gdiobjects.BrushBase("Tahoma", 1, 12),
	        new com.aspose.slides.internal.gdiobjects.BrushBase("Tahoma", 0, 12), null, new com.aspose.slides.internal.gdiobjects.BrushBase("Tahoma", 0, 12),
	        new com.aspose.slides.internal.gdiobjects.BrushBase("Tahoma", 0, 12), null, null };

	/**
	 * Face names matched case-insensitively in drawGlyphs; text in one of these faces has each
	 * char below 0x100 moved into the 0xF0xx range before layout, unless the emulated-text branch
	 * clears that flag.
	 */
	static final String[] symbolFontNames = { "Wingdings", "Wingdings 1", "Wingdings 2", "Symbol", "Webdings", "MT Extra" };

	/**
	 * Each composite below wraps BlendComposite with a factory that builds a new context of the
	 * named blend class on every createContext call, passing the source and destination color
	 * models and hints; compositeTable and drawRaster choose among them by mode or raster code.
	 */
	public final static Composite xorComposite = new BlendComposite(new BlendComposite.ContextFactory() {

		@Override
        public CompositeContext createContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
			return new ImpliesBlend(srcColorModel, dstColorModel, hints);
		}
	});

	public final static Composite screenComposite = new BlendComposite(new BlendComposite.ContextFactory() {

		@Override
        public CompositeContext createContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
			return new InvertSrcBlend(srcColorModel, dstColorModel, hints);
		}
	});

	public final static Composite multiplyComposite = new BlendComposite(new BlendComposite.ContextFactory() {

		@Override
        public CompositeContext createContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
			return new NorComposite(srcColorModel, dstColorModel, hints);
		}
	});

	public final static Composite darkenComposite = new BlendComposite(new BlendComposite.ContextFactory() {

		@Override
        public CompositeContext createContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
			return new AndBlend(srcColorModel, dstColorModel, hints);
		}
	});

	public final static Composite lightenComposite = new BlendComposite(new BlendComposite.ContextFactory() {

		@Override
        public CompositeContext createContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
			return new SrcAndNotDstBlend(srcColorModel, dstColorModel, hints);
		}
	});

	public final static Composite sourceAtopComposite = new BlendComposite(new BlendComposite.ContextFactory() {

		@Override
        public CompositeContext createContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
			return new XorComposite(srcColorModel, dstColorModel, hints);
		}
	});

	public final static Composite destOverComposite = new BlendComposite(new BlendComposite.ContextFactory() {

		@Override
        public CompositeContext createContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
			return new OrComposite(srcColorModel, dstColorModel, hints);
		}
	});

	public final static Composite colorBurnComposite = new BlendComposite(new BlendComposite.ContextFactory() {

		@Override
        public CompositeContext createContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
			return new NotSrcAndDstBlend(srcColorModel, dstColorModel, hints);
		}
	});

	public final static Composite colorDodgeComposite = new BlendComposite(new BlendComposite.ContextFactory() {

		@Override
        public CompositeContext createContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
			return new NorBlend(srcColorModel, dstColorModel, hints);
		}
	});

	public final static Composite hardLightComposite = new BlendComposite(new BlendComposite.ContextFactory() {

		@Override
        public CompositeContext createContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
			return new InvertDstComposite(srcColorModel, dstColorModel, hints);
		}
	});

	public final static Composite overlayComposite = new BlendComposite(new BlendComposite.ContextFactory() {

		@Override
        public CompositeContext createContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
			return new XnorComposite(srcColorModel, dstColorModel, hints);
		}
	});

	public final static Composite softLightComposite = new BlendComposite(new BlendComposite.ContextFactory() {

		@Override
        public CompositeContext createContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
			return new NotDstOrComposite(srcColorModel, dstColorModel, hints);
		}
	});

	public final static Composite differenceComposite = new BlendComposite(new BlendComposite.ContextFactory() {

		@Override
        public CompositeContext createContext(ColorModel srcColorModel, ColorModel dstColorModel, RenderingHints hints) {
			return new DifferenceBlend(srcColorModel, dstColorModel, hints);
		}
	});

	/**
	 * Composite logic for a standard drawing operation.
	 */
	public final static Composite sourceOverComposite = AlphaComposite.SrcOver;

	public final static Composite noComposite = null;


	/**
	 * Stays null unless the graphics is an ExtendedGraphics; then drawGlyphs appends one GlyphRun
	 * per drawn text item with its baseline origin, text, font, color and transform.
	 */
	public List<com.aspose.slides.internal.gdi.GlyphRun> glyphRuns = null;

	/**
	 * Composites indexed by the mode set through setTextMode.
	 */
	private static final Composite[] compositeTable = { noComposite, noComposite, multiplyComposite, colorBurnComposite, screenComposite, lightenComposite, hardLightComposite,
	        sourceAtopComposite, colorDodgeComposite, darkenComposite, overlayComposite, differenceComposite, xorComposite, sourceOverComposite, softLightComposite,
	        destOverComposite, noComposite };

	/**
	 * Modes, indexed like compositeTable, that switch antialiasing off.
	 */
	private static final boolean[] antialiasOffTable = { false, false, true, true, false, true, true, true, true, true, true, false, true, false, true, true, true };

	static byte[][] byteTables = { { 114, 51, -77, 86, -46, -66, 13, -33, -100, 34, 90, -50, 90, -83, -60, -68, 33, -117,
	        118, 56, 30, -11, 51, 109, -7, -110, 78, 117, -36, -30, -106, 117 },
	        { 116, 51, -79, 86, -46, -66, 4, -33, -112, 34, 95, -50, 78, -83, -99, -68, 112, -117, 105, 56, 77, -11, 96,
	        109, -80, -110 }, { 23, 51 }, { 25, 51 },
	        { 116, 51, -84, 86, -38, -66, 9, -33, -114, 34, 85, -50, 65, -83, -42, -68, 59, -117, 35, 56, 66, -11, 126,
	        109, -8, -110, 74, 117, -33, -30, -52, 117, 0, -21 },
	        { 23, 51, -31, 86, -9, -66, 3, -33, -102, 34, 82, -50, 89, -83, -100, -68, 87, -117, 83, 56, 93, -11, 37,
	        109, -108, -110, 116, 117, -39, -30, -117, 117 } };

	/**
	 * Static, so results are shared by every renderer in the process and isFontAvailable computes
	 * each face name only once.
	 */
	private static Map<String, Boolean> fontAvailabilityCache = new HashMap<String, Boolean>();

	/**
	 * Current device context; save pushes it and continues on a clone, restore pops it. Most
	 * setters write fields of this object, so restore undoes them.
	 */
	GraphicsState state = new GraphicsState();
	Stack<GraphicsState> stateStack = new Stack<GraphicsState>();

	/**
	 * True between beginPath and endPath or clearPathOpen; while set, drawing calls add to
	 * state.path instead of painting.
	 */
	boolean pathOpen;

	/**
	 * Current position in record coordinates as ints; lineTo, the range variants of polyline and
	 * Bezier, and pen-relative text start from it. It lives outside GraphicsState, so restore
	 * doesn't reset it.
	 */
	Point penPosition = new Point(0, 0);
	/**
	 * Object table addressed by slot; a null entry marks a free slot that addObject reuses.
	 */
	ArrayList<Object> savedObjects;

	/**
	 * Antialiasing hints captured from the target graphics at construction; applyRenderState and
	 * applyPlainState put them back when the current mode doesn't force its own.
	 */
	Object strokeHint;
	Object textHint;
	Object lcdContrastHint;
	Object fillHint;


	/**
	 * Scale factors read by updateUnitTransform for mapping modes 2 to 6; a new value takes effect
	 * on the next call that recomputes the page transform.
	 */
	double unitX;
	double unitY;

	float lineWidth = 1.0f;
	/**
	 * pageSize is needed by setUnit(7) and by combineClip when an XOR or difference operand is
	 * null; scaledSize is needed by setUnit(7).
	 */
	Dimension pageSize;
	Dimension scaledSize;
	/**
	 * When set, setUnit leaves the extents alone and drawGlyphs uses text mode 2 and may rebuild
	 * the page transform for text.
	 */
	boolean relativeMode = false;
	/**
	 * Supplies code-page encodings for decoding byte strings; the constructor replaces the default
	 * with a FontEncodings instance found under its rendering-hint key.
	 */
	com.aspose.slides.internal.hints.FontEncodings glyphMapper;
	private Collection<EmfEntry> fontSources;

	/*
	 * Returns the sign of d as -1, 0 or 1.
	 */
	private static double sign(double d) {
		if (d < 0) {
			return -1;
		} else if (d > 0) {
			return 1;
		} else {
			return 0;
		}
	}
	/**
	 * Caches which drawing setup was last pushed to the graphics: 0 none, 1 pen (ensureStrokeState
	 * or ensureTextState), 2 format and composite, 3 background paint, 4 foreground text paint.
	 * Setters that change the matching source reset it to 0 so the next draw re-applies.
	 */
	private int renderMode = 0;
	/**
	 * 0 when no font is applied, 1 or 2 when state.brush was applied with a textAlign other than 1
	 * or equal to 1; selectFont skips its work when this already matches.
	 */
	private int fontState = 0;
	/**
	 * Non-null after construction; mapColor routes every color through it.
	 */
	private com.aspose.slides.internal.hints.HintSet renderHints = null;
	/**
	 * Per-renderer copy of compositeTable with its own solid-color entries, indexed by
	 * state.miterLimit.
	 */
	private Composite[] stateComposites = null;

	protected Graphics2D graphics;

	protected com.aspose.slides.internal.fs.GraphicsContext context;

	/**
	 * Graphics state saved at construction; updateClip intersects its clip into every clip it
	 * computes, and flush puts the saved state back.
	 */
	private SavedGraphicsState clipper;

	private com.aspose.slides.internal.drawing6.ContextState fontRenderer;

	/**
	 * Context transform followed by the optional extra matrix; userTransform starts as a copy of
	 * it.
	 */
	protected AffineTransform baseTransform = new AffineTransform();

	/**
	 * Outermost transform, applied after worldTransform; drawShape draws under it alone so strokes
	 * aren't scaled by the page or world mapping.
	 */
	protected AffineTransform userTransform;

	protected AffineTransform identityTransform;


	/**
	 * Restores the context and graphics state saved at construction.
	 */
	public void flush() {
		// Call once drawing ends; it undoes the context and graphics changes made by the
		// constructor and by drawing.
		fontRenderer.restoreTo(context);
		clipper.restore(context.getGraphics3());
	}

	/**
	 * Initializes a new renderer for the given graphics context.
	 * 
	 * @param g0
	 *            the graphics context
	 * @param mxm
	 *            an additional transformation, or null
	 */
	protected GraphicsRenderer(com.aspose.slides.internal.fs.GraphicsContext g0, Matrix2 mxm) {
		// The context's own transform comes first; preConcatenate then applies mxm after it, so a
		// point is mapped by the context transform and then by mxm.
		if (g0.getTransform4() != null) {
			baseTransform.concatenate(g0.getTransform4().getTransform());
		}
		if (mxm != null) {
			baseTransform.preConcatenate(mxm.getTransform());
		}
		this.context = g0;
		graphics = g0.getGraphics3();
		fontRenderer = new com.aspose.slides.internal.drawing6.ContextState(this.context, Matrix2.IDENTITY, false);
		// The graphics state is saved before any change so flush can restore it and updateClip can
		// intersect with the original clip.
		clipper = new SavedGraphicsState(context.getGraphics3(), baseTransform);
		context.setStroke2(Matrix2.wrap(baseTransform));
		context.setTransform5(Matrix2.IDENTITY.copy());
		userTransform = new AffineTransform(baseTransform);
		identityTransform = new AffineTransform();

		// Text antialiasing is reset to the default only when the base transform has no shear; a
		// sheared base keeps the target's setting.
		if (baseTransform.getShearX() == 0 && baseTransform.getShearY() == 0) {
			graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT);
		}

		savedObjects = new ArrayList<Object>();
		if (graphics instanceof com.aspose.slides.internal.canvas.ExtendedGraphics) {
			glyphRuns = new ArrayList<com.aspose.slides.internal.gdi.GlyphRun>();
		}

		// Hints may arrive as a ready HintSet or as a plain Map; a Map that fails to parse, or no
		// hint at all, yields new HintSet(1).
		Object rh = graphics.getRenderingHint(com.aspose.slides.internal.hints.HintSet.KEY);
		if (rh != null) {
			if (rh instanceof com.aspose.slides.internal.hints.HintSet) {
				renderHints = (com.aspose.slides.internal.hints.HintSet) rh;
			} else if (rh instanceof Map<?, ?>) {
				try {
					renderHints = new com.aspose.slides.internal.hints.HintSet((Map<?, ?>) rh);
				} catch (EmfParseException e) {
					renderHints = null;
				}
			}
		}
		if (renderHints == null) {
			renderHints = new com.aspose.slides.internal.hints.HintSet(1);
		}
		// Cloned after renderHints is set, because slots 1 and 16 hold solid-color composites
		// built through mapColor; slot 0 stays null, but applyRenderState never reads index 0.
		stateComposites = compositeTable.clone();
		stateComposites[1] = new SolidColorComposite(mapColor(Color.black));
		stateComposites[16] = new SolidColorComposite(mapColor(Color.white));

		this.glyphMapper = com.aspose.slides.internal.hints.FontEncodings.DEFAULT;
		Object o = graphics.getRenderingHint(com.aspose.slides.internal.hints.FontEncodings.KEY);
		if (o != null && o instanceof com.aspose.slides.internal.hints.FontEncodings) {
			this.glyphMapper = (com.aspose.slides.internal.hints.FontEncodings) o;
		}
		// fillHint depends on whether the os.name property contains the lowercase text "win".
		if (System.getProperty("os.name").indexOf("win") >= 0) {
			this.fillHint = RenderingHints.VALUE_TEXT_ANTIALIAS_GASP;
		} else {
			this.fillHint = RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB;
		}
		// The captured hints, with defaults for missing ones, are what the render-state methods
		// restore; a missing LCD contrast stays null, so those methods use 140 when they need one.
		RenderingHints hints = graphics.getRenderingHints();
		strokeHint = hints.get(RenderingHints.KEY_ANTIALIASING);
		if (strokeHint == null)
			strokeHint = RenderingHints.VALUE_ANTIALIAS_ON;
		textHint = hints.get(RenderingHints.KEY_TEXT_ANTIALIASING);
		if (textHint == null)
			textHint = RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT;
		lcdContrastHint = hints.get(RenderingHints.KEY_TEXT_LCD_CONTRAST);

		// negative slots select the preset stock objects
		int stockFlag = Integer.MIN_VALUE;
		// Selects stock entries 0, 7 and 13 after savedObjects exists, so the state starts with
		// the black pen and a font brush from the preset table.
		selectObject(stockFlag | 0);
		selectObject(stockFlag | 7);
		selectObject(stockFlag | 0xd);

		// Colors go through mapColor, so renderHints must already be set; the composite is reset
		// to source-over last.
		setFillColor(Color.WHITE);
		setStrokeColor(Color.BLACK);
		graphics.setComposite(sourceOverComposite);
	}


	/**
	 * Performs a save graphics operation.
	 */
	public void save() {
		// Pushes the live state and continues on its clone; whether nested objects such as the
		// bounds rectangles are shared depends on GraphicsState.clone.
		stateStack.push(state);
		state = (GraphicsState) state.clone();
	}

	/**
	 * Performs a restore graphics operation.
	 * 
	 * @param count
	 *            restore back so many levels
	 */
	public void restore(int count) {
		// count is negative: -2 pops two levels, stopping early if the stack empties, and zero or
		// a positive value pops nothing. Cached pen, brush and font setup is invalidated, and
		// refreshTransform re-applies the restored transform and clip.
		renderMode = 0;
		fontState = 0;
		while (count++ < 0 && !stateStack.isEmpty()) {
			state = (GraphicsState) stateStack.pop();
		}
		refreshTransform();
	}

	/**
	 * Applies a transformation to the current drawing surface.
	 * 
	 * @param transform
	 *            the transformation
	 * @param mode
	 *            the transform mode
	 */
	public void applyTransform(java.awt.geom.AffineTransform transform, int mode) {
		java.awt.geom.AffineTransform newTransform = null;
		// Mode 2 yields base·transform, so transform acts on points first; mode 3 yields
		// transform·base, so base acts first; mode 1 resets to identity and any other mode
		// replaces base with a copy. Example: with base scaling by 2 and transform translating by
		// (5,0), mode 2 maps (1,0) to (12,0) and mode 3 maps it to (7,0).
		switch(mode) {
			case 2: // left multiply
				if (state.baseTransform != null) {
					newTransform = (java.awt.geom.AffineTransform) state.baseTransform.clone();

					newTransform.concatenate(transform);
				} else {
					newTransform = (java.awt.geom.AffineTransform) transform.clone();
				}
				break;

			case 3: // right multiply
				newTransform = (java.awt.geom.AffineTransform) transform.clone();

				if (state.baseTransform != null) {
					newTransform.concatenate(state.baseTransform);
				}
				break;

			case 1: // identity
				newTransform = new java.awt.geom.AffineTransform();
				break;

			default: {
				newTransform = (java.awt.geom.AffineTransform) transform.clone();
			}
		}
		setCurrentTransform(newTransform);
	}

	/*
	 * Sets the coordinates of the upper-left corner of the page region.
	 */
	void setPageLocation(int x, int y) {
		// clipBounds holds the page rectangle that updateUnitTransform maps from; every location
		// or size change rebuilds the page transform at once.
		state.clipBounds.setLocation(x, y);
		updateUnitTransform();
	}

	/**
	 * Sets the coordinates of the upper-left corner of the page region.
	 * 
	 * @param x0
	 *            x-coordinate offset delta
	 * @param y0
	 *            y-coordinate offset delta
	 */
	public void offsetPageLocation(int x0, int y0) {
		// Shifts the page origin by a delta, e.g. origin (10,20) offset by (-5,5) becomes (5,25).
		setPageLocation(state.clipBounds.x + x0, state.clipBounds.y + y0);
	}

	/*
	 * Sets the coordinates of the upper-left corner of the local region.
	 */
	void setLocation(int x, int y) {
		// visibleBounds holds the local rectangle that updateUnitTransform maps onto.
		state.visibleBounds.setLocation(x, y);
		updateUnitTransform();
	}

	/**
	 * Sets the coordinates of the upper-left corner of the local region, relative to the current position of the upper-left corner.
	 * 
	 * @param x0
	 *            x-coordinate offset delta
	 * @param y0
	 *            y-coordinate offset delta
	 */
	public void offsetLocation(int x0, int y0) {
		setLocation(state.visibleBounds.x + x0, state.visibleBounds.y + y0);
	}

	/**
	 * Sets the coordinates of the upper-left corner of the page region.
	 * 
	 * @param origin
	 *            the coordinates of the origin
	 */
	public void setPageLocation(Point origin) {
		state.clipBounds.setLocation(origin);
		updateUnitTransform();
	}

	/**
	 * Specifies the width and height of the page coordinate system.
	 * 
	 * @param size
	 *            the width and height of the page
	 */
	public void resizePage(Dimension size) {
		state.clipBounds.setSize(size);
		updateUnitTransform();
	}

	/**
	 * Sets the coordinates of the upper-left corner of the local region.
	 * 
	 * @param origin
	 *            the coordinates of the origin
	 */
	public void setLocation(java.awt.Point origin) {
		state.visibleBounds.setLocation(origin);
		updateUnitTransform();
	}

	/**
	 * Specifies the width and height of the local coordinate system.
	 * 
	 * @param size
	 *            the width and height of the rectangle
	 */
	public void resizeLocal(java.awt.Dimension size) {
		state.visibleBounds.setSize(size);
		updateUnitTransform();
	}

	/**
	 * Specifies the relationships between units in the page coordinate system and a device-dependent coordinate system.
	 * 
	 * @param nLogOrgX
	 *            the page space logical width
	 * @param nDevExtX
	 *            the device space width
	 * @param nLogOrgY
	 *            the page space logical height
	 * @param nDevExtY
	 *            the device space height
	 */
	public void scalePageSize(int nLogOrgX, int nDevExtX, int nLogOrgY, int nDevExtY) {
		// Scales the page extents by nLogOrgX/nDevExtX and nLogOrgY/nDevExtY, then lets
		// updateScaledSize keep mode 7 uniform before the transform is rebuilt.
		scaleRectangle(state.clipBounds, nLogOrgX, nDevExtX, nLogOrgY, nDevExtY);
		updateScaledSize();
		updateUnitTransform();
	}

	/**
	 * Specifies the relationships between units in the local coordinate system and a device-dependent coordinate system.
	 * 
	 * @param nLogOrgX
	 *            the local space logical width
	 * @param nDevExtX
	 *            the device space width
	 * @param nLogOrgY
	 *            the local space logical height
	 * @param nDevExtY
	 *            the device space height
	 */
	public void scaleLocalSize(int nLogOrgX, int nDevExtX, int nLogOrgY, int nDevExtY) {
		// Same steps as scalePageSize, applied to the local extents.
		scaleRectangle(state.visibleBounds, nLogOrgX, nDevExtX, nLogOrgY, nDevExtY);
		updateScaledSize();
		updateUnitTransform();
	}

	/**
	 * Sets the mapping mode.
	 * 
	 * @param nUnit
	 *            the mapping mode
	 */
	public void setUnit(int nUnit) {
		// Extents are preset only when the mode actually changes and relativeMode is off: mode 7
		// sets local to pageSize with negated height and page to ten times scaledSize, and mode 8
		// sets both to 1×1. Both sizes must be set before mode 7 is chosen. The mode is kept in
		// state.lineCap, which updateUnitTransform reads.
		if (nUnit != state.lineCap && !relativeMode) {
			switch(nUnit) {
				case 7:
					state.visibleBounds.setSize(pageSize.width, -pageSize.height);
					state.clipBounds.setSize(scaledSize.width * 10, scaledSize.height * 10);
					break;
				case 8:
					state.visibleBounds.setSize(1, 1);
					state.clipBounds.setSize(1, 1);
					break;
			}
		}
		state.lineCap = nUnit;
		// updateScaledSize runs first so mode 7's uniform scale is in place before the transform
		// is computed.
		updateScaledSize();
		updateUnitTransform();
	}


	/**
	 * Sets the current world transformation for the device context using the specified affine transformation.
	 * 
	 * @param t
	 *            the transformation
	 */
	public void setTransform(AffineTransform t) {
		// null resets to identity; a non-null transform is copied so later changes by the caller
		// don't reach the state.
		if (t != null)
			setCurrentTransform((AffineTransform) t.clone());
		else
			setCurrentTransform(new AffineTransform());
	}

	/**
	 * Specifies the clip region for the current drawing surface.
	 * 
	 * @param s
	 *            the clip region
	 */
	public void clipTo(Shape s) {
		// Replaces the clip directly with s, without the world transform that clipShape applies.
		setClipShape(s);
	}

	/**
	 * Specifies a complex clipping region using the specified shape and combine mode.
	 * 
	 * @param s
	 *            the clipping shape
	 * @param mode
	 *            the combine mode
	 * @throws EmfParseException
	 *             if the combine mode is unknown
	 */
	public void clipShape(Shape s, int mode) throws EmfParseException {
		// Shapes are moved into world-transformed space so they match the space state.textClip is
		// kept in.
		if (state.worldTransform != null) {
			s = state.worldTransform.createTransformedShape(s);
		}
		combineClip(s, mode);
	}

	/**
	 * Combines a clipping shape with the current clipping.
	 * 
	 * @param shape
	 *            the clipping shape
	 * @param mode
	 *            the combine mode
	 * @throws EmfParseException
	 *             if the combine mode is unknown
	 */
	public void combineClip(Shape shape, int mode) throws EmfParseException {
		// A null state.textClip means no clip. Intersect adopts shape when unclipped and ignores a
		// null shape; union acts only on an existing clip and turns it off for a null shape; XOR
		// and difference substitute the page rectangle at the origin with pageSize for a missing
		// operand; copy adopts shape as is.
		Shape oldClip = state.textClip;
		switch(mode) {
			case 1: // intersect
				if (oldClip != null) {
					if (shape == null) {
						return;
					}
					Area a = new Area(oldClip);
					a.intersect(new Area(shape));
					shape = a;
				}
				setClipShape(shape);
				break;

			case 2: // union
				if (oldClip != null) {
					if (shape == null) {
						setClipShape(null);
						return;
					}
					Area a = new Area(oldClip);
					a.add(new Area(shape));
					shape = a;
					setClipShape(shape);
				}
				break;

			case 3: { // exclusive or
				if (oldClip == null) {
					// Example: with no clip, a 100×100 page and a 50×50 square at the origin, XOR
					// leaves the page minus the square.
					oldClip = new java.awt.Rectangle(new java.awt.Point(0, 0), pageSize);
				}
				if (shape == null) {
					shape = new java.awt.Rectangle(new java.awt.Point(0, 0), pageSize);
				}

				Area a = new Area(oldClip);
				a.exclusiveOr(new Area(shape));
				shape = a;

				setClipShape(shape);
				break;
			}
			case 5: // copy
				setClipShape(shape);
				break;

			case 4: { // difference
				if (oldClip == null) {
					oldClip = new java.awt.Rectangle(new java.awt.Point(0, 0), pageSize);
				}
				if (shape == null) {
					shape = new java.awt.Rectangle(new java.awt.Point(0, 0), pageSize);
				}
				Area a = new Area(oldClip);
				a.subtract(new Area(shape));
				shape = a;
				setClipShape(shape);
				break;
			}

			default:
				throw new EmfParseException("Unknown region operation");
		}
	}

	/**
	 * Applies a pending clipping shape to the clipping region.
	 * 
	 * @param clipMode
	 *            the clipping mode
	 * @throws EmfParseException
	 *             if the clipping mode is unknown
	 */
	public void applyPendingClip(int clipMode) throws EmfParseException {
		// state.path already holds points mapped by worldTransform, so it is combined without the
		// extra transform clipShape adds; the path is consumed.
		if (state.path != null) {
			combineClip(state.path, clipMode);
			state.path = null;
		}
	}

	/**
	 * Translates the clipping shape by a given offset.
	 * 
	 * @param dx
	 *            x-coordinate offset delta
	 * @param dy
	 *            y-coordinate offset delta
	 */
	public void translateClip(int dx, int dy) {
		// The offset applies in world-transformed space, where textClip is kept; with no clip
		// there is nothing to move.
		if (state.textClip == null)
			return;

		setClipShape(AffineTransform.getTranslateInstance(dx, dy).createTransformedShape(state.textClip));
	}

	/**
	 * Sets the background mode; mode 2 fills the text background.
	 *
	 * @param mode
	 *            the background mode
	 */
	public void setFillMode(int mode) {
		// Only mode 2 turns on the filled text background in drawGlyphs.
		state.enabled = mode == 2;
		renderMode = 0;
	}

	public void setSpacing(int spacing) {
		state.textRotation = spacing;
	}

	/**
	 * Sets the brush color.
	 * 
	 * @param c
	 *            the brush color
	 */
	public void setFillColor(java.awt.Color c) {
		// Background paint used by text backgrounds and PATH-flag fills; resetting renderMode
		// makes the next ensureFillPaint re-apply it.
		state.background = mapColor(c);
		renderMode = 0;
	}

	/**
	 * Sets the pen color.
	 * 
	 * @param c
	 *            the pen color
	 */
	public void setStrokeColor(java.awt.Color c) {
		// Only a cached foreground (mode 4) is invalidated, since the other modes don't use this
		// color.
		state.foreground = mapColor(c);
		if (renderMode == 4)
			renderMode = 0;
	}

	/**
	 * Sets the text alignment flags.
	 * 
	 * @param style
	 *            the alignment flags
	 */
	public void setLineStyle(int style) {
		// Stored in state.clipState, which drawGlyphs reads as alignment bits: bit 1 starts at the
		// pen and advances it, mask 6 picks right or centre, mask 0x18 picks bottom or baseline.
		state.clipState = style;
	}

	/**
	 * Sets the extra spacing added between glyphs.
	 * 
	 * @param style
	 *            the extra spacing
	 */
	public void setLineJoin(int style) {
		// Stored in state.clipMode; drawGlyphs adds it per glyph only when a text item has no
		// advance array, e.g. 2 shifts glyph k right by 2k.
		state.clipMode = style;
	}

	/**
	 * Sets the miter limit, clamped to the range 1 to 100.
	 * 
	 * @param m
	 *            the limit
	 */
	public void setMiterLimit(float m) {
		// Stored in state.flatness; e.g. 0.5 becomes 1 and 250 becomes 100.
		if (m < 1) {
			m = 1;
		}
		if (m > 100) {
			m = 100;
		}
		state.flatness = m;
	}

	/**
	 * state.path holds points already mapped by worldTransform; the inverse brings them back to
	 * record coordinates because drawShape and fillShape apply worldTransform again. If the
	 * transform can't be inverted, the stored path is returned as is.
	 */
	Shape getTransformedPath() {
		if (state.worldTransform != null) {
			try {
				AffineTransform t = state.worldTransform.createInverse();
				return t.createTransformedShape(state.path);
			} catch (NoninvertibleTransformException e) {
				// just ignore the failure
			}
		}
		return state.path;
	}

	/**
	 * Outlines a path defined by a sequence of lines and curves.
	 */
	public void strokePath() {
		if (state.path == null)
			return;

		// The path is kept, so it can still be filled or used as a clip afterwards.
		drawShape(getTransformedPath());
	}

	/**
	 * Fills a path defined by a sequence of lines and curves.
	 */
	public void fillPath() {
		if (state.path == null)
			return;

		// ensureCompositeState applies the format and the mode composite before filling.
		ensureCompositeState();
		fillShape(getTransformedPath());
	}

	/**
	 * Flattens a path defined by a sequence of lines and curves.
	 */
	public void flattenPath() {
		if (state.path == null)
			return;

		// Curves become line segments with a tolerance of one thousandth of the bounds' width plus
		// height, e.g. 300×200 bounds give 0.5; the winding rule is kept, and on any exception the
		// path stays as it was.
		try {
			GeneralPath path = new GeneralPath((state.path).getWindingRule());
			java.awt.Rectangle r = (state.path).getBounds();
			double flatness = (r.getWidth() + r.getHeight()) / 1000;
			path.append(((state.path).getPathIterator(null, flatness)), false);
			state.path = path;
		} catch (Exception e) {
		}
	}

	/**
	 * Path points are stored after worldTransform, so a later transform change doesn't move
	 * segments already added; state.path must be non-null.
	 */
	void moveToInternal(int x, int y) {
		if (state.worldTransform != null) {
			Point2D.Float pt = new Point2D.Float(x, y);
			state.worldTransform.transform(pt, pt);
			state.path.moveTo(pt.x, pt.y);
		} else {
			state.path.moveTo(x, y);
		}
	}

	void lineToInternal(int x, int y) {
		if (state.worldTransform != null) {
			Point2D.Float pt = new Point2D.Float(x, y);
			state.worldTransform.transform(pt, pt);
			state.path.lineTo(pt.x, pt.y);
		} else {
			state.path.lineTo(x, y);
		}
	}

	/**
	 * AffineTransform.transform fills the null slots of ptLogicl with new points. The polyline
	 * becomes its own subpath, and the path then moves back to its previous current point, so a
	 * following lineTo continues from there rather than from the last vertex; the pen isn't moved.
	 */
	void polyline(Point[] ptl) {
		Point2D current = state.path.getCurrentPoint();

		if (state.worldTransform != null) {
			Point2D[] ptLogicl = new Point2D[ptl.length];
			state.worldTransform.transform(ptl, 0, (Point2D[]) ptLogicl, 0, ptl.length);
			state.path.moveTo((float) ptLogicl[0].getX(), (float) ptLogicl[0].getY());
			for (int i = 1; i < ptLogicl.length; i++) {
				state.path.lineTo((float) ptLogicl[i].getX(), (float) ptLogicl[i].getY());
			}
		} else {
			state.path.moveTo(ptl[0].x, ptl[0].y);
			for (int i = 1; i < ptl.length; i++) {
				state.path.lineTo(ptl[i].x, ptl[i].y);
			}
		}
		if (current != null)
			state.path.moveTo((float) (current).getX(), (float) (current).getY());
	}

	/**
	 * count is an exclusive end index here, not a length. Lines continue from the path's current
	 * point without a moveTo, e.g. offset 0 and count 3 add three segments, and the pen ends on
	 * the last used vertex in record coordinates.
	 */
	void polylineRange(Point[] ptl, int offset, int count) {
		if (state.worldTransform != null) {
			Point2D[] ptLogicl = new Point2D[ptl.length];
			state.worldTransform.transform(ptl, 0, (Point2D[]) ptLogicl, 0, ptl.length);
			for (int i = offset; i < count; i++) {
				state.path.lineTo((float) ptLogicl[i].getX(), (float) ptLogicl[i].getY());
			}
		} else {
			for (int i = offset; i < count; i++) {
				state.path.lineTo(ptl[i].x, ptl[i].y);
			}
		}
		if (offset < count)
			movePen(ptl[(count) - 1].x, ptl[(count) - 1].y);
	}

	/**
	 * Expects 1 + 3n points, a start followed by three points per cubic segment; like polyline, it
	 * then returns to the previous current point.
	 */
	void polyCurve(Point[] ptl) {
		Point2D current = state.path.getCurrentPoint();

		if (state.worldTransform != null) {
			Point2D[] ptLogicl = new Point2D[ptl.length];
			state.worldTransform.transform(ptl, 0, (Point2D[]) ptLogicl, 0, ptl.length);
			state.path.moveTo((float) ptLogicl[0].getX(), (float) ptLogicl[0].getY());
			for (int i = 1; i < ptl.length; i += 3) {
				state.path.curveTo((float) ptLogicl[i].getX(), (float) ptLogicl[i].getY(), (float) ptLogicl[i + 1].getX(), (float) ptLogicl[i + 1].getY(),
				        (float) ptLogicl[i + 2].getX(), (float) ptLogicl[i + 2].getY());
			}
		} else {
			state.path.moveTo(ptl[0].x, ptl[0].y);
			for (int i = 1; i < ptl.length; i += 3) {
				state.path.curveTo(ptl[i].x, ptl[i].y, ptl[i + 1].x, ptl[i + 1].y, ptl[i + 2].x, ptl[i + 2].y);
			}
		}
		if (current != null)
			state.path.moveTo((float) (current).getX(), (float) (current).getY());
	}

	/**
	 * offset is the first control point and count the exclusive end; each step reads three points.
	 */
	void polyCurveRange(Point[] ptl, int offset, int count) {
		if (state.worldTransform != null) {
			Point2D[] ptLogicl = new Point2D[ptl.length];
			state.worldTransform.transform(ptl, 0, (Point2D[]) ptLogicl, 0, ptl.length);
			for (int i = offset; i < count; i += 3) {
				state.path.curveTo((float) ptLogicl[i].getX(), (float) ptLogicl[i].getY(), (float) ptLogicl[i + 1].getX(), (float) ptLogicl[i + 1].getY(),
				        (float) ptLogicl[i + 2].getX(), (float) ptLogicl[i + 2].getY());
			}
		} else {
			for (int i = offset; i < count; i += 3) {
				state.path.curveTo(ptl[i].x, ptl[i].y, ptl[i + 1].x, ptl[i + 1].y, ptl[i + 2].x, ptl[i + 2].y);
			}
		}
		if (offset < count)
			movePen(ptl[count - 1].x, ptl[count - 1].y);
	}

	/**
	 * The shape is appended unconnected, and the path's current point is restored afterwards.
	 */
	void appendShape(Shape shape) {
		Point2D current = state.path.getCurrentPoint();
		if (state.worldTransform != null) {
			shape = state.worldTransform.createTransformedShape(shape);
		}
		state.path.append(shape, false);
		if (current != null)
			state.path.moveTo((float) (current).getX(), (float) (current).getY());
	}

	/**
	 * Appending with connect true turns the shape's first move into a line from the current point.
	 * The end point is mapped back to record coordinates for moveTo, which also adds a move to the
	 * open path; if the inverse fails it stays in transformed space.
	 */
	void connectShape(Shape shape) {
		if (state.worldTransform != null) {
			shape = state.worldTransform.createTransformedShape(shape);
		}
		state.path.append(shape, true);
		Point2D current = state.path.getCurrentPoint();
		if (state.worldTransform != null) {
			try {
				state.worldTransform.inverseTransform(current, current);
			} catch (NoninvertibleTransformException e) {
			}
		}
		moveTo((int) (current).getX(), (int) (current).getY());
	}

	/**
	 * Null or empty polygons are skipped. After closePath the path's current point is the subpath
	 * start, so the pen ends on the first vertex of the last polygon, mapped back through the
	 * inverse transform.
	 */
	void closePolygons(Point[][] ptl) {
		for (int k = 0; k < ptl.length; ++k) {
			Point[] pl = ptl[k];
			if (pl == null || pl.length < 1)
				continue;
			if (state.worldTransform != null) {
				Point2D.Float[] pts = new Point2D.Float[pl.length];
				state.worldTransform.transform(pl, 0, (Point2D[]) pts, 0, pl.length);
				state.path.moveTo((float) pts[0].getX(), (float) pts[0].getY());
				for (int i = 1; i < pl.length; i++) {
					state.path.lineTo((float) pts[i].getX(), (float) pts[i].getY());
				}
				state.path.closePath();
			} else {
				state.path.moveTo(pl[0].x, pl[0].y);
				for (int i = 1; i < pl.length; i++) {
					state.path.lineTo(pl[i].x, pl[i].y);
				}
				state.path.closePath();
			}
		}
		Point2D pt = state.path.getCurrentPoint();
		if (pt == null)
			return;
		if (state.worldTransform != null) {
			try {
				state.worldTransform.inverseTransform(pt, pt);
			} catch (NoninvertibleTransformException e) {
			}
		}
		movePen((int) (pt).getX(), (int) (pt).getY());
	}

	/*
	 * Defines the current pen position.
	 */
	public void moveTo(int x, int y) {
		// Inside a path this also starts a new subpath; the pen moves either way.
		if (pathOpen)
			moveToInternal(x, y);
		movePen(x, y);
	}

	/**
	 * Draws a line.
	 * 
	 * @param x
	 *            x-coordinate of endpoint
	 * @param y
	 *            y-coordinate of endpoint
	 */
	public void lineTo(int x, int y) {
		// Outside a path the segment is drawn at once from the pen; the pen then moves to (x,y).
		if (pathOpen) {
			lineToInternal(x, y);
		} else {
			drawShape(new Line2D.Float(this.getPenX(), this.getPenY(), x, y));
		}
		movePen(x, y);
	}

	/**
	 * Closes an open path.
	 */
	public void closePath() {
		// Outside a path nothing happens; exceptions from closePath are swallowed.
		if (pathOpen) {
			try {
				state.path.closePath();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Opens a new path.
	 */
	public void beginPath() {
		// The initial moveTo(0,0) gives the path a current point, since GeneralPath rejects lineTo
		// or curveTo before a first moveTo; the polyline-style helpers rely on that point
		// existing. The winding rule is taken from the state at this moment.
		pathOpen = true;
		state.path = new GeneralPath(state.isWinding());
		state.path.moveTo(0, 0);
	}

	/**
	 * Closes the current path.
	 */
	public void endPath() {
		// Discards the path; clearPathOpen instead keeps it for strokePath, fillPath or
		// applyPendingClip.
		pathOpen = false;
		state.path = null;
	}

	/**
	 * Clears the open path flag.
	 */
	public void clearPathOpen() {
		pathOpen = false;
	}

	/**
	 * Draws a sequence of connected lines.
	 * 
	 * @param ptl
	 *            an array of points
	 */
	public void drawPolyline(Point[] ptl) {
		// Fewer than two points draw nothing; outside a path the pen ends on the last point.
		if (ptl.length < 2)
			return;

		if (pathOpen) {
			polyline(ptl);
		} else {
			GeneralPath gp = new GeneralPath(state.isWinding());
			gp.moveTo(ptl[0].x, ptl[0].y);
			for (int i = 1; i < ptl.length; i++) {
				Point point = ptl[i];
				gp.lineTo(point.x, point.y);
			}
			moveTo(ptl[(ptl.length) - 1].x, ptl[(ptl.length) - 1].y);

			drawShape(gp);
		}
	}

	/**
	 * Draws a sequence of connected lines starting at the pen position.
	 * 
	 * @param ptl
	 *            an array of points
	 * @param offset
	 *            an index into the array
	 * @param count
	 *            the number of points
	 */
	public void drawPolylineRange(Point[] ptl, int offset, int count) {
		// count becomes an exclusive end index clamped to the array, e.g. offset 2 and count 5 on
		// six points give end 6 and use points 2 to 5. Outside a path the line starts at the pen,
		// not at ptl[offset].
		count += offset;
		if (count > ptl.length) {
			count = ptl.length;
		}

		if (pathOpen) {
			polylineRange(ptl, offset, count);
		} else {
			GeneralPath gp = new GeneralPath(state.isWinding());
			gp.moveTo(this.getPenX(), this.getPenY());
			for (int i = offset; i < count; i++) {
				Point point = ptl[i];
				gp.lineTo(point.x, point.y);
			}
			moveTo(ptl[(count) - 1].x, ptl[(count) - 1].y);

			drawShape(gp);
		}
	}

	/**
	 * Draws a set of polylines.
	 * 
	 * @param pl
	 *            an array of point arrays
	 */
	public void drawPolygons(Point[][] pl) {
		// Each point array is drawn and moves the pen on its own, so none is closed or filled.
		for (int k = 0; k < pl.length; k++) {
			drawPolyline(pl[k]);
		}
	}

	/**
	 * Draws connected lines through all points, starting at the pen position.
	 * 
	 * @param ptl
	 *            an array of points
	 */
	public void drawPoints(Point[] ptl) {
		// Starts from the pen, so the first segment runs from the pen to ptl[0].
		drawPolylineRange(ptl, 0, ptl.length);
	}

	/**
	 * Draws a Bezier spline using the specified points.
	 * 
	 * @param ptl
	 *            an array of Points of the Bezier spline
	 */
	public void drawBezier(Point[] ptl) {
		// Fewer than four points draw nothing; the points are read as a start plus groups of
		// three, and the pen ends on the last point.
		if (ptl.length < 4)
			return;

		if (pathOpen) {
			polyCurve(ptl);
		} else {
			GeneralPath gp = new GeneralPath(state.isWinding());
			gp.moveTo(ptl[0].x, ptl[0].y);
			for (int i = 1; i < ptl.length; i += 3) {
				Point p1 = ptl[i];
				Point p2 = ptl[i + 1];
				Point p3 = ptl[i + 2];
				gp.curveTo(p1.x, p1.y, p2.x, p2.y, p3.x, p3.y);
			}
			moveTo(ptl[(ptl.length) - 1].x, ptl[(ptl.length) - 1].y);

			drawShape(gp);
		}
	}

	/**
	 * Draws a set of Bezier spline as specified.
	 * 
	 * @param ptl
	 *            an array of points
	 * @param offset
	 *            an index into the array
	 * @param count
	 *            the number of curves
	 */
	public void drawBezierRange(Point[] ptl, int offset, int count) {
		// count turns from a number of curves into an exclusive end index and is cut back to whole
		// groups of three that fit, e.g. offset 1 and count 4 on ten points give 13, then extra 9
		// and end 10. Outside a path the curves start at the pen, and the pen follows each end
		// point.
		count = offset + count * 3;
		if (count > ptl.length) {
			int extra = (ptl.length - offset);
			count = offset + (extra - extra % 3);
		}

		if (pathOpen) {
			polyCurveRange(ptl, offset, count);
		} else {
			GeneralPath gp = new GeneralPath(state.isWinding());
			gp.moveTo(this.getPenX(), this.getPenY());
			for (int i = offset; i < count; i += 3) {
				Point p1 = ptl[i];
				Point p2 = ptl[i + 1];
				Point p3 = ptl[i + 2];
				gp.curveTo(p1.x, p1.y, p2.x, p2.y, p3.x, p3.y);
				this.movePen(p3.x, p3.y);
			}

			drawShape(gp);
		}
	}

	/**
	 * Draws a set of Bezier spline as specified.
	 * 
	 * @param ptl
	 *            an array of points
	 */
	public void drawBezierPoints(Point[] ptl) {
		// Seven points give two curves from the pen using points 0 to 5; leftover points are
		// ignored.
		drawBezierRange(ptl, 0, ptl.length / 3);
	}

	/**
	 * Adds a shape to the current path.
	 * 
	 * @param shape
	 *            the shape
	 */
	public void addShape(Shape shape) {
		// Inside a path the shape becomes separate subpaths; otherwise it is outlined at once.
		if (pathOpen) {
			appendShape(shape);
		} else {
			drawShape(shape);
		}
	}

	/**
	 * Adds a shape to the current path and connects to the end of the existing path.
	 * 
	 * @param shape
	 *            the shape
	 */
	public void addShapePath(Shape shape) {
		// Outside a path the shape is outlined and the pen moves to the end of its last drawing
		// segment, close segments leaving it where it was; a last line to (40.7, 10.2) leaves the
		// pen at (40,10). An empty shape leaves the pen alone.
		if (pathOpen) {
			connectShape(shape);
		} else {
			drawShape(shape);
			java.awt.geom.PathIterator p = shape.getPathIterator(null);
			if (p.isDone())
				return;

			float x0 = this.getPenX();
			float y0 = this.getPenY();
			float[] coords = new float[6];
			while (!p.isDone()) {
				int t = p.currentSegment(coords);
				switch(t) {
					case java.awt.geom.PathIterator.SEG_MOVETO:
						x0 = coords[0];
						y0 = coords[1];
						break;
					case java.awt.geom.PathIterator.SEG_LINETO:
						x0 = coords[0];
						y0 = coords[1];
						break;
					case java.awt.geom.PathIterator.SEG_QUADTO:
						x0 = coords[2];
						y0 = coords[3];
						break;
					case java.awt.geom.PathIterator.SEG_CUBICTO:
						x0 = coords[4];
						y0 = coords[5];
						break;
					case java.awt.geom.PathIterator.SEG_CLOSE:
						break;
				}
				p.next();
			}
			movePen((int) x0, (int) y0);
		}
	}

	/**
	 * Fills the interior of the specified shape.
	 * 
	 * @param shape
	 *            the shape to fill
	 */
	public void fillVisibleShape(Shape shape) {
		// Ignored while a path is open.
		if (pathOpen)
			return;

		ensureCompositeState();
		fillShape(shape);
	}

	/**
	 * Fills the specified shape using the given composite to combine the brush with the output canvas.
	 * 
	 * @param composite
	 *            the compositing logic
	 * @param shape
	 *            the shape to fill
	 */
	public void fillWithComposite(Composite composite, Shape shape) {
		// The brush is applied first, so the composite saved and restored around the fill is the
		// one ensureCompositeState set.
		ensureCompositeState();
		Composite saveComposite = graphics.getComposite();
		graphics.setComposite(composite);
		fillShape(shape);

		graphics.setComposite(saveComposite);
	}

	/**
	 * Fills and outlines a set of closed polygons.
	 * 
	 * @param ptl
	 *            an array of points of the closed polygons
	 */
	public void strokePolygons(Point[][] ptl) {
		// Outside a path all polygons form one path that is filled with the brush and then
		// outlined with the pen; inside a path they are only added. The pen ends on the first
		// vertex of the last polygon, because closePath returns the current point there.
		if (pathOpen) {
			closePolygons(ptl);
		} else {
			GeneralPath gp = new GeneralPath(state.isWinding());
			for (int k = 0; k < ptl.length; ++k) {
				Point[] pl = ptl[k];
				if (pl == null || pl.length < 1)
					continue;
				gp.moveTo(pl[0].x, pl[0].y);
				for (int i = 1; i < pl.length; i++) {
					gp.lineTo(pl[i].x, pl[i].y);
				}
				gp.closePath();
			}
			Point2D pt = gp.getCurrentPoint();
			if (pt != null)
				movePen((int) (pt).getX(), (int) (pt).getY());

			ensureCompositeState();
			fillShape(gp);
			drawShape(gp);
		}
	}

	/**
	 * Fills and outlines a closed polygon.
	 * 
	 * @param ptl
	 *            an array of points of the closed polygon
	 */
	public void strokePolyline(Point[] ptl) {
		// Wraps the single polygon for strokePolygons.
		Point[][] pm = { ptl };
		strokePolygons(pm);
	}

	/*
	 * Outlines the shape with the plain composite state and keeps the previous stroke
	 * when the pen replaced it with a non-basic one.
	 */
	private void drawStrokedShape(Shape shape) {
		// Follows the drawing rules of drawShape, but ensureTextState sets source-over instead of
		// the mode composite.
		Stroke saveStroke = graphics.getStroke();
		ensureTextState();

		if (state.font.getKeepWidth()) {
			graphics.draw(shape);
		} else {
			java.awt.geom.AffineTransform invertable = state.worldTransform != null ? state.worldTransform : new java.awt.geom.AffineTransform();

			boolean flipped = (invertable.getType() & java.awt.geom.AffineTransform.TYPE_FLIP) != 0;

			if (flipped && shape instanceof java.awt.Rectangle) {
				java.awt.Rectangle rect = (java.awt.Rectangle) ((java.awt.Rectangle) shape).clone();

				// mirror the rectangle along each flipped axis
				if (invertable.getScaleX() < 0) {
					rect.x += rect.width;
					rect.width = -rect.width;
				}
				if (invertable.getScaleY() < 0) {
					rect.y += rect.height;
					rect.height = -rect.height;
				}

				shape = rect;
			}
			shape = invertable.createTransformedShape(shape);

			AffineTransform currentTransform = graphics.getTransform();
			graphics.setTransform(userTransform);
			graphics.draw(shape);
			graphics.setTransform(currentTransform);

			if (renderMode == 1 && !(graphics.getStroke() instanceof BasicStroke)) {
				graphics.setStroke(saveStroke);
			}
		}
	}

	/**
	 * Draws a closed polygon path.
	 * 
	 * @param pl
	 *            an array of points of the closed polygons
	 */
	public void strokePolygonsPath(Point[][] pl) {
		// Unlike strokePolygons, the outline goes through drawStrokedShape and so ignores the mode
		// composite.
		if (pathOpen) {
			closePolygons(pl);
		} else {
			GeneralPath gp = new GeneralPath(state.isWinding());
			for (int k = 0; k < pl.length; ++k) {
				Point[] pAll = pl[k];
				if (pAll == null || pAll.length < 1)
					continue;
				gp.moveTo(pAll[0].x, pAll[0].y);
				for (int i = 1; i < pAll.length; i++) {
					gp.lineTo(pAll[i].x, pAll[i].y);
				}
				gp.closePath();
			}
			Point2D pt = gp.getCurrentPoint();
			if (pt != null)
				movePen((int) (pt).getX(), (int) (pt).getY());

			ensureCompositeState();
			fillShape(gp);
			drawStrokedShape(gp);
		}
	}

	/**
	 * Draws a closed polygon path.
	 * 
	 * @param pl
	 *            an array of points of the closed polygon
	 */
	public void strokePolygon(Point[] pl) {
		Point[][] ptl = { pl };
		strokePolygonsPath(ptl);
	}

	public void drawRenderedImage(RenderedImage image, AffineTransform xf) {
		graphics.drawRenderedImage(image, xf);
	}

	public void setComposite(Composite composite) {
		graphics.setComposite(composite);
	}

	/**
	 * Draws an image mapped by the affine transformation that takes the three source points onto the three destination points.
	 */
	public void drawImageWarped(RenderedImage img, Point2D[] dst, Point2D[] src) {
		// Two 3×3 systems find a, b, c and d, e, f of x' = a·x + b·y + c and y' = d·x + e·y + f
		// from the three point pairs; solve leaves the solution in rhs. Example: src (0,0), (1,0),
		// (0,1) onto (10,20), (12,20), (10,23) gives scales 2 and 3 with translation (10,20).
		LinearSolver x = new LinearSolver(3);
		LinearSolver y = new LinearSolver(3);

		double x0 = src[0].getX();
		double y0 = src[0].getY();

		x.matrix[0][0] = x0;
		x.matrix[0][1] = y0;
		x.matrix[0][2] = 1;
		x.rhs[0] = dst[0].getX();

		y.matrix[0][0] = x0;
		y.matrix[0][1] = y0;
		y.matrix[0][2] = 1;
		y.rhs[0] = dst[0].getY();

		x0 = src[1].getX();
		y0 = src[1].getY();

		x.matrix[1][0] = x0;
		x.matrix[1][1] = y0;
		x.matrix[1][2] = 1;
		x.rhs[1] = dst[1].getX();

		y.matrix[1][0] = x0;
		y.matrix[1][1] = y0;
		y.matrix[1][2] = 1;
		y.rhs[1] = dst[1].getY();

		x0 = src[2].getX();
		y0 = src[2].getY();

		x.matrix[2][0] = x0;
		x.matrix[2][1] = y0;
		x.matrix[2][2] = 1;
		x.rhs[2] = dst[2].getX();

		y.matrix[2][0] = x0;
		y.matrix[2][1] = y0;
		y.matrix[2][2] = 1;
		y.rhs[2] = dst[2].getY();

		// When either solve throws RenderException, the image is skipped.
		try {
			x.solve();
			y.solve();

			// AffineTransform takes m00, m10, m01, m11, m02, m12, so the x coefficients fill the
			// first matrix row and the y coefficients the second.
			AffineTransform xf = new AffineTransform(x.rhs[0], y.rhs[0], x.rhs[1], y.rhs[1], x.rhs[2], y.rhs[2]);
			graphics.drawRenderedImage(img, xf);
		} catch (RenderException e) {
		}
	}

	/**
	 * Performs a bitmap transfer from a source rectangle into a destination rectangle.
	 * 
	 * @param op
	 *            raster operation code
	 * @param image
	 *            the image
	 * @param dstRect
	 *            the destination rectangle
	 * @param srcRect
	 *            the source rectangle
	 */
	public void drawRaster(int op, java.awt.image.BufferedImage image, java.awt.Rectangle dstRect, java.awt.Rectangle srcRect) {
		// The upper 16 bits of op pick the operation, and the composite in place on entry is
		// restored at the end. Cases that leave temp null only fill; the others set a composite
		// and draw the image.
		int high = op >> 16;
		java.awt.image.BufferedImage temp = null;

		Composite saveComposite = graphics.getComposite();
		switch(high) {
			case 0x00:
			// High byte 0x00 or 0xFF fills the destination with mapped black or white under
			// source-over, leaving the image unused.
			case 0xFF: {
				Paint saveBrush = graphics.getPaint();
				graphics.setComposite(sourceOverComposite);
				graphics.setPaint(mapColor((high == 0x00 ? Color.BLACK : Color.WHITE)));
				graphics.fill(dstRect);
				graphics.setPaint(saveBrush);
				break;
			}
			case 0x11:
				graphics.setComposite(multiplyComposite);
				temp = image;
				break;
			case 0x33:
				graphics.setComposite(screenComposite);
				temp = image;
				break;
			case 0x44:
				graphics.setComposite(lightenComposite);
				temp = image;
				break;
			// Fills white under the sourceAtop composite without drawing the image.
			case 0x55:
			{
				Paint saveBrush = graphics.getPaint();
				graphics.setComposite(sourceAtopComposite);
				graphics.setPaint(Color.WHITE);
				graphics.fill(dstRect);
				graphics.setPaint(saveBrush);
				break;
			}
			// Fills the destination with the brush under the sourceAtop composite.
			case 0x5A:
				fillWithComposite(sourceAtopComposite, dstRect);
				break;
			case 0x66:
				graphics.setComposite(sourceAtopComposite);
				temp = image;
				break;

			case 0x88:
				graphics.setComposite(darkenComposite);
				temp = image;
				break;
			case 0xBB:
				graphics.setComposite(xorComposite);
				temp = image;
				break;
			// Fills with the brush first, then draws the image over it with the darken composite.
			case 0xC0:
				fillWithComposite(sourceOverComposite, dstRect);
				graphics.setComposite(darkenComposite);
				temp = image;
				break;
			case 0xEE:
				graphics.setComposite(destOverComposite);
				temp = image;
				break;

			case 0xF0:
				fillWithComposite(sourceOverComposite, dstRect);
				break;
			// Fills with the brush under destOver, then draws the image with the xor composite.
			case 0xFB:
				fillWithComposite(destOverComposite, dstRect);
				graphics.setComposite(xorComposite);
				temp= image;
				break;

			default:
				graphics.setComposite(sourceOverComposite);
				temp = image;
				break;
		}

		if (temp != null) {
			try {
				// cropImage can shrink both the image and the destination; a crop wholly outside
				// the image gives null, and nothing is drawn.
				Object[] values = cropImage(temp, dstRect, srcRect);
				temp = (BufferedImage) values[0];
				dstRect = (java.awt.Rectangle) values[1];
				if (temp != null) {
					// The image is stretched to fill dstRect: 50×50 pixels into 200×100 give
					// scales 4 and 2 after a translation to the rectangle's corner.
					AffineTransform imgxt = AffineTransform.getTranslateInstance(dstRect.x * 1.0, dstRect.y * 1.0);
					imgxt.scale((dstRect.getWidth()) / temp.getWidth(), dstRect.getHeight() / temp.getHeight());
					try {
						graphics.drawRenderedImage(temp, imgxt);
					} catch (RasterFormatException e) {
						// For this one raster message the draw is retried with the clip replaced
						// by its bounding rectangle, and the original clip is put back even if the
						// retry fails; other messages are rethrown to the outer catch.
						if (e.getMessage().equals("(x + width) is outside of Raster")) {
							Shape clip = graphics.getClip();
							applyClip(graphics.getClipBounds());
							try {
								graphics.drawRenderedImage(temp, imgxt);
							} finally {
								applyClip(clip);
							}
						} else {
							throw e;
						}
					}
				}
			} catch (Exception e) {
				// Ignore invalid images
			}
		}

		// restore composite
		graphics.setComposite(saveComposite);
	}

	/**
	 * crop is in image pixels. Parts outside the image are cut off, and each cut side shrinks rect
	 * by the same fraction of the crop size: for an image 100 wide, crop x -10 and width 40 give
	 * crl 0.25, the crop becomes x 0 and width 30, and an 80-wide rect gains 20 on x and becomes
	 * 60 wide.
	 */
	Object[] cropImage(BufferedImage image, java.awt.Rectangle rect, java.awt.Rectangle crop) {
		float crl = 0;
		float crr = 0;
		float crt = 0;
		float crb = 0;

		java.awt.Dimension dimension = new java.awt.Dimension(image.getWidth(), image.getHeight());
		if (crop != null) {
			int x1 = crop.x;
			int x2 = crop.x + crop.width;
			int y1 = crop.y;
			int y2 = crop.y + crop.height;

			// A crop entirely beside or past the image returns {null, null}.
			if (x1 >= dimension.width || y1 >= dimension.height || x2 < 0 || y2 < 0) {
				Object[] result = { null, null };
				return result;
			}

			if (x1 < 0) {
				crl = (float) (-x1 / crop.getWidth());
				x1 = 0;
			}
			if (y1 < 0) {
				crt = (float) (-y1 / crop.getHeight());
				y1 = 0;
			}

			if (x2 > dimension.width) {
				crr = (float) ((x2 - dimension.width) / crop.getWidth());
				x2 = dimension.width;
			}
			if (y2 > dimension.height) {
				crb = (float) ((y2 - dimension.height) / crop.getHeight());
				y2 = dimension.height;
			}
			crop = new java.awt.Rectangle(x1, y1, x2 - x1, y2 - y1);
		}

		// Values are rounded to nearest; cut fractions totalling no more than 0.000001 leave rect
		// unchanged.
		if (crl + crr + crt + crb > 0.000001) {
			rect = new java.awt.Rectangle((int) (rect.x + crl * rect.width + 0.5), (int) (rect.y + crt * rect.height + 0.5),
			        (int) (rect.width - (crl + crr) * rect.width + 0.5), (int) (rect.height - (crt + crb) * rect.height + 0.5));
		}

		// A crop at the origin that covers the full image returns the image itself; anything else
		// returns a getSubimage view that shares the image's data.
		if (crop == null || (crop.x == 0 && crop.y == 0 && crop.width >= dimension.width && crop.height >= dimension.height)) {
			Object[] result = { image, rect };
			return result;
		} else {
			Object[] result = { image.getSubimage(crop.x, crop.y, crop.width, crop.height), rect };
			return result;
		}
	}

	/**
	 * Sets the text layout mode; any value other than 2 is stored as 1.
	 * 
	 * @param align
	 *            the layout mode
	 */
	public void setTextAlign(int align) {
		// Stored in state.lineJoin; e.g. 0 and 3 both become 1.
		if (align != 2) {
			align = 1;
		}
		state.lineJoin = align;
	}

	/**
	 * Sets the mode that selects the composite used for drawing.
	 * 
	 * @param mode
	 *            an index into the composite table
	 */
	public void setTextMode(int mode) {
		// Stored in state.miterLimit. It takes effect the next time applyRenderState runs, that is
		// when ensureStrokeState, ensureCompositeState or selectFont actually re-applies, because
		// renderMode isn't reset here.
		state.miterLimit = mode;
	}

	private void applyRenderState() {
		// Indices 1 to 16 choose a composite, while 0 or any out-of-range value falls back to
		// source-over with the captured hints. E.g. mode 2 selects multiplyComposite, and since
		// antialiasOffTable[2] is true both kinds of antialiasing go off. Otherwise the brush's
		// flags decide text antialiasing, with LCD contrast 140 when none was captured.
		if (state.miterLimit > 0 && state.miterLimit < stateComposites.length) {
			graphics.setComposite(stateComposites[state.miterLimit]);
			if (antialiasOffTable[state.miterLimit]) {
				graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
				graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
			} else if (state.brush.isTextAntialiasOff()) {
				graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
			} else if (state.brush.isLcdText()) {
				graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
				if (lcdContrastHint == null)
					graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, 140);
				else
					graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, lcdContrastHint);
			} else if (state.brush.isTextAntialiasOn()) {
				if (lcdContrastHint == null)
					graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, 140);
				else
					graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, lcdContrastHint);

				graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			} else {
				graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, strokeHint);
				graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, textHint);
				if (lcdContrastHint != null)
					graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, lcdContrastHint);
			}
		} else {
			graphics.setComposite(sourceOverComposite);
			graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, strokeHint);
			graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, textHint);
			if (lcdContrastHint != null)
				graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, lcdContrastHint);
		}
	}

	/**
	 * Applies the rendering hints of the current mode while always using source-over compositing.
	 */
	private void applyPlainState() {
		// Chooses hints the same way as applyRenderState, but the composite is source-over for
		// every mode.
		if (state.miterLimit > 0 && state.miterLimit < stateComposites.length) {
			graphics.setComposite(sourceOverComposite);

			if (antialiasOffTable[state.miterLimit]) {
				graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
				graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
			} else if (state.brush.isTextAntialiasOff()) {
				graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
			} else if (state.brush.isLcdText()) {
				graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
				if (lcdContrastHint == null)
					graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, 140);
				else
					graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, lcdContrastHint);
			} else if (state.brush.isTextAntialiasOn()) {
				if (lcdContrastHint == null)
					graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, 140);
				else
					graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, lcdContrastHint);

				graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			} else {
				graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, strokeHint);
				graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, textHint);
				if (lcdContrastHint != null)
					graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, lcdContrastHint);
			}
		} else {
			graphics.setComposite(sourceOverComposite);

			graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, strokeHint);
			graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, textHint);
			if (lcdContrastHint != null)
				graphics.setRenderingHint(RenderingHints.KEY_TEXT_LCD_CONTRAST, lcdContrastHint);
		}
	}


	/**
	 * The first StringRecord in fontSources that yields non-null text names the face; with no
	 * sources or no text, the default family name is used.
	 */
	private String resolveFontName() {
		if (fontSources != null) {
			for (EmfEntry r : fontSources) {
				if (r instanceof com.aspose.slides.internal.records4.StringRecord) {
					String s = ((com.aspose.slides.internal.records4.StringRecord) r).getText(this);
					if (s != null)
						return s;
				}
			}
		}
		return FontFamily2.getDefault().getName();
	}

	/**
	 * Draws a character string.
	 */
	public void drawString(EmfRecordEntry entry, com.aspose.slides.internal.paint.RecordBase text, int textAlign, float charScaleX, float charScaleY) {
		// Draws the single item through drawGlyphs.
		drawGlyphs(entry, new com.aspose.slides.internal.paint.RecordBase[] { text }, textAlign, charScaleX, charScaleY);
	}

	/**
	 * Draws a character strings.
	 */
	public void drawGlyphs(EmfRecordEntry entry, com.aspose.slides.internal.paint.RecordBase[] text, int textAlign, float charScaleX, float charScaleY) {
		// Each RecordBase is one text item drawn in turn; the font is selected once, while
		// transform, clip and paint are set per item and put back after it.
		if (text == null) {
			return;
		}

		// The brush face is compared case-insensitively with symbolFontNames; a match remaps chars
		// into 0xF0xx further down.
		java.lang.String faceName = (state.brush != null) ? state.brush.getFontName() : null;
		boolean isSpecial = false;
		if (faceName != null) {
			for (int i = 0; i < symbolFontNames.length; i++) {
				if (symbolFontNames[i].compareToIgnoreCase(faceName) == 0) {
					isSpecial = true;
					break;
				}
			}
		}

		// relativeMode forces mode 2 for font selection, whatever textAlign is.
		int fontMode = relativeMode ? 2 : textAlign;
		// For emulated text from a placeable entry, a face that passes isFontAvailable, with a
		// brush whose getAntialiasMode isn't 2, is replaced by the face from resolveFontName at
		// the same size and style, applied through a temporary brush; symbol remapping is then
		// off. Because that brush isn't state.brush, selectFont leaves fontState at 0, and the
		// next call re-applies state.brush.
		if (entry.isPlaceable() && entry instanceof com.aspose.slides.internal.emf.EmfTextEntry && ((com.aspose.slides.internal.emf.EmfTextEntry) entry).isTextEmulated()) {
			if (state.brush.getAntialiasMode() != 2 && isFontAvailable(faceName)) {
				isSpecial = false;
				Font font = fontMode == 2 ? state.brush.getAltFont() : state.brush.getFont();

				Font f0 = FontInfo.fromName(resolveFontName(), font.getSize(), font.getStyle()).getFont();
				f0 = f0.deriveFont(font.getStyle(), font.getSize());

				FontHolder fh = new FontHolder(f0);
				BrushBase brush = new BrushBase(this, fh);
				brush.getFontName();
				selectFont(fontMode, brush);
			} else {
				selectFontMode(fontMode);
			}
		} else {
			selectFontMode(fontMode);
		}

		// The transform in effect on entry; each item rotates a copy and is put back to it
		// afterwards.
		AffineTransform currentTransform = state.baseTransform;

		AffineTransform scaleTransform = null;
		// Metrics come from the font just selected and serve every item, so ascent and height
		// don't change between items.
		FontMetrics fm = graphics.getFontMetrics();
		int ascent = fm.getMaxAscent();
		int textHeight = fm.getHeight();
		for (int i = 0; i < text.length; i++) {
			com.aspose.slides.internal.paint.RecordBase current = text[i];

			String string = current.getText();
			int charWidth = 1;
			// Items without decoded text are decoded with the brush's code page, or 1 when there
			// is no brush. charWidth records the encoding's bytes per char and is used when
			// advance entries are consumed; items that stay empty are skipped.
			if (string == null) {
				int codepage;
				if (state.brush != null) {
					codepage = state.brush.getAntialiasMode();
				} else {
					codepage = 1;
				}
				string = glyphMapper.getEncoding(codepage).decode(text[i].getData());
				charWidth = glyphMapper.getEncoding(codepage).getByteWidth();
			}
			if (string == null || string.length() == 0) {
				continue;
			}

			Shape savedClip = null;
			// The PATH flag fills the item's bounds with the background paint before the text; the
			// CLIP flag intersects the clip with those bounds until the item is done.
			if ((current.getFlags() & RecordFlags.PATH) != 0) {
				ensureFillPaint();
				fillShape(text[i].getBounds());
			}
			if ((current.getFlags() & RecordFlags.CLIP) != 0) {
				savedClip = graphics.getClip();
				graphics.clip(text[i].getBounds());
			}

			double startX = current.getLocation().x;
			double startY = current.getLocation().y;

			float rotation = 1.0F;
			// Mode 2 rotates by the brush angle about the item location. When the local and page
			// extents have opposite signs on an axis, the item is first mirrored on that axis
			// about its location and rotated, with the angle's sign flipped if only one axis is
			// mirrored; the rotation about the location is applied in every case.
			if (textAlign == 2) {
				AffineTransform at = currentTransform;
				if (at != null)
					at = (AffineTransform) at.clone();
				else
					at = new AffineTransform();

				if ((float) state.visibleBounds.width * state.clipBounds.width < 0 || (float) state.visibleBounds.height * state.clipBounds.height < 0) {
					at.translate(text[i].getLocation().x, text[i].getLocation().y);
					at.scale((float) state.visibleBounds.width * state.clipBounds.width < 0 ? -1.0 : 1.0,
					        (float) state.visibleBounds.height * state.clipBounds.height < 0 ? -1.0 : 1.0);
					at.rotate(-state.brush.getRotation() / 180.0F * Math.PI
					        * ((float) state.visibleBounds.width * state.clipBounds.width * state.visibleBounds.height * state.clipBounds.height < 0 ? -1 : 1));
					at.translate(-text[i].getLocation().x, -text[i].getLocation().y);
				}

				at.rotate(-(state.brush.getRotation() * Math.PI / 180.0), text[i].getLocation().x, text[i].getLocation().y);
				setCurrentTransform(at);
			} else {
				// Other modes rotate about the location, scale x by charScaleX/|charScaleY| and
				// flip y when charScaleY is negative: 0.5 and -2 give scale(0.25, -1). Both values
				// must be non-zero for the scale to apply.
				double rotation0 = -state.brush.getRotation() / 180.0F * Math.PI;
				AffineTransform at = currentTransform;
				if (at == null)
					at = new AffineTransform();
				else
					at = (AffineTransform) at.clone();
				at.translate(text[i].getLocation().x, text[i].getLocation().y);
				at.rotate(rotation0);

				if (Math.abs(charScaleX) > 0 && Math.abs(charScaleY) > 0) {
					rotation = charScaleX / Math.abs(charScaleY);
					at.scale(rotation, charScaleY < 0 ? -1.0 : 1.0);
				}
				at.translate(-text[i].getLocation().x, -text[i].getLocation().y);
				setCurrentTransform(at);
			}

			// when the text position is not fixed, the page transform is made uniform using its y scale
			boolean needReComputTransform = (relativeMode && !((com.aspose.slides.internal.emf.EmfTextEntry) entry).isTextPositionFixed())
			        && !state.brush.getFontName().equals("");
			// The original page transform is kept in scaleTransform on the first item and put back
			// after the loop; using scaleY for both diagonal entries turns, e.g., scales 2 and 0.5
			// into 0.5 and 0.5. In relativeMode the entry must be an EmfTextEntry for the casts
			// here and in usesPenPosition.
			if (needReComputTransform) {
				if (state.pageTransform != null) {
					if (scaleTransform == null)
						scaleTransform = state.pageTransform;
					double bb = scaleTransform.getScaleY();
					state.pageTransform = new AffineTransform(bb, scaleTransform.getShearY(), scaleTransform.getShearX(), bb, scaleTransform.getTranslateX(),
					        scaleTransform.getTranslateY());
				}

				refreshTransform();
			}

			// symbol fonts use the private-use range U+F0xx
			if (isSpecial) {
				// E.g. 'A' (0x41) becomes 0xF041; chars at or above 0x100 are left as they are.
				char[] chars = string.toCharArray();
				for (int j = 0; j < chars.length; j++) {
					if ((chars[j] & 0xFF00) == 0) {
						chars[j] |= 0xf000;
					}
				}
				string = new String(chars);
			}

			GlyphVector v = null;
			// GLYPH_INDICES items carry raw glyph ids instead of text; RIGHT_TO_LEFT items are
			// laid out right to left, the rest by createGlyphVector.
			if ((current.getFlags() & RecordFlags.GLYPH_INDICES) != 0) {
				v = createGlyphVector3(text[i].getData());
			} else {
				if ((current.getFlags() & RecordFlags.RIGHT_TO_LEFT) != 0) {
					char[] chars = string.toCharArray();
					v = graphics.getFont().layoutGlyphVector(graphics.getFontRenderContext(), chars, 0, chars.length, java.awt.Font.LAYOUT_RIGHT_TO_LEFT);
				} else {
					v = graphics.getFont().createGlyphVector(graphics.getFontRenderContext(), string);
				}
			}

			float widthMatch = -1;
			// With an advance array, glyph positions come from it rather than from the font. For
			// right-to-left items the array is reversed, and the glyph-to-char indices are put in
			// ascending order.
			if (text[i].getValues() != null) {
				int[] values = text[i].getValues();
				if ((current.getFlags() & RecordFlags.RIGHT_TO_LEFT) != 0) {
					int[] t = new int[values.length];
					for (int j = 0; j < values.length; j++) {
						t[j] = values[values.length - 1 - j];
					}
					values = t;
				}
				int nGlyphs = v.getNumGlyphs();

				int[] glyphCharIndices = v.getGlyphCharIndices(0, nGlyphs, null);
				if (glyphCharIndices[0] > glyphCharIndices[glyphCharIndices.length - 1]) // if the indices are in reverse order swap them
				{
					int t = 0;
					for (int j = 0; j < glyphCharIndices.length / 2; j++) {
						t = glyphCharIndices[j];
						glyphCharIndices[j] = glyphCharIndices[glyphCharIndices.length - 1 - j];
						glyphCharIndices[glyphCharIndices.length - 1 - j] = t;
					}
				}
				float tgx = 0;
				int index = 0;
				// Each glyph consumes one advance entry, or charWidth entries when its char is
				// above 127, and missing entries count as zero. Example: charWidth 2 and advances
				// {10, 0, 12} for a char above 127 followed by an ASCII char put glyph 0 at 0 and
				// glyph 1 at 10.
				for (int j = 0; j < nGlyphs; j++) {
					float glyphAdvance = 0;
					int sh = (string.charAt(glyphCharIndices[j]) > 127) ? charWidth : 1;
					for (int sc = 0; sc < sh; sc++) {
						if (index < values.length) // guard against a short advance array
						{
							glyphAdvance += values[index];
						}
						index++;
					}
					// transScale is the original page transform's x-to-y scale ratio, or 1 when
					// the page transform wasn't replaced; it stretches the advances to make up for
					// the uniform scale.
					double transScale = (scaleTransform != null) ? scaleTransform.getScaleX() / scaleTransform.getScaleY() : 1.0;
					// For multi-byte text under the rebuilt transform, each glyph is also
					// stretched to its advance: advance 20 for a glyph whose own advance is 10,
					// with transScale 1, gives an x scale of 2.
					if (needReComputTransform && charWidth > 1) {
						double ga = v.getGlyphMetrics(j).getAdvanceX();
						v.setGlyphTransform(j, (needReComputTransform) ? AffineTransform.getScaleInstance((double) (glyphAdvance / ga * transScale), 1.0) : new AffineTransform());
					}
					v.setGlyphPosition(j, new Point2D.Float(tgx, 0));
					tgx += glyphAdvance * transScale;
					// After the loop, widthMatch is the last glyph's position plus its own logical
					// width, and it serves as the run width.
					java.awt.geom.Rectangle2D gr = v.getGlyphLogicalBounds(nGlyphs - 1).getBounds2D();
					widthMatch = (float) v.getGlyphPosition(j).getX() + (float) gr.getWidth();
				}
			} else if (state.clipMode != 0) {
				// Without advances, a non-zero clipMode spreads the glyphs: glyph k moves by
				// clipMode·k, and the end position after the last glyph moves by clipMode·nGlyphs.
				int nGlyphs = v.getNumGlyphs();
				float j = (float) state.clipMode;
				for (int k = 1; k < nGlyphs; k++) {
					v.setGlyphPosition(k, new Point2D.Float((float) v.getGlyphPosition(k).getX() + j * k, 0));
				}
				v.setGlyphPosition(nGlyphs, new Point2D.Float((float) v.getGlyphPosition(nGlyphs).getX() + j * nGlyphs, 0));
			}

			int adjust = state.clipState;

			Rectangle2D fr = v.getLogicalBounds();
			// The width prefers widthMatch and otherwise uses the logical bounds rounded to
			// nearest; the height is the font height.
			Dimension strSize = new Dimension((int) (widthMatch >= 0 ? widthMatch : fr.getWidth() + 0.5), textHeight);

			double left = startX;
			double top = startY;
			// With alignment bit 1, and a position that isn't floating in relativeMode, the item
			// starts at the pen instead of its own location.
			if (usesPenPosition(entry, adjust)) {
				left = this.getPenX();
				top = this.getPenY();
			}

			// rescale the position when the page transform was replaced
			if (scaleTransform != null) {
				// The position is rescaled by the old page scale over the new one: an old x scale
				// of 2 and a new one of 0.5 multiply left by 4.
				left = left * scaleTransform.getScaleX() / state.pageTransform.getScaleX();
				top = top * scaleTransform.getScaleY() / state.pageTransform.getScaleY();
			}

			// Under mask 6, value 2 shifts left by the full width and 6 by half; under mask 0x18,
			// 8 lifts the box by its height and 24 by the ascent, which puts the baseline at the
			// given y.
			switch(adjust & 6) {
				case 2:
					left -= strSize.width;
					break;
				case 6:
					left -= strSize.width / 2;
					break;
				default:
					break;
			}
			switch(adjust & 0x18) {
				case 8:
					top -= strSize.height;
					break;
				case 24:
					top -= ascent;
					break;
				default:
					break;
			}
			// The background box is filled with the background paint before the glyphs switch to
			// the text paint.
			if ((state.enabled)) {
				ensureFillPaint();
				graphics.fill(new Rectangle2D.Double(left, top, strSize.width, strSize.height));
			}

			ensureTextPaint();
			// Glyphs are drawn on the baseline, one ascent below top.
			graphics.drawGlyphVector(v, (float) left, (float) top + ascent);
			if (glyphRuns != null) {
				glyphRuns.add(new com.aspose.slides.internal.gdi.GlyphRun((float) left, (float) top + ascent, string, graphics.getFont(), graphics.getColor(), graphics.getTransform()));
			}

			// draw the underline and strike-out lines
			if (state.brush.isUnderline() || state.brush.isStrikeout()) {
				// The line width is a 22nd of the font height, e.g. 1 for height 22. The underline
				// sits one width above the box bottom and the strike-out half an ascent above it,
				// both inset by one width at each end.
				float strokeWidth = (float) (textHeight) / 22;
				graphics.setStroke(new BasicStroke(strokeWidth));
				if (state.brush.isUnderline())
					graphics.draw(new Line2D.Float((float) left + strokeWidth, (float) top + strSize.height - strokeWidth, (float) left + strSize.width - strokeWidth,
					        (float) top + strSize.height - strokeWidth));
				if (state.brush.isStrikeout())
					graphics.draw(new Line2D.Float((float) left + strokeWidth, (float) top + strSize.height - ascent / 2f, (float) left + strSize.width - strokeWidth,
					        (float) top + strSize.height - ascent / 2f));
			}

			// hasUnderline reads only alignment bit 1; when it is set, the pen moves to the right
			// end of the box and keeps its y.
			if (hasUnderline(adjust)) {
				movePen((int) Math.round(left) + strSize.width, this.getPenY());
			}
			// Restores the entry transform so the next item starts from the same base.
			setCurrentTransform(currentTransform);

			if ((current.getFlags() & RecordFlags.CLIP) != 0) {
				applyClip(savedClip);
			}
		}

		// Puts back the original page transform and re-applies the entry transform with it.
		if (scaleTransform != null) {
			state.pageTransform = scaleTransform;
			setCurrentTransform(state.baseTransform);
		}
	}

	private boolean isFontAvailable(String faceName) {
		// Results are cached per face name in the static map, so FontFallback.isSymbolFontName
		// runs only once per name.
		Boolean available = fontAvailabilityCache.get(faceName);
		if (available != null)
			return available.booleanValue();

		available = FontFallback.isSymbolFontName(faceName);

		fontAvailabilityCache.put(faceName, available);

		return available.booleanValue();
	}

	private boolean usesPenPosition(EmfRecordEntry emfTextEntry, int textAlign) {
		// Text whose position isn't fixed in relativeMode never starts at the pen; otherwise
		// alignment bit 1 decides.
		if (relativeMode && !((com.aspose.slides.internal.emf.EmfTextEntry) emfTextEntry).isTextPositionFixed())
			return false;

		if ((textAlign & 1) == 1)
			return true;
		return false;
	}

	/**
	 * drawGlyphs uses this to advance the pen after a run.
	 */
	private boolean hasUnderline(int textAlign) {
		if ((textAlign & 1) == 1)
			return true;
		return false;
	}

	/**
	 * Sets the GDI object at the given index.
	 * 
	 * @param slot
	 *            the object index
	 * @param o
	 *            the object
	 */
	public void setObject(int slot, Object o) {
		// An existing slot is overwritten; with three slots, slot 5 pads slots 3 and 4 with null
		// and puts o at 5.
		if (slot >= 0 && slot < savedObjects.size()) {
			savedObjects.set(slot, o);
		} else if (slot <= 0xFFFF) { // object indexes are limited by the 16-bit handle count of the metafile header
			savedObjects.ensureCapacity(slot + 1);
			for (int i = savedObjects.size(); i < slot; i++) {
				savedObjects.add(null);
			}
			savedObjects.add(o);
		}
	}

	/**
	 * Gets the GDI object at the given index.
	 * 
	 * @param slot
	 *            the save graphics object index
	 * 
	 * @return the object
	 */
	Object getObject(int slot) {
		// Out-of-range slots give null instead of an exception.
		if (slot < 0 || slot >= savedObjects.size()) {
			return null;
		}
		return savedObjects.get(slot);
	}

	/**
	 * Gets the region object at the given index.
	 * 
	 * @param slot
	 *            the save graphics object index
	 * 
	 * @return the object, or null if the slot holds something else
	 * @throws EmfParseException
	 */
	public GdiObject getObjectOfType(int slot) throws EmfParseException {
		// Gives null when the slot is empty, out of range or holds another type.
		Object o = getObject(slot);
		return (o instanceof GdiObject) ? (GdiObject) o : null;
	}

	/**
	 * Adds a GDI object to the pool of saved objects.
	 * 
	 * @param o
	 *            the object
	 * 
	 * @return the object index
	 */
	public int addObject(java.lang.Object o) {
		// The first free slot is reused: with {a, null, c} the object goes to slot 1 and 1 is
		// returned; with no gap it is appended.
		for (int i = 0; i < savedObjects.size(); i++) {
			if (savedObjects.get(i) == null) {
				savedObjects.set(i, o);
				return i;
			}
		}
		savedObjects.add(o);
		return savedObjects.size() - 1;
	}

	/**
	 * Selects the GDI object at the given index.
	 * 
	 * @param slot
	 *            the object index
	 */
	public void selectObject(int slot) {
		java.lang.Object o = null;
		// Negative slots name stock objects by their low 31 bits, and out-of-range or empty slots
		// change nothing. Pens go to state.font, StringFormatRef to state.format and BrushBase to
		// state.brush, while a GdiObject is passed to clipTo as the new clip; each kind
		// invalidates only its own cached setup.
		if (slot < 0) {
			int oidx = slot & 0x7FFFFFFF;
			if (oidx < presetStates.length) {
				o = presetStates[oidx];
			}
		} else {
			if (slot >= savedObjects.size()) {
				return;
			}
			o = savedObjects.get(slot);
		}
		if (o == null)
			return;

		if (o instanceof Pen2) {
			state.font = (Pen2) o;
			if (renderMode == 1)
				renderMode = 0;
		} else if (o instanceof com.aspose.slides.internal.paint.StringFormatRef) {
			state.format = (com.aspose.slides.internal.paint.StringFormatRef) o;
			if (renderMode == 2)
				renderMode = 0;
		} else if (o instanceof com.aspose.slides.internal.gdiobjects.BrushBase) {
			state.brush = (com.aspose.slides.internal.gdiobjects.BrushBase) o;
			fontState = 0;
		} else if (o instanceof GdiObject) {
			clipTo((GdiObject) o);
		}
	}

	/**
	 * Deletes a GDI object.
	 * 
	 * @param slot
	 *            the object index
	 */
	public void deleteObject(int slot) {
		// Frees the slot for addObject; the state keeps any reference it already holds, so a
		// selected object stays in use.
		if (slot >= 0 && slot < savedObjects.size()) {
			savedObjects.set(slot, null);
		}
	}

	/**
	 * Defines the new pen position.
	 */
	private void movePen(int x, int y) {
		penPosition.move(x, y);
	}

	private int getPenX() {
		return penPosition.x;
	}

	private int getPenY() {
		return penPosition.y;
	}

	/**
	 * Applies the current Pen2 and the mode composite once; later calls return early until a
	 * setter resets renderMode.
	 */
	private void ensureStrokeState() {
		if (renderMode == 1)
			return;

		renderMode = 1;
		if (state.font != null) {
			state.font.applyTo(this);
		}
		applyRenderState();
	}

	/**
	 * Shares mode 1 with ensureStrokeState but ends with applyPlainState, so the composite is
	 * source-over.
	 */
	private void ensureTextState() {
		if (renderMode == 1)
			return;

		renderMode = 1;
		if (state.font != null) {
			state.font.applyTo(this);
		}
		applyPlainState();
	}

	/**
	 * Applies the current StringFormatRef and the mode composite as mode 2.
	 */
	private void ensureCompositeState() {
		if (renderMode == 2)
			return;

		renderMode = 2;
		if (state.format != null) {
			state.format.applyTo(this);
		}
		applyRenderState();
	}

	/**
	 * A null foreground leaves the graphics paint as it was, while still marking mode 4.
	 */
	private void ensureTextPaint() {
		if (renderMode == 4)
			return;

		renderMode = 4;
		if (state.foreground != null) {
			graphics.setPaint(state.foreground);
		}
	}

	/**
	 * A null background leaves the graphics paint as it was, while still marking mode 3.
	 */
	private void ensureFillPaint() {
		if (renderMode == 3)
			return;

		renderMode = 3;
		if (state.background != null) {
			graphics.setPaint(state.background);
		}
	}


	private void selectFontMode(int textAlign) {
		selectFont(textAlign, state.brush);
	}

	private void selectFont(int textAlign, BrushBase brush) {
		// textAlign 1 maps to fontState 2 and anything else to 1, and a repeat with the same brush
		// returns early. Applying a brush other than state.brush sets fontState to 0, so the next
		// call for state.brush re-applies it.
		int newFontState = (textAlign == 1) ? 2 : 1;
		if (fontState == newFontState && brush == state.brush)
			return;
		fontState = (brush == state.brush) ? newFontState : 0;
		if (brush != null) {
			brush.apply(this, textAlign);
		}
		applyRenderState();
	}

	/**
	 * Sets the current transformation matrix.
	 */
	private void setCurrentTransform(java.awt.geom.AffineTransform transform) {
		// Composes userTransform·pageTransform·transform, so a point goes through transform, then
		// pageTransform, then userTransform; worldTransform keeps the first two for converting
		// paths and clips. Dropping clipShape makes updateClip map the clip into the new space.
		if (transform == null) {
			transform = new java.awt.geom.AffineTransform();
		}
		state.baseTransform = transform;

		java.awt.geom.AffineTransform t2 = (java.awt.geom.AffineTransform) transform.clone();
		if (state.pageTransform != null) {
			t2.preConcatenate(state.pageTransform);
		}
		state.worldTransform = new java.awt.geom.AffineTransform(t2); // Store transform used to create inverse

		if (userTransform != null) {
			t2.preConcatenate(userTransform);
		}

		graphics.setTransform(t2);
		state.clipShape = null;
		updateClip();
	}

	/**
	 * Sets the current transformation matrix.
	 */
	protected void refreshTransform() {
		// Rebuilds the graphics transform after pageTransform or the state has changed, keeping
		// baseTransform as it is.
		setCurrentTransform(state.baseTransform);
	}

	/**
	 * Sets the ratio of the vector width and the height to their respective units.
	 */
	private void updateUnitTransform() {
		// The mode in state.lineCap picks the scales: modes 2 to 6 use unitX and unitY with y
		// negated, modes 7 and 8 use local extent over page extent, and unknown modes leave
		// pageTransform alone.
		double scaleX = 0;
		double scaleY = 0;
		double tx = 0;
		double ty = 0;
		double inch = 25.4;
		// GDI mapping modes
		switch(this.state.lineCap) {
			case 1:
				scaleX = scaleY = 1;
				tx = ty = 0;
				break;
			case 2:
				scaleX = unitX / 10;
				scaleY = -unitY / 10;
				break;
			case 3:
				scaleX = unitX / 100;
				scaleY = -unitY / 100;
				break;
			case 4:
				scaleX = unitX * inch / 100;
				scaleY = -unitY * inch / 100;
				break;
			case 5:
				scaleX = unitX * inch / 1000;
				scaleY = -unitY * inch / 1000;
				break;
			case 6:
				scaleX = unitX * inch / 1440;
				scaleY = -unitY * inch / 1440;
				break;
			case 7:
			case 8:
			{
				tx = (this.state.visibleBounds.getWidth() / this.state.clipBounds.getWidth());
				ty = (this.state.visibleBounds.getHeight() / this.state.clipBounds.getHeight());
				scaleX = tx;
				scaleY = ty;
				break;
			}
			default:
				return;
		}

		// The page origin maps to the local origin: with page (0,0,1000,1000) and local
		// (10,20,200,-100) in mode 8 the scales are 0.2 and -0.1, and page point (1000,1000) lands
		// at (210,-80).
		java.awt.geom.AffineTransform transform = AffineTransform.getTranslateInstance(-this.state.clipBounds.x * scaleX + this.state.visibleBounds.x, -this.state.clipBounds.y * scaleY
		        + this.state.visibleBounds.y);
		transform.scale(scaleX, scaleY);
		this.state.pageTransform = transform;

		refreshTransform();
	}

	/**
	 * Sets the current clipping shape to the specified shape.
	 */
	private void setClipShape(Shape shape) {
		// Stores shape in world-transformed space and drops both cached forms so updateClip
		// rebuilds them.
		state.clipShape = null;
		state.strokeShape = null;
		state.textClip = shape;
		updateClip();
	}

	/**
	 * Applies the clip to the graphics; a rectangle at least as large as the screen removes the clip.
	 * 
	 * @param clipShape
	 *            the clip, or null
	 */
	void applyClip(java.awt.Shape clipShape) {
		if (clipShape == null) {
			graphics.setClip(null);
		} else {
			// Only a shape that ShapeUtil.normalize turns into a Rectangle2D.Double is compared
			// with the ScreenInfo bounds; other shapes are set as given.
			java.awt.Shape normalized = ShapeUtil.normalize(clipShape);
			if (normalized instanceof java.awt.geom.Rectangle2D.Double) {
				java.awt.Rectangle bounds = new ScreenInfo().getBounds();
				if (((java.awt.geom.Rectangle2D.Double) normalized).getWidth() >= bounds.width || ((java.awt.geom.Rectangle2D.Double) normalized).getHeight() >= bounds.height)
					graphics.setClip(null);
				else
					graphics.setClip(normalized);
			} else {
				graphics.setClip(clipShape);
			}
		}
	}

	/**
	 * Updates the current clipping shape.
	 */
	private void updateClip() {
		// A cached clipShape is reused; with neither a saved clip nor a state clip, the clip is
		// removed.
		if (this.state.clipShape != null || (this.clipper.getClip() == null && this.state.textClip == null)) {
			applyClip(this.state.clipShape);
			return;
		}

		// strokeShape is the state clip intersected with the clip saved at construction, in
		// world-transformed space, and it is built once per clip change.
		if (this.state.strokeShape == null) {
			if (this.clipper.getClip() != null) {
				if (this.state.textClip != null) {
					java.awt.geom.Area a = new java.awt.geom.Area(this.state.textClip);
					a.intersect(new java.awt.geom.Area(this.clipper.getClip()));

					this.state.strokeShape = a;
				} else {
					this.state.strokeShape = this.clipper.getClip();
				}
			} else {
				this.state.strokeShape = this.state.textClip;
			}
		}
		// The inverse worldTransform brings it into the graphics' user space, because the graphics
		// transform is userTransform·worldTransform; if the inverse fails, the shape is used
		// untransformed.
		if (this.state.worldTransform != null) {
			try {
				java.awt.geom.AffineTransform t = this.state.worldTransform.createInverse();
				this.state.clipShape = t.createTransformedShape(this.state.strokeShape);
			} catch (NoninvertibleTransformException e) {
				this.state.clipShape = this.state.strokeShape;
			}
		} else {
			this.state.clipShape = this.state.strokeShape;
		}

		applyClip(this.state.clipShape);
	}

	/**
	 * Outlines the shape.
	 */
	private void drawShape(Shape shape) {
		// Keep-width pens draw under the full transform, so the stroke scales with it. Otherwise
		// the shape is mapped through worldTransform and drawn under userTransform alone, so the
		// stroke width isn't affected by the world and page mapping.
		ensureStrokeState();

		if (this.state.font.getKeepWidth()) {
			graphics.draw(shape);
		} else {
			AffineTransform invertable = this.state.worldTransform != null ? this.state.worldTransform : new AffineTransform();

			boolean flipped = (invertable.getType() & AffineTransform.TYPE_FLIP) != 0;

			// Under a flipped transform a Rectangle is rewritten from its far edge with a negative
			// width or height before mapping: x 10 and width 5, flipped on x, become x 15 and
			// width -5.
			if (flipped && shape instanceof Rectangle) {
				java.awt.Rectangle rect = (java.awt.Rectangle) ((java.awt.Rectangle) shape).clone();

				// mirror the rectangle along each flipped axis
				if (invertable.getScaleX() < 0) {
					rect.x += rect.width;
					rect.width = -rect.width;
				}
				if (invertable.getScaleY() < 0) {
					rect.y += rect.height;
					rect.height = -rect.height;
				}

				shape = rect;
			}
			shape = invertable.createTransformedShape(shape);

			AffineTransform currentTransform = graphics.getTransform();
			graphics.setTransform(this.userTransform);
			graphics.draw(shape);
			graphics.setTransform(currentTransform);
		}
	}

	/**
	 * Fills the shape by the brush
	 */
	private void fillShape(Shape shape) {
		// Fills under userTransform·worldTransform, the same transform setCurrentTransform sets,
		// and puts the previous graphics transform back even if fill throws.
		AffineTransform invertable = this.state.worldTransform != null ? this.state.worldTransform : new AffineTransform();
		AffineTransform t = new AffineTransform(this.userTransform);
		t.concatenate(invertable);

		AffineTransform currentTransform = graphics.getTransform();
		try {
			graphics.setTransform(t);
			graphics.fill(shape);
		} finally {
			graphics.setTransform(currentTransform);
		}

	}

	/**
	 * Set the view window origin point to then point (x,y)
	 */
	public void setOrigin(int x, int y) {
		this.state.dashPhase = x;
		this.state.opacityMode = y;
	}

	/**
	 * Updates the scaled size used by the isotropic mapping mode.
	 */
	private void updateScaledSize() {
		// Mode 7 only: the local extents are shrunk so both axes use the smaller ratio, keeping
		// their signs. Local 200×-100 with page 1000×1000 gives ratios 0.2 and -0.1, so local
		// becomes 100×-99, the negative value truncating toward zero after 0.5 is added.
		if (this.state.lineCap != 7)
			return;

		double scaleNum = this.state.visibleBounds.getWidth() / this.state.clipBounds.getWidth();
		double scaleDen = this.state.visibleBounds.getHeight() / this.state.clipBounds.getHeight();

		double signNum = sign(scaleNum);
		double signDen = sign(scaleDen);

		double scale = Math.min(Math.abs(scaleNum), Math.abs(scaleDen));

		this.state.visibleBounds.setSize((int) (this.state.clipBounds.width * scale * signNum + 0.5), (int) (this.state.clipBounds.height * scale * signDen + 0.5));
	}

	private void scaleRectangle(java.awt.Rectangle r, int nLogOrgX, int nDevExtX, int nLogOrgY, int nDevExtY) {
		// Multiplies the size by the two ratios and rounds: width 1000 with 3 and 2 becomes 1500.
		java.awt.Dimension t = r.getSize();
		r.setSize((int) (t.getWidth() * nLogOrgX / nDevExtX + 0.5), (int) (t.getHeight() * nLogOrgY / nDevExtY + 0.5));
	}

	/**
	 * Decodes bytes with the encoding of the given code page.
	 * 
	 * @param codepage
	 *            the code page
	 * @param data
	 *            the encoded bytes
	 * @return the decoded text
	 */
	public final String decodeString(int codepage, byte[] data) {
		// Uses the same encoding lookup as drawGlyphs.
		return this.glyphMapper.getEncoding(codepage).decode(data);
	}

	public final java.awt.Color mapColor(java.awt.Color color) {
		// Every color this class sets passes through here, so the HintSet can remap colors for
		// output.
		return this.renderHints.mapColor(color);
	}

	private GlyphVector createGlyphVector3(byte[] data) {
		// Each glyph id is two bytes, low byte first: {0x34, 0x12} gives 0x1234, and an odd
		// trailing byte is ignored. The font comes from state.brush, not from the graphics.
		int[] id = new int[data.length / 2];
		for (int i = 0; i < id.length; i++) {
			id[i] = ((int) (data[2 * i + 1]) & 0xFF) << 8 | ((int) (data[2 * i]) & 0xFF);
		}
		return state.brush.getFont().createGlyphVector(graphics.getFontRenderContext(), id);
	}

	/**
	 * Checks whether the pen paint differs from the color of a solid brush.
	 */
	public boolean isPaintChanged() {
		// Only a SolidPaint format can report no change: the result is false when the pen paint
		// equals the brush color, or when the pen has no paint and the brush color is null; any
		// other format gives true.
		StringFormatRef foreFormat = state.format;
		boolean textChangedPaint = true;

		if (foreFormat instanceof SolidPaint) {
			if ((state.font != null) && (state.font.getPaint() != null)) {
				textChangedPaint = (!state.font.getPaint().equals(((SolidPaint) foreFormat).getColor()));
			} else {
				textChangedPaint = (((SolidPaint) foreFormat).getColor() != null);
			}
		}

		return textChangedPaint;
	}


	public Graphics2D getGraphics() {
		return graphics;
	}


	public com.aspose.slides.internal.fs.GraphicsContext getContext() {
		return context;
	}


	public GraphicsState getState() {
		return state;
	}


	public void setUnitX(double unitX) {
		this.unitX = unitX;
	}


	public void setUnitY(double unitY) {
		this.unitY = unitY;
	}


	public Dimension getPageSize() {
		return pageSize;
	}


	public void setPageSize(Dimension pageSize) {
		this.pageSize = pageSize;
	}


	public Dimension getScaledSize() {
		return scaledSize;
	}


	public void setScaledSize(Dimension scaledSize) {
		this.scaledSize = scaledSize;
	}


	public boolean getRelativeMode() {
		return relativeMode;
	}


	public void setRelativeMode(boolean relativeMode) {
		// Takes effect on the next setUnit or drawGlyphs call.
		this.relativeMode = relativeMode;
	}


	public float getLineWidth() {
		return lineWidth;
	}


	public void setLineWidth(float lineWidth) {
		this.lineWidth = lineWidth;
	}


	public void setFontSources(Collection<EmfEntry> fontSources) {
		// Read by resolveFontName for emulated text.
		this.fontSources = fontSources;
	}

}
