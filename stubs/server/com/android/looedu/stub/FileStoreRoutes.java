/*
 * Part of the back end's stand-in (see StubServer): the chat's file store, which the app reaches through
 * the ownCloud library (its stand-in in stubs/sdk) at res/values fs_server_base_url with the fs_username /
 * fs_password credentials. A PUT stores the file under its path, a GET returns it.
 */
package com.android.looedu.stub;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

final class FileStoreRoutes {
    static final String USER = "looedu";
    static final String PASSWORD = "looedu";

    private FileStoreRoutes() {
    }

    static void register(final StubServer s) {
        s.on("PUT /owncloud/*", req -> {
            if (!authorized(req)) {
                return StubServer.Res.status(401, "unauthorized");
            }
            s.files.put(req.path, req.body);
            // This always answers 201, even when it overwrites a file, where a WebDAV server
            // answers 204.
            return StubServer.Res.status(201, "created");
        });
        s.on("GET /owncloud/*", req -> {
            byte[] file = s.files.get(req.path);
            if (!authorized(req)) {
                return StubServer.Res.status(401, "unauthorized");
            }
            return file == null ? StubServer.Res.status(404, "no such file")
                    : StubServer.Res.bytes(file, "application/octet-stream");
        });
    }

    private static boolean authorized(StubServer.Req req) {
        String expected = "Basic " + Base64.getEncoder().encodeToString((USER + ":" + PASSWORD).getBytes(StandardCharsets.UTF_8));
        return expected.equals(req.authorization);
    }
}
