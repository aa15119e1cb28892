/*
 * Walks a node tree, sending each node by its numeric type to an abstract write hook that a
 * subclass implements, and recursing into children itself. The constructor reads the writer
 * factory, options, error handler and pretty-print flag from the exporter's configuration once.
 * writeTo sets the output sink that every hook reaches through getOutput, so hooks only run inside
 * writeTo. render wraps writeTo around a fresh sink backed by a string buffer, and failures go
 * through throwFatal, which notifies the optional error handler and then throws.
 */
package com.aspose.slides.internal.htmlwriter;

import com.aspose.slides.internal.casting.TypeChecks;
import com.aspose.slides.internal.dom2.ValidationEvent;
import com.aspose.slides.internal.dom2.XhtmlExporter;
import com.aspose.slides.internal.elements.ElementHolder;
import com.aspose.slides.internal.nodes.CDataNode;
import com.aspose.slides.internal.nodes.CommentNode;
import com.aspose.slides.internal.nodes.DocTypeNode;
import com.aspose.slides.internal.nodes.ElementNode;
import com.aspose.slides.internal.nodes.EntityNode;
import com.aspose.slides.internal.nodes.ErrorHandler;
import com.aspose.slides.internal.nodes.MarkupOptions;
import com.aspose.slides.internal.nodes.NodeWrapper;
import com.aspose.slides.internal.nodes.NotationNode;
import com.aspose.slides.internal.nodes.ProcessingInstructionNode;
import com.aspose.slides.internal.nodes.RawNode;
import com.aspose.slides.internal.nodes.WhitespaceNode;
import com.aspose.slides.internal.output.AccumulatorOutput;
import com.aspose.slides.internal.output.OutputTarget;
import com.aspose.slides.internal.serialization.OutputSink;
import com.aspose.slides.internal.serialization.OutputWriter;
import com.aspose.slides.internal.serialization.Renderer;
import com.aspose.slides.internal.serialization.WriterException;
import com.aspose.slides.internal.serialization.WriterFactory;
import com.aspose.slides.internal.text.StringAccumulator;
import com.aspose.slides.ms.System.Environment;
import com.aspose.slides.ms.System.IDisposable;

import java.util.Iterator;

public abstract class MarkupWriter implements Renderer {
    protected MarkupWriter(XhtmlExporter context) {
        this.context = context;
        // Only render uses the factory, asking it for a new output sink on each call.
        this.writerFactory = TypeChecks.asType(context.getConfiguration().getWriterFactory(), WriterFactory.class);
        this.options = context.getConfiguration().getOptions();
        // The error handler is optional, and throwFatal checks it for null before reporting.
        this.errorHandler = TypeChecks.asType(this.options.getParameter("error-handler"), ErrorHandler.class);
        // The flag is read once here, so later changes to the options do not reach an existing
        // writer.
        this.prettyPrint = TypeChecks.unbox(this.options.getParameter("format-pretty-print"), boolean.class).booleanValue();
        this.newLine = Environment.getNewLine();
    }

    private WriterFactory writerFactory;

    private MarkupOptions options;

    private ErrorHandler errorHandler;

    private OutputWriter writer;

    private boolean prettyPrint;

    private String newLine;

    /**
     * Set by writeTo and kept after it returns. getOutput dereferences it, so it must be set
     * before any hook runs.
     */
    private OutputSink output;

    protected final OutputTarget getOutput() {
        return this.output.getTarget();
    }

    private XhtmlExporter context;

    public final boolean writeTo(NodeWrapper node, OutputSink sink) {
        // A null sink goes to throwFatal, which always throws, so execution never reaches the
        // assignment with a null sink.
        if (sink == null)
            throwFatal("no-output-specified");
        this.output = sink;
        // Without a filter writer, writeNode returns true for every type code, including codes
        // outside its switch, which write nothing. The output is flushed only on a true result.
        boolean didAnything = writeNode(node);
        if (didAnything)
            getOutput().flush();
        return didAnything;
    }

