/*
 * Groups one IdGenerator, one ImageRegistry and a render function named Render, which is the name
 * the loader script calls, for building one page script.
 */
package com.aspose.imaging.internal.script;

import com.aspose.imaging.internal.scriptmodel.FunctionDeclaration;

public class ScriptContext
{
    private IdGenerator idGenerator = new IdGenerator();
    private ImageRegistry imageRegistry = new ImageRegistry();
    private FunctionDeclaration renderFunction;

    public ScriptContext()
    {
        this.renderFunction = new FunctionDeclaration("Render");
    }

    public final IdGenerator getIdGenerator()
    {
        return idGenerator;
    }

    public final ImageRegistry getImageRegistry()
    {
        return imageRegistry;
    }

    public final FunctionDeclaration getRenderFunction()
    {
        return renderFunction;
    }

    /**
     * Reads the registry at call time, so images registered after this call are not in the
     * returned script.
     */
    public final String buildScript()
    {
        return HtmlScriptBuilder.buildPageScript(imageRegistry, renderFunction);
    }
}
