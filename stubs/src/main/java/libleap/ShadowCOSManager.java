// Part of the libleap stand-in (see LeapCore): COSManager's native listener, which answers the
// profile upload or download behind each COS task.
package libleap;

import static libleap.LeapCore.answer;
import static libleap.LeapCore.encode;
import static libleap.LeapCore.result;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

@Implements(className = "com.tencent.gcloud.leap.cos.COSManager", isInAndroidSdk = false)
public class ShadowCOSManager {
    private static final String PROFILE_SERVICE = "com.tencent.gcloud.leap.profile.ProfileService";

    @Implementation
    protected void nativeOnProgress(long listener, int taskID, int complete, int target) {
        Object[] transfer = LeapCore.transfers.get(taskID);
        if (transfer != null) {
            answer(LeapCore.instance(PROFILE_SERVICE), "OnSyncProfileProgress",
                    encode(transfer[0], (long) complete, (long) target));
        }
    }

    @Implementation
    protected void nativeOnSuccess(long listener, int taskID) {
        Object[] transfer = LeapCore.transfers.remove(taskID);
        if (transfer == null) {
            return;
        }
        boolean upload = (Boolean) transfer[1];
        if (upload) {
            File local = new File((String) transfer[3]);
            LeapCore.profiles.put((Long) transfer[2], new Object[] {
                    ShadowProfileService.remotePath((Long) transfer[2]), System.currentTimeMillis() / 1000, local.length()});
        }
        answer(LeapCore.instance(PROFILE_SERVICE), upload ? "OnUploadProfileProc" : "OnDownloadProfileProc",
                encode(transfer[0], result(LeapCore.SUCCESS, null)));
    }

    @Implementation
    protected void nativeOnFail(long listener, int taskID, String errMsg) {
        LeapCore.cosFailure = errMsg;
        Object[] transfer = LeapCore.transfers.remove(taskID);
        if (transfer != null) {
            answer(LeapCore.instance(PROFILE_SERVICE), (Boolean) transfer[1] ? "OnUploadProfileProc" : "OnDownloadProfileProc",
                    encode(transfer[0], result(LeapCore.SYNC_PROFILE_FAILED, errMsg)));
        }
    }
}
