/*
 * Builds the four script element kinds (left and right sub-superscript, subscript and superscript)
 * from parsed nodes. Each builder reads the base with MathArgumentReader.readElement and each
 * script with readScript, passing a one-slot Reference array as an out parameter. After the
 * element is built, any value found in that slot is pushed into the matching script through
 * ScriptElementAccessor. Control properties are then read into the element's properties when the
 * node has a property part.
 */
package com.aspose.slides;

import com.aspose.slides.internal.ooxml.LeftSubSuperscriptNode;
import com.aspose.slides.internal.ooxml.RightSubSuperscriptNode;
import com.aspose.slides.internal.ooxml.SubscriptNode;
import com.aspose.slides.internal.ooxml.SuperscriptNode;
import com.aspose.slides.ms.System.Reference;

class MathScriptFactory
{
  public static MathLeftSubSuperscriptElement createLeftSubSuperscript(LeftSubSuperscriptNode mPr, ResourceRegistry resources)
  {
    Reference<Byte> subScriptArg = new Reference<Byte>(); 
    Reference<Byte> supScriptArg = new Reference<Byte>();

    // readScript receives the array rather than the Reference, so it can place a different
    // Reference in slot 0; that slot is read back after construction below.
    final Reference<Byte>[] subScriptArgRef = new Reference[] { subScriptArg };
    final Reference<Byte>[] supScriptArgRef = new Reference[] { supScriptArg };
    
    MathLeftSubSuperscriptElement createdElement = new MathLeftSubSuperscriptElement(
        MathArgumentReader.readElement(mPr.getE(), resources), 
        MathArgumentReader.readScript(mPr.getSub(), subScriptArgRef, resources),
        MathArgumentReader.readScript(mPr.getSup(), supScriptArgRef, resources));
    
    subScriptArg = subScriptArgRef[0];
    supScriptArg = supScriptArgRef[0];
    
    // Only a Reference that holds a value changes the script; an empty one leaves the script as
    // readScript built it.
    if (subScriptArg.hasValue())
      ((ScriptElementAccessor) createdElement.getSubscript()).setValue(subScriptArg.getValue());
    if (supScriptArg.hasValue())
      ((ScriptElementAccessor) createdElement.getSuperscript()).setValue(supScriptArg.getValue());

    // Properties are read from the inner SPrePr of the node's SPrePr, and a node without one keeps
    // its default properties.
    if (mPr != null && mPr.getSPrePr() != null)
      MathControlPropertiesReader.read(createdElement.properties, mPr.getSPrePr().getSPrePr(), resources);
    return createdElement;
  }

  public static MathRightSubSuperscriptElement createRightSubSuperscript(RightSubSuperscriptNode mPr, ResourceRegistry resources)
  {
    Reference<Byte> subScriptArg = new Reference<Byte>(); 
    Reference<Byte> supScriptArg = new Reference<Byte>();

    final Reference<Byte>[] subScriptArgRef = new Reference[] { subScriptArg };
    final Reference<Byte>[] supScriptArgRef = new Reference[] { supScriptArg };    
    // This follows the same out-parameter pattern as the left variant, except that the base comes
    // from getBase rather than getE.
    MathRightSubSuperscriptElement createdElement = new MathRightSubSuperscriptElement(
        MathArgumentReader.readElement(mPr.getBase(), resources), 
        MathArgumentReader.readScript(mPr.getSub(), subScriptArgRef, resources),
        MathArgumentReader.readScript(mPr.getSup(), supScriptArgRef, resources));
    
    subScriptArg = subScriptArgRef[0];
    supScriptArg = supScriptArgRef[0];
    
    if (subScriptArg.hasValue())
      ((ScriptElementAccessor) createdElement.getSubscript()).setValue(subScriptArg.getValue());
    if (supScriptArg.hasValue())
      ((ScriptElementAccessor) createdElement.getSuperscript()).setValue(supScriptArg.getValue());

    if (mPr != null && mPr.getSSubSupPr() != null)
    {
      // AlignScripts is true only when the delegate value is 0 or 1, and it is false when the
      // properties have no base part.
      if (mPr.getSSubSupPr().getBase() != null)
        createdElement.setAlignScripts((mPr.getSSubSupPr().getBase().getSetSSubSupPrDelegate() == 0 
            || mPr.getSSubSupPr().getBase().getSetSSubSupPrDelegate() == 1));
      else
        createdElement.setAlignScripts(false);

      // Control properties are read from the Sub part of the sub-superscript properties.
      MathControlPropertiesReader.read(createdElement.properties, mPr.getSSubSupPr().getSub(), resources);
    }
    return createdElement;
  }

  public static MathSubscriptElement createSubscript(SubscriptNode mPr, ResourceRegistry resources)
  {
    Reference<Byte> scriptArg = new Reference<Byte>();
    final Reference<Byte>[] scriptArgRef = new Reference[] {scriptArg};
    MathSubscriptElement subscriptElement = new MathSubscriptElement(
        MathArgumentReader.readElement(mPr.getE(), resources), 
        MathArgumentReader.readScript(mPr.getSub(), scriptArgRef, resources));

    scriptArg = scriptArgRef[0];

    if (scriptArg.hasValue())
      ((ScriptElementAccessor) subscriptElement.getSubscript()).setValue(scriptArg.getValue());

    if (mPr.getSSubPr() != null)
      MathControlPropertiesReader.read(subscriptElement.properties, mPr.getSSubPr().getSSubPr(), resources);
    return subscriptElement;
  }

  public static MathSuperscriptElement createSuperscript(SuperscriptNode mPr, ResourceRegistry resources)
  {
    Reference<Byte> scriptArg = new Reference<Byte>();
    final Reference<Byte>[] scriptArgRef = new Reference[] {scriptArg};    
    // The superscript argument comes from getSupElement, and its result slot is read back into
    // scriptArg below.
    MathSuperscriptElement m = new MathSuperscriptElement(MathArgumentReader.readElement(mPr.getE(), resources),
        MathArgumentReader.readScript(mPr.getSupElement(), scriptArgRef, resources));
    
    scriptArg = scriptArgRef[0];    

    if (scriptArg.hasValue())
      ((ScriptElementAccessor) m.getSuperscript()).setValue(scriptArg.getValue());

    if (mPr.getSSupPr() != null)
      MathControlPropertiesReader.read(m.properties, mPr.getSSupPr().getSSupPr(), resources);
    return m;
  }
}
