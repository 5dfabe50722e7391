/*
 * Stand-in for the app's backend: attendance (sign-in). A user's sign-ins of a month, the upload of
 * a sign-in kept offline, and the 8181 "beltero/" calls: sign-in, the month's notice, the month's
 * sign-ins and whether they were examined. An uploaded sign-in is stored, so the month lists show it.
 */
package com.beltero.server;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;

public class AttendanceEndpoints implements Endpoints {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public void register(BackendServer server) {
        Store store = server.store();
        server.route("/UserSign/AppGetSignMonth", req -> Reply.result(1, month(store, req.param("userID"), req.param("date"))));
        server.route("/UserSign/AddAPP_UserSign", req -> {
            JsonObject sign = req.data().deepCopy();
            sign.addProperty("ID", Store.newId());
            sign.addProperty("InCity", Store.str(sign, "InCity"));
            sign.addProperty("Status", "0");
            return Reply.result(1, store.insert("signs", sign));
        });
        server.route("/beltero/userSignInterface.do", req -> {
            JsonObject user = store.first("users", "F_UserId", req.param("useid"));
            String now = LocalDateTime.now().format(TIME);
            String date = req.param("signDate") == null ? now : req.param("signDate");
            return Reply.result(1, store.insert("signs", Reply.obj("ID", Store.newId(), "UserID", req.param("useid"),
                    "DeptID", req.param("departmentid"), "UserName", req.param("username"),
                    "SginPlace", req.param("signPlace"), "Longitude", Double.valueOf(req.param("longitude")),
                    "Latitude", Double.valueOf(req.param("lat")), "InCity", req.param("inCity"),
                    "SginDate", date, "Sginst", date, "Sginet", now, "Status", "0",
                    "CoID", user == null ? null : Store.str(user, "F_OrganizeId"),
                    "CoName", user == null ? null : Store.str(user, "F_ShortName"))));
        });
        server.route("/beltero/signOfMonthOfCityOfStatus.do", req -> {
            List<JsonObject> signs = month(store, req.param("userId"), req.param("signDate"));
            long inCity = signs.stream().filter(s -> "1".equals(Store.str(s, "InCity"))).count();
            long outCity = signs.stream().filter(s -> "2".equals(Store.str(s, "InCity"))).count();
            String title = YearMonth.from(Store.time(req.param("signDate"))) + " 共签到" + signs.size()
                    + "次，市内" + inCity + "次，市外" + outCity + "次";
            return Reply.json(Reply.obj("resultcode", "1", "data", Reply.GSON.toJson(Reply.obj("title", title))));
        });
        server.route("/beltero/userSignOfCity.do", req -> Reply.result(1, month(store, req.param("userId"), req.param("signDate"))));
        server.route("/beltero/userSignExamine.do", req -> {
            // 当月有签到且都已审核（Status 1）为已审
            List<JsonObject> signs = month(store, req.param("userId"), req.param("signDate"));
            boolean examined = !signs.isEmpty() && signs.stream().allMatch(s -> "1".equals(Store.str(s, "Status")));
            return Reply.json(Reply.obj("data", Reply.GSON.toJson(Reply.obj("examine", examined ? 1 : 0))));
        });
    }

    /** The user's sign-ins in the month ("2024-05" or "2024-5"), in date order. */
    private static List<JsonObject> month(Store store, String user, String month) {
        YearMonth wanted = YearMonth.from(Store.time(month));
        List<JsonObject> signs = store.select("signs", s -> String.valueOf(user).equalsIgnoreCase(Store.str(s, "UserID"))
                && YearMonth.from(Store.time(Store.str(s, "SginDate"))).equals(wanted));
        signs.sort(Comparator.comparing(s -> Store.str(s, "SginDate")));
        return signs;
    }
}
