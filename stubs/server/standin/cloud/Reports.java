/*
 * Stand-in for the cloud service's device data: 15-minute energy samples generated once per device
 * from the seed (a daily solar and load curve, a battery that follows them, the grid covering the
 * rest), and everything computed from them: live status, device info, alarms, report totals,
 * device and group charts and group live data.
 */
package standin.cloud;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Builds every device figure the cloud service reports from synthetic 15-minute samples rather
 * than from measured device data. generate fills per-slot power and charge arrays covering 730
 * days before now, using a Random reseeded each local day from the serial and the day, so the same
 * serial, zone and start time always give the same numbers. energy sums slots into Wh per flow,
 * and the status, info, report, chart and group methods read the slot at now plus those sums into
 * ordered maps. Each device's samples must be generated and stored in d.samples before any other
 * method here runs, since all of them, generateAlarms included, read it.
 */
final class Reports {

    static final int SLOT = 900;
    static final int DAYS = 730;
    /** Alarm codes 1..12: the codes both alarm tables of the app (assets setting_alarm_*code.data) name. */
    static final int ALARM_CODES = 12;
    /** Energy totals (Wh) by flow, in the chart's item names. */
    static final String[] FLOWS = {"FromSolar", "FromPV1", "FromPV2", "FromBattery", "ToBattery",
            "FromGrid", "ToGrid", "FromGenerator", "ToGenerator", "FromLoad", "ToLoad"};
    static final int SOLAR = 0, BAT_OUT = 3, BAT_IN = 4, GRID_IN = 5, GRID_OUT = 6, GEN = 7, LOAD_OUT = 9, LOAD = 10;

    /** Power in W per slot (battery: + discharge, grid: + import) and SoC in tenths of a percent. */
    static final class Samples {
        long start;
        int n;
        int[] solar, load, battery, grid, gen, soc;

        int at(long t) {
            return (int) Math.max(0, Math.min(n - 1, Math.floorDiv(t - start, SLOT)));
        }
    }

    static Samples generate(State.Device d, ZoneId zone, long now) {
        Samples s = new Samples();
        s.start = LocalDate.ofInstant(Instant.ofEpochSecond(now), zone).minusDays(DAYS).atStartOfDay(zone).toEpochSecond();
        s.n = (int) ((now - s.start) / SLOT) + 1;
        s.solar = new int[s.n];
        s.load = new int[s.n];
        s.battery = new int[s.n];
        s.grid = new int[s.n];
        // gen is allocated but never written, so generator power and energy are always 0 in this
        // stub, whereas the service reports the output of a connected generator.
        s.gen = new int[s.n];
        s.soc = new int[s.n];
        double cap = d.batteryWh, maxP = d.ratedPower / 2.0, e = cap / 2, cloud = 1;
        long day = Long.MIN_VALUE;
        Random rnd = null;
        for (int i = 0; i < s.n; i++) {
            ZonedDateTime z = Instant.ofEpochSecond(s.start + (long) i * SLOT).atZone(zone);
            if (z.toLocalDate().toEpochDay() != day) {
                day = z.toLocalDate().toEpochDay();
                rnd = new Random(d.sn.hashCode() * 31L + day);
                cloud = 0.35 + 0.65 * rnd.nextDouble();
            }
            double h = z.getHour() + z.getMinute() / 60.0;
            double solar = h > 6 && h < 18 ? d.pvPeak * cloud * Math.sin(Math.PI * (h - 6) / 12) * (0.9 + 0.1 * rnd.nextDouble()) : 0;
            double load = 300 + 900 * Math.exp(-(h - 7.5) * (h - 7.5) / 2) + 1600 * Math.exp(-(h - 19) * (h - 19) / 3) + 200 * rnd.nextDouble();
            double net = solar - load, bat;
            if (d.pvPeak == 0 && h >= 1 && h < 5) {
                bat = -Math.max(0, Math.min(maxP / 2, (0.9 * cap - e) * 4));
            } else if (net >= 0) {
                bat = -Math.min(Math.min(net, maxP), (cap - e) * 4);
            } else {
                bat = Math.min(Math.min(-net, maxP), Math.max(0, (e - 0.1 * cap) * 4));
            }
            e -= bat / 4;
            s.solar[i] = (int) Math.round(solar);
            s.load[i] = (int) Math.round(load);
            s.battery[i] = (int) Math.round(bat);
            s.grid[i] = s.load[i] - s.solar[i] - s.battery[i];
            s.soc[i] = (int) Math.round(e / cap * 1000);
        }
        return s;
    }