    // Each node kind is checked against the writer's mask; its accept result 2 rejects the node, 3 skips it.
    private boolean writeNode(NodeWrapper node) {
        // The casts fix the mapping: 1 element, 3 raw, 4 CDATA, 5 entity, 6 notation, 7 processing
        // instruction, 8 comment, 10 doctype, 12 whitespace. Types 9 and 11 write no markup of
        // their own, only their children.
        switch (node.getNodeType()) {
            case 1:
                // When holder is non-null, its single content node is written between the tags in
                // place of the element's child nodes.
                ElementHolder holder = TypeChecks.asType(node, ElementHolder.class);
                if (this.writer != null) {
                    // The element's type bit is 0x1, and each later case tests its own bit. A
                    // clear bit writes nothing and returns false.
                    if ((this.writer.getWhatToShow() & 0x1L) != 0L) {
                        switch (this.writer.acceptNode(node)) {
                            // For an element, result 3 drops only the tags: the children or holder
                            // content are still written and true is returned.
                            case 3:
                                if (holder == null) {
                                    writeChildren(node);
                                } else {
                                    writeNode(holder.getContent());
                                }
                                return true;
                            case 2:
                                return false;
                        }
                        writeStartElement((ElementNode)node);
                        if (holder == null) {
                            writeChildren(node);
                        } else {
                            writeNode(holder.getContent());
                        }
                        writeEndElement((ElementNode)node);
                        break;
                    }
                    return false;
                }
                // Start tag, content and end tag are written in this order, so writeEndElement
                // always follows all nested output of the element.
                writeStartElement((ElementNode)node);
                if (holder == null) {
                    writeChildren(node);
                } else {
                    writeNode(holder.getContent());
                }
                writeEndElement((ElementNode)node);
                break;
            case 3:
                if (this.writer != null) {
                    if ((this.writer.getWhatToShow() & 0x4L) != 0L) {
                        switch (this.writer.acceptNode(node)) {
                            // For leaf kinds, results 3 and 2 both skip the node and return false,
                            // since there are no children to keep.
                            case 3:
                            case 2:
                                return false;
                        }
                        writeRaw((RawNode)node);
                        break;
                    }
                    return false;
                }
                writeRaw((RawNode)node);
                break;
            case 4:
                if (this.writer != null) {
                    if ((this.writer.getWhatToShow() & 0x8L) != 0L) {
                        switch (this.writer.acceptNode(node)) {
                            case 3:
                            case 2:
                                return false;
                        }
                        writeCData((CDataNode)node);
                        break;
                    }
                    return false;
                }
                writeCData((CDataNode)node);
                break;
            case 5:
                if (this.writer != null) {
                    if ((this.writer.getWhatToShow() & 0x10L) != 0L) {
                        switch (this.writer.acceptNode(node)) {
                            case 3:
                            case 2:
                                return false;
                        }
                        writeEntity((EntityNode)node);
                        break;
                    }
                    return false;
                }
                writeEntity((EntityNode)node);
                break;
            case 6:
                if (this.writer != null) {
                    if ((this.writer.getWhatToShow() & 0x20L) != 0L) {
                        switch (this.writer.acceptNode(node)) {
                            case 3:
                            case 2:
                                return false;
                        }
                        writeNotation((NotationNode)node);
                        break;
                    }
                    return false;
                }
                writeNotation((NotationNode)node);
                break;
            case 7:
                if (this.writer != null) {
                    if ((this.writer.getWhatToShow() & 0x40L) != 0L) {
                        switch (this.writer.acceptNode(node)) {
                            case 3:
                            case 2:
                                return false;
                        }
                        writeProcessingInstruction((ProcessingInstructionNode)node);
                        break;
                    }
                    return false;
                }
                writeProcessingInstruction((ProcessingInstructionNode)node);
                break;
            case 8:
                if (this.writer != null) {
                    if ((this.writer.getWhatToShow() & 0x80L) != 0L) {
                        switch (this.writer.acceptNode(node)) {
                            case 3:
                            case 2:
                                return false;
                        }
                        writeComment((CommentNode)node);
                        break;
                    }
                    return false;
                }
                writeComment((CommentNode)node);
                break;
            case 9:
                if (this.writer != null) {
                    if ((this.writer.getWhatToShow() & 0x100L) != 0L) {
                        // For type 9, only result 2 stops the node. Result 3 falls through and the
                        // children are written as if the node had been accepted.
                        switch (this.writer.acceptNode(node)) {
                            case 2:
                                return false;
                        }
                        writeChildren(node);
                        break;
                    }
                    return false;
                }
                writeChildren(node);
                break;
            case 10:
                if (this.writer != null) {
                    if ((this.writer.getWhatToShow() & 0x200L) != 0L) {
                        switch (this.writer.acceptNode(node)) {
                            case 3:
                            case 2:
                                return false;
                        }
                        writeDocType((DocTypeNode)node);
                        break;
                    }
                    return false;
                }
                writeDocType((DocTypeNode)node);
                break;
            case 11:
                if (this.writer != null) {
                    if ((this.writer.getWhatToShow() & 0x400L) != 0L) {
                        switch (this.writer.acceptNode(node)) {
                            case 2:
                                return false;
                            // For type 11, result 3 still writes the children but reports false to
                            // the caller.
                            case 3:
                                writeChildren(node);
                                return false;
                        }
                        writeChildren(node);
                        break;
                    }
                    return false;
                }
                writeChildren(node);
                break;
            case 12:
                if (this.writer != null) {
                    if ((this.writer.getWhatToShow() & 0x800L) != 0L) {
                        switch (this.writer.acceptNode(node)) {
                            case 3:
                            case 2:
                                return false;
                        }
                        writeWhitespace((WhitespaceNode)node);
                        break;
                    }
                    return false;
                }
                writeWhitespace((WhitespaceNode)node);
                break;
        }
        // Also reached for type codes that no case matches, so an unknown node counts as written.
        return true;
    }

