/*
 * Stand-in for the app's backend: the alarm list (safety alarms not yet released, by page and unit),
 * the release causes, and the release of a card's alarms, after which they leave the list.
 */
package com.beltero.server;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class AlarmListEndpoints implements Endpoints {

    @Override
    public void register(BackendServer server) {
        Store store = server.store();
        server.route("/APP_gps_AlarmSafe/AppGetAlarmList", req -> {
            int page = Integer.parseInt(req.param("pagenum"));
            int size = Integer.parseInt(req.param("pagesize"));
            String unit = req.param("CoID");
            List<JsonObject> open = MapTabEndpoints.openAlarms(store).stream()
                    .filter(a -> String.valueOf(req.param("reportState")).equals(Store.str(a, "ReportState")))
                    .filter(a -> unit == null || unit.isEmpty() || unit.equalsIgnoreCase(Store.str(a, "CoID")))
                    .skip((long) (page - 1) * size).limit(size).collect(Collectors.toList());
            return Reply.result(1, open);
        });
        server.route("/APP_gps_AlarmSafe/AppGetDataitemdetailType", req -> {
            List<JsonObject> items = store.where("dataitems", "f_itemcode", req.param("ItemCode"));
            items.sort(Comparator.comparingInt(i -> i.get("f_sortcode").getAsInt()));
            return Reply.result(1, items);
        });
        server.route("/APP_gps_AlarmSafe/AppAlarmRemove", req -> {
            String now = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            int released = store.update("alarms", a -> req.param("CardNumber").equals(Store.str(a, "CardNumber"))
                    && "1".equals(Store.str(a, "ReportState")) && "false".equals(Store.str(a, "IsRelease")), a -> {
                a.addProperty("IsRelease", true);
                a.addProperty("ReleaseUserID", req.param("UserID"));
                a.addProperty("ReleaseUserName", req.param("UserName"));
                a.addProperty("RealSOSType", req.param("RealSOSType"));
                a.addProperty("ReleaseCause", req.param("ReleaseCause"));
                a.addProperty("ReleaseTime", now);
            });
            return Reply.result(released > 0 ? 1 : 0, released);
        });
    }
}
