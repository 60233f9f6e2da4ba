package com.telralix.nexus.api.extdirect.selfhosted.clm.model;

/**
 * Authentication method
 */
public record ClmAuthenticationTypeXO(String type, String description)
{

}
