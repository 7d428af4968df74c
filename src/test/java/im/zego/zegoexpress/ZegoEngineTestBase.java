/*
 * Gives each test a fresh engine with app ID 1 and a fixed app sign, collects every code the
 * engine passes to onDebugError, and destroys the engine after the test. The main looper is idled
 * wherever posted callbacks must have run. errorOf ties these together: it clears the codes, runs
 * one call, idles and returns what arrived.
 */
package im.zego.zegoexpress;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import im.zego.zegoexpress.constants.ZegoScenario;
import im.zego.zegoexpress.entity.ZegoEngineConfig;
import im.zego.zegoexpress.entity.ZegoUser;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Creates an engine as an app does, with an event handler that collects the codes of
 * onDebugError, and destroys it after each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ZegoEngineTestBase {
    static final String APP_SIGN = "0123456789abcdef0123456789abcdef0123456789ABCDEF0123456789abcdef";
    final ZegoUser user = new ZegoUser("user1", "User 1");
    /**
     * Filled by the onDebugError lambda in createEngine; errorOf clears it before each call it
     * checks.
     */
    final ArrayList<Integer> errors = new ArrayList<>();
    ZegoExpressEngine engine;

    ZegoExpressEngine createEngine(long appID, String appSign) {
        return ZegoExpressEngine.createEngine(appID, appSign, true, ZegoScenario.GENERAL, RuntimeEnvironment.getApplication(), (errorCode, funcName, info) -> errors.add(errorCode));
    }

    @Before
    public void createEngine() {
        engine = createEngine(1L, APP_SIGN);
    }

    @After
    public void destroyEngine() {
        // Passing null asks for no completion callback; idling afterwards runs whatever the
        // destroy posted to the main looper, so none of it reaches the next test.
        ZegoExpressEngine.destroyEngine(null);
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void setAdvancedConfig(String key, String value) {
        ZegoEngineConfig config = new ZegoEngineConfig();
        config.advancedConfig.put(key, value);
        ZegoExpressEngine.setEngineConfig(config);
    }

    /**
     * The code with which the call reached onDebugError, or 0 where it didn't.
     */
    int errorOf(Runnable call) {
        errors.clear();
        call.run();
        idle();
        // More than one error from a single call fails the test, with the collected codes as the
        // message; for example [1012001, 1012002] fails here rather than returning the first code.
        assertTrue(errors.toString(), errors.size() <= 1);
        return errors.isEmpty() ? 0 : errors.get(0);
    }
}
