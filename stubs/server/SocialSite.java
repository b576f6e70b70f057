/*
 * Keeps users, login tokens, medias, file bytes, posts, likes, comments, follow links and chats in
 * memory, seeded from the data object, and answers each call by its normalised path. Any path that
 * names no call is served from the file map: seeded photos get placeholder bytes, and uploaded
 * photos keep their own bytes. Login hands out a random token mapped to the user id. Only
 * timeline, like and comment posting look up that token; the other calls take a user id as given.
 * Posts, uploaded medias and new follow links draw their ids from one shared counter that starts
 * at 1000. Likes are held as "post:user" strings. Timelines, comments and people lists are paged
 * by the l and p parameters.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for the comm module's social server (social.example, and app-server.example that
 * serves the same avatars): users and their login tokens, posts with medias, likes and comments,
 * follow links, uploaded files and messenger chats, seeded from the "comm" section of data.json.
 * The app asks for files as /api/../path, so paths are normalised first.
 */
public class SocialSite implements StandInServer.Site {

    /** A 16x16 grey PNG: the bytes of every seeded media file and thumbnail. */
    private final Map<String, JSONObject> users = new LinkedHashMap<String, JSONObject>();
    private final Map<String, String> tokens = new HashMap<String, String>();
    private final Map<String, JSONObject> medias = new LinkedHashMap<String, JSONObject>();
    private final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private final List<JSONObject> posts = new ArrayList<JSONObject>();
    private final Set<String> likes = new HashSet<String>();
    private final List<JSONObject> comments = new ArrayList<JSONObject>();
    private final List<JSONObject> follows = new ArrayList<JSONObject>();
    private final List<JSONObject> chats = new ArrayList<JSONObject>();
    private int nextId = 1000;

    public SocialSite(JSONObject data) throws Exception {
        for (JSONObject user : Json.objects(data.getJSONArray("users"))) {
            users.put(user.getString("id"), user);
        }
        for (JSONObject media : Json.objects(data.getJSONArray("medias"))) {
            medias.put(media.getString("id"), media);
            if (media.getString("type").equals("photo")) {
                files.put(media.getString("url") + "." + media.getString("extension"), Response.PLACEHOLDER);
            }
        }
        posts.addAll(Json.objects(data.getJSONArray("posts")));
        for (JSONObject like : Json.objects(data.getJSONArray("likes"))) {
            likes.add(like.getString("post") + ":" + like.getString("user"));
        }
        comments.addAll(Json.objects(data.getJSONArray("comments")));
        follows.addAll(Json.objects(data.getJSONArray("follows")));
    }

    @Override
    public Response handle(Request request) throws Exception {
        String path = URI.create(request.path).normalize().getPath();
        switch (path) {
            case "/api/login.php":
                return login(request);
            case "/api/timeline.php":
            case "/api/timeline_personal.php":
                return timeline(request, path.endsWith("personal.php"));
            case "/api/like.php":
                return like(request);
            case "/api/comments.php":
                return comments(request);
            case "/api/comment_post.php":
                return commentPost(request);
            case "/api/followers.php":
            case "/api/following.php":
            case "/api/requested.php":
                return people(request, path);
            case "/api/search_friends.php":
                return search(request);
            case "/api/follow.php":
                return follow(request);
            case "/api/unfollow.php":
                return unfollow(request);
            case "/api/accept.php":
                return accept(request);
            case "/api/upload_file.php":
                return upload(request);
            case "/api/update_profile_picture.php":
                return updateProfilePicture(request);
            case "/api/post_status.php":
            case "/api/post_photo.php":
            case "/api/post_album.php":
            case "/api/post_soundcloud.php":
            case "/api/post_youtube.php":
                return post(request, path);
            case "/api/chat.php":
                return chat(request);
            default:
                byte[] file = files.get(path.substring(1));
                return file == null ? Response.text(404, "no file " + path)
                        : new Response(200, path.endsWith(".png") ? "image/png" : "image/jpeg", file);
        }
    }

