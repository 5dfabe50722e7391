/*
 * Stand-in for the app's backend: one area's endpoints. Every class in this package that implements
 * it (with a public no-argument constructor) is found and registered when the server starts.
 */
package com.beltero.server;

public interface Endpoints {

    /** Registers the area's routes: server.route("/APP_User/Applogin", this::login), ... */
    void register(BackendServer server);
}
