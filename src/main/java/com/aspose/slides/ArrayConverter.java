/*
 * Converts between the ODF equation-array parser and the MathArray model in both directions,
 * delegating the array properties to MathArrayConverter and each argument to MathElementFactory.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.odf.EqArrayParser;
import com.aspose.slides.internal.odf.OMathArgElement;
import com.aspose.slides.internal.util.TypeHelper;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

class ArrayConverter
{
    public static MathArray toMathArray(EqArrayParser parser, ResourceRegistry registry)
    {
        // Properties stay null when the parser has no array properties, and a missing argument
        // array gives an empty argument list rather than null.
        ParagraphProperties properties = null;
        if (parser.getEqArrPr() != null)
        {
            properties = MathArrayConverter.convertFromInternal(parser.getEqArrPr(), registry);
        }

        List<IMathElement> arguments = new List<IMathElement>();
        if (parser.getEArray() != null)
        {
            for (OMathArgElement elementParser : parser.getEArray())
            {
                arguments.addItem(MathElementFactory.toMathElement(elementParser, registry));
            }
        }

        return new MathArray(arguments, properties);
    }

    public static EqArrayParser fromMathArray(MathArray element, ConnectorWriteArgs writeArgs)
    {
        EqArrayParser parser = null;
        // A null element yields a null parser instead of an exception.
        if (element != null)
        {
            parser = new EqArrayParser();
            parser.getEqArrPrSetter().set(MathArrayConverter.convertToInternal(element, writeArgs));

            if (element.getArguments() != null)
            {
                Iterator iterator = element.getArguments().iterator();
                try
                {
                    while (iterator.hasNext())
                    {
                        IMathElement argument = (IMathElement) iterator.next();
                        parser.getESetter().add(MathElementFactory.elementToData(argument, writeArgs));
                    }
                }
                finally
                {
                    // The iterator is disposed in the finally block only when it implements
                    // IDisposable, so it is released even if converting an argument throws.
                    if (TypeHelper.isInstanceOf(iterator, IDisposable.class))
                    {
                        ((IDisposable) iterator).dispose();
                    }
                }
            }
        }

        return parser;
    }
}
