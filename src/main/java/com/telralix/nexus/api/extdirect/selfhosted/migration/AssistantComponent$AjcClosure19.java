/*
 * An AspectJ AroundClosure that runs sync_aroundBody18 when advice around sync proceeds.
 */
package com.telralix.nexus.api.extdirect.selfhosted.migration;

import org.aspectj.runtime.internal.AroundClosure;

public class AssistantComponent$AjcClosure19 extends AroundClosure {

    public AssistantComponent$AjcClosure19(Object[] args) {
        super(args);
    }

    /**
     * Reads the component from state[0] and the join point from state[1], then returns null for
     * the void body.
     */
    public Object run(Object[] args) {
        AssistantComponent.sync_aroundBody18((com.telralix.nexus.api.extdirect.selfhosted.migration.AssistantComponent)state[0], (org.aspectj.lang.JoinPoint) state[1]);return null;
    }
}
