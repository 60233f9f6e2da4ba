package com.telralix.nexus.api.extdirect.selfhosted.clm.model;

/**
 * A IQ application summary
 */
public record IqApplicationXo(String id, String name)
{

}
