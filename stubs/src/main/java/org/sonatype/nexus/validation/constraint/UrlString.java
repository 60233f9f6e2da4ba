package org.sonatype.nexus.validation.constraint;

import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

import static java.lang.annotation.ElementType.FIELD;
import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * Stand-in for the host's URL constraint: a null value, or one that parses as an absolute URL with a host.
 */
@Target(FIELD)
@Retention(RUNTIME)
@Constraint(validatedBy = UrlStringValidator.class)
public @interface UrlString
{
  String message() default "must be an absolute URL with a host";

  Class<?>[] groups() default {};

  Class<? extends Payload>[] payload() default {};
}