    /** About one alarm every twelve days; those still running at start-up stay active (end 0). */
    static void generateAlarms(State.Device d, long now) {
        for (long day = d.samples.start / 86400; day <= now / 86400; day++) {
            Random r = new Random(d.sn.hashCode() * 17L + day);
            if (r.nextInt(100) >= 8) continue;
            long start = day * 86400 + r.nextInt(86400);
            long end = start + 600 + r.nextInt(3 * 86400);
            if (start <= now) d.alarms.add(new long[]{start, 1 + r.nextInt(ALARM_CODES), end > now ? 0 : end});
        }
    }

    /** Energy in Wh per FLOWS entry over the slots that start in [from, to). */
    static double[] energy(Samples s, long from, long to) {
        double[] e = new double[FLOWS.length];
        int a = (int) Math.max(0, Math.floorDiv(from - s.start + SLOT - 1, SLOT));
        int b = (int) Math.min(s.n, Math.floorDiv(to - s.start + SLOT - 1, SLOT));
        for (int i = a; i < b; i++) {
            int pv1 = s.solar[i] * 55 / 100;
            e[SOLAR] += s.solar[i] / 4.0;
            e[1] += pv1 / 4.0;
            e[2] += (s.solar[i] - pv1) / 4.0;
            e[BAT_OUT] += Math.max(0, s.battery[i]) / 4.0;
            e[BAT_IN] += Math.max(0, -s.battery[i]) / 4.0;
            e[GRID_IN] += Math.max(0, s.grid[i]) / 4.0;
            e[GRID_OUT] += Math.max(0, -s.grid[i]) / 4.0;
            e[GEN] += Math.max(0, s.gen[i]) / 4.0;
            e[8] += Math.max(0, -s.gen[i]) / 4.0;
            e[LOAD_OUT] += Math.max(0, -s.load[i]) / 4.0;
            e[LOAD] += Math.max(0, s.load[i]) / 4.0;
        }
        return e;
    }

    static long today(State.Device d, long now) {
        ZoneId zone = State.zone(d);
        return LocalDate.ofInstant(Instant.ofEpochSecond(now), zone).atStartOfDay(zone).toEpochSecond();
    }

    static double[] todayEnergy(State.Device d, long now) {
        return energy(d.samples, today(d, now), now + 1);
    }

    static double[] totalEnergy(State.Device d, long now) {
        return energy(d.samples, d.samples.start, now + 1);
    }

    // ---- live values -------------------------------------------------------------------------

    static double batteryVolt(int soc) {
        return 48 + 6 * soc / 1000.0;
    }

    static double pvVolt(int power) {
        return power > 0 ? 300 + power / 50.0 : 0;
    }

    static int batteryState(int power) {
        return power < 0 ? 1 : power > 0 ? 2 : 0;
    }

    /** Minutes until the battery is empty (discharging) or full (charging). */
    static int leftTime(double cap, int soc, int power) {
        if (power > 0) return (int) ((soc - 100) / 1000.0 * cap / power * 60);
        if (power < 0) return (int) ((1000 - soc) / 1000.0 * cap / -power * 60);
        return 0;
    }

    static Map<String, Object> flow(int amps, int power, int state, double today, double total) {
        return map("A", amps, "P", power, "S", state, "T", Math.round(today), "Sum", Math.round(total));
    }

