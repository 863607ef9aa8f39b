package hr.taltalix.pos.pms.opera.client;

import hr.taltalix.pos.data.Kasa;
import hr.taltalix.pos.data.ParametarKaseKeyType;
import hr.taltalix.pos.data.ParametarKaseType;
import hr.taltalix.pos.data.ServiceException;
import hr.taltalix.pos.data.persistence.ParametriKaseService;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import com.google.gson.Gson;

/**
 * Veza prema Opera PMS sučelju kase. Server i port su OPERA parametri kase; sučelju se šalje JSON
 * preko HTTP-a: GET /status provjerava vezu, POST /posting knjiži jedan račun.
 */
public class OperaPmsService {

    private static final int TIMEOUT = 5000;
    private static final Gson GSON = new Gson();

    private ParametriKaseService parametriKaseService;
    private String server;
    private int port;

    /**
     * Čita server i port kase i provjerava da Opera sučelje odgovara.
     * @throws ServiceException ako Opera nije uključena za kasu ili ne odgovara
     */
    public void connect(Kasa kasa) {
        if (!parametriKaseService.isParametarKaseEnabledByKasa(kasa, ParametarKaseType.OPERA)) {
            throw new ServiceException("Opera nije uključena za kasu " + kasa.getSifra());
        }
        server = parametriKaseService.findByKasaTypeAndKey(kasa, ParametarKaseType.OPERA, ParametarKaseKeyType.SERVER).getValue();
        String portValue = parametriKaseService.findByKasaTypeAndKey(kasa, ParametarKaseType.OPERA, ParametarKaseKeyType.PORT).getValue();
        try {
            port = Integer.parseInt(portValue);
            read(open("/status"), Map.class);
        } catch (IOException | RuntimeException e) {
            throw new ServiceException("Opera " + server + ":" + portValue + " ne odgovara: " + e.getMessage(), e);
        }
    }

    /**
     * Šalje knjiženje jednog računa na server spojen s connect().
     * @throws IOException ako Opera ne odgovara
     */
    public Odgovor posalji(Map<String, Object> posting) throws IOException {
        HttpURLConnection connection = open("/posting");
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(GSON.toJson(posting).getBytes(StandardCharsets.UTF_8));
        }
        return read(connection, Odgovor.class);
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

    public void setParametriKaseService(ParametriKaseService parametriKaseService) {
        this.parametriKaseService = parametriKaseService;
    }

    /**
     * Odgovor Opera sučelja na knjiženje: prihvaćeno ili odbijeno, s tekstom.
     */
    public static class Odgovor {
        private boolean prihvaceno;
        private String tekst;

        public boolean isPrihvaceno() {
            return prihvaceno;
        }

        public String getTekst() {
            return tekst;
        }
    }
}
