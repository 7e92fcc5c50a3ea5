/*
 * Binds a list of referred clients to RecyclerView rows and wires each row's edit and delete
 * buttons. onCreateViewHolder inflates a row, and ClienteViewHolder finds its child views once.
 * onBindViewHolder fills the texts, picks the icon and card colour from the status, and then
 * attaches the button listeners. The list given to the constructor is kept by reference, so a
 * successful delete also removes the entry from the caller's list before every row is redrawn.
 * Editing hands the row's entry to the edit screen through a static field before that screen
 * starts.
 */
package br.com.dornevan.parceiros.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.dornevan.parceiros.R;
import br.com.dornevan.parceiros.activity.CadastrarIndicadoActivity;
import br.com.dornevan.parceiros.fragment.FragmentIndicacoes;
import br.com.dornevan.parceiros.model.BaseResponseRest;
import br.com.dornevan.parceiros.model.UsuarioIndicado;
import br.com.dornevan.parceiros.service.ServiceConectorProducao;
import br.com.dornevan.parceiros.utils.UtilsActivity;
import br.com.dornevan.parceiros.utils.components.alert.CustomAlert;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ListaClientesAdapter extends RecyclerView.Adapter<ListaClientesAdapter.ClienteViewHolder> {

    /**
     * Rows are drawn from this list in order. The constructor replaces the initial empty list with
     * its argument, and getItemCount and the delete callback both work on that same object.
     */
    private List<UsuarioIndicado> listaClientesArrayList = new ArrayList<>();
    private Context context;
    private FragmentIndicacoes fragmentIndicacoes;

    /**
     * listaClientes must not be null, because getItemCount calls size() on it as soon as the
     * RecyclerView asks for a count.
     */
    public ListaClientesAdapter(List<UsuarioIndicado> listaClientes, Context context, FragmentIndicacoes fragmentIndicacoes) {
        this.listaClientesArrayList = listaClientes;
        this.context = context;
        this.fragmentIndicacoes = fragmentIndicacoes;
    }


    @NonNull
    @Override
    public ClienteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_indicado, parent, false);
        return new ClienteViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final ClienteViewHolder holder, int position) {

        // position must be below getItemCount. The entry is held final so the click listeners set
        // below keep acting on this row's entry.
        final UsuarioIndicado usuario = listaClientesArrayList.get(position);
        holder.getTxtTitle().setText(usuario.getNome());
        holder.getTxtDescription().setText(usuario.getRamo());
        holder.getTxtTelefone().setText(usuario.getTelefone() + " | " + usuario.getEmail());

        // Status 1, 2 and 3 each set their own icon and card colour. Any other value sets neither,
        // so the row keeps whatever its recycled view showed before.
        if (usuario.getStatus() == 1){
            holder.getImagem().setImageDrawable(ContextCompat.getDrawable(context, R.drawable.saldo));
            holder.getCardView().setCardBackgroundColor(ContextCompat.getColor(context, R.color.negociacao_color));
        }if (usuario.getStatus() == 2) {
            holder.getImagem().setImageDrawable(ContextCompat.getDrawable(context, R.drawable.mao_nao));
            holder.getCardView().setCardBackgroundColor(ContextCompat.getColor(context, R.color.aceitam_color));
        }if (usuario.getStatus() == 3){
            holder.getImagem().setImageDrawable(ContextCompat.getDrawable(context, R.drawable.mao_sim));
            holder.getCardView().setCardBackgroundColor(ContextCompat.getColor(context, R.color.roxo));
        }

        listener(holder, usuario);
    }


    /**
     * Called on every bind, so each recycled view gets new listeners that replace those of the
     * entry it showed earlier. A click therefore always acts on the entry bound last.
     */
    private void listener(final ClienteViewHolder holder, final UsuarioIndicado clienteSelecionado) {

        holder.getBtnEditar().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The static field must be set before the activity starts, because it is how the
                // chosen entry reaches the edit screen.
                CadastrarIndicadoActivity.usuarioIndicado = clienteSelecionado;
                UtilsActivity.getInstance().startActivity(context, CadastrarIndicadoActivity.class);
            }
        });

        holder.getBtnExcluir().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Deletes on the server by the entry's id. The row is removed locally only after a
                // reply with a body.
                ServiceConectorProducao.getService(context)
                        .excluirIndicacao(clienteSelecionado.getId())
                        .enqueue(new Callback<BaseResponseRest>() {
                            @Override
                            public void onResponse(Call<BaseResponseRest> call, Response<BaseResponseRest> response) {

                                // Retrofit gives a null body for non-2xx replies. In that case
                                // the status message is shown and the row stays in the list.
                                if (response.body() == null) {
                                    CustomAlert.getInstance().show(context, context.getString(R.string.app_name), response.message());
                                    return;
                                }
                                CustomAlert.getInstance().show(context, context.getString(R.string.app_name), response.body().getMensagem());
                                // Removes by object identity or equals rather than by position, so
                                // the right entry goes even if rows moved while the request was
                                // running.
                                listaClientesArrayList.remove(clienteSelecionado);
                                notifyDataSetChanged();
                                // Closes the revealed swipe actions with animation, so the view is
                                // not left open when it is reused for another entry.
                                holder.getSwipe_layout().close(true);
                            }

                            @Override
                            public void onFailure(Call<BaseResponseRest> call, Throwable t) {
                                CustomAlert.getInstance().show(context, context.getString(R.string.app_name), t.getLocalizedMessage());
                            }
                        });
            }
        });

        holder.getCardView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return listaClientesArrayList.size();
    }

    /**
     * Looks up each row's child views once, when the row is inflated, so binding does not search
     * the view tree again.
     */
    public class ClienteViewHolder extends RecyclerView.ViewHolder {
        protected TextView txtTitle;
        protected TextView txtDescription;
        protected TextView txtTelefone;
        protected CardView cardView;
        protected Button btnEditar;
        protected Button btnExcluir;
        protected SwipeRevealLayout swipe_layout;
        protected ImageView imagem;


        public ClienteViewHolder(View itemView) {
            super(itemView);
            this.txtTitle = itemView.findViewById(R.id.txt_title);
            this.txtDescription = itemView.findViewById(R.id.txt_description);
            this.txtTelefone = itemView.findViewById(R.id.txt_telefone);
            this.cardView = itemView.findViewById(R.id.card_view);
            this.btnEditar = itemView.findViewById(R.id.editar);
            this.btnExcluir = itemView.findViewById(R.id.excluir);
            this.swipe_layout = itemView.findViewById(R.id.swipe_layout);
            this.imagem = itemView.findViewById(R.id.imagem_cliente);
        }

        public TextView getTxtDescription() {
            return txtDescription;
        }

        public void setTxtDescription(TextView txtDescription) {
            this.txtDescription = txtDescription;
        }

        public TextView getTxtTitle() {
            return txtTitle;
        }

        public void setTxtTitle(TextView txtTitle) {
            this.txtTitle = txtTitle;
        }


        public TextView getTxtTelefone() {
            return txtTelefone;
        }

        public void setTxtTelefone(TextView txtTelefone) {
            this.txtTelefone = txtTelefone;
        }

        public CardView getCardView() {
            return cardView;
        }

        public void setCardView(CardView cardView) {
            this.cardView = cardView;
        }

        public Button getBtnEditar() {
            return btnEditar;
        }

        public void setBtnEditar(Button btnEditar) {
            this.btnEditar = btnEditar;
        }

        public Button getBtnExcluir() {
            return btnExcluir;
        }

        public void setBtnExcluir(Button btnExcluir) {
            this.btnExcluir = btnExcluir;
        }

        public SwipeRevealLayout getSwipe_layout() {
            return swipe_layout;
        }

        public void setSwipe_layout(SwipeRevealLayout swipe_layout) {
            this.swipe_layout = swipe_layout;
        }

        public ImageView getImagem() {
            return imagem;
        }

        public void setImagem(ImageView imagem) {
            this.imagem = imagem;
        }
    }
}
