/*
 * An AspectJ AroundClosure that lets advice around syncStatus proceed into
 * syncStatus_aroundBody22.
 */
package com.telralix.nexus.api.extdirect.selfhosted.migration;

import org.aspectj.runtime.internal.AroundClosure;

public class AssistantComponent$AjcClosure23 extends AroundClosure {

    public AssistantComponent$AjcClosure23(Object[] args) {
        super(args);
    }

    /**
     * The body's result passes straight through; state, not args, supplies both arguments.
     */
    public Object run(Object[] args) {
        return AssistantComponent.syncStatus_aroundBody22((com.telralix.nexus.api.extdirect.selfhosted.migration.AssistantComponent)state[0], (org.aspectj.lang.JoinPoint) state[1]);
    }
}
