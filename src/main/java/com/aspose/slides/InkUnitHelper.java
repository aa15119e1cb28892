/*
 * Converts ink measurement values to points and resolves brush references against the definition
 * entries stored on an Ink. toPoints picks a formula by the unit's position in a fixed name table.
 * The two find methods share one search pattern: strip a leading '#' from the reference, walk
 * every DefinitionsEntry from ink.getStrokes(), and return the first child whose id matches, or
 * null when nothing matches.
 */
package com.aspose.slides;

import com.aspose.slides.internal.util.NameIndex;
import com.aspose.slides.internal.util.TypeHelper;
import com.aspose.slides.ms.System.IDisposable;
import com.aspose.slides.ms.System.StringUtil;

import java.util.Iterator;

class InkUnitHelper {
    /**
     * Index order matters because toPoints switches on a unit's position in this list; inserting
     * or reordering names changes which formula applies.
     */
    private static final NameIndex units = new NameIndex("m", "cm", "mm", "in", "pc", "1/cm", "1/in");

    // to points.
    static double toPoints(double value, String unit) {
        // Zero is only a placeholder, since every branch assigns result.
        double result = 0.0;

        switch (units.indexOf(unit)) {
            // 1 in = 2.54 cm = 72 pt.
            case 0:
                // Metres are converted to centimetres first, so 1 m becomes 100 / 2.54 * 72, about
                // 2834.65 points.
                result = (value * 100) / 2.54d * 72d;
                break;
            case 1:
                result = (value / 2.54d) * 72d;
                break;
            case 2:
                // Millimetres are converted to centimetres first, so 25.4 mm gives 2.54 cm and
                // then 72 points.
                result = (value / 10) / 2.54d * 72d;
                break;
            case 3:
                result = value * 72d;
                break;
            case 4:
                // The "pc" entry is returned unchanged.
                result = value;
                break;
            case 5:
                // For "1/cm" the value is multiplied by 2.54 and divided by 72, so 72 gives 2.54.
                result = value * 2.54d / 72d;
                break;
            case 6:
                result = value / 72d;
                break;
            // A unit missing from the table falls through to here, and the value is returned
            // unchanged.
            default:
                result = value;
                break;
        }

        return result;
    }


    // Looks through all definition entries for the context matching the brush reference
    // and returns its brush data.
    static InkChannelSet findBrush(Ink ink, String brushRef) {
        InkChannelSet retPen = null;
        String sBrushRef = brushRef;

        // A null or empty reference, or an ink without strokes, skips the search and returns null.
        if (!StringUtil.isNullOrEmpty(brushRef) && ink.getStrokes() != null) {
            // Both "#pen1" and "pen1" match a context whose id is "pen1".
            if (brushRef.charAt(0) == '#') {
                sBrushRef = StringUtil.substring(brushRef, 1);
            }

            Iterator iterator = ink.getStrokes().iterator();
            try {
                outerLoop:
                while (iterator.hasNext()) {
                    DefinitionsEntry definition = (DefinitionsEntry) iterator.next();
                    Iterator contexts = definition.getContexts().iterator();
                    try {
                        while (contexts.hasNext()) {
                            ContextEntry context = (ContextEntry) contexts.next();
                            if (StringUtil.areEqual(sBrushRef, context.getId())) {
                                // A context's own channel set takes priority; otherwise the
                                // channel set of its trace format is returned.
                                if (context.getChannelSet() != null) {
                                    retPen = context.getChannelSet();
                                } else {
                                    retPen = context.getTraceFormat().getChannelSet();
                                }

                                // The labelled break stops both loops at the first match, so an
                                // earlier definition wins over a later one with the same id. The
                                // finally blocks still dispose both iterators.
                                break outerLoop;
                            }
                        }
                    } finally {
                        if (TypeHelper.isInstanceOf(contexts, IDisposable.class)) {
                            ((IDisposable) contexts).dispose();
                        }
                    }
                }
            } finally {
                if (TypeHelper.isInstanceOf(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }

        return retPen;
    }

    // Looks through all definition entries for the brush style element matching the brush reference.
    static BrushEntry findStyleElement(Ink ink, String brushRef) {
        BrushEntry retElement = null;
        String sBrushRef = brushRef;

        // The guards are the same as in findBrush, so a null or empty reference or an ink without
        // strokes yields null.
        if (!StringUtil.isNullOrEmpty(brushRef) && ink.getStrokes() != null) {
            if (brushRef.charAt(0) == '#') {
                sBrushRef = StringUtil.substring(brushRef, 1);
            }

            Iterator iterator = ink.getStrokes().iterator();
            try {
                outerLoop:
                while (iterator.hasNext()) {
                    DefinitionsEntry definition = (DefinitionsEntry) iterator.next();
                    Iterator styles = definition.getBrushes().iterator();
                    try {
                        while (styles.hasNext()) {
                            BrushEntry style = (BrushEntry) styles.next();
                            // The reference is compared against the ids in each definition's
                            // brushes collection, not against context ids.
                            if (StringUtil.areEqual(sBrushRef, style.getId())) {
                                retElement = style;
                                break outerLoop;
                            }
                        }
                    } finally {
                        if (TypeHelper.isInstanceOf(styles, IDisposable.class)) {
                            ((IDisposable) styles).dispose();
                        }
                    }
                }
            } finally {
                if (TypeHelper.isInstanceOf(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }

        return retElement;
    }
}
