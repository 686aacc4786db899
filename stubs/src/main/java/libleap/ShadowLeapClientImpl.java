// Part of the libleap stand-in (see LeapCore): LeapClientImpl's native methods. Sign-in answers
// as the SDK would, with one Hope instruction from the game's server after it.
package libleap;

import static libleap.LeapCore.answer;
import static libleap.LeapCore.encode;
import static libleap.LeapCore.result;

import com.tencent.abase.apollobuffer.ApolloBufferReader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.Arrays;

@Implements(className = "com.tencent.gcloud.leap.LeapClientImpl", isInAndroidSdk = false)
public class ShadowLeapClientImpl {
    // SigningState values
    private static final int SIGNED_OUT = 0;
    private static final int SIGNING_IN = 1;
    private static final int SIGNED_IN = 2;
    // LeapLoginRetToken types
    private static final int TOKEN_ACCESS = 1;
    private static final int TOKEN_REFRESH = 2;

    @RealObject
    private Object client;

    /** True when the LeapInitInfo decodes. */
    @Implementation
    protected boolean nativeInitialize(byte[] data, int len) {
        try {
            new ApolloBufferReader(data).Read(true);
        } catch (RuntimeException e) {
            return false;
        }
        LeapCore.initialized = true;
        return true;
    }

    /** Keeps the OpenId and the access and refresh tokens of a LeapLoginRet. */
    @Implementation
    protected void nativeSetLoginRet(byte[] data, int len, String serviceId) {
        ApolloBufferReader reader = new ApolloBufferReader(data);
        reader.Read(0);
        reader.Read("");
        reader.Read(0);
        LeapCore.openId = reader.Read("");
        int tokens = reader.Read(0);
        for (int i = 0; i < tokens; i++) {
            int type = reader.Read(0);
            String token = reader.Read("");
            reader.Read(0L);
            if (type == TOKEN_ACCESS) {
                LeapCore.accessToken = token;
            } else if (type == TOKEN_REFRESH) {
                LeapCore.refreshToken = token;
            }
        }
    }

    @Implementation
    protected void nativeSignIn(int channelType) {
        if (!LeapCore.initialized) {
            answer(client, "OnSignInProc", encode(result(LeapCore.UNINITIALIZED, "not initialized")));
            return;
        }
        answer(client, "OnStateChangeProc", SIGNING_IN, encode(result(LeapCore.SUCCESS, null)));
        LeapCore.channel = channelType;
        answer(client, "OnSignInProc", encode(result(LeapCore.SUCCESS, null)));
        answer(client, "OnStateChangeProc", SIGNED_IN, encode(result(LeapCore.SUCCESS, null)));
        long asyncId = LeapCore.nextAsyncId();
        Fields instruction = new Fields(1, "Notice", "Welcome back", "", 0, "", "", "sign-in-notice");
        answer(LeapCore.instance("com.tencent.gcloud.leap.extend.ExtendService"), "OnHopeInstructionProc",
                encode(asyncId, result(LeapCore.SUCCESS, null), 0, "ok", "trace-" + asyncId, Arrays.asList(instruction)));
    }

    @Implementation
    protected void nativeSignOut() {
        LeapCore.channel = null;
        answer(client, "OnSignOutProc", encode(result(LeapCore.SUCCESS, null)));
        answer(client, "OnStateChangeProc", SIGNED_OUT, encode(result(LeapCore.SUCCESS, null)));
    }

    @Implementation
    protected void nativeUpdate() {
        LeapCore.deliver();
    }

    @Implementation
    protected void nativeQuit() {
        LeapCore.reset();
    }
}
