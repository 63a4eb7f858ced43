/*
 * Stand-in for the cloud service's data store: users, sessions, devices with their settings,
 * timers, alarms and energy samples, groups, messages and what the app sends in (feedback, mails,
 * firmware upgrade requests). It starts from stubs/seed.json, which the device stand-in also reads.
 */
package standin.cloud;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class State {

    public static final class User {
        public int id;
        public String email;
        public String password;
        public String name;
        public int privilege;
    }

    public static final class Device {
        public int id;
        public String sn;
        public String code;
        public String name;
        public String model;
        /** E-mail of the owner; "" while nobody has added the device. */
        public String owner = "";
        public boolean online = true;
        /** Sub-users: e-mail to Auth (1 = may change settings). */
        public final Map<String, Integer> members = new LinkedHashMap<>();
        /** The ems config, keyed by JsonEmsConfigModel's JSON names. */
        public final Map<String, Object> config = new LinkedHashMap<>();
        /** Register maps "71", "72", "73", keyed by register number. */
        public final Map<String, Map<String, Object>> arm = new LinkedHashMap<>();
        /** TimeId to {StartTime, EndTime, Power, Week, Valid, Time}. */
        public final Map<String, Map<String, Object>> timers = new LinkedHashMap<>();
        public String ecName = "";
        public String epName = "";
        /** Installed firmware: ImageType to version. */
        public final Map<String, String> firmware = new LinkedHashMap<>();
        public double lat;
        public double lng;
        public int pvPeak;
        public int batteryWh;
        public int ratedPower;
        /** [start, code, end] in epoch seconds; end 0 while the alarm is active. */
        public final List<long[]> alarms = new ArrayList<>();
        Reports.Samples samples;
    }

    public static final class Group {
        public int id;
        public String name;
        public String owner;
        public final List<String> devices = new ArrayList<>();
    }

    /**
     * A message to a user, e.g. a DEV_AUTH request; action stays null until the recipient answers
     * "Accecpt" or "Deny". The phone keeps the messages it fetched, so each is delivered once.
     */
    public static final class Message {
        public String toEmail;
        public String fromEmail;
        public String devSn;
        public String type;
        public String desc;
        public long time;
        public String action;
        public boolean delivered;
    }

    public static final class Feedback {
        public String email;
        public String text;
        public long time;
    }

    public static final class Mail {
        public String to;
        public String subject;
        public String text;
    }

    public static final class Upgrade {
        public String devSn;
        public String type;
        public String version;
        public long time;
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping()
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    public final Map<String, User> users = new LinkedHashMap<>();
    public final Map<String, Device> devices = new LinkedHashMap<>();
    public final Map<Integer, Group> groups = new LinkedHashMap<>();
    public final List<Message> messages = new ArrayList<>();
    public final List<Feedback> feedback = new ArrayList<>();
    /** Session token to user e-mail. */
    public final Map<String, String> sessions = new LinkedHashMap<>();
    /** The push (FCM) token each user's phone registered at login or register, by e-mail. */
    public final Map<String, String> pushTokens = new LinkedHashMap<>();
    /** The last verification code sent by forgetpassword, by e-mail. */
    public final Map<String, String> resetCodes = new LinkedHashMap<>();
    public final List<Mail> mails = new ArrayList<>();
    public final List<Upgrade> upgrades = new ArrayList<>();
    public final List<Object> electricPlans;
    /** Latest firmware per model, as NewVersion rows. */
    public final Map<String, Object> latestFirmware;
    public final List<Object> accessPoints;
    private final Map<String, Object> seedConfig;
    private final Map<String, Object> seedArm;

    @SuppressWarnings("unchecked")
    State(Path seedFile, long now) throws IOException {
        Map<String, Object> seed = GSON.fromJson(Files.readString(seedFile, StandardCharsets.UTF_8),
                new TypeToken<Map<String, Object>>() {}.getType());
        electricPlans = (List<Object>) seed.get("electricPlans");
        latestFirmware = (Map<String, Object>) seed.get("firmware");
        accessPoints = (List<Object>) seed.get("accessPoints");
        seedConfig = (Map<String, Object>) seed.get("config");
        seedArm = (Map<String, Object>) seed.get("arm");
        for (Object o : (List<Object>) seed.get("users")) {
            Map<String, Object> m = (Map<String, Object>) o;
            addUser((String) m.get("UserEmail"), (String) m.get("UserPwd"), (String) m.get("UserName"),
                    ((Number) m.get("Privilege")).intValue());
        }
        for (Object o : (List<Object>) seed.get("devices")) {
            Map<String, Object> m = (Map<String, Object>) o;
            Device d = new Device();
            d.id = devices.size() + 1;
            d.sn = (String) m.get("DevSn");
            d.code = (String) m.get("DevCode");
            d.name = (String) m.get("DevName");
            d.model = (String) m.get("Model");
            d.owner = (String) m.get("Owner");
            for (Object member : (List<Object>) m.getOrDefault("Members", List.of())) {
                Map<String, Object> mm = (Map<String, Object>) member;
                d.members.put((String) mm.get("UserEmail"), ((Number) mm.get("Auth")).intValue());
            }
            ((Map<String, Object>) m.getOrDefault("Firmware", Map.of())).forEach((k, v) -> d.firmware.put(k, (String) v));
            List<Object> gps = (List<Object>) m.getOrDefault("GPS", List.of(0.0, 0.0));
            d.lat = ((Number) gps.get(0)).doubleValue();
            d.lng = ((Number) gps.get(1)).doubleValue();
            d.pvPeak = ((Number) m.get("PvPeak")).intValue();
            d.batteryWh = ((Number) m.get("BatteryWh")).intValue();
            d.ratedPower = ((Number) m.get("RatedPower")).intValue();
            resetSettings(d);
            d.config.put("SSID", m.getOrDefault("WifiName", ""));
            setLocation(d, (String) m.getOrDefault("Location", ""));
            d.samples = Reports.generate(d, zone(d), now);
            Reports.generateAlarms(d, now);
            devices.put(d.sn, d);
        }
        for (Object o : (List<Object>) seed.get("groups")) {
            Map<String, Object> m = (Map<String, Object>) o;
            Group g = new Group();
            g.id = ((Number) m.get("GroupId")).intValue();
            g.name = (String) m.get("GroupName");
            g.owner = (String) m.get("Owner");
            for (Object sn : (List<Object>) m.get("DevList")) g.devices.add((String) sn);
            groups.put(g.id, g);
        }
        for (Object o : (List<Object>) seed.getOrDefault("messages", List.of())) {
            Map<String, Object> m = (Map<String, Object>) o;
            Message msg = new Message();
            msg.devSn = (String) m.get("DevSn");
            msg.toEmail = devices.get(msg.devSn).owner;
            msg.fromEmail = (String) m.get("FromUserEmail");
            msg.type = (String) m.get("MsgType");
            msg.desc = (String) m.get("MsgDesc");
            msg.time = ((Number) m.get("Time")).longValue();
            messages.add(msg);
        }
    }

    User addUser(String email, String password, String name, int privilege) {
        User u = new User();
        u.id = users.size() + 1;
        u.email = email;
        u.password = password;
        u.name = name;
        u.privilege = privilege;
        users.put(email, u);
        return u;
    }

    User userById(int id) {
        for (User u : users.values()) {
            if (u.id == id) return u;
        }
        return null;
    }

    int nextGroupId() {
        int max = 0;
        for (int id : groups.keySet()) max = Math.max(max, id);
        return max + 1;
    }

    /** The group of this user that holds the device, or null. */
    Group groupOf(String email, String sn) {
        for (Group g : groups.values()) {
            if (g.owner.equals(email) && g.devices.contains(sn)) return g;
        }
        return null;
    }

    /** Factory settings: the seed's config and register maps, the device's model, no timers. */
    @SuppressWarnings("unchecked")
    void resetSettings(Device d) {
        Object location = d.config.getOrDefault("Location", "");
        Object ssid = d.config.getOrDefault("SSID", "");
        d.config.clear();
        d.config.putAll(copy(seedConfig));
        d.config.put("Model", d.model);
        d.config.put("SSID", ssid);
        setLocation(d, (String) location);
        d.arm.clear();
        copy(seedArm).forEach((k, v) -> d.arm.put(k, (Map<String, Object>) v));
        d.timers.clear();
    }

    /** Stores the IANA zone and the whole-hour offset (and DST use) the app reads back. */
    static void setLocation(Device d, String location) {
        ZoneId zone = location.isEmpty() ? ZoneOffset.UTC : ZoneId.of(location);
        d.config.put("Location", location);
        d.config.put("TimeZone", zone.getRules().getOffset(Instant.now()).getTotalSeconds() / 3600);
        d.config.put("DST", zone.getRules().getTransitionRules().isEmpty() ? 0 : 1);
    }

    static ZoneId zone(Device d) {
        String location = (String) d.config.getOrDefault("Location", "");
        return location.isEmpty() ? ZoneOffset.ofHours(((Number) d.config.get("TimeZone")).intValue()) : ZoneId.of(location);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> copy(Map<String, Object> map) {
        return GSON.fromJson(GSON.toJson(map), new TypeToken<LinkedHashMap<String, Object>>() {}.getType());
    }
}
