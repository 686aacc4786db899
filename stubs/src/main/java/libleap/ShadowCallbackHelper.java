// Part of the libleap stand-in (see LeapCore): CallbackHelper's native methods, which turn the
// midas pay SDK's callbacks into PayService answers.
package libleap;

import static libleap.LeapCore.answer;
import static libleap.LeapCore.encode;
import static libleap.LeapCore.result;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.tencent.apollo.plugin.midas.CallbackHelper", isInAndroidSdk = false)
public class ShadowCallbackHelper {
    private static final String PAY_SERVICE = "com.tencent.gcloud.leap.pay.PayService";

    @Implementation
    protected void cbMidasPayNeedLogin(long serviceptr) {
        answer(LeapCore.instance(PAY_SERVICE), "OnPayProc",
                encode(result(LeapCore.NEED_SIGN_IN, "need sign-in"), -1, 0, null, null));
    }

    @Implementation
    protected void cbMidasPayCallback(long serviceptr, int resultCode, int resultInerCode, int realSaveNum,
            int payChannel, int payState, int provideState, String resultMsg, String extendInfo,
            String payReserve1, String payReserve2, String payReserve3) {
        int errorCode = resultCode == 0 ? LeapCore.SUCCESS : LeapCore.PAY_ERROR;
        answer(LeapCore.instance(PAY_SERVICE), "OnPayProc",
                encode(result(errorCode, resultMsg), payChannel, realSaveNum, resultMsg, extendInfo));
    }

    @Implementation
    protected void cbMidasNetCallback(long serviceptr, int type, String description, int code, String data) {
        LeapCore.netCallback = new Object[] {type, description, code, data};
    }
}
