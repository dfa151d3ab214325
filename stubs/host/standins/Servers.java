// Stands in for the servers and device services the app reaches: starts the backend, the AndroidKeyStore and points the Firebase stand-ins at sample data.
package standins;

import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.security.Security;

import static java.nio.charset.StandardCharsets.UTF_8;

public class Servers {
    private static final File SAMPLE = new File("stubs/data/backend.json");
    private static Backend backend;

    public static synchronized void start() throws Exception {
        if (backend != null) return;
        Security.removeProvider("AndroidKeyStore");
        Security.addProvider(new AndroidKeyStoreProvider());
        JSONObject config = new JSONObject(new String(Files.readAllBytes(new File("stubs/data/remote_config.json").toPath()), UTF_8));
        Backend started = new Backend();
        // Port 0 takes any free port. The app finds it only through the rewritten url_base and
        // BASE_URL in the published remote config, in place of the file's own server address.
        started.start(0, SAMPLE, config.getString("secret_key"));
        String url = "http://127.0.0.1:" + started.port() + "/api/";
        config.put("url_base", url).put("BASE_URL", url);
        File published = File.createTempFile("remote_config", ".json");
        published.deleteOnExit();
        Files.write(published.toPath(), config.toString().getBytes(UTF_8));
        System.setProperty("firebase.remoteconfig.file", published.getPath());
        System.setProperty("firebase.database.file", new File("stubs/data/firebase.json").getAbsolutePath());
        backend = started;
    }

    public static void reset() throws Exception {
        backend.reset(SAMPLE);
    }

    public static Backend backend() {
        return backend;
    }
}
