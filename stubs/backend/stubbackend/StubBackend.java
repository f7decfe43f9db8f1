// Stand-in for the app's PHP backend, for local runs and tests: a small JSON server on 127.0.0.1
// (JDK HttpServer) that keeps its data in memory, loaded from the class-path file /seed.json at each
// start. Seed dates that must stay current are relative: a user's plan_started_days_ago becomes
// start_date/plan_expiry (dd-MM-yyyy, expiry = start + the plan's validity_days) and task_days_ago
// becomes dailyTask, both counted back from the day the server starts.
// Run alone: main() serves on port 8765 (ApiManager's default base URL).
package stubbackend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

public class StubBackend {

    private static final String[] LISTS = {"transfers", "transactions", "holidays", "payments"};
    private static final List<String> POSTS = Arrays.asList("save_task.php", "transfer_wallet.php",
            "submit_withdrawal.php", "apply_referral.php", "save_bank.php", "update_profile.php",
            "request_holiday.php", "upload_payment.php");

    private final HttpServer server;
    private JSONObject settings;
    private final Map<String, JSONObject> plans = new LinkedHashMap<>();
    private final Map<String, JSONObject> users = new LinkedHashMap<>(); // profile fields + password
    private final Map<String, JSONObject> banks = new HashMap<>();
    private final Map<String, JSONArray> lists = new HashMap<>(); // "kind/uid" -> oldest first
    private final List<String> sliders = new ArrayList<>();
    private final Map<String, byte[]> images = new HashMap<>(); // "slider/1.png", "receipts/x.jpg"
    private int nextId = 100;

    /** A refused request: answered as {"status":"error","message":...}. */
    private static class Refusal extends RuntimeException {
        Refusal(String message) { super(message); }
    }

