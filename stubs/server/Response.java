package server;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * What the stand-in server sends back.
 */
public class Response {

    public final int status;
    public final String contentType;
    public final byte[] body;

    public Response(int status, String contentType, byte[] body) {
        this.status = status;
        this.contentType = contentType;
        this.body = body;
    }

    /** 200 with a JSON object or array. */
    public static Response json(Object json) {
        return new Response(200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The one placeholder image (placeholder.png beside this file) served for every picture. */
    static final byte[] PLACEHOLDER;

    static {
        try {
            PLACEHOLDER = Files.readAllBytes(Paths.get(StandInServer.DIR, "placeholder.png"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static Response png() {
        return new Response(200, "image/png", PLACEHOLDER);
    }

    public static Response text(int status, String text) {
        return new Response(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }
}
