// Stands in for the shop's back end and the Facebook Graph API (neither can be had here): one HTTPS server
// on localhost with a certificate made at start. Every answer is computed from backend.json (beside this
// file) and from what the app sent. Run alone: BackendServer [port], default 8443 (ny_config's server.port).
package com.torlanix.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLSocketFactory;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public final class BackendServer {
    private static final String DATA_FILE = "stubs/server/com/torlanix/server/backend.json";
    private static final Pattern GRAPH_EDGE = Pattern.compile("([^/]+)/(posts|attachments)");
    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();

    private final MockWebServer server = new MockWebServer();
    private JsonObject data;
    private final Map<String, Registration> registrations = new LinkedHashMap<>();
    private final Map<String, String> memberCodes = new HashMap<>();
    private final Map<String, Map<Long, Integer>> carts = new HashMap<>();
    private final List<Map<String, String>> events = new CopyOnWriteArrayList<>();
    private final Set<String> graphTokens = new HashSet<>();
    private final Map<String, Long> delays = new ConcurrentHashMap<>();

    /** One install's registration: guid and uAUTH issued by api/app/register, regId updated later. */
    public static final class Registration {
        public final String guid = UUID.randomUUID().toString();
        public final String uAuth = token();
        public String uuid;
        public String regId;
        public String advertisingId;
        public String appIdentifier;
    }

    public int start() throws IOException {
        return start(0);
    }

    /** Starts on the given port (0: any free one) and answers the port bound. */
    public synchronized int start(int port) throws IOException {
        String host = "localhost";
        HeldCertificate certificate = new HeldCertificate.Builder().addSubjectAlternativeName(host).build();
        SSLSocketFactory sockets = new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory();
        // The JDK's TLS classes cannot set themselves up while Robolectric's Conscrypt is the first provider.
        Provider first = Security.getProviders()[0];
        boolean conscrypt = first.getName().equals("Conscrypt");
        if (conscrypt) {
            Security.removeProvider(first.getName());
        }
        try {
            sockets.createSocket().close();
        } finally {
            if (conscrypt) {
                Security.insertProviderAt(first, 1);
            }
        }
        server.useHttps(sockets, false);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request).setHeadersDelay(delays.getOrDefault(path(request.getRequestUrl()), 0L), TimeUnit.MILLISECONDS);
            }
        });
        server.start(InetAddress.getByName(host), port);
        data = JsonParser.parseString(read().replace("{host}", host + ":" + server.getPort())).getAsJsonObject();
        return server.getPort();
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** The loaded data; a test may change it (e.g. the notification's Status) before the app asks. */
    public JsonObject data() {
        return data;
    }

    /** Holds back the answers to a path (as answer names it, e.g. pythia/config) by the given time; 0 ends that. */
    public void delay(String path, long millis) {
        delays.put(path, millis);
    }

    /** Tracked events in arrival order, each with category, action and label. */
    public List<Map<String, String>> events() {
        return events;
    }

    /** The next request received, in arrival order (headers as sent), or null after waiting a second. */
    public RecordedRequest takeRequest() throws InterruptedException {
        return server.takeRequest(1, TimeUnit.SECONDS);
    }

    public synchronized Collection<Registration> registrations() {
        return new ArrayList<>(registrations.values());
    }

    /** The cart (SKU id to quantity) of the client holding this uAUTH cookie. */
    public synchronized Map<Long, Integer> cart(String uAuth) {
        return carts.computeIfAbsent(uAuth, key -> new LinkedHashMap<>());
    }

    public static void main(String[] args) throws Exception {
        int port = new BackendServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8443);
        System.out.println("Back-end replacement on https://localhost:" + port + "/");
        Thread.currentThread().join();
    }

    private synchronized MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String body = request.getBody().readUtf8();
        Map<String, String> in = new HashMap<>();
        for (String name : url.queryParameterNames()) {
            in.put(name, url.queryParameter(name));
        }
        String type = request.getHeader("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                in.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
            }
        }
        String client = cookie(request.getHeaders().values("Cookie"));
        String path = path(url);
        JsonObject json = body.startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : new JsonObject();
        boolean shop = String.valueOf(data.get("shopId").getAsInt())
                .equals(in.containsKey("shopId") ? in.get("shopId") : String.valueOf(json.get("shopId")));
        switch (path) {
            case "app/notification":
                return json(data.get("notification"));
            case "pythia/config":
                return json(data.get("pythia"));
            case "oauth/access_token":
                return appToken(in);
            case "track/event":
                Map<String, String> event = new LinkedHashMap<>();
                event.put("category", in.get("category"));
                event.put("action", in.get("action"));
                event.put("label", in.get("label"));
                events.add(event);
                return text("OK");
            case "api/login/token/check":
                return checkToken(String.valueOf(request.getHeader("Authorization")).replaceFirst("^Bearer ", ""), client);
            case "api/app/register/update":
                Registration known = registrations.get(in.get("guid"));
                if (known == null) {
                    return code("API0002", "Unknown guid");
                }
                known.regId = in.get("regId");
                known.advertisingId = in.get("advertisingId");
                return code("API0001", "");
            default:
                if (GRAPH_EDGE.matcher(path).matches()) {
                    return graph(path, in);
                }
        }
        if (!shop) {
            return new MockResponse().setResponseCode(404).setBody("No such shop or path: " + path);
        }
        switch (path) {
            case "cms/status":
                return json(obj("ThemeColors", data.get("themeColors")));
            case "api/censor/info":
                return json(data.get("censorInfo"));
            case "api/app/profile":
                return json(obj("ReturnCode", "API0001", "AppProfileData", data.get("appProfile")));
            case "api/shop/contract-setting":
                return json(obj("Data", data.get("contract")));
            case "api/shop/static-setting":
                return json(obj("ReturnCode", "API0001", "Data", obj("ThirdpartyBasedAuthSetting", data.get("thirdPartyAuth"))));
            case "api/member/vip":
                String memberCode = memberCodes.get(client);
                return memberCode == null ? code("API0002", "Not logged in")
                        : json(obj("ReturnCode", "API0001", "Datum", obj("MemberCode", memberCode)));
            case "api/app/register":
                return register(in);
            case "api/shoppingcart/count":
                int count = 0;
                for (int qty : carts.getOrDefault(client, new HashMap<>()).values()) {
                    count += qty;
                }
                return text(String.valueOf(count));
            case "api/shoppingcart/item/delete":
                if (client == null) {
                    return code("API0002", "No client cookie");
                }
                cart(client).remove(Long.parseLong(in.get("saleProductSKUId")));
                return code("API0001", "");
            case "api/shoppingcart/basket":
                return moveBasket(json, client);
            case "api/promotion/sku/qty-limit":
                JsonObject sku = sku(Long.parseLong(in.get("skuId")));
                return text(sku == null ? "0" : sku.get("qtyLimit").getAsString());
            case "api/promotion/engine/calculate":
                return calculate(json);
            default:
                return new MockResponse().setResponseCode(404).setBody("No such path: " + path);
        }
    }

    private MockResponse register(Map<String, String> in) {
        Registration registration = null;
        for (Registration each : registrations.values()) {
            if (Objects.equals(each.uuid, in.get("uuid"))) {
                registration = each;
            }
        }
        if (registration == null) {
            registration = new Registration();
            registration.uuid = in.get("uuid");
            registrations.put(registration.guid, registration);
        }
        registration.regId = in.get("regId");
        registration.advertisingId = in.get("advertisingId");
        registration.appIdentifier = in.get("appIdentifier");
        return json(obj("ReturnCode", "API0001", "Message", "", "Data", registration.guid, "uAUTH", registration.uAuth))
                .addHeader("Set-Cookie", "uAUTH=" + registration.uAuth + "; Path=/; Secure; HttpOnly");
    }

    private MockResponse checkToken(String token, String client) {
        for (JsonElement member : data.getAsJsonArray("members")) {
            if (member.getAsJsonObject().get("loginToken").getAsString().equals(token)) {
                memberCodes.put(client, member.getAsJsonObject().get("MemberCode").getAsString());
                return code("API0001", "");
            }
        }
        memberCodes.remove(client);
        return code("API0002", "Login token expired");
    }

    /** Adds every SKU of the basket to the client's cart, or nothing when one would pass its limit. */
    private MockResponse moveBasket(JsonObject basket, String client) {
        if (client == null) {
            return code("API0002", "No client cookie");
        }
        Map<Long, Integer> next = new LinkedHashMap<>(cart(client));
        for (JsonElement element : basket.getAsJsonArray("salePageList")) {
            long skuId = element.getAsJsonObject().get("saleProductSKUId").getAsLong();
            int qty = next.getOrDefault(skuId, 0) + element.getAsJsonObject().get("qty").getAsInt();
            JsonObject sku = sku(skuId);
            if (sku == null || qty > sku.get("qtyLimit").getAsInt()) {
                return code("API0002", "Over the quantity limit of SKU " + skuId);
            }
            next.put(skuId, qty);
        }
        carts.put(client, next);
        return code("API0001", "");
    }

    /** The promotion rule: a percentage off once the basket holds thresholdQty items, at the data's prices. */
    private MockResponse calculate(JsonObject basket) {
        JsonObject rule = data.getAsJsonObject("promotion");
        if (basket.get("promotionId").getAsLong() != rule.get("promotionId").getAsLong()) {
            return json(obj("returnCode", "API0009", "message", rule.get("endedMessage")));
        }
        int qty = 0;
        double original = 0;
        for (JsonElement element : basket.getAsJsonArray("salePageList")) {
            JsonObject sku = sku(element.getAsJsonObject().get("saleProductSKUId").getAsLong());
            if (sku != null) {
                int each = element.getAsJsonObject().get("qty").getAsInt();
                qty += each;
                original += sku.get("price").getAsDouble() * each;
            }
        }
        int threshold = rule.get("thresholdQty").getAsInt();
        boolean reached = qty >= threshold;
        double total = reached ? original * (100 - rule.get("percentOff").getAsInt()) / 100 : original;
        String recommend = reached
                ? rule.get("recommendAfter").getAsString().replace("{total}", new DecimalFormat("#,##0.##").format(total))
                : rule.get("recommendBefore").getAsString().replace("{n}", String.valueOf(threshold - qty));
        return json(obj("returnCode", "API0001", "data", obj("promotionConditionTitle", rule.get("title"),
                "promotionDiscountTitle", rule.get("discountTitle"), "recommendConditionTitle", recommend,
                "tags", rule.get("tag"), "isReachedDiscountThreshold", reached, "totalPrice", total,
                "totalOriginalPrice", original)));
    }

    /** Graph client credentials: an app token for the data's app id and secret, refused otherwise. */
    private MockResponse appToken(Map<String, String> in) {
        JsonObject facebook = data.getAsJsonObject("facebook");
        if (!facebook.get("appId").getAsString().equals(in.get("client_id"))
                || !facebook.get("appSecret").getAsString().equals(in.get("client_secret"))
                || !"client_credentials".equals(in.get("grant_type"))) {
            return graphError(400, "Error validating client secret.", "OAuthException", 1);
        }
        // The token is the client id, a bar and a fresh random hex string, and it is known only in
        // graphTokens for as long as this server runs, whereas Graph's app tokens stay valid
        // across sessions until the app secret changes.
        String token = in.get("client_id") + "|" + token();
        graphTokens.add(token);
        return json(obj("access_token", token, "token_type", "bearer"));
    }

    /** A page's posts (only the fields asked for, and id) or a photo's attachments, for an issued token. */
    private MockResponse graph(String path, Map<String, String> in) {
        // Only the access_token query or form parameter is read, so a token sent in an
        // Authorization header, which Graph also accepts, gets error 190 here.
        if (!graphTokens.contains(in.get("access_token"))) {
            return graphError(400, "Invalid OAuth access token.", "OAuthException", 190);
        }
        Matcher edge = GRAPH_EDGE.matcher(path);
        edge.matches();
        JsonObject facebook = data.getAsJsonObject("facebook");
        JsonArray items = facebook.getAsJsonObject(edge.group(2).equals("posts") ? "pages" : "photos")
                .getAsJsonArray(edge.group(1));
        if (items == null) {
            return graphError(404, "Object with ID '" + edge.group(1) + "' does not exist", "GraphMethodException", 100);
        }
        // Without fields, every field stored for an item is returned, where Graph answers with a
        // default set. A requested field the stored item lacks is left out without error, even a
        // name Graph does not define, which Graph refuses with an error.
        if (in.containsKey("fields")) {
            JsonArray picked = new JsonArray();
            for (JsonElement item : items) {
                JsonObject post = new JsonObject();
                for (String field : ("id," + in.get("fields")).split(",")) {
                    if (item.getAsJsonObject().has(field)) {
                        post.add(field, item.getAsJsonObject().get(field));
                    }
                }
                picked.add(post);
            }
            items = picked;
        }
        // The whole list comes in one data array, with no paging object and no limit handling,
        // unlike Graph's paged edge results.
        return json(obj("data", items));
    }

    private JsonObject sku(long skuId) {
        for (JsonElement sku : data.getAsJsonArray("skus")) {
            if (sku.getAsJsonObject().get("skuId").getAsLong() == skuId) {
                return sku.getAsJsonObject();
            }
        }
        return null;
    }

    private static MockResponse graphError(int status, String message, String type, int code) {
        return json(obj("error", obj("message", message, "type", type, "code", code))).setResponseCode(status);
    }

    private static MockResponse code(String returnCode, String message) {
        return json(obj("ReturnCode", returnCode, "Message", message));
    }

    private static String path(HttpUrl url) {
        return url.encodedPath().replaceFirst("^/(v\\d+\\.\\d+/)?", "");
    }

    private static MockResponse json(JsonElement element) {
        return new MockResponse().setHeader("Content-Type", "application/json; charset=utf-8").setBody(GSON.toJson(element));
    }

    private static MockResponse text(String body) {
        return new MockResponse().setHeader("Content-Type", "text/plain; charset=utf-8").setBody(body);
    }

    private static JsonObject obj(Object... keysAndValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            object.add((String) keysAndValues[i], GSON.toJsonTree(keysAndValues[i + 1]));
        }
        return object;
    }

    private static String cookie(List<String> headers) {
        for (String header : headers) {
            for (String pair : header.split(";")) {
                String[] kv = pair.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equalsIgnoreCase("uauth")) {
                    return kv[1];
                }
            }
        }
        return null;
    }

    private static String decode(String value) {
        return URLDecoder.decode(value, StandardCharsets.UTF_8);
    }

    private static String token() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    private static String read() throws IOException {
        InputStream resource = BackendServer.class.getResourceAsStream("backend.json");
        try (InputStream in = resource != null ? resource : new FileInputStream(DATA_FILE)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
