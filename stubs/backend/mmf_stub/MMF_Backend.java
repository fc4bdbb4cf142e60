// Stand-in for the app's own server, which can't be had here: a small working replacement on
// 127.0.0.1, holding its state in memory, seeded from mmf_backend.json. It answers the calls of
// Model.MMF_Url, with the fields ciphered as the app does, and serves the two ad images.
package mmf_stub;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import dordefen.sipconcepts.vdr.hrdk.com.comhrdkvdrsipconceptsmoneymarketfunds.Utils.MMF_Decrypt_Encrypt;

public class MMF_Backend {
    static class Row {
        String date, mobile, status;
        double amount;
    }

    static class Member {
        String email, name, imei, refer, token;
        double available, pending, impression, click, install, referral, recharge;
        int impDone, clickDone, installDone;
        List<Row> history = new ArrayList<>();
    }

    static class Step {
        String impression;
        boolean isClick;
    }

    static class Task {
        int impression, click, install, interval;
        List<Step> steps;
    }

    static class Data {
        String banner, inter;
        double min_amount;
        Map<String, Double> amounts;
        Task task;
        List<Member> members;
        List<Map<String, String>> notifications, telegram;
    }

    private final Gson gson = new Gson();
    private final Data data;
    private final HttpServer server;

    private MMF_Backend() throws IOException {
        try (InputStream in = MMF_Backend.class.getResourceAsStream("/mmf_backend.json")) {
            data = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Data.class);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/dordefen/", this::handle);
        server.start();
    }