    static Map<String, Object> status(State.Device d, String ip, long now) {
        Samples s = d.samples;
        int i = s.at(now);
        double[] day = todayEnergy(d, now), all = totalEnergy(d, now);
        int pv1 = s.solar[i] * 55 / 100, pv2 = s.solar[i] - pv1;
        double volt = batteryVolt(s.soc[i]);
        Map<String, Object> m = map("Error", 0, "Msg", "OK", "DevSN", d.sn, "DevCode", d.code, "Model", d.model,
                "Firmware", d.firmware.getOrDefault("ARM", ""), "Time", now, "Timestamp", now);
        m.put("Solar", flow(s.solar[i] / 300, s.solar[i], s.solar[i] > 0 ? 1 : 0, day[SOLAR], all[SOLAR]));
        m.put("Grid", flow(s.grid[i] / 240, s.grid[i], 1, day[GRID_IN], all[GRID_IN]));
        m.put("Load", flow(s.load[i] / 240, s.load[i], 1, day[LOAD], all[LOAD]));
        m.put("Gen", flow(s.gen[i] / 240, s.gen[i], s.gen[i] != 0 ? 1 : 0, day[GEN], all[GEN]));
        m.put("Battery", map("A", (int) (s.battery[i] / volt), "P", s.battery[i], "S", batteryState(s.battery[i]),
                "C", s.soc[i], "T", wh0(day[BAT_OUT]), "Sum", wh0(all[BAT_OUT]), "ChT", wh0(day[BAT_IN]),
                "ChSum", wh0(all[BAT_IN]), "Current", (int) Math.round(s.battery[i] / volt * 100), "Volt", (int) Math.round(volt * 100)));
        m.put("SolarDay", wh0(day[SOLAR]));
        m.put("SolarSum", wh0(all[SOLAR]));
        m.put("GridDay", wh0(day[GRID_IN]));
        m.put("GridSum", wh0(all[GRID_IN]));
        m.put("LoadDay", wh0(day[LOAD]));
        m.put("LoadSum", wh0(all[LOAD]));
        m.put("GeneratorDay", wh0(day[GEN]));
        m.put("GeneratorSum", wh0(all[GEN]));
        m.put("BatteryChargeDay", Math.round(day[BAT_IN]));
        m.put("BatteryChargeSum", wh0(all[BAT_IN]));
        m.put("BatteryDischargeDay", wh0(day[BAT_OUT]));
        m.put("BatteryDischargeSum", wh0(all[BAT_OUT]));
        m.put("Bms", bms(d, s.soc[i], s.battery[i]));
        m.put("MaxLoad", String.valueOf(maxLoad(d, now)));
        m.put("MaxLoadDemand", wh0(maxDailyLoad(d, now)));
        m.put("LeftTime", leftTime(d.batteryWh, s.soc[i], s.battery[i]));
        m.put("ems_config", new LinkedHashMap<>(d.config));
        m.put("72", d.arm.getOrDefault("72", Map.of()));
        m.put("73", d.arm.getOrDefault("73", Map.of()));
        m.put("Inverter", inverter(d, s.grid[i]));
        m.put("Mppt", mppt(d, pv1, pv2));
        m.put("Meter", map("Hz", 6000, "Power", s.grid[i], "PowerA", s.grid[i] / 2, "PowerB", s.grid[i] - s.grid[i] / 2,
                "VoltA", 1200, "VoltB", 1200));
        int charger = ((Number) d.config.get("ACDCForceCHGEN")).intValue() != 0 ? 1 : 0;
        m.put("ACDC", List.of(map("CHGModel", charger, "ChgAlarm", 0, "DevTimeout", 0, "OutputCurr", charger * 300,
                "OutputVolt", charger * Math.round(volt * 10), "Status", charger)));
        int parallel = ((Number) d.config.get("Role")).intValue() != 0 || ((Number) d.config.get("ParallelWired")).intValue() != 0 ? 1 : 0;
        m.put("Parallel", List.of(map("Sn", d.sn, "ReqOffGrid", 0, "ReqOnGrid", 1, "LoadVoltSt", 1, "SelfCheck", 1, "PcsOn", 1, "Parallel", parallel)));
        m.put("WifiName", d.config.getOrDefault("SSID", ""));
        m.put("IP", ip);
        return m;
    }

