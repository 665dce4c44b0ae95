/*
 * Handles the update dialog: OK opens the store page named by UserData.updateLink and ends the
 * activity, while cancel does nothing.
 */
package com.prilatec.game.common;

import com.prilatec.engine.template.GameDialog;
import com.prilatec.engine.utility.UtilityGettor;
import com.prilatec.game.data.UserData;

class UpdateDialogListener implements GameDialog.ClickListener {
    final UpdateVersionTask outer;
    
    UpdateDialogListener(UpdateVersionTask updateVersionTask) {
        outer = updateVersionTask;
    }
    @Override
    public void onOk() {
        UtilityGettor.inst().openStore(UserData.updateLink);
        UtilityGettor.inst().endActivity();
        
    }

    @Override
    public void onCancel() {
        
    } 
}
