// Stands in for the inverter/battery units on the local network: it answers the app's UDP
// discovery (port 11017) and commands (port 11018) and the TCP provisioning of a new unit
// (port 8988) as every unit listed under "devices" in stubs/seed.json, in AES or plain JSON.
package standin.device;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Usage: {@code DeviceStandIn <seed.json> <own IPv4 address>}. Replies go to port 11018 of the
 * phone; a phone that asked within the last 30 s also gets a status report every 4 s from the
 * unit it last talked to.
 */
public final class DeviceStandIn {
    static final int BROADCAST_PORT = 11017;
    static final int UNICAST_PORT = 11018;
    static final int TCP_PORT = 8988;
    private static final long SESSION_MS = 30_000;
    private static final byte[] IV = {-72, 71, 97, 125, -56, 53, 61, 10, 34, 110, -82, 54, 18, 118, 117, -30};

    private final String ownIp;
    private final Map<String, DeviceUnit> bySn = new LinkedHashMap<>();
    private final Map<String, DeviceUnit> byCode = new LinkedHashMap<>();
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private DatagramSocket unicast;

    /** A decoded message; aesUnit is the unit whose key decrypted it, or null for plain JSON. */
    private record Message(JsonObject json, DeviceUnit aesUnit) {
    }

    /** A phone that talks to one unit, and whether it last spoke AES. */
    private static final class Session {
        final InetAddress phone;
        final DeviceUnit unit;
        volatile boolean aes;
        volatile long seen;

        Session(InetAddress phone, DeviceUnit unit) {
            this.phone = phone;
            this.unit = unit;
        }
    }

    private DeviceStandIn(Path seed, String ownIp) throws IOException {
        this.ownIp = ownIp;
        try (Reader reader = Files.newBufferedReader(seed)) {
            JsonObject seedFile = JsonParser.parseReader(reader).getAsJsonObject();
            for (JsonElement item : seedFile.getAsJsonArray("devices")) {
                DeviceUnit unit = new DeviceUnit(item.getAsJsonObject(), seedFile, ownIp);
                bySn.put(unit.sn, unit);
                byCode.put(unit.code, unit);
            }
        }
    }

    public static void main(String[] args) throws IOException {
        new DeviceStandIn(Path.of(args[0]), args[1]).run();
    }

    private void run() throws IOException {
        DatagramSocket discovery = new DatagramSocket(BROADCAST_PORT);
        unicast = new DatagramSocket(UNICAST_PORT);
        ServerSocket tcp = new ServerSocket(TCP_PORT, 50, InetAddress.getByName(ownIp));
        new Thread(() -> receive(discovery, true), "discovery").start();
        new Thread(() -> receive(unicast, false), "unicast").start();
        new Thread(() -> accept(tcp), "tcp").start();
        Executors.newSingleThreadScheduledExecutor().scheduleAtFixedRate(this::push, 4, 4, TimeUnit.SECONDS);
        log("listening on " + ownIp + " udp " + BROADCAST_PORT + "/" + UNICAST_PORT + " tcp " + TCP_PORT
                + " as " + bySn.keySet());
    }

