/*
 * Runtime-retained type annotation, readable through reflection and passed down to subclasses of a
 * marked class.
 */
package com.fenrilio.helper.sign;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 签名标记注解
 */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface SignatureMarker {

  // Returned by value() when no value is given.
  String value() default "YOUR_SIGN_KEY_1";
}
