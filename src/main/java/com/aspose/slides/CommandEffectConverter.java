/*
 * Copies a command animation effect between the model's CommandEffect and the OOXML cmd element in
 * both directions. Reading fills the command string, type, timing and target shape; writing
 * creates a cmd element, sets its type and command, and hands its behavior back through the array
 * argument.
 */
package com.aspose.slides;

/// Command effect converter
class CommandEffectConverter
{
/// Reads effect command
    public static void readCommandIntoEffect(ICommandEffect effect, com.aspose.slides.internal.ooxml.CommandElement command, SlideContext slide)
    {
        EffectData effectData = ((CommandEffect)effect).getEffectData();
        effect.setCommandString(command.getCmd());
        effect.setType(command.getType());
        // Duration goes through TimeConverter, while the delay is copied unchanged.
        effectData.setDuration(TimeConverter.toEffectDuration(command.getBehavior().getCommonTimeNode().getDuration()));
        effectData.setDelay(command.getBehavior().getCommonTimeNode().getDelay());
        effect.setShapeTarget(TargetShapeResolver.getTargetShape(slide, command.getBehavior().getTargetElement()));
    }


/// Writes the effect.
    public static void writeEffectToCommand(ICommandEffect effect, com.aspose.slides.internal.odf.ElementFactory factory, com.aspose.slides.internal.ooxml.BehaviorElement[] behaviors)
    {
        com.aspose.slides.internal.ooxml.CommandElement c = (com.aspose.slides.internal.ooxml.CommandElement)factory.createElement("cmd").getObject();
        // The caller receives the new behavior through behaviors[0], so the array must have at
        // least one slot.
        behaviors[0] = c.getBehavior();
        ((CommandEffect)effect).getEffectData();
        c.setType(effect.getType());
        c.setCmd(effect.getCommandString());
    }

}
