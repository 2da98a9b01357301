/*
 * The stub server's endpoints (part of the back end's stand-in, see StubServer), one group per area.
 */
package com.android.looedu.stub;

final class Routes {
    private Routes() {
    }

    static void register(StubServer s) {
        LoginRoutes.register(s);
        HomeworkRoutes.register(s);
        OralRoutes.register(s);
    }
}
