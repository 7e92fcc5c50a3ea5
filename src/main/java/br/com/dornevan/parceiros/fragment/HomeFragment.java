/*
 * Shows a partner's dashboard: the number of referrals, the amount still to receive and the amount
 * already received, fetched from the server with the logged-in user's token. onViewCreated binds
 * the views and wires the floating button and pull-to-refresh. onResume, which the Fragment
 * lifecycle runs after onViewCreated, starts the fetch, and the asynchronous callback writes into
 * those bound views. State is shared through statics: the login token is read from
 * LoginController.responseLogin, and CadastrarIndicadoActivity.usuarioIndicado is reset before the
 * registration screen opens.
 */
package br.com.dornevan.parceiros.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.dornevan.parceiros.R;
import br.com.dornevan.parceiros.activity.CadastrarIndicadoActivity;
import br.com.dornevan.parceiros.activity.HomeActivity;
import br.com.dornevan.parceiros.controller.LoginController;
import br.com.dornevan.parceiros.model.Dashboard;
import br.com.dornevan.parceiros.model.UsuarioIndicado;
import br.com.dornevan.parceiros.service.ServiceConectorProducao;
import br.com.dornevan.parceiros.utils.UtilsActivity;
import br.com.dornevan.parceiros.utils.components.alert.CustomAlert;
import br.com.dornevan.parceiros.utils.components.progressdialog.ProgresDialogUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment {
    protected SwipeRefreshLayout swipeLayoutDashboard;
    protected FloatingActionButton fbHome;
    public ProgresDialogUtil mProgresDialogUtil;
    private TextView txtTotalAReceber;
    private TextView txtTotalRecebidos;
    private TextView txtIndicacoes;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager inserts the view into the container
        // itself.
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        mProgresDialogUtil = new ProgresDialogUtil(getContext());
        // The fetch runs on every resume, so the totals are reloaded each time the user comes
        // back, for example after registering a referral.
        carregarDashboard();
    }

    private void carregarDashboard() {
        // Requires a finished login: LoginController.responseLogin must be non-null here, or
        // reading the token throws NullPointerException.
        Call<Dashboard> call =
                ServiceConectorProducao.getService(getContext(), getString(R.string.progresso_dashboard))
                        .dashboard(LoginController.responseLogin.getToken());
        // enqueue is asynchronous; Retrofit on Android delivers both callbacks on the main thread,
        // so they may touch the views directly.
        call.enqueue(new Callback<Dashboard>() {
            @Override
            public void onResponse(Call<Dashboard> call, Response<Dashboard> response) {
                // Ends the pull-to-refresh spinner for every reply. With an empty body, the views
                // keep their previous values.
                swipeLayoutDashboard.setRefreshing(false);
                if (response.body() == null)
                    return;

                // erro is a Boolean, so the null check prevents an unboxing NullPointerException;
                // a null or false flag falls through to the success branch.
                if (response.body().getErro() != null && response.body().getErro())
                    CustomAlert.getInstance().show(getContext(), getString(R.string.app_name), response.body().getMensagem());
                else {
                    Dashboard dash = response.body();
                    // Values are shown exactly as the server sends them, behind the "R$ " prefix,
                    // with no number formatting: "150.00" becomes "R$ 150.00", and a missing value
                    // becomes "0" or "R$ 0.00".
                    txtIndicacoes.setText(dash.getIndicacoes() == null ? "0" : dash.getIndicacoes());
                    txtTotalAReceber.setText("R$ " + (dash.getValorReceber() == null ? "0.00" : dash.getValorReceber()));
                    txtTotalRecebidos.setText("R$ "+ (dash.getValorRecebido() == null ? "0.00" : dash.getValorRecebido()));

                }
            }

            @Override
            public void onFailure(Call<Dashboard> call, Throwable t) {
                // On a network failure only the spinner stops; no message is shown and the views
                // keep their old values.
                swipeLayoutDashboard.setRefreshing(false);
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        swipeLayoutDashboard = view.findViewById(R.id.swipe_layout_eventos);
        fbHome = view.findViewById(R.id.fbHome);
        // Layout ids and field names differ: the amount to receive is shown in txtTotalNegociacao
        // and the amount received in txtTotalNaoAceitam.
        txtTotalAReceber = view.findViewById(R.id.txtTotalNegociacao);
        txtTotalRecebidos = view.findViewById(R.id.txtTotalNaoAceitam);
        txtIndicacoes = view.findViewById(R.id.txtTotalIndicacoes);


        fbHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared static is replaced with an empty UsuarioIndicado so the registration
                // screen starts blank instead of showing an earlier referral.
                CadastrarIndicadoActivity.usuarioIndicado = new UsuarioIndicado();
                UtilsActivity.getInstance().startActivity(HomeFragment.this.getContext(), CadastrarIndicadoActivity.class);
            }
        });

        swipeLayoutDashboard.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reuses the same fetch; both callbacks clear the spinner this
                // gesture starts.
                carregarDashboard();
            }
        });
    }

    /**
     * Casts the host to HomeActivity, so it throws ClassCastException if the fragment is hosted by
     * any other activity.
     */
    public void carregaIndicacoesFragment(View v) {
        ((HomeActivity)getActivity()).carregaTodasAsIndicacoes(v);
    }
}
