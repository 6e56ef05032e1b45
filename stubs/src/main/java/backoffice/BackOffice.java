/*
 * Stand-in for the app's back office (server), written for running and testing the app on this
 * machine. Plain JDK HttpServer + Gson; every reply is computed from the live data (data.json) and
 * everything the app posts is kept in that data, so a test can read it back through data().
 *
 * Envelope: every api/ reply is a RetornoWS {"CodRetorno","MensagemRetorno","Data","DadosAuth"}.
 * "Data" is always a JSON *string* holding JSON text (or a plain value such as "123" / "true"),
 * because the app does ws.getData().toString() and parses that text again, and sometimes casts
 * Data to String. A Gson Map.toString() ("{Codigo=1.0, ...}") would not survive values with
 * spaces, "/", ":" or empty strings, so Data is never sent as a JSON object.
 * Dates use the app's .NET format "/Date(millis)/".
 *
 * data.json keys (per-company sections are objects keyed by the company code as text, with "*" as
 * the fallback for any other company):
 *   newDevicesActive      bool: Ativo given to a device the first time it registers.
 *   inactiveMessage       MensagemRetorno of BuscarDispositivo for an inactive device (the app shows
 *                         "Ativacao do Dispositivo: " + it).
 *   newDevice             defaults for a device's server fields (CodigoEmpresa, PermiteInspecaoMovel,
 *                         CameraPanoramica, CodKitCamera, UsuarioRede, SenhaRede, DominioRede,
 *                         DiretorioCompartilhado); also fills fields a known device lacks.
 *   devices               {ChaveAcesso: DispositivoModel fields}; known devices (Ativo, Codigo, ...)
 *                         and every device registered at run time (what it reported is kept).
 *   packages              {ChaveAcesso: {Pacotes, PrimeiroEnvio, Recebido}} last packages posted.
 *   blacklist             [{Nome, Pacote}] forbidden apps.
 *   update                {version, apk, notes}: version shown in publish.htm (keep the installed
 *                         2.13.2 so no update is offered); apk = file path (relative to the data
 *                         file's folder, or to the working folder for start(port[, json])) or
 *                         "classpath:<resource>"; blank = no APK (404).
 *   faceModel             the face model file DlibUtil downloads (aplicativo/dlib_face_model.dat): a
 *                         path or "classpath:<resource>" as for update.apk; blank = none (404).
 *   privacyPolicy         text of the privacy policy page (politicas-privacidade, R.string.url_politicas_privacidade).
 *   aesKeyBase64, aesIvBase64   AES/CBC/PKCS5 key and IV of the CypherLogin (must equal the app's
 *                         EncryptionUtil KEY and IV).
 *   sessionHours          session length for DadosAuth.Expires (168 = one week).
 *   companies             [EmpresaUsuario: CodigoEmpresa, NomeEmpresa, Cidade, UF, CodigoOrgao,
 *                         Latitude, Longitude, Raio].
 *   users                 [{Login, Senha, Nome, Ativo, ExpiraVistoria, CodigoUsuarioPortal,
 *                         Empresas:[codes], Miniatura}]; Miniatura = the user's thumbnail (a path or
 *                         "classpath:<resource>" as for update.apk), sent as ImagemUsuarioMiniatura.
 *   sessions              {Login: {Token, Expires, Empresa, ChaveAcesso, Inicio}} (run time).
 *   modalidades, locaisAutorizados, instituicoes, kitsCamera, checklistsCustomizados
 *                         per company: lists in the app's model shape.
 *   configuracoesPortal   per company: Configuracoes object (MinutosEmissaoLaudoSP..., PorcentagemRecFacial).
 *   configuracoesEspecificas  per company: [{CodModalidadeDetranEstado, Nome, Tipo, Valor}].
 *   configuracoesGlobais  [{CodModalidadeDetranEstado, Nome, Tipo, Valor}].
 *   permitirDeliveryECV, filmagem   per company: bool (filmagem = camera kit is recording).
 *   checklists            {codServicoDetran: [CheckList]}.
 *                         The app keeps each checklist in a file: Get's under the name the app asks
 *                         for (TabelaCheckList.xml for 1, ...), GetCheckListCustomizada's under the
 *                         CheckList's Nome; an inspection reads "<CodCheckList>_<NomeCheckList>.xml"
 *                         of its modality, or "<NomeCheckList>.xml" when CodCheckList is null.
 *   veiculos              [vehicle records for DadosVeiculo, matched by Placa, Chassi or Renavam].
 *   consultas             [every DadosVeiculo query] (run time).
 *   vistorias             {CodInspecaoMovel: posted VistoriaModel + Arquivos, Reconhecimentos,
 *                         EnvioImagensCompleto, Utilizada} (run time).
 *   markUsedOnComplete    bool: AtualizarEnvioImagensCompleto also sets Utilizada (VerifyUsage
 *                         then tells the app to delete that inspection locally).
 *   uploadDir             folder where uploaded files are also written (blank = metadata only).
 *   reconhecimentoFacial  face registrations: situacaoNovoCadastro (SituacaoId given to a complete
 *                         request: 1 approved, 3 pending), tiposObrigatorios (TipoFotoId each request
 *                         must hold, else 2 refused with an Observacao), cadastros {cpf: {Id, Cpf,
 *                         Nome, SituacaoId, Observacao, Fotos:[{BinarioId, TipoFotoId}]}} and
 *                         binarios {Id: {Id, Binario (Base64), Hash, TipoArquivo}} (run time too).
 *   pontos                [every clock-in {CodUsuario, CodEmpresa, Data}] (run time).
 *
 * BlackList JSON fields (for the greenDAO entity db/BlackList and BlackList.deserializeBlackList):
 *   "Nome" (String, app name shown to the user), "Pacote" (String, package name),
 *   "Instalado" (1 when the package was in the list the device just posted, else 0).
 *   No "id" is sent, so the entity's own primary key stays free.
 */
