/*
 * Stand-in for the app's backend: the map tab and its search. Units, each device's last position
 * and a card's track in a time window, the units' real-time numbers, open warnings, the province and
 * city counts of a unit's devices, search by card or name (a page of it when the app asks for one),
 * and the day's phone sign-ins of a unit.
 * A position goes out with its device's fields (target, work group, unit).
 */
package com.beltero.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class MapTabEndpoints implements Endpoints {

    @Override
    public void register(BackendServer server) {
        Store store = server.store();
        server.route("/Organize/AppGetDwList", req -> Reply.result(1, store.filter("organizes", "Type", req.param("type"))));
        server.route("/Position/GetLastLocationList", req -> {
            List<JsonObject> last = new ArrayList<>();
            for (JsonObject device : devices(store, req)) {
                List<JsonObject> track = track(store, device, req.param("startDateTime"), req.param("endDateTime"));
                if (!track.isEmpty()) {
                    last.add(track.get(track.size() - 1));
                }
            }
            return Reply.result(1, last);
        });
        // A card's track for a time window (/Position/GetLocationList) is PagesEndpoints'.
        server.route("/Statistics/APPGetView_Statistics_RealtimeByCo_NumbersByCoIDList", req -> {
            Set<String> units = new HashSet<>(Arrays.asList(String.valueOf(req.param("coID")).toLowerCase().split(",")));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject unit : store.all("organizes")) {
                String coid = Store.str(unit, "F_OrganizeId");
                if (!empty(req.param("coID")) && !units.contains(coid.toLowerCase())) {
                    continue;
                }
                // 野外中（5）和超时未收队（6）的工作组
                List<JsonObject> groups = store.select("workgroups", g -> coid.equalsIgnoreCase(Store.str(g, "coid"))
                        && ("5".equals(Store.str(g, "workgroupstatus")) || "6".equals(Store.str(g, "workgroupstatus"))));
                Set<String> projects = new HashSet<>();
                groups.forEach(g -> projects.add(Store.str(g, "projectid")));
                rows.add(Reply.obj("coid", coid, "coname", Store.str(unit, "F_ShortName"), "cotypeid", unit.get("Type"),
                        "projectnum", projects.size(), "workgroupnum", groups.size(),
                        "personnumall", sum(groups, "personnum"), "carnumall", sum(groups, "carnum"),
                        "planenumall", sum(groups, "planenum"), "shipnumall", sum(groups, "shipnum"),
                        "devicenum", sum(groups, "devicenum")));
            }
            return Reply.result(1, rows);
        });
        server.route("/APP_gps_AlarmSafe/Getgps_AlarmSafeMessage", req -> Reply.result(1, openAlarms(store)));
        server.route("/service", req -> {
            String unit = "0".equals(req.param("dwid")) ? "" : req.param("dwid");
            // 各设备最后的位置归到最近的城市，再按省合计
            Map<String, Map<String, Integer>> byProvince = new LinkedHashMap<>();
            for (JsonObject device : store.filter("devices", "CoID", unit)) {
                List<JsonObject> track = track(store, device, null, null);
                if (track.isEmpty()) {
                    continue;
                }
                JsonObject at = track.get(track.size() - 1);
                JsonObject city = store.all("regions").stream().min(Comparator.comparingDouble(r -> distance(r, at))).get();
                byProvince.computeIfAbsent(Store.str(city, "province"), p -> new LinkedHashMap<>())
                        .merge(Store.str(city, "city"), 1, Integer::sum);
            }
            JsonArray array = new JsonArray();
            for (Map.Entry<String, Map<String, Integer>> province : byProvince.entrySet()) {
                JsonArray cities = new JsonArray();
                province.getValue().forEach((name, num) -> cities.add(Reply.obj("city", name, "num", num,
                        "jw", Store.str(store.first("regions", "city", name), "jw"))));
                array.add(Reply.obj("province", province.getKey(),
                        "num", province.getValue().values().stream().mapToInt(Integer::intValue).sum(), "city", cities));
            }
            return Reply.json(Reply.obj("data", Reply.GSON.toJson(Reply.obj("array", array))));
        });
        server.route("/Position/GetSearchListAndCoID", req -> {
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject device : store.filter("devices", "CoID", req.param("coID"))) {
                List<JsonObject> track = track(store, device, null, null);
                if (contains(device, "CardNumber", req.param("cardNumber")) && contains(device, "TargetName", req.param("targetName"))
                        && !track.isEmpty()) {
                    found.add(track.get(track.size() - 1));
                }
            }
            if (!empty(req.param("pagenum"))) {
                int size = Integer.parseInt(req.param("pagesize"));
                found = found.stream().skip((Integer.parseInt(req.param("pagenum")) - 1L) * size).limit(size)
                        .collect(Collectors.toList());
            }
            return Reply.result(1, found);
        });
        server.route("/UserSign/AppGetMapSign", req -> Reply.result(1, store.select("signs",
                s -> (empty(req.param("coID")) || req.param("coID").equalsIgnoreCase(Store.str(s, "CoID")))
                        && Store.str(s, "SginDate").startsWith(req.param("date")))));
    }

    /** The devices the request names (card, type, unit, work group; an empty value is any). */
    private static List<JsonObject> devices(Store store, Request req) {
        return store.filter("devices", "CardNumber", req.param("cardNumber"), "EquipType", req.param("equipType"),
                "CoID", req.param("CoID"), "WorkGroupID", req.param("workGroupID"));
    }

    /** The device's positions from start to end (either may be empty), oldest first, with its fields. */
    private static List<JsonObject> track(Store store, JsonObject device, String start, String end) {
        LocalDateTime from = Store.time(start);
        LocalDateTime to = Store.time(end);
        List<JsonObject> points = new ArrayList<>();
        for (JsonObject p : store.where("positions", "CardNumber", Store.str(device, "CardNumber"))) {
            LocalDateTime at = Store.time(Store.str(p, "PosTime"));
            if ((from == null || !at.isBefore(from)) && (to == null || !at.isAfter(to))) {
                points.add(Store.join(p, device));
            }
        }
        points.sort(Comparator.comparing(p -> Store.time(Store.str(p, "PosTime"))));
        return points;
    }

    /** Alarms not yet released, with their device's fields, newest first. */
    static List<JsonObject> openAlarms(Store store) {
        List<JsonObject> open = new ArrayList<>();
        for (JsonObject alarm : store.where("alarms", "ReportState", "1", "IsRelease", "false")) {
            open.add(Store.join(alarm, store.first("devices", "CardNumber", Store.str(alarm, "CardNumber"))));
        }
        open.sort(Comparator.comparing((JsonObject a) -> Store.time(Store.str(a, "SendTime"))).reversed());
        return open;
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    private static boolean contains(JsonObject record, String field, String part) {
        return empty(part) || String.valueOf(Store.str(record, field)).toLowerCase().contains(part.toLowerCase());
    }

    private static int sum(List<JsonObject> rows, String field) {
        return rows.stream().mapToInt(r -> r.get(field).getAsInt()).sum();
    }

    private static double distance(JsonObject region, JsonObject position) {
        String[] jw = Store.str(region, "jw").split(",");
        double dLat = Double.parseDouble(jw[0]) - position.get("B").getAsDouble();
        double dLng = Double.parseDouble(jw[1]) - position.get("L").getAsDouble();
        return dLat * dLat + dLng * dLng;
    }
}
