/*
 * Stand-in for the partners' REST server, which can't be had here. A small HTTP server on
 * localhost that keeps users, their referrals and their messages in memory, loaded at start from
 * seed.json beside this file, and answers each call of MobileRestParceirosCodeService from that
 * state. Run alone: main(port).
 */
package servidor;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class ServidorParceiros implements HttpHandler {

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final JsonArray usuarios;
    private final JsonArray indicacoes;
    private final JsonArray mensagens;
    private final Map<String, JsonObject> sessoes = new HashMap<>();
    private final Set<Long> mensagensEntregues = new HashSet<>();
    private long proximoId = 1000;

    public ServidorParceiros(int porta) throws IOException {
        JsonObject seed = gson.fromJson(new InputStreamReader(
                ServidorParceiros.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8), JsonObject.class);
        usuarios = seed.getAsJsonArray("usuarios");
        indicacoes = seed.getAsJsonArray("indicacoes");
        mensagens = seed.getAsJsonArray("mensagens");
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), porta), 0);
        server.createContext("/", this);
        server.start();
    }

    public int getPorta() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        ServidorParceiros servidor = new ServidorParceiros(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Servidor em http://localhost:" + servidor.getPorta() + "/");
    }

    @Override
    public synchronized void handle(HttpExchange exchange) throws IOException {
        String caminho = exchange.getRequestURI().getPath();
        String chamada = caminho.substring(caminho.lastIndexOf('/') + 1);
        Map<String, String> campos = new HashMap<>();
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            campos.put(header.getKey().toLowerCase(Locale.ROOT), header.getValue().get(0));
        }
        String corpo = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String par : corpo.split("&")) {
            int igual = par.indexOf('=');
            if (igual > 0) {
                campos.put(URLDecoder.decode(par.substring(0, igual), StandardCharsets.UTF_8).toLowerCase(Locale.ROOT),
                        URLDecoder.decode(par.substring(igual + 1), StandardCharsets.UTF_8));
            }
        }
        JsonObject resposta = responder(chamada, campos);
        byte[] bytes = (resposta == null ? "" : gson.toJson(resposta)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(resposta == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject responder(String chamada, Map<String, String> campos) {
        switch (chamada) {
            case "login.php": return login(campos.get("login"), campos.get("senha"));
            case "recuperar_senha.php": return recuperarSenha(campos.get("email"));
            case "cadastrar_usuario.php": return cadastrarUsuario(campos);
            case "lista_clientes_indicacoes.php": return listaIndicacoes(Long.parseLong(campos.get("idusuario")));
            case "excluir_indicacao.php": return excluirIndicacao(Long.parseLong(campos.get("idusuarioindicado")));
            default: break;
        }
        JsonObject usuario = sessoes.get(campos.get("token"));
        if (usuario == null) {
            return chamada.endsWith(".php") ? erro("Sessão expirada. Entre novamente.") : null;
        }
        switch (chamada) {
            case "aceitarTermo.php":
                usuario.addProperty("aceitouTermo", true);
                return ok("Termos aceitos.");
            case "dashboard.php": return dashboard(usuario);
            case "relatorio_analitico.php": return relatorioAnalitico(usuario);
            case "cadastrar_indicacao.php": return cadastrarIndicacao(usuario, campos);
            case "lista_mensagens.php": return listaMensagens(usuario);
            default: return erro("Chamada desconhecida.");
        }
    }

    private JsonObject login(String login, String senha) {
        JsonObject usuario = buscar(usuarios, "email", login);
        if (usuario == null || !usuario.get("senha").getAsString().equals(senha)) {
            return erro("Login ou senha inválidos.");
        }
        String token = UUID.randomUUID().toString();
        sessoes.put(token, usuario);
        JsonObject pessoa = usuario.deepCopy();
        pessoa.remove("senha");
        JsonObject resposta = ok("Bem-vindo.");
        resposta.add("pessoa", pessoa);
        resposta.addProperty("token", token);
        return resposta;
    }

    private JsonObject recuperarSenha(String email) {
        if (buscar(usuarios, "email", email) == null) return erro("E-mail não cadastrado.");
        return ok("Enviamos a sua senha para " + email + ".");
    }

    private JsonObject cadastrarUsuario(Map<String, String> campos) {
        JsonObject dono = buscar(usuarios, "email", campos.get("email"));
        JsonObject usuario;
        if (campos.get("id") != null) {
            usuario = buscar(usuarios, "id", campos.get("id"));
            if (usuario == null) return erro("Usuário não encontrado.");
        } else {
            usuario = new JsonObject();
            usuario.addProperty("id", proximoId++);
            usuario.addProperty("aceitouTermo", false);
        }
        if (dono != null && dono != usuario) return erro("E-mail já cadastrado.");
        for (String campo : new String[]{"nome", "email", "senha", "telefone", "banco", "agencia", "conta", "tipoConta", "favorecido", "documento"}) {
            usuario.addProperty(campo, campos.get(campo.toLowerCase(Locale.ROOT)));
        }
        if (campos.get("id") != null) return ok("Cadastro atualizado.");
        usuarios.add(usuario);
        return ok("Cadastro realizado.");
    }

    private JsonObject dashboard(JsonObject usuario) {
        int quantidade = 0;
        double receber = 0;
        double recebido = 0;
        for (JsonObject indicacao : indicacoesDe(usuario.get("id").getAsLong())) {
            quantidade++;
            if (indicacao.get("status").getAsInt() != 3) continue;
            if (indicacao.get("pago").getAsBoolean()) recebido += indicacao.get("valor").getAsDouble();
            else receber += indicacao.get("valor").getAsDouble();
        }
        JsonObject resposta = ok(null);
        resposta.addProperty("indicacoes", String.valueOf(quantidade));
        resposta.addProperty("valorReceber", String.format(Locale.US, "%.2f", receber));
        resposta.addProperty("valorRecebido", String.format(Locale.US, "%.2f", recebido));
        return resposta;
    }

    private JsonObject relatorioAnalitico(JsonObject usuario) {
        int[] quantidade = new int[4];
        double[] valor = new double[4];
        for (JsonObject indicacao : indicacoesDe(usuario.get("id").getAsLong())) {
            int status = indicacao.get("status").getAsInt();
            quantidade[0]++;
            valor[0] += indicacao.get("valor").getAsDouble();
            quantidade[status]++;
            valor[status] += indicacao.get("valor").getAsDouble();
        }
        JsonObject resposta = ok(null);
        resposta.addProperty("indicados", String.valueOf(quantidade[0]));
        resposta.addProperty("negociacao", String.valueOf(quantidade[1]));
        resposta.addProperty("naoAceitam", String.valueOf(quantidade[2]));
        resposta.addProperty("contratados", String.valueOf(quantidade[3]));
        resposta.addProperty("valorIndicados", valor[0]);
        resposta.addProperty("valorNegociacao", valor[1]);
        resposta.addProperty("valorNaoAceitam", valor[2]);
        resposta.addProperty("valorContratado", valor[3]);
        resposta.addProperty("valorPrevisao", valor[1]);
        return resposta;
    }

    private JsonObject listaIndicacoes(long idUsuario) {
        JsonArray lista = new JsonArray();
        for (JsonObject indicacao : indicacoesDe(idUsuario)) lista.add(indicacao);
        JsonObject resposta = ok(null);
        resposta.add("indicados", lista);
        return resposta;
    }

    private JsonObject cadastrarIndicacao(JsonObject usuario, Map<String, String> campos) {
        JsonObject indicacao;
        if (campos.get("id") != null) {
            indicacao = buscar(indicacoes, "id", campos.get("id"));
            if (indicacao == null || indicacao.get("idUsuario").getAsLong() != usuario.get("id").getAsLong()) {
                return erro("Indicação não encontrada.");
            }
        } else {
            indicacao = new JsonObject();
            indicacao.addProperty("id", proximoId++);
            indicacao.add("idUsuario", usuario.get("id"));
            indicacao.addProperty("status", 1);
            indicacao.addProperty("valor", 0.0);
            indicacao.addProperty("pago", false);
            indicacoes.add(indicacao);
        }
        indicacao.addProperty("nome", campos.get("nome"));
        indicacao.addProperty("ramo", campos.get("ramoatividade"));
        indicacao.addProperty("email", campos.get("email"));
        indicacao.addProperty("telefone", campos.get("telefone"));
        return ok(campos.get("id") != null ? "Indicação atualizada com sucesso." : "Indicação cadastrada com sucesso.");
    }

    private JsonObject excluirIndicacao(long id) {
        for (Iterator<JsonElement> it = indicacoes.iterator(); it.hasNext(); ) {
            if (it.next().getAsJsonObject().get("id").getAsLong() == id) {
                it.remove();
                return ok("Indicação excluída.");
            }
        }
        return erro("Indicação não encontrada.");
    }

    private JsonObject listaMensagens(JsonObject usuario) {
        JsonArray lista = new JsonArray();
        for (JsonElement elemento : mensagens) {
            JsonObject mensagem = elemento.getAsJsonObject();
            if (mensagem.get("idUsuario").getAsLong() == usuario.get("id").getAsLong()
                    && mensagensEntregues.add(mensagem.get("id").getAsLong())) {
                lista.add(mensagem);
            }
        }
        JsonObject resposta = ok(null);
        resposta.add("listaMensagens", lista);
        return resposta;
    }

    private Iterable<JsonObject> indicacoesDe(long idUsuario) {
        List<JsonObject> lista = new ArrayList<>();
        for (JsonElement elemento : indicacoes) {
            if (elemento.getAsJsonObject().get("idUsuario").getAsLong() == idUsuario) lista.add(elemento.getAsJsonObject());
        }
        return lista;
    }

    private static JsonObject buscar(JsonArray lista, String campo, String valor) {
        for (JsonElement elemento : lista) {
            JsonElement atual = elemento.getAsJsonObject().get(campo);
            if (atual != null && atual.getAsString().equalsIgnoreCase(String.valueOf(valor))) return elemento.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject ok(String mensagem) {
        JsonObject resposta = new JsonObject();
        resposta.addProperty("erro", false);
        if (mensagem != null) resposta.addProperty("mensagem", mensagem);
        return resposta;
    }

    private static JsonObject erro(String mensagem) {
        JsonObject resposta = ok(mensagem);
        resposta.addProperty("erro", true);
        return resposta;
    }
}
