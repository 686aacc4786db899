/*
 * Robolectric tests of the extension end to end. Each test starts an activity with a custom action
 * and a "token" extra and registers it with the AIR activity wrapper. It then calls getNativeData
 * or the wrapper's callbacks and checks the return values, Robolectric's record of toasts and
 * started activities, and the context's status events. A fresh context is made before each test
 * and disposed after it.
 */
package com.talvetro.nativelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.air.AndroidActivityWrapper.ActivityState;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.interfaces.RSAKey;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeExtensionTest {
    private final AndroidActivityWrapper wrapper = AndroidActivityWrapper.GetAndroidActivityWrapper();
    private Activity activity;
    private FREContext context;

    @Before
    public void loadExtension() {
        // After SETVALUE, onNewIntent reports this action, since the intent carries no data, and
        // GETVALUE "token" returns "abc".
        Intent intent = new Intent("com.talvetro.GAME").putExtra("token", "abc");
        activity = Robolectric.buildActivity(Activity.class, intent).setup().get();
        wrapper.setActivity(activity);
        NativeExtension extension = new NativeExtension();
        extension.initialize();
        context = extension.createContext("");
    }

    @After
    public void disposeContext() {
        context.dispose();
    }

    /**
     * type is an Integer for a real ordinal or a String to test a type that can't be read as a
     * number; the result is the returned object's string, or null for a null FREObject.
     */
    private String call(Object type, String key, String value) throws Exception {
        FREObject typeObject = type instanceof Integer ? FREObject.newObject((Integer) type)
                : FREObject.newObject((String) type);
        FREObject result = context.getFunctions().get("getNativeData").call(context,
                new FREObject[] {typeObject, FREObject.newObject(key), FREObject.newObject(value)});
        return result == null ? null : result.getAsString();
    }

    /**
     * Events are [code, level] pairs; the last one is the newest, or null when none has been sent.
     */
    private String[] lastEvent() {
        List<String[]> events = context.getStatusEvents();
        return events.isEmpty() ? null : events.get(events.size() - 1);
    }

    @Test
    public void createContextRegistersListenersAndDisposeRemovesThem() {
        wrapper.onActivityStateChanged(ActivityState.RESUMED);
        assertEquals("onResume", lastEvent()[0]);
        assertEquals(Activity.class.getName(), lastEvent()[1]);

        // Disposing removes the listeners, so the pause, result and key events below must leave
        // the count unchanged.
        context.dispose();
        int before = context.getStatusEvents().size();
        wrapper.onActivityStateChanged(ActivityState.PAUSED);
        wrapper.onActivityResult(1, 2, null);
        wrapper.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(before, context.getStatusEvents().size());
    }

    @Test
    public void getNativeDataRunsEachType() throws Exception {
        assertNull(call(IDSFREType.TOAST.ordinal(), null, "hello"));
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertNull(call(IDSFREType.DEBUG.ordinal(), null, "note"));

        // Launches android.app.Activity itself; Robolectric records the intent instead of starting
        // it, so its class name and value extra can be checked.
        assertNull(call(IDSFREType.ACTIVITY.ordinal(), Activity.class.getName(), "v1"));
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Activity.class.getName(), started.getComponent().getClassName());
        assertEquals("v1", started.getStringExtra(IDSManager.EXTRA_VALUE));
        // No such class: the ACTIVITY case catches the error and nothing is queued.
        assertNull(call(IDSFREType.ACTIVITY.ordinal(), "no.such.Activity", "v2"));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        assertEquals("42", call(IDSFREType.FUNCTION.ordinal(), "java.lang.Integer.parseInt", "42"));
        // parseInt throws on "x", and "no.Such" is no class; both are caught and give null.
        assertNull(call(IDSFREType.FUNCTION.ordinal(), "java.lang.Integer.parseInt", "x"));
        assertNull(call(IDSFREType.FUNCTION.ordinal(), "no.Such.method", "x"));

        assertNull(call(IDSFREType.SETVALUE.ordinal(), null, null));
        assertEquals("onNewIntent", lastEvent()[0]);
        assertEquals("com.talvetro.GAME", lastEvent()[1]);
        assertEquals("abc", call(IDSFREType.GETVALUE.ordinal(), "token", null));
        assertNull(call(IDSFREType.GETVALUE.ordinal(), "missing", null));
        // 9 lies past the last ordinal, so the bounds check returns null.
        assertNull(call(9, "token", null));
    }

    @Test
    public void unreadableArgumentsKeepDefaults() throws Exception {
        // "x" is no int: type stays 0 (ACTIVITY) with a null key, so nothing starts.
        assertNull(call("x", Activity.class.getName(), "v"));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void activityEventsReachActionScript() {
        wrapper.onActivityStateChanged(ActivityState.STARTED);
        assertEquals("onStart", lastEvent()[0]);
        wrapper.onActivityStateChanged(ActivityState.DESTROYED);
        assertEquals("onDestroy", lastEvent()[0]);

        wrapper.onActivityResult(7, Activity.RESULT_OK, null);
        assertEquals("onActivityResult", lastEvent()[0]);
        assertEquals("7," + Activity.RESULT_OK, lastEvent()[1]);

        assertFalse(wrapper.onKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals("onKeyEvent", lastEvent()[0]);
        assertEquals(String.valueOf(KeyEvent.KEYCODE_BACK), lastEvent()[1]);

        // Called on the singleton directly, as the host would on a new intent; with a data URI the
        // level is the URI, not the action.
        IDSManager.getInstance().onNewIntent(new Intent(Intent.ACTION_VIEW,
                android.net.Uri.parse("game://open")));
        assertEquals("onNewIntent", lastEvent()[0]);
        assertEquals("game://open", lastEvent()[1]);
    }

    @Test
    public void rsaRoundTripsAcrossBlocks() throws Exception {
        java.util.HashMap<String, Object> keys = RSAUtils.initKey();
        for (Object key : keys.values()) {
            // Both keys of the generated pair have a 2048-bit modulus.
            assertEquals(2048, ((RSAKey) key).getModulus().bitLength());
        }
        // A 1024-bit pair from elsewhere still lines up with its own blocks.
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair older = generator.generateKeyPair();
        String[][] pairs = {{RSAUtils.getPublicKey(keys), RSAUtils.getPrivateKey(keys)},
                {RSAUtils.encoderBASE64(older.getPublic().getEncoded()),
                        RSAUtils.encoderBASE64(older.getPrivate().getEncoded())}};
        StringBuilder text = new StringBuilder();
        // Sixty words from "block0 " to "block59 ": ten of 7 characters and fifty of 8, 470 in
        // all.
        for (int i = 0; i < 60; i++) {
            text.append("block").append(i).append(' ');
        }
        String plain = text.toString();
        assertTrue(plain.length() > 244);

        // Each pair must round-trip both ways: public-key encryption with private-key decryption,
        // and private-key encryption with public-key decryption.
        for (String[] pair : pairs) {
            String sealed = RSAUtils.encryptByPublicKey(plain, pair[0]);
            assertEquals(plain, RSAUtils.decryptByPrivateKey(sealed, pair[1]));
            String signed = RSAUtils.encryptByPrivateKey(plain, pair[1]);
            assertEquals(plain, RSAUtils.decryptByPublicKey(signed, pair[0]));
        }
    }
}
