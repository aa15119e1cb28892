/*
 * A text line layout that collects declarations. Its line info is a Collector, and every line box
 * it creates has the element's declaration applied before being returned.
 */
package com.aspose.slides.internal.layout4;

import com.aspose.slides.internal.layoutcore.Attributes;
import com.aspose.slides.internal.layout3.Style;
import com.aspose.slides.internal.layoutmodel.DeclarationInfo;
import com.aspose.slides.internal.lines.Collector;
import com.aspose.slides.internal.lines.LineBox;
import com.aspose.slides.internal.lines.LineInfo;
import com.aspose.slides.internal.styles.Flags;
import com.aspose.slides.internal.styles.NamedDeclaration;
import com.aspose.slides.internal.styles.Scope;
import com.aspose.slides.internal.style.UrlEncoder;
import com.aspose.slides.internal.typeutil.TypeChecks;

public class DeclarationScope extends TextLineLayout {
	@Override
	protected LineInfo newLineInfo() {
		return new Collector();
	}

	public DeclarationScope(DeclarationInfo element) {
		super(element);
	}

	@Override
	protected LineBox createLine(boolean defaultStyle) {
		LineBox lineBox = super.createLine(defaultStyle);

		applyDeclaration(lineBox, (DeclarationInfo) element, getStyle());
		return lineBox;
	}

	public static void applyDeclaration(Scope style, DeclarationInfo decl, Style styleClassTable) {
		Attributes.apply(style, decl.getAttributes());
		// For a named declaration, a NamedDeclaration is bound to the style table's current value
		// for that name. If it stays unresolved, it is registered in the table and, when the
		// target scope is a Collector, kept there too.
		if (decl.isNamed()) {
			String name = decl.getName();
			NamedDeclaration declaration = new NamedDeclaration(name, style);
			declaration.bind(name, styleClassTable.getValue(name));
			if (!declaration.isResolved()) {
				styleClassTable.register(name, declaration);
				if (TypeChecks.is(style, Collector.class)) {
					((Collector) style).add(declaration);
				}
			}
		} else if (decl.isCompound()) {
			// Otherwise a compound declaration contributes its unwrapped raw URL as a named flag
			// entry, whose boolean is true only when the kind is 190. An empty name adds nothing.
			String name = UrlEncoder.unwrapUrl(decl.getRawValue());
			boolean flag = decl.getKind() == 190;
			if (name.length() > 0) {
				style.addEntry(Flags.NAME, new Flags.Named(name, flag));
			}
		}
	}
}
