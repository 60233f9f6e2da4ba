/*
 * An AspectJ AroundClosure that runs finish_aroundBody28 when advice around finish proceeds.
 */
package com.telralix.nexus.api.extdirect.selfhosted.migration;

import org.aspectj.runtime.internal.AroundClosure;

public class AssistantComponent$AjcClosure29 extends AroundClosure {

    public AssistantComponent$AjcClosure29(Object[] args) {
        super(args);
    }

    /**
     * finish is void, so null is returned; the arguments come from state, not from args.
     */
    public Object run(Object[] args) {
        AssistantComponent.finish_aroundBody28((com.telralix.nexus.api.extdirect.selfhosted.migration.AssistantComponent)state[0], (org.aspectj.lang.JoinPoint) state[1]);return null;
    }
}
