// Stand-in for androidx.room.RxRoom of room-rxjava2, which the registry does not serve at a version
// that fits room-runtime 2.3.0: the RxJava 2 wrapper the generated DAO code calls.
package androidx.room;

import java.util.concurrent.Callable;

import io.reactivex.Single;

public class RxRoom {

    private RxRoom() {
    }

    /**
     * A Single that runs the query when subscribed: its result goes to onSuccess, and an
     * EmptyResultSetException (or any other failure) to onError.
     */
    public static <T> Single<T> createSingle(final Callable<T> callable) {
        return Single.create(emitter -> {
            try {
                emitter.onSuccess(callable.call());
            } catch (EmptyResultSetException e) {
                emitter.tryOnError(e);
            }
        });
    }
}