    static Map<String, Object> bms(State.Device d, int soc, int power) {
        double volt = batteryVolt(soc);
        // Cell temperatures, health, fault flags and run status are fixed constants here, unlike
        // the service, which passes on the battery management system's own readings; only the
        // charge, power, voltage and current follow the samples.
        return map("ComFault", 0, "LowBatteryAlarm", soc < 150 ? 1 : 0, "MaxCellTemp", 285, "MinCellTemp", 262,
                "Power", power, "RunStatus", 1, "SleepActivationFault", 0, "Soc", soc, "Soh", 985,
                "Cap", (int) Math.round(d.batteryWh / 51.2), "Cycles", String.valueOf((d.samples.n / 96) * 9 / 10),
                "DimuFVer", "1.0", "FVer", d.firmware.getOrDefault("BMS", ""), "HVer", "1.0", "Model", "BMS-" + d.model,
                "Sn", "B" + d.sn, "Spec", "51.2V", "TotalCurr", String.valueOf(Math.round(power / volt * 100)),
                "TotalVolt", String.valueOf(Math.round(volt * 100)), "Members", List.of());
    }

    static Map<String, Object> inverter(State.Device d, int grid) {
        // Error and status codes are fixed here, so this stub never reports an inverter fault or a
        // change of state, unlike the service, which relays the inverter's reported codes.
        return map("ARMError", 0, "ARMStatus", 1, "ARM_SoftWare", d.firmware.getOrDefault("ARM", ""), "ComFault", 0,
                "FVer", d.firmware.getOrDefault("PCS", ""), "Hver", "1.0", "GridFreq", 6000, "MochinePower", d.ratedPower,
                "Model", d.model, "PCSError1", 0, "PCSError2", 0, "PCSError3", 0, "PCSStatus1", 1, "PCSStatus2", 0,
                "PCSWorkMaxPower", d.ratedPower, "Sn", "I" + d.sn, "TotalGenCurr", 0, "TotalGenVolt", 0,
                "TotalGridCurr", grid * 10 / 240, "TotalGridVolt", 24000, "TotalLoadCurr", 0, "TotalLoadVolt", 24000);
    }

    static Map<String, Object> mppt(State.Device d, int pv1, int pv2) {
        int v1 = (int) Math.round(pvVolt(pv1) * 100), v2 = (int) Math.round(pvVolt(pv2) * 100);
        return map("Pv1", pv1, "PV1Volt", v1, "Pv2", pv2, "PV2Volt", v2, "TotalVolt", Math.max(v1, v2),
                "TotalCurr", (v1 > 0 ? pv1 * 10000 / v1 : 0) + (v2 > 0 ? pv2 * 10000 / v2 : 0), "ComFault", 0,
                "PV1Curr", v1 > 0 ? pv1 * 10000 / v1 : 0, "PV2Curr", v2 > 0 ? pv2 * 10000 / v2 : 0,
                "FVer", d.firmware.getOrDefault("MPPT", ""), "Hver", "1.0", "Model", "MPPT-" + d.model, "Sn", "M" + d.sn);
    }

    static int maxLoad(State.Device d, long now) {
        Samples s = d.samples;
        int max = 0;
        for (int i = s.at(today(d, now)); i <= s.at(now); i++) max = Math.max(max, s.load[i]);
        return max;
    }

    static double maxDailyLoad(State.Device d, long now) {
        double max = 0;
        for (long t = today(d, now); t > d.samples.start; t -= 86400) {
            max = Math.max(max, energy(d.samples, t, Math.min(t + 86400, now + 1))[LOAD]);
        }
        return max;
    }

    static Map<String, Object> info(State.Device d, String ip, long now) {
        Samples s = d.samples;
        int i = s.at(now);
        int pv1 = s.solar[i] * 55 / 100;
        Map<String, Object> m = map("Error", 0, "Msg", "OK", "FT", s.start, "HL", (now - s.start) / 60,
                "DevDesc", d.model, "DevName", d.name, "DevCode", d.code, "DevSN", d.sn,
                "FVer", d.firmware.getOrDefault("ARM", ""), "IP", ip, "Model", d.model);
        m.put("Bms", bms(d, s.soc[i], s.battery[i]));
        m.put("GPS", map("LatDEC", Math.abs(d.lat), "LngDEC", Math.abs(d.lng), "LatDMS", dms(d.lat), "LngDMS", dms(d.lng),
                "SatNum", 9, "NSEW", (d.lat < 0 ? "S" : "N") + (d.lng < 0 ? "W" : "E")));
        m.put("Inverter", inverter(d, s.grid[i]));
        m.put("Mppt", mppt(d, pv1, s.solar[i] - pv1));
        return m;
    }

