/*
 * Tracks the graphic objects a metafile creates and which pen, brush, font and palette handle is
 * currently selected. Each table builds its own stock objects at construction, keyed by handles
 * that have STOCK_FLAG set, and keeps objects added by putObject in a second table; getObject
 * tries the stock table first. selectObject decides which of the four current handles to update
 * from the handle value or from the type of the object it resolves to, and the typed getters
 * resolve those handles back. saveState and restoreState keep the four handles in one shared
 * stack, so each restore depends on an earlier save.
 */
package com.aspose.imaging.internal.emfstate;

import com.aspose.imaging.Point;
import com.aspose.imaging.fileformats.emf.MetaObject;
import com.aspose.imaging.fileformats.emf.emf.consts.EmfStockObject;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfBasePen;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogBrushEx;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogFont;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogPalette;
import com.aspose.imaging.fileformats.emf.emf.objects.EmfLogPen;
import com.aspose.imaging.fileformats.wmf.objects.WmfPitchAndFamily;
import com.aspose.imaging.fileformats.wmf.objects.WmfRegion;
import com.aspose.imaging.internal.helpers.l;
import com.aspose.imaging.internal.dictionary.i;
import com.aspose.imaging.internal.conversion.aC;
import com.aspose.imaging.internal.conversion.aU;
import com.aspose.imaging.internal.conversion.au;
import com.aspose.imaging.internal.enums.d_2;

public class GdiObjectTable
{
    /**
     * Every handle stored by createStockObjects lies between Integer.MIN_VALUE and -2147483629, so
     * each one carries this top bit.
     */
    public static final int STOCK_FLAG = 0x80000000;

    private final i<MetaObject> stockObjects;
    private final i<MetaObject> objects;
    private final com.aspose.imaging.internal.jk.g<Integer> stateStack = new
            com.aspose.imaging.internal.jk.g<Integer>();

    /**
     * Current selections; each getter resolves one through getObject, so a handle whose entry is
     * stored as null, or is found in neither table, yields null.
     */
    private int penHandle;
    private int brushHandle;
    private int fontHandle;
    private int paletteHandle;


    /**
     * createStockObjects runs once per table, so the color changes selectObject makes to the DC
     * brush and pen entries stay within this table.
     */
    public GdiObjectTable()
    {
        this.stockObjects = createStockObjects();
        this.objects = new i<MetaObject>();
        resetHandles();
    }

    public EmfBasePen getPen()
    {
        // The cast relies on selectObject, whose default branch sets penHandle only for objects
        // that pass the EmfBasePen check.
        return (EmfBasePen)getObject(this.penHandle);
    }

    public MetaObject getBrush()
    {
        return getObject(this.brushHandle);
    }

    public EmfLogFont getFont()
    {
        return (EmfLogFont)getObject(this.fontHandle);
    }

    public EmfLogPalette getPalette()
    {
        return (EmfLogPalette)getObject(this.paletteHandle);
    }

    public MetaObject getObject(int index)
    {
        if (this.stockObjects.b(index))
        {
            return this.stockObjects.a(index);
        }
        if (this.objects.b(index))
        {
            return this.objects.a(index);
        }
        return null;
    }

    /**
     * Four handles are handled by their value; any other handle is routed by the type of its
     * object, checked in pen, brush, font, palette, region order, and an unmatched type only
     * produces a message and leaves all four handles unchanged.
     */
    public void selectObject(int handle)
    {
        MetaObject object = null;

        switch (handle)
        {
            // The stock entries for this handle and for -2147483640 are stored as null, so
            // selecting either one makes the matching getter return null.
            case -2147483643:
                this.brushHandle = handle;
                break;
            case -2147483640:
                this.penHandle = handle;
                break;
            case -2147483630:
            {
                // the stock DC brush takes the color of the currently selected brush
                object = getObject(this.brushHandle);
                if (object != null)
                {
                    // Starts from l.a() and keeps that value when the current brush is not an
                    // EmfLogBrushEx, in which case a message naming the brush's type is passed to
                    // jp.a_2.d.
                    int color = l.a();
                    final EmfLogBrushEx brush = d_2.a(object, EmfLogBrushEx.class);
                    if (brush != null)
                    {
                        color = brush.getArgb32ColorRef();
                    }
                    else
                    {
                        com.aspose.imaging.internal.jp.a_2.d(aU.a(new String[]{aC.a(this).u(), ".SelectObject Id = ",
                                com.aspose.imaging.system.Enum.getName(EmfStockObject.class, handle), " BrushObj is ", aC.a(object).u()}));
                    }

                    ((EmfLogBrushEx)this.stockObjects.a(-2147483630)).setArgb32ColorRef(color);
                }

                // Reselecting the DC brush while it is already current reads its own color back,
                // so the color does not change.
                this.brushHandle = handle;
                break;
            }
            case -2147483629:
                // the stock DC pen takes the color of the currently selected pen
                object = (EmfBasePen)getObject(this.penHandle);
                if (object != null)
                {
                    ((EmfLogPen)this.stockObjects.a(-2147483629)).setArgb32ColorRef(((EmfBasePen) object).getArgb32ColorRef());
                }

                this.penHandle = handle;
                break;
            default:
                object = getObject(handle);
                if (d_2.b(object, EmfBasePen.class))
                {
                    this.penHandle = handle;
                }
                else if (object instanceof EmfLogBrushEx || object instanceof com.aspose.imaging.internal.ck.a_2)
                {
                    this.brushHandle = handle;
                }
                else if (d_2.b(object, EmfLogFont.class))
                {
                    this.fontHandle = handle;
                }
                else if (d_2.b(object, EmfLogPalette.class))
                {
                    this.paletteHandle = handle;
                }
                else if (d_2.b(object, WmfRegion.class))
                {
                    // regions are not tracked
                }
                else
                {
                    com.aspose.imaging.internal.jp.a_2.d(aU.a(new String[]{aC.a(this).u(), ".SelectObject Unknown object type: "
                            , object != null ? aC.a(object).u() : "null"
                            , ", Id: ", au.b(handle)}));
                }
                break;
        }
    }

