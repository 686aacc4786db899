// Part of the libleap stand-in (see LeapCore): ExtendService's native methods.
package libleap;

import static libleap.LeapCore.answer;
import static libleap.LeapCore.encode;
import static libleap.LeapCore.result;

import com.tencent.abase.apollobuffer.ApolloBufferReader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.ArrayList;

@Implements(className = "com.tencent.gcloud.leap.extend.ExtendService", isInAndroidSdk = false)
public class ShadowExtendService {
    @RealObject
    private Object service;

    /** Writes the signed-in LeapAccountInfo into buffer; NeedSignIn when nobody is signed in. */
    @Implementation
    protected int nativeExtendGetRecord(byte[] buffer) {
        if (LeapCore.channel == null) {
            return LeapCore.NEED_SIGN_IN;
        }
        byte[] account = encode(LeapCore.channel, LeapCore.openId, LeapCore.accessToken, LeapCore.refreshToken);
        System.arraycopy(account, 0, buffer, 0, Math.min(account.length, buffer.length));
        return LeapCore.SUCCESS;
    }

    @Implementation
    protected long nativeCheckSession(byte[] buffer, int length) {
        String offerId = new ApolloBufferReader(buffer).Read("");
        long asyncId = LeapCore.nextAsyncId();
        answer(service, "OnCheckSessionProc", encode(asyncId, result(LeapCore.SUCCESS, null),
                "session of " + offerId + " valid", 0, 0, new ArrayList<Fields>()));
        return asyncId;
    }

    @Implementation
    protected long nativeReportExcute(byte[] buffer, int length) {
        ApolloBufferReader reader = new ApolloBufferReader(buffer);
        String traceId = reader.Read("");
        String ruleName = reader.Read("");
        long asyncId = LeapCore.nextAsyncId();
        answer(service, "OnReportExcuteProc",
                encode(asyncId, result(LeapCore.SUCCESS, null), 0, "reported", traceId, ruleName));
        return asyncId;
    }
}
