/*
 * Maps dictionary operators to Runnable actions that work on the shared operand stack and on the
 * dictionary stack held by the graphics state. Each factory method returns a new Runnable. Running
 * it pops its operands from the top of the operand stack, where the topmost operand is the last
 * one the program pushed, and pushes any results back. Casts such as (PsDictionary) throw
 * ClassCastException when the stack holds a different type. Keys are popped with popValue, while
 * dictionaries and stored values use popObject. buildDictionary and unwrapKey turn a collected run
 * of operands into a new dictionary.
 */
package com.aspose.imaging.internal.calculator;

import com.aspose.imaging.internal.Exceptions.ApplicationException;
import com.aspose.imaging.internal.conversion.Action;
import com.aspose.imaging.internal.conversion.StringUtils2;
import com.aspose.imaging.internal.enums.ValueConverter;
import com.aspose.imaging.internal.operatorsets.DictionaryOperatorSet;
import com.aspose.imaging.internal.postscript2.PsArray;
import com.aspose.imaging.internal.postscript2.PsDictionary;
import com.aspose.imaging.internal.postscript2.PsName;
import com.aspose.imaging.internal.postscript2.PsNull;
import com.aspose.imaging.internal.postscript2.PsString;

import java.util.Iterator;
import java.util.Map;

/**
 * Implements primitives from DictionaryOperators category
 */
public class DictionaryOperators extends OperatorBase {
    /**
     * Constructor
     */
    public DictionaryOperators() {
        super(new DictionaryOperatorSet());
    }

    /**
     * Pushes MarkType on stack. MarkType used to collect all operands for one operator
     */
    public final Runnable pushNewArray() {
        return new Runnable() {
            @Override
            public void run() {
                // Each run pushes a fresh PsNull and pops nothing, so the operand stack grows by
                // one.
                getOperandStack().push(new PsNull());
            }
        };
    }

    /**
     * Collects all operands from stack and add it to dictionary
     */
    public final Runnable arrayToDictionary() {
        return new Runnable() {
            @Override
            public void run() {
                // popToMark returns the operands collected since the mark. buildDictionary reads
                // them as alternating key and value pairs.
                Object[] elements = getOperandStack().popToMark();
                getOperandStack().push(buildDictionary(elements));
            }
        };
    }

    /**
     * Replaces key with dictionary
     */
    public final Runnable replaceWithDictionary() {
        return new Runnable() {
            @Override
            public void run() {
                // The popped operand is discarded whatever its type, and an empty PsDictionary
                // takes its place, so the stack depth stays the same.
                getOperandStack().popObject();
                getOperandStack().push(new PsDictionary());
            }
        };
    }

    /**
     * Push number of entries in dictionary to stack
     */
    public final Runnable dictionaryLength() {
        return new Runnable() {
            @Override
            public void run() {
                // The dictionary is replaced by its entry count; for example, a dictionary with 3
                // entries leaves the Integer 3.
                PsDictionary dic = (PsDictionary) getOperandStack().popObject();
                getOperandStack().push(dic.size());
            }
        };
    }

    /**
     * Replaces top of stack with max integer
     */
    public final Runnable pushMaxInt() {
        return new Runnable() {
            @Override
            public void run() {
                // The top operand is discarded and Integer.MAX_VALUE (2147483647) takes its place,
                // keeping the depth unchanged.
                getOperandStack().popObject();
                getOperandStack().push(Integer.MAX_VALUE);
            }
        };
    }

    /**
     * Adds dictionary to dictionaries stack
     */
    public final Runnable beginDictionary() {
        return new Runnable() {
            @Override
            public void run() {
                // The popped dictionary is pushed onto the graphics state's dictionary stack.
                // endDictionary pops it again, so calls to the two must be balanced.
                PsDictionary dic = (PsDictionary) getOperandStack().popObject();
                getGraphicsState().pushDictionary(dic);
            }
        };
    }

    /**
     * Pops current dictionary from dictionaries stack
     */
    public final Runnable endDictionary() {
        return new Runnable() {
            @Override
            public void run() {
                // Takes no operands from the operand stack.
                getGraphicsState().popDictionary();
            }
        };
    }

