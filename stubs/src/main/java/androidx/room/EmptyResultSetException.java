// Stand-in for androidx.room.EmptyResultSetException of room-rxjava2, which the registry does not serve
// at a version that fits room-runtime 2.3.0: thrown when a query for one row finds none.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
