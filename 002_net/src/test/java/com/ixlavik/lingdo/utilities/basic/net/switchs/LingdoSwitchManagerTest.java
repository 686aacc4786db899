/*
 * Tests LingdoSwitchManager, which keeps server entries by id and answers each id with the URL
 * that matches its status. The manager is a process-wide singleton, so tests that call init share
 * whatever earlier tests added. Only the first test builds a private instance, to see the
 * uninitialised state.
 */
package com.ixlavik.lingdo.utilities.basic.net.switchs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.ixlavik.lingdo.utilities.basic.net.switchs.data.LingdoServerModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LingdoSwitchManagerTest {

    public static LingdoServerModel server(String id, int status) {
        LingdoServerModel model = new LingdoServerModel();
        model.setServerId(id);
        model.setStatus(status);
        model.setOfficialUrl("https://" + id + ".example/official");
        model.setSandboxUrl("https://" + id + ".example/sandbox");
        model.setTestUrl("https://" + id + ".example/test");
        model.setDevUrl("https://" + id + ".example/dev");
        return model;
    }

    @Test
    public void addingBeforeInitIsRefused() throws Exception {
        // The singleton may have been initialised by another test: a fresh instance is not.
        Constructor<LingdoSwitchManager> constructor = LingdoSwitchManager.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        LingdoSwitchManager fresh = constructor.newInstance();
        // Without init, both add methods refuse and nothing is stored.
        assertFalse(fresh.addLingdoServer(server("early", CacheUtils.SERVER_STATUS_OFFICIAL)));
        assertFalse(fresh.addLingdoServers(new ArrayList<>(Arrays.asList(server("early2", 0)))));
        assertNull(fresh.getLingdoServer("early"));
    }

    @Test
    public void serversAnswerTheUrlOfTheirStatus() {
        LingdoSwitchManager manager = LingdoSwitchManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication());
        // A null server and an empty list are refused even after init.
        assertFalse(manager.addLingdoServer(null));
        assertFalse(manager.addLingdoServers(new ArrayList<LingdoServerModel>()));

        assertTrue(manager.addLingdoServer(server("pay", CacheUtils.SERVER_STATUS_SANDBOX)));
        assertEquals("https://pay.example/sandbox", manager.getLingdoServerUrl("pay"));

        // pay is added again with TEST status; the new entry replaces the sandbox one, so both its
        // URL and its status now follow TEST.
        assertTrue(manager.addLingdoServers(new ArrayList<>(Arrays.asList(
                server("pay", CacheUtils.SERVER_STATUS_TEST),
                server("game", CacheUtils.SERVER_STATUS_DEV),
                server("chat", CacheUtils.SERVER_STATUS_OFFICIAL)))));
        assertEquals("https://pay.example/test", manager.getLingdoServerUrl("pay"));
        assertEquals("https://game.example/dev", manager.getLingdoServerUrl("game"));
        assertEquals("https://chat.example/official", manager.getLingdoServerUrl("chat"));
        assertEquals(CacheUtils.SERVER_STATUS_TEST, manager.getLingdoServer("pay").getStatus());

        // Unknown or empty ids give an empty string from getLingdoServerUrl, whereas
        // getLingdoServer(null) gives null.
        assertEquals("", manager.getLingdoServerUrl("unknown"));
        assertEquals("", manager.getLingdoServerUrl(""));
        assertNull(manager.getLingdoServer(null));
    }

    @Test
    public void addingWritesTheConfigFileEncrypted() throws Exception {
        // Storage is marked as mounted before init, the state in which this test expects the
        // config file to be written.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File config = new File(LingdoSwitchCfg.CONFIGFILEPATH);
        config.getParentFile().mkdirs();
        // Any file left by an earlier run is removed, so what is read back comes from this add.
        config.delete();
        LingdoSwitchManager manager = LingdoSwitchManager.getInstance();
        manager.init(RuntimeEnvironment.getApplication());

        assertTrue(manager.addLingdoServer(server("store", CacheUtils.SERVER_STATUS_OFFICIAL)));
        String content = new String(Files.readAllBytes(config.toPath()), "UTF-8");
        assertFalse(content.isEmpty());
        // The check is only that the saved text holds no brace and no field name, so it is not
        // plain JSON.
        assertFalse(content, content.contains("{"));
        assertFalse(content, content.contains("lingdoModels"));
    }
}
