/*
 * The stub server's endpoints (part of the back end's stand-in, see StubServer), one group per area.
 */
package com.android.looedu.stub;

final class Routes {
    private Routes() {
    }

    static void register(StubServer s) {
        LoginRoutes.register(s);
        FileStoreRoutes.register(s);
        HomeRoutes.register(s);
        HomeworkRoutes.register(s);
        PaperRoutes.register(s);
        SheetRoutes.register(s);
        OralRoutes.register(s);
        NoticeRoutes.register(s);
        VideoRoutes.register(s);
        MemberRoutes.register(s);
    }
}
