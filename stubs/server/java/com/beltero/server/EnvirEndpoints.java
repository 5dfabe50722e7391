/*
 * Stand-in for the app's backend: the environment lookups of a point (EnvirActivity, EnvirAddressList).
 * The GIS layers are the store's "layerfeatures" (a point per feature, WGS84 lon/lat, the layer's
 * value in "data"); each lookup answers with the features nearest the given lon/lat. The places of
 * the category tree are "envirplaces".
 */
package com.beltero.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class EnvirEndpoints implements Endpoints {

    private Store store;

    @Override
    public void register(BackendServer server) {
        store = server.store();
        server.route("/api/services/app/map/GetLayerAttrByLayerPtFFS", req -> layers(req, false));
        server.route("/api/services/app/map/GetLayerAttrByLayerPtFFSJD", req -> layers(req, true));
        server.route("/geoservice/getGisInfoByPos.do", this::gisInfo);
        server.route("/cgssafetyceshi/getGisInfoByPos.do", this::gisInfo);
        server.route("/cgssafetyws/QueryProcess", this::places);
    }

    /**
     * {"result":[{"layerID":..,"data":"<text>"}]}, one entry per asked layer in the order asked: the
     * nearest feature's data (a JSON text when it is an array). With near (the JD query, roads and
     * settlements) the nearest feature within the tolerance (toleranceroad for roads), as name and
     * distance, or "无" when there is none.
     */
    private Reply layers(Request req, boolean near) {
        double lon = Double.parseDouble(req.param("lon"));
        double lat = Double.parseDouble(req.param("lat"));
        JsonArray result = new JsonArray();
        for (String layer : req.param("layerID").split(",")) {
            JsonObject feature = nearest(layer.trim(), lon, lat);
            String data = null;
            if (feature != null && !near) {
                JsonElement value = feature.get("data");
                data = value.isJsonPrimitive() ? value.getAsString() : value.toString();
            } else if (feature != null) {
                boolean road = feature.has("road") && feature.get("road").getAsBoolean();
                double tolerance = Double.parseDouble(req.param(road ? "toleranceroad" : "tolerance"));
                long metres = Math.round(metres(feature, lon, lat));
                data = metres <= tolerance ? Store.str(feature, "data") + "，约" + metres + "米" : "无";
            }
            result.add(Reply.obj("layerID", layer.trim(), "data", data));
        }
        return Reply.json(Reply.obj("result", result));
    }

    /**
     * The point's environment as GisInfoBean reads it: {"data":"<{"data":"<{"gisdata":{..}}>"}>"}, the
     * JSON of each level sent as text. Address from the nearest settlement, population density and
     * land use from their layers, the nearest road and settlement within range (km).
     */
    private Reply gisInfo(Request req) {
        double lon = Double.parseDouble(req.param("lon"));
        double lat = Double.parseDouble(req.param("lat"));
        double range = Double.parseDouble(req.param("range")) * 1000;
        JsonObject gis = new JsonObject();
        JsonObject settlement = nearest("da4e6c2e-eb31-4150-a301-f44ba917d8a0", lon, lat);
        JsonObject road = nearest("86d7962c-0a5a-4f63-9dc8-6ff5dd328c66", lon, lat);
        JsonObject density = nearest("14eb68db-737f-4003-a007-9e4c2225d0e5", lon, lat);
        JsonObject landuse = nearest("f9bd5246-3318-4c27-b088-089f19cc5f49", lon, lat);
        if (settlement != null) {
            gis.add("address", Reply.obj("address", Store.str(settlement, "address"), "city", Store.str(settlement, "city")));
            if (metres(settlement, lon, lat) <= range) {
                gis.add("aroundPeople", around(settlement, lon, lat, String.valueOf(Math.round(metres(settlement, lon, lat)))));
            }
        }
        if (road != null && metres(road, lon, lat) <= range) {
            gis.add("aroundRoad", around(road, lon, lat, Math.round(metres(road, lon, lat))));
        }
        if (density != null) {
            gis.add("densityOfPopulation", Reply.obj("type", Store.str(density, "data"), "value", Store.str(density, "value")));
        }
        if (landuse != null) {
            gis.add("landuse", Reply.obj("type", Store.str(landuse, "data")));
        }
        String root = Reply.GSON.toJson(Reply.obj("gisdata", gis));
        return Reply.json(Reply.obj("data", Reply.GSON.toJson(Reply.obj("data", root))));
    }

    private static JsonObject around(JsonObject feature, double lon, double lat, Object distance) {
        return Reply.obj("tarLat", feature.get("lat"), "tarLon", feature.get("lon"),
                "distance", distance, "tarName", Store.str(feature, "data"));
    }

    /** {"childrens":[..]}: the categories (ordinal "61") and the places within range (km) of the point. */
    private Reply places(Request req) {
        double lon = Double.parseDouble(req.param("lon"));
        double lat = Double.parseDouble(req.param("lat"));
        double range = Double.parseDouble(req.param("range")) * 1000;
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject place : store.all("envirplaces")) {
            if (!place.has("lon") || metres(place, lon, lat) <= range) {
                found.add(place);
            }
        }
        return Reply.json(Reply.obj("childrens", found));
    }

    private JsonObject nearest(String layer, double lon, double lat) {
        JsonObject best = null;
        for (JsonObject f : store.where("layerfeatures", "layerID", layer)) {
            if (best == null || metres(f, lon, lat) < metres(best, lon, lat)) {
                best = f;
            }
        }
        return best;
    }

    private static double metres(JsonObject f, double lon, double lat) {
        double k = Math.PI / 180;
        double flat = f.get("lat").getAsDouble();
        double x = (f.get("lon").getAsDouble() - lon) * k * Math.cos((flat + lat) / 2 * k);
        double y = (flat - lat) * k;
        return Math.sqrt(x * x + y * y) * 6371000;
    }
}
