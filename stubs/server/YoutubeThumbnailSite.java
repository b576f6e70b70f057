package server;

/**
 * Stand-in for img.youtube.com: every video's thumbnail (/vi/ID/NAME.jpg) is a placeholder image.
 */
public class YoutubeThumbnailSite implements StandInServer.Site {

    @Override
    public Response handle(Request request) {
        if (request.path.matches("/vi/[^/]+/[^/]+\\.jpg")) {
            return Response.png();
        }
        return Response.text(404, "no thumbnail " + request.path);
    }
}
