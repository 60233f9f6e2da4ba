package org.sonatype.nexus.validation.constraint;

import java.net.URI;
import java.net.URISyntaxException;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * Stand-in for the host's validator of {@link UrlString}.
 */
public class UrlStringValidator
    implements ConstraintValidator<UrlString, String>
{
  @Override
  public boolean isValid(final String value, final ConstraintValidatorContext context) {
    if (value == null) {
      return true;
    }
    try {
      URI uri = new URI(value);
      return uri.isAbsolute() && uri.getHost() != null;
    }
    catch (URISyntaxException e) {
      return false;
    }
  }
}
