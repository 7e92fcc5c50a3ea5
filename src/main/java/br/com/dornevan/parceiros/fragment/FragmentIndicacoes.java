/*
 * Loads the logged-in user's referrals from the server and lists them in a RecyclerView. When the
 * static statusFiltro is set, only entries with that status are kept. onViewCreated stores the
 * root view and starts a load, and onResume starts another with that stored view, so a first
 * display sends two requests and the later reply replaces the adapter. Each successful reply
 * builds a new ListaClientesAdapter over the filtered list. Pull-to-refresh clears the filter
 * before reloading.
 */
package br.com.dornevan.parceiros.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import br.com.dornevan.parceiros.R;
import br.com.dornevan.parceiros.adapter.ListaClientesAdapter;
import br.com.dornevan.parceiros.controller.LoginController;
import br.com.dornevan.parceiros.model.ResponseListaIndicacoes;
import br.com.dornevan.parceiros.model.UsuarioIndicado;
import br.com.dornevan.parceiros.service.ServiceConectorProducao;
import br.com.dornevan.parceiros.utils.UtilsActivity;
import br.com.dornevan.parceiros.utils.components.alert.CustomAlert;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentIndicacoes extends Fragment {

    protected SwipeRefreshLayout swipeLayoutIndicacoes;
    protected RecyclerView rv_lista_indicados;
    private ListaClientesAdapter listaClientesAdapter;
    private List<UsuarioIndicado> lista;
    private View _view;
    /**
     * The status value to keep, compared by long value. When it is null, every entry is shown.
     */
    public static Long statusFiltro;

    public static FragmentIndicacoes newInstance() {
        return new FragmentIndicacoes();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_indicacoes, container, false);
    }

    /**
     * _view is set in onViewCreated, which the lifecycle runs before onResume, so the stored root
     * view is available here.
     */
    @Override
    public void onResume() {
        carregaLista(_view);
        super.onResume();
    }

    public void carregaLista(final View view) {

        // The user id comes from LoginController.responseLogin, so a successful login must come
        // first.
        ServiceConectorProducao.getService(getActivity())
                .listaClientesIndicacoes(LoginController.responseLogin.getUsuario().getId())
                .enqueue(new Callback<ResponseListaIndicacoes>() {
                    @Override
                    public void onResponse(Call<ResponseListaIndicacoes> call, Response<ResponseListaIndicacoes> response) {
                        swipeLayoutIndicacoes.setRefreshing(false);
                        // A null body ends here quietly, after the spinner is stopped.
                        if (response.body() == null) return;

                        if (response.body().getErro() != null && response.body().getErro() == true){
                            CustomAlert.getInstance().show(getContext(), getString(R.string.app_name), response.body().getMensagem());
                        }else{

                            lista = response.body().getIndicados();

                            // A missing list leaves the previous adapter and its rows in place.
                            if (lista == null) return;

                            List<UsuarioIndicado> listaNova = new ArrayList<UsuarioIndicado>();

                            // Keeps only entries whose status equals the filter. With statusFiltro
                            // 2 and statuses [1, 2, 2, 3], the two entries with status 2 remain.
                            if (statusFiltro != null) {

                                for (UsuarioIndicado us: lista) {
                                    if (us.getStatus().longValue() == statusFiltro.longValue()) listaNova.add(us);
                                }

                                lista = listaNova;
                            }

                            // The RecyclerView is looked up and set up again on every reply. The
                            // new adapter works on this list and edits it in place when a row is
                            // deleted.
                            rv_lista_indicados = view.findViewById(R.id.rv_lista_indicados);

                            UtilsActivity.getInstance().initRecyclerView(getContext(), rv_lista_indicados);

                            listaClientesAdapter = new ListaClientesAdapter(lista, getContext(), FragmentIndicacoes.this);

                            rv_lista_indicados.setAdapter(listaClientesAdapter);

                            listaClientesAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseListaIndicacoes> call, Throwable t) {
                        swipeLayoutIndicacoes.setRefreshing(false);
                        CustomAlert.getInstance().show(getContext(), getString(R.string.app_name), t.getMessage());
                    }
                });
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        this._view = view;

        super.onViewCreated(view, savedInstanceState);

        swipeLayoutIndicacoes = view.findViewById(R.id.swipe_layout_eventos);
        swipeLayoutIndicacoes.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the filter makes a pull show entries of every status, not just the
                // filtered one.
                statusFiltro = null;
                carregaLista(view);
            }
        });

        carregaLista(view);
    }
}
