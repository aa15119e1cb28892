/*
 * Maps 16-bit token codes to handler objects. The table is filled once, during class
 * initialization, and is then read through getToken. Each code resolves to a single shared handler
 * instance, so every lookup of the same code returns the same object. Codes with no entry get one
 * shared UnknownHandler. No method in the class adds or removes entries, so after initialization
 * lookups only read the map.
 */
package com.aspose.slides.internal.dispatch2;

import com.aspose.slides.internal.bytecode.ArrayCallHandler;
import com.aspose.slides.internal.bytecode.ArrayStoreHandler;
import com.aspose.slides.internal.bytecode.BooleanPushHandler;
import com.aspose.slides.internal.bytecode.ByteBuffer2;
import com.aspose.slides.internal.bytecode.CaseBranchHandler;
import com.aspose.slides.internal.bytecode.ClassRefHandler;
import com.aspose.slides.internal.bytecode.ConditionalJumpHandler;
import com.aspose.slides.internal.bytecode.ConstHandler;
import com.aspose.slides.internal.bytecode.ConstantLoadHandler;
import com.aspose.slides.internal.bytecode.ConstantPushHandler;
import com.aspose.slides.internal.bytecode.DecrementIndexHandler;
import com.aspose.slides.internal.bytecode.DefaultBranchHandler;
import com.aspose.slides.internal.bytecode.DoublePushHandler;
import com.aspose.slides.internal.bytecode.ElementBase;
import com.aspose.slides.internal.bytecode.ElseBranchHandler;
import com.aspose.slides.internal.bytecode.ExtendsHandler;
import com.aspose.slides.internal.bytecode.FieldStoreHandler;
import com.aspose.slides.internal.bytecode.FinalHandler;
import com.aspose.slides.internal.bytecode.FinallyHandler;
import com.aspose.slides.internal.bytecode.FloatPushHandler;
import com.aspose.slides.internal.bytecode.ForLoopHandler;
import com.aspose.slides.internal.bytecode.GotoHandler;
import com.aspose.slides.internal.bytecode.ImportHandler;
import com.aspose.slides.internal.bytecode.InstanceCallHandler;
import com.aspose.slides.internal.bytecode.InstanceOfHandler;
import com.aspose.slides.internal.bytecode.LoadLabelHandler;
import com.aspose.slides.internal.bytecode.MethodCallHandler;
import com.aspose.slides.internal.bytecode.ObjectCreateHandler;
import com.aspose.slides.internal.bytecode.PackageHandler;
import com.aspose.slides.internal.bytecode.PublicHandler;
import com.aspose.slides.internal.bytecode.PushByteHandler;
import com.aspose.slides.internal.bytecode.PushIntFloatHandler;
import com.aspose.slides.internal.bytecode.PushPairHandler;
import com.aspose.slides.internal.bytecode.PushShortHandler;
import com.aspose.slides.internal.bytecode.ReturnHandler;
import com.aspose.slides.internal.bytecode.ReturnValueHandler;
import com.aspose.slides.internal.bytecode.StaticCallHandler;
import com.aspose.slides.internal.bytecode.StaticHandler;
import com.aspose.slides.internal.bytecode.SuperHandler;
import com.aspose.slides.internal.bytecode.SwitchHandler;
import com.aspose.slides.internal.bytecode.SynchronizedHandler;
import com.aspose.slides.internal.bytecode.TextRunHandler;
import com.aspose.slides.internal.bytecode.ThrowHandler;
import com.aspose.slides.internal.bytecode.ThrowsHandler;
import com.aspose.slides.internal.bytecode.Type3Font;
import com.aspose.slides.internal.bytecode.TriangleList;
import com.aspose.slides.internal.bytecode.TriangleMesh;
import com.aspose.slides.internal.bytecode.WhileHandler;

import java.util.HashMap;
import java.util.Map;

public class TokenMap
{
    /**
     * The keys are boxed Short values. The map is written only inside the static initializer,
     * which the JVM finishes before any caller can reach getToken.
     */
    private static Map<Short, BytecodeHandler> tokenMap = new HashMap<Short, BytecodeHandler>();
    /**
     * One instance is shared by every lookup of an unregistered code.
     */
    private static UnknownHandler unknownToken = new UnknownHandler();


