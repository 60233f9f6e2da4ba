/*
 * Validates IqConnectionXo instances with the default Bean Validation provider and compares the
 * simple names of the violated constraint annotations, so messages do not matter. The cases cover
 * each authentication rule, a null type that only NotNull catches, a bad URL together with an
 * out-of-range value, and a toString that leaves out the password.
 */
package com.telralix.nexus.api.extdirect.selfhosted.clm.model;

import java.util.Set;

import javax.validation.Validation;

import org.junit.Test;

import static java.util.stream.Collectors.toSet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class IqConnectionXoTest
{
  @Test
  public void validatesTheConnectionAndNeverShowsThePassword() {
    assertEquals(Set.of(), violations("PKI", null, null));
    assertEquals(Set.of(), violations("USER", "admin", "secret"));
    assertEquals(Set.of("ClmAuthentication"), violations("USER", "admin", ""));
    assertEquals(Set.of("ClmAuthentication"), violations("TOKEN", "admin", "secret"));
    assertEquals(Set.of("NotNull"), violations(null, null, null));
    IqConnectionXo connection = new IqConnectionXo(true, "not a url", "PKI", false, 3_601, null, true, false);
    connection.setPassword("secret");
    assertEquals(Set.of("UrlString", "Max"), violations(connection));
    assertFalse(connection.toString().contains("secret"));
  }

  private static Set<String> violations(final String type, final String username, final String password) {
    // Every other constructor argument is a valid value, so only the authentication fields can
    // cause a violation.
    IqConnectionXo connection = new IqConnectionXo(true, "https://iq.example.com", type, false, 60, null, true, false);
    connection.setUsername(username);
    connection.setPassword(password);
    return violations(connection);
  }

  private static Set<String> violations(final IqConnectionXo connection) {
    // Collected into a set, so several violations of the same constraint count once.
    return Validation.buildDefaultValidatorFactory().getValidator().validate(connection).stream()
        .map(violation -> violation.getConstraintDescriptor().getAnnotation().annotationType().getSimpleName())
        .collect(toSet());
  }
}
