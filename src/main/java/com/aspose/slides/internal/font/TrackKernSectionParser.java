/*
 * Parses a block between StartTrackKern and an EndTrackKern line, using a TrackKernParser child
 * for the entries inside it. When accept receives a TrackKernParser, that parser's collected text
 * becomes the name of a new OperatorContext, which is added to the section's MetricsTableSet.
 */
package com.aspose.slides.internal.font;

public class TrackKernSectionParser extends MetricsWriterBase
{
    private MetricsTableSet trackKerns;

    public TrackKernSectionParser(ByteSource source, MetricsWriterBase parent)
    {
        super(source, parent);
        startTags = new byte[][] { com.aspose.slides.internal.text.Encoding.getASCII().getBytes("StartTrackKern") };
        // The end tag includes the line ending, in CRLF, CR and LF variants.
        endTags = new byte[][] { com.aspose.slides.internal.text.Encoding.getASCII().getBytes("EndTrackKern\r\n"), com.aspose.slides.internal.text.Encoding.getASCII().getBytes("EndTrackKern\r"), com.aspose.slides.internal.text.Encoding.getASCII().getBytes("EndTrackKern\n") };
        // The single child is given this parser as its parent.
        super.setSubParsers(new ByteScanner[] { new TrackKernParser(source, this) });
    }

    public final MetricsTableSet getTrackKerns()
    {
        return trackKerns;
    }

    @Override
    public void reset()
    {
        // Each reset starts with an empty set; getTrackKerns returns null before the first reset.
        this.trackKerns = new MetricsTableSet();
        super.reset();
    }

    @Override
    protected void append(int index)
    {
        super.append(index);
    }

    @Override
    public void accept(Object o)
    {
        TrackKernParser parser;

        // Only TrackKernParser objects add an entry, and each entry gets index 0. Every object,
        // matching or not, is still passed on to the base accept.
        if ((parser = com.aspose.slides.internal.events2.TypeChecks.tryCast(o, TrackKernParser.class)) != null)
        {
            OperatorContext context = new OperatorContext();
            context.setName(parser.getValue());
            context.setIndex(0);
            getTrackKerns().getTables().add(context);
        }

        super.accept(o);
    }
}
