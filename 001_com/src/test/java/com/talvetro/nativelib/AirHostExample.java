/*
 * Stands in for the AIR runtime under Robolectric. It builds an activity, hands it to the AIR
 * activity wrapper and creates NativeExtension and a context. It then calls getNativeData with
 * type, key and value arguments and prints each result, followed by every status event the context
 * collected.
 */
package com.talvetro.nativelib;

import android.app.Activity;
import android.content.Intent;

import com.adobe.air.AndroidActivityWrapper;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Does the AIR runtime's part: loads the extension and calls it as ActionScript would. */
@RunWith(RobolectricTestRunner.class)
public class AirHostExample {
    @Test
    public void run() throws Exception {
        // The "player" extra is what the GETVALUE call below reads back.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("player", "Ada");
        Activity activity = Robolectric.buildActivity(Activity.class, intent).setup().get();
        AndroidActivityWrapper wrapper = AndroidActivityWrapper.GetAndroidActivityWrapper();
        wrapper.setActivity(activity);

        // Loaded by class name and cast to FREExtension, the way the runtime loads an extension.
        FREExtension extension = (FREExtension) Class.forName("com.talvetro.nativelib.NativeExtension")
                .getDeclaredConstructor().newInstance();
        extension.initialize();
        FREContext context = extension.createContext("");
        FREFunction getNativeData = context.getFunctions().get("getNativeData");

        print("TOAST", getNativeData.call(context, args(1, "", "Hello from AIR")));
        // SETVALUE runs before GETVALUE because GETVALUE reads the intent that
        // IDSManager.onNewIntent stores.
        print("SETVALUE", getNativeData.call(context, args(4, "", "")));
        print("GETVALUE player", getNativeData.call(context, args(5, "player", "")));
        // The text "2024" goes through Integer.parseInt and comes back as "2024".
        print("FUNCTION java.lang.Integer.parseInt", getNativeData.call(context,
                args(3, "java.lang.Integer.parseInt", "2024")));

        wrapper.onActivityStateChanged(AndroidActivityWrapper.ActivityState.RESUMED);
        // Request code 1 and RESULT_OK (-1) reach AIR as the event level "1,-1".
        wrapper.onActivityResult(1, Activity.RESULT_OK, null);

        for (String[] event : context.getStatusEvents()) {
            System.out.println("status event: code=" + event[0] + " level=" + event[1]);
        }
        // The context is disposed before the extension that made it.
        context.dispose();
        extension.dispose();
    }

    private static FREObject[] args(int type, String key, String value) throws Exception {
        return new FREObject[] {FREObject.newObject(type), FREObject.newObject(key), FREObject.newObject(value)};
    }

    private static void print(String call, FREObject result) throws Exception {
        System.out.println(call + " -> " + (result == null ? "null" : result.getAsString()));
    }
}
