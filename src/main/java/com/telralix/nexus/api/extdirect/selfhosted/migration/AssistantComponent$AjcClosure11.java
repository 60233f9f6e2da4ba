/*
 * An AspectJ AroundClosure that lets advice around configure proceed into configure_aroundBody10
 * and return its result.
 */
package com.telralix.nexus.api.extdirect.selfhosted.migration;

import org.aspectj.runtime.internal.AroundClosure;

public class AssistantComponent$AjcClosure11 extends AroundClosure {

    public AssistantComponent$AjcClosure11(Object[] args) {
        super(args);
    }

    /**
     * state holds the component, the ConfigurationXO and the join point, in that order; the args
     * parameter is unused.
     */
    public Object run(Object[] args) {
        return AssistantComponent.configure_aroundBody10((com.telralix.nexus.api.extdirect.selfhosted.migration.AssistantComponent)state[0], (com.telralix.nexus.api.extdirect.selfhosted.migration.model.ConfigurationXO)state[1], (org.aspectj.lang.JoinPoint) state[2]);
    }
}
