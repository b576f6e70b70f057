package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URI;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

/**
 * Stand-in for the page server (page.app.example) and its media host (page.media-host.example):
 * GET /api/pages.php lists every page (its user id and what a list row shows), GET
 * /api/page.php?user_id= gives one page; the images the pages name ("../personal/x.png",
 * relative to /api/) are served from the hosts' root, the personal/ folder, as placeholder PNGs.
 */
public class PageSite implements StandInServer.Site {

    private final JSONObject pages;
    private final Set<String> images = new HashSet<String>();

    public PageSite(JSONObject data) throws Exception {
        pages = data.getJSONObject("pages");
        for (Iterator<String> ids = pages.keys(); ids.hasNext(); ) {
            JSONObject page = pages.getJSONObject(ids.next());
            addImage(page.getString("image"));
            addImage(page.getJSONObject("about").getString("image"));
            JSONArray galleries = page.getJSONArray("galleries");
            for (int i = 0; i < galleries.length(); i++) {
                addImage(galleries.getJSONObject(i).getString("url"));
            }
        }
    }

    private void addImage(String path) {
        images.add("/" + path.replace("../personal/", ""));
    }

    @Override
    public Response handle(Request request) throws Exception {
        String path = URI.create(request.path).normalize().getPath();
        if (path.equals("/api/pages.php")) {
            Set<String> ids = new TreeSet<String>();
            pages.keys().forEachRemaining(ids::add);
            JSONArray list = new JSONArray();
            for (String id : ids) {
                JSONObject page = pages.getJSONObject(id);
                JSONObject row = new JSONObject().put("user_id", id);
                for (String key : new String[]{"nickname", "name", "description", "image"}) {
                    row.put(key, page.getString(key));
                }
                list.put(row);
            }
            return Response.json(new JSONObject().put("pages", list));
        }
        if (path.equals("/api/page.php")) {
            JSONObject page = pages.optJSONObject(request.required("user_id"));
            return page == null ? Response.text(404, "no page") : Response.json(page);
        }
        if (images.contains(path)) {
            return Response.png();
        }
        return Response.text(404, "not found");
    }
}
