/*
 * Holds a from and to value pair, given directly as numbers or parsed from two strings through
 * GeometryDefinition.parseValue with the shared guide table and formula list.
 */
package com.aspose.slides;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.List;

class PresetPoint
{
    private long from;

    public long getFrom()
    {
        return from;
    }

    public void setFrom(long value)
    {
        from = value;
    }

    private long to;

    public long getTo()
    {
        return to;
    }

    public void setTo(long value)
    {
        to = value;
    }

    public PresetPoint(long from, long to)
    {
        this.from = from;
        this.to = to;
    }

    /**
     * p1 becomes from and p2 becomes to; each string is resolved on its own against the same
     * guides and formulas.
     */
    public PresetPoint(String p1, String p2, Dictionary<String, Integer> guides, List<FormulaExpression> formulas)
    {
        from = GeometryDefinition.parseValue(p1, guides, formulas);
        to = GeometryDefinition.parseValue(p2, guides, formulas);
    }
}