    static String dms(double deg) {
        long sec = Math.round(Math.abs(deg) * 3600);
        return (sec / 3600) + "d" + (sec / 60 % 60) + "m" + (sec % 60) + "s";
    }

    // ---- reports and charts ------------------------------------------------------------------

    /** /app/report/listChart: live values and today's / lifetime totals, all strings. */
    static Map<String, Object> listChart(State.Device d, long now) {
        Samples s = d.samples;
        int i = s.at(now);
        int pv1 = s.solar[i] * 55 / 100, pv2 = s.solar[i] - pv1;
        double volt = batteryVolt(s.soc[i]);
        double[] day = todayEnergy(d, now), all = totalEnergy(d, now);
        Map<String, Object> m = map("Error", 0, "Msg", "OK",
                "BatteryCurr", f1(s.battery[i] / volt), "BatterySoc", f1(s.soc[i] / 10.0), "BatteryVoltage", f1(volt),
                "BatteryPower", String.valueOf(s.battery[i]), "GenFreq", "0", "GenVoltage", "0",
                "GenPower", String.valueOf(s.gen[i]), "GenCurrent", "0", "GridCurrent", f1(s.grid[i] / 240.0),
                "GridFreq", "60.00", "GridTotalVoltage", "240.0", "GridPower", String.valueOf(s.grid[i]),
                "LoadTotalVolt", "240.0", "LoadPower", String.valueOf(s.load[i]),
                "PV1Voltage", f1(pvVolt(pv1)), "PV2Voltage", f1(pvVolt(pv2)), "PV1Power", String.valueOf(pv1),
                "PV2Power", String.valueOf(pv2), "Pv1Curr", f1(pv1 > 0 ? pv1 / pvVolt(pv1) : 0),
                "Pv2Curr", f1(pv2 > 0 ? pv2 / pvVolt(pv2) : 0), "PvTotalPower", String.valueOf(s.solar[i]),
                "IndcCurrent1", f1(s.battery[i] / volt / 2), "IndcCurrent2", f1(s.battery[i] / volt / 2));
        m.putAll(totals(day, all));
        return m;
    }

    /** The report / group statistics totals, formatted like the app's own Wh labels. */
    static Map<String, Object> totals(double[] day, double[] all) {
        return map("FromPv", wh(day[SOLAR]), "FromPvTotal", wh(all[SOLAR]),
                "GeneratorT", wh(day[GEN]), "GeneratorSum", wh(all[GEN]),
                "BatteryChargeT", wh(day[BAT_IN]), "BatteryChargeSum", wh(all[BAT_IN]),
                "BatteryDischargeT", wh(day[BAT_OUT]), "BatteryDischargeSum", wh(all[BAT_OUT]),
                "GridT", wh(day[GRID_IN]), "GridSum", wh(all[GRID_IN]),
                "GridDisT", wh(day[GRID_OUT]), "GridDisSum", wh(all[GRID_OUT]),
                "LoadT", wh(day[LOAD]), "LoadSum", wh(all[LOAD]),
                "LoadChT", wh(day[LOAD_OUT]), "LoadChSum", wh(all[LOAD_OUT]));
    }

