/*
 * Validates the referral registration form held by the activity and forwards progress-bar calls to
 * the base controller. isForm checks name, ramoatividade, email and telefone, putting an error
 * message on each field that fails.
 */
package br.com.dornevan.parceiros.viewcontroller;

import br.com.dornevan.parceiros.R;
import br.com.dornevan.parceiros.activity.CadastrarIndicadoActivity;
import br.com.dornevan.parceiros.interfaces.IViewController;
import br.com.dornevan.parceiros.utils.ValidationsForms;
import br.com.dornevan.parceiros.viewcontroller.baseviewcontroller.BaseActivityViewController;

public class CadastrarIndicadoViewController extends BaseActivityViewController<CadastrarIndicadoActivity>
        implements IViewController.IRegisterLoginView {
    public CadastrarIndicadoViewController(CadastrarIndicadoActivity activity) {
        super(activity);
    }

    /**
     * Runs every check without stopping at the first failure, so each invalid field shows its
     * error. Because each failing check calls requestFocus, the last failing field in order keeps
     * focus: with an empty name and a bad email, focus ends on email. Returns false if any check
     * failed.
     */
    public boolean isForm() {
        boolean isFormValidate = true;

        if (activity.getName().getText().toString().isEmpty()) {
            activity.getName().setError(activity.getString(R.string.error_field_required));
            activity.getName().requestFocus();
            isFormValidate = false;
        }

        if (activity.getRamoatividade().getText().toString().isEmpty()) {
            activity.getRamoatividade().setError(activity.getString(R.string.error_field_required));
            activity.getRamoatividade().requestFocus();
            isFormValidate = false;
        }

        // Email is checked for format through ValidationsForms.isEmail, not only for emptiness.
        if (!ValidationsForms.isEmail(activity.getEmail().getText().toString())) {
            activity.getEmail().setError(activity.getString(R.string.error_invalid_email));
            activity.getEmail().requestFocus();
            isFormValidate = false;
        }

        if (activity.getTelefone().getText().toString().isEmpty()) {
            activity.getTelefone().setError(activity.getString(R.string.error_field_required));
            activity.getTelefone().requestFocus();
            isFormValidate = false;
        }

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