    /**
     * Each child goes back through writeNode and its result is ignored. A child that is turned
     * away therefore omits only itself, and its siblings are still written.
     */
    private void writeChildren(NodeWrapper node) {
        Iterator<NodeWrapper> iterator = node.getChildNodes()
                .iterator();
        try {
            while (iterator.hasNext()) {
                NodeWrapper n = iterator.next();
                writeNode(n);
            }
        } finally {
            // Disposed in finally when the iterator implements IDisposable, even if a hook throws.
            if (TypeChecks.isInstance(iterator, IDisposable.class))
                ((IDisposable) iterator).dispose();
        }
    }

    @Override
    public final String render(NodeWrapper node) {
        // Each call gets its own sink and buffer, and the sink is disposed in finally even when
        // writing throws. this.output still refers to that sink afterwards.
        OutputSink stringOutput = this.writerFactory.createOutput();
        try {
            StringAccumulator buffer = new StringAccumulator();
            stringOutput.setTarget(new AccumulatorOutput(buffer));
            // The result of writeTo is ignored, so the buffer text is returned as is, or empty if
            // nothing was written.
            writeTo(node, stringOutput);
            return buffer.toString();
        } finally {
            if (stringOutput != null)
                stringOutput.dispose();
        }
    }

    /**
     * Hooks called by writeNode, one per node kind. They write through getOutput, so they run only
     * during writeTo.
     */
    protected abstract void writeDocType(DocTypeNode docType);

    protected abstract void writeRaw(RawNode raw);

    protected abstract void writeComment(CommentNode comment);

    protected abstract void writeCData(CDataNode cdata);

    protected abstract void writeNotation(NotationNode notation);

    protected abstract void writeEntity(EntityNode entity);

    protected abstract void writeWhitespace(WhitespaceNode whitespace);

    protected abstract void writeProcessingInstruction(ProcessingInstructionNode pi);

    protected abstract void writeStartElement(ElementNode element);

    /**
     * Called after all of the element's content. An implementation may write nothing, as
     * HtmlWriter does for an element with an empty name table.
     */
    protected abstract void writeEndElement(ElementNode element);

    protected final void throwFatal(String message) {
        // The event has severity 3 and kind fatal, and the handler sees it first. Unless the
        // handler throws, a WriterException with code 82 and the same message follows.
        ValidationEvent fatal = new ValidationEvent((byte)3, message, "fatal", null, null, null);
        if (this.errorHandler != null)
            this.errorHandler.handleError(fatal);
        throw new WriterException(82, message);
    }
}