    private Response login(Request request) throws Exception {
        for (JSONObject user : users.values()) {
            if (user.getString("username").equals(request.required("username"))
                    && user.getString("password").equals(request.required("password"))) {
                String token = UUID.randomUUID().toString();
                tokens.put(token, user.getString("id"));
                JSONObject avatar = medias.get(user.optString("avatar"));
                return Response.json(new JSONObject().put("user_id", user.getString("id")).put("token", token)
                        .put("name", user.getString("name"))
                        .put("avatar_url", avatar == null ? "" : avatar.getString("url"))
                        .put("avatar_extension", avatar == null ? "" : avatar.getString("extension")));
            }
        }
        return Response.text(401, "wrong username or password");
    }

    /** Newest first: the user's own posts, plus (not personal) those of the people they follow. */
    private Response timeline(Request request, boolean personal) throws Exception {
        String userId = tokens.get(request.required("t"));
        if (userId == null) {
            return Response.text(401, "bad token");
        }
        List<JSONObject> visible = new ArrayList<JSONObject>();
        for (JSONObject post : posts) {
            String author = post.getString("timeline_id");
            JSONObject link = link(userId, author);
            if (author.equals(userId) || !personal && link != null && link.getBoolean("active")) {
                visible.add(post);
            }
        }
        visible.sort((a, b) -> Integer.parseInt(b.optString("id")) - Integer.parseInt(a.optString("id")));
        JSONArray page = new JSONArray();
        for (JSONObject post : page(visible, request)) {
            page.put(postJson(post, userId));
        }
        return Response.json(new JSONObject().put("posts", page));
    }

    private JSONObject postJson(JSONObject post, String viewer) throws Exception {
        JSONObject author = users.get(post.getString("timeline_id"));
        JSONObject avatar = medias.get(author.optString("avatar"));
        JSONArray postMedias = new JSONArray();
        JSONArray ids = post.optJSONArray("medias");
        for (int i = 0; ids != null && i < ids.length(); i++) {
            postMedias.put(mediaJson(medias.get(ids.getString(i))));
        }
        int likeCount = 0;
        for (String like : likes) {
            likeCount += like.startsWith(post.getString("id") + ":") ? 1 : 0;
        }
        int commentCount = 0;
        for (JSONObject comment : comments) {
            commentCount += comment.getString("post").equals(post.getString("id")) ? 1 : 0;
        }
        JSONObject info = new JSONObject().put("id", post.getString("id")).put("text", post.getString("text"))
                .put("media_id", postMedias.length() == 0 ? "0" : postMedias.getJSONObject(0).getString("id"))
                .put("recipient_id", "0").put("seen", "0").put("activity_text", "").put("link_title", "")
                .put("link_url", "").put("post_id", "0").put("timestamp", post.getString("timestamp"))
                .put("timeline_id", post.getString("timeline_id"))
                .put("likes", String.valueOf(likeCount)).put("comments", String.valueOf(commentCount))
                .put("is_like", String.valueOf(likes.contains(post.getString("id") + ":" + viewer)));
        for (String key : new String[]{"soundcloud_title", "soundcloud_uri", "youtube_video_id", "youtube_title", "google_map_name"}) {
            info.put(key, post.optString(key, ""));
        }
        return new JSONObject().put("name", author.getString("name")).put("id", author.getString("id"))
                .put("avatar_id", avatar == null ? "0" : avatar.getString("id"))
                .put("avatar_url", avatar == null ? "" : avatar.getString("url"))
                .put("avatar_extension", avatar == null ? "" : avatar.getString("extension"))
                .put("post", info).put("medias", postMedias);
    }

    private static JSONObject mediaJson(JSONObject media) throws Exception {
        JSONObject json = new JSONObject();
        for (String key : new String[]{"id", "type", "url", "extension", "name", "description", "album_id"}) {
            json.put(key, media.optString(key, ""));
        }
        return json;
    }

