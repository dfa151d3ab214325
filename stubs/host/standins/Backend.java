// Stands in for the app's backend: an HTTP server answering the app's POST form requests under /api/ from its JSON data.
package standins;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static java.nio.charset.StandardCharsets.UTF_8;

public class Backend {
    private HttpServer server;
    private JSONObject data;
    private String secretKey;
    private boolean paid;

    public void start(int port, File file, String secretKey) throws IOException, JSONException {
        this.secretKey = secretKey;
        reset(file);
        // The server listens on the loopback address only, so unlike a public backend it answers
        // requests from this machine alone. Port 0 lets the system pick a free port, which port()
        // then reports.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public JSONObject data() {
        return data;
    }

    public synchronized void setPaid(boolean paid) {
        this.paid = paid;
    }

    public synchronized void reset(File file) throws IOException, JSONException {
        data = new JSONObject(new String(Files.readAllBytes(file.toPath()), UTF_8));
        paid = false;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) params.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        int code = 200;
        String body;
        try {
            JSONObject reply = answer(exchange.getRequestURI().getPath().substring("/api/".length()), params);
            if (reply == null) code = 404;
            body = String.valueOf(reply);
        } catch (Exception e) {
            code = 500;
            body = e.toString();
        }
        byte[] bytes = body.getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private JSONObject answer(String endpoint, Map<String, String> p) throws Exception {
        String userId = p.get("user_id");
        switch (endpoint) {
            case "youtube_key":
                return reply(true, "Key found").put("data", new JSONObject().put("youtube_api", data.getString("youtube_key")));
            case "previous":
                JSONArray films = new JSONArray();
                JSONArray stored = data.getJSONArray("films");
                for (int i = 0; i < stored.length(); i++) {
                    JSONObject film = new JSONObject(stored.getJSONObject(i).toString());
                    film.put("movie", encrypt(film.getString("movie"), secretKey));
                    JSONArray links = film.getJSONArray("movie_links");
                    for (int j = 0; j < links.length(); j++) links.put(j, encrypt(links.getString(j), secretKey));
                    films.put(film);
                }
                return reply(true, films.length() + " films").put("data", films);
            case "my_plan":
                JSONArray plans = data.getJSONObject("user_plans").optJSONArray(userId);
                return reply(true, "Plans").put("data", plans == null ? new JSONArray() : plans);
            case "my_review":
                return reply(true, "Review state").put("under_review", data.getJSONObject("under_review").optString(userId, "0"));
            case "login":
                JSONObject user = find("users", "mobile", p.get("mobile"));
                if (user == null || !user.getString("password").equals(p.get("password")))
                    return reply(false, "Invalid mobile number or password");
                return reply(true, "Signed in").put("data", user);
            case "plans":
                return reply(true, "Plans").put("data", data.getJSONArray("plans"));
            case "payment":
                JSONObject plan = find("plans", "id", p.get("plan_id"));
                if (plan == null) return reply(false, "Unknown plan");
                // No payment is made. A payment call adds the plan to the user's plans only after
                // setPaid(true); otherwise it still replies with status "1", but with paid "0".
                if (paid) {
                    JSONObject owned = new JSONObject().put("plan_name", plan.getString("name"))
                            .put("plan_status", "1").put("plan_remaining_days", plan.getString("days"));
                    JSONObject userPlans = data.getJSONObject("user_plans");
                    if (!userPlans.has(userId)) userPlans.put(userId, new JSONArray());
                    userPlans.getJSONArray(userId).put(owned);
                }
                return reply(true, paid ? "Payment received" : "Payment by " + p.get("method") + " not completed")
                        .put("paid", paid ? "1" : "0");
            case "user_profile_update":
                JSONObject profile = find("users", "id", p.get("id"));
                if (profile == null) return reply(false, "Unknown user");
                // Profile changes, like added plans, live only in the in-memory copy. reset()
                // rereads the file, which drops them and sets paid back to false.
                for (String key : p.keySet()) profile.put(key, p.get(key));
                return reply(true, "Profile updated");
            default:
                return null;
        }
    }

    private JSONObject reply(boolean ok, String message) throws JSONException {
        return new JSONObject().put("status", ok ? "1" : "0").put("message", message);
    }

    private JSONObject find(String list, String key, String value) throws JSONException {
        JSONArray items = data.getJSONArray(list);
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).getString(key).equals(value)) return items.getJSONObject(i);
        }
        return null;
    }

    // Base64 of (16-byte random IV || AES-256/CBC/PKCS5Padding ciphertext), the key being SHA-256 of the key text
    static String encrypt(String text, String key) throws GeneralSecurityException {
        byte[] iv = new byte[16];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.getBytes(UTF_8)), "AES"), new IvParameterSpec(iv));
        byte[] sealed = cipher.doFinal(text.getBytes(UTF_8));
        byte[] out = Arrays.copyOf(iv, 16 + sealed.length);
        System.arraycopy(sealed, 0, out, 16, sealed.length);
        return Base64.getEncoder().encodeToString(out);
    }
}
