/*
 * Exercises the engine's native creation path with no engine resources. setUp fills the AIConfig
 * singleton the way the reading screen does. initCore then calls CoreService.initCore and waits on
 * a latch for either listener callback. The test expects the error callback with a fixed code and
 * a message, and no engine.
 */
package com.lanvatia.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.android.looedu.homework.app.stu_homework.StuContents;
import com.lanvatia.AIConfig;
import com.lanvatia.cube.NativeResource;
import com.lanvatia.cube.param.CoreCreateParam;
import com.lanvatia.cube.util.FileHelper;
import com.lanvatia.cube.util.constant.ErrorCode;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * SpokenDetailActivity's offline branch, which no job reaches (the app starts online): with no
 * engine resources CoreNative can't write the native configuration, and initCore reports that
 * through OnCreateProcessListener.onError, after which the screen falls back to plain MP3 recording.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreServiceTest {

    private Context context;

    @Before
    public void setUp() {
        // as SpokenDetailActivity.initSpokenSdkConfig does
        context = RuntimeEnvironment.getApplication();
        // AIConfig is a singleton, so these settings stay for later code in the same process;
        // setUp sets them again before each test.
        AIConfig config = AIConfig.getInstance();
        config.setAppKey(StuContents.getLanvatiaAppkey());
        config.setSecretKey(StuContents.getLanvatiaSecretkey());
        config.setDebugEnable(false);
        config.setUserId("");
        // The provision file path comes from the asset extracted by FileHelper into app storage.
        config.setProvisionFile(FileHelper.extractProvisionOnce(context, "aiengine.provision").getAbsolutePath());
        config.setRecordFilePath(context.getCacheDir().getAbsolutePath());
    }

    @Test
    public void nativeEngineWithoutResourcesIsRefused() throws Exception {
        List<NativeResource> nativeResources = new ArrayList<NativeResource>();
        nativeResources.add(new NativeResource(CoreType.en_word_score));
        nativeResources.add(new NativeResource(CoreType.en_sent_score));
        Result result = initCore(new CoreCreateParam(nativeResources, false));
        // no engine resources are shipped, so the native configuration cannot be written
        assertEquals(961010, result.errorCode);
        assertNotNull(result.errorMsg);
        assertNull(result.engine);
    }

    private Result initCore(CoreCreateParam param) throws InterruptedException {
        final Result result = new Result();
        // A count of one: whichever callback comes first releases the wait, and a later callback
        // finds it already at zero.
        final CountDownLatch done = new CountDownLatch(1);
        CoreService.getInstance().initCore(context, param, new OnCreateProcessListener() {
            @Override
            public void onError(int i, ErrorCode.ErrorMsg errorMsg) {
                result.errorCode = i;
                result.errorMsg = errorMsg;
                done.countDown();
            }

            @Override
            public void onCompletion(int resultCode, Engine engine) {
                result.engine = engine;
                done.countDown();
            }
        });
        // Fails instead of hanging if neither callback arrives within ten seconds.
        assertTrue("initCore gave no answer", done.await(10, TimeUnit.SECONDS));
        return result;
    }

    private static class Result {
        /**
         * Volatile because the callbacks may run on a thread other than the test's; the latch's
         * countDown and await also order the writes before the reads.
         */
        volatile int errorCode;
        volatile ErrorCode.ErrorMsg errorMsg;
        volatile Engine engine;
    }
}
