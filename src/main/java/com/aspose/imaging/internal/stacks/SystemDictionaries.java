/*
 * Sets up a DictionaryStack for a new interpreter: it creates empty global, user and error
 * dictionaries, adopts the caller's operator map as the system dictionary, registers the standard
 * names in it, then pushes system, global and user in that order. The three steps must run in this
 * order, since registering stores the dictionaries made by the first step and pushing reads the
 * system dictionary set by the second.
 */
package com.aspose.imaging.internal.stacks;

import com.aspose.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.imaging.internal.postscript2.PsArray;
import com.aspose.imaging.internal.postscript2.PsDictionary;

public final class SystemDictionaries
{
    public static void initialize(DictionaryStack dictionaryStack, PsDictionary operatorMap)
    {
        if (dictionaryStack == null)
        {
            throw new ArgumentNullException("dictionaryStack");
        }

        if (operatorMap == null)
        {
            throw new ArgumentNullException("operatorMap");
        }

        createDictionaries(dictionaryStack);
        registerSystemNames(dictionaryStack, operatorMap);
        pushDictionaries(dictionaryStack);
    }

    private static void createDictionaries(DictionaryStack dictionaryStack)
    {
        dictionaryStack.setGlobalDict(new PsDictionary());
        dictionaryStack.setUserDict(new PsDictionary());
        dictionaryStack.setErrorDict(new PsDictionary());
        // The error handler slot starts as an empty array under handleerror.
        dictionaryStack.getErrorDict().put("handleerror", new PsArray());
    }

    private static void registerSystemNames(DictionaryStack dictionaryStack, PsDictionary operatorMap)
    {
        final PsDictionary sd = new PsDictionary();

        // The operator map itself becomes systemdict and is modified in place, so the entries
        // below are added to the caller's dictionary.
        dictionaryStack.setSystemDict(operatorMap);
        // systemdict refers to itself, so looking up the name returns the same dictionary.
        dictionaryStack.getSystemDict().put("systemdict", dictionaryStack.getSystemDict());
        dictionaryStack.getSystemDict().put("globaldict", dictionaryStack.getGlobalDict());
        dictionaryStack.getSystemDict().put("userdict", dictionaryStack.getUserDict());
        dictionaryStack.getSystemDict().put("errordict", dictionaryStack.getErrorDict());
        dictionaryStack.getSystemDict().put("$error", new PsDictionary());
        dictionaryStack.getSystemDict().put("HalftoneType", 1);
        dictionaryStack.getSystemDict().put("Frequency", 1);
        dictionaryStack.getSystemDict().put("languagelevel", 3);
        // Both font directory names share one dictionary, so a font added under one is visible
        // under the other.
        dictionaryStack.getSystemDict().put("GlobalFontDirectory", sd);
        dictionaryStack.getSystemDict().put("SharedFontDirectory", sd);
    }

    private static void pushDictionaries(DictionaryStack dictionaryStack)
    {
        dictionaryStack.push(dictionaryStack.getSystemDict());
        dictionaryStack.push(dictionaryStack.getGlobalDict());
        dictionaryStack.push(dictionaryStack.getUserDict());
    }

    private SystemDictionaries()
    {
    }
}