    private Response like(Request request) throws Exception {
        String userId = tokens.get(request.required("t"));
        JSONObject post = Json.find(posts, "id", request.required("post_id"));
        if (userId == null || post == null) {
            return Response.text(userId == null ? 401 : 404, "bad token or post");
        }
        String key = post.getString("id") + ":" + userId;
        if ("unlike".equals(request.required("action"))) {
            likes.remove(key);
        } else {
            likes.add(key);
        }
        return Response.json(new JSONObject().put("is_like", likes.contains(key)));
    }

    /** Oldest first. */
    private Response comments(Request request) throws Exception {
        List<JSONObject> list = new ArrayList<JSONObject>();
        for (JSONObject comment : comments) {
            if (comment.getString("post").equals(request.required("post_id"))) {
                list.add(comment);
            }
        }
        JSONArray page = new JSONArray();
        for (JSONObject comment : page(list, request)) {
            page.put(commentJson(comment));
        }
        return Response.json(new JSONObject().put("comments", page));
    }

    private Response commentPost(Request request) throws Exception {
        String userId = tokens.get(request.required("t"));
        if (userId == null || Json.find(posts, "id", request.required("post_id")) == null) {
            return Response.text(userId == null ? 401 : 404, "bad token or post");
        }
        if (request.required("text").trim().isEmpty()) {
            return Response.text(400, "empty comment");
        }
        JSONObject comment = new JSONObject().put("post", request.required("post_id")).put("user", userId)
                .put("text", request.required("text")).put("timestamp", now());
        comments.add(comment);
        return Response.json(commentJson(comment));
    }

    private JSONObject commentJson(JSONObject comment) throws Exception {
        JSONObject user = users.get(comment.getString("user"));
        JSONObject avatar = medias.get(user.optString("avatar"));
        return new JSONObject().put("name", user.getString("name")).put("text", comment.getString("text"))
                .put("timestamp", comment.getString("timestamp"))
                .put("avatar_url", avatar == null ? "" : avatar.getString("url"))
                .put("avatar_extension", avatar == null ? "" : avatar.getString("extension"));
    }

