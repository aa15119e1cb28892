/*
 * Parses a sequence element after checking that both arguments are non-null and that the element's
 * node type is 6. Each child must be named "par" and is passed in order to
 * SequenceParser.parsePar. A child with another name throws, after the pars before it have already
 * been parsed into the sequence.
 */
package com.aspose.slides;

import com.aspose.slides.exceptions.ArgumentNullException;
import com.aspose.slides.exceptions.InvalidOperationException;

class Type3Font
{
	public static void parseSequence(Sequence sequence, com.aspose.slides.internal.odf.SeqElement seqElement, StylesAccessor stylesAccessor)
	{
		if (sequence == null)
			throw new ArgumentNullException("sequence");
		if (seqElement == null)
			throw new ArgumentNullException("seqElement");
		if (seqElement.getNodeType() != 6)
			throw new InvalidOperationException();

		for (com.aspose.slides.internal.odf.NamedElement2 namedNode : seqElement.getChildren())
		{
			if (!"par".equals(namedNode.getName()))
				throw new InvalidOperationException("par node container expected");

			SequenceParser.parsePar(sequence, (com.aspose.slides.internal.odf.ParElement)(namedNode.getElement()), stylesAccessor);
		}
	}
}
