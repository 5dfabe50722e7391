/*
 * Stand-in for the app's backend: the work-group, safety-officer and BeiDou card pages' endpoints.
 * A card's positions, alarms, safe reports and short messages; the month calendar of safe reports;
 * the in-field work groups of a unit; a user's field statistics; a user's sign-in history. All from
 * the Store.
 */
package com.beltero.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class PagesEndpoints implements Endpoints {

    private Store store;

    @Override
    public void register(BackendServer server) {
        store = server.store();
        server.route("/Position/GetLocationList", this::locations);
        server.route("/APP_gps_AlarmSafe/GetPageListJson", this::alarmPage);
        server.route("/SMS/AppGetMessageList", this::messages);
        server.route("/beltero/selectissafe.do", this::safeMonth);
        server.route("/Statistics/APPGetView_Statistics_RealtimeByWorkgroup", this::inFieldGroups);
        server.route("/beltero/selectStatistics.do", this::statistics);
        server.route("/Personal/GetPersonalUserSignIndex", this::signIndex);
    }

    /** A card's positions between startDateTime and endDateTime (an empty end means up to now), oldest first. */
    private Reply locations(Request req) {
        LocalDateTime from = Store.time(req.param("startDateTime"));
        LocalDateTime to = Store.time(req.param("endDateTime"));
        List<JsonObject> rows = store.filter("positions", "CardNumber", req.param("cardNumber")).stream()
                .filter(p -> within(Store.time(Store.str(p, "PosTime")), from, to))
                .map(p -> Store.join(p, store.first("devices", "CardNumber", Store.str(p, "CardNumber"))))
                .filter(p -> matches(p, "EquipType", req.param("equipType")) && matches(p, "CoID", req.param("coID"))
                        && matches(p, "WorkGroupID", req.param("workGroupID")))
                .sorted(Comparator.comparing(p -> Store.str(p, "PosTime")))
                .collect(Collectors.toList());
        return Reply.result(1, rows);
    }

    /** Alarms (ReportState 1) or safe reports (0) of a card, sorted and paged as the grid asks. */
    private Reply alarmPage(Request req) {
        JsonObject query = new JsonParser().parse(req.param("queryJson")).getAsJsonObject();
        String card = query.has("CardNumber") ? query.get("CardNumber").getAsString() : "";
        String state = query.has("ReportState") ? query.get("ReportState").getAsString() : "";
        String sidx = req.param("sidx") == null ? "ServerTime" : req.param("sidx");
        Comparator<JsonObject> order = Comparator.comparing(r -> String.valueOf(Store.str(r, sidx)));
        List<JsonObject> all = store.filter("alarms", "CardNumber", card, "ReportState", state).stream()
                .map(a -> {
                    JsonObject r = Store.join(a, store.first("devices", "CardNumber", Store.str(a, "CardNumber")));
                    if ("".equals(Store.str(r, "RealSOSType"))) {
                        r.add("RealSOSType", JsonNull.INSTANCE); // 未解除的报警没有解除类型（数值）
                    }
                    return r;
                })
                .sorted("desc".equalsIgnoreCase(req.param("sord")) ? order.reversed() : order)
                .collect(Collectors.toList());
        int size = number(req.param("rows"), 20);
        int page = number(req.param("page"), 1);
        List<JsonObject> rows = all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
        return Reply.json(Reply.obj("rows", rows, "total", (all.size() + size - 1) / size, "page", page,
                "records", all.size()));
    }

    /** Short messages a card sent or received (of the unit, if one is named), newest first, paged. */
    private Reply messages(Request req) {
        String card = req.param("CardNumber");
        String co = req.param("coID");
        List<JsonObject> all = store.select("messages", m -> (card == null || card.isEmpty()
                || card.equals(Store.str(m, "SendCardNumber")) || card.equals(Store.str(m, "ReceiveCardNumber")))
                && (co == null || co.isEmpty() || co.equals(Store.str(m, "SendCoID")) || co.equals(Store.str(m, "ReceiveCoID"))));
        all.sort(Comparator.comparing((JsonObject m) -> Store.str(m, "ServerTime")).reversed());
        int size = number(req.param("pagesize"), 20);
        int page = number(req.param("pagenum"), 1);
        return Reply.result(1, all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size)));
    }

    /**
     * The safe-report calendar of a card for one month: every day of it up to today, issafe "1" on the
     * days the card sent a safe report (with the work group's name), "0" on the others.
     */
    private Reply safeMonth(Request req) {
        LocalDateTime time = Store.time(req.param("Date"));
        YearMonth month = YearMonth.of(time.getYear(), time.getMonth());
        LocalDate today = LocalDate.now();
        int days = month.isAfter(YearMonth.from(today)) ? 0
                : month.equals(YearMonth.from(today)) ? today.getDayOfMonth() : month.lengthOfMonth();
        Set<String> reported = reportDays(req.param("bdcardno"), d -> YearMonth.from(d).equals(month));
        JsonObject group = store.first("workgroups", "id", req.param("xmdid"));
        String xmmc = group == null ? "" : Store.str(group, "workgroupname");
        JsonArray list = new JsonArray();
        for (int d = 1; d <= days; d++) {
            String date = month.atDay(d).toString();
            boolean safe = reported.contains(date);
            list.add(Reply.obj("safeDate", date, "issafe", safe ? "1" : "0", "xmmc", safe ? xmmc : ""));
        }
        JsonObject data = Reply.obj("hasSign", String.valueOf(reported.size()), "totalDays", String.valueOf(days),
                "listMap", list);
        return Reply.json(Reply.obj("resultcode", "1", "data", data.toString()));
    }

    /** The unit's work groups now in the field (status 5). */
    private Reply inFieldGroups(Request req) {
        List<JsonObject> rows = store.filter("workgroups", "coid", req.param("CoID"), "workgroupstatus", "5").stream()
                .map(g -> {
                    JsonObject r = g.deepCopy();
                    r.addProperty("workgroupid", Store.str(g, "id"));
                    return r;
                })
                .collect(Collectors.toList());
        return Reply.result(1, rows);
    }

    /**
     * A user's field statistics: the work group (xmdid, else the one the user leads or guards in the
     * field), whether it is out, its dates, the user's card, safe-report and sign-in days since it went
     * out, and this year's work groups and sign-in days.
     */
    private Reply statistics(Request req) {
        String user = req.param("userId");
        String xmdid = req.param("xmdid");
        JsonObject group = xmdid != null && !xmdid.isEmpty() ? store.first("workgroups", "id", xmdid)
                : store.select("workgroups", g -> "5".equals(Store.str(g, "workgroupstatus"))
                && (user.equals(Store.str(g, "chargemanid")) || user.equals(Store.str(g, "safetyofficerid"))))
                .stream().findFirst().orElse(null);
        JsonObject device = store.first("devices", "TargetID", user);
        String card = device == null ? "" : Store.str(device, "CardNumber");
        boolean out = group != null && "5".equals(Store.str(group, "workgroupstatus"));
        LocalDateTime since = out ? Store.time(Store.str(group, "realcdrq")) : null;
        int year = LocalDate.now().getYear();
        long groups = store.select("workgroups", g -> (user.equals(Store.str(g, "chargemanid"))
                || user.equals(Store.str(g, "safetyofficerid")))
                && Store.time(Store.str(g, "realcdrq")) != null && Store.time(Store.str(g, "realcdrq")).getYear() == year).size();
        JsonObject s = new JsonObject();
        s.addProperty("isxmxxb", out ? "1" : "0");
        s.addProperty("xmmc", group == null ? "" : Store.str(group, "workgroupname"));
        s.addProperty("cdrq", out ? since.toLocalDate().toString() : "");
        s.addProperty("sdrq", out ? Store.str(group, "plansdrq") : "");
        s.addProperty("machinecode", card);
        s.addProperty("safenum", String.valueOf(out ? reportDays(card, d -> !d.isBefore(since.toLocalDate())).size() : 0));
        s.addProperty("signnum", String.valueOf(out ? signDays(user, d -> !d.isBefore(since.toLocalDate())).size() : 0));
        s.addProperty("xmxxbofYearNum", String.valueOf(groups));
        s.addProperty("xmxxbofSignYearNum", String.valueOf(signDays(user, d -> d.getYear() == year).size()));
        return Reply.json(Reply.obj("resultcode", "1", "data", Reply.obj("statistics", s).toString()));
    }

    /** A user's sign-ins between queryJson's BeginDate and EndDate, under the history bean's lower-case names. */
    private Reply signIndex(Request req) {
        JsonElement q = new JsonParser().parse(req.param("queryJson"));
        JsonObject range = q.isJsonArray() ? q.getAsJsonArray().get(0).getAsJsonObject() : q.getAsJsonObject();
        LocalDateTime from = Store.time(range.get("BeginDate").getAsString());
        LocalDateTime to = Store.time(range.get("EndDate").getAsString()).plusDays(1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : store.where("signs", "UserID", req.param("userId"))) {
            if (within(Store.time(Store.str(s, "SginDate")), from, to)) {
                JsonObject r = new JsonObject();
                for (Map.Entry<String, JsonElement> f : s.entrySet()) {
                    r.add(f.getKey().toLowerCase(), f.getValue());
                }
                if ("".equals(Store.str(r, "usertype"))) {
                    r.addProperty("usertype", 0); // the history bean reads usertype as a number
                }
                rows.add(r);
            }
        }
        return Reply.result(1, rows);
    }

    /** The days (yyyy-MM-dd) that pass the check on which the card sent a safe report. */
    private Set<String> reportDays(String card, Predicate<LocalDate> when) {
        return days(store.where("alarms", "CardNumber", card, "ReportState", "0"), "ServerTime", when);
    }

    private Set<String> signDays(String user, Predicate<LocalDate> when) {
        return days(store.where("signs", "UserID", user), "SginDate", when);
    }

    private static Set<String> days(List<JsonObject> records, String field, Predicate<LocalDate> when) {
        Set<String> days = new TreeSet<>();
        for (JsonObject r : records) {
            LocalDate d = Store.time(Store.str(r, field)).toLocalDate();
            if (when.test(d)) {
                days.add(d.toString());
            }
        }
        return days;
    }

    private static boolean within(LocalDateTime t, LocalDateTime from, LocalDateTime to) {
        return t != null && (from == null || !t.isBefore(from)) && (to == null ? !t.isAfter(LocalDateTime.now()) : !t.isAfter(to));
    }

    /** An empty or absent value sets no condition. */
    private static boolean matches(JsonObject r, String field, String want) {
        return want == null || want.isEmpty() || want.equalsIgnoreCase(Store.str(r, field));
    }

    private static int number(String text, int otherwise) {
        return text == null || text.isEmpty() ? otherwise : Integer.parseInt(text);
    }
}
