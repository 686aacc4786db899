// Stand-in for libleap, the game-services SDK's native core, whose sign-in, billing and game
// server cannot be had. Its native methods are the Robolectric shadows beside this class; this
// holds their state in memory and the queue of answers, each a call of an On...Proc with bytes
// encoded in the order the response class reads, that LeapClient.Update() delivers.
package libleap;

import com.tencent.abase.apollobuffer.ApolloBufferWriter;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LeapCore {
    /** The stand-in's own handle, given to CallbackHelper and COSManager. */
    static final long HANDLE = 0x1EAFL;
    static final long GAME_ID = 1001;

    // LeapErrorCode values
    static final int SUCCESS = 0;
    static final int UNINITIALIZED = 9;
    static final int NEED_SIGN_IN = 20;
    static final int LOAD_NO_DATA = 44;
    static final int PAY_ERROR = 50;
    static final int PROFILE_INDEX_NOT_EXISTS = 90;
    static final int CREATE_COS_TASK_FAILED = 91;
    static final int SYNC_PROFILE_FAILED = 92;
    static final int GET_USER_CONFIG_NO_DATA = 100;

    private static final List<Runnable> answers = new ArrayList<Runnable>();
    private static long lastAsyncId;

    static boolean initialized;
    /** The channel signed in with, or null. */
    static Integer channel;
    static String openId;
    static String accessToken;
    static String refreshToken;
    static boolean paying;
    static int delivered;
    static Object[] netCallback;
    static byte[] profileData;
    static String userConfig;
    static boolean cosReady;
    static volatile String cosFailure;
    /** Index to {remote path, last modified time, size}. */
    static final Map<Long, Object[]> profiles = new ConcurrentHashMap<Long, Object[]>();
    /** COSManager's task id to {AsyncId, upload?, index, local path}. */
    static final Map<Integer, Object[]> transfers = new ConcurrentHashMap<Integer, Object[]>();

    private LeapCore() {
    }

    /** For a test's own call only: the billing stand-in answers paid (true) or unpaid. */
    public static void setPaying(boolean pay) {
        paying = pay;
    }

    /** How often PayService confirmed a delivery. */
    public static int deliveredCount() {
        return delivered;
    }

    /** The last midas net callback: {type, description, code, data}, or null. */
    public static Object[] lastNetCallback() {
        return netCallback;
    }

    /** The error of the last transfer COSManager reported failed, or null. */
    public static String lastTransferFailure() {
        return cosFailure;
    }

    static synchronized void reset() {
        answers.clear();
        initialized = false;
        channel = null;
        openId = accessToken = refreshToken = null;
        paying = false;
        delivered = 0;
        netCallback = null;
        profileData = null;
        userConfig = null;
        cosReady = false;
        cosFailure = null;
        profiles.clear();
        transfers.clear();
    }

    static synchronized long nextAsyncId() {
        return ++lastAsyncId;
    }

    /** A LeapResult. */
    static Fields result(int errorCode, String reason) {
        return new Fields(errorCode, reason, 0, 0);
    }

    static byte[] encode(Object... values) {
        ApolloBufferWriter writer = new ApolloBufferWriter();
        new Fields(values).WriteTo(writer);
        return writer.GetBufferData();
    }

    /** Queues target.method(args) for the next Update. */
    static void answer(final Object target, final String method, final Object... args) {
        synchronized (answers) {
            answers.add(new Runnable() {
                @Override
                public void run() {
                    call(target, method, args);
                }
            });
        }
    }

    static void deliver() {
        List<Runnable> due;
        synchronized (answers) {
            due = new ArrayList<Runnable>(answers);
            answers.clear();
        }
        for (Runnable answer : due) {
            answer.run();
        }
    }

    /** The singleton Instance of the part's class of that name. */
    static Object instance(String className) {
        try {
            return Class.forName(className).getField("Instance").get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object field(Object target, String name) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls the method of target's class with that name and number of arguments. */
    static Object call(Object target, String name, Object... args) {
        for (Method method : target.getClass().getDeclaredMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == args.length) {
                method.setAccessible(true);
                try {
                    return method.invoke(target, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause()
                            : new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException("no method " + name);
    }
}
