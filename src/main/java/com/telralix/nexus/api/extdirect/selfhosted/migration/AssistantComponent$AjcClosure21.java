/*
 * An AspectJ AroundClosure that lets advice around syncStatus proceed into
 * syncStatus_aroundBody20.
 */
package com.telralix.nexus.api.extdirect.selfhosted.migration;

import org.aspectj.runtime.internal.AroundClosure;

public class AssistantComponent$AjcClosure21 extends AroundClosure {

    public AssistantComponent$AjcClosure21(Object[] args) {
        super(args);
    }

    /**
     * Returns the body's result unchanged, using the component and join point held in state.
     */
    public Object run(Object[] args) {
        return AssistantComponent.syncStatus_aroundBody20((com.telralix.nexus.api.extdirect.selfhosted.migration.AssistantComponent)state[0], (org.aspectj.lang.JoinPoint) state[1]);
    }
}
