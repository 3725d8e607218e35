/*
 * Stand-in for the LLM service (Gemini's generateContent), which can't be had here: a plain HTTP server on
 * localhost (the JDK's HttpServer) that answers the app's request with a reply computed from its prompt.
 */
package llmserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class StandInLlmServer {

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", StandInLlmServer::answer);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    /**
     * Gemini's generateContent rejects a request without a valid API key, but this stub ignores
     * the x-goog-api-key header and the request path and reads only the text of the first part.
     */
    private static void answer(HttpExchange exchange) throws IOException {
        byte[] response = new byte[0];
        try {
            String prompt = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                    .getJSONArray("contents").getJSONObject(0).getJSONArray("parts").getJSONObject(0).getString("text");
            String reply = "You asked: " + prompt + " (" + prompt.trim().split("\\s+").length + " words)";
            response = ("{\"candidates\":[{\"content\":{\"parts\":[{\"text\":" + JSONObject.quote(reply) + "}]}}]}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, response.length);
        } catch (JSONException e) {
            exchange.sendResponseHeaders(400, -1);
        }
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response);
        }
    }
}