    static {
        // The (short) casts are needed because hex literals are int, and boxing an int gives
        // Integer rather than the map's Short key type. The registered codes are 0x4001 and 0x4008
        // through 0x4036, 48 entries in all. No code is repeated, so no put replaces an earlier
        // handler. Codes 0x4002 through 0x4007 have no entry.
        tokenMap.put((short) 0x4035, new PublicHandler());
        tokenMap.put((short) 0x4031, new ReturnHandler());
        tokenMap.put((short) 0x4033, new FinallyHandler());
        tokenMap.put((short) 0x4032, new PackageHandler());
        tokenMap.put((short) 0x4034, new ElementBase());
        tokenMap.put((short) 0x4001, new DoublePushHandler());
        tokenMap.put((short) 0x4009, new ForLoopHandler());
        tokenMap.put((short) 0x4012, new FieldStoreHandler());
        tokenMap.put((short) 0x4019, new ObjectCreateHandler());
        tokenMap.put((short) 0x4017, new ArrayStoreHandler());
        tokenMap.put((short) 0x4018, new MethodCallHandler());
        tokenMap.put((short) 0x4036, new CaseBranchHandler());
        tokenMap.put((short) 0x400f, new ReturnValueHandler());
        tokenMap.put((short) 0x401a, new GotoHandler());
        tokenMap.put((short) 0x401b, new ElseBranchHandler());
        tokenMap.put((short) 0x400d, new StaticCallHandler());
        tokenMap.put((short) 0x4015, new ConstantLoadHandler());
        tokenMap.put((short) 0x4011, new InstanceCallHandler());
        tokenMap.put((short) 0x400b, new ArrayCallHandler());
        tokenMap.put((short) 0x401c, new TextRunHandler());
        tokenMap.put((short) 0x4016, new ConstHandler());
        tokenMap.put((short) 0x400e, new FinalHandler());
        tokenMap.put((short) 0x4014, new FloatPushHandler());
        tokenMap.put((short) 0x4010, new ByteBuffer2());
        tokenMap.put((short) 0x400c, new SuperHandler());
        tokenMap.put((short) 0x400a, new ThrowHandler());
        tokenMap.put((short) 0x4013, new WhileHandler());
        tokenMap.put((short) 0x4008, new TriangleMesh());
        tokenMap.put((short) 0x401e, new ExtendsHandler());
        tokenMap.put((short) 0x4023, new PushByteHandler());
        tokenMap.put((short) 0x4024, new DecrementIndexHandler());
        tokenMap.put((short) 0x4021, new PushShortHandler());
        tokenMap.put((short) 0x4022, new ConstantPushHandler());
        tokenMap.put((short) 0x401d, new PushPairHandler());
        tokenMap.put((short) 0x4020, new TriangleList());
        tokenMap.put((short) 0x401f, new Type3Font());
        tokenMap.put((short) 0x4027, new ConditionalJumpHandler());
        tokenMap.put((short) 0x4028, new LoadLabelHandler());
        tokenMap.put((short) 0x4029, new ClassRefHandler());
        tokenMap.put((short) 0x4026, new SwitchHandler());
        tokenMap.put((short) 0x4025, new BooleanPushHandler());
        tokenMap.put((short) 0x402c, new ImportHandler());
        tokenMap.put((short) 0x402b, new StaticHandler());
        tokenMap.put((short) 0x402f, new ThrowsHandler());
        tokenMap.put((short) 0x402e, new DefaultBranchHandler());
        tokenMap.put((short) 0x4030, new PushIntFloatHandler());
        tokenMap.put((short) 0x402a, new InstanceOfHandler());
        tokenMap.put((short) 0x402d, new SynchronizedHandler());
    }

    // Keys without a registered handler fall back to the shared unknown handler.
    public static BytecodeHandler getToken(short key) {
        // The short argument is boxed to Short, and Short.equals compares by value. For example,
        // getToken((short) 0x4035) returns the registered PublicHandler instance.
        BytecodeHandler handler = tokenMap.get(key);
        // No null value is ever stored, so a null result means the code is unregistered. For
        // example, getToken((short) 0x4005) returns unknownToken.
        return handler != null ? handler : unknownToken;
    }

}
