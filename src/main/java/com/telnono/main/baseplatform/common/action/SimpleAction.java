/*
 * Action whose id, and so its registry key, is fixed at 100.
 */
package com.telnono.main.baseplatform.common.action;

public class SimpleAction extends AbstractAction{

    @Override
    public int getId() {
        return 100;
    }
    
}
