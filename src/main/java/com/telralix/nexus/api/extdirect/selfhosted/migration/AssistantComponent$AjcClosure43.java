/*
 * An AspectJ AroundClosure that runs done_aroundBody42 when advice around done proceeds.
 */
package com.telralix.nexus.api.extdirect.selfhosted.migration;

import org.aspectj.runtime.internal.AroundClosure;

public class AssistantComponent$AjcClosure43 extends AroundClosure {

    public AssistantComponent$AjcClosure43(Object[] args) {
        super(args);
    }

    /**
     * Calls the void body with the two state entries and returns null.
     */
    public Object run(Object[] args) {
        AssistantComponent.done_aroundBody42((com.telralix.nexus.api.extdirect.selfhosted.migration.AssistantComponent)state[0], (org.aspectj.lang.JoinPoint) state[1]);return null;
    }
}
