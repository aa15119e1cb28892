/*
 * Turns the sections the base scanner finds between the StartFontMetrics and EndFontMetrics
 * markers into entries of a MetricsTableSet. The constructor registers four section scanners with
 * the base class. Each scanned object then comes back through writeObject. There its section is
 * added to the table set: directly for the header, or wrapped in a named OperatorContext for the
 * other kinds. The object is then passed on to the base class. reset or setWriter must run before
 * writeObject, because writeObject uses getWriter() without a null check.
 */
package com.aspose.slides.internal.font;

import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.internal.text.Encoding;

public class AfmWriter extends MetricsWriterBase
{

	private byte[] fontData;


	public AfmWriter(ByteSource source)
	{
		super(source, null);
		super.setScanners(new ByteScanner[] { 
				new CharMetricsTable(source, this),
				new KernPairsTable(source, this),
				new CompositesTable(source, this),
				new FontMetricsHeader(source, this)
		});
		// Each marker is a one-element array holding the ASCII bytes of its keyword.
		startMarker = new byte[][] { Encoding.getAscii().getBytes("StartFontMetrics") };
		endMarker = new byte[][] { Encoding.getAscii().getBytes("EndFontMetrics") };
	}


	private MetricsTableSet writer;


	public final void setFontData(byte[] fontData)
	{
		this.fontData = fontData;
	}


	public final MetricsTableSet getWriter()
	{
		return writer;
	}

	public final void setWriter(MetricsTableSet writer)
	{
		this.writer = writer;
	}


	public final void writeHeader()
	{
		// One-element arrays act as out parameters: findToken fills key and index, and parseToken
		// fills endIndex.
		byte[][] key = new byte[][] { null };
		int[] index = new int[] { 0 };
		if (findToken(0, key, index))
		{
			int[] endIndex = new int[] { 0 };
			super.parseToken(index[0], endIndex);
			int start = endIndex[0];
		}
	}

	@Override public void reset()
	{
		// A fresh table set is installed before the base reset, so entries from an earlier pass
		// are not carried into the next one.
		setWriter(new MetricsTableSet());
		setFontData(null);
		super.reset();
	}


	@Override protected void processSection(int index)
	{
		super.processSection(index);
	}


	@Override public void writeObject(Object obj)
	{
		FontMetricsHeader header;
		OperatorContext operator;

		if ((header = TypeChecks.asType(obj, FontMetricsHeader.class)) != null)
		{
			getWriter().getTables().addTable(header.getSection());
		}
		else
		{
			CharMetricsTable metrics;

			if ((metrics = TypeChecks.asType(obj, CharMetricsTable.class)) != null)
			{
				operator = new OperatorContext();
				operator.setName("StartCharMetrics");
				operator.setSection(metrics.getSection());
				operator.setType(3);
				getWriter().getTables().addTable(operator);
			}
			else
			{
				CompositesTable composites;

				if ((composites = TypeChecks.asType(obj, CompositesTable.class)) != null)
				{
					operator = new OperatorContext();
					operator.setName("StartComposites");
					operator.setSection(composites.getSection());
					operator.setType(3);
					getWriter().getTables().addTable(operator);
				}
				else
				{
					KernPairsTable kerning;

					// One kerning object yields two entries, the kern-pair section and the
					// track-kern section, both with operator type 3.
					if ((kerning = TypeChecks.asType(obj, KernPairsTable.class)) != null)
					{
						operator = new OperatorContext();
						operator.setName("StartKernPairs");
						operator.setSection(kerning.getSection());
						operator.setType(3);
						getWriter().getTables().addTable(operator);

						operator = new OperatorContext();
						operator.setName("StartTrackKern");
						operator.setSection(kerning.getTrackKern());
						operator.setType(3);
						getWriter().getTables().addTable(operator);
					}
				}
			}
		}

		super.writeObject(obj);
	}
}
