// Stands in for one inverter/battery unit's firmware: its EMS config, ARM registers, timers and
// Wi-Fi, and the readings, energy reports, alarms and ARM event log it reports. Its parameters and
// factory settings come from stubs/seed.json; the figures come from a deterministic per-unit sample
// generator (sun, household load, battery) in 15-minute slots, so they follow the time of day in
// the unit's time zone and agree between status and reports.
package standin.device;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class DeviceUnit {
    private static final int SLOTS = 96;
    private static final long SLOT_MS = 15 * 60_000;
    private static final int MAX_BATTERY_W = 5000;
    private static final int FILL_UP_W = 3000;
    private static final int GRID_CHARGE_W = 2500;
    private static final int PAGE_SIZE = 10;
    private static final int ALARM_CODES = 12;
    /** Request fields that are not settings. */
    private static final Set<String> ENVELOPE = Set.of("Cmd", "DevId", "DevCode", "DevSN", "DevSn", "IP", "Time",
            "Timezone", "Vendor", "Token", "Type");
    private static final Set<String> WIFI_KEYS = Set.of("SSID", "PWD", "PASSWD", "AM");

    final String sn;
    final String code;
    final String model;
    private final String name;
    private final String ip;
    private final JsonObject factoryConfig;
    private final JsonObject factoryRegisters;
    private final JsonArray accessPoints;
    private final String location;
    private final double latitude;
    private final double longitude;
    private final JsonObject firmware;
    private final long ratedPowerW;
    private final double pvPeakW;
    private final double capacityWh;
    private final double pv1Share;
    private final long seed;
    private final double baseLoadW;
    private final long commissionedDay;
    private final Map<Long, Day> days = new HashMap<>();
    private final Map<String, JsonElement> timers = new LinkedHashMap<>();
    private JsonObject config;
    private JsonObject registers;
    private String wifiName;

    /** One simulated day: slot averages in W (battery + discharge, grid + import), SOC in tenths. */
    private static final class Day {
        final long[] solar = new long[SLOTS];
        final long[] load = new long[SLOTS];
        final long[] battery = new long[SLOTS];
        final long[] grid = new long[SLOTS];
        final long[] soc = new long[SLOTS + 1];
    }

    /** The unit's readings at one moment. */
    private record Reading(long solar, long load, long battery, long grid, long soc, double volt) {
    }

    /** A unit from one seed "devices" entry; factory config, registers and access points are the seed's. */
    DeviceUnit(JsonObject entry, JsonObject seedFile, String ip) {
        this.sn = entry.get("DevSn").getAsString();
        this.code = entry.get("DevCode").getAsString();
        this.model = entry.get("Model").getAsString();
        this.name = entry.get("DevName").getAsString();
        this.ip = ip;
        this.factoryConfig = seedFile.getAsJsonObject("config");
        this.factoryRegisters = seedFile.getAsJsonObject("arm");
        this.accessPoints = seedFile.getAsJsonArray("accessPoints");
        this.location = entry.get("Location").getAsString();
        this.latitude = entry.getAsJsonArray("GPS").get(0).getAsDouble();
        this.longitude = entry.getAsJsonArray("GPS").get(1).getAsDouble();
        this.firmware = entry.getAsJsonObject("Firmware");
        this.ratedPowerW = entry.get("RatedPower").getAsLong();
        this.pvPeakW = entry.get("PvPeak").getAsDouble();
        this.capacityWh = entry.get("BatteryWh").getAsDouble();
        this.pv1Share = model.endsWith("NA0") ? 1.0 : 0.55;
        this.seed = sn.hashCode() * 0x9E3779B97F4A7C15L;
        this.baseLoadW = 350 + 300 * rnd(-1, 2);
        this.commissionedDay = LocalDate.of(2022, 1, 1).toEpochDay() + (long) (rnd(-1, 4) * 700);
        this.wifiName = entry.get("WifiName").getAsString();
        restore();
    }

    /** Answers one command; null for a command the unit does not answer. */
    synchronized JsonObject handle(int cmd, JsonObject request) {
        long now = System.currentTimeMillis();
        switch (cmd) {
            case 100:
                return status(now);
            case 101:
                return info(now);
            case 102:
                restore();
                DeviceStandIn.log(sn + " restored to factory settings");
                return reply(102);
            case 103:
                return report(request, now);
            case 104:
                return setHours(104, request, "NotDisturbStart", "NotDisturbEnd");
            case 105:
                return setHours(105, request, "SolarStart", "SolarEnd");
            case 106:
                return realtimeAlarms(now);
            case 110:
                return config();
            case 130:
                if (request.has("SSID")) {
                    joinWifi(request);
                    DeviceStandIn.log("wifi for " + sn + ": SSID " + wifiName + " (udp)");
                }
                setConfig(request);
                return reply(130);
            case 135:
                setTimers(request.getAsJsonObject("Rept"));
                return reply(135);
            case 136:
                JsonObject list = new JsonObject();
                timers.forEach((id, timer) -> list.add(id, timer.deepCopy()));
                JsonObject timerReply = reply(136);
                timerReply.add("List", list);
                return timerReply;
            case 137:
                JsonObject registerReply = reply(137);
                if (request.has("Type")) {
                    registerReply.add("Type", request.get("Type"));
                }
                registers.entrySet().forEach(group -> registerReply.add(group.getKey(), group.getValue().deepCopy()));
                return registerReply;
            case 138:
                setRegisters(request);
                return reply(138);
            case 139:
                int fillUp = request.has("FillUp") ? (int) request.get("FillUp").getAsDouble() : -1;
                if (fillUp == 0 || fillUp == 1) {
                    config.addProperty("FillUp", fillUp);
                }
                JsonObject fillUpReply = reply(139);
                fillUpReply.add("FillUp", config.get("FillUp"));
                return fillUpReply;
            case 140:
                return alarmHistory(page(request), now);
            case 141:
                return armLog(page(request), now);
            default:
                return null;
        }
    }

    /** The TCP provisioning answer to Cmd 110. */
    synchronized JsonObject provisioningInfo() {
        return obj("Cmd", 110, "DevSN", sn, "DevCode", code, "Model", model, "TimeZone", config.get("TimeZone"));
    }

    /** Joins the Wi-Fi network named by SSID; a TimeZone sent with it sets the unit's time zone. */
    synchronized void joinWifi(JsonObject message) {
        wifiName = message.get("SSID").getAsString();
        if (message.has("TimeZone")) {
            config.add("TimeZone", norm(message.get("TimeZone")));
        }
    }

    /** Factory settings; the time zone is the whole-hour offset of the unit's location now. */
    private void restore() {
        config = factoryConfig.deepCopy();
        config.addProperty("Model", model);
        ZoneId zone = ZoneId.of(location);
        config.addProperty("Location", location);
        config.addProperty("TimeZone", zone.getRules().getOffset(Instant.now()).getTotalSeconds() / 3600);
        config.addProperty("DST", zone.getRules().getTransitionRules().isEmpty() ? 0 : 1);
        registers = factoryRegisters.deepCopy();
        timers.clear();
    }

    private JsonObject reply(int cmd) {
        return obj("Cmd", cmd, "DevSN", sn, "DevCode", code, "Ret", 0);
    }

    // ---- settings ----

    private JsonObject config() {
        JsonObject reply = reply(110);
        config.entrySet().forEach(entry -> reply.add(entry.getKey(), entry.getValue().deepCopy()));
        reply.add("PVWorking", obj("ST", config.get("SolarStart").getAsString(), "ET", config.get("SolarEnd").getAsString()));
        return reply;
    }

    private void setConfig(JsonObject values) {
        for (Map.Entry<String, JsonElement> entry : values.entrySet()) {
            if (!ENVELOPE.contains(entry.getKey()) && !WIFI_KEYS.contains(entry.getKey())) {
                config.add(entry.getKey(), norm(entry.getValue()));
            }
        }
    }

    /** Cmd 104/105 (units other than PNZ-UN0) send the two hours as ST and ET. */
    private JsonObject setHours(int cmd, JsonObject request, String startKey, String endKey) {
        if (request.has("ST")) {
            config.add(startKey, norm(request.get("ST")));
        }
        if (request.has("ET")) {
            config.add(endKey, norm(request.get("ET")));
        }
        return reply(cmd);
    }

    /** Rept: {"Create"|"Modify"|"Delete": [TimeId...], "List": {TimeId: timer}}. */
    private void setTimers(JsonObject rept) {
        JsonObject list = rept.has("List") ? rept.getAsJsonObject("List") : new JsonObject();
        for (String action : new String[]{"Create", "Modify", "Delete"}) {
            if (!rept.has(action)) {
                continue;
            }
            for (JsonElement id : rept.getAsJsonArray(action)) {
                if (action.equals("Delete")) {
                    timers.remove(id.getAsString());
                } else if (list.has(id.getAsString())) {
                    timers.put(id.getAsString(), norm(list.get(id.getAsString())));
                }
            }
        }
    }

    /**
     * Type 72 or 73: the request's register numbers go into that group. Type 0: groups "71", "72",
     * "73" and "ems_config" as objects. The on/off command 71/"0" is read back as 72/"0".
     */
    private void setRegisters(JsonObject request) {
        int type = request.has("Type") ? (int) request.get("Type").getAsDouble() : 0;
        if (type == 72 || type == 73) {
            JsonObject group = registers.getAsJsonObject(String.valueOf(type));
            request.entrySet().stream().filter(entry -> entry.getKey().matches("\\d+"))
                    .forEach(entry -> group.add(entry.getKey(), norm(entry.getValue())));
            return;
        }
        for (String key : new String[]{"71", "72", "73"}) {
            if (request.has(key) && request.get(key).isJsonObject()) {
                JsonObject group = registers.getAsJsonObject(key);
                request.getAsJsonObject(key).entrySet().forEach(entry -> group.add(entry.getKey(), norm(entry.getValue())));
            }
        }
        if (request.has("71") && request.get("71").isJsonObject() && request.getAsJsonObject("71").has("0")) {
            registers.getAsJsonObject("72").add("0", norm(request.getAsJsonObject("71").get("0")));
        }
        if (request.has("ems_config") && request.get("ems_config").isJsonObject()) {
            setConfig(request.getAsJsonObject("ems_config"));
        }
    }

    // ---- status and information ----

    private JsonObject status(long now) {
        Reading reading = reading(now);
        long today = localDay(now);
        long[] day = energyOn(today, now);
        long[] life = lifetime(now);
        int batteryState = reading.battery < -50 ? 1 : reading.battery > 50 ? 2 : 0;
        long leftMinutes = reading.battery > 50 ? (long) ((reading.soc - 100) / 1000.0 * capacityWh / reading.battery * 60)
                : reading.battery < -50 ? (long) ((1000 - reading.soc) / 1000.0 * capacityWh / -reading.battery * 60) : 0;
        long maxLoad = 0;
        for (int i = 0; i <= Math.min(SLOTS - 1, (int) slotsDone(today, now)); i++) {
            maxLoad = Math.max(maxLoad, day(today).load[i]);
        }
        long maxDailyLoad = 0;
        for (long d = today - 29; d <= today; d++) {
            maxDailyLoad = Math.max(maxDailyLoad, energyOn(d, now)[1]);
        }
        boolean charger = config.get("ACDCForceCHGEN").getAsInt() != 0;
        JsonObject acdc = obj("CHGModel", charger ? 1 : 0, "ChgAlarm", 0, "DevTimeout", 0,
                "OutputCurr", charger ? 300 : 0, "OutputVolt", charger ? Math.round(reading.volt * 10) : 0,
                "Status", charger ? 1 : 0);
        int role = config.get("Role").getAsInt();

        JsonObject status = reply(100);
        status.addProperty("Error", 0);
        status.addProperty("Model", model);
        status.addProperty("IP", ip);
        status.addProperty("Time", now / 1000);
        status.addProperty("Timestamp", now / 1000);
        status.addProperty("Firmware", version("ARM"));
        status.add("Solar", obj("P", reading.solar, "S", reading.solar > 0 ? 1 : 0, "T", day[0], "Sum", life[0]));
        status.add("Load", obj("P", reading.load, "S", 1, "T", day[1], "Sum", life[1]));
        status.add("Grid", obj("P", reading.grid, "S", 1, "T", day[4], "Sum", life[4]));
        status.add("Gen", obj("P", 0, "S", 0, "T", day[6], "Sum", life[6]));
        status.add("Battery", obj("P", reading.battery, "S", batteryState, "C", reading.soc, "T", day[2], "Sum", life[2],
                "ChT", day[3], "ChSum", life[3]));
        status.addProperty("BatDischDay", day[2]);
        status.addProperty("LeftTime", leftMinutes);
        status.addProperty("MaxLoad", String.valueOf(maxLoad));
        status.addProperty("MaxLoadDemand", String.valueOf(maxDailyLoad));
        status.add("Bms", bms(reading, life));
        status.add("Inverter", inverter(reading, now));
        status.add("Mppt", mppt(reading));
        status.add("Meter", obj("Hz", 6000, "Power", reading.grid, "PowerA", reading.grid / 2,
                "PowerB", reading.grid - reading.grid / 2, "VoltA", 1201, "VoltB", 1199));
        status.addProperty("WifiName", wifiName);
        status.add("AP", accessPoints.deepCopy());
        status.add("Parallel", array(obj("Sn", sn, "Parallel", role != 0 || config.get("ParallelWired").getAsInt() != 0 ? 1 : 0,
                "PcsOn", 1, "ReqOffGrid", 0, "ReqOnGrid", 0, "LoadVoltSt", 1, "SelfCheck", 0)));
        status.add("ACDC", array(acdc, acdc.deepCopy()));
        status.add("ems_config", obj("TimeZone", config.get("TimeZone"), "FillUp", config.get("FillUp"), "Model", model,
                "Emergency_En", config.get("Emergency_En")));
        return status;
    }

    private JsonObject info(long now) {
        Reading reading = reading(now);
        long commissioned = dayStartMs(commissionedDay) / 1000 + 10 * 3600;
        JsonObject info = reply(101);
        info.addProperty("DevName", name);
        info.addProperty("DevDesc", name);
        info.addProperty("Model", model);
        info.addProperty("FVer", version("ARM"));
        info.addProperty("IP", ip);
        info.addProperty("FT", commissioned);
        info.addProperty("HL", (now / 1000 - commissioned) / 60);
        info.add("GPS", obj("LatDEC", Math.abs(latitude), "LngDEC", Math.abs(longitude), "LatDMS", dms(latitude),
                "LngDMS", dms(longitude), "SatNum", 7, "NSEW", (latitude < 0 ? "S" : "N") + (longitude < 0 ? "W" : "E")));
        info.add("Inverter", inverter(reading, now));
        info.add("Mppt", mppt(reading));
        info.add("Bms", bms(reading, lifetime(now)));
        return info;
    }

    private JsonObject bms(Reading reading, long[] life) {
        long amps = Math.round(Math.abs(reading.battery) / reading.volt);
        long minCell = 220 + 40 * Math.abs(reading.battery) / MAX_BATTERY_W;
        return obj("TotalVolt", String.valueOf(Math.round(reading.volt)), "TotalCurr", String.valueOf(amps),
                "Soc", reading.soc, "Soh", 985, "Cap", Math.round(capacityWh / 51.2),
                "Cycles", String.valueOf(Math.round(life[3] / capacityWh)),
                "MinCellTemp", minCell, "MaxCellTemp", minCell + 25,
                "LowBatteryAlarm", reading.soc < 150 ? 1 : 0,
                "SleepActivationFault", 0, "ComFault", 0, "RunStatus", 1, "Power", reading.battery,
                "FVer", version("BMS"), "HVer", "H1.2", "Model", "LFP-51V", "Sn", "B" + sn.replace("-", ""), "Spec", "51.2V");
    }

    private JsonObject inverter(Reading reading, long now) {
        long gridVolt = 24000 + Math.round(80 * Math.sin(now / 60_000.0));
        return obj("ARMStatus", 1, "ARMError", 0, "ARM_SoftWare", version("ARM"), "ComFault", 0, "FVer", version("PCS"),
                "Hver", "H2.0", "GridFreq", 6000 + Math.round(2 * Math.sin(now / 45_000.0)), "MochinePower", ratedPowerW,
                "Model", model, "PCSError1", 0, "PCSError2", 0, "PCSError3", 0, "PCSStatus1", 1, "PCSStatus2", 1,
                "PCSWorkMaxPower", ratedPowerW, "Sn", "P" + sn.replace("-", ""), "TotalGenCurr", 0, "TotalGenVolt", 0,
                "TotalGridCurr", Math.abs(reading.grid) * 10000 / gridVolt, "TotalGridVolt", gridVolt,
                "TotalLoadCurr", reading.load * 10000 / gridVolt, "TotalLoadVolt", gridVolt);
    }

    private JsonObject mppt(Reading reading) {
        long pv1 = Math.round(reading.solar * pv1Share);
        long pv2 = reading.solar - pv1;
        long pv1Volt = pv1 > 0 ? 38000 : 0;
        long pv2Volt = pv2 > 0 ? 37500 : 0;
        long totalVolt = Math.max(pv1Volt, pv2Volt);
        return obj("Pv1", pv1, "PV1Volt", pv1Volt, "PV1Curr", pv1Volt > 0 ? pv1 * 10000 / pv1Volt : 0,
                "Pv2", pv2, "PV2Volt", pv2Volt, "PV2Curr", pv2Volt > 0 ? pv2 * 10000 / pv2Volt : 0,
                "TotalVolt", totalVolt, "TotalCurr", totalVolt > 0 ? reading.solar * 10000 / totalVolt : 0,
                "ComFault", 0, "FVer", version("MPPT"), "Hver", "H1.0", "Model", "MPPT-8K", "Sn", "M" + sn.replace("-", ""));
    }

    /** Readings now, between the current slot and the next; fill-up charges from the grid. */
    private Reading reading(long now) {
        long today = localDay(now);
        Day day = day(today);
        double done = slotsDone(today, now);
        int i = Math.min(SLOTS - 1, (int) done);
        int next = Math.min(SLOTS - 1, i + 1);
        double f = done - i;
        long solar = Math.round(day.solar[i] + (day.solar[next] - day.solar[i]) * f);
        long load = Math.round(day.load[i] + (day.load[next] - day.load[i]) * f);
        long battery = Math.round(day.battery[i] + (day.battery[next] - day.battery[i]) * f);
        long soc = Math.round(day.soc[i] + (day.soc[i + 1] - day.soc[i]) * f);
        if (config.get("FillUp").getAsInt() == 1 && soc < 1000) {
            battery = -Math.min(MAX_BATTERY_W, FILL_UP_W + Math.max(0, solar - load));
        }
        return new Reading(solar, load, battery, load - solar - battery, soc, 48 + 6.4 * soc / 1000);
    }

    // ---- reports ----

    /** Day views ("Type") give [epoch ms, W] every 15 min; bar views ("type") give [label, from, to] in Wh. */
    private JsonObject report(JsonObject request, long now) {
        String data = DeviceStandIn.text(request, "Data");
        String barType = DeviceStandIn.text(request, "type");
        long today = localDay(now);
        JsonArray rows = new JsonArray();
        long[] range = new long[7];
        JsonObject reply = reply(103);
        reply.addProperty("Data", data);
        reply.addProperty("Model", model);
        reply.addProperty("IP", ip);
        if (barType == null) {
            String type = DeviceStandIn.text(request, "Type");
            reply.addProperty("Type", type);
            long day = "Yesterday".equals(type) ? today - 1
                    : "Query".equals(type) ? Math.floorDiv(request.get("QueryTime").getAsLong() + tz() * 3600L, 86400) : today;
            if (day >= commissionedDay && day <= today) {
                Day values = day(day);
                for (int i = 0; i < slotsDone(day, now); i++) {
                    rows.add(array(dayStartMs(day) + i * SLOT_MS, slotValue(data, values, i)));
                }
            }
            range = energyOn(day, now);
        } else {
            reply.addProperty("Type", barType);
            long query = request.get("QueryTime").getAsLong();
            List<long[]> periods = new ArrayList<>();
            if (barType.equals("MonthGen")) {
                LocalDate first = LocalDate.of((int) (query / 100), (int) (query % 100), 1);
                for (int d = 1; d <= first.lengthOfMonth(); d++) {
                    long day = first.withDayOfMonth(d).toEpochDay();
                    periods.add(new long[]{d, day, day});
                }
            } else if (barType.equals("YearGen")) {
                for (int m = 1; m <= 12; m++) {
                    LocalDate first = LocalDate.of((int) query, m, 1);
                    periods.add(new long[]{m, first.toEpochDay(), first.plusMonths(1).toEpochDay() - 1});
                }
            } else {
                for (int y = LocalDate.ofEpochDay(commissionedDay).getYear(); y <= LocalDate.ofEpochDay(today).getYear(); y++) {
                    periods.add(new long[]{y, LocalDate.of(y, 1, 1).toEpochDay(), LocalDate.of(y, 12, 31).toEpochDay()});
                }
            }
            for (long[] period : periods) {
                long[] sums = new long[7];
                for (long day = Math.max(period[1], commissionedDay); day <= Math.min(period[2], today); day++) {
                    add(sums, energyOn(day, now));
                }
                add(range, sums);
                long[] pair = fromTo(data, sums);
                if (pair != null) {
                    rows.add(array(period[0], pair[0], pair[1]));
                }
            }
        }
        long[] sub = fromTo(data, range);
        long[] total = fromTo(data, lifetime(now));
        if (sub != null) {
            reply.addProperty("Subtotal", String.valueOf(sub[0]));
            reply.addProperty("Subtotal1", String.valueOf(sub[1]));
            reply.addProperty("Total", String.valueOf(total[0]));
            reply.addProperty("Total1", String.valueOf(total[1]));
        }
        reply.add("Rept", rows);
        return reply;
    }

    private long slotValue(String data, Day day, int i) {
        switch (data) {
            case "Battery":
                return day.battery[i];
            case "Solar":
                return day.solar[i];
            case "Pv1":
                return Math.round(day.solar[i] * pv1Share);
            case "Pv2":
                return day.solar[i] - Math.round(day.solar[i] * pv1Share);
            case "Load":
                return day.load[i];
            case "Grid":
                return day.grid[i];
            case "SOC":
                return day.soc[i + 1];
            default:
                return 0;
        }
    }

    /** A series' {from, to} energy out of {solar, load, discharge, charge, import, export, generator}. */
    private long[] fromTo(String data, long[] e) {
        switch (data) {
            case "Battery":
                return new long[]{e[2], e[3]};
            case "Solar":
                return new long[]{e[0], 0};
            case "Pv1":
                return new long[]{Math.round(e[0] * pv1Share), 0};
            case "Pv2":
                return new long[]{e[0] - Math.round(e[0] * pv1Share), 0};
            case "Load":
                return new long[]{e[1], 0};
            case "Grid":
                return new long[]{e[4], e[5]};
            case "Generator":
                return new long[]{e[6], 0};
            default:
                return null;
        }
    }

    // ---- alarms and ARM log ----

    /** Today's alarms so far: [time, code, endTime (0 while active)]. */
    private JsonObject realtimeAlarms(long now) {
        JsonArray rows = new JsonArray();
        for (long[] event : alarmEvents(localDay(now))) {
            if (event[0] <= now / 1000) {
                rows.add(array(event[0], event[2], event[1] <= now / 1000 ? event[1] : 0));
            }
        }
        JsonObject reply = reply(106);
        reply.addProperty("Total", rows.size());
        reply.add("Rept", rows);
        return reply;
    }

    /** The 30 days before today, newest first, a page of [time, endTime, code]. */
    private JsonObject alarmHistory(int page, long now) {
        List<long[]> events = new ArrayList<>();
        long today = localDay(now);
        for (long day = today - 30; day < today; day++) {
            events.addAll(alarmEvents(day));
        }
        events.sort(Comparator.comparingLong((long[] event) -> event[0]).reversed());
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(events.size(), page * PAGE_SIZE); i++) {
            rows.add(array(events.get(i)[0], events.get(i)[1], events.get(i)[2]));
        }
        JsonObject reply = reply(140);
        reply.addProperty("Page", page);
        reply.addProperty("TotalPage", Math.max(1, (events.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        reply.add("Rept", rows);
        return reply;
    }

    /** {start s, end s, code} of the alarms raised on one local day. */
    private List<long[]> alarmEvents(long day) {
        List<long[]> events = new ArrayList<>();
        if (day < commissionedDay) {
            return events;
        }
        int count = 1 + (int) (rnd(day, 300) * 3);
        for (int k = 0; k < count; k++) {
            long start = dayStartMs(day) / 1000 + (long) (rnd(day, 310 + k) * 86400);
            long end = start + 300 + (long) (rnd(day, 320 + k) * 7200);
            events.add(new long[]{start, end, 1 + (int) (rnd(day, 330 + k) * ALARM_CODES)});
        }
        return events;
    }

    /** The last 14 days of ARM events, newest first: [addr, type, id, "time", num, class, status]. */
    private JsonObject armLog(int page, long now) {
        List<long[]> events = new ArrayList<>();
        long today = localDay(now);
        for (long day = today - 13; day <= today; day++) {
            int count = 2 + (int) (rnd(day, 400) * 2);
            for (int k = 0; k < count; k++) {
                long time = dayStartMs(day) / 1000 + (long) (rnd(day, 410 + k) * 86400);
                int type = (int) (rnd(day, 420 + k) * 3);
                double r = rnd(day, 430 + k);
                long num = type == 0 ? (long) (r * 103) : type == 1 ? (long) (r * 19) : 1 + (long) (r * 3);
                if (time <= now / 1000) {
                    events.add(new long[]{1 + (long) (rnd(day, 440 + k) * 2), type, 0, time, num, (long) (rnd(day, 450 + k) * 4)});
                }
            }
        }
        events.sort(Comparator.comparingLong(event -> event[3]));
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.ofHours(tz()));
        JsonArray rows = new JsonArray();
        for (int i = events.size() - 1 - (page - 1) * PAGE_SIZE; i >= 0 && i > events.size() - 1 - page * PAGE_SIZE; i--) {
            long[] event = events.get(i);
            rows.add(array(event[0], event[1], i + 1, format.format(Instant.ofEpochSecond(event[3])), event[4], event[5],
                    now / 1000 - event[3] < 6 * 3600 ? 1 : 0));
        }
        JsonObject reply = reply(141);
        reply.addProperty("Page", page);
        reply.addProperty("Total", Math.max(1, (events.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        reply.add("Rept", rows);
        return reply;
    }

    /** A part's firmware version from the seed, "" for a part the unit does not have. */
    private String version(String part) {
        return firmware.has(part) ? firmware.get(part).getAsString() : "";
    }

    /** 40.7128 gives "40d42m46s"; the app turns d, m and s into degree, minute and second marks. */
    private static String dms(double degrees) {
        long seconds = Math.round(Math.abs(degrees) * 3600);
        return seconds / 3600 + "d" + seconds / 60 % 60 + "m" + seconds % 60 + "s";
    }

    private static int page(JsonObject request) {
        return request.has("Page") ? Math.max(1, (int) request.get("Page").getAsDouble()) : 1;
    }

    // ---- sample generator ----

    /** Whole hours east of UTC, as the time-zone screen sends them. */
    private int tz() {
        return (int) config.get("TimeZone").getAsDouble();
    }

    private long localDay(long ms) {
        return Math.floorDiv(ms / 1000 + tz() * 3600L, 86400);
    }

    private long dayStartMs(long day) {
        return (day * 86400 - tz() * 3600L) * 1000;
    }

    /** How many 15-minute slots of that local day have passed (0 before, 96 after). */
    private double slotsDone(long day, long now) {
        return Math.max(0, Math.min(SLOTS, (now - dayStartMs(day)) / (double) SLOT_MS));
    }

    private Day day(long day) {
        return days.computeIfAbsent(day, this::simulate);
    }

    /**
     * Sun by season and sky, a household load with morning and evening peaks, a battery that takes
     * the surplus and covers the shortfall down to 10 %; a unit without PV charges off-peak (01-05 h).
     */
    private Day simulate(long dayNumber) {
        Day day = new Day();
        double season = 0.65 + 0.35 * Math.cos(2 * Math.PI * (LocalDate.ofEpochDay(dayNumber).getDayOfYear() - 172) / 365.25);
        double sky = 0.55 + 0.45 * rnd(dayNumber, -2);
        double soc = 300 + 400 * rnd(dayNumber, -1);
        day.soc[0] = Math.round(soc);
        for (int i = 0; i < SLOTS; i++) {
            double hour = (i + 0.5) / 4;
            double solar = pvPeakW * season * sky * (0.85 + 0.15 * rnd(dayNumber, i))
                    * Math.max(0, Math.sin(Math.PI * (hour - 6) / 12));
            double load = baseLoadW + 1400 * bump(hour, 7.5, 1) + 2600 * bump(hour, 19, 2) + 500 * rnd(dayNumber, 100 + i);
            double surplus = solar - load;
            double room = Math.max(0, (1000 - soc) / 1000 * capacityWh * 4);
            double battery;
            if (surplus > 0) {
                battery = -Math.min(Math.min(surplus, MAX_BATTERY_W), room);
            } else if (pvPeakW == 0 && hour >= 1 && hour < 5) {
                battery = -Math.min(GRID_CHARGE_W, room);
            } else {
                battery = Math.min(Math.min(-surplus, MAX_BATTERY_W), Math.max(0, (soc - 100) / 1000 * capacityWh * 4));
            }
            soc -= battery / 4 / capacityWh * 1000;
            day.solar[i] = Math.round(solar);
            day.load[i] = Math.round(load);
            day.battery[i] = Math.round(battery);
            day.grid[i] = day.load[i] - day.solar[i] - day.battery[i];
            day.soc[i + 1] = Math.round(soc);
        }
        return day;
    }

    /** Wh {solar, load, discharge, charge, import, export, generator} of a local day up to now. */
    private long[] energyOn(long dayNumber, long now) {
        double[] sums = new double[7];
        double done = dayNumber < commissionedDay ? 0 : slotsDone(dayNumber, now);
        Day day = done > 0 ? day(dayNumber) : null;
        for (int i = 0; i < done; i++) {
            double hours = Math.min(1, done - i) / 4;
            sums[0] += day.solar[i] * hours;
            sums[1] += day.load[i] * hours;
            sums[day.battery[i] > 0 ? 2 : 3] += Math.abs(day.battery[i]) * hours;
            sums[day.grid[i] > 0 ? 4 : 5] += Math.abs(day.grid[i]) * hours;
        }
        long[] wh = new long[7];
        for (int k = 0; k < 7; k++) {
            wh[k] = Math.round(sums[k]);
        }
        return wh;
    }

    private long[] lifetime(long now) {
        long[] sums = new long[7];
        for (long day = commissionedDay; day <= localDay(now); day++) {
            add(sums, energyOn(day, now));
        }
        return sums;
    }

    private static void add(long[] sums, long[] more) {
        for (int k = 0; k < sums.length; k++) {
            sums[k] += more[k];
        }
    }

    private static double bump(double hour, double centre, double width) {
        return Math.exp(-Math.pow((hour - centre) / width, 2));
    }

    /** A number in [0, 1) fixed by this unit, the day and k (splitmix64). */
    private double rnd(long day, int k) {
        long z = seed ^ day * 0xBF58476D1CE4E5B9L ^ k * 0x94D049BB133111EBL;
        z = (z ^ (z >>> 30)) * 0xBF58476D1CE4E5B9L;
        z = (z ^ (z >>> 27)) * 0x94D049BB133111EBL;
        return ((z ^ (z >>> 31)) >>> 11) * 0x1.0p-53;
    }

    // ---- JSON ----

    /** Whole numbers become JSON integers, so a set 5.0 is read back as 5. */
    private static JsonElement norm(JsonElement value) {
        if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isNumber()) {
            BigDecimal number = value.getAsBigDecimal();
            boolean whole = number.stripTrailingZeros().scale() <= 0;
            return whole ? new JsonPrimitive(number.longValueExact()) : new JsonPrimitive(number);
        }
        if (value.isJsonObject()) {
            JsonObject copy = new JsonObject();
            value.getAsJsonObject().entrySet().forEach(entry -> copy.add(entry.getKey(), norm(entry.getValue())));
            return copy;
        }
        if (value.isJsonArray()) {
            JsonArray copy = new JsonArray();
            value.getAsJsonArray().forEach(item -> copy.add(norm(item)));
            return copy;
        }
        return value;
    }

    private static JsonObject obj(Object... pairs) {
        JsonObject json = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            json.add((String) pairs[i], element(pairs[i + 1]));
        }
        return json;
    }

    private static JsonArray array(Object... items) {
        JsonArray json = new JsonArray();
        for (Object item : items) {
            json.add(element(item));
        }
        return json;
    }

    private static JsonElement element(Object value) {
        if (value instanceof JsonElement json) {
            return json;
        }
        if (value instanceof Number number) {
            return new JsonPrimitive(number);
        }
        return new JsonPrimitive((String) value);
    }
}
