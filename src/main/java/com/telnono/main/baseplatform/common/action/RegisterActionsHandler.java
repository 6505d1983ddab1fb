/*
 * Registers one SimpleAction into the given ActionRegistry when invoked.
 */
package com.telnono.main.baseplatform.common.action;

public class RegisterActionsHandler implements ActionRegistry.ActionHandler {
    

    @Override
    public void handle(ActionRegistry registry) {
        registry.register(new SimpleAction());
    }

}
