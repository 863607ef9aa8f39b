/*
 * STAND-IN for the III Fiskal fiscalisation service (the service that fiscalises bills with the
 * Croatian tax authority's CIS and returns JIR and protective code). This machine has no such
 * service; this small server takes its place on localhost for hr.taltalix.pos.fiskalizacija.IIIFiskalClient.
 *
 * Run: java -cp <classpath with gson> hr.taltalix.standin.FiskalStandIn <port>
 * Protocol (JSON over HTTP):
 *   GET  /status  -> {"iiiFiskal":true,"cis":true}
 *   POST /racun   (IIIFiskalniRacun as JSON) -> {"idPoruke","jir","zastitniKod"} or
 *                 {"idPoruke","sifraGreske","poruka"} when the bill lacks what it must carry.
 * JIR and protective code are computed from the bill (hashes of its fields); the message id is echoed.
 */
package hr.taltalix.standin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class FiskalStandIn {

    /** Fields every bill must carry. */
    private static final String[] OBAVEZNO = {"idPoruke", "oib", "datumVrijeme", "brojRacuna",
        "oznakaPoslovnogProstora", "oznakaNaplatnogUredjaja", "iznosUkupno", "nacinPlacanja", "oibOperatera"};

    private FiskalStandIn() {
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
        System.out.println("III Fiskal stand-in on localhost:" + args[0]);
    }

    /** Starts the stand-in on localhost:port; stop it with stop(0). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/status", exchange -> {
            JsonObject status = new JsonObject();
            status.addProperty("iiiFiskal", true);
            status.addProperty("cis", true);
            send(exchange, status);
        });
        server.createContext("/racun", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            send(exchange, odgovor(JsonParser.parseString(body).getAsJsonObject(), body));
        });
        server.start();
        return server;
    }

    private static JsonObject odgovor(JsonObject racun, String body) {
        JsonObject odgovor = new JsonObject();
        if (racun.has("idPoruke")) {
            odgovor.add("idPoruke", racun.get("idPoruke"));
        }
        List<String> nedostaje = new ArrayList<String>();
        for (String polje : OBAVEZNO) {
            JsonElement e = racun.get(polje);
            if (e == null || e.isJsonNull() || e.getAsString().trim().isEmpty()) {
                nedostaje.add(polje);
            }
        }
        if (!nedostaje.isEmpty()) {
            odgovor.addProperty("sifraGreske", "s005");
            odgovor.addProperty("poruka", "Račun ne sadrži obavezne podatke: " + String.join(", ", nedostaje));
        } else if (!racun.get("oib").getAsString().matches("\\d{11}")) {
            odgovor.addProperty("sifraGreske", "s006");
            odgovor.addProperty("poruka", "OIB mora imati 11 znamenki: " + racun.get("oib").getAsString());
        } else {
            odgovor.addProperty("jir", UUID.nameUUIDFromBytes(body.getBytes(StandardCharsets.UTF_8)).toString());
            odgovor.addProperty("zastitniKod", md5(racun.get("oib").getAsString() + racun.get("datumVrijeme").getAsString()
                + racun.get("brojRacuna").getAsString() + racun.get("oznakaPoslovnogProstora").getAsString()
                + racun.get("oznakaNaplatnogUredjaja").getAsString() + racun.get("iznosUkupno").getAsString()));
        }
        return odgovor;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, JsonObject json) throws IOException {
        byte[] bytes = json.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
