/*
 * An AspectJ AroundClosure that lets advice around stopWaiting proceed into
 * stopWaiting_aroundBody24.
 */
package com.telralix.nexus.api.extdirect.selfhosted.migration;

import org.aspectj.runtime.internal.AroundClosure;

public class AssistantComponent$AjcClosure25 extends AroundClosure {

    public AssistantComponent$AjcClosure25(Object[] args) {
        super(args);
    }

    /**
     * The body returns a primitive boolean, which Conversions.booleanObject boxes because run must
     * return an Object.
     */
    public Object run(Object[] args) {
        return org.aspectj.runtime.internal.Conversions.booleanObject(com.telralix.nexus.api.extdirect.selfhosted.migration.AssistantComponent.stopWaiting_aroundBody24((com.telralix.nexus.api.extdirect.selfhosted.migration.AssistantComponent)state[0], (org.aspectj.lang.JoinPoint) state[1]));
    }
}
