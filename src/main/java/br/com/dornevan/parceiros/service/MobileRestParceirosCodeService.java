/*
 * Declares the Retrofit endpoints of the partner backend as methods that each return an unexecuted
 * Call, which the caller must execute or enqueue. Paths have no leading slash, so they resolve
 * under the base URL of whichever connector created the proxy. For example, "login.php" under a
 * base ending in "/mobile/" becomes ".../mobile/login.php". Credentials, token and ids travel as
 * headers, except in the two form-encoded registration methods.
 */
package br.com.dornevan.parceiros.service;

import br.com.dornevan.parceiros.model.BaseResponseRest;
import br.com.dornevan.parceiros.model.Dashboard;
import br.com.dornevan.parceiros.model.RelatorioAnalitico;
import br.com.dornevan.parceiros.model.ResponseListaIndicacoes;
import br.com.dornevan.parceiros.model.ResponseListaMensagens;
import br.com.dornevan.parceiros.model.ResponseLogin;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface MobileRestParceirosCodeService {
    /**
     * Login and password go as request headers, not in a body; Retrofit leaves out a header whose
     * value is null.
     */
    @POST("login.php")
    public Call<ResponseLogin> login(@Header("login") String login, @Header("senha") String senha);

    @POST("recuperar_senha.php")
    public Call<BaseResponseRest> recuperarSenha(@Header("email") String email);

    @GET("dashboard.php")
    public Call<Dashboard> dashboard(@Header("token") String token);

    @FormUrlEncoded
    @POST("cadastrar_indicacao.php")
    public Call<BaseResponseRest> cadastrarIndicacao(@Field("id") Long id, @Field("nome") String nome, @Field("ramoAtividade") String ramoAtividade, @Field("email") String email, @Field("telefone") String telefone, @Field("token") String token);

    @FormUrlEncoded
    @POST("cadastrar_usuario.php")
    public Call<BaseResponseRest> cadastrarUsuario(@Field("nome") String nome, @Field("banco") String banco, @Field("agencia") String agencia, @Field("conta") String conta, @Field("email") String email, @Field("senha") String senha, @Field("telefone") String telefone, @Field("tipoConta") String tipoConta, @Field("favorecido") String favorecido, @Field("documento") String documento, @Field("id") Long id);

    @GET("lista_mensagens.php")
    public Call<ResponseListaMensagens> listaMensagens(@Header("token") String token);

    @GET("relatorio_analitico.php")
    public Call<RelatorioAnalitico> relatorioAnalitico(@Header("token") String token);

    @POST("aceitarTermo.php")
    public Call<BaseResponseRest> aceitarTermo(@Header("token") String token);

    /**
     * Unlike the token-based calls, this call identifies the user by the numeric id header alone.
     */
    @GET("lista_clientes_indicacoes.php")
    public Call<ResponseListaIndicacoes> listaClientesIndicacoes(@Header("idUsuario") Long idUsuario);

    @POST("excluir_indicacao.php")
    public Call<BaseResponseRest> excluirIndicacao(@Header("idUsuarioIndicado") Long idUsuarioIndicado);



}
