/*
 * Checks the pay service against LeapCore. Each test joins a Game listener and calls the service
 * from LeapClient.Instance. It then runs LeapClient.Instance.Update() before reading what the Game
 * heard, and also reads LeapCore's delivery count and last net callback. Every read of game.heard
 * or game.last comes after an Update. The @After method leaves the Game so it does not outlive its
 * test.
 */
package com.tencent.gcloud.leap.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tencent.apollo.plugin.midas.CallbackHelper;
import com.tencent.gcloud.leap.Game;
import com.tencent.gcloud.leap.LeapClient;
import com.tencent.gcloud.leap.common.LeapErrorCode;

import libleap.LeapCore;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayServiceTest {
    /**
     * JUnit builds a new instance for every test, so each test joins its own Game, and leave()
     * undoes that join.
     */
    private final Game game = new Game().join();
    private final IPayService pay = LeapClient.Instance.GetPayService();

    @After
    public void leave() {
        game.leave();
    }

    /**
     * Builds a new order on every call, so a test can submit it twice. The expected echoes are
     * GoodsNum 3 as RealSaveNum and "gems.100" as ExtendInfo.
     */
    private static PayOrderInfo order() {
        PayOrderInfo order = new PayOrderInfo();
        order.OfferId = "offer";
        order.GoodsId = "gems.100";
        order.GoodsNum = 3;
        order.Channel = PayChannel.Wechat;
        return order;
    }

    @Test
    public void unpaidOrderIsNotDelivered() {
        // A RegisterInfo without OfferID is expected to be refused. Only the one with OfferID set
        // initializes.
        assertFalse(pay.Initialize(new RegisterInfo()));
        RegisterInfo register = new RegisterInfo();
        register.OfferID = "offer";
        assertTrue(pay.Initialize(register));

        // A null order is expected to produce no response at all, so nothing is heard even after
        // Update.
        pay.Pay(null);
        LeapClient.Instance.Update();
        assertTrue(game.heard.isEmpty());

        // LeapCore.setPaying has not been called in this test, so the order is expected to end in
        // PayError, with 0 saved and nothing delivered.
        pay.Pay(order());
        LeapClient.Instance.Update();
        PayResponseInfo response = game.last(PayResponseInfo.class);
        assertEquals(LeapErrorCode.PayError, response.Result.ErrorCode);
        assertEquals(0, response.RealSaveNum);
        assertEquals(0, LeapCore.deliveredCount());
    }

    @Test
    public void paidOrderIsDeliveredWhenTheObserverSaysSo() {
        // With paying on, the order is expected to succeed: the channel is echoed, 3 is saved and
        // one delivery is counted.
        LeapCore.setPaying(true);
        pay.Pay(order());
        LeapClient.Instance.Update();
        PayResponseInfo response = game.last(PayResponseInfo.class);
        assertTrue(response.Result.IsSuccess());
        assertEquals(PayChannel.Wechat, response.Channel);
        assertEquals(3, response.RealSaveNum);
        assertEquals("gems.100", response.ExtendInfo);
        assertEquals(1, LeapCore.deliveredCount());

        // With the Game's deliver flag off, a second paid order is expected to leave the delivered
        // count at 1.
        game.deliver = false;
        pay.Pay(order());
        LeapClient.Instance.Update();
        assertEquals(1, LeapCore.deliveredCount());
    }

    @Test
    public void midasNeedLoginAndNetCallbacks() {
        CallbackHelper helper = new CallbackHelper(7);
        // The need-login callback is expected to arrive as a PayResponseInfo with NeedSignIn,
        // which only shows up after Update.
        helper.MidasPayNeedLogin();
        LeapClient.Instance.Update();
        assertEquals(LeapErrorCode.NeedSignIn, game.last(PayResponseInfo.class).Result.ErrorCode);
        assertEquals(0, LeapCore.deliveredCount());

        // Net callbacks are read straight from LeapCore without an Update. The first element is
        // expected to be 1 after MidasNetError, 2 after MidasNetStop and 0 after MidasNetFinish.
        // Where a call passes no code or data, 0 and an empty string fill the gap.
        assertNull(LeapCore.lastNetCallback());
        helper.MidasNetError("timeout", 504, "retry");
        assertEquals("[1, timeout, 504, retry]", java.util.Arrays.toString(LeapCore.lastNetCallback()));
        helper.MidasNetStop("stopped");
        assertEquals("[2, stopped, 0, ]", java.util.Arrays.toString(LeapCore.lastNetCallback()));
        helper.MidasNetFinish("done", "{}");
        assertEquals("[0, done, 0, {}]", java.util.Arrays.toString(LeapCore.lastNetCallback()));
    }
}
