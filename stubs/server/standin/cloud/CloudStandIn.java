/*
 * Stand-in for the cloud HTTP API the app calls at PomURI.BASE_URL + "/app/...": every request is
 * a POST with a JSON object body, either plain UTF-8 or in the "PSL0" transform shared with the
 * libpsl stand-in ("PSL0" followed by each JSON byte XOR 0x5A); the answer uses the same encoding.
 * Sessions are a "session" cookie set by login. State lives in State, derived data in Reports.
 */
package standin.cloud;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import static standin.cloud.Reports.map;

public final class CloudStandIn {

    private static final byte[] TAG = {'P', 'S', 'L', '0'};
    private static final int KEY = 0x5A;
    /** The address the cloud reports for a device: the device stand-in runs on this machine. */
    private static final String DEVICE_IP = "127.0.0.1";
    /** Keys the app adds to every body, and the device identity keys, never stored as settings. */
    private static final Set<String> ENVELOPE = Set.of("AppPlatform", "AppVersion", "Vendor", "UserEmail",
            "RequestTag", "DevSn", "DevCode", "IP");
    /** The texts of FunctionApi.errorMap for the codes this stand-in answers with. */
    private static final Map<Integer, String> ERRORS = Map.ofEntries(
            Map.entry(1001, "Account exists，please login directly."),
            Map.entry(1004, "Please login first."),
            Map.entry(1005, "Incorrect email or password."),
            Map.entry(1006, "Account does not exist."),
            Map.entry(1008, "Device does not exist. Please retry."),
            Map.entry(1009, "This device has been added already."),
            Map.entry(1010, "You are not authorized to perform this function."),
            Map.entry(1013, "Device haven't bee added."),
            Map.entry(1014, "Decryption request failed."),
            Map.entry(1017, "Request is null."),
            Map.entry(1021, "User is not the device owner."),
            Map.entry(1026, "Authorization request sent successfully, please wait for approval."),
            Map.entry(1028, "Please assign a sub-user as the new owner."),
            Map.entry(1041, "Please enter the correct verification code."),
            Map.entry(1043, "Device is offline."),
            Map.entry(1045, "Incorrect original password."),
            Map.entry(1046, "Please select the same Time Zone for all the devices in this group."),
            Map.entry(2004, "No data."));
    /** Device access levels; ONLINE is added where the device itself must take the request. */
    private static final int READ = 0, WRITE = 1, OWNER = 2, ONLINE = 4;

    private interface Handler {
        Map<String, Object> handle(Map<String, Object> q, State.User u, long now, HttpExchange ex);
    }

    private interface DeviceHandler {
        Map<String, Object> handle(Map<String, Object> q, State.User u, State.Device d, long now);
    }

    public final State state;
    private final HttpServer server;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Set<String> open = Set.of("/app/user/login", "/app/user/register", "/app/user/forgetpassword",
            "/app/user/resetpassword");
    private final Random random = new Random();