    /**
     * Chart data for one or more devices (summed; SoC averaged, in tenths). type "day" gives power
     * lines every interval minutes from begin up to now; "month", "year" and "total" give energy
     * bars per day, month and year. Answers {"dateList": [...], "itemList": {name: [Long]}}.
     */
    static Map<String, Object> chart(List<State.Device> ds, String type, long begin, int interval, long now) {
        ZoneId zone = State.zone(ds.get(0));
        List<String> dates = new ArrayList<>();
        Map<String, List<Long>> items = new LinkedHashMap<>();
        if (type.equalsIgnoreCase("day")) {
            for (String k : new String[]{"Battery", "Generator", "Grid", "Load", "PV1", "PV2", "SoC", "Solar"}) {
                items.put(k, new ArrayList<>());
            }
            DateTimeFormatter label = DateTimeFormatter.ofPattern("HH:mm");
            for (long t = begin; t < begin + 86400 && t <= now; t += Math.max(1, interval) * 60L) {
                long bat = 0, gen = 0, grid = 0, load = 0, pv1 = 0, solar = 0, soc = 0;
                for (State.Device d : ds) {
                    Samples s = d.samples;
                    if (t < s.start) continue;
                    int i = s.at(t);
                    bat += s.battery[i];
                    gen += s.gen[i];
                    grid += s.grid[i];
                    load += s.load[i];
                    pv1 += s.solar[i] * 55 / 100;
                    solar += s.solar[i];
                    soc += s.soc[i];
                }
                dates.add(label.format(Instant.ofEpochSecond(t).atZone(zone)));
                items.get("Battery").add(bat);
                items.get("Generator").add(gen);
                items.get("Grid").add(grid);
                items.get("Load").add(load);
                items.get("PV1").add(pv1);
                items.get("PV2").add(solar - pv1);
                items.get("SoC").add(soc / ds.size());
                items.get("Solar").add(solar);
            }
        } else {
            for (String k : FLOWS) items.put(k, new ArrayList<>());
            ZonedDateTime b = Instant.ofEpochSecond(begin).atZone(zone);
            ZonedDateTime from, end;
            String pattern;
            if (type.equalsIgnoreCase("month")) {
                from = b.toLocalDate().withDayOfMonth(1).atStartOfDay(zone);
                end = from.plusMonths(1);
                pattern = "MM-dd";
            } else if (type.equalsIgnoreCase("year")) {
                from = b.toLocalDate().withDayOfYear(1).atStartOfDay(zone);
                end = from.plusYears(1);
                pattern = "yyyy-MM";
            } else {
                from = Instant.ofEpochSecond(ds.get(0).samples.start).atZone(zone).toLocalDate().withDayOfYear(1).atStartOfDay(zone);
                end = Instant.ofEpochSecond(now).atZone(zone).toLocalDate().withDayOfYear(1).atStartOfDay(zone).plusYears(1);
                pattern = "yyyy";
            }
            DateTimeFormatter label = DateTimeFormatter.ofPattern(pattern);
            for (ZonedDateTime a = from; a.isBefore(end); ) {
                ZonedDateTime next = pattern.equals("MM-dd") ? a.plusDays(1) : pattern.equals("yyyy-MM") ? a.plusMonths(1) : a.plusYears(1);
                double[] e = new double[FLOWS.length];
                for (State.Device d : ds) {
                    double[] de = energy(d.samples, a.toEpochSecond(), Math.min(next.toEpochSecond(), now + 1));
                    for (int k = 0; k < e.length; k++) e[k] += de[k];
                }
                dates.add(label.format(a));
                for (int k = 0; k < FLOWS.length; k++) items.get(FLOWS[k]).add(Math.round(e[k]));
                a = next;
            }
        }
        return map("dateList", dates, "itemList", items);
    }

    /** /app/report/chooseChart for one device: the chart with string values, SoC in percent. */
    static Map<String, Object> deviceChart(State.Device d, String type, long begin, int interval, long now) {
        Map<String, Object> chart = chart(List.of(d), type, begin, interval, now);
        @SuppressWarnings("unchecked")
        Map<String, List<Long>> items = (Map<String, List<Long>>) chart.get("itemList");
        Map<String, Object> strings = new LinkedHashMap<>();
        items.forEach((k, v) -> {
            List<String> list = new ArrayList<>();
            for (long x : v) list.add(String.valueOf(k.equals("SoC") ? x / 10 : x));
            strings.put(k, list);
        });
        return map("Error", 0, "Msg", "OK", "dateList", chart.get("dateList"), "titleList", new ArrayList<>(items.keySet()),
                "timeZone", String.valueOf(d.config.get("TimeZone")), "itemList", strings);
    }