    public void putObject(int index, MetaObject object)
    {
        this.objects.a(index, object);
    }

    public void deleteObject(int index)
    {
        // Stock handles are skipped; for example, -2147483630 has STOCK_FLAG set, so its DC brush
        // entry is never removed here.
        if ((index & STOCK_FLAG) != STOCK_FLAG)
        {
            this.objects.c(index);
        }
    }

    public void saveState()
    {
        // Pushed in pen, brush, font, palette order; restoreState reads them back with l() in
        // palette, font, brush, pen order.
        this.stateStack.b(this.penHandle);
        this.stateStack.b(this.brushHandle);
        this.stateStack.b(this.fontHandle);
        this.stateStack.b(this.paletteHandle);
    }

    public void restoreState()
    {
        this.paletteHandle = this.stateStack.l();
        this.fontHandle = this.stateStack.l();
        this.brushHandle = this.stateStack.l();
        this.penHandle = this.stateStack.l();
    }

    public void restoreStateReversed()
    {
        // Assigns in the same palette-first order as restoreState, but reads with k() instead of
        // l().
        this.paletteHandle = this.stateStack.k();
        this.fontHandle = this.stateStack.k();
        this.brushHandle = this.stateStack.k();
        this.penHandle = this.stateStack.k();
    }

    /**
     * The entries at -2147483643 and -2147483640 are null, and the font handles -2147483635,
     * -2147483634, -2147483632 and -2147483631 share the single object stored under -2147483636.
     */
    private static i<MetaObject> createStockObjects()
    {
        final i<MetaObject> objects = new i<MetaObject>();
        EmfLogBrushEx wbObj;

        // Five solid brushes (style 0), whose ARGB values step from -1 down to -16777216.
        wbObj = new EmfLogBrushEx();
        wbObj.setBrushStyle(0);
        wbObj.setArgb32ColorRef(-1);
        objects.b(Integer.MIN_VALUE, wbObj);

        wbObj = new EmfLogBrushEx();
        wbObj.setBrushStyle(0);
        wbObj.setArgb32ColorRef(-4144960);
        objects.b(-2147483647, wbObj);

        wbObj = new EmfLogBrushEx();
        wbObj.setBrushStyle(0);
        wbObj.setArgb32ColorRef(-8355712);
        objects.b(-2147483646, wbObj);

        wbObj = new EmfLogBrushEx();
        wbObj.setBrushStyle(0);
        wbObj.setArgb32ColorRef(-12566464);
        objects.b(-2147483645, wbObj);

        wbObj = new EmfLogBrushEx();
        wbObj.setBrushStyle(0);
        wbObj.setArgb32ColorRef(-16777216);
        objects.b(-2147483644, wbObj);

        objects.b(-2147483643, null);

        final EmfLogPen wpObj = new EmfLogPen();
        wpObj.setPenStyle(0);
        wpObj.setWidth(new Point(1, 0));
        wpObj.setArgb32ColorRef(l.a());
        objects.b(-2147483642, wpObj);

        final EmfLogPen ppObj = new EmfLogPen();
        ppObj.setPenStyle(0);
        ppObj.setWidth(new Point(1, 0));
        ppObj.setArgb32ColorRef(l.b());
        objects.b(-2147483641, ppObj);

        objects.b(-2147483640, null);

        final EmfLogFont ofObj = new EmfLogFont();
        ofObj.setCharSet((byte)-1);
        ofObj.setPitchAndFamily(new WmfPitchAndFamily((byte)1, (byte)0));
        objects.b(-2147483638, ofObj);

        final EmfLogFont afObj = new EmfLogFont();
        afObj.setCharSet((byte)0);
        afObj.setPitchAndFamily(new WmfPitchAndFamily((byte)1, (byte)0));
        objects.b(-2147483637, afObj);

        final EmfLogFont avObj = new EmfLogFont();
        avObj.setCharSet((byte)0);
        avObj.setPitchAndFamily(new WmfPitchAndFamily((byte)2, (byte)0));
        objects.b(-2147483636, avObj);

        // These handles all receive the same instance, so a change made through one is seen
        // through all of them.
        objects.b(-2147483635, objects.a(-2147483636));
        objects.b(-2147483634, objects.a(-2147483636));
        objects.b(-2147483633, new EmfLogPalette());
        objects.b(-2147483632, objects.a(-2147483636));
        objects.b(-2147483631, objects.a(-2147483636));

        // The DC brush and DC pen start from a() on the first brush and the first pen;
        // selectObject later overwrites only their color.
        objects.b(-2147483630, objects.a(Integer.MIN_VALUE).a());
        objects.b(-2147483629, objects.a(-2147483642).a());

        return objects;
    }

    /**
     * The initial font -2147483635 is the shared font object, and the initial palette -2147483633
     * is the empty EmfLogPalette built in createStockObjects.
     */
    private void resetHandles()
    {
        this.penHandle = -2147483641;
        this.brushHandle = Integer.MIN_VALUE;
        this.fontHandle = -2147483635;
        this.paletteHandle = -2147483633;
    }
}