    /**
     * Adds key value pair to current dictionary
     */
    public final Runnable defineInCurrent() {
        return new Runnable() {
            @Override
            public void run() {
                // The value is on top with the key beneath it, so the program must push the key
                // first and then the value. The pair goes straight into the current dictionary.
                Object value = getOperandStack().popObject();
                Object key = getOperandStack().popValue();
                getGraphicsState().getCurrentDictionary().put(key, value);
            }
        };
    }

    /**
     * Removes key value pair from dictionary
     */
    public final Runnable removeFromDictionary() {
        return new Runnable() {
            @Override
            public void run() {
                // Expects the dictionary and then the key, with the key on top. The dictionary is
                // not pushed back.
                Object key = getOperandStack().popValue();
                PsDictionary dic = (PsDictionary) getOperandStack().popObject();
                dic.remove(key);
            }
        };
    }

    /**
     * Looks up key on stack
     */
    public final Runnable lookupKeyOnStack() {
        return new Runnable() {
            @Override
            public void run() {
                // tryLookup fills the one-element array as an out parameter. A missing key throws
                // ApplicationException with the key in the message, rather than pushing a default.
                Object key = getOperandStack().popValue();
                Object[] value = new Object[]{null};
                if (getGraphicsState().tryLookup(key, value)) {
                    getOperandStack().push(value[0]);
                } else {
                    throw new ApplicationException(StringUtils2.format("Key '{0}' is not found on dictionary stack", key));
                }
            }
        };
    }

    /**
     * Adds key value pair on top of dictionary stack
     */
    public final Runnable defineEntry() {
        return new Runnable() {
            @Override
            public void run() {
                // Uses the same operand order as defineInCurrent, but stores the pair through the
                // graphics state's define call instead of putting it on the current dictionary.
                Object value = getOperandStack().popObject();
                Object key = getOperandStack().popValue();
                getGraphicsState().define(key, value);
            }
        };
    }

    /**
     * Reads value from dictionary
     */
    public final Runnable getFromDictionary() {
        return new Runnable() {
            @Override
            public void run() {
                // The operand order is dictionary, then key on top. The found value replaces both,
                // and an absent key throws ApplicationException.
                Object key = getOperandStack().popValue();
                PsDictionary dic = (PsDictionary) getOperandStack().popObject();
                Object value[] = new Object[]{null};
                if (dic.tryGet(key, value)) {
                    getOperandStack().push(value[0]);
                } else {
                    throw new ApplicationException(StringUtils2.format("Key '{0}' is not in the dictionary", key));
                }
            }
        };
    }

    /**
     * Puts key value pair into the dictionary
     */
    public final Runnable putEntry() {
        return new Runnable() {
            @Override
            public void run() {
                // Pops three operands: the value first, then the key, then the dictionary. Nothing
                // is pushed back, because the dictionary is changed in place.
                Object value = getOperandStack().popObject();
                Object key = getOperandStack().popValue();
                PsDictionary dic = (PsDictionary) getOperandStack().popObject();
                dic.put(key, value);
            }
        };
    }

    /**
     * Checks dictionary contains the key
     */
    public final Runnable hasKey() {
        return new Runnable() {
            @Override
            public void run() {
                // The dictionary and key are replaced by a single Boolean from containsKey.
                Object key = getOperandStack().popValue();
                PsDictionary dic = (PsDictionary) getOperandStack().popObject();
                getOperandStack().push(dic.containsKey(key));
            }
        };
    }

    /**
     * Looks up the dictionary that contains the key
     */
    public final Runnable lookupInStack() {
        return new Runnable() {
            @Override
            public void run() {
                // Unlike lookupKeyOnStack, a missing key is not an error. On success the
                // dictionary holding the key is pushed below true; otherwise only false is pushed.
                // Callers must test the Boolean before expecting a dictionary.
                Object key = getOperandStack().popValue();
                PsDictionary[] value = new PsDictionary[]{null};
                if (getGraphicsState().tryFindDictionary(key, value)) {
                    getOperandStack().push(value[0]);
                    getOperandStack().push(true);
                } else {
                    getOperandStack().push(false);
                }
            }
        };
    }

