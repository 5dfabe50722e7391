/*
 * Stand-in for xUtils3's org.xutils.common.Callback: the callback a request reports to. CommonCallback
 * extends Callback, so CancelledException is reachable by its bare name inside a CommonCallback.
 */
package org.xutils.common;

public interface Callback {

    interface CommonCallback<ResultType> extends Callback {
        void onSuccess(ResultType result);

        /** isOnCallback: the error was thrown by onSuccess itself, not by the request. */
        void onError(Throwable ex, boolean isOnCallback);

        void onCancelled(CancelledException cex);

        void onFinished();
    }

    class CancelledException extends RuntimeException {
    }
}