    /**
     * followers: accepted links to the user; following: the user's links, accepted or not;
     * requested: links to the user still waiting for an accept.
     */
    private Response people(Request request, String path) throws Exception {
        String userId = request.required("user_id");
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject link : follows) {
            boolean toUser = link.getString("followee").equals(userId);
            if (path.endsWith("followers.php") && toUser && link.getBoolean("active")
                    || path.endsWith("requested.php") && toUser && !link.getBoolean("active")) {
                rows.add(personJson(userId, link.getString("follower"), link.getString("id")));
            } else if (path.endsWith("following.php") && link.getString("follower").equals(userId)) {
                rows.add(personJson(userId, link.getString("followee"), link.getString("id")));
            }
        }
        return Response.json(new JSONObject().put("users", new JSONArray(request.param("l") == null ? rows : page(rows, request))));
    }

    /** By name; row_count is the number of all matches. */
    private Response search(Request request) throws Exception {
        String userId = request.required("user_id");
        String query = request.required("q").toLowerCase();
        List<JSONObject> matches = new ArrayList<JSONObject>();
        for (JSONObject user : users.values()) {
            if (!user.getString("id").equals(userId) && (user.getString("name").toLowerCase().contains(query)
                    || user.getString("username").toLowerCase().contains(query))) {
                JSONObject link = link(userId, user.getString("id"));
                matches.add(personJson(userId, user.getString("id"), link == null ? "" : link.getString("id")));
            }
        }
        matches.sort((a, b) -> a.optString("name").compareTo(b.optString("name")));
        return Response.json(new JSONObject().put("row_count", matches.size()).put("users", new JSONArray(page(matches, request))));
    }

    /** A person as a list row: follow and active tell the user's own link to that person. */
    private JSONObject personJson(String userId, String personId, String linkId) throws Exception {
        JSONObject person = users.get(personId);
        JSONObject avatar = medias.get(person.optString("avatar"));
        JSONObject link = link(userId, personId);
        return new JSONObject().put("id", linkId).put("user_id", personId).put("name", person.getString("name"))
                .put("avatar_url", avatar == null ? "" : avatar.getString("url"))
                .put("avatar_extension", avatar == null ? "" : avatar.getString("extension"))
                .put("follow", link != null).put("active", link != null && link.getBoolean("active"));
    }

    /** A private person must accept first; anyone else is followed at once. */
    private Response follow(Request request) throws Exception {
        String userId = request.required("user_id");
        JSONObject target = users.get(request.required("target_id"));
        if (!users.containsKey(userId) || target == null || target.getString("id").equals(userId)) {
            return Response.text(404, "no such user");
        }
        JSONObject link = link(userId, target.getString("id"));
        if (link == null) {
            link = new JSONObject().put("id", String.valueOf(nextId++)).put("follower", userId)
                    .put("followee", target.getString("id")).put("active", !target.optBoolean("private"));
            follows.add(link);
        }
        return Response.json(new JSONObject().put("id", link.getString("id")).put("active", link.getBoolean("active")));
    }

    private Response unfollow(Request request) throws Exception {
        JSONObject link = link(request.required("user_id"), request.required("target_id"));
        if (link == null) {
            return Response.text(404, "not following");
        }
        follows.remove(link);
        return Response.json(new JSONObject().put("id", link.getString("id")));
    }

    private Response accept(Request request) throws Exception {
        JSONObject link = Json.find(follows, "id", request.required("id"));
        if (link == null || link.getBoolean("active")) {
            return Response.text(404, "no such request");
        }
        link.put("active", true);
        return Response.json(new JSONObject().put("id", link.getString("id")).put("active", true));
    }

    /**
     * A form with type=album makes an album; a multipart form with a file stores a photo (only
     * PNG, JPEG or GIF bytes), on its own or in an album of the same user.
     */
    private Response upload(Request request) throws Exception {
        Map<String, byte[]> parts = new HashMap<String, byte[]>();
        Map<String, String> fields = multipart(request, parts);
        String userId = fields.get("timeline_id");
        if (!users.containsKey(userId)) {
            return Response.text(403, "no such user");
        }
        JSONObject media = new JSONObject().put("id", String.valueOf(nextId++)).put("owner", userId)
                .put("name", fields.getOrDefault("name", "")).put("description", fields.getOrDefault("description", ""));
        if ("album".equals(fields.get("type"))) {
            media.put("type", "album").put("url", "").put("extension", "").put("album_id", "0");
        } else {
            byte[] file = parts.get("file");
            String extension = file == null ? null : imageExtension(file);
            JSONObject album = medias.get(fields.getOrDefault("album_id", ""));
            boolean inAlbum = "album".equals(fields.get("image_type"));
            if (extension == null) {
                return Response.text(415, "not an image");
            }
            if (inAlbum && (album == null || !album.getString("owner").equals(userId))) {
                return Response.text(404, "no such album");
            }
            media.put("type", "photo").put("url", "uploads/" + media.getString("id")).put("extension", extension)
                    .put("album_id", inAlbum ? album.getString("id") : "0");
            files.put(media.getString("url") + "." + extension, file);
        }
        medias.put(media.getString("id"), media);
        return Response.json(mediaJson(media));
    }

    private Response updateProfilePicture(Request request) throws Exception {
        JSONObject user = users.get(request.required("user_id"));
        JSONObject media = medias.get(request.required("media_id"));
        if (user == null || media == null || !media.getString("type").equals("photo")
                || !media.getString("owner").equals(user.getString("id"))) {
            return Response.text(404, "no such user or photo");
        }
        user.put("avatar", media.getString("id"));
        return Response.json(mediaJson(media));
    }

    /** A status needs a text; the others need what they show. An album post takes its photos. */
    private Response post(Request request, String path) throws Exception {
        String userId = request.required("timeline_id");
        if (!users.containsKey(userId)) {
            return Response.text(403, "no such user");
        }
        JSONObject post = new JSONObject().put("id", String.valueOf(nextId++)).put("timeline_id", userId)
                .put("text", request.required("text")).put("timestamp", now())
                .put("google_map_name", request.required("google_map_name"))
                .put("latitude", request.required("latitude")).put("longitude", request.required("longitude"));
        JSONArray postMedias = new JSONArray();
        if (path.endsWith("status.php") && post.getString("text").trim().isEmpty()) {
            return Response.text(400, "empty status");
        } else if (path.endsWith("photo.php") || path.endsWith("album.php")) {
            String id = request.required(path.endsWith("photo.php") ? "media_id" : "album_id");
            JSONObject media = medias.get(id);
            if (media == null || !media.getString("owner").equals(userId)) {
                return Response.text(404, "no such media");
            }
            postMedias.put(id);
            for (JSONObject photo : medias.values()) {
                if (path.endsWith("album.php") && photo.getString("album_id").equals(id)) {
                    postMedias.put(photo.getString("id"));
                }
            }
        } else if (path.endsWith("soundcloud.php") || path.endsWith("youtube.php")) {
            String kind = path.endsWith("soundcloud.php") ? "soundcloud_" : "youtube_";
            String id = request.required(kind.equals("youtube_") ? "youtube_video_id" : "soundcloud_uri");
            if (id.isEmpty()) {
                return Response.text(400, "nothing to post");
            }
            post.put(kind.equals("youtube_") ? "youtube_video_id" : "soundcloud_uri", id)
                    .put(kind + "title", request.required(kind + "title"));
        }
        posts.add(post.put("medias", postMedias));
        return Response.json(new JSONObject().put("id", post.getString("id")));
    }

    private Response chat(Request request) throws Exception {
        if (!users.containsKey(request.required("user_id"))) {
            return Response.text(403, "no such user");
        }
        if (request.required("chat").trim().isEmpty()) {
            return Response.text(400, "empty message");
        }
        JSONObject chat = new JSONObject().put("user", request.required("user_id")).put("name", request.required("name"))
                .put("chat", request.required("chat")).put("time", System.currentTimeMillis());
        chats.add(chat);
        return Response.json(chat);
    }

    private JSONObject link(String follower, String followee) throws Exception {
        for (JSONObject link : follows) {
            if (link.getString("follower").equals(follower) && link.getString("followee").equals(followee)) {
                return link;
            }
        }
        return null;
    }

    /** Page p (from 0) of l rows. */
    private static <T> List<T> page(List<T> list, Request request) throws Exception {
        int limit = Integer.parseInt(request.required("l"));
        int from = Math.min(list.size(), limit * Integer.parseInt(request.required("p")));
        return list.subList(from, Math.min(list.size(), from + limit));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String imageExtension(byte[] file) {
        if (file.length > 4 && (file[0] & 0xff) == 0x89 && file[1] == 'P' && file[2] == 'N' && file[3] == 'G') {
            return "png";
        } else if (file.length > 3 && (file[0] & 0xff) == 0xff && (file[1] & 0xff) == 0xd8) {
            return "jpg";
        } else if (file.length > 3 && file[0] == 'G' && file[1] == 'I' && file[2] == 'F') {
            return "gif";
        }
        return null;
    }

    /**
     * The text fields of a url-encoded or multipart form; the bytes of multipart files go into
     * files by field name.
     */
    private static Map<String, String> multipart(Request request, Map<String, byte[]> files) throws Exception {
        Map<String, String> fields = new HashMap<String, String>();
        int at = request.contentType.indexOf("boundary=");
        if (at < 0) {
            for (String name : new String[]{"type", "name", "description", "timeline_id"}) {
                if (request.param(name) != null) {
                    fields.put(name, request.param(name));
                }
            }
            return fields;
        }
        // ISO-8859-1 keeps one char per byte, so file bytes survive the split.
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        String boundary = "--" + request.contentType.substring(at + 9).replace("\"", "");
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (headerEnd < 0 || nameAt < 0 || nameAt > headerEnd) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String value = part.substring(headerEnd + 4, part.length() - 2);
            if (part.substring(0, headerEnd).contains("filename=")) {
                files.put(name, value.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                fields.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }
}
