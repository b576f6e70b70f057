package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the portal's account servers: the Talsarix portal (alpha.example), funcom
 * (bravo.example), funshare (charlie.example) and funedu (delta.example). Each host holds its own
 * users, seeded from the "portal" section of data.json, each seeded user on the hosts its "hosts"
 * lists: login, forgot password, the username/email check, registration and the referral check;
 * "/" is each host's plain home page.
 */
public class PortalSite implements StandInServer.Site {

    /** The flags register-check.php answers on each host, all from that host's users. */
    private static final Map<String, String[]> CHECK_KEYS = new HashMap<String, String[]>();

    static {
        CHECK_KEYS.put("alpha.example", new String[]{"portal", "travel", "funshop"});
        CHECK_KEYS.put("bravo.example", new String[]{"funcom"});
        CHECK_KEYS.put("charlie.example", new String[]{"funpage", "funshare"});
        CHECK_KEYS.put("delta.example", new String[]{"funedu"});
    }

    private final Map<String, List<JSONObject>> users = new HashMap<String, List<JSONObject>>();

    public PortalSite(JSONObject data) throws Exception {
        for (String host : CHECK_KEYS.keySet()) {
            users.put(host, new ArrayList<JSONObject>());
        }
        JSONArray seeded = data.getJSONArray("users");
        for (int i = 0; i < seeded.length(); i++) {
            JSONObject user = seeded.getJSONObject(i);
            JSONArray hosts = user.getJSONArray("hosts");
            for (int h = 0; h < hosts.length(); h++) {
                add(hosts.getString(h), new JSONObject(user.toString()));
            }
        }
    }

    @Override
    public Response handle(Request request) throws Exception {
        List<JSONObject> hostUsers = users.get(request.host);
        switch (request.path) {
            case "/":
                return Response.page("Portal " + request.host);
            case "/api/login.php": {
                JSONObject user = find(hostUsers, "username", request.required("username"));
                if (user == null || !user.getString("password").equals(request.required("password"))) {
                    return Response.text(401, "wrong username or password");
                }
                user.put("token", UUID.randomUUID().toString());
                JSONObject answer = new JSONObject();
                for (String key : new String[]{"user_id", "first_name", "last_name", "email", "phone_number", "nick_name", "token"}) {
                    answer.put(key, user.getString(key));
                }
                return Response.json(answer);
            }
            case "/api/forgot.php":
                return find(hostUsers, "email", request.required("email")) == null
                        ? Response.text(404, "unknown email") : Response.json(new JSONObject().put("sent", true));
            case "/api/register-check.php": {
                boolean taken = find(hostUsers, "username", request.required("username")) != null
                        || find(hostUsers, "email", request.required("email")) != null;
                JSONObject answer = new JSONObject();
                for (String key : CHECK_KEYS.get(request.host)) {
                    answer.put(key, taken);
                }
                return Response.json(answer);
            }
            case "/api/register.php": {
                String username = request.required("username");
                if (find(hostUsers, "username", username) != null) {
                    return Response.text(409, "username taken");
                }
                JSONObject user = new JSONObject()
                        .put("username", username)
                        .put("password", request.required("password"))
                        .put("email", request.required("email"))
                        .put("phone_number", request.required("telepon"))
                        .put("first_name", request.required("firstname"))
                        .put("last_name", request.required("lastname"))
                        .put("birthday", request.required("birthday"))
                        .put("nick_name", username)
                        .put("referral", request.param("referral") == null ? JSONObject.NULL : request.param("referral"));
                add(request.host, user);
                return Response.json(new JSONObject().put("user_id", user.getString("user_id")));
            }
            case "/api/referral.php":
                // A referral is the username of a member of this service.
                return find(hostUsers, "username", request.required("ref")) == null
                        ? Response.text(404, "referral not found") : Response.json(new JSONObject().put("found", true));
            default:
                return Response.text(404, "no " + request.path);
        }
    }

    private void add(String host, JSONObject user) throws Exception {
        List<JSONObject> hostUsers = users.get(host);
        user.put("user_id", String.valueOf(hostUsers.size() + 1));
        hostUsers.add(user);
    }

    private static JSONObject find(List<JSONObject> hostUsers, String key, String value) throws Exception {
        for (JSONObject user : hostUsers) {
            if (user.getString(key).equalsIgnoreCase(value)) {
                return user;
            }
        }
        return null;
    }
}
