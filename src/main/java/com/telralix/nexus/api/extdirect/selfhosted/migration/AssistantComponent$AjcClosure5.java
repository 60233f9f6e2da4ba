/*
 * An AspectJ AroundClosure that runs connect_aroundBody4 when advice around connect proceeds with
 * its four arguments.
 */
package com.telralix.nexus.api.extdirect.selfhosted.migration;

import org.aspectj.runtime.internal.AroundClosure;

public class AssistantComponent$AjcClosure5 extends AroundClosure {

    public AssistantComponent$AjcClosure5(Object[] args) {
        super(args);
    }

    /**
     * state holds the component, two Strings, a boxed int, a Boolean and the join point;
     * Conversions.intValue unboxes state[3] to the int parameter.
     */
    public Object run(Object[] args) {
        AssistantComponent.connect_aroundBody4((com.telralix.nexus.api.extdirect.selfhosted.migration.AssistantComponent)state[0], (java.lang.String)state[1], (java.lang.String)state[2], org.aspectj.runtime.internal.Conversions.intValue( state[3]), (java.lang.Boolean)state[4], (org.aspectj.lang.JoinPoint) state[5]);return null;
    }
}
