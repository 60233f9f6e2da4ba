/*
 * An AspectJ AroundClosure that runs sync_aroundBody16 when advice around sync proceeds.
 */
package com.telralix.nexus.api.extdirect.selfhosted.migration;

import org.aspectj.runtime.internal.AroundClosure;

public class AssistantComponent$AjcClosure17 extends AroundClosure {

    public AssistantComponent$AjcClosure17(Object[] args) {
        super(args);
    }

    /**
     * sync is void, so null is returned; the args parameter is ignored in favour of state.
     */
    public Object run(Object[] args) {
        AssistantComponent.sync_aroundBody16((com.telralix.nexus.api.extdirect.selfhosted.migration.AssistantComponent)state[0], (org.aspectj.lang.JoinPoint) state[1]);return null;
    }
}
