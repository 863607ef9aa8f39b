/*
 * STAND-IN for the Oracle Opera PMS interface (the hotel system that takes the bills posted from
 * the registers, e.g. charged to a guest's room). This machine has no Opera; this small server
 * takes its place on localhost for hr.taltalix.pos.pms.opera.client.OperaPmsService.
 *
 * Run: java -cp <classpath with gson> hr.taltalix.standin.OperaPmsStandIn <port>
 * Protocol (JSON over HTTP):
 *   GET  /status   -> {"aktivan":true}
 *   POST /posting  (OperaPmsService.Posting as JSON) -> {"prihvaceno":true|false,"tekst":"..."}
 * A posting is refused when it lacks register, bill number, date or amount, or when it is a
 * room charge (naTeretSobe) without a room number.
 */
package hr.taltalix.standin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class OperaPmsStandIn {

    private static final String[] OBAVEZNO = {"kasa", "brojRacuna", "datumVrijeme", "ukupno"};

    private OperaPmsStandIn() {
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
        System.out.println("Opera PMS stand-in on localhost:" + args[0]);
    }

    /** Starts the stand-in on localhost:port; stop it with stop(0). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/status", exchange -> {
            JsonObject status = new JsonObject();
            status.addProperty("aktivan", true);
            send(exchange, status);
        });
        server.createContext("/posting", exchange -> send(exchange, odgovor(JsonParser.parseString(
            new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject())));
        server.start();
        return server;
    }

    private static JsonObject odgovor(JsonObject posting) {
        String greska = null;
        for (String polje : OBAVEZNO) {
            if (prazno(posting.get(polje))) {
                greska = "Posting odbijen: nedostaje " + polje;
                break;
            }
        }
        if (greska == null && posting.has("naTeretSobe") && posting.get("naTeretSobe").getAsBoolean()
                && prazno(posting.get("brojSobe"))) {
            greska = "Posting odbijen: terećenje sobe bez broja sobe";
        }
        JsonObject odgovor = new JsonObject();
        odgovor.addProperty("prihvaceno", greska == null);
        odgovor.addProperty("tekst", greska != null ? greska : "Posting prihvaćen: kasa "
            + posting.get("kasa").getAsString() + ", račun " + posting.get("brojRacuna").getAsString()
            + ", iznos " + posting.get("ukupno").getAsString()
            + (prazno(posting.get("brojSobe")) ? "" : ", soba " + posting.get("brojSobe").getAsString()));
        return odgovor;
    }

    private static boolean prazno(JsonElement e) {
        return e == null || e.isJsonNull() || e.getAsString().trim().isEmpty();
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
