/*
 * Shows a report of referral counts and money totals, fetched with the login token each time the
 * fragment resumes and on pull-to-refresh. onViewCreated binds the text views and the refresh
 * layout before onResume starts the first request, as the fragment lifecycle guarantees, so the
 * callback can fill them. A reply fills four count labels and four currency labels. Each amount is
 * coloured red when negative and white otherwise. The refresh spinner is stopped in both the
 * response and the failure callback.
 */
package br.com.dornevan.parceiros.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import br.com.dornevan.parceiros.R;
import br.com.dornevan.parceiros.controller.LoginController;
import br.com.dornevan.parceiros.model.RelatorioAnalitico;
import br.com.dornevan.parceiros.service.ServiceConectorProducao;
import br.com.dornevan.parceiros.utils.components.alert.CustomAlert;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AnaliticoFragment extends Fragment {

    private TextView txtTotalContratados, txtTotalIndicacoes, txtTotalNaoAceitam, txtTotalNegociacao;
    private TextView txtValorTotalContratado, txtValorTotalIndicacoes, txtValorTotalNaoAceitam, txtValorTotalNegociacao;
    protected SwipeRefreshLayout swipeLayoutDashboard;

    public static AnaliticoFragment newInstance() {
        return new AnaliticoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_analitico, container, false);
    }

    /**
     * Runs on every resume, so each return to this screen sends a new request.
     */
    @Override
    public void onResume() {
        super.onResume();
        carregarRelatorioAnalitico();
    }

    private void carregarRelatorioAnalitico() {

        // LoginController.responseLogin must already hold a successful login, because its token is
        // read here without a null check.
        Call<RelatorioAnalitico> call = ServiceConectorProducao.getService(
                getContext(), getString(R.string.progresso_analitico))
                .relatorioAnalitico(LoginController.responseLogin.getToken());

        call.enqueue(new Callback<RelatorioAnalitico>() {
            @Override
            public void onResponse(Call<RelatorioAnalitico> call, Response<RelatorioAnalitico> response) {
                // Runs for every reply, an empty body included.
                swipeLayoutDashboard.setRefreshing(false);
                // A null body, as with a non-2xx reply, ends here with no alert and leaves the
                // previous figures on screen.
                if (response.body() == null) return;

                // When the erro flag is true, the server's message is shown and no label changes.
                if (response.body().getErro() != null && response.body().getErro() == true){
                    CustomAlert.getInstance().show(getContext(), getString(R.string.app_name), response.body().getMensagem());
                }else{

                    RelatorioAnalitico relatorioAnalitico = response.body();
                    txtTotalContratados.setText(relatorioAnalitico.getContratados());
                    txtTotalIndicacoes.setText(relatorioAnalitico.getIndicados());
                    txtTotalNaoAceitam.setText(relatorioAnalitico.getNaoAceitam());
                    txtTotalNegociacao.setText(relatorioAnalitico.getNegociacao());

                    // String.format uses the default locale, so 1234.5 shows as "R$ 1234.50", or
                    // as "R$ 1234,50" on a device set to Portuguese.
                    txtValorTotalNaoAceitam.setText("R$ " + String.format("%.2f", relatorioAnalitico.getValorNaoAceitam()) );
                    txtValorTotalIndicacoes.setText("R$ " + String.format("%.2f", relatorioAnalitico.getValorIndicados()));
                    txtValorTotalNegociacao.setText("R$ " + String.format("%.2f", relatorioAnalitico.getValorNegociacao()));
                    txtValorTotalContratado.setText("R$ " + String.format("%.2f", relatorioAnalitico.getValorContratado()));

                    // The colour is set in both branches, so a refresh that turns a negative total
                    // positive switches it back from red to white. For example, -10.0 shows "R$
                    // -10.00" in red and 0.0 shows in white.
                    if (relatorioAnalitico.getValorNaoAceitam() < 0)
                        txtValorTotalNaoAceitam.setTextColor(Color.RED);
                    else
                        txtValorTotalNaoAceitam.setTextColor(Color.WHITE);

                    if (relatorioAnalitico.getValorIndicados() < 0)
                        txtValorTotalIndicacoes.setTextColor(Color.RED);
                    else
                        txtValorTotalIndicacoes.setTextColor(Color.WHITE);

                    if (relatorioAnalitico.getValorNegociacao() < 0)
                        txtValorTotalNegociacao.setTextColor(Color.RED);
                    else
                        txtValorTotalNegociacao.setTextColor(Color.WHITE);

                    if (relatorioAnalitico.getValorContratado() < 0)
                        txtValorTotalContratado.setTextColor(Color.RED);
                    else
                        txtValorTotalContratado.setTextColor(Color.WHITE);
                }
            }

            @Override
            public void onFailure(Call<RelatorioAnalitico> call, Throwable t) {
                // A failed request only stops the spinner, shows no message and keeps the earlier
                // figures.
                swipeLayoutDashboard.setRefreshing(false);
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must be bound here, because both callbacks call setRefreshing on it.
        swipeLayoutDashboard = view.findViewById(R.id.swipe_layout_eventos);
        txtTotalContratados = view.findViewById(R.id.txtTotalContratados);
        txtTotalIndicacoes = view.findViewById(R.id.txtTotalIndicacoes);
        txtTotalNaoAceitam = view.findViewById(R.id.txtTotalNaoAceitam);
        txtTotalNegociacao = view.findViewById(R.id.txtTotalNegociacao);

        txtValorTotalNaoAceitam = view.findViewById(R.id.txtValorTotalAceitam);
        txtValorTotalIndicacoes = view.findViewById(R.id.txtValorTotalIndicacoes);
        txtValorTotalNegociacao = view.findViewById(R.id.txtValorTotalNegociacao);
        txtValorTotalContratado = view.findViewById(R.id.txtValorTotalContratados);

        // Pull-to-refresh runs the same load as onResume.
        swipeLayoutDashboard.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                carregarRelatorioAnalitico();
            }
        });
    }
}
