/*
 * Stand-in for the app's backend: the count area's endpoints. Attendance (from the sign-ins) by name, by
 * user and month, by unit and month; a user's daily sign-in, safe report and card use of a month; the
 * work-group summaries; safety check records with their question suggestions and hidden dangers (read
 * and saved); attached files (upload, list, removal); the person search; a user's sign-ins of a month
 * and safe reports of a day. All from the Store.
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
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class CountEndpoints implements Endpoints {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private Store store;

    @Override
    public void register(BackendServer server) {
        store = server.store();
        server.route("/APP_workgroup/AppSearchBasicAttenceByTargetName", this::people);
        server.route("/APP_workgroup/AppSearchBasicAttenceByUserID", this::attendanceOfUser);
        server.route("/OtherSystem/GetFieldData", this::attendanceOfUnit);
        server.route("/cgssafetyceshi/getPersonSafeAndSign.do", this::safeAndSign);
        server.route("/APP_workgroup/AppWorkGroupQuery", this::workGroups);
        server.route("/APP_workgroup/AppManageCheckRecordGroup", this::checkRecords);
        server.route("/APP_workgroup/AppManageCheckRecordGroupDataById", this::checkRecord);
        server.route("/APP_workgroup/APPAddCheckRecordGroupData", this::saveCheckRecord);
        server.route("/Utility/UploadFile", this::upload);
        server.route("/Utility/GetFilesByKeyValueID", this::files);
        server.route("/Utility/RemoveFile", this::removeFile);
        server.route("/APP_workgroup/AppManageGetPserson", this::persons);
        server.route("/APP_gps_AlarmSafe/Getgps_SafeMessageBydate", this::safeMessages);
    }

    /** People of the unit whose name holds TargetName. */
    private Reply people(Request req) {
        String name = String.valueOf(req.param("TargetName"));
        List<JsonObject> rows = store.filter("users", "F_OrganizeId", req.param("CoID")).stream()
                .filter(u -> Store.str(u, "F_RealName").contains(name))
                .map(u -> Reply.obj("userid", Store.str(u, "F_UserId"), "username", Store.str(u, "F_RealName"),
                        "deptname", Store.str(u, "Departmentname")))
                .collect(Collectors.toList());
        return Reply.result(1, rows);
    }

    /** One user's attendance of a month: day1..day31 (numbers). */
    private Reply attendanceOfUser(Request req) {
        JsonObject user = store.first("users", "F_UserId", req.param("UserID"));
        List<JsonObject> rows = new ArrayList<>();
        if (user != null) {
            YearMonth month = YearMonth.of(Integer.parseInt(req.param("iYear")), Integer.parseInt(req.param("iMonth")));
            JsonObject r = Reply.obj("id", Store.newId(), "iyear", month.getYear(), "imonth", month.getMonthValue(),
                    "coid", Store.str(user, "F_OrganizeId"), "coname", Store.str(user, "F_ShortName"),
                    "deptid", Store.str(user, "F_DepartmentId"), "deptname", Store.str(user, "Departmentname"),
                    "userid", Store.str(user, "F_UserId"), "username", Store.str(user, "F_RealName"));
            int[] days = attendance(Store.str(user, "F_UserId"), month);
            for (int d = 1; d <= 31; d++) {
                r.addProperty("day" + d, days[d - 1]);
            }
            rows.add(r);
        }
        return Reply.result(1, rows);
    }

    /**
     * The unit's attendance of a month, one row per person (isAllShow 2: only the people working in the
     * field): Day1..Day31 (text) and Count, the days signed.
     */
    private Reply attendanceOfUnit(Request req) {
        YearMonth month = YearMonth.of(Integer.parseInt(req.param("iYear")), Integer.parseInt(req.param("iMonth")));
        boolean fieldOnly = "2".equals(req.param("isAllShow"));
        String keyword = req.param("keyword") == null ? "" : req.param("keyword");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject u : store.filter("users", "F_OrganizeId", req.param("CompanyId"),
                "F_DepartmentId", req.param("DeptId"), "F_UserId", req.param("UserId"))) {
            if (fieldOnly && !"1".equals(Store.str(u, "InFieldWork")) || !Store.str(u, "F_RealName").contains(keyword)) {
                continue;
            }
            JsonObject r = Reply.obj("UserID", Store.str(u, "F_UserId"), "UserName", Store.str(u, "F_RealName"),
                    "DeptID", Store.str(u, "F_DepartmentId"), "DeptName", Store.str(u, "Departmentname"),
                    "CoID", Store.str(u, "F_OrganizeId"), "CoName", Store.str(u, "F_ShortName"),
                    "iYear", String.valueOf(month.getYear()), "iMonth", String.valueOf(month.getMonthValue()));
            int[] days = attendance(Store.str(u, "F_UserId"), month);
            int count = 0;
            for (int d = 1; d <= 31; d++) {
                r.addProperty("Day" + d, String.valueOf(days[d - 1]));
                count += days[d - 1] == 0 ? 0 : 1;
            }
            r.addProperty("Count", count);
            rows.add(r);
        }
        return Reply.json(Reply.obj("rows", rows, "records", rows.size()));
    }

    /** Each day's code from the user's sign-ins: 0 none, 1 in the city, 2 outside it, 3 both or the place unknown. */
    private int[] attendance(String user, YearMonth month) {
        int[] days = new int[31];
        for (JsonObject s : store.where("signs", "UserID", user)) {
            LocalDateTime t = Store.time(Store.str(s, "SginDate"));
            if (t != null && YearMonth.from(t).equals(month)) {
                String city = Store.str(s, "InCity");
                int code = "1".equals(city) ? 1 : "2".equals(city) ? 2 : 3;
                int d = t.getDayOfMonth() - 1;
                days[d] = days[d] == 0 || days[d] == code ? code : 3;
            }
        }
        return days;
    }

    /**
     * A user's days of a month ("2024/5") up to today: the day (epoch milliseconds), whether the user
     * signed in and sent a safe report, and the user's card if it reported (a position or a message).
     */
    private Reply safeAndSign(Request req) {
        String user = req.param("userId");
        YearMonth month = YearMonth.from(Store.time(req.param("date")));
        LocalDate today = LocalDate.now();
        int days = month.isAfter(YearMonth.from(today)) ? 0
                : month.equals(YearMonth.from(today)) ? today.getDayOfMonth() : month.lengthOfMonth();
        JsonObject device = store.first("devices", "TargetID", user);
        String card = device == null ? null : Store.str(device, "CardNumber");
        Set<String> signed = days(store.where("signs", "UserID", user), "SginDate");
        Set<String> safe = days(store.where("alarms", "CardNumber", card, "ReportState", "0"), "ServerTime");
        Set<String> used = days(store.where("alarms", "CardNumber", card), "ServerTime");
        used.addAll(days(store.where("positions", "CardNumber", card), "PosTime"));
        JsonArray list = new JsonArray();
        for (int d = 1; d <= days; d++) {
            LocalDate day = month.atDay(d);
            String key = day.toString();
            list.add(Reply.obj("date", String.valueOf(day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()),
                    "bdcard", used.contains(key) ? card : null, "hasSign", signed.contains(key) ? "1" : "0",
                    "hasSafe", safe.contains(key) ? "1" : "0"));
        }
        return Reply.json(Reply.obj("resultcode", "1", "data", Reply.GSON.toJson(Reply.obj("list", list))));
    }

    private static Set<String> days(List<JsonObject> records, String field) {
        Set<String> days = new HashSet<>();
        for (JsonObject r : records) {
            LocalDateTime t = Store.time(Store.str(r, field));
            if (t != null) {
                days.add(t.toLocalDate().toString());
            }
        }
        return days;
    }

    /**
     * The unit's work groups planned for the year, by status, approval (isApprove), device use, devices in
     * store (InStation), field station (IsStationGroup), each "1"/"0", and a name keyword; an empty value
     * sets no condition. A group not yet out or back shows its planned dates.
     */
    private Reply workGroups(Request req) {
        int year = Integer.parseInt(req.param("year"));
        String keyword = req.param("WorkgroupNameKeyWord") == null ? "" : req.param("WorkgroupNameKeyWord");
        List<JsonObject> rows = store.filter("workgroups", "coid", req.param("CoID"),
                "workgroupstatus", req.param("iApproveStatus")).stream()
                .filter(g -> flag(g, "isapproval", req.param("isApprove")) && flag(g, "isusedevice", req.param("IsUseDevice"))
                        && flag(g, "instation", req.param("InStation")) && flag(g, "isstationgroup", req.param("IsStationGroup")))
                .filter(g -> Store.str(g, "workgroupname").contains(keyword))
                .filter(g -> year(g, "plancdrq", year) <= year && year(g, "plansdrq", year) >= year)
                .map(g -> {
                    JsonObject r = g.deepCopy();
                    for (String[] dates : new String[][]{{"realcdrq", "plancdrq"}, {"realsdrq", "plansdrq"}}) {
                        if (Store.time(Store.str(r, dates[0])) == null) {
                            r.addProperty(dates[0], Store.str(r, dates[1]));
                        }
                    }
                    return r;
                })
                .collect(Collectors.toList());
        return Reply.result(1, rows);
    }

    /** The year of the date field; the wanted year when it has none. */
    private static int year(JsonObject r, String field, int otherwise) {
        LocalDateTime t = Store.time(Store.str(r, field));
        return t == null ? otherwise : t.getYear();
    }

    private static boolean flag(JsonObject r, String field, String want) {
        return want == null || want.isEmpty() || want.equals("true".equals(Store.str(r, field)) ? "1" : "0");
    }

    /** Check records (of a target, a liaison) with their counts of question suggestions and hidden dangers. */
    private Reply checkRecords(Request req) {
        List<JsonObject> rows = store.filter("checkrecords", "TargetID", req.param("TargetID"),
                "LiaisonsID", req.param("LiaisonsID")).stream()
                .map(r -> {
                    JsonObject row = r.deepCopy();
                    row.addProperty("questionNumber", store.where("questionsuggests", "CheckRecordID", Store.str(r, "ID")).size());
                    row.addProperty("hiddendangerNumber", store.where("hiddendangers", "CheckRecordID", Store.str(r, "ID")).size());
                    return row;
                })
                .collect(Collectors.toList());
        return Reply.result(1, rows);
    }

    private Reply checkRecord(Request req) {
        String id = req.param("CheckRecordId");
        return Reply.json(Reply.obj("resultCode", 1, "checkRecordData", store.where("checkrecords", "ID", id),
                "questionSuggestdata", store.where("questionsuggests", "CheckRecordID", id),
                "hiddenDangerdata", store.where("hiddendangers", "CheckRecordID", id)));
    }

    /**
     * Saves a check record (keyValue; a new one when it names none): its text and dates, and its question
     * suggestions and hidden dangers as sent (JSON text), each merged into the stored one of its ID.
     * Dates in any of the app's forms are kept as "yyyy-MM-dd HH:mm:ss".
     */
    private Reply saveCheckRecord(Request req) {
        String id = req.param("keyValue") == null || req.param("keyValue").isEmpty() ? Store.newId() : req.param("keyValue");
        JsonObject record = store.first("checkrecords", "ID", id);
        if (record == null) {
            record = store.insert("checkrecords", Reply.obj("ID", id, "CreatorID", req.param("CreatorID"),
                    "Creator", req.param("Creator"), "CoID", req.param("CoID"), "CreateTime", LocalDateTime.now().format(TIME)));
        }
        record.addProperty("Description", req.param("description"));
        record.addProperty("Summary", req.param("summary"));
        record.addProperty("BeginDate", time(req.param("BeginDate")));
        record.addProperty("EndDate", time(req.param("EndDate")));
        items("questionsuggests", id, req.param("strManageQuestionSuggest"));
        items("hiddendangers", id, req.param("strManageDanger"));
        return Reply.result(1, id);
    }

    private void items(String table, String recordId, String json) {
        JsonArray sent = json == null || json.trim().isEmpty() ? new JsonArray() : new JsonParser().parse(json).getAsJsonArray();
        Set<String> kept = new HashSet<>();
        for (JsonElement e : sent) {
            JsonObject item = e.getAsJsonObject();
            String itemId = Store.str(item, "ID") == null ? Store.newId() : Store.str(item, "ID");
            JsonObject stored = store.first(table, "ID", itemId);
            if (stored == null) {
                stored = store.insert(table, Reply.obj("ID", itemId));
            }
            for (Map.Entry<String, JsonElement> f : item.entrySet()) {
                stored.add(f.getKey(), f.getValue());
            }
            for (String date : new String[]{"FoundDate", "AppointneatenTime"}) {
                if (stored.has(date)) {
                    stored.addProperty(date, time(Store.str(stored, date)));
                }
            }
            stored.addProperty("CheckRecordID", recordId);
            kept.add(itemId);
        }
        store.delete(table, r -> recordId.equals(Store.str(r, "CheckRecordID")) && !kept.contains(Store.str(r, "ID")));
    }

    private static String time(String text) {
        LocalDateTime t = Store.time(text);
        return t == null ? "" : t.format(TIME);
    }

    /** A file ("Filedata") kept for the record of keyValue; answers [{id, newname}]. */
    private Reply upload(Request req) {
        Request.Part file = req.part("Filedata");
        String id = Store.newId();
        String name = file.filename;
        String extension = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
        String path = "upload/" + id + extension;
        store.putFile(path, file.content);
        store.insert("files", Reply.obj("F_Id", id, "F_FileName", name, "F_FilePath", path,
                "F_FileSize", String.valueOf(file.content.length), "F_FileExtensions", extension,
                "F_FileType", req.param("f_fileType"), "F_DownloadCount", 0, "F_KeyValueID", req.param("keyValue"),
                "ModuleType", req.param("moduletype"), "F_CreateDate", LocalDateTime.now().format(TIME),
                "F_CreateUserId", req.param("userId"), "F_CreateUserName", req.param("userName"), "F_DeleteMark", 0));
        return Reply.json(Collections.singletonList(Reply.obj("id", id, "newname", path)));
    }

    /** The record's files of the type; state 1: those not removed. Oldest first. */
    private Reply files(Request req) {
        boolean current = "1".equals(req.param("state"));
        List<JsonObject> rows = store.filter("files", "F_KeyValueID", req.param("keyValueID"), "F_FileType", req.param("type"))
                .stream()
                .filter(f -> !current || "0".equals(Store.str(f, "F_DeleteMark")))
                .sorted(Comparator.comparing(f -> Store.str(f, "F_CreateDate")))
                .collect(Collectors.toList());
        return Reply.result(1, rows);
    }

    private Reply removeFile(Request req) {
        int removed = store.update("files", f -> String.valueOf(req.param("fileId")).equals(Store.str(f, "F_Id")),
                f -> f.addProperty("F_DeleteMark", 1));
        return Reply.result(removed > 0 ? 1 : 0, null);
    }

    /** People whose name holds the keyword, under the person bean's names. */
    private Reply persons(Request req) {
        String keyword = req.param("keyword") == null ? "" : req.param("keyword");
        List<JsonObject> rows = store.select("users", u -> Store.str(u, "F_RealName").contains(keyword)).stream()
                .map(u -> Reply.obj("f_userid", Store.str(u, "F_UserId"), "name", Store.str(u, "F_RealName"),
                        "gender", Store.str(u, "F_Gender"), "f_mobile", Store.str(u, "F_Mobile"),
                        "deptid", Store.str(u, "F_DepartmentId"), "deptname", Store.str(u, "Departmentname"),
                        "coid", Store.str(u, "F_OrganizeId"), "coname", Store.str(u, "F_ShortName")))
                .collect(Collectors.toList());
        return Reply.result(1, rows);
    }

    /** Safe reports of the target's cards (or the card named) from BeginDate up to EndDate, oldest first. */
    private Reply safeMessages(Request req) {
        Set<String> cards = store.where("devices", "TargetID", req.param("TargetID")).stream()
                .map(d -> Store.str(d, "CardNumber")).collect(Collectors.toSet());
        if (req.param("CardNumber") != null && !req.param("CardNumber").isEmpty()) {
            cards.add(req.param("CardNumber"));
        }
        LocalDateTime from = Store.time(req.param("BeginDate"));
        LocalDateTime to = Store.time(req.param("EndDate"));
        List<JsonObject> rows = store.select("alarms", a -> "0".equals(Store.str(a, "ReportState"))
                && cards.contains(Store.str(a, "CardNumber"))).stream()
                .filter(a -> {
                    LocalDateTime t = Store.time(Store.str(a, "ServerTime"));
                    return !t.isBefore(from) && t.isBefore(to);
                })
                .map(a -> {
                    JsonObject r = Store.join(a, store.first("devices", "CardNumber", Store.str(a, "CardNumber")));
                    if ("".equals(Store.str(r, "RealSOSType"))) {
                        r.add("RealSOSType", JsonNull.INSTANCE); // 未解除的报警没有解除类型（数值）
                    }
                    return r;
                })
                .sorted(Comparator.comparing(a -> Store.str(a, "ServerTime")))
                .collect(Collectors.toList());
        return Reply.result(1, rows);
    }
}
