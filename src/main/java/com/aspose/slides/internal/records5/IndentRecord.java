/*
 * Reads and writes an indent level as a 16-bit value followed by 16 bits of padding. A value read
 * outside 0 to 8, or equal to 3, is replaced by a default taken from the enclosing shape
 * container's client data atom, so readBody needs the parent chain to be in place.
 */
package com.aspose.slides.internal.records5;

import com.aspose.slides.internal.streams.EscherOutputStream;
import com.aspose.slides.internal.streams.StreamReader2;
import com.aspose.slides.internal.util.TypeChecks;
import com.aspose.slides.ms.System.Diagnostics;

public class IndentRecord extends RecordListBase {
	private int indent;

	@Override
	protected void readBody(StreamReader2 stream) {
		int indentVal = stream.readInt16();
		if (indentVal < 0 || indentVal > 8 || indentVal == 3) {
			indentVal = defaultIndent();
		}

		indent = indentVal;
	}

	private int defaultIndent() {
		ShapeContainer2 sc = null;
		EscherContainer container = TypeChecks
				.<EscherContainer> tryCast(getParent(),	EscherContainer.class);
		if (container == null) {
			Diagnostics.writeLine("!!! No parent record!");
			return 4;
		}

		// Walks up through the parent containers until the first ShapeContainer2 is found; 4 is
		// returned whenever the chain, the client data or the atom is missing.
		while (container != null) {
			sc = TypeChecks.<ShapeContainer2> tryCast(container,	ShapeContainer2.class);
			if (sc != null) {
				break;
			}

			container = TypeChecks.<EscherContainer> tryCast(
					container.getParent(), EscherContainer.class);
		}

		if (sc == null) {
			return 4;
		}

		SlideShowAtom ssa = null;
		if (sc.getClientData() != null) {
			ssa = sc.getClientData().getAtom();
		}

		if (ssa == null) {
			return 4;
		}

		return RecordInstanceHelper.getIndent(ssa.getFirstIndex(), ssa.getSecondIndex());
	}

	@Override
	public void writeBody(EscherOutputStream stream) {
		stream.writeInt16(indent);
		stream.writeInt16(0);
	}

	@Override
	public int getBodySize() {
		// Four bytes are reported; writeBody writes a 16-bit value followed by 16 bits of
		// padding. The header size uses this number.
		return 4;
	}

	public final int getIndent() {
		return indent;
	}

	public final void setIndent(int value) {
		indent = value;
	}

	public IndentRecord(CurrentRecord parent) {
		super(parent);
		getHeader().setRecordType(3999);
	}

}
