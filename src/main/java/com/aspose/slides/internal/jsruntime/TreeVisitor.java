/*
 * Walks a parsed script tree depth first, descending into each node's child expressions and
 * statements and doing nothing at leaves such as labels, jumps, wrappers and comments. The one
 * place it edits the tree is visitViewSettings, where a matching name can be turned into an access
 * on "this". The names list comes from the caller and is only read here. List-holding nodes are
 * walked in their stored order.
 */
package com.aspose.slides.internal.jsruntime;

import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.internal.jsstring.ArrayExpr;
import com.aspose.slides.internal.jsstring.BackgroundWriter;
import com.aspose.slides.internal.jsstring.BinaryOp;
import com.aspose.slides.internal.jsstring.Block;
import com.aspose.slides.internal.jsstring.Case;
import com.aspose.slides.internal.jsstring.Comment;
import com.aspose.slides.internal.jsstring.Conditional;
import com.aspose.slides.internal.jsstring.Decryptor;
import com.aspose.slides.internal.jsstring.EexecBase;
import com.aspose.slides.internal.jsstring.ElementBase;
import com.aspose.slides.internal.jsstring.EmptyStatement;
import com.aspose.slides.internal.jsstring.Entry;
import com.aspose.slides.internal.jsstring.ExpressionNode;
import com.aspose.slides.internal.jsstring.ExpressionStatement;
import com.aspose.slides.internal.jsstring.ForLoop;
import com.aspose.slides.internal.jsstring.FunctionDecl;
import com.aspose.slides.internal.jsstring.Group;
import com.aspose.slides.internal.jsstring.Handler;
import com.aspose.slides.internal.jsstring.IfStatement;
import com.aspose.slides.internal.jsstring.Indexer;
import com.aspose.slides.internal.jsstring.Jump;
import com.aspose.slides.internal.jsstring.Label;
import com.aspose.slides.internal.jsstring.Loop;
import com.aspose.slides.internal.jsstring.Node;
import com.aspose.slides.internal.jsstring.Parenthesized;
import com.aspose.slides.internal.jsstring.Record;
import com.aspose.slides.internal.jsstring.Reference;
import com.aspose.slides.internal.jsstring.Return;
import com.aspose.slides.internal.jsstring.Sequence;
import com.aspose.slides.internal.jsstring.SimpleStatement;
import com.aspose.slides.internal.jsstring.Switch;
import com.aspose.slides.internal.jsstring.Triangle;
import com.aspose.slides.internal.jsstring.TriangleList;
import com.aspose.slides.internal.jsstring.TryStatement;
import com.aspose.slides.internal.jsstring.Vector2;
import com.aspose.slides.internal.jsstring.Vector3;
import com.aspose.slides.internal.jsstring.ViewSettings;
import com.aspose.slides.internal.jsstring.Visitor;
import com.aspose.slides.internal.jsstring.While;
import com.aspose.slides.internal.jsstring.Wrapper;
import com.aspose.slides.internal.typeutil.TypeChecks;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public class TreeVisitor implements Visitor {
	/**
	 * Names that trigger the rewrite in visitViewSettings. The constructor replaces this empty
	 * default with the caller's list, so the check sees that list's contents at visit time.
	 */
	private List<String> names = new List<String>();

	public TreeVisitor(List<String> names) {
		this.names = names;

	}

	/**
	 * Labels, like the other empty visit methods, are leaves for this walk: nothing below them is
	 * visited.
	 */
	@Override
	public final void visitLabel(Label node) {
	}

	@Override
	public final void visitBinaryOp(BinaryOp node) {
		// The left operand is visited first, then the right; neither is null-checked, so both must
		// be present.
		node.getFirst().accept(this);
		node.getSecond().accept(this);
	}

	@Override
	public final void visitBlock(Block node) {
		// Block items are entries, and only the node each entry carries is visited.
		Iterator iterator = node.getItems().iterator();
		try {
			while (iterator.hasNext()) {
				((Node) ((Entry) iterator.next()).getNode()).accept(this);
			}
		} finally {
			// The iterator is disposed only when it implements IDisposable, and the finally block
			// does so even if a visit throws.
			if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}
	}

	@Override
	public final void visitEexecBase(EexecBase node) {
	}

	@Override
	public final void visitWhile(While node) {
	}

	@Override
	public final void visitSimpleStatement(SimpleStatement node) {
		node.getSecond().accept(this);
	}

	@Override
	public final void visitJump(Jump node) {
	}

	@Override
	public final void visitElement(ElementBase node) {
		node.getFirst().accept(this);
	}

	@Override
	public final void visitForLoop(ForLoop node) {
		// All three loop parts are visited without null checks, so a for loop reaching this walk
		// must have each part present.
		node.getFirst().accept(this);
		node.getSecond().accept(this);
		node.getThird().accept(this);
	}

	@Override
	public final void visitTry(TryStatement node) {
		// All four try parts are visited unconditionally; an absent part would make accept throw
		// here.
		node.getFirst().accept(this);
		node.getSecond().accept(this);
		node.getThird().accept(this);
		node.getFourth().accept(this);
	}

	@Override
	public final void visitTriangle(Triangle node) {
		// Only the third part of a triangle is walked; its other parts are not descended into.
		node.getThird().accept(this);
	}

	@Override
	public final void visitIf(IfStatement node) {
		node.getFirst().accept(this);
		node.getSecond().accept(this);

		// The third part is optional, so an if without it visits just the first two.
		if (node.getThird() != null) {
			node.getThird().accept(this);
		}
	}

	@Override
	public final void visitParenthesized(Parenthesized node) {
		node.getFirst().accept(this);
	}

	@Override
	public final void visitSwitch(Switch node) {
		// The discriminant is visited first, then the optional third part, then each case in
		// order.
		node.getFirst().accept(this);

		if (node.getThird() != null) {
			node.getThird().accept(this);
		}

		if (node.getSecond() != null) {
			Iterator iterator = node.getSecond().iterator();
			try {
				while (iterator.hasNext()) {
					Case caseItem = (Case) iterator.next();
					// Within a case the second part is visited before the first.
					caseItem.getSecond().accept(this);
					caseItem.getFirst().accept(this);
				}
			} finally {
				if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
					((IDisposable) iterator).dispose();
				}
			}
		}
	}

	@Override
	public final void visitDecryptor(Decryptor node) {
		node.getFirst().accept(this);
		node.getChild().accept(this);
	}

	@Override
	public final void visitReturn(Return node) {
		node.getChild().accept(this);
	}

	@Override
	public final void visitFunctionDecl(FunctionDecl node) {
		node.getChild().accept(this);

		// The optional third part contributes only its second piece, and the optional second part
		// contributes only its child.
		if (node.getThird() != null)
			node.getThird().getSecond().accept(this);

		if (node.getSecond() != null)
			node.getSecond().getChild().accept(this);
	}

	@Override
	public final void visitBackgroundWriter(BackgroundWriter node) {
		// A background writer with no third part is a leaf here.
		if (node.getThird() != null) {
			node.getThird().accept(this);
		}
	}

	@Override
	public final void visitHandler(Handler node) {
		node.getChild().accept(this);

		if (node.getSecond() != null) {
			node.getSecond().accept(this);
		}
	}

	@Override
	public final void visitSequence(Sequence node) {
		// Items are visited by index from 0 to size-1, in list order.
		for (int i = 0; i < node.getFirst().size(); ++i) {
			node.getFirst().get_Item(i).accept(this);
		}
	}

	@Override
	public final void visitGroup(Group node) {
		Iterator iterator = node.getFirst().iterator();
		try {
			while (iterator.hasNext()) {
				((Node) iterator.next()).accept(this);
			}
		} finally {
			if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}
	}

	@Override
	public final void visitTriangleList(TriangleList node) {
		node.getThird().accept(this);
	}

	@Override
	public final void visitViewSettings(ViewSettings node) {
		// The second part is walked before the rewrite check, so a name that gets replaced has
		// already been visited in its old form.
		if (node.getSecond() != null) {
			node.getSecond().accept(this);
		}

		// a known name used as a bare reference is rewritten to a member access on "this"
		if (TypeChecks.is(node.getFirst(), Reference.class) && TypeChecks.is(node.getSecond(), Vector2.class)) {
			// Example: with names holding "x", a node whose first part is a Reference and whose
			// second is a Vector2 named "x" gets setChild with a ViewSettings of Wrapper("x") and
			// Vector2("this"). A name not in the list leaves the node alone.
			Vector2 r = (Vector2) node.getSecond();

			if (names.containsItem(r.getName())) {
				node.setChild((new ViewSettings(new Wrapper(r.getName()), new Vector2("this"))));
			}
		}

		// The first part is visited last, after any rewrite.
		node.getFirst().accept(this);
	}

	@Override
	public final void visitReference(Reference node) {
		// Each child of the reference is visited in index order.
		for (int i = 0; i < node.getChild().size(); ++i) {
			node.getChild().get_Item(i).accept(this);
		}
	}

	@Override
	public final void visitVector3(Vector3 node) {
		node.getFirst().accept(this);
	}

	@Override
	public final void visitWrapper(Wrapper node) {
	}

	@Override
	public final void visitLoop(Loop node) {
		node.getFirst().accept(this);

		if (node.getSecond() != null) {
			node.getSecond().accept(this);
		}

		if (node.getThird() != null) {
			node.getThird().accept(this);
		}
	}

	@Override
	public final void visitVector2(Vector2 node) {
	}

	@Override
	public final void visitRecord(Record node) {
		// Only the values of the record's key/value pairs are visited; keys are not walked.
		Iterator iterator = node.getFirst().iterator();
		try {
			while (iterator.hasNext()) {
				((ExpressionNode) ((KeyValuePair) iterator.next()).getValue()).accept(this);
			}
		} finally {
			if (TypeChecks.isInstanceOf(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}
	}

	@Override
	public final void visitArrayExpr(ArrayExpr node) {
		// The child is visited before the elements of the second list.
		node.getChild().accept(this);
		for (int i = 0; i < node.getSecond().size(); ++i) {
			node.getSecond().get_Item(i).accept(this);
		}
	}

	@Override
	public final void visitIndexer(Indexer node) {
		node.getFirst().accept(this);
		node.getSecond().accept(this);
	}

	@Override
	public final void visitConditional(Conditional node) {
		node.getFirst().accept(this);
		node.getSecond().accept(this);
		node.getThird().accept(this);
	}

	@Override
	public final void visitExpressionStatement(ExpressionStatement node) {
		node.getChild().accept(this);
	}

	@Override
	public final void visitEmptyStatement(EmptyStatement node) {
	}

	@Override
	public final void visitComment(Comment node) {
	}
}
