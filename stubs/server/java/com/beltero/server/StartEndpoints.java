/*
 * Stand-in for the app's backend: the start of the main program. Login (GET, and Start's POST with
 * the stored MD5), the login log kept while offline, the version check and the update package, the
 * signed-in user's status (work group, today's safety report) and in-field state.
 */
package com.beltero.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class StartEndpoints implements Endpoints {

    @Override
    public void register(BackendServer server) {
        Store store = server.store();
        server.route("/APP_User/Applogin", req -> {
            JsonObject user = store.first("users", "F_Account", req.param("username"));
            if (user == null || !Store.str(user, "F_Password").equalsIgnoreCase(req.param("password"))) {
                return Reply.json(Reply.obj("resultCode", 0, "errorreason", "用户名或密码错误"));
            }
            JsonObject data = user.deepCopy();
            data.remove("F_Password");
            return Reply.json(Reply.obj("resultCode", 1, "F_UserId", Store.str(user, "F_UserId"),
                    "Url", new JsonArray(), "data", data));
        });
        server.route("/APP_User/Applogin_supplement_Nonetwork", req -> Reply.result(1, store.insert("loginlogs",
                Reply.obj("UserID", req.param("UserID"), "username", req.param("username"),
                        "f_operatetime", req.param("f_operatetime")))));
        server.route("/APP_Versions/AppVersioncheck", req -> {
            List<JsonObject> versions = store.filter("versions", "source", req.param("source"));
            if (versions.isEmpty()) {
                return Reply.result(2, versions);
            }
            JsonObject newest = Collections.max(versions,
                    Comparator.comparingInt(v -> v.get("versionnumber").getAsInt()));
            boolean newer = newest.get("versionnumber").getAsInt() > Integer.parseInt(req.param("versionNumber"));
            return Reply.result(newer ? 1 : 2, Collections.singletonList(newest));
        });
        server.prefix("/Areas/webapp/upload", req -> {
            String name = req.path().substring(req.path().toLowerCase().indexOf("/upload/") + 1);
            byte[] content = store.file(name);
            return content == null ? Reply.status(404, "no file " + name) : Reply.file(name, content);
        });
        server.route("/APP_User/UesrStatus", req -> {
            JsonObject device = store.first("devices", "TargetID", req.param("UserID"));
            if (device == null) {
                return Reply.result(0, new JsonArray());
            }
            String card = Store.str(device, "CardNumber");
            String today = LocalDate.now().toString();
            boolean reported = store.select("alarms", a -> card.equals(Store.str(a, "CardNumber"))
                    && "0".equals(Store.str(a, "ReportState")) && Store.str(a, "SendTime").startsWith(today)).size() > 0;
            boolean signed = store.select("signs", s -> req.param("UserID").equals(Store.str(s, "UserID"))
                    && Store.str(s, "SginDate").startsWith(today)).size() > 0;
            JsonObject group = store.first("workgroups", "id", Store.str(device, "WorkGroupID"));
            return Reply.result(1, Collections.singletonList(Reply.obj(
                    "workgroupid", Store.str(device, "WorkGroupID"), "workgroupname", Store.str(device, "WorkGroupName"),
                    "bdsafereport", reported ? 1 : 0, "phonesign", signed ? 1 : 0,
                    "coid", Store.str(device, "CoID"), "coname", Store.str(device, "CoName"),
                    "targetid", Store.str(device, "TargetID"), "targetname", Store.str(device, "TargetName"),
                    "targettype", device.get("TargetType").getAsInt(), "cardnumber", card,
                    "isstationgroup", group == null ? null : Store.str(group, "isstationgroup"),
                    "realcdrq", group == null ? null : Store.str(group, "realcdrq"),
                    "realsdrq", group == null ? null : Store.str(group, "realsdrq"))));
        });
        server.route("/APP_User/UesrInFieldWork", req -> {
            JsonObject user = store.first("users", "F_UserId", req.param("UserID"));
            if (user == null) {
                return Reply.result(0, new JsonArray());
            }
            JsonObject device = store.first("devices", "TargetID", req.param("UserID"));
            JsonObject state = Reply.obj("infieldwork", user.get("InFieldWork").getAsInt(),
                    "targetid", Store.str(user, "F_UserId"), "targetname", Store.str(user, "F_RealName"),
                    "coid", Store.str(user, "F_OrganizeId"), "coname", Store.str(user, "F_ShortName"),
                    "deptid", Store.str(user, "F_DepartmentId"), "deptname", Store.str(user, "Departmentname"));
            if (device != null) {
                state.addProperty("workgroupid", Store.str(device, "WorkGroupID"));
                state.addProperty("workgroupname", Store.str(device, "WorkGroupName"));
                state.addProperty("cardnumber", Store.str(device, "CardNumber"));
            }
            return Reply.result(1, Collections.singletonList(state));
        });
    }
}
