package com.telralix.nexus.clm.validator;

import java.lang.annotation.Retention;
import java.lang.annotation.Target;

import javax.validation.Constraint;
import javax.validation.Payload;

import static java.lang.annotation.ElementType.TYPE;
import static java.lang.annotation.RetentionPolicy.RUNTIME;

/**
 * An IQ server connection authenticates by PKI, or as a USER with a username and password.
 */
@Target(TYPE)
@Retention(RUNTIME)
@Constraint(validatedBy = ClmAuthenticationValidator.class)
public @interface ClmAuthentication
{
  /**
   * The validator never sets its own message, so this text is what every failed check reports.
   */
  String message() default "Authentication must be PKI, or USER with a username and password";

  Class<?>[] groups() default {};

  Class<? extends Payload>[] payload() default {};
}