    private CloudStandIn(State state, HttpServer server) {
        this.state = state;
        this.server = server;
        routes.put("/app/user/login", (q, u, now, ex) -> login(q, ex));
        routes.put("/app/user/register", (q, u, now, ex) -> register(q));
        routes.put("/app/user/forgetpassword", (q, u, now, ex) -> forgetPassword(q));
        routes.put("/app/user/resetpassword", (q, u, now, ex) -> resetPassword(q));
        routes.put("/app/user/logout", (q, u, now, ex) -> {
            state.sessions.remove(token(ex));
            pushToken(q, u.email);
            return ok();
        });
        routes.put("/app/user/updatepassword", (q, u, now, ex) -> updatePassword(q, u));
        routes.put("/app/user/feedback", (q, u, now, ex) -> feedback(q, u, now));
        routes.put("/app/user/getmessages", (q, u, now, ex) -> messages(u));
        routes.put("/app/device/grantdeviceauth", (q, u, now, ex) -> grant(q, u));
        routes.put("/app/device/list", (q, u, now, ex) -> list(q, u, now));
        routes.put("/app/device/add", (q, u, now, ex) -> add(q, u, now));
        routes.put("/app/device/delete", (q, u, now, ex) -> delete(q, u));
        device("/app/device/restore", OWNER | ONLINE, (q, u, d, now) -> {
            state.resetSettings(d);
            return ok();
        });
        device("/app/device/updatedeviceinfo", WRITE, (q, u, d, now) -> {
            d.name = str(q, "DevName");
            return ok();
        });
        device("/app/device/updatedevicelocation", WRITE, this::location);
        device("/app/device/status", READ | ONLINE, (q, u, d, now) ->
                with(Reports.status(d, DEVICE_IP, now), map("AP", state.accessPoints)));
        device("/app/device/getinfo", READ, (q, u, d, now) -> Reports.info(d, DEVICE_IP, now));
        device("/app/device/getconfig", READ, (q, u, d, now) -> with(ok(), d.config));
        device("/app/device/getdeviceconfig", READ, (q, u, d, now) -> with(ok(), d.config));
        device("/app/device/updateconfig", WRITE | ONLINE, this::updateConfig);
        device("/app/device/getarmconfig", READ, this::armConfig);
        device("/app/device/setarmconfig", WRITE | ONLINE, this::setArmConfig);
        device("/app/device/fillup", READ | ONLINE, this::fillUp);
        device("/app/device/getcmd", READ, (q, u, d, now) -> with(ok(), map(str(q, "cmd"),
                str(q, "cmd").equals("OnOffCmdSeting") ? d.arm.getOrDefault("71", Map.of()).getOrDefault("0", -1) : -1)));
        device("/app/device/gettimerlist", READ, (q, u, d, now) -> with(ok(), map("List", d.timers)));
        device("/app/device/reservation", WRITE | ONLINE, this::reservation);
        device("/app/device/multreservation", WRITE | ONLINE, this::reservation);
        device("/app/device/alarm", READ, this::realtimeAlarms);
        device("/app/device/getrealtimealarm", READ, this::realtimeAlarms);
        device("/app/device/gethistoryalarm", READ, this::historyAlarms);
        device("/app/device/getlatestfirmwareversion", READ, (q, u, d, now) ->
                with(ok(), map("NewVersion", state.latestFirmware.getOrDefault(d.model, List.of()))));
        device("/app/device/upgratetolatestfirmwareversion", WRITE | ONLINE, this::upgrade);
        device("/app/device/getelectricplan", READ, (q, u, d, now) -> with(ok(), map("data", state.electricPlans)));
        device("/app/device/getdeviceinfo", READ, (q, u, d, now) -> with(ok(), map("ECName", d.ecName, "EPName", d.epName)));
        device("/app/device/updatedeviceconfig", WRITE, (q, u, d, now) -> {
            d.ecName = str(q, "ECName");
            d.epName = str(q, "EPName");
            return ok();
        });
        device("/app/device/member", READ, (q, u, d, now) -> members(d));
        device("/app/device/switchmember", OWNER, (q, u, d, now) -> members(d));
        device("/app/device/switchauth", OWNER, this::switchAuth);
        device("/app/device/deletedeviceauth", OWNER, this::deleteAuth);
        device("/app/device/switchdeviceowner", OWNER, this::switchOwner);
        device("/app/report/sendsettingreport", READ, this::settingReport);
        device("/app/report/listChart", READ, (q, u, d, now) -> Reports.listChart(d, now));
        device("/app/report/chooseChart", READ, (q, u, d, now) ->
                Reports.deviceChart(d, str(q, "type"), num(q, "begin_time", now), (int) num(q, "interval", 15), now));
        routes.put("/app/group/create", (q, u, now, ex) -> createGroup(q, u));
        routes.put("/app/group/update", (q, u, now, ex) -> updateGroup(q, u));
        routes.put("/app/group/delete", (q, u, now, ex) -> {
            State.Group g = group(q, u);
            if (g == null) return error(2004);
            state.groups.remove(g.id);
            return ok();
        });
        routes.put("/app/group/devicelist", (q, u, now, ex) -> groupDevices(q, u));
        routes.put("/app/group/realInfo", (q, u, now, ex) -> {
            List<State.Device> ds = groupMembers(group(q, u));
            return ds.isEmpty() ? error(2004) : with(ok(), map("list", Reports.groupRealInfo(ds, now)));
        });
        routes.put("/app/group/chart", (q, u, now, ex) -> {
            List<State.Device> ds = groupMembers(group(q, u));
            return ds.isEmpty() ? error(2004) : with(ok(), map("list",
                    Reports.chart(ds, str(q, "type"), num(q, "begin_time", now), (int) num(q, "interval", 15), now)));
        });
    }