package backoffice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackOffice {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final String SEP = "#!##!##!##!#";
    private static final String INACTIVE = "Chave de acesso não está ativada!";
    private static final String JSON = "application/json; charset=utf-8";
    /** DispositivoModel fields the device reports about itself; the server keeps the latest. */
    private static final String[] DEVICE_REPORTED = {"Nome", "Modelo", "VersionSdk", "SistemaOperacional",
            "Memoria", "EnderecoIP", "VersaoCaptura", "VersaoCertificados", "Processador", "VersaoMobile"};

    private final JsonObject data;
    private final Path baseDir;
    private final HttpServer server;
    private final ExecutorService pool;
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private final Map<String, Handler> routes = new HashMap<>();

    private interface Handler { Reply handle(Req r) throws Exception; }

    private BackOffice(int port, JsonObject data, Path baseDir) throws IOException {
        this.data = data;
        this.baseDir = baseDir;
        routes();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(task -> {
            Thread t = new Thread(task, "backoffice-http");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(pool);
        server.createContext("/", this::exchange);
        server.start();
    }

    public static BackOffice start(int port) throws IOException {
        try (InputStream in = BackOffice.class.getResourceAsStream("/backoffice/data.json")) {
            if (in == null) throw new IOException("classpath resource backoffice/data.json not found");
            return start(port, new String(in.readAllBytes(), UTF_8));
        }
    }

    public static BackOffice start(int port, String dataJson) throws IOException {
        return new BackOffice(port, parseData(dataJson), Paths.get("").toAbsolutePath());
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public int port() { return server.getAddress().getPort(); }

    public JsonObject data() { return data; }

    public List<String> requests() { return requests; }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        BackOffice bo;
        if (args.length > 1) {
            Path file = Paths.get(args[1]).toAbsolutePath();
            bo = new BackOffice(port, parseData(Files.readString(file, UTF_8)), file.getParent());
        } else {
            bo = start(port);
        }
        Runtime.getRuntime().addShutdownHook(new Thread(bo::stop));
        System.out.println("BackOffice listening on http://127.0.0.1:" + bo.port() + "/");
    }

    private static JsonObject parseData(String json) {
        JsonElement e = JsonParser.parseString(json);
        if (!e.isJsonObject()) throw new IllegalArgumentException("data.json must hold a JSON object");
        return e.getAsJsonObject();
    }

    // ---------------------------------------------------------------- routing

    private void on(String method, String path, Handler h) {
        routes.put(method + " " + path.toLowerCase(Locale.ROOT), h);
    }

    private void routes() {
        on("GET", "api/Login/IsAlive", r -> ok("Servidor ativo.", new JsonPrimitive(netDate(System.currentTimeMillis()))));
        on("POST", "api/Login/ValidarLoginMobile", this::login);
        on("GET", "api/Login/LogoutLoginMobile", this::logout);
        on("POST", "api/Dispositivos/CadastrarDispositivo", this::registerDevice);
        on("GET", "api/Dispositivos/BuscarDispositivo", this::findDevice);
        on("POST", "api/Blacklist/Post", this::postPackages);
        on("GET", "api/Blacklist/Get", r -> ok("OK", blacklistFor(null)));
        for (String ch : new String[]{"release", "stable"}) {
            on("GET", "updater/" + ch + "/publish.htm", r -> publishPage(ch));
            on("GET", "updater/" + ch + "/BranoViaSP_" + ch + ".apk", r -> apk(r, ch));
        }
        on("GET", "politicas-privacidade", r -> new Reply(200, "text/html; charset=utf-8",
                ("<html><body><h1>Política de Privacidade</h1><p>" + s(data, "privacyPolicy") + "</p></body></html>").getBytes(UTF_8)));
        on("GET", "aplicativo/dlib_face_model.dat", r -> {
            byte[] model = fileBytes(s(data, "faceModel"));
            return model == null ? ws(404, 404, "Nenhum modelo facial publicado.", null, null) : new Reply(200, "application/octet-stream", model);
        });
        on("GET", "api/Modalidade/Get", r -> companyList(r.q("codEmpresa"), "modalidades", "modalidade"));
        on("POST", "api/LocaisAutorizados/BuscarLocaisAutorizados", r -> companyList(r.form("CodEmpresa"), "locaisAutorizados", "local autorizado"));
        on("GET", "api/Instituicao/Get", r -> companyList(r.q("codEmpresa"), "instituicoes", "instituição"));
        on("GET", "api/KitCamera/Get", r -> companyList(r.q("codEmpresa"), "kitsCamera", "kit de câmeras"));
        on("GET", "api/Checklist/Get", this::checklist);
        on("GET", "api/Checklist/GetCheckListCustomizada", r -> companyList(r.q("codEmpresa"), "checklistsCustomizados", "checklist customizado"));
        on("GET", "api/configuracao/ObterTodasConfiguracoes", r -> companyList(r.q("codEmpresa"), "configuracoesPortal", "configuração"));
        on("GET", "api/Configuracao/ObterTodasConfiguracoesEspecificas", r -> {
            JsonElement list = forCompany("configuracoesEspecificas", r.q("codEmpresa"));
            return list == null ? ws(200, 404, "Nenhuma configuração específica para a empresa " + r.q("codEmpresa") + ".", null, null)
                    : ok("OK", wrapConfig(list));
        });
        on("GET", "api/Configuracao/ObterTodasConfiguracoesGlobais", r -> {
            JsonElement list = data.get("configuracoesGlobais");
            return list == null || list.isJsonNull() ? ws(200, 404, "Nenhuma configuração global.", null, null) : ok("OK", wrapConfig(list));
        });
        on("GET", "api/Configuracao/PermitirDeliveryECV", r -> {
            JsonElement v = forCompany("permitirDeliveryECV", r.q("codEmpresa"));
            return ok("OK", new JsonPrimitive(v != null && !v.isJsonNull() && v.getAsBoolean()));
        });
        on("POST", "api/Vistoria/Post", this::postVistoria);
        on("POST", "api/Vistoria/PostFiles", this::postFile);
        on("GET", "api/Vistoria/AtualizarEnvioImagensCompleto", this::uploadComplete);
        on("GET", "api/Vistoria/ObterUltimoFrame", r -> {
            JsonElement v = forCompany("filmagem", r.q("id"));
            return ok("OK", new JsonPrimitive(v != null && !v.isJsonNull() && v.getAsBoolean()));
        });
        on("POST", "api/Vistoria/VerifyUsage", this::verifyUsage);
        on("POST", "api/Vistoria/GravarReconhecimentoFacial", this::postFaceRecognition);
        on("GET", "api/DadosVeiculo/Get", this::vehicle);
        on("POST", "api/ReconhecimentoFacial/SolicitarCadastroUsuario", this::requestFaceRegistration);
        on("POST", "api/ReconhecimentoFacial/BuscarDadosUsuario", this::faceRegistration);
        on("POST", "api/ReconhecimentoFacial/BuscarBinarioCadastro", this::faceRegistrationImage);
        on("POST", "api/Login/RegistrarPontoMobile", this::clockIn);
    }

    private void exchange(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String path = ex.getRequestURI().getPath();
        requests.add(method + " " + path);
        Reply reply;
        try {
            Req r = new Req(ex, ex.getRequestBody().readAllBytes());
            String key = path.replaceAll("^/+|/+$", "").toLowerCase(Locale.ROOT);
            Handler h = routes.get(method + " " + key);
            if (h == null && method.equals("HEAD")) h = routes.get("GET " + key);
            if (h != null) {
                synchronized (data) { reply = h.handle(r); }
            } else if (routes.keySet().stream().anyMatch(k -> k.endsWith(" " + key))) {
                reply = ws(405, 405, "Método " + method + " não permitido para " + path + ".", null, null);
            } else {
                reply = ws(404, 404, "Recurso não encontrado: " + path, null, null);
            }
        } catch (JsonParseException | IllegalStateException | NumberFormatException | UnsupportedOperationException e) {
            reply = ws(400, 400, "Requisição inválida: " + e.getMessage(), null, null);
        } catch (Exception e) {
            reply = ws(500, 500, "Erro interno: " + e, null, null);
        }
        reply.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        ex.getResponseHeaders().set("Content-Type", reply.type);
        boolean head = method.equals("HEAD");
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(reply.body.length));
        ex.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.body.length);
        if (!head && reply.body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) { os.write(reply.body); }
        }
        ex.close();
    }

    // ---------------------------------------------------------------- devices and blacklist

    private Reply registerDevice(Req r) {
        JsonObject m = r.json();
        String key = s(m, "ChaveAcesso");
        if (blank(key)) return ws(400, 400, "Chave de acesso não informada.", null, null);
        JsonObject devices = obj(data, "devices");
        JsonElement known = devices.get(key);
        JsonObject d = known != null && known.isJsonObject() ? known.getAsJsonObject() : null;
        boolean isNew = d == null;
        if (isNew) {
            d = new JsonObject();
            d.addProperty("Ativo", bool(data, "newDevicesActive", true));
            d.addProperty("DataCadastro", netDate(System.currentTimeMillis()));
            devices.add(key, d);
        }
        for (String f : DEVICE_REPORTED) if (m.has(f)) d.add(f, m.get(f));
        if (!d.has("Codigo") || d.get("Codigo").isJsonNull()) d.addProperty("Codigo", nextCode(devices, "Codigo"));
        if (isNew) return ok(bool(d, "Ativo", true) ? "Dispositivo cadastrado com sucesso."
                : "Dispositivo cadastrado, aguardando ativação.", deviceView(key, d));
        if (!bool(d, "Ativo", bool(data, "newDevicesActive", true))) return ws(403, 403, INACTIVE, null, null);
        return ws(409, 409, "Dispositivo já cadastrado - OK", null, null);
    }

    private Reply findDevice(Req r) {
        String key = r.q("id");
        JsonElement e = blank(key) ? null : obj(data, "devices").get(key);
        if (e == null || !e.isJsonObject()) return ws(404, 404, "Dispositivo não cadastrado.", null, null);
        JsonObject d = e.getAsJsonObject();
        if (!blank(r.q("versao"))) d.addProperty("VersaoMobile", r.q("versao"));
        if (!blank(r.q("android"))) d.addProperty("VersionSdk", Integer.parseInt(r.q("android")));
        d.addProperty("UltimaConsulta", netDate(System.currentTimeMillis()));
        if (!d.has("Codigo") || d.get("Codigo").isJsonNull()) d.addProperty("Codigo", nextCode(obj(data, "devices"), "Codigo"));
        JsonObject view = deviceView(key, d);
        String msg = bool(view, "Ativo", false) ? "OK" : orElse(s(data, "inactiveMessage"), INACTIVE);
        return ok(msg, view);
    }

    /** The device as the app sees it: newDevice defaults overlaid with the device's own record. */
    private JsonObject deviceView(String key, JsonObject d) {
        JsonObject v = new JsonObject();
        JsonElement defs = data.get("newDevice");
        if (defs != null && defs.isJsonObject()) defs.getAsJsonObject().entrySet().forEach(en -> v.add(en.getKey(), en.getValue().deepCopy()));
        d.entrySet().forEach(en -> v.add(en.getKey(), en.getValue().deepCopy()));
        v.addProperty("ChaveAcesso", key);
        if (!v.has("Ativo") || v.get("Ativo").isJsonNull()) v.addProperty("Ativo", bool(data, "newDevicesActive", true));
        if (!v.has("CameraPanoramica") || !v.get("CameraPanoramica").isJsonArray()) v.add("CameraPanoramica", new JsonArray());
        if (!v.has("PermiteInspecaoMovel") || v.get("PermiteInspecaoMovel").isJsonNull()) v.addProperty("PermiteInspecaoMovel", false);
        if (!v.has("CodigoEmpresa") || v.get("CodigoEmpresa").isJsonNull()) v.addProperty("CodigoEmpresa", 0);
        return v;
    }

    private Reply postPackages(Req r) {
        JsonObject m = r.json();
        String key = String.valueOf(s(m, "ChaveAcesso"));
        JsonArray pacotes = m.has("Pacotes") && m.get("Pacotes").isJsonArray() ? m.getAsJsonArray("Pacotes") : new JsonArray();
        JsonObject rec = new JsonObject();
        rec.add("Pacotes", pacotes);
        rec.addProperty("PrimeiroEnvio", bool(m, "PrimeiroEnvio", false));
        rec.addProperty("Recebido", netDate(System.currentTimeMillis()));
        obj(data, "packages").add(key, rec);
        return ok("OK", blacklistFor(pacotes));
    }

    /** The forbidden apps, each marked Instalado 1 when it is among the given packages. */
    private JsonArray blacklistFor(JsonArray installed) {
        Set<String> have = new HashSet<>();
        if (installed != null) installed.forEach(p -> { if (!p.isJsonNull()) have.add(p.getAsString().toLowerCase(Locale.ROOT)); });
        JsonArray out = new JsonArray();
        for (JsonElement e : arr(data, "blacklist")) {
            JsonObject b = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("Nome", s(b, "Nome"));
            o.addProperty("Pacote", s(b, "Pacote"));
            String p = s(b, "Pacote");
            o.addProperty("Instalado", p != null && have.contains(p.toLowerCase(Locale.ROOT)) ? 1 : 0);
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- updater channel

    private Reply publishPage(String channel) throws IOException {
        JsonObject u = obj(data, "update");
        String version = s(u, "version");
        if (blank(version)) return new Reply(404, "text/html; charset=utf-8", "<html><body>Nenhuma versão publicada.</body></html>".getBytes(UTF_8));
        byte[] apk = apkBytes(u);
        String[][] rows = {
                {"Aplicativo:", "BranoVia SP"}, {"Canal:", channel}, {"Plataforma:", "Android"},
                {"Pacote:", "br.com.welvanix.branovia.delivery"}, {"Arquivo:", "BranoViaSP_" + channel + ".apk"},
                {"Tamanho:", apk == null ? "indisponível" : apk.length + " bytes"},
                {"MD5:", apk == null ? "-" : md5(apk)}, {"Publicador:", "Retaguarda local"},
                {"Requisitos:", "Android 7.0 ou superior"}, {"Instalação:", "Automática pelo aplicativo"},
                {"Observações:", orElse(s(u, "notes"), "-")}, {"Versão:", version}};
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>BranoVia SP - publicação</title></head>\n<body>\n<table>\n<tbody>\n");
        for (String[] row : rows) html.append("<tr><td>").append(esc(row[0])).append("</td><td>").append(esc(row[1])).append("</td></tr>\n");
        html.append("</tbody>\n</table>\n</body></html>\n");
        return new Reply(200, "text/html; charset=utf-8", html.toString().getBytes(UTF_8));
    }

    private Reply apk(Req r, String channel) throws IOException {
        byte[] bytes = apkBytes(obj(data, "update"));
        if (bytes == null) return ws(404, 404, "Nenhum APK publicado no canal " + channel + ".", null, null);
        String range = r.header("Range");
        Reply reply = new Reply(200, "application/vnd.android.package-archive", bytes);
        reply.headers.put("Accept-Ranges", "bytes");
        reply.headers.put("Content-Disposition", "attachment; filename=\"BranoViaSP_" + channel + ".apk\"");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range.trim());
        if (m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            long n = bytes.length, from, to;
            if (m.group(1).isEmpty()) { from = Math.max(0, n - Long.parseLong(m.group(2))); to = n - 1; }
            else { from = Long.parseLong(m.group(1)); to = m.group(2).isEmpty() ? n - 1 : Math.min(n - 1, Long.parseLong(m.group(2))); }
            if (from >= n || from > to) {
                Reply bad = new Reply(416, "text/plain; charset=utf-8", new byte[0]);
                bad.headers.put("Content-Range", "bytes */" + n);
                return bad;
            }
            reply = new Reply(206, reply.type, Arrays.copyOfRange(bytes, (int) from, (int) to + 1), reply.headers);
            reply.headers.put("Content-Range", "bytes " + from + "-" + to + "/" + n);
        }
        return reply;
    }

    private byte[] apkBytes(JsonObject update) throws IOException {
        return fileBytes(s(update, "apk"));
    }

    private byte[] fileBytes(String file) throws IOException {
        if (blank(file)) return null;
        if (file.startsWith("classpath:")) {
            try (InputStream in = BackOffice.class.getResourceAsStream("/" + file.substring(10).replaceFirst("^/", ""))) {
                return in == null ? null : in.readAllBytes();
            }
        }
        Path p = baseDir.resolve(file);
        return Files.isRegularFile(p) ? Files.readAllBytes(p) : null;
    }

    // ---------------------------------------------------------------- login

    private Reply login(Req r) throws IOException {
        String cypher = s(r.json(), "CypherLogin");
        if (blank(cypher)) return ws(200, 400, "Credenciais não informadas.", null, null);
        String[] parts;
        try {
            Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
            c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Base64.getDecoder().decode(s(data, "aesKeyBase64")), "AES"),
                    new IvParameterSpec(Base64.getDecoder().decode(s(data, "aesIvBase64"))));
            parts = new String(c.doFinal(Base64.getMimeDecoder().decode(cypher)), UTF_8).split(Pattern.quote(SEP), -1);
        } catch (Exception e) {
            return ws(200, 401, "Não foi possível validar as credenciais.", null, null);
        }
        if (parts.length != 4) return ws(200, 401, "Não foi possível validar as credenciais.", null, null);
        String login = parts[0], senha = parts[1], empresa = parts[2], imei = parts[3];
        JsonObject user = null;
        for (JsonElement e : arr(data, "users")) if (login.equals(s(e.getAsJsonObject(), "Login"))) user = e.getAsJsonObject();
        if (user == null || !senha.equals(s(user, "Senha"))) return ws(200, 401, "Usuário ou senha inválidos.", null, null);
        if (!bool(user, "Ativo", true)) return ws(200, 403, "Usuário inativo.", null, null);
        JsonElement dev = obj(data, "devices").get(imei);
        if (dev == null || !dev.isJsonObject()) return ws(200, 403, "Dispositivo não cadastrado.", null, null);
        if (!bool(deviceView(imei, dev.getAsJsonObject()), "Ativo", false)) return ws(200, 403, INACTIVE, null, null);
        JsonArray empresas = user.has("Empresas") && user.get("Empresas").isJsonArray() ? user.getAsJsonArray("Empresas") : new JsonArray();
        boolean linked = false;
        for (JsonElement e : empresas) linked |= e.getAsString().equals(empresa);
        if (!linked) return ws(200, 403, "Usuário sem acesso à empresa " + empresa + ".", null, null);

        JsonArray usuarioEmpresas = new JsonArray();
        for (JsonElement c : arr(data, "companies")) {
            JsonObject co = c.getAsJsonObject();
            for (JsonElement e : empresas) {
                if (e.getAsString().equals(s(co, "CodigoEmpresa"))) {
                    JsonObject ue = co.deepCopy();
                    ue.add("CodigoUsuarioPortal", user.has("CodigoUsuarioPortal") ? user.get("CodigoUsuarioPortal") : new JsonPrimitive(0));
                    usuarioEmpresas.add(ue);
                }
            }
        }
        JsonObject usuario = new JsonObject();
        usuario.addProperty("Login", login);
        usuario.add("Nome", user.has("Nome") ? user.get("Nome") : JsonNull.INSTANCE);
        usuario.addProperty("ExpiraVistoria", bool(user, "ExpiraVistoria", false));
        usuario.add("UsuarioEmpresas", usuarioEmpresas);
        byte[] miniatura = fileBytes(s(user, "Miniatura"));
        if (miniatura != null) usuario.add("ImagemUsuarioMiniatura", GSON.toJsonTree(miniatura));

        long now = System.currentTimeMillis();
        long hours = data.has("sessionHours") ? data.get("sessionHours").getAsLong() : 168;
        JsonObject auth = new JsonObject();
        auth.addProperty("Token", UUID.randomUUID().toString().replace("-", ""));
        auth.addProperty("Expires", netDate(now + hours * 3_600_000L));
        auth.addProperty("ServerDate", netDate(now));
        auth.addProperty("AppVersion", s(obj(data, "update"), "version"));
        JsonObject session = new JsonObject();
        session.add("Token", auth.get("Token"));
        session.add("Expires", auth.get("Expires"));
        session.addProperty("Empresa", empresa);
        session.addProperty("ChaveAcesso", imei);
        session.addProperty("Inicio", netDate(now));
        obj(data, "sessions").add(login, session);
        return ws(200, 200, "Login efetuado com sucesso.", GSON.toJson(usuario), auth);
    }

    private Reply logout(Req r) {
        String cpf = r.q("cpf");
        if (!blank(cpf) && obj(data, "sessions").remove(cpf) != null) return ok("Logout efetuado.", null);
        return ws(200, 404, "Nenhuma sessão ativa para o usuário.", null, null);
    }

    // ---------------------------------------------------------------- reference data

    private Reply companyList(String cod, String section, String what) {
        JsonElement v = forCompany(section, cod);
        if (v == null || v.isJsonNull()) return ws(200, 404, "Nenhum(a) " + what + " cadastrado(a) para a empresa " + cod + ".", null, null);
        return ok("OK", v);
    }

    private Reply checklist(Req r) {
        String cod = r.q("codServicoDetran");
        JsonElement v = blank(cod) ? null : obj(data, "checklists").get(cod);
        if (v == null || v.isJsonNull()) return ws(200, 404, "Checklist não encontrado para o serviço " + cod + ".", null, null);
        return ok("OK", v);
    }

    private static JsonObject wrapConfig(JsonElement list) {
        JsonObject o = new JsonObject();
        o.add("ConfiguracoesEspecificas", list);
        return o;
    }

    private Reply vehicle(Req r) {
        String placa = r.q("placa"), chassi = r.q("chassi"), renavam = r.q("renavam");
        JsonObject found = null;
        for (JsonElement e : arr(data, "veiculos")) {
            JsonObject v = e.getAsJsonObject();
            if (!blank(placa) && placa.equalsIgnoreCase(s(v, "Placa")) || !blank(chassi) && chassi.equalsIgnoreCase(s(v, "Chassi"))
                    || blank(placa) && blank(chassi) && !blank(renavam) && renavam.equals(s(v, "Renavam"))) { found = v; break; }
        }
        JsonArray consultas = arr(data, "consultas");
        int cod = consultas.size() + 1;
        JsonObject q = new JsonObject();
        q.addProperty("CodConsultaVeiculo", cod);
        for (String k : new String[]{"codEmpresa", "placa", "renavam", "login", "tipoVistoria", "tipoConsulta", "chassi"}) q.addProperty(k, r.q(k));
        q.addProperty("Encontrado", found != null);
        q.addProperty("Data", netDate(System.currentTimeMillis()));
        consultas.add(q);
        if (found == null) return ws(200, 404, "Veículo não encontrado na base estadual.", null, null);
        JsonObject out = new JsonObject();
        Object[][] defaults = {{"MarcaModelo", ""}, {"Especie", ""}, {"Chassi", ""}, {"TipoVeiculo", ""}, {"Carrocaria", ""},
                {"CategoriaVeiculo", ""}, {"Combustivel", ""}, {"Cor", ""}, {"AnoFabricacao", 0}, {"AnoModelo", 0},
                {"Cilindradas", 0}, {"Potencia", 0}, {"Passageiros", 0}, {"CMT", 0}, {"CapacidadeCarga", 0}, {"PBT", 0},
                {"AutorizaLocaisVistoriaMovel", false}, {"CodInspecaoReutilizada", 0}};
        for (Object[] d : defaults) out.add((String) d[0], GSON.toJsonTree(d[1]));
        out.add("FotosReuso", new JsonArray());
        found.entrySet().forEach(en -> { if (!en.getValue().isJsonNull()) out.add(en.getKey(), en.getValue().deepCopy()); });
        out.addProperty("CodConsultaVeiculo", cod);
        return ok("OK", out);
    }

    // ---------------------------------------------------------------- inspections

    private Reply postVistoria(Req r) {
        JsonObject m = r.json();
        if (blank(s(m, "Placa")) && blank(s(m, "Chassi"))) return ws(400, 400, "Placa ou chassi obrigatório.", null, null);
        JsonObject vistorias = obj(data, "vistorias");
        String existing = s(m, "CodInspecaoMovelUGC");
        JsonObject rec;
        String cod;
        if (!blank(existing) && vistorias.has(existing)) {
            cod = existing;
            JsonObject old = vistorias.getAsJsonObject(cod);
            rec = m.deepCopy();
            for (String k : new String[]{"Arquivos", "Reconhecimentos", "Utilizada", "DataRecebimento"}) rec.add(k, old.get(k));
            rec.addProperty("DataReenvio", netDate(System.currentTimeMillis()));
        } else {
            cod = String.valueOf(nextKey(vistorias));
            rec = m.deepCopy();
            rec.add("Arquivos", new JsonArray());
            rec.add("Reconhecimentos", new JsonArray());
            rec.addProperty("Utilizada", false);
            rec.addProperty("DataRecebimento", netDate(System.currentTimeMillis()));
        }
        rec.addProperty("CodInspecaoMovel", Integer.parseInt(cod));
        rec.addProperty("EnvioImagensCompleto", false);
        vistorias.add(cod, rec);
        return ok("Vistoria recebida.", new JsonPrimitive(cod));
    }

    private Reply postFile(Req r) throws IOException {
        Map<String, Part> parts = r.multipart();
        String cod = parts.containsKey("codInspecaoMovel") ? parts.get("codInspecaoMovel").text().trim() : null;
        JsonObject rec = vistoria(cod);
        if (rec == null) return ws(404, 404, "Vistoria " + cod + " não encontrada.", null, null);
        JsonObject entry = new JsonObject();
        for (Map.Entry<String, Part> p : parts.entrySet()) if (p.getValue().filename == null) entry.addProperty(p.getKey(), p.getValue().text());
        String hash = s(entry, "hashImagem");
        Part file = parts.get("file"), cropped = parts.get("fileCropped");
        if (file != null) {
            String md5 = md5(file.bytes);
            if (!blank(hash) && !hash.equalsIgnoreCase(md5)) return ws(400, 400, "Hash do arquivo não confere: " + s(entry, "descricao"), null, null);
            entry.add("Arquivo", fileInfo(cod, file));
        }
        if (cropped != null) entry.add("ArquivoEditado", fileInfo(cod, cropped));
        entry.addProperty("DataRecebimento", netDate(System.currentTimeMillis()));
        JsonArray arquivos = arr(rec, "Arquivos");
        for (int i = arquivos.size() - 1; i >= 0; i--) {
            JsonObject a = arquivos.get(i).getAsJsonObject();
            if (!blank(hash) && hash.equals(s(a, "hashImagem")) && Objects.equals(s(a, "descricao"), s(entry, "descricao"))) arquivos.remove(i);
        }
        arquivos.add(entry);
        return ok("Arquivo recebido.", new JsonPrimitive(arquivos.size()));
    }

    private JsonObject fileInfo(String cod, Part p) throws IOException {
        JsonObject o = new JsonObject();
        o.addProperty("NomeArquivo", p.filename);
        o.addProperty("Tamanho", p.bytes.length);
        o.addProperty("MD5", md5(p.bytes));
        String dir = s(data, "uploadDir");
        if (!blank(dir)) {
            Path target = baseDir.resolve(dir).resolve(cod);
            Files.createDirectories(target);
            String name = Paths.get(p.filename.replace('\\', '/')).getFileName().toString();
            Path out = target.resolve(name.isEmpty() ? md5(p.bytes) : name);
            Files.write(out, p.bytes);
            o.addProperty("Caminho", out.toString());
        }
        return o;
    }

    private Reply uploadComplete(Req r) {
        JsonObject rec = vistoria(r.q("id"));
        if (rec == null) return ws(404, 404, "Vistoria " + r.q("id") + " não encontrada.", null, null);
        rec.addProperty("EnvioImagensCompleto", true);
        rec.addProperty("DataEnvioCompleto", netDate(System.currentTimeMillis()));
        if (bool(data, "markUsedOnComplete", false)) rec.addProperty("Utilizada", true);
        return ok("Envio de imagens concluído.", new JsonPrimitive(arr(rec, "Arquivos").size()));
    }

    private Reply verifyUsage(Req r) {
        JsonObject m = r.json();
        JsonArray used = new JsonArray();
        if (m.has("Ids") && m.get("Ids").isJsonArray()) {
            for (JsonElement id : m.getAsJsonArray("Ids")) {
                JsonObject rec = id.isJsonNull() ? null : vistoria(id.getAsString());
                if (rec != null && bool(rec, "Utilizada", false)) used.add(id.getAsInt());
            }
        }
        return ok("OK", used);
    }

    private Reply postFaceRecognition(Req r) throws IOException {
        JsonObject m = r.json();
        String cod = s(m, "CodInspecaoMovel");
        JsonObject rec = vistoria(cod);
        if (rec == null) return ws(404, 404, "Vistoria " + cod + " não encontrada.", null, null);
        JsonObject entry = m.deepCopy();
        for (String k : new String[]{"Base64ImagemOriginal", "Base64ImagemEditada"}) {
            String b64 = s(m, k);
            entry.remove(k);
            if (blank(b64)) continue;
            byte[] img = Base64.getMimeDecoder().decode(b64);
            String suffix = k.substring("Base64Imagem".length());
            if (suffix.equals("Original") && !blank(s(m, "HashImagem")) && !s(m, "HashImagem").equalsIgnoreCase(md5(img)))
                return ws(400, 400, "Hash da imagem de reconhecimento não confere.", null, null);
            entry.add("Imagem" + suffix, fileInfo(cod, new Part("rec_" + orElse(s(m, "Descricao"), "face") + "_" + suffix + ".jpg", img)));
        }
        entry.addProperty("DataRecebimento", netDate(System.currentTimeMillis()));
        arr(rec, "Reconhecimentos").add(entry);
        return ok("Reconhecimento facial gravado.", null);
    }

    // ---------------------------------------------------------------- face registration and clock-in

    /** A registration request: keeps every photo as a binary and sets the status by the data's rules. */
    private Reply requestFaceRegistration(Req r) {
        JsonObject m = r.json();
        String cpf = s(m, "cpf");
        if (blank(cpf)) return cadastroReply("CPF não informado.", null);
        JsonObject rf = obj(data, "reconhecimentoFacial");
        JsonObject binarios = obj(rf, "binarios");
        JsonArray fotos = new JsonArray();
        Set<Integer> tipos = new HashSet<>();
        JsonArray sent = m.has("fotos") && m.get("fotos").isJsonArray() ? m.getAsJsonArray("fotos") : new JsonArray();
        for (JsonElement e : sent) {
            JsonObject f = e.getAsJsonObject();
            if (blank(s(f, "foto")) || !f.has("tipoFotoId") || f.get("tipoFotoId").isJsonNull()) continue;
            byte[] img = Base64.getMimeDecoder().decode(s(f, "foto"));
            int id = nextKey(binarios);
            JsonObject bin = new JsonObject();
            bin.addProperty("Id", id);
            bin.addProperty("Binario", Base64.getEncoder().encodeToString(img));
            bin.addProperty("Hash", md5(img));
            bin.addProperty("TipoArquivo", "jpg");
            binarios.add(String.valueOf(id), bin);
            JsonObject foto = new JsonObject();
            foto.addProperty("BinarioId", id);
            foto.addProperty("TipoFotoId", f.get("tipoFotoId").getAsInt());
            fotos.add(foto);
            tipos.add(f.get("tipoFotoId").getAsInt());
        }
        List<String> faltando = new java.util.ArrayList<>();
        for (JsonElement t : arr(rf, "tiposObrigatorios")) if (!tipos.contains(t.getAsInt())) faltando.add(t.getAsString());
        JsonObject cadastros = obj(rf, "cadastros");
        JsonObject old = cadastros.has(cpf) ? cadastros.getAsJsonObject(cpf) : null;
        JsonObject c = new JsonObject();
        c.addProperty("Id", old != null ? old.get("Id").getAsInt() : nextCode(cadastros, "Id"));
        c.addProperty("Cpf", cpf);
        c.addProperty("Nome", s(m, "nome"));
        c.add("Fotos", fotos);
        c.addProperty("SituacaoId", faltando.isEmpty() ? rf.get("situacaoNovoCadastro").getAsInt() : 2);
        c.addProperty("Observacao", faltando.isEmpty() ? "" : "Fotos ausentes dos tipos " + String.join(", ", faltando) + ".");
        c.addProperty("DataSolicitacao", netDate(System.currentTimeMillis()));
        cadastros.add(cpf, c);
        return cadastroReply("Cadastro solicitado com sucesso.", c.get("Id"));
    }

    private Reply faceRegistration(Req r) {
        String cpf = s(r.json(), "cpf");
        JsonObject c = blank(cpf) ? null : obj(obj(data, "reconhecimentoFacial"), "cadastros").getAsJsonObject(cpf);
        if (c == null) return cadastroReply("O CPF informado não está cadastrado.", null);
        JsonObject out = new JsonObject();
        for (String k : new String[]{"Id", "Cpf", "SituacaoId", "Observacao", "Fotos"}) out.add(k, c.get(k));
        return cadastroReply("Consulta realizada com sucesso.", out);
    }

    private Reply faceRegistrationImage(Req r) {
        JsonObject m = r.json();
        JsonElement id = m.get("id");
        JsonElement bin = id == null || id.isJsonNull() ? null : obj(obj(data, "reconhecimentoFacial"), "binarios").get(id.getAsString());
        if (bin == null) return cadastroReply("Binário " + id + " não encontrado.", null);
        return cadastroReply("Binário encontrado com sucesso.", bin);
    }

    /** The registration service's own envelope inside Data: {"Mensagem", "Conteudo"}. */
    private Reply cadastroReply(String msg, JsonElement conteudo) {
        JsonObject o = new JsonObject();
        o.addProperty("Mensagem", msg);
        o.add("Conteudo", conteudo == null ? JsonNull.INSTANCE : conteudo);
        return ok(msg, o);
    }

    private Reply clockIn(Req r) {
        String user = r.q("codUsuario"), company = r.q("codEmpresa");
        boolean known = false;
        for (JsonElement e : arr(data, "users")) {
            JsonObject u = e.getAsJsonObject();
            if (Objects.equals(s(u, "CodigoUsuarioPortal"), user) && u.has("Empresas"))
                for (JsonElement c : u.getAsJsonArray("Empresas")) known |= c.getAsString().equals(company);
        }
        if (!known) return ws(404, 404, "Usuário " + user + " não vinculado à empresa " + company + ".", null, null);
        JsonObject p = new JsonObject();
        p.addProperty("CodUsuario", Integer.parseInt(user));
        p.addProperty("CodEmpresa", Integer.parseInt(company));
        p.addProperty("Data", netDate(System.currentTimeMillis()));
        arr(data, "pontos").add(p);
        return ok("Ponto registrado.", null);
    }

    private JsonObject vistoria(String cod) {
        JsonElement e = blank(cod) ? null : obj(data, "vistorias").get(cod.trim());
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    // ---------------------------------------------------------------- helpers

    private Reply ok(String msg, JsonElement payload) {
        return ws(200, 200, msg, payload == null ? null : payload.isJsonPrimitive() ? payload.getAsString() : GSON.toJson(payload), null);
    }

    private static Reply ws(int http, int cod, String msg, String dataText, JsonObject auth) {
        JsonObject o = new JsonObject();
        o.addProperty("CodRetorno", cod);
        o.addProperty("MensagemRetorno", msg);
        o.add("Data", dataText == null ? JsonNull.INSTANCE : new JsonPrimitive(dataText));
        o.add("DadosAuth", auth == null ? JsonNull.INSTANCE : auth);
        return new Reply(http, JSON, GSON.toJson(o).getBytes(UTF_8));
    }

    /** A per-company section: the entry under the company code, else under "*", else null. */
    private JsonElement forCompany(String section, String cod) {
        JsonElement e = data.get(section);
        if (e == null || !e.isJsonObject()) return null;
        JsonObject o = e.getAsJsonObject();
        return cod != null && o.has(cod.trim()) ? o.get(cod.trim()) : o.get("*");
    }

    private static JsonObject obj(JsonObject parent, String key) {
        JsonElement e = parent.get(key);
        if (e == null || !e.isJsonObject()) { e = new JsonObject(); parent.add(key, e); }
        return e.getAsJsonObject();
    }

    private static JsonArray arr(JsonObject parent, String key) {
        JsonElement e = parent.get(key);
        if (e == null || !e.isJsonArray()) { e = new JsonArray(); parent.add(key, e); }
        return e.getAsJsonArray();
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean bool(JsonObject o, String key, boolean def) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? def : e.getAsBoolean();
    }

    private static int nextCode(JsonObject records, String field) {
        int max = 0;
        for (Map.Entry<String, JsonElement> en : records.entrySet()) {
            JsonElement c = en.getValue().isJsonObject() ? en.getValue().getAsJsonObject().get(field) : null;
            if (c != null && !c.isJsonNull()) max = Math.max(max, c.getAsInt());
        }
        return max + 1;
    }

    private static int nextKey(JsonObject records) {
        int max = 0;
        for (String k : records.keySet()) if (k.matches("\\d+")) max = Math.max(max, Integer.parseInt(k));
        return max + 1;
    }

    private static boolean blank(String s) { return s == null || s.trim().isEmpty(); }

    private static String orElse(String s, String fallback) { return blank(s) ? fallback : s; }

    private static String netDate(long ms) { return "/Date(" + ms + ")/"; }

    private static String esc(String s) { return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); }

    private static String md5(byte[] b) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) sb.append(String.format("%02X", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers;
        Reply(int status, String type, byte[] body) { this(status, type, body, new LinkedHashMap<>()); }
        Reply(int status, String type, byte[] body, Map<String, String> headers) {
            this.status = status; this.type = type; this.body = body; this.headers = headers;
        }
    }

    private static final class Part {
        final String filename;
        final byte[] bytes;
        Part(String filename, byte[] bytes) { this.filename = filename; this.bytes = bytes; }
        String text() { return new String(bytes, UTF_8); }
    }

    /** One request: query string, body, form and multipart decoding. */
    private static final class Req {
        final HttpExchange ex;
        final byte[] body;
        final Map<String, String> query;

        Req(HttpExchange ex, byte[] body) {
            this.ex = ex;
            this.body = body;
            this.query = decodeForm(ex.getRequestURI().getRawQuery());
        }

        String q(String name) { return query.get(name); }

        String header(String name) { return ex.getRequestHeaders().getFirst(name); }

        JsonObject json() {
            JsonElement e = JsonParser.parseString(new String(body, UTF_8));
            if (!e.isJsonObject()) throw new JsonParseException("corpo JSON deve ser um objeto");
            return e.getAsJsonObject();
        }

        /** A form field of an x-www-form-urlencoded body, falling back to the query string. */
        String form(String name) {
            String v = decodeForm(new String(body, UTF_8)).get(name);
            return v != null ? v : q(name);
        }

        Map<String, Part> multipart() {
            String ct = String.valueOf(header("Content-Type"));
            Matcher bm = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ct);
            if (!ct.toLowerCase(Locale.ROOT).startsWith("multipart/") || !bm.find()) throw new JsonParseException("corpo multipart esperado");
            byte[] delim = ("--" + bm.group(1)).getBytes(ISO_8859_1);
            Map<String, Part> parts = new LinkedHashMap<>();
            int pos = indexOf(body, delim, 0);
            while (pos >= 0) {
                int start = pos + delim.length;
                if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
                start += 2;
                int next = indexOf(body, delim, start);
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(ISO_8859_1), start);
                if (next < 0 || headEnd < 0 || headEnd > next) break;
                String headers = new String(body, start, headEnd - start, UTF_8);
                Matcher name = Pattern.compile("(?i)(?<![a-z])name=\"([^\"]*)\"").matcher(headers);
                Matcher file = Pattern.compile("(?i)filename=\"([^\"]*)\"").matcher(headers);
                if (name.find()) parts.put(name.group(1), new Part(file.find() ? file.group(1) : null,
                        Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2))));
                pos = next;
            }
            return parts;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = from; i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
                return i;
            }
            return -1;
        }

        private static Map<String, String> decodeForm(String raw) {
            Map<String, String> m = new LinkedHashMap<>();
            if (raw == null || raw.isEmpty()) return m;
            for (String kv : raw.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8);
                m.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
            return m;
        }
    }
}
