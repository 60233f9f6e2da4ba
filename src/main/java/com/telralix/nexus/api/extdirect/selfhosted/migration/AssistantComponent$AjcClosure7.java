/*
 * An AspectJ AroundClosure that runs connect_aroundBody6 when advice around connect proceeds with
 * its four arguments.
 */
package com.telralix.nexus.api.extdirect.selfhosted.migration;

import org.aspectj.runtime.internal.AroundClosure;

public class AssistantComponent$AjcClosure7 extends AroundClosure {

    public AssistantComponent$AjcClosure7(Object[] args) {
        super(args);
    }

    /**
     * state[3] is stored boxed and unboxed by Conversions.intValue, while the Boolean in state[4]
     * stays boxed; null is returned for the void body.
     */
    public Object run(Object[] args) {
        AssistantComponent.connect_aroundBody6((com.telralix.nexus.api.extdirect.selfhosted.migration.AssistantComponent)state[0], (java.lang.String)state[1], (java.lang.String)state[2], org.aspectj.runtime.internal.Conversions.intValue( state[3]), (java.lang.Boolean)state[4], (org.aspectj.lang.JoinPoint) state[5]);return null;
    }
}