    /** Starts on 127.0.0.1:port (0 = any free port), seeded from stubs/seed.json or -Dstandin.seed. */
    public static CloudStandIn start(int port) throws IOException {
        State state = new State(Path.of(System.getProperty("standin.seed", "stubs/seed.json")), System.currentTimeMillis() / 1000);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        CloudStandIn cloud = new CloudStandIn(state, server);
        server.createContext("/", cloud::exchange);
        server.start();
        return cloud;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    // ---- transport ---------------------------------------------------------------------------

    private void exchange(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            boolean psl = body.length >= TAG.length && body[0] == TAG[0] && body[1] == TAG[1] && body[2] == TAG[2] && body[3] == TAG[3];
            Map<String, Object> q = parse(new String(psl ? xor(body, TAG.length) : body, StandardCharsets.UTF_8));
            Handler handler = routes.get(ex.getRequestURI().getPath());
            if (handler == null) {
                ex.sendResponseHeaders(404, -1);
                return;
            }
            Map<String, Object> answer;
            synchronized (state) {
                State.User user = state.users.get(state.sessions.get(token(ex)));
                if (q == null) {
                    answer = error(psl ? 1014 : 1017);
                } else if (user == null && !open.contains(ex.getRequestURI().getPath())) {
                    answer = error(1004);
                } else {
                    answer = handler.handle(q, user, System.currentTimeMillis() / 1000, ex);
                }
            }
            byte[] out = State.GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
            if (psl) {
                byte[] plain = out;
                out = new byte[TAG.length + plain.length];
                System.arraycopy(TAG, 0, out, 0, TAG.length);
                System.arraycopy(xor(plain, 0), 0, out, TAG.length, plain.length);
            }
            ex.getResponseHeaders().set("Content-Type", psl ? "application/octet-stream" : "application/json;charset=utf-8");
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
        } catch (RuntimeException e) {
            e.printStackTrace();
            ex.sendResponseHeaders(500, -1);
        } finally {
            ex.close();
        }
    }

    private static byte[] xor(byte[] data, int from) {
        byte[] out = new byte[data.length - from];
        for (int i = 0; i < out.length; i++) out[i] = (byte) (data[from + i] ^ KEY);
        return out;
    }

    private static Map<String, Object> parse(String json) {
        try {
            return State.GSON.fromJson(json, new TypeToken<Map<String, Object>>() {}.getType());
        } catch (JsonParseException e) {
            return null;
        }
    }

