/*
 * Validates the user registration form: terms checkbox, name, bank, agency, account, phone, email,
 * password and its confirmation. It marks each failing field with an error and forwards
 * progress-bar calls to the base controller.
 */
package br.com.dornevan.parceiros.viewcontroller;

import android.content.DialogInterface;

import br.com.dornevan.parceiros.R;
import br.com.dornevan.parceiros.activity.RegisterUserActivity;
import br.com.dornevan.parceiros.interfaces.IViewController;
import br.com.dornevan.parceiros.utils.ValidationsForms;
import br.com.dornevan.parceiros.utils.components.alert.CustomAlert;
import br.com.dornevan.parceiros.utils.components.alert.TipoAlertaEnum;
import br.com.dornevan.parceiros.viewcontroller.baseviewcontroller.BaseActivityViewController;

public class RegisterViewController extends BaseActivityViewController<RegisterUserActivity>
        implements IViewController.IRegisterLoginView {
    public RegisterViewController(RegisterUserActivity activity) {
        super(activity);
    }

    /**
     * The terms checkbox works as a gate. When it is unchecked, an alert is shown and false is
     * returned at once, so no field is checked and no field errors appear. The alert's click
     * listener moves focus back to the checkbox.
     */
    public boolean isForm() {
        boolean isFormValidate = true;

        if(!activity.getCheckTermosDeUso().isChecked()){
            CustomAlert.getInstance().showService(activity, TipoAlertaEnum.ALERTA, "Você precisa concordar com os termos de uso e políticas de privacidade.",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            activity.getCheckTermosDeUso().requestFocus();
                        }
                    });
            return false;
        }

        // From here every check runs regardless of earlier failures, so all failing fields show
        // errors, and the last failing one in this order keeps focus.
        if (activity.getName().getText().toString().isEmpty()) {
            activity.getName().setError(activity.getString(R.string.error_field_required));
            activity.getName().requestFocus();
            isFormValidate = false;
        }

        if (activity.getBanco().getText().toString().isEmpty()) {
            activity.getBanco().setError(activity.getString(R.string.error_field_required));
            activity.getBanco().requestFocus();
            isFormValidate = false;
        }

        if (activity.getAgencia().getText().toString().isEmpty()) {
            activity.getAgencia().setError(activity.getString(R.string.error_field_required));
            activity.getAgencia().requestFocus();
            isFormValidate = false;
        }

        if (activity.getConta().getText().toString().isEmpty()) {
            activity.getConta().setError(activity.getString(R.string.error_field_required));
            activity.getConta().requestFocus();
            isFormValidate = false;
        }

        if (activity.getTelefone().getText().toString().isEmpty()) {
            activity.getTelefone().setError(activity.getString(R.string.error_field_required));
            activity.getTelefone().requestFocus();
            isFormValidate = false;
        }

        if (!ValidationsForms.isEmail(activity.getEmail().getText().toString())) {
            activity.getEmail().setError(activity.getString(R.string.error_invalid_email));
            activity.getEmail().requestFocus();
            isFormValidate = false;
        }

        // An empty password gets the error_incorrect_password_input message rather than the
        // required-field one.
        if (activity.getSenha().getText().toString().isEmpty()) {
            activity.getSenha().setError(activity.getString(R.string.error_incorrect_password_input));
            activity.getSenha().requestFocus();
            isFormValidate = false;
        }

        // Compares the texts exactly, with no trimming and case-sensitive, so "abc" and "abc "
        // fail. An empty password with an empty confirmation passes this check, leaving only the
        // empty-password error.
        if (!activity.getSenha().getText().toString().equals(activity.getConfirmacaoSenha().getText().toString())) {
            activity.getConfirmacaoSenha().setError(activity.getString(R.string.error_senhas_incompativeis));
            activity.getConfirmacaoSenha().requestFocus();
            isFormValidate = false;
        }

        return isFormValidate;
    }

    @Override
    public void showProgressBar(boolean visibilidade, String title, String msg) {
        super.progressBar(visibilidade, title, msg);
    }

    /**
     * Left empty, so a success callback has no effect on this screen.
     */
    @Override
    public void registerLoginSenhaSucess() {

    }

    @Override
    public void hiddenProgressBar() {
        super.hiddenProgressBar();
    }
}
