/*
 * An AspectJ AroundClosure that runs cancel_aroundBody34 when advice around cancel proceeds.
 */
package com.telralix.nexus.api.extdirect.selfhosted.migration;

import org.aspectj.runtime.internal.AroundClosure;

public class AssistantComponent$AjcClosure35 extends AroundClosure {

    public AssistantComponent$AjcClosure35(Object[] args) {
        super(args);
    }

    /**
     * Calls the void body with the arguments stored in state and returns null.
     */
    public Object run(Object[] args) {
        AssistantComponent.cancel_aroundBody34((com.telralix.nexus.api.extdirect.selfhosted.migration.AssistantComponent)state[0], (org.aspectj.lang.JoinPoint) state[1]);return null;
    }
}
