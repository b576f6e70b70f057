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
    static final byte[] PLACEHOLDER = read("placeholder.png");

    /** The one placeholder video (placeholder.mp4 beside this file) served for every bought video. */
    static final byte[] VIDEO = read("placeholder.mp4");

    private static byte[] read(String name) {
        try {
            return Files.readAllBytes(Paths.get(StandInServer.DIR, name));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static Response png() {
        return new Response(200, "image/png", PLACEHOLDER);
    }

    public static Response video() {
        return new Response(200, "video/mp4", VIDEO);
    }

    /** 200 with a plain web page that names the site. */
    public static Response page(String title) {
        return new Response(200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><title>" + title
                + "</title></head><body><h1>" + title + "</h1></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    public static Response text(int status, String text) {
        return new Response(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }
}