    public static MMF_Backend start() throws IOException {
        return new MMF_Backend();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/dordefen/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/dordefen/".length());
        byte[] body;
        String type = "application/json";
        if (name.endsWith(".png")) {
            try (InputStream in = MMF_Backend.class.getResourceAsStream("/" + name)) {
                body = in.readAllBytes();
            }
            type = "image/png";
        } else {
            body = gson.toJson(answer(name, form(exchange))).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static String plain(Map<String, String> form, String field) {
        return MMF_Decrypt_Encrypt.Decript(form.getOrDefault(field, ""));
    }

    private static String enc(Object value) {
        return MMF_Decrypt_Encrypt.Encript_Str_Val(value instanceof Double ? amount((Double) value) : String.valueOf(value));
    }

    private static String amount(double value) {
        return BigDecimal.valueOf(value).stripTrailingZeros().toPlainString();
    }

    private static Map<String, Object> reply(Object success, String message) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", success);
        reply.put("message", message);
        return reply;
    }

    private Member find(Function<Member, String> field, String value) {
        for (Member m : data.members) {
            if (field.apply(m).equals(value)) {
                return m;
            }
        }
        return null;
    }

    private Object answer(String name, Map<String, String> form) {
        if (name.equals("login")) {
            return login(plain(form, "email"), plain(form, "imei"));
        }
        if (name.equals("register")) {
            return register(plain(form, "name"), plain(form, "refer"), plain(form, "email"), plain(form, "imei"));
        }
        Member m = find(held -> held.token, plain(form, "token"));
        if (m == null) {
            return reply(false, "Please login again");
        }
        Map<String, Object> reply = reply(true, "");
        switch (name) {
            case "ads":
                reply.put("banner", url() + data.banner);
                reply.put("inter", url() + data.inter);
                return reply;
            case "alert":
                reply.put("notifications", data.notifications);
                return reply;
            case "telegram":
                List<Map<String, String>> rows = new ArrayList<>();
                for (Map<String, String> channel : data.telegram) {
                    Map<String, String> row = new LinkedHashMap<>(channel);
                    row.put("title", enc(channel.get("title")));
                    row.put("link", enc(channel.get("link")));
                    rows.add(row);
                }
                reply.put("telegram", rows);
                return reply;
            case "task":
                return task(m, reply);
            case "click":
                return click(m);
            case "history":
                return history(m, reply);
            case "request":
                return request(m, plain(form, "mobile"), plain(form, "amount"), plain(form, "date"));
            default:
                return reply(false, "Unknown call " + name);
        }
    }

    private Map<String, Object> login(String email, String imei) {
        Member m = find(held -> held.email, email);
        if (m == null) {
            return reply(0, "Not registered");
        }
        if (!m.imei.equals(imei)) {
            return reply(201, "This account is registered on another device");
        }
        return account(reply(101, "Welcome back " + m.name), m);
    }

    private Map<String, Object> register(String name, String refer, String email, String imei) {
        Member inviter = find(held -> held.refer, refer);
        if (inviter == null) {
            return reply(false, "Invite code not found");
        }
        if (find(held -> held.email, email) != null || find(held -> held.imei, imei) != null) {
            return reply(false, "This account or device is already registered");
        }
        Member m = new Member();
        m.email = email;
        m.name = name;
        m.imei = imei;
        m.refer = UUID.randomUUID().toString().substring(0, 6).toUpperCase();
        m.token = UUID.randomUUID().toString();
        data.members.add(m);
        inviter.referral += data.amounts.get("referral");
        inviter.available += data.amounts.get("referral");
        return account(reply(true, "Registered, welcome " + name), m);
    }

    private static Map<String, Object> account(Map<String, Object> reply, Member m) {
        reply.put("em_r_fr", enc(m.refer));
        reply.put("em_n_am", enc(m.name));
        reply.put("em_t_on", enc(m.token));
        reply.put("em_m_ai", enc(m.email));
        return reply;
    }

    private Map<String, Object> task(Member m, Map<String, Object> reply) {
        reply.put("impression", String.valueOf(data.task.impression));
        reply.put("impression_count", String.valueOf(m.impDone));
        reply.put("click", String.valueOf(data.task.click));
        reply.put("click_count", String.valueOf(m.clickDone));
        reply.put("install", String.valueOf(data.task.install));
        reply.put("install_count", String.valueOf(m.installDone));
        reply.put("total_interval", String.valueOf(data.task.interval));
        reply.put("task", data.task.steps);
        return reply;
    }

    /** Works out the step by the app's rule (see MMF_CounterAT), credits its amount and counts it. */
    private Map<String, Object> click(Member m) {
        int done = m.impDone + m.clickDone + m.installDone;
        int k = m.clickDone + m.installDone;
        if (done >= data.task.impression + data.task.click + data.task.install) {
            return reply(false, "Task is completed");
        }
        if (k < data.task.click + data.task.install && done == Integer.parseInt(data.task.steps.get(k).impression) - 1) {
            if (data.task.steps.get(k).isClick) {
                m.clickDone++;
                m.click += credit(m, "click");
            } else {
                m.installDone++;
                m.install += credit(m, "install");
            }
        } else {
            m.impDone++;
            m.impression += credit(m, "impression");
        }
        return reply(true, "");
    }

    private double credit(Member m, String step) {
        double value = data.amounts.get(step);
        m.available += value;
        return value;
    }

    private Map<String, Object> history(Member m, Map<String, Object> reply) {
        Map<String, String> income = new LinkedHashMap<>();
        income.put("available_balance", enc(m.available));
        income.put("pending_amount", enc(m.pending));
        income.put("click_amount", enc(m.click));
        income.put("referral_amount", enc(m.referral));
        income.put("impression_amount", enc(m.impression));
        income.put("install_amount", enc(m.install));
        income.put("recharge", enc(m.recharge));
        List<Map<String, String>> rows = new ArrayList<>();
        for (Row row : m.history) {
            Map<String, String> item = new LinkedHashMap<>();
            item.put("date", enc(row.date));
            item.put("mobile", enc(row.mobile));
            item.put("amount", enc(row.amount));
            item.put("transaction_status", enc(row.status));
            rows.add(item);
        }
        reply.put("income", income);
        reply.put("history", rows);
        reply.put("min_amount", enc(data.min_amount));
        return reply;
    }

    private Map<String, Object> request(Member m, String mobile, String amountText, String date) {
        double value;
        try {
            value = Double.parseDouble(amountText);
        } catch (NumberFormatException e) {
            return reply(false, "Invalid amount");
        }
        if (value <= 0 || value > m.available) {
            return reply(false, "You don't have enough credit balance");
        }
        Row row = new Row();
        row.date = date;
        row.mobile = mobile;
        row.amount = value;
        row.status = "N";
        m.history.add(row);
        m.available -= value;
        m.pending += value;
        return reply(true, "Redeem request of " + amount(value) + " sent");
    }
}
