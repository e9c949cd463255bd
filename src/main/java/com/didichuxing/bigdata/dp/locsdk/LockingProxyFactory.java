/*
 * Wraps an object in a dynamic proxy that runs every interface call under a ReentrantLock, so
 * calls through the proxy never overlap. createProxy gives each proxy its own lock, while
 * createProxyWithLock lets several proxies share one lock and serializes calls across all of them.
 * Only the interfaces declared directly by the target's class are proxied, so T must be one of
 * them or the cast fails for the caller.
 */
package com.didichuxing.bigdata.dp.locsdk;

import androidx.annotation.NonNull;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.concurrent.locks.ReentrantLock;

public class LockingProxyFactory {
    public static class LockingInvocationHandler implements InvocationHandler {
        public final ReentrantLock lock;
        public final Object target;

        public LockingInvocationHandler(@NonNull Object target, @NonNull ReentrantLock lock) {
            this.target = target;
            this.lock = lock;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) {
            Object result;
            this.lock.lock();
            try {
                // Any exception, including one thrown by the target and wrapped by reflection, is
                // logged and turned into a null result; for a method with a primitive return type
                // the proxy then throws NullPointerException to the caller.
                result = method.invoke(this.target, args);
                Utils.notifyListener("Proxy " + Thread.currentThread() + ", invoke: " + method.getName() + ", result:" + result);
            } catch (Exception e) {
                Utils.logError("LockingProxyFactory, invoke: " + method.getName() + ", e:" + e.getMessage());
                e.printStackTrace();
                result = null;
            } finally {
                // Unlocking in finally frees the lock on every path; the lock is also held while
                // the listener is notified.
                this.lock.unlock();
            }
            return result;
        }
    }

    public static <T> T createProxy(@NonNull T target) {
        return createProxyWithLock(target, new ReentrantLock());
    }

    public static <T> T createProxyWithLock(@NonNull T target, @NonNull ReentrantLock lock) {
        Utils.notifyListener("Proxy createProxyWithLock: " + target.getClass().getName() + ", lock: " + lock);
        Class<?> clazz = target.getClass();
        return (T) Proxy.newProxyInstance(clazz.getClassLoader(), clazz.getInterfaces(), new LockingInvocationHandler(target, lock));
    }
}
