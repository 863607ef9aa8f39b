package hr.taltalix.pos.fiskalizacija;

import hr.taltalix.common.utilities.UtilitiesConfiguration;
import hr.taltalix.common.utilities.UtilitiesText;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.prefs.Preferences;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

/**
 * Klijent III Fiskal servisa. Server i port čita iz postavki klase (ključevi "server" i "port",
 * sprema ih FiskalizacijaParameterPanel). Servisu govori JSON preko HTTP-a: GET /status javlja je
 * li servis i veza prema Poreznoj upravi (CIS) dostupna, POST /racun šalje fiskalni račun.
 */
public class IIIFiskalClient {

    private static final int TIMEOUT = 5000;
    private static final Gson GSON = new Gson();

    private String server;
    private int port;

    public IIIFiskalClient() {
        Preferences preferences = UtilitiesConfiguration.getClassPreferences(IIIFiskalClient.class);
        this.server = preferences.get("server", "localhost");
        this.port = preferences.getInt("port", 9081);
    }

    /** Odgovara li III Fiskal servis. */
    public boolean isIIIFiskalOnline() {
        try {
            status();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Javlja li III Fiskal servis da je CIS dostupan.
     * @throws IllegalStateException s porukom "nije online" kad servis ne odgovara
     */
    public boolean isAllServicesOnline() {
        try {
            JsonObject status = status();
            return status.has("cis") && status.get("cis").getAsBoolean();
        } catch (IOException e) {
            throw new IllegalStateException(UtilitiesText.getResourceBundleForName("CommonsBundle")
                    .getString("error.iiiFiskServisNijeOnline") + " " + server + ":" + port, e);
        }
    }

    /**
     * Šalje fiskalni račun i vraća odgovor servisa (JIR i zaštitni kod ili grešku).
     * @throws IIIFiskalException ako servis nije dostupan ili odgovor nije čitljiv
     */
    public IIIFiskalResponse posaljiFiskalniRacun(IIIFiskalniRacun racun) throws IIIFiskalException {
        try {
            HttpURLConnection connection = open("/racun");
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(GSON.toJson(racun).getBytes(StandardCharsets.UTF_8));
            }
            return read(connection, IIIFiskalResponse.class);
        } catch (IOException | RuntimeException e) {
            throw new IIIFiskalException("III Fiskal " + server + ":" + port + ": " + e.getMessage(), e);
        }
    }

    private JsonObject status() throws IOException {
        return read(open("/status"), JsonObject.class);
    }

    private HttpURLConnection open(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http", server, port, path).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        return connection;
    }

    private <T> T read(HttpURLConnection connection, Class<T> type) throws IOException {
        try (Reader in = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return GSON.fromJson(in, type);
        } finally {
            connection.disconnect();
        }
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }
}