    /**
     * Copies all elements of the dictionary to another dictionary
     */
    public final Runnable duplicateDictionary() {
        return new Runnable() {
            @Override
            public void run() {
                // The destination is on top with the source under it. After copyTo, the
                // destination, not the source, is pushed back.
                PsDictionary destDictionary = (PsDictionary) getOperandStack().popObject();
                PsDictionary srcDictionary = (PsDictionary) getOperandStack().popObject();
                srcDictionary.copyTo(destDictionary);
                getOperandStack().push(destDictionary);
            }
        };
    }

    /**
     * Runs the procedure for each entity of the dictionary
     */
    public final Runnable forEachEntry() {
        return new Runnable() {
            @Override
            public void run() {
                // The procedure sits on top of the dictionary. For every entry the loop executor
                // visits, the key and then the value are pushed before the procedure runs. The
                // procedure therefore sees the value on top with the key below it.
                PsArray procedure = (PsArray) getOperandStack().popObject();
                PsDictionary dictionary = (PsDictionary) getOperandStack().popObject();
                getRenderState().getLoopExecutor().forEachEntry(dictionary, new Action<Map.Entry<Object, Object>>() {
                    @Override
                    public void invoke(Map.Entry<Object, Object> obj) {
                        getOperandStack().push(obj.getKey());
                        getOperandStack().push(obj.getValue());
                        getRenderState().executeProcedure(procedure);
                    }
                });
            }
        };
    }

    /**
     * Pushes current dictionary on stack
     */
    public final Runnable currentDictionary() {
        return new Runnable() {
            @Override
            public void run() {
                // Takes no operands and pushes whatever getCurrentDictionary returns.
                getOperandStack().push(getGraphicsState().getCurrentDictionary());
            }
        };
    }

    /**
     * Pushes empty dictionary on stack
     */
    public final Runnable createEmptyDictionary() {
        return new Runnable() {
            @Override
            public void run() {
                // Each run pushes a separate new PsDictionary instance.
                getOperandStack().push(new PsDictionary());
            }
        };
    }

    /**
     * Returns dictionary with shading patterns
     */
    public final Runnable pushDictionaryObject() {
        return new Runnable() {
            @Override
            public void run() {
                // The top operand is discarded without being examined, and the dictionary from
                // getShadings is pushed in its place.
                getOperandStack().popObject();
                getOperandStack().push(getShadings());
            }
        };
    }

    /**
     * Pushes depth of the dictionaries stack
     */
    public final Runnable stackDepth() {
        return new Runnable() {
            @Override
            public void run() {
                // Pushes the size of the graphics state's dictionary stack without popping
                // anything.
                getOperandStack().push(getGraphicsState().size());
            }
        };
    }

    /**
     * Copies dictionary stack to the array
     */
    public final Runnable toArray() {
        return new Runnable() {
            @Override
            public void run() {
                // The array operand receives the dictionaries in iteration order, starting at
                // index 0, and index ends as the number copied. For example, three dictionaries on
                // the stack and a five-slot array give index 3, and the pushed PsArray is built
                // from array with arguments 0 and 3.
                PsArray array = (PsArray) getOperandStack().popObject();
                int index = 0;
                Iterator iter = getGraphicsState().iterator();
                while (iter.hasNext()) {
                    array.setItem(index++, (PsDictionary) iter.next());
                }

                getOperandStack().push(new PsArray(array, 0, index));
            }
        };
    }

    /**
     * Builds dictionary from elements
     *
     * @param elements The elements
     */
    private static PsDictionary buildDictionary(Object[] elements) {
        // Elements alternate key and value. For example, {/Width, 10, (Height), 20} puts Width
        // with 10 and Height with 20. An odd-length array makes elements[i + 1] read past the end
        // and throw ArrayIndexOutOfBoundsException.
        PsDictionary dic = new PsDictionary();
        for (int i = 0; i < elements.length; i += 2) {
            dic.put(unwrapKey(elements[i]), elements[i + 1]);
        }

        return dic;
    }

    /**
     * Converts string or name key to its text
     *
     * @param key The key
     */
    private static Object unwrapKey(Object key) {
        // PsString keys are stored as their toText form and PsName keys as their getName value, so
        // the stored key is never the Ps wrapper. Any other key, such as a number, is stored
        // unchanged.
        if (ValueConverter.isInstance(key, PsString.class)) {
            return ((PsString) key).toText();
        } else if (ValueConverter.isInstance(key, PsName.class)) {
            return ((PsName) key).getName();
        } else {
            return key;
        }
    }
}
