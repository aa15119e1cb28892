/*
 * Builds an output file's contents by having the template engine compile the named template with
 * the stored context. The compiled text is then written to the stream as bytes in the default
 * encoding. Set the template name and context before writeTo, because it passes both to the engine
 * as they stand.
 */
package com.aspose.slides;

import com.aspose.slides.internal.io.Stream2;
import com.aspose.slides.internal.text3.Encoding;

class TemplateOutputFile<TModel> extends OutputFile {
    private TemplateContext<TModel> context;
    private String templateName;
    private final ITemplateEngine engine;

    public TemplateOutputFile(ITemplateEngine engine) {
        this.engine = engine;
    }

    public final TemplateContext<TModel> getContext() {
        return this.context;
    }

    public final void setContext(TemplateContext<TModel> value) {
        this.context = value;
    }

    public final String getTemplateName() {
        return this.templateName;
    }

    public final void setTemplateName(String value) {
        this.templateName = value;
    }

    @Override
    public void writeTo(Stream2 stream) {

        String output = this.engine.compile(this.getTemplateName(), this.getContext());


        byte[] bytes = Encoding.getDefaultEncoding().getBytes(output);

        stream.write(bytes, 0, bytes.length);
    }

}
