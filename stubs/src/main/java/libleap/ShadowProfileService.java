// Part of the libleap stand-in (see LeapCore): ProfileService's native methods. Profile data and
// the user config are kept in memory; profile files travel through COSManager, as the native
// side sends them, to the path "profiles/<index>" of one bucket.
package libleap;

import static libleap.LeapCore.answer;
import static libleap.LeapCore.encode;
import static libleap.LeapCore.result;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@Implements(className = "com.tencent.gcloud.leap.profile.ProfileService", isInAndroidSdk = false)
public class ShadowProfileService {
    static final String BUCKET = "leap-profiles";

    @RealObject
    private Object service;

    @Implementation
    protected long nativeProfileSave(byte[] data, int len) {
        LeapCore.profileData = Arrays.copyOf(data, len);
        long asyncId = LeapCore.nextAsyncId();
        answer(service, "OnFlushRemoteDataProc", encode(result(LeapCore.SUCCESS, null), LeapCore.GAME_ID, asyncId));
        return asyncId;
    }

    @Implementation
    protected long nativeProfileLoad() {
        long asyncId = LeapCore.nextAsyncId();
        byte[] data = LeapCore.profileData;
        answer(service, "OnLoadRemoteDataProc", data == null
                ? encode(result(LeapCore.LOAD_NO_DATA, "no data"), LeapCore.GAME_ID, asyncId, "", 0)
                : encode(result(LeapCore.SUCCESS, null), LeapCore.GAME_ID, asyncId,
                        new String(data, StandardCharsets.UTF_8), data.length));
        return asyncId;
    }

    @Implementation
    protected long nativeSetUserConfig(String config) {
        LeapCore.userConfig = config;
        long asyncId = LeapCore.nextAsyncId();
        answer(service, "OnSetUserConfigProc", encode(result(LeapCore.SUCCESS, null), LeapCore.GAME_ID, asyncId));
        return asyncId;
    }

    @Implementation
    protected long nativeGetUserConfig() {
        long asyncId = LeapCore.nextAsyncId();
        String config = LeapCore.userConfig;
        answer(service, "OnGetUserConfigProc", config == null
                ? encode(result(LeapCore.GET_USER_CONFIG_NO_DATA, "no config"), LeapCore.GAME_ID, asyncId, "")
                : encode(result(LeapCore.SUCCESS, null), LeapCore.GAME_ID, asyncId, config));
        return asyncId;
    }

    @Implementation
    protected long nativeUploadProfile(long index, String localPath) {
        long asyncId = LeapCore.nextAsyncId();
        Object cos = cos();
        if (cos == null) {
            answer(service, "OnUploadProfileProc", encode(asyncId, result(LeapCore.CREATE_COS_TASK_FAILED, "no context")));
        } else {
            int task = (Integer) LeapCore.call(cos, "Upload", BUCKET, remotePath(index), localPath);
            LeapCore.transfers.put(task, new Object[] {asyncId, true, index, localPath});
        }
        return asyncId;
    }

    @Implementation
    protected long nativeDownloadProfile(long index, String localPath) {
        long asyncId = LeapCore.nextAsyncId();
        Object cos = LeapCore.profiles.containsKey(index) ? cos() : null;
        if (!LeapCore.profiles.containsKey(index)) {
            answer(service, "OnDownloadProfileProc", encode(asyncId, result(LeapCore.PROFILE_INDEX_NOT_EXISTS, null)));
        } else if (cos == null) {
            answer(service, "OnDownloadProfileProc", encode(asyncId, result(LeapCore.CREATE_COS_TASK_FAILED, "no context")));
        } else {
            File local = new File(localPath).getAbsoluteFile();
            int task = (Integer) LeapCore.call(cos, "Download", BUCKET, remotePath(index), local.getParent(), local.getName());
            LeapCore.transfers.put(task, new Object[] {asyncId, false, index, localPath});
        }
        return asyncId;
    }

    @Implementation
    protected long nativeGetProfiles() {
        long asyncId = LeapCore.nextAsyncId();
        List<Fields> list = new ArrayList<Fields>();
        for (Map.Entry<Long, Object[]> profile : new TreeMap<Long, Object[]>(LeapCore.profiles).entrySet()) {
            Object[] info = profile.getValue();
            list.add(new Fields(profile.getKey(), info[0], info[1], info[2]));
        }
        answer(service, "OnGetProfilesProc", encode(asyncId, result(LeapCore.SUCCESS, null), list));
        return asyncId;
    }

    @Implementation
    protected long nativeRemoveProfile(long index) {
        long asyncId = LeapCore.nextAsyncId();
        int errorCode = LeapCore.profiles.remove(index) != null ? LeapCore.SUCCESS : LeapCore.PROFILE_INDEX_NOT_EXISTS;
        answer(service, "OnRemoveProfileProc", encode(asyncId, result(errorCode, null)));
        return asyncId;
    }

    @Implementation
    protected boolean nativeCancelTask(long asyncID) {
        Integer task = task(asyncID);
        if (task != null) {
            LeapCore.transfers.remove(task);
        }
        return task != null && act("CancelTask", task);
    }

    @Implementation
    protected boolean nativePauseTask(long asyncID) {
        return act("PauseTask", task(asyncID));
    }

    @Implementation
    protected boolean nativeResumeTask(long asyncID) {
        return act("ResumeTask", task(asyncID));
    }

    static String remotePath(long index) {
        return "profiles/" + index;
    }

    private static Integer task(long asyncId) {
        for (Map.Entry<Integer, Object[]> transfer : LeapCore.transfers.entrySet()) {
            if ((Long) transfer.getValue()[0] == asyncId) {
                return transfer.getKey();
            }
        }
        return null;
    }

    private static boolean act(String method, Integer task) {
        if (task == null) {
            return false;
        }
        LeapCore.call(LeapCore.instance("com.tencent.gcloud.leap.cos.COSManager"), method, task);
        return true;
    }

    /** COSManager, set up with this stand-in's handle and credentials the first time; null without a context. */
    private static Object cos() {
        Object cos = LeapCore.instance("com.tencent.gcloud.leap.cos.COSManager");
        if (LeapCore.field(cos, "m_context") == null) {
            return null;
        }
        if (!LeapCore.cosReady) {
            long now = System.currentTimeMillis() / 1000;
            LeapCore.call(cos, "Init", LeapCore.HANDLE);
            LeapCore.call(cos, "UpdateToken", "leap-secret-id", "leap-secret-key", "leap-session-token", now, now + 3600);
            LeapCore.cosReady = true;
        }
        return cos;
    }
}
