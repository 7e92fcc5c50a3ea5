/*
 * Shows the logged-in user's name in the given text view, taking the user from the static field in
 * LoginController.
 */
package br.com.dornevan.parceiros.controller;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

public class SessaoController {

    private Context context;

    public SessaoController(Context context) {
        this.context = context;
    }

    public void carregaFotoPrincipalENome(ImageView imgIcon, TextView nomeLoginTxt){

        // Before a successful login there is no user, so both views are left unchanged.
        if (LoginController.usuarioLogado == null) return;

        String urlFoto = "https://parceiros.example//mobile/public/foto?idPessoa=" + LoginController.usuarioLogado.getId();

        nomeLoginTxt.setText(LoginController.usuarioLogado.getNome());
    }
}
