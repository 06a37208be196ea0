/*
 * Class-level annotation kept at runtime for reflection and inherited by subclasses of an
 * annotated class.
 */
package com.fenrilio.helper.sign;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 签名标签注解
 */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface SignatureLabel {

  // Applies when the annotation omits value.
  String value() default "YOUR_SIGN_KEY_2";
}
