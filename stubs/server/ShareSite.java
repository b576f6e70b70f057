package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Fun Share member portal's API (member.portal.example, http and https), as the
 * share module calls it: login hands out a token, the token's member is read and edited, the
 * province, city and bank lists are filtered, members are found by code and registered under a
 * sponsor and a placement; "/" is its web site's plain home page. Members are kept under the keys
 * member.php answers with; the requests name some of them differently (handphone is hp, ktp_waris
 * is identitas_waris, nomor_identitas is nomor_id, placement_id is kode_upline, and login answers
 * kode_stokis as kode_stockis).
 */
public class ShareSite implements StandInServer.Site {

    /** What member-edit.php changes: request key, or "request key:stored key". */
    private static final String[] EDITED = {"alamat_rumah", "provinsi", "kota", "kode_pos", "jenis_kelamin",
            "tanggal_lahir", "nama_waris", "hubungan_waris", "ktp_waris:identitas_waris", "email", "handphone:hp",
            "id_bank", "nomor_rekening", "nasabah_bank", "cabang_bank"};

    /** What member-register.php stores besides the fields that member-edit.php changes. */
    private static final String[] REGISTERED = {"tanggal_daftar", "username", "password", "nama_lengkap",
            "nomor_identitas:nomor_id", "telpon_rumah", "telpon_kantor", "kode_sponsor", "placement_id:kode_upline",
            "posisi"};

    private final List<JSONObject> members;
    private final Map<String, JSONObject> sessions = new HashMap<String, JSONObject>();
    private final JSONArray provinces;
    private final JSONArray cities;
    private final JSONArray banks;

    public ShareSite(JSONObject data) throws Exception {
        members = Json.objects(data.getJSONArray("members"));
        provinces = data.getJSONArray("provinces");
        cities = data.getJSONArray("cities");
        banks = data.getJSONArray("banks");
    }

    @Override
    public Response handle(Request request) throws Exception {
        switch (request.path) {
            case "/":
                return Response.page("Member portal");
            case "/api/login.php":
                return login(request);
            case "/api/member.php":
                return member(request);
            case "/api/member-edit.php":
                return edit(request);
            case "/api/province.php":
                return Response.json(new JSONObject().put("provinces", filter(provinces, request.param("q"), null, null)));
            case "/api/city.php":
                return Response.json(new JSONObject().put("cities",
                        filter(cities, request.param("q"), "id_provinsi", request.required("province_id"))));
            case "/api/bank.php":
                return Response.json(new JSONObject().put("banks", filter(banks, request.param("q"), null, null)));
            case "/api/member-search.php":
                return search(request);
            case "/api/member-register.php":
                return register(request);
            default:
                return Response.text(404, "no page " + request.path);
        }
    }

    private Response login(Request request) throws Exception {
        JSONObject member = Json.find(members, "username", request.required("username"));
        if (member == null || !member.getString("password").equals(request.required("password"))) {
            return Response.text(401, "wrong username or password");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, member);
        return Response.json(new JSONObject()
                .put("token", token)
                .put("nama_lengkap", member.opt("nama_lengkap"))
                .put("kode_stockis", member.opt("kode_stokis"))
                .put("kode_transaksi", member.opt("kode_transaksi"))
                .put("kode_member", member.opt("kode_member"))
                .put("email", member.opt("email"))
                .put("pin", member.opt("pin")));
    }

    private Response member(Request request) throws Exception {
        JSONObject member = sessions.get(request.param("token"));
        return member == null ? Response.text(401, "not logged in") : Response.json(profile(member));
    }

    private Response edit(Request request) throws Exception {
        JSONObject member = sessions.get(request.param("token"));
        if (member == null) {
            return Response.text(401, "not logged in");
        }
        copy(request, EDITED, member);
        return Response.json(profile(member));
    }

    private Response search(Request request) throws Exception {
        JSONObject member = Json.find(members, "kode_member", request.required("member_code"));
        if (member == null) {
            return Response.text(404, "no member " + request.param("member_code"));
        }
        return Response.json(new JSONObject().put("nama_lengkap", member.get("nama_lengkap")));
    }

    private Response register(Request request) throws Exception {
        if (!sessions.containsKey(request.param("token"))) {
            return Response.text(401, "not logged in");
        }
        JSONObject sponsor = Json.find(members, "kode_member", request.required("kode_sponsor"));
        JSONObject upline = Json.find(members, "kode_member", request.required("placement_id"));
        if (sponsor == null || upline == null) {
            return Response.text(404, "no such sponsor or placement");
        }
        for (JSONObject member : members) {
            if (member.optString("username").equals(request.required("username"))
                    || (upline.get("kode_member").equals(member.opt("kode_upline"))
                    && member.optString("posisi").equals(request.required("posisi")))) {
                return Response.text(409, "username or position taken");
            }
        }
        JSONObject member = new JSONObject()
                .put("kode_member", String.format("M%03d", members.size() + 1))
                .put("username_sponsor", sponsor.get("username")).put("nama_sponsor", sponsor.get("nama_lengkap"))
                .put("username_upline", upline.get("username")).put("nama_upline", upline.get("nama_lengkap"));
        copy(request, EDITED, member);
        copy(request, REGISTERED, member);
        members.add(member);
        return Response.json(new JSONObject().put("kode_member", member.get("kode_member")));
    }

    /** The member as member.php shows it: everything but the password. */
    private static JSONObject profile(JSONObject member) throws Exception {
        JSONObject profile = new JSONObject(member.toString());
        profile.remove("password");
        return profile;
    }

    private static void copy(Request request, String[] keys, JSONObject member) throws Exception {
        for (String key : keys) {
            String[] names = key.split(":");
            member.put(names[names.length - 1], request.required(names[0]));
        }
    }

    /** The entries whose nama holds q (any case) and, when a key is given, whose key equals value. */
    private static JSONArray filter(JSONArray all, String q, String key, String value) throws Exception {
        JSONArray found = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject entry = all.getJSONObject(i);
            if (entry.getString("nama").toLowerCase().contains(q == null ? "" : q.toLowerCase())
                    && (key == null || entry.getString(key).equals(value))) {
                found.put(entry);
            }
        }
        return found;
    }
}
