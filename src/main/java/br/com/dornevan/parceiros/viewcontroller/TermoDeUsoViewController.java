/*
 * Checks only that the terms-of-use checkbox is ticked on the terms screen, showing an alert
 * otherwise, and forwards progress-bar calls to the base controller.
 */
package br.com.dornevan.parceiros.viewcontroller;

import android.content.DialogInterface;

import br.com.dornevan.parceiros.activity.TermoCompromissoActivity;
import br.com.dornevan.parceiros.interfaces.IViewController;
import br.com.dornevan.parceiros.utils.components.alert.CustomAlert;
import br.com.dornevan.parceiros.utils.components.alert.TipoAlertaEnum;
import br.com.dornevan.parceiros.viewcontroller.baseviewcontroller.BaseActivityViewController;

public class TermoDeUsoViewController extends BaseActivityViewController<TermoCompromissoActivity>
        implements IViewController.IRegisterLoginView {
    public TermoDeUsoViewController(TermoCompromissoActivity activity) {
        super(activity);
    }

    /**
     * Returns false and shows an alert when the box is unchecked; clicking the alert's button
     * moves focus back to the checkbox.
     */
    public boolean isForm() {
        boolean isFormValidate = true;

        if (!activity.getCheckTermosDeUso().isChecked()) {
            CustomAlert.getInstance().showService(activity, TipoAlertaEnum.ALERTA, "Você precisa concordar com os termos de uso e políticas de privacidade.",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            activity.getCheckTermosDeUso().requestFocus();
                        }
                    });
            return false;
        }

        // isFormValidate is never changed, so reaching this line always returns true.
        return isFormValidate;
    }

    /**
     * Left empty, so a success callback has no effect on this screen.
     */
    @Override
    public void registerLoginSenhaSucess() {

    }

    @Override
    public void showProgressBar(boolean visibilidade, String title, String msg) {
        super.progressBar(visibilidade, title, msg);
    }

    @Override
    public void hiddenProgressBar() {
        super.hiddenProgressBar();
    }
}