    private void receive(DatagramSocket socket, boolean isDiscovery) {
        byte[] buf = new byte[8192];
        while (true) {
            DatagramPacket packet = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(packet);
                Message message = decode(Arrays.copyOf(packet.getData(), packet.getLength()));
                if (message == null) {
                    continue;
                }
                if (isDiscovery) {
                    discover(message);
                } else {
                    command(message, packet.getAddress());
                }
            } catch (IOException | RuntimeException e) {
                log("udp: " + e);
            }
        }
    }

    /** {"DevSN","IP"} on 11017: a unit with that serial reports its status to IP:11018. */
    private void discover(Message message) throws IOException {
        DeviceUnit unit = bySn.get(text(message.json, "DevSN"));
        String phoneIp = text(message.json, "IP");
        if (unit == null || phoneIp == null) {
            return;
        }
        Session session = session(InetAddress.getByName(phoneIp), unit, message.aesUnit != null);
        send(session, unit.handle(100, message.json));
    }

    private void command(Message message, InetAddress from) throws IOException {
        DeviceUnit unit = resolve(message, from);
        if (unit == null || !message.json.has("Cmd")) {
            return;
        }
        Session session = session(from, unit, message.aesUnit != null);
        JsonObject reply = unit.handle((int) message.json.get("Cmd").getAsDouble(), message.json);
        if (reply != null) {
            send(session, reply);
        }
    }

    /**
     * Unicast requests carry no serial: the unit is the one whose key decrypted the request, else
     * the one named by DevCode/DevId, else the one this phone discovered last.
     */
    private DeviceUnit resolve(Message message, InetAddress from) {
        if (message.aesUnit != null) {
            return message.aesUnit;
        }
        for (String key : new String[]{"DevSN", "DevSn"}) {
            DeviceUnit unit = bySn.get(text(message.json, key));
            if (unit != null) {
                return unit;
            }
        }
        for (String key : new String[]{"DevCode", "DevId"}) {
            DeviceUnit unit = byCode.get(text(message.json, key));
            if (unit != null) {
                return unit;
            }
        }
        Session latest = null;
        for (Session session : sessions.values()) {
            if (session.phone.equals(from) && (latest == null || session.seen > latest.seen)) {
                latest = session;
            }
        }
        return latest == null ? null : latest.unit;
    }

    private Session session(InetAddress phone, DeviceUnit unit, boolean aes) {
        // A phone talks to one unit at a time: the others stop reporting to it.
        sessions.values().removeIf(other -> other.phone.equals(phone) && other.unit != unit);
        Session session = sessions.computeIfAbsent(phone.getHostAddress() + "|" + unit.sn, key -> {
            log("phone " + phone.getHostAddress() + " connected to " + unit.sn + (aes ? " (aes)" : " (plain)"));
            return new Session(phone, unit);
        });
        session.aes = aes;
        session.seen = System.currentTimeMillis();
        return session;
    }

    private void push() {
        long now = System.currentTimeMillis();
        sessions.values().removeIf(session -> now - session.seen > SESSION_MS);
        for (Session session : sessions.values()) {
            try {
                send(session, session.unit.handle(100, new JsonObject()));
            } catch (IOException | RuntimeException e) {
                log("push: " + e);
            }
        }
    }

    private void send(Session session, JsonObject reply) throws IOException {
        byte[] data = encode(reply, session.aes ? session.unit : null);
        unicast.send(new DatagramPacket(data, data.length, session.phone, UNICAST_PORT));
    }

    private void accept(ServerSocket server) {
        while (true) {
            try {
                Socket socket = server.accept();
                new Thread(() -> provision(socket), "tcp-" + socket.getPort()).start();
            } catch (IOException e) {
                log("tcp: " + e);
            }
        }
    }

    /**
     * One JSON message per read. Cmd 110 gets one write back; the Wi-Fi message
     * {SSID, PASSWD, AM, TimeZone?, Time} is kept by the unit and not answered.
     */
    private void provision(Socket socket) {
        try (socket) {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            byte[] buf = new byte[10000];
            DeviceUnit current = null;
            int length;
            while ((length = in.read(buf)) > 0) {
                Message message = decode(Arrays.copyOf(buf, length));
                if (message == null) {
                    continue;
                }
                DeviceUnit unit = message.aesUnit != null ? message.aesUnit : bySn.get(text(message.json, "DevSN"));
                current = unit != null ? unit : current;
                if (current == null) {
                    continue;
                }
                if (message.json.has("SSID")) {
                    current.joinWifi(message.json);
                    log("wifi for " + current.sn + ": SSID " + text(message.json, "SSID") + " (tcp)");
                } else if (message.json.has("Cmd") && message.json.get("Cmd").getAsDouble() == 110) {
                    out.write(encode(current.provisioningInfo(), message.aesUnit));
                    out.flush();
                }
            }
        } catch (IOException | RuntimeException e) {
            log("tcp: " + e);
        }
    }

    /** Plain JSON first; otherwise AES with each known serial's key, trailing zero bytes dropped. */
    private Message decode(byte[] data) {
        JsonObject json = object(new String(data, StandardCharsets.UTF_8));
        if (json != null) {
            return new Message(json, null);
        }
        if (data.length % 16 != 0) {
            return null;
        }
        for (DeviceUnit unit : bySn.values()) {
            byte[] plain = crypt(Cipher.DECRYPT_MODE, unit.sn, data);
            int end = plain.length;
            while (end > 0 && plain[end - 1] == 0) {
                end--;
            }
            json = object(new String(plain, 0, end, StandardCharsets.UTF_8));
            if (json != null) {
                return new Message(json, unit);
            }
        }
        return null;
    }

    /** Plain JSON when aesUnit is null, else zero-padded and AES-encrypted with that unit's key. */
    private static byte[] encode(JsonObject json, DeviceUnit aesUnit) {
        byte[] plain = json.toString().getBytes(StandardCharsets.UTF_8);
        if (aesUnit == null) {
            return plain;
        }
        return crypt(Cipher.ENCRYPT_MODE, aesUnit.sn, Arrays.copyOf(plain, (plain.length + 15) / 16 * 16));
    }

    /** AES/CBC/NoPadding, key = UTF-8 of "KEY_PREFIX" + serial, fixed IV. */
    private static byte[] crypt(int mode, String sn, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            cipher.init(mode, new SecretKeySpec(("KEY_PREFIX" + sn).getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(IV));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject object(String text) {
        try {
            JsonElement element = JsonParser.parseString(text);
            return element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (JsonParseException e) {
            return null;
        }
    }

    static String text(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }

    static void log(String line) {
        System.out.println(java.time.LocalTime.now().withNano(0) + " device: " + line);
    }
}
