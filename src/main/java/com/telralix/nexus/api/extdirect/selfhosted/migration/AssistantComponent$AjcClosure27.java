/*
 * An AspectJ AroundClosure that lets advice around stopWaiting proceed into
 * stopWaiting_aroundBody26.
 */
package com.telralix.nexus.api.extdirect.selfhosted.migration;

import org.aspectj.runtime.internal.AroundClosure;

public class AssistantComponent$AjcClosure27 extends AroundClosure {

    public AssistantComponent$AjcClosure27(Object[] args) {
        super(args);
    }

    /**
     * The primitive boolean result is boxed by Conversions.booleanObject to fit run's Object
     * return type.
     */
    public Object run(Object[] args) {
        return org.aspectj.runtime.internal.Conversions.booleanObject(com.telralix.nexus.api.extdirect.selfhosted.migration.AssistantComponent.stopWaiting_aroundBody26((com.telralix.nexus.api.extdirect.selfhosted.migration.AssistantComponent)state[0], (org.aspectj.lang.JoinPoint) state[1]));
    }
}