    private StubBackend(int port) throws IOException {
        load();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StubBackend start(int port) {
        try {
            return new StubBackend(port);
        } catch (IOException e) {
            throw new IllegalStateException("Stub backend cannot start on port " + port + ": " + e, e);
        }
    }

    public int port() { return server.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public void stop() { server.stop(0); }

    public static void main(String[] args) {
        StubBackend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Stub backend serving " + backend.baseUrl());
    }

    // ---- data ----

    private void load() throws IOException {
        JSONObject seed;
        try (InputStream in = StubBackend.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IOException("/seed.json is not on the class path");
            seed = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException("Bad /seed.json: " + e.getMessage(), e);
        }
        try {
            settings = seed.getJSONObject("settings");
            JSONArray p = seed.getJSONArray("plans");
            for (int i = 0; i < p.length(); i++) plans.put(p.getJSONObject(i).getString("id"), p.getJSONObject(i));
            JSONArray s = seed.getJSONArray("sliders");
            for (int i = 0; i < s.length(); i++) sliders.add(s.getString(i));
            JSONArray u = seed.getJSONArray("users");
            for (int i = 0; i < u.length(); i++) addUser(u.getJSONObject(i));
        } catch (JSONException e) {
            throw new IOException("Bad /seed.json: " + e.getMessage(), e);
        }
    }

    private void addUser(JSONObject u) throws JSONException {
        String uid = u.getString("uid");
        for (String kind : LISTS) {
            Object list = u.remove(kind);
            if (list != null) lists.put(kind + "/" + uid, (JSONArray) list);
        }
        Object bank = u.remove("bank");
        if (bank != null) banks.put(uid, (JSONObject) bank);
        JSONObject plan = plans.get(u.optString("plan_id"));
        Object ago = u.remove("plan_started_days_ago");
        if (plan != null && ago != null) {
            int days = ((Number) ago).intValue();
            u.put("plan_name", plan.getString("plan_name"));
            u.put("plan_task_timer", plan.optInt("task_timer", 0));
            u.put("start_date", day(-days));
            u.put("plan_expiry", day(plan.getInt("validity_days") - days));
        } else {
            for (String key : new String[]{"plan_name", "start_date", "plan_expiry"}) u.put(key, u.optString(key));
        }
        JSONObject daily = new JSONObject();
        JSONObject taskDays = (JSONObject) u.remove("task_days_ago");
        if (taskDays != null) {
            for (Iterator<String> k = taskDays.keys(); k.hasNext(); ) {
                String key = k.next();
                daily.put(day(-Integer.parseInt(key)), taskDays.getLong(key));
            }
        }
        u.put("dailyTask", daily);
        users.put(uid, u);
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, offset);
        return new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(c.getTime());
    }

    private static double roundToCents(double v) { return Math.round(v * 100) / 100.0; }

    private JSONArray list(String kind, String uid) {
        return lists.computeIfAbsent(kind + "/" + uid, k -> new JSONArray());
    }

    private static JSONArray newestFirst(JSONArray list) {
        JSONArray out = new JSONArray();
        for (int i = list.length() - 1; i >= 0; i--) out.put(list.opt(i));
        return out;
    }

    private static String need(JSONObject in, String key) {
        String v = in.isNull(key) ? "" : in.optString(key).trim();
        if (v.isEmpty()) throw new Refusal("Missing field: " + key);
        return v;
    }

    private static double number(JSONObject in, String key) {
        try {
            return Double.parseDouble(need(in, key));
        } catch (NumberFormatException e) {
            throw new Refusal("Not a number: " + key);
        }
    }

    private JSONObject user(JSONObject in, String key) {
        JSONObject u = users.get(need(in, key));
        if (u == null) throw new Refusal("Unknown user");
        return u;
    }

    private JSONObject plan(String id) {
        JSONObject p = plans.get(id);
        if (p == null) throw new Refusal("Unknown plan");
        return p;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        String type = "application/json";
        int code = 200;
        byte[] body;
        try {
            if (path.startsWith("slider/") || path.startsWith("receipts/")) {
                body = image(path);
                type = path.endsWith(".png") ? "image/png" : "image/jpeg";
                if (body == null) {
                    code = 404;
                    body = new byte[0];
                }
            } else {
                boolean post = "POST".equals(ex.getRequestMethod());
                JSONObject in = post ? new JSONObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                        : query(ex.getRequestURI().getRawQuery());
                JSONObject out;
                if (post != POSTS.contains(path)) {
                    code = 405;
                    out = error("Wrong method for " + path);
                } else {
                    synchronized (this) {
                        out = answer(path, in);
                    }
                    if (out == null) {
                        code = 404;
                        out = error("Unknown endpoint: " + path);
                    }
                }
                body = out.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Refusal | JSONException e) {
            body = error(e instanceof Refusal ? e.getMessage() : "Bad request: " + e.getMessage()).toString().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            code = 500;
            body = error("Server error: " + e).toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static JSONObject query(String raw) throws JSONException {
        JSONObject in = new JSONObject();
        if (raw == null) return in;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) in.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return in;
    }

    private static JSONObject error(String message) {
        try {
            return new JSONObject().put("status", "error").put("message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject ok(String message) throws JSONException {
        return new JSONObject().put("status", "success").put("message", message);
    }

    /** Slider placeholders are solid-colour PNGs made on first request; receipts are stored uploads. */
    private synchronized byte[] image(String path) throws IOException {
        if (!images.containsKey(path) && path.matches("slider/\\d+\\.png")) {
            int n = Integer.parseInt(path.replaceAll("\\D", ""));
            if (n < 1 || n > sliders.size()) return null;
            BufferedImage img = new BufferedImage(640, 280, BufferedImage.TYPE_INT_RGB);
            Arrays.fill(((DataBufferInt) img.getRaster().getDataBuffer()).getData(),
                    Integer.parseInt(sliders.get(n - 1).substring(1), 16));
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(img, "png", png);
            images.put(path, png.toByteArray());
        }
        return images.get(path);
    }

    private JSONObject answer(String path, JSONObject in) throws JSONException {
        JSONObject u;
        String today = day(0);
        long now = System.currentTimeMillis();
        switch (path) {
            case "profile.php": {
                JSONObject user = new JSONObject(user(in, "uid").toString());
                user.remove("password");
                return ok("Profile loaded").put("user", user);
            }
            case "settings.php":
                return ok("Settings loaded").put("settings", settings);
            case "get_sliders.php": {
                JSONArray urls = new JSONArray();
                for (int i = 1; i <= sliders.size(); i++) urls.put(baseUrl() + "slider/" + i + ".png");
                return ok("Sliders loaded").put("sliders", urls);
            }
            case "get_plans.php":
                return ok("Plans loaded").put("plans", new JSONArray(plans.values()));
            case "get_plan.php":
                return ok("Plan loaded").put("plan", plan(need(in, "plan_id")));
            case "get_work_days.php": {
                u = user(in, "uid");
                JSONObject daily = u.getJSONObject("dailyTask");
                int days = u.optInt("additional_work_days", 0);
                for (Iterator<String> k = daily.keys(); k.hasNext(); ) if (daily.optLong(k.next()) > 0) days++;
                return ok("Work days loaded").put("work_days", days);
            }
            case "get_wallet_transfers.php":
                return ok("Transfers loaded").put("transfers", newestFirst(list("transfers", user(in, "uid").getString("uid"))));
            case "get_transactions.php":
                return ok("Transactions loaded").put("transactions", newestFirst(list("transactions", user(in, "uid").getString("uid"))));
            case "get_holidays.php": {
                u = user(in, "uid");
                JSONArray out = newestFirst(list("holidays", u.getString("uid")));
                for (int i = 0; i < out.length(); i++) {
                    out.put(i, new JSONObject(out.getJSONObject(i).toString())
                            .put("uid", u.getString("uid")).put("username", u.optString("username")));
                }
                return ok("Holidays loaded").put("holidays", out);
            }
            case "get_bank.php": {
                JSONObject bank = banks.get(user(in, "uid").getString("uid"));
                if (bank == null) throw new Refusal("No bank details saved");
                return ok("Bank details loaded").put("bank", bank);
            }
            case "save_task.php": {
                u = user(in, "uid");
                need(in, "description");
                need(in, "captcha");
                JSONObject plan = plan(need(in, "plan_id"));
                if (!"active".equalsIgnoreCase(u.optString("plan_status"))) throw new Refusal("No active plan");
                JSONObject daily = u.getJSONObject("dailyTask");
                long count = daily.optLong(today, 0);
                if (count >= plan.optInt("plan_target", 0)) throw new Refusal("You have reached today's task quota!");
                daily.put(today, count + 1);
                u.put("total_tasks", u.optInt("total_tasks", 0) + 1);
                u.put("primary_wallet", roundToCents(u.optDouble("primary_wallet", 0) + plan.optDouble("per_task_reward", 0)));
                return ok("Task saved").put("today_tasks", count + 1).put("total_tasks", u.getInt("total_tasks"))
                        .put("primary_wallet", u.getDouble("primary_wallet"));
            }
            case "transfer_wallet.php": {
                u = user(in, "uid");
                double bonus = u.optDouble("bonus_wallet", 0);
                if (bonus <= 0) throw new Refusal("No bonus points to transfer");
                u.put("primary_wallet", roundToCents(u.optDouble("primary_wallet", 0) + bonus));
                u.put("bonus_wallet", 0.0);
                list("transfers", u.getString("uid")).put(new JSONObject().put("id", "w" + nextId++)
                        .put("points", bonus).put("date", today).put("timestamp", now).put("status", "completed"));
                return ok("Transferred " + bonus + " to the primary wallet")
                        .put("primary_wallet", u.getDouble("primary_wallet")).put("bonus_wallet", 0.0);
            }
            case "submit_withdrawal.php": {
                u = user(in, "uid");
                double amount = number(in, "amount");
                int min = settings.optInt("min_withdrawal", 0);
                if (amount < min) throw new Refusal("Minimum withdrawal is " + min);
                if (amount > u.optDouble("primary_wallet", 0)) throw new Refusal("Insufficient balance in wallet");
                JSONObject bank = banks.get(u.getString("uid"));
                if (bank == null) throw new Refusal("Please add bank details first");
                u.put("primary_wallet", roundToCents(u.optDouble("primary_wallet", 0) - amount));
                list("transactions", u.getString("uid")).put(new JSONObject().put("id", "t" + nextId++)
                        .put("uid", u.getString("uid")).put("bank_id", bank.optString("id")).put("amount", amount)
                        .put("status", "pending").put("date", today).put("created_at", now).put("reason", "")
                        .put("bank_name", bank.optString("bank_name")).put("account_number", bank.optString("account_number")));
                return ok("Withdrawal request submitted").put("new_balance", u.getDouble("primary_wallet"));
            }
            case "apply_referral.php": {
                u = user(in, "current_uid");
                String code = need(in, "referral_code");
                JSONObject referrer = null;
                for (JSONObject other : users.values()) {
                    if (code.equalsIgnoreCase(other.optString("referral_code"))) referrer = other;
                }
                if (referrer == null) throw new Refusal("Invalid referral code");
                if (referrer == u) throw new Refusal("You cannot redeem your own code");
                if (!u.optString("refer_by").isEmpty()) throw new Refusal("You have already redeemed a referral code");
                u.put("refer_by", referrer.getString("uid"));
                u.put("bonus_wallet", roundToCents(u.optDouble("bonus_wallet", 0) + 1));
                return ok("Referral code applied").put("bonus_wallet", u.getDouble("bonus_wallet"));
            }
            case "save_bank.php": {
                u = user(in, "uid");
                String uid = u.getString("uid");
                boolean update = banks.containsKey(uid);
                JSONObject bank = new JSONObject().put("id", "b" + uid.replaceAll("\\D", ""));
                for (String key : new String[]{"account_holder", "account_number", "ifsc", "bank_name"}) bank.put(key, need(in, key));
                banks.put(uid, bank);
                return ok(update ? "Bank details updated" : "Bank details saved");
            }
            case "update_profile.php": {
                u = user(in, "uid");
                String name = need(in, "username"), phone = need(in, "phone"), place = need(in, "place");
                u.put("username", name).put("phone", phone).put("place", place);
                return ok("Profile updated");
            }
            case "request_holiday.php": {
                u = user(in, "uid");
                JSONObject h = new JSONObject().put("id", "h" + nextId++).put("holiday_start", need(in, "holiday_start"))
                        .put("holiday_end", need(in, "holiday_end")).put("status", "pending").put("created_at", now);
                list("holidays", u.getString("uid")).put(h);
                return ok("Holiday request submitted");
            }
            case "upload_payment.php": {
                u = user(in, "uid");
                String txn = need(in, "txn_id"), planName = need(in, "plan_name"), image = need(in, "image");
                JSONObject plan = plan(need(in, "plan_id"));
                double amount = number(in, "amount");
                int validity = (int) number(in, "validity");
                byte[] bytes;
                try {
                    bytes = Base64.getMimeDecoder().decode(image.substring(image.indexOf(',') + 1));
                } catch (IllegalArgumentException e) {
                    bytes = new byte[0];
                }
                if (bytes.length == 0) throw new Refusal("Invalid image");
                String id = "pay" + nextId++;
                images.put("receipts/" + id + ".jpg", bytes);
                JSONObject payment = new JSONObject().put("id", id).put("uid", u.getString("uid"))
                        .put("planId", plan.getString("id")).put("planName", planName).put("amount", amount)
                        .put("transaction_id", txn).put("date", today).put("status", "pending").put("validity", validity)
                        .put("receipt", baseUrl() + "receipts/" + id + ".jpg").put("created_at", now)
                        .put("refer_by", in.optString("refer_by")).put("refer_reward", in.optDouble("refer_reward", 0));
                list("payments", u.getString("uid")).put(payment);
                return ok("Payment request submitted").put("payment_id", id).put("receipt", payment.getString("receipt"));
            }
            default:
                return null;
        }
    }
}
