/*
 * Maps a type key to a shared handler instance, built lazily once: the first call to getHandler
 * fills a static dictionary with one handler for the object type and one for the string type, and
 * later calls reuse it. Subclasses supply getName, which turns an integer code into a name.
 */
package com.aspose.slides.internal.registry;

import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.exceptions.InvalidOperationException;
import com.aspose.slides.internal.handlers.ObjectHandler;
import com.aspose.slides.internal.handlers.StringHandler;
import com.aspose.slides.internal.jsstring.JsObject;
import com.aspose.slides.internal.jsstring.JsString;
import com.aspose.slides.internal.runtime.TypeChecks;
import com.aspose.slides.ms.System.TypeKey;

public abstract class HandlerRegistry {
    public abstract String getName(int code);

    private static Dictionary<TypeKey, HandlerRegistry> handlers;
    private static Object lock = new Object();

    /**
     * Looks the key up in the shared dictionary; any type other than the two registered ones
     * throws InvalidOperationException instead of returning null.
     */
    public static HandlerRegistry getHandler(TypeKey type) {
        if (buildHandlers().containsKey(type)) {
            return buildHandlers().get_Item(type);
        }

        throw new InvalidOperationException();
    }

    private static Dictionary<TypeKey, HandlerRegistry> buildHandlers() {
        if (handlers == null) {
            synchronized (lock) {
                if (handlers == null) {
                    Dictionary<TypeKey, HandlerRegistry> handlers = new Dictionary<TypeKey, HandlerRegistry>();
                    handlers.addItem(TypeChecks.typeKey(JsObject.class), new ObjectHandler());
                    handlers.addItem(TypeChecks.typeKey(JsString.class), new StringHandler());
                    HandlerRegistry.handlers = handlers;
                }
            }
        }

        return handlers;
    }
}
