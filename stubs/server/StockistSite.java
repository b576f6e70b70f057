package server;

/**
 * Stand-in for the stockist portal's web site (stockist.portal.example), which the share web
 * splash opens: one plain home page.
 */
public class StockistSite implements StandInServer.Site {

    @Override
    public Response handle(Request request) {
        if (request.path.equals("/")) {
            return Response.page("Stockist portal");
        }
        return Response.text(404, "no page " + request.path);
    }
}
