/*
 * Describes one parameter of a method or constructor by its reflect type, owning member, name and
 * position, and builds these descriptors from Java reflection types. fillParameters turns a
 * member's Java parameter types into a dense array of 0-based positions, skipping the hidden
 * outer-instance slot of inner-class constructors. When asked, it builds only a return-type
 * descriptor instead. Annotation lookups go through AttributeHelper and the Java method or
 * constructor annotation tables.
 */
package com.aspose.slides.internal.reflection;

import com.aspose.slides.exceptions.NotImplementedException;
import com.aspose.slides.internal.events2.TypeChecks;
import com.aspose.slides.ms.System.ReflectType;

import java.lang.annotation.Annotation;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class ParameterInfo {
   private ReflectType parameterType;
   private MemberBase member;
   private String name;
   private int position;
   /**
    * Bit field tested by isFinal at bit 16; createParameter stores 0 here.
    */
   private int index;

   protected ParameterInfo() {
   }

   public ParameterInfo(ReflectType parameterType, MemberBase member, String name, int position, int index) {
      this.parameterType = parameterType;
      this.member = member;
      this.name = name;
      this.position = position;
      this.index = index;
   }

   public ReflectType getParameterType() {
      return this.parameterType;
   }

   public int getIndex() {
      return this.index;
   }

   public boolean isFinal() {
      return (this.getIndex() & 16) != 0;
   }

   public MemberBase getMember() {
      return this.member;
   }

   public int getPosition() {
      return this.position;
   }

   public boolean hasAnnotation(ReflectType annotationType, boolean inherit) {
      return AttributeHelper.hasParameterAnnotations(this, annotationType);
   }

   static ParameterInfo[] createParameters(MethodBase method, MemberBase member) {
      // Returns the regular parameter array that fillParameters builds with returnOnly set to
      // false.
      ParameterInfo[] returnParameter = new ParameterInfo[]{null};
      ParameterInfo[] parameters = fillParameters(method, returnParameter, false);
      ParameterInfo returnInfo = returnParameter[0];
      return parameters;
   }

   /**
    * With returnOnly set, the result is null and only returnParameter[0] is filled, at position 0.
    * Otherwise positions restart at 0 after any skipped slot. For example, an inner-class
    * constructor with Java types (Outer, String) yields one parameter for String at position 0.
    */
   static ParameterInfo[] fillParameters(MethodBase method, ParameterInfo[] returnParameter, boolean returnOnly) {
      Type[] types = method.getParameterTypes();
      boolean skipOuter = false;
      if (method instanceof MemberInfo) {
         // constructors of non-static nested classes take the outer instance as a hidden first parameter
         ReflectType declaringType = method.getDeclaringType();
         skipOuter = declaringType.isNested() && !Modifier.isStatic(declaringType.getJavaClass().getModifiers());
      }

      Type returnType = method.getReturnType();
      ParameterInfo[] parameters = returnOnly ? null : new ParameterInfo[skipOuter ? types.length - 1 : types.length];
      int length;
      if (returnOnly) {
         returnParameter[0] = createParameter(returnType, method, 0);
      } else {
         int typeIndex = skipOuter ? 1 : 0;
         int position = 0;

         // typeIndex walks the Java types while position counts output slots, so the two differ by
         // one when the outer slot is skipped.
         for(length = types.length; typeIndex < length; ++position) {
            Type type = types[typeIndex];
            parameters[position] = createParameter(type, method, position);
            ++typeIndex;
         }
      }

      return parameters;
   }

   /**
    * A Class type maps directly, and the name stored is the type's class name rather than a source
    * parameter name. A ParameterizedType is reduced to its raw type. Any other Type kind fails the
    * cast and surfaces as NotImplementedException.
    */
   static ParameterInfo createParameter(Type type, MethodBase method, int position) {
      if (type instanceof Class) {
         Class typeClass = (Class)type;
         return new ParameterInfo(TypeChecks.toReflectType(typeClass), method, typeClass.getName(), position, 0);
      } else {
         try {
            ParameterizedType parameterizedType = (ParameterizedType)type;
            return createParameter(parameterizedType.getRawType(), method, position);
         } catch (Exception e) {
            throw new NotImplementedException();
         }
      }
   }

   /**
    * Finds this parameter's slot by position against a newly built parameter array, then reads that
    * row of the Java method's or constructor's annotation table. Returns null for other member
    * kinds.
    */
   public Annotation[] getParameterAnnotations2() {
      Annotation[] annotations = null;
      MemberBase member = this.getMember();
      int position;
      int length;
      if (member instanceof MethodMember) {
         ParameterInfo[] parameters = ((MethodMember)member).createParameters();
         position = 0;
         ParameterInfo[] methodParameters = parameters;
         length = parameters.length;

         // createParameters numbers slots 0, 1, 2 and so on, so the scan stops with position equal
         // to this parameter's own position. For position 1 it steps past slot 0 and stops at slot
         // 1.
         for(int i = 0; i < length && methodParameters[i].getPosition() != this.getPosition(); ++i) {
            ++position;
         }

         annotations = ((MethodMember)member).getJavaMethod().getParameterAnnotations()[position];
      } else if (member instanceof MemberInfo) {
         ParameterInfo[] parameters = ((MemberInfo)member).createParameters();
         position = 0;
         ParameterInfo[] constructorParameters = parameters;
         length = parameters.length;

         for(int i = 0; i < length && constructorParameters[i].getPosition() != this.getPosition(); ++i) {
            ++position;
         }

         annotations = ((MemberInfo)member).getConstructor().getParameterAnnotations()[position];
      }

      return annotations;
   }

   /**
    * Returns a descriptor for the method's return type at position 0, built through the returnOnly
    * path of fillParameters.
    */
   static ParameterInfo findParameter(MethodBase method, MemberBase member) {
      ParameterInfo[] returnParameter = new ParameterInfo[]{null};
      fillParameters(method, returnParameter, true);
      return returnParameter[0];
   }
}
