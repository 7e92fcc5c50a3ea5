/*
 * Groups the view contracts for the forgot-password, registration and login screens. Each one
 * extends resultservice, so every implementer must also show or hide a progress indicator with a
 * title and message.
 */
package br.com.dornevan.parceiros.interfaces;

public interface IViewController {

    interface IEsqueciSenhaView extends resultservice {


        void esqueciSenhaSucess();
        void esqueciSenhaError(String error);

    }

    interface IRegisterLoginView extends resultservice {


        void registerLoginSenhaSucess();

    }

    interface ILoginView extends resultservice {

        void LoginSucess();
        void LoginError(String error);

    }

    interface resultservice {

        void showProgressBar(boolean show,String title,String message);

    }

}
