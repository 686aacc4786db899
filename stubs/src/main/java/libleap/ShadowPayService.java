// Part of the libleap stand-in (see LeapCore): PayService's native methods, with the billing
// stand-in behind them. A payment is answered as the SDK answers one: through
// CallbackHelper.MidasPayCallBack, unpaid unless a test has called LeapCore.setPaying(true).
package libleap;

import com.tencent.abase.apollobuffer.ApolloBufferReader;
import com.tencent.midas.api.APMidasResponse;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.tencent.gcloud.leap.pay.PayService", isInAndroidSdk = false)
public class ShadowPayService {
    private static final int UNPAID = 1;

    /** True when the RegisterInfo has an OfferID. */
    @Implementation
    protected boolean nativePayInitialize(byte[] registerInfo, int bufferLen) {
        String offerId = new ApolloBufferReader(registerInfo).Read("");
        return offerId != null && !offerId.isEmpty();
    }

    /** A PayOrderInfo: OfferId, GoodsId, RoleId, GoodsNum, GoodsName, ZoneId, ResId, Channel. */
    @Implementation
    protected void nativePayPay(byte[] payOrderInfo, int bufferLen) {
        ApolloBufferReader reader = new ApolloBufferReader(payOrderInfo);
        reader.Read("");
        String goodsId = reader.Read("");
        reader.Read(0);
        int goodsNum = reader.Read(0);
        reader.Read("");
        reader.Read("");
        reader.Read(0);
        bill(goodsNum, reader.Read(0), goodsId);
    }

    /** A Pay4ActivationInfo: OfferId, ZoneId, ProductId, SaveValue. */
    @Implementation
    protected void nativePay4Activation(byte[] pay4ActivationInfo, int bufferLen) {
        ApolloBufferReader reader = new ApolloBufferReader(pay4ActivationInfo);
        reader.Read("");
        reader.Read("");
        String productId = reader.Read("");
        bill(Integer.parseInt(reader.Read("")), -1, productId);
    }

    @Implementation
    protected void nativePaySetDelivered() {
        LeapCore.delivered++;
    }

    private static void bill(int amount, int payChannel, String goods) {
        APMidasResponse response = new APMidasResponse();
        response.resultCode = LeapCore.paying ? 0 : UNPAID;
        response.resultMsg = LeapCore.paying ? "paid" : "unpaid";
        response.realSaveNum = LeapCore.paying ? amount : 0;
        response.payChannel = payChannel;
        response.extendInfo = goods;
        try {
            Object helper = Class.forName("com.tencent.apollo.plugin.midas.CallbackHelper")
                    .getConstructor(long.class).newInstance(LeapCore.HANDLE);
            LeapCore.call(helper, "MidasPayCallBack", response);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
