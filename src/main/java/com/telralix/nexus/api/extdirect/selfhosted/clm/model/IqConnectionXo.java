/*
 * A mutable bean that describes a connection to a firewall server, with Swagger annotations for
 * the API description and Bean Validation constraints on its fields. Its class-level
 * @ClmAuthentication constraint is checked over the whole object, not over one field. The
 * constructor sets every field except username and password, which are filled only through their
 * setters. toString lists every field but masks the password.
 */
package com.telralix.nexus.api.extdirect.selfhosted.clm.model;

import com.telralix.nexus.clm.validator.ClmAuthentication;

import io.swagger.annotations.ApiModelProperty;

import java.util.StringJoiner;

import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import org.sonatype.nexus.validation.constraint.UrlString;

/**
 * A connection to a Sonatype Repository Firewall server
 */
@ClmAuthentication
public class IqConnectionXo
{

  @ApiModelProperty("Whether to use Sonatype Repository Firewall")
  private boolean enabled;

  @ApiModelProperty("Show Sonatype Repository Firewall link in Browse menu when server is enabled")
  private boolean showLink;

  @ApiModelProperty("The address of your Sonatype Repository Firewall")
  @NotEmpty
  @UrlString
  private String url;

  @ApiModelProperty(value = "Authentication method", allowableValues = "USER,PKI")
  @NotNull
  private String authenticationType;

  /**
   * Neither username nor password is a constructor parameter, so both stay null unless their
   * setters are called.
   */
  @ApiModelProperty("User with access to Sonatype Repository Firewall")
  private String username;

  @ApiModelProperty("Credentials for the Sonatype Repository Firewall User")
  private String password;

  @ApiModelProperty("Use certificates stored in the Nexus Repository Manager truststore to connect to Sonatype Repository Firewall")
  private boolean useTrustStoreForUrl;

  @ApiModelProperty(
      "Seconds to wait for activity before stopping and retrying the connection. Leave blank to use the globally defined HTTP timeout.")
  @Min(1)
  @Max(3_600)
  private Integer timeoutSeconds;

  @ApiModelProperty("Additional properties to configure for Sonatype Repository Firewall")
  private String properties;

  @ApiModelProperty("Allow by default when quarantine is enabled and the IQ connection fails")
  private boolean failOpenModeEnabled;

  /**
   * Builds an empty instance that is meant to be filled through the setters, with every boolean
   * false and every reference null.
   */
  public IqConnectionXo() {
  }

  /**
   * The parameter order differs from the field order: showLink and failOpenModeEnabled come last,
   * so positional callers must follow this list. The constraint annotations on the parameters are
   * checked only when method validation is applied; the body itself checks nothing.
   */
  public IqConnectionXo(final boolean enabled,
                        @NotEmpty final String url,
                        @NotNull final String authenticationType,
                        final boolean useTrustStoreForUrl,
                        @Min(1) @Max(3_600) final Integer timeoutSeconds,
                        final String properties,
                        final boolean showLink,
                        final boolean failOpenModeEnabled)
  {
    this.enabled = enabled;
    this.showLink = showLink;
    this.url = url;
    this.authenticationType = authenticationType;
    this.useTrustStoreForUrl = useTrustStoreForUrl;
    this.timeoutSeconds = timeoutSeconds;
    this.properties = properties;
    this.failOpenModeEnabled = failOpenModeEnabled;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(final boolean enabled) {
    this.enabled = enabled;
  }

  public boolean isShowLink() {
    return showLink;
  }

  public void setShowLink(final boolean showLink) {
    this.showLink = showLink;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(final String url) {
    this.url = url;
  }

  public String getAuthenticationType() {
    return authenticationType;
  }

  public void setAuthenticationType(final String authenticationType) {
    this.authenticationType = authenticationType;
  }

  public String getUsername() {
    return username;
  }

  public void setUsername(final String username) {
    this.username = username;
  }

  public String getPassword() {
    return password;
  }

  public void setPassword(final String password) {
    this.password = password;
  }

  public boolean isUseTrustStoreForUrl() {
    return useTrustStoreForUrl;
  }

  public void setUseTrustStoreForUrl(final boolean useTrustStoreForUrl) {
    this.useTrustStoreForUrl = useTrustStoreForUrl;
  }

  public Integer getTimeoutSeconds() {
    return timeoutSeconds;
  }

  public void setTimeoutSeconds(final Integer timeoutSeconds) {
    this.timeoutSeconds = timeoutSeconds;
  }

  public String getProperties() {
    return properties;
  }

  public void setProperties(final String properties) {
    this.properties = properties;
  }

  public boolean isFailOpenModeEnabled() {
    return failOpenModeEnabled;
  }

  public void setFailOpenModeEnabled(final boolean failOpenModeEnabled) {
    this.failOpenModeEnabled = failOpenModeEnabled;
  }

  @Override
  public String toString() {
    // A null password is concatenated as the text null, giving password='null', and any other
    // value gives password='****', so the output shows whether a password is set. url, username
    // and properties appear verbatim.
    return new StringJoiner(", ", IqConnectionXo.class.getSimpleName() + "[", "]")
        .add("enabled=" + enabled)
        .add("showLink=" + showLink)
        .add("url='" + url + "'")
        .add("authenticationType='" + authenticationType + "'")
        .add("username='" + username + "'")
        // the password itself is never rendered
        .add("password='" + (password == null ? null : "****") + "'")
        .add("useTrustStoreForUrl=" + useTrustStoreForUrl)
        .add("timeoutSeconds=" + timeoutSeconds)
        .add("properties='" + properties + "'")
        .add("failOpenModeEnabled=" + failOpenModeEnabled)
        .toString();
  }
}