    /** /app/group/realInfo "list": live values of the member devices (all strings) and totals. */
    static Map<String, Object> groupRealInfo(List<State.Device> ds, long now) {
        long solar = 0, grid = 0, gen = 0, load = 0, bat = 0, soc = 0, volt = 0, curr = 0, maxLoad = 0, cap = 0, stored = 0;
        double maxDemand = 0;
        double[] day = new double[FLOWS.length], all = new double[FLOWS.length];
        List<Object> list = new ArrayList<>();
        for (State.Device d : ds) {
            Samples s = d.samples;
            int i = s.at(now);
            int pv1 = s.solar[i] * 55 / 100, pv2 = s.solar[i] - pv1;
            double v = batteryVolt(s.soc[i]);
            solar += s.solar[i];
            grid += s.grid[i];
            gen += s.gen[i];
            load += s.load[i];
            bat += s.battery[i];
            soc += s.soc[i];
            volt += Math.round(v * 100);
            curr += Math.round(s.battery[i] / v * 100);
            maxLoad += maxLoad(d, now);
            maxDemand += maxDailyLoad(d, now);
            cap += d.batteryWh;
            stored += (long) d.batteryWh * s.soc[i] / 1000;
            double[] de = todayEnergy(d, now), ae = totalEnergy(d, now);
            for (int k = 0; k < FLOWS.length; k++) {
                day[k] += de[k];
                all[k] += ae[k];
            }
            list.add(map("SN", d.sn, "Soc", f1(s.soc[i] / 10.0) + "%",
                    "PV", map("PV1Volt", f1(pvVolt(pv1)) + " V", "PV2Volt", f1(pvVolt(pv2)) + " V", "Pv1Power", pv1 + " W", "Pv2Power", pv2 + " W"),
                    "Gen", map("Voltage", f1(s.gen[i] != 0 ? 240 : 0) + " V", "Power", s.gen[i] + " W", "Frequency", s.gen[i] != 0 ? "60.00 Hz" : "0.00 Hz"),
                    "Grid", map("Voltage", "240.0 V", "Power", s.grid[i] + " W", "Frequency", "60.00 Hz"),
                    "Load", map("Voltage", "240.0 V", "Power", s.load[i] + " W")));
        }
        int n = ds.size();
        int groupSoc = (int) (soc / n);
        Map<String, Object> status = map("Solar", map("P", String.valueOf(solar)), "Grid", map("P", String.valueOf(grid)),
                "Gen", map("P", String.valueOf(gen)), "Load", map("P", String.valueOf(load)),
                "Battery", map("C", String.valueOf(groupSoc), "S", String.valueOf(batteryState((int) bat))),
                "Bms", map("TotalVolt", String.valueOf(volt / n), "TotalCurr", String.valueOf(curr)),
                "LeftTime", String.valueOf(leftTime(cap, (int) (stored * 1000 / cap), (int) bat)),
                "MaxLoad", String.valueOf(maxLoad), "MaxLoadDemand", String.valueOf(Math.round(maxDemand)),
                "Meter", map("PowerA", String.valueOf(grid / 2), "PowerB", String.valueOf(grid - grid / 2), "Power", String.valueOf(grid),
                        "VoltA", "1200", "VoltB", "1200", "Hz", "6000"),
                "ListDevice", list);
        return map("status", status, "statistics", totals(day, all));
    }

    // ---- formatting --------------------------------------------------------------------------

    /** Like the app's UIHelp.parseWh: "850 Wh", "12.34 kWh", "1.2 MWh" (two decimals, floored). */
    static String wh(double value) {
        long v = Math.round(value);
        DecimalFormat f = new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US));
        f.setRoundingMode(RoundingMode.FLOOR);
        if (v <= 999 && v >= -999) return v + " Wh";
        if (v > 999999) return f.format(v / 1000000.0) + " MWh";
        return f.format(v / 1000.0) + " kWh";
    }

    /** A whole number of Wh as a string. */
    static String wh0(double value) {
        return String.valueOf(Math.round(value));
    }

    static String f1(double value) {
        return String.format(Locale.US, "%.1f", value);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
