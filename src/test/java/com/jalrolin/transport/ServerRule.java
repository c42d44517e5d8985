package com.jalrolin.transport;

import com.jalrolin.transport.utils.net.CallBack;
import com.jalrolin.transport.utils.net.ServerAddress;
import com.jalrolin.utils.SharedPreferencesUtil;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.shadows.ShadowLooper;

import server.Server;

/**
 * Starts the backend stand-in (stubs/server) in-process on a free port and points the app at it through
 * the transport.server property; stops it afterwards.
 */
public class ServerRule extends ExternalResource {
    public Server server;

    @Override
    protected void before() throws Throwable {
        server = new Server(Server.defaultSeed());
        System.setProperty(ServerAddress.PROPERTY, "http://127.0.0.1:" + server.start(0));
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty(ServerAddress.PROPERTY);
        // statics outlive the test: the next one starts with no screens of this one on EventBus.getDefault(),
        // and with no preferences object of this one's install
        try {
            for (Field field : new Field[]{EventBus.class.getDeclaredField("defaultInstance"),
                    SharedPreferencesUtil.class.getDeclaredField("sp")}) {
                field.setAccessible(true);
                field.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A CallBack whose get() runs the main looper until the reply arrives (at most 10 s). */
    public static class Reply<T> implements CallBack<T> {
        private volatile T value;
        private volatile Throwable error;

        @Override
        public void onNext(T t) {
            value = t;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
        }

        public T get() throws InterruptedException {
            long end = System.currentTimeMillis() + 10000;
            while (value == null && error == null && System.currentTimeMillis() < end) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            }
            if (error != null) {
                throw new AssertionError(error);
            }
            if (value == null) {
                throw new AssertionError("no reply in 10 s");
            }
            return value;
        }
    }
}
