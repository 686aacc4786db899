// Part of the libleap stand-in (see LeapCore): PackageService's native methods over a small
// catalogue in memory. Pages count from 1.
package libleap;

import static libleap.LeapCore.answer;
import static libleap.LeapCore.encode;
import static libleap.LeapCore.result;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.util.ArrayList;
import java.util.List;

@Implements(className = "com.tencent.gcloud.leap.props.PackageService", isInAndroidSdk = false)
public class ShadowPackageService {
    private static final List<Fields> PROPS = new ArrayList<Fields>();
    private static final List<Fields> PACKAGE = new ArrayList<Fields>();

    static {
        for (int i = 1; i <= 5; i++) {
            // ProductID, ProductDesc, IsFree, Flag, Price, LimitCount, MaxCount, Timestamp, Reserved, Extension
            PROPS.add(new Fields("prop." + i, "Prop " + i, i == 1, 0, 10 * i, 5, 99, 0L, 0L, ""));
        }
        // ProductID, Count, Status
        PACKAGE.add(new Fields("prop.1", 2, 0));
        PACKAGE.add(new Fields("prop.3", 1, 0));
        PACKAGE.add(new Fields("prop.5", 4, 0));
    }

    @RealObject
    private Object service;

    @Implementation
    protected long nativeGetPropItems(int page, int pageSize) {
        long asyncId = LeapCore.nextAsyncId();
        answer(service, "OnGetPropItemsProc", encode(asyncId, result(LeapCore.SUCCESS, null),
                page(PROPS, page, pageSize), page, PROPS.size()));
        return asyncId;
    }

    @Implementation
    protected long nativeGetPackageItems(int roleId, int page, int pageSize) {
        long asyncId = LeapCore.nextAsyncId();
        answer(service, "OnGetPackageItemsProc", encode(asyncId, result(LeapCore.SUCCESS, null),
                page(PACKAGE, page, pageSize), roleId, page, PACKAGE.size()));
        return asyncId;
    }

    private static List<Fields> page(List<Fields> items, int page, int pageSize) {
        int from = Math.min(items.size(), Math.max(0, (page - 1) * pageSize));
        return new ArrayList<Fields>(items.subList(from, Math.min(items.size(), from + Math.max(0, pageSize))));
    }
}