    /** The session token in the Cookie header, sent as "session=<token>" or as the bare token. */
    private String token(HttpExchange ex) {
        for (String header : ex.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String part : header.split(";")) {
                String value = part.trim();
                if (value.contains("=")) value = value.substring(value.indexOf('=') + 1);
                if (state.sessions.containsKey(value)) return value;
            }
        }
        return null;
    }

    private void device(String path, int access, DeviceHandler h) {
        routes.put(path, (q, u, now, ex) -> {
            State.Device d = state.devices.get(q.containsKey("DeviceSN") ? str(q, "DeviceSN") : str(q, "DevSn"));
            int denied = deny(d, u, access & ~ONLINE);
            if (denied != 0) return error(denied);
            if ((access & ONLINE) != 0 && !d.online) return error(1043);
            return h.handle(q, u, d, now);
        });
    }

    private static int deny(State.Device d, State.User u, int access) {
        if (d == null) return 1008;
        if (d.owner.equals(u.email)) return 0;
        if (access == OWNER) return 1021;
        Integer auth = d.members.get(u.email);
        return auth == null || (access == WRITE && auth != 1) ? 1010 : 0;
    }

    private static Map<String, Object> ok() {
        return map("Error", 0, "Msg", "OK");
    }

    private static Map<String, Object> error(int code) {
        return map("Error", code, "Msg", ERRORS.get(code));
    }

    private static Map<String, Object> with(Map<String, Object> base, Map<String, ?> more) {
        base.putAll(more);
        return base;
    }

    private static String str(Map<String, Object> q, String key) {
        Object v = q.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    private static long num(Map<String, Object> q, String key, long fallback) {
        Object v = q.get(key);
        return v instanceof Number ? ((Number) v).longValue() : fallback;
    }

    // ---- users -------------------------------------------------------------------------------

    private Map<String, Object> login(Map<String, Object> q, HttpExchange ex) {
        State.User u = state.users.get(str(q, "UserEmail"));
        if (u == null) return error(1006);
        if (!u.password.equals(str(q, "UserPwd"))) return error(1005);
        String token = UUID.randomUUID().toString().replace("-", "");
        state.sessions.put(token, u.email);
        ex.getResponseHeaders().add("Set-Cookie", "session=" + token + "; Path=/");
        pushToken(q, u.email);
        return userInfo(u);
    }

    private Map<String, Object> userInfo(State.User u) {
        return with(ok(), map("UserEmail", u.email, "UserName", u.name, "Privilege", u.privilege));
    }

    private Map<String, Object> register(Map<String, Object> q) {
        if (state.users.containsKey(str(q, "UserEmail"))) return error(1001);
        state.addUser(str(q, "UserEmail"), str(q, "UserPwd"), str(q, "UserName"), 1);
        pushToken(q, str(q, "UserEmail"));
        return ok();
    }

    /** TokenStatus 1 registers the phone's push token for the user, 2 drops it. */
    private void pushToken(Map<String, Object> q, String email) {
        if (num(q, "TokenStatus", 0) == 2) {
            state.pushTokens.remove(email);
        } else if (!str(q, "Token").isEmpty()) {
            state.pushTokens.put(email, str(q, "Token"));
        }
    }

    private Map<String, Object> forgetPassword(Map<String, Object> q) {
        State.User u = state.users.get(str(q, "UserEmail"));
        if (u == null) return error(1006);
        String code = String.format("%06d", random.nextInt(1000000));
        state.resetCodes.put(u.email, code);
        mail(u.email, "Verification code", "Your verification code is " + code + ".");
        return ok();
    }

    private Map<String, Object> resetPassword(Map<String, Object> q) {
        State.User u = state.users.get(str(q, "UserEmail"));
        if (u == null) return error(1006);
        if (!str(q, "AuthCode").equals(state.resetCodes.get(u.email))) return error(1041);
        state.resetCodes.remove(u.email);
        u.password = str(q, "UserPwd");
        return ok();
    }

    private Map<String, Object> updatePassword(Map<String, Object> q, State.User u) {
        if (!u.password.equals(str(q, "UserOldPwd"))) return error(1045);
        u.password = str(q, "UserPwd");
        return ok();
    }

    private Map<String, Object> feedback(Map<String, Object> q, State.User u, long now) {
        State.Feedback f = new State.Feedback();
        f.email = u.email;
        f.text = str(q, "FeedbackDesc");
        f.time = now;
        state.feedback.add(f);
        return ok();
    }

    private void mail(String to, String subject, String text) {
        State.Mail m = new State.Mail();
        m.to = to;
        m.subject = subject;
        m.text = text;
        state.mails.add(m);
    }

    // ---- messages ----------------------------------------------------------------------------

    /**
     * The logged-in user's messages not yet delivered (the app sends an empty UserEmail, and keeps
     * what it fetched on the phone).
     */
    private Map<String, Object> messages(State.User u) {
        List<Object> rows = new ArrayList<>();
        for (State.Message m : state.messages) {
            if (!m.toEmail.equals(u.email) || m.action != null || m.delivered) continue;
            m.delivered = true;
            State.User from = state.users.get(m.fromEmail);
            State.Device d = state.devices.get(m.devSn);
            rows.add(map("ToUserEmail", m.toEmail, "ToUserID", u.id, "FromUserEmail", m.fromEmail,
                    "FromUserId", from.id, "FromUserName", from.name, "DevName", d.name, "DevDesc", d.model,
                    "DevSn", d.sn, "DevId", d.id, "MsgType", m.type, "MsgDesc", m.desc, "Time", m.time));
        }
        return with(ok(), map("Message", rows));
    }

    /** Answers a DEV_AUTH request: "Accecpt" makes the requester a sub-user (Auth 0), "Deny" does not. */
    private Map<String, Object> grant(Map<String, Object> q, State.User u) {
        Map<String, Object> data = parse(str(q, "Data"));
        if (data == null) return error(1017);
        for (State.Message m : state.messages) {
            if (m.toEmail.equals(u.email) && m.action == null && m.fromEmail.equals(str(data, "FromUserEmail"))
                    && m.devSn.equals(str(data, "DevSn")) && m.time == num(data, "Time", -1)) {
                m.action = str(q, "Action");
                State.Device d = state.devices.get(m.devSn);
                if (m.action.equals("Accecpt") && d.owner.equals(u.email)) d.members.putIfAbsent(m.fromEmail, 0);
                return ok();
            }
        }
        return error(2004);
    }

    // ---- devices -----------------------------------------------------------------------------

    /** Takes in the app's unsynced local devices (unowned ones become the user's), then lists. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> list(Map<String, Object> q, State.User u, long now) {
        if (q.get("List") instanceof Map) {
            ((Map<String, Object>) q.get("List")).forEach((sn, v) -> {
                State.Device d = state.devices.get(sn);
                if (d == null || !d.owner.isEmpty()) return;
                d.owner = u.email;
                String name = str((Map<String, Object>) v, "DevName");
                if (!name.isEmpty()) d.name = name;
            });
        }
        Map<String, Object> devices = new LinkedHashMap<>();
        for (State.Device d : state.devices.values()) {
            if (deny(d, u, READ) != 0) continue;
            Reports.Samples s = d.samples;
            int i = s.at(now);
            State.Group g = state.groupOf(u.email, d.sn);
            devices.put(d.sn, map("DevSn", d.sn, "DevName", d.name, "DevCode", d.code, "DevId", d.code, "Model", d.model,
                    "IsOnline", d.online ? 1 : 0, "Power", s.battery[i], "Soc", s.soc[i] / 10.0,
                    "Status", Reports.batteryState(s.battery[i]), "groupId", g == null ? 0 : g.id, "groupName", g == null ? "" : g.name));
        }
        List<Object> groups = new ArrayList<>();
        for (State.Group g : state.groups.values()) {
            if (!g.owner.equals(u.email)) continue;
            List<State.Device> ds = groupMembers(g);
            groups.add(map("Name", g.name, "DevSn", g.id, "Model", ds.isEmpty() ? "" : ds.get(0).model,
                    "TimeZone", ds.isEmpty() ? 0 : ds.get(0).config.get("TimeZone"), "IsOwner", 1, "SyncMark", true));
        }
        return with(ok(), map("List", devices, "GroupList", groups));
    }

    /** add binds an unowned device; for a device owned by someone else it asks the owner (1026). */
    private Map<String, Object> add(Map<String, Object> q, State.User u, long now) {
        State.Device d = state.devices.get(str(q, "DevSn"));
        if (d == null) return error(1008);
        if (d.owner.equals(u.email) || d.members.containsKey(u.email)) return error(1009);
        if (!d.owner.isEmpty()) {
            for (State.Message m : state.messages) {
                if (m.action == null && m.fromEmail.equals(u.email) && m.devSn.equals(d.sn)) return error(1026);
            }
            State.Message m = new State.Message();
            m.toEmail = d.owner;
            m.fromEmail = u.email;
            m.devSn = d.sn;
            m.type = "DEV_AUTH";
            m.desc = u.name + " asks for access to " + d.name + ".";
            m.time = now;
            state.messages.add(m);
            return error(1026);
        }
        d.owner = u.email;
        return with(ok(), map("DevCode", d.code, "Model", d.model));
    }

    /** The owner unbinds the device (everyone loses it); a sub-user only leaves it. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> delete(Map<String, Object> q, State.User u) {
        boolean single = !(q.get("DevList") instanceof List);
        List<Object> sns = single ? List.of(str(q, "DevSn")) : (List<Object>) q.get("DevList");
        for (Object sn : sns) {
            State.Device d = state.devices.get(String.valueOf(sn));
            if (d == null || deny(d, u, READ) != 0) {
                if (single) return error(d == null ? 1008 : d.owner.isEmpty() ? 1013 : 1010);
                continue;
            }
            for (State.Group g : state.groups.values()) {
                if (d.owner.equals(u.email) || g.owner.equals(u.email)) g.devices.remove(d.sn);
            }
            if (d.owner.equals(u.email)) {
                d.owner = "";
                d.members.clear();
            } else {
                d.members.remove(u.email);
            }
        }
        return ok();
    }

    private Map<String, Object> location(Map<String, Object> q, State.User u, State.Device d, long now) {
        try {
            ZoneId.of(str(q, "Location"));
        } catch (RuntimeException e) {
            return error(1017);
        }
        State.setLocation(d, str(q, "Location"));
        return with(ok(), map("TimeZone", d.config.get("TimeZone")));
    }

    private Map<String, Object> updateConfig(Map<String, Object> q, State.User u, State.Device d, long now) {
        q.forEach((k, v) -> {
            if (!ENVELOPE.contains(k)) d.config.put(k, v);
        });
        return ok();
    }

    private Map<String, Object> armConfig(Map<String, Object> q, State.User u, State.Device d, long now) {
        Map<String, Object> config = new LinkedHashMap<>();
        for (String type : str(q, "ArmType").split(",")) {
            if (d.arm.containsKey(type.trim())) config.put(type.trim(), d.arm.get(type.trim()));
        }
        return with(ok(), map("Config", config));
    }

    /** Config {"71"|"72"|"73": registers, "ems_config": settings}, each merged into what is stored. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> setArmConfig(Map<String, Object> q, State.User u, State.Device d, long now) {
        if (!(q.get("Config") instanceof Map)) return error(1017);
        ((Map<String, Object>) q.get("Config")).forEach((k, v) -> {
            if (k.equals("ems_config")) {
                d.config.putAll((Map<String, Object>) v);
            } else {
                d.arm.computeIfAbsent(k, x -> new LinkedHashMap<>()).putAll((Map<String, Object>) v);
            }
        });
        return ok();
    }

    /** With Switch 0/1 it sets FillUp (needs write access); without it only reads FillUp. */
    private Map<String, Object> fillUp(Map<String, Object> q, State.User u, State.Device d, long now) {
        if (q.containsKey("Switch")) {
            int denied = deny(d, u, WRITE);
            if (denied != 0) return error(denied);
            d.config.put("FillUp", num(q, "Switch", 0));
        }
        return with(ok(), map("FillUp", d.config.get("FillUp")));
    }

    /** ID, Action Create/Modify/Delete and the timer under its own TimeId key. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> reservation(Map<String, Object> q, State.User u, State.Device d, long now) {
        String id = str(q, "ID");
        String action = str(q, "Action");
        if (action.equals("Delete")) return d.timers.remove(id) == null ? error(2004) : ok();
        if (!(q.get(id) instanceof Map) || !(action.equals("Create") || action.equals("Modify"))) return error(1017);
        if (action.equals("Modify") && !d.timers.containsKey(id)) return error(2004);
        Map<String, Object> timer = new LinkedHashMap<>((Map<String, Object>) q.get(id));
        timer.remove("TimeId");
        d.timers.put(id, timer);
        return ok();
    }

    /** Active alarms as [start, code, end]. */
    private Map<String, Object> realtimeAlarms(Map<String, Object> q, State.User u, State.Device d, long now) {
        List<Object> rows = new ArrayList<>();
        for (long[] a : d.alarms) {
            if (a[2] == 0) rows.add(List.of(a[0], a[1], a[2]));
        }
        return with(ok(), map("Total", rows.size(), "Rept", rows));
    }

    /** Ended alarms, newest first, as [start, end, code], ten per PageNumber; Total = last page. */
    private Map<String, Object> historyAlarms(Map<String, Object> q, State.User u, State.Device d, long now) {
        List<long[]> ended = new ArrayList<>();
        for (long[] a : d.alarms) {
            if (a[2] != 0) ended.add(a);
        }
        ended.sort((a, b) -> Long.compare(b[0], a[0]));
        int page = (int) Math.max(1, num(q, "PageNumber", 1));
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * 10; i < Math.min(ended.size(), page * 10); i++) {
            long[] a = ended.get(i);
            rows.add(List.of(a[0], a[2], a[1]));
        }
        return with(ok(), map("Total", Math.max(1, (ended.size() + 9) / 10), "Rept", rows));
    }

    private Map<String, Object> upgrade(Map<String, Object> q, State.User u, State.Device d, long now) {
        State.Upgrade up = new State.Upgrade();
        up.devSn = d.sn;
        up.type = str(q, "UpgradeType");
        up.version = str(q, "UpgradeFwVer");
        up.time = now;
        state.upgrades.add(up);
        return ok();
    }

    private Map<String, Object> settingReport(Map<String, Object> q, State.User u, State.Device d, long now) {
        String to = str(q, "UserEmail").isEmpty() ? u.email : str(q, "UserEmail");
        mail(to, "Grid setting report " + d.sn, "Installer: " + str(q, "UserName") + "\nAddress: " + str(q, "Address")
                + "\n72: " + d.arm.get("72") + "\n73: " + d.arm.get("73"));
        return ok();
    }

    // ---- sharing -----------------------------------------------------------------------------

    /** Owner and sub-users under "user", sub-users with installer privilege under "installer". */
    private Map<String, Object> members(State.Device d) {
        List<Object> users = new ArrayList<>(), installers = new ArrayList<>();
        State.User owner = state.users.get(d.owner);
        users.add(map("Id", owner.id, "Auth", 1, "UserName", owner.name, "IsOwner", 1, "Email", owner.email));
        d.members.forEach((email, auth) -> {
            State.User m = state.users.get(email);
            (m.privilege == 2 ? installers : users).add(map("Id", m.id, "Auth", auth, "UserName", m.name, "IsOwner", 0, "Email", m.email));
        });
        return with(ok(), map("List", map("user", users, "installer", installers, "channel", List.of())));
    }

    private Map<String, Object> switchAuth(Map<String, Object> q, State.User u, State.Device d, long now) {
        State.User to = state.userById((int) num(q, "ToUserId", 0));
        if (to == null || !d.members.containsKey(to.email)) return error(2004);
        d.members.put(to.email, (int) num(q, "SwitchAuth", 0));
        return ok();
    }

    private Map<String, Object> deleteAuth(Map<String, Object> q, State.User u, State.Device d, long now) {
        String email = str(q, "ToUser");
        if (d.members.remove(email) == null) return error(2004);
        for (State.Group g : state.groups.values()) {
            if (g.owner.equals(email)) g.devices.remove(d.sn);
        }
        return ok();
    }

    /** The new owner must be a sub-user; the old owner stays on as a sub-user with Auth 1. */
    private Map<String, Object> switchOwner(Map<String, Object> q, State.User u, State.Device d, long now) {
        State.User to = state.userById((int) num(q, "ToUserId", 0));
        if (to == null || !d.members.containsKey(to.email)) return error(1028);
        d.members.remove(to.email);
        d.members.put(d.owner, 1);
        d.owner = to.email;
        return ok();
    }

    // ---- groups ------------------------------------------------------------------------------

    private State.Group group(Map<String, Object> q, State.User u) {
        State.Group g = state.groups.get((int) num(q, "GroupId", num(q, "GroupID", 0)));
        return g != null && g.owner.equals(u.email) ? g : null;
    }

    private List<State.Device> groupMembers(State.Group g) {
        List<State.Device> ds = new ArrayList<>();
        if (g != null) {
            for (String sn : g.devices) {
                if (state.devices.containsKey(sn)) ds.add(state.devices.get(sn));
            }
        }
        return ds;
    }

    private Map<String, Object> createGroup(Map<String, Object> q, State.User u) {
        State.Group g = new State.Group();
        g.id = state.nextGroupId();
        g.name = str(q, "GroupName");
        g.owner = u.email;
        state.groups.put(g.id, g);
        return with(ok(), map("GroupId", g.id));
    }

    /** Target 1 renames the group; Target 7 makes DevList its members (one group per device). */
    @SuppressWarnings("unchecked")
    private Map<String, Object> updateGroup(Map<String, Object> q, State.User u) {
        State.Group g = group(q, u);
        if (g == null) return error(2004);
        long target = num(q, "Target", 0);
        if (target == 1) g.name = str(q, "GroupName");
        if (target == 7) {
            List<String> sns = new ArrayList<>();
            for (Object sn : q.get("DevList") instanceof List ? (List<Object>) q.get("DevList") : List.of()) {
                State.Device d = state.devices.get(String.valueOf(sn));
                int denied = deny(d, u, READ);
                if (denied != 0) return error(denied);
                if (!sns.isEmpty() && ((Number) d.config.get("TimeZone")).longValue()
                        != ((Number) state.devices.get(sns.get(0)).config.get("TimeZone")).longValue()) {
                    return error(1046);
                }
                sns.add(d.sn);
            }
            for (State.Group other : state.groups.values()) {
                if (other.owner.equals(u.email)) other.devices.removeAll(sns);
            }
            g.devices.clear();
            g.devices.addAll(sns);
        }
        return ok();
    }

    /** The user's devices, Checked 1 for members of this group; GroupId is the device's group. */
    private Map<String, Object> groupDevices(Map<String, Object> q, State.User u) {
        State.Group g = group(q, u);
        if (g == null) return error(2004);
        List<Object> rows = new ArrayList<>();
        for (State.Device d : state.devices.values()) {
            if (deny(d, u, READ) != 0) continue;
            State.Group in = state.groupOf(u.email, d.sn);
            rows.add(map("DeviceCode", d.code, "deviceSn", d.sn, "DeviceModel", d.model,
                    "Checked", g.devices.contains(d.sn) ? 1 : 0, "GroupId", in == null ? 0 : in.id));
        }
        return with(ok(), map("list", rows));
    }
}
