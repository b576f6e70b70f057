package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Stand-in for the education shop's server, learning-shop.example (api/*.php): members with a
 * balance of points, categories, videos, purchases and reviews; the videos' images are served
 * as the placeholder PNG, and each video's files (/video/<product id>/<file>) as the placeholder video.
 */
public class EduSite implements StandInServer.Site {

    /** The files of each video, one a quality: the app's video_file list. */
    private static final List<String> VIDEO_FILES = Arrays.asList("360.mp4", "720.mp4");

    private final List<JSONObject> users;
    private final List<JSONObject> categories;
    private final List<JSONObject> products;
    private final List<JSONObject> reviews;

    public EduSite(JSONObject data) throws Exception {
        users = Json.objects(data.getJSONArray("users"));
        categories = Json.objects(data.getJSONArray("categories"));
        products = Json.objects(data.getJSONArray("products"));
        reviews = Json.objects(data.getJSONArray("reviews"));
    }

    @Override
    public Response handle(Request request) throws Exception {
        switch (request.path) {
            case "/api/login.php": {
                JSONObject user = Json.find(users, "username", request.required("username"));
                if (user == null || !user.getString("password").equals(request.required("password"))) {
                    return Response.text(401, "wrong username or password");
                }
                JSONObject answer = new JSONObject();
                for (String key : new String[]{"user_id", "first_name", "last_name", "email", "phone_number",
                        "nick_name", "token"}) {
                    answer.put(key, user.get(key));
                }
                return Response.json(answer);
            }
            case "/api/member.php": {
                JSONObject user = Json.find(users, "username", request.required("u"));
                return user == null ? Response.text(404, "no such member")
                        : Response.json(new JSONObject().put("saldo", user.getLong("saldo")));
            }
            case "/api/history.php": {
                JSONObject user = Json.find(users, "user_id", request.required("u"));
                return user == null ? Response.text(404, "no such member")
                        : Response.json(new JSONObject().put("history", user.getJSONArray("bought")));
            }
            case "/api/category.php": {
                JSONArray found = new JSONArray();
                for (JSONObject category : categories) {
                    if (holds(category.getString("name"), request.required("s"))) {
                        found.put(category);
                    }
                }
                return Response.json(new JSONObject().put("categories", found));
            }
            case "/api/new_product.php": {
                List<JSONObject> newest = new ArrayList<JSONObject>(products);
                newest.sort((a, b) -> b.optString("date_added").compareTo(a.optString("date_added")));
                int limit = Integer.parseInt(request.required("l"));
                return Response.json(new JSONObject().put("products",
                        new JSONArray(newest.subList(0, Math.min(limit, newest.size())))));
            }
            case "/api/product.php": {
                List<JSONObject> found = new ArrayList<JSONObject>();
                for (JSONObject product : products) {
                    if (product.getString("category_id").equals(request.required("c"))
                            && holds(product.getString("name"), request.required("s"))) {
                        found.add(product);
                    }
                }
                int limit = Integer.parseInt(request.required("l"));
                int from = Math.min((Integer.parseInt(request.required("p")) - 1) * limit, found.size());
                return Response.json(new JSONObject().put("products",
                        new JSONArray(found.subList(from, Math.min(from + limit, found.size())))));
            }
            case "/api/buy.php": {
                JSONObject user = Json.find(users, "user_id", request.required("user_id"));
                JSONObject product = Json.find(products, "product_id", request.required("product_id"));
                if (user == null || product == null) {
                    return Response.text(404, "no such member or video");
                }
                JSONArray bought = user.getJSONArray("bought");
                boolean owned = false;
                for (int i = 0; i < bought.length(); i++) {
                    owned |= bought.getString(i).equals(product.getString("product_id"));
                }
                if (!owned) {
                    if (user.getLong("saldo") < product.getLong("price")) {
                        return Response.text(402, "not enough points");
                    }
                    user.put("saldo", user.getLong("saldo") - product.getLong("price"));
                    bought.put(product.getString("product_id"));
                }
                return Response.json(new JSONObject().put("product_id", product.getString("product_id")));
            }
            case "/api/review.php": {
                JSONArray found = new JSONArray();
                for (JSONObject review : reviews) {
                    if (review.getString("product_id").equals(request.required("p"))) {
                        found.put(review);
                    }
                }
                return Response.json(new JSONObject().put("reviews", found));
            }
            case "/api/review_save.php": {
                if (Json.find(users, "user_id", request.required("customer_id")) == null
                        || Json.find(products, "product_id", request.required("product_id")) == null) {
                    return Response.text(404, "no such member or video");
                }
                JSONObject review = new JSONObject()
                        .put("review_id", String.valueOf(reviews.size() + 1))
                        .put("product_id", request.required("product_id"))
                        .put("customer_id", request.required("customer_id"))
                        .put("author", request.required("author"))
                        .put("text", request.required("text"))
                        .put("rating", Integer.parseInt(request.required("rating")))
                        .put("create_date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                reviews.add(review);
                return Response.json(review);
            }
            default:
                if (request.path.startsWith("/images/") && request.path.endsWith(".png")) {
                    return Response.png();
                }
                String[] video = request.path.split("/");
                if (video.length == 4 && video[1].equals("video") && VIDEO_FILES.contains(video[3])
                        && Json.find(products, "product_id", video[2]) != null) {
                    return Response.video();
                }
                return Response.text(404, "no " + request.path);
        }
    }

    /** Whether the text holds a word of the query, ignoring case ("" is in every text). */
    private static boolean holds(String text, String query) {
        for (String word : query.trim().toLowerCase().split("\\s+")) {
            if (text.toLowerCase().contains(word)) {
                return true;
            }
        }
        return false;
    }
}
