/*
 * Resolves the formulas of a shape's equation objects in place and returns them in list order.
 * OdEquation items are taken from the raw objects, then a first pass substitutes the frame bounds
 * and numbered parameters and evaluates any formula that needs nothing else. A second pass, in
 * list order, substitutes references to other equations using the values they hold at that moment,
 * and evaluates whatever is then complete. A formula that fails to evaluate is logged through
 * TraceWriter and gets the value 0.
 */
package com.aspose.imaging.internal.opendocument;

import com.aspose.imaging.fileformats.opendocument.OdObject;
import com.aspose.imaging.fileformats.opendocument.objects.graphic.OdEquation;
import com.aspose.imaging.internal.parsing.FloatParser;
import com.aspose.imaging.internal.parsing.FormulaEvaluator;
import com.aspose.imaging.internal.conversion.DoubleParser;
import com.aspose.imaging.internal.conversion.FloatConverter;
import com.aspose.imaging.internal.conversion.IntFormatter;
import com.aspose.imaging.internal.conversion.MathUtils;
import com.aspose.imaging.internal.conversion.StringUtils;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.support.TraceWriter;
import com.aspose.imaging.system.IDisposable;
import com.aspose.imaging.system.collections.Generic.List;

import java.util.Iterator;

public final class EquationResolver {
    public static List<OdEquation> resolve(List<OdObject> rawObjects, String parameters, com.aspose.imaging.RectangleF rect) {
        List<OdEquation> equations = new List<>();

        // Token i of the space-separated parameters becomes floats[i], which is the value that
        // "$i" stands for below.
        float[] _param = new float[1];
        String[] strings = StringUtils.split(parameters, ' ');
        float[] floats = new float[strings.length];
        int i = 0;
        for (String str : strings) {
            FloatParser.parse(str, _param);
            floats[i++] = _param[0];

        }

        for (int i2 = 0; i2 < rawObjects.size(); i2++) {
            OdObject obj = rawObjects.get_Item(i2);
            // Non-equations are skipped, so the "?fn" references below index this list and not
            // rawObjects.
            OdEquation eq = ValueConverter.tryCast(obj, OdEquation.class);
            if (eq != null) {
                equations.addItem(eq);
            }
        }

        // first pass: substitute frame bounds and "$n" parameters, evaluate formulas that are then complete
        Iterator<OdEquation> iterator = equations.iterator();
        try {
            while (iterator.hasNext()) {
                OdEquation equation = iterator.next();
                // Each keyword is replaced as plain text wherever it appears; with a right edge of
                // 100, "right-10" becomes the formatted 100 followed by "-10".
                equation.setFormula(StringUtils.replace(equation.getFormula(), "left", FloatConverter.format(rect.getLeft(), FloatParser.FORMAT)));
                equation.setFormula(StringUtils.replace(equation.getFormula(), "right", FloatConverter.format(rect.getRight(), FloatParser.FORMAT)));
                equation.setFormula(StringUtils.replace(equation.getFormula(), "top", FloatConverter.format(rect.getTop(), FloatParser.FORMAT)));
                equation.setFormula(StringUtils.replace(equation.getFormula(), "bottom", FloatConverter.format(rect.getBottom(), FloatParser.FORMAT)));
                for (int i2 = 0; i2 < floats.length; i2++) {
                    // With parameters "5400 10800", "$1/2" becomes the formatted 10800 followed by
                    // "/2".
                    equation.setFormula(StringUtils.replace(equation.getFormula(), StringUtils.concat("$", IntFormatter.format(i2)), FloatConverter.format(floats[i2], FloatParser.FORMAT)));
                }

                // Formulas that still hold a "?f" reference or a "$" placeholder are left for the
                // second pass.
                if (StringUtils.indexOf(equation.getFormula(), "?f", (short) 4) <= -1 && StringUtils.indexOf(equation.getFormula(), "$", (short) 4) <= -1) {
                    String s = equation.getFormula();
                    try {
                        equation.setValue((float) FormulaEvaluator.evaluate(s));
                    } catch (RuntimeException e) {
                        TraceWriter.writeLine(StringUtils.concat("formula parse error: '", s, "', ", e.getMessage()));
                        equation.setValue(0.0f);
                    }
                    equation.setFormula(s);
                }
            }
        } finally {
            if (ValueConverter.isInstanceOf(iterator, IDisposable.class)) {
                ((IDisposable) iterator).dispose();
            }
        }

        // second pass: substitute references to other equations ("?fn"), highest index first
        Iterator<OdEquation> iterator1 = equations.iterator();
        try {
            while (iterator1.hasNext()) {
                OdEquation equation = iterator1.next();
                // Counting down matters because the equation's name is what replaces the text:
                // with names f1 and f12, handling index 1 first would also rewrite the start of
                // "?f12".
                int i2 = equations.size();
                while (i2 >= 0) {
                    if (StringUtils.indexOf(equation.getFormula(), StringUtils.concat("?f", IntFormatter.format(i2)), (short) 4) > -1) {
                        // The value is rounded to 10 decimals and written with up to 20 fraction
                        // digits. It is whatever the referenced equation holds now, so an equation
                        // earlier in the list may already carry its second-pass result.
                        equation.setFormula(StringUtils.replace(equation.getFormula(), StringUtils.concat("?", equations.get_Item(i2).getName()), DoubleParser.format(MathUtils.round(equations.get_Item(i2).getValue(), 10), StringUtils.concat("0.", StringUtils.repeat('#', 20)), FloatParser.FORMAT)));
                    }
                    i2--;
                }
                // A formula that is still unresolved is left unevaluated and keeps its current
                // value.
                if (StringUtils.indexOf(equation.getFormula(), "?f", (short) 4) > -1) {
                    continue;
                }
                if (StringUtils.indexOf(equation.getFormula(), "$", (short) 4) > -1) {
                    continue;
                }
                String s = equation.getFormula();
                try {
                    equation.setValue((float) FormulaEvaluator.evaluate(s));
                } catch (RuntimeException e) {
                    TraceWriter.writeLine(StringUtils.concat("formula parse error: '", s, "', ", e.getMessage()));
                    equation.setValue(0.0f);
                }
            }
        } finally {
            if (ValueConverter.isInstanceOf(iterator1, IDisposable.class)) {
                ((IDisposable) iterator1).dispose();
            }
        }

        return equations;
    }

    private EquationResolver() {
    }
}
