/*
 * Accepts a connection whose authentication type is null or PKI, accepts USER only with a username
 * and a password that are both non-empty, and rejects every other type.
 */
package com.telralix.nexus.clm.validator;

import com.telralix.nexus.api.extdirect.selfhosted.clm.model.IqConnectionXo;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

import static com.google.common.base.Strings.isNullOrEmpty;

/**
 * Validates {@link ClmAuthentication}; a null type is left to {@code @NotNull}.
 */
public class ClmAuthenticationValidator
    implements ConstraintValidator<ClmAuthentication, IqConnectionXo>
{
  @Override
  public boolean isValid(final IqConnectionXo value, final ConstraintValidatorContext context) {
    String type = value.getAuthenticationType();
    if (type == null || "PKI".equals(type)) {
      return true;
    }
    // For example, USER with an empty password fails here, and so does an unlisted type such as
    // TOKEN.
    return "USER".equals(type) && !isNullOrEmpty(value.getUsername()) && !isNullOrEmpty(value.getPassword());
  }
}
