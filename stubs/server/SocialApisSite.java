/*
 * Answers YouTube oEmbed and search, SoundCloud track search and artwork, and Foursquare venue
 * search from three lists read once from the data object, picking the reply by host and path and
 * giving a 404 text for any other call. Searches keep the entries whose text holds every query
 * word, ignoring case. Venues must also lie within 10 km by great-circle distance and come back
 * nearest first.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the outside APIs that the comm module calls: YouTube oEmbed (www.youtube.com),
 * YouTube search (www.googleapis.com), SoundCloud track search and artwork (api.soundcloud.com)
 * and Foursquare venue search (api.foursquare.com), answered from the small catalogues (videos,
 * tracks, venues) of the "comm" section of data.json, in the JSON shape of the real APIs.
 */
public class SocialApisSite implements StandInServer.Site {

    /** Venues farther than this from the asked position are not found. */
    private static final double RADIUS_KM = 10;

    private final List<JSONObject> videos;
    private final List<JSONObject> tracks;
    private final List<JSONObject> venues;

    public SocialApisSite(JSONObject data) throws Exception {
        videos = Json.objects(data.getJSONArray("videos"));
        tracks = Json.objects(data.getJSONArray("tracks"));
        venues = Json.objects(data.getJSONArray("venues"));
    }

    @Override
    public Response handle(Request request) throws Exception {
        if (request.host.equals("www.youtube.com") && request.path.equals("/oembed")) {
            return oembed(request);
        } else if (request.host.equals("www.googleapis.com") && request.path.equals("/youtube/v3/search")) {
            return searchVideos(request);
        } else if (request.host.equals("api.soundcloud.com") && request.path.equals("/tracks.json")) {
            return searchTracks(request);
        } else if (request.host.equals("api.soundcloud.com") && request.path.matches("/artworks/\\d+\\.png")) {
            return Response.png();
        } else if (request.host.equals("api.foursquare.com") && request.path.equals("/v2/venues/search")) {
            return searchVenues(request);
        }
        return Response.text(404, "no such call " + request.host + request.path);
    }

    private Response oembed(Request request) throws Exception {
        String url = request.required("url");
        JSONObject video = Json.find(videos, "id", url.substring(url.indexOf("v=") + 2));
        if (video == null) {
            return Response.text(404, "Not Found");
        }
        String id = video.getString("id");
        return Response.json(new JSONObject().put("title", video.getString("title"))
                .put("author_name", video.getString("author")).put("author_url", "https://www.youtube.com/user/" + video.getString("author"))
                .put("type", "video").put("version", "1.0").put("provider_name", "YouTube").put("provider_url", "https://www.youtube.com/")
                .put("width", 480).put("height", 270).put("thumbnail_width", 480).put("thumbnail_height", 360)
                .put("thumbnail_url", "http://img.youtube.com/vi/" + id + "/hqdefault.jpg")
                .put("html", "<iframe width=\"480\" height=\"270\" src=\"https://www.youtube.com/embed/" + id + "\"></iframe>"));
    }

    private Response searchVideos(Request request) throws Exception {
        JSONArray items = new JSONArray();
        // Unlike the real YouTube search API, no API key is asked for or checked here.
        int max = Integer.parseInt(request.required("maxResults"));
        for (JSONObject video : videos) {
            if (items.length() < max && matches(request.required("q"), video.getString("title"))) {
                String id = video.getString("id");
                items.put(new JSONObject().put("id", new JSONObject().put("kind", "youtube#video").put("videoId", id))
                        .put("snippet", new JSONObject().put("title", video.getString("title")).put("thumbnails", new JSONObject()
                                .put("medium", new JSONObject().put("url", "http://img.youtube.com/vi/" + id + "/mqdefault.jpg")))));
            }
        }
        return Response.json(new JSONObject().put("items", items));
    }

    private Response searchTracks(Request request) throws Exception {
        JSONArray found = new JSONArray();
        for (JSONObject track : tracks) {
            if (matches(request.required("q"), track.getString("title") + " " + track.getString("genre"))) {
                found.put(new JSONObject().put("id", track.getInt("id")).put("title", track.getString("title"))
                        .put("genre", track.getString("genre")).put("uri", "https://api.soundcloud.com/tracks/" + track.getInt("id"))
                        .put("artwork_url", "http://api.soundcloud.com/artworks/" + track.getInt("id") + ".png"));
            }
        }
        return Response.json(found);
    }

    /** Nearest first, within RADIUS_KM of ll; an empty query finds every venue near. */
    private Response searchVenues(Request request) throws Exception {
        // Unlike the real Foursquare API, no client credentials or version parameter are asked for
        // or checked.
        String[] ll = request.required("ll").split(",");
        double lat = Double.parseDouble(ll[0]);
        double lng = Double.parseDouble(ll[1]);
        List<JSONObject> found = new ArrayList<JSONObject>();
        for (JSONObject venue : venues) {
            double distance = distanceKm(lat, lng, venue.getDouble("lat"), venue.getDouble("lng"));
            String query = request.param("query") == null ? "" : request.param("query");
            if (distance <= RADIUS_KM && matches(query, venue.getString("name"))) {
                found.add(new JSONObject().put("name", venue.getString("name")).put("location", new JSONObject()
                        .put("lat", venue.getDouble("lat")).put("lng", venue.getDouble("lng"))
                        .put("distance", Math.round(distance * 1000)).put("address", venue.getString("address"))
                        .put("city", venue.getString("city"))
                        .put("formattedAddress", new JSONArray().put(venue.getString("address")).put(venue.getString("city")))));
            }
        }
        found.sort((a, b) -> Long.compare(a.optJSONObject("location").optLong("distance"), b.optJSONObject("location").optLong("distance")));
        return Response.json(new JSONObject().put("meta", new JSONObject().put("code", 200))
                .put("response", new JSONObject().put("venues", new JSONArray(found))));
    }

    /** Every word of the query (spaces or +) is in the text, ignoring case. */
    private static boolean matches(String query, String text) {
        for (String word : query.toLowerCase().split("[ +]+")) {
            if (!text.toLowerCase().contains(word)) {
                return false;
            }
        }
        return true;
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
