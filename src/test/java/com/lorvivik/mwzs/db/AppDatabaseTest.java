/*
 * Builds a fresh in-memory AppDatabase before each test and closes it after, so no rows carry over
 * between tests. Every DAO call returns an RxJava Single, which run() subscribes on the io
 * scheduler and blocks on, since Room rejects queries on the main thread by default. The tests
 * check ordering, replace versus abort on a stored package, delete counts, and the exceptions Room
 * raises, which assertFails catches.
 */
package com.lorvivik.mwzs.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.database.sqlite.SQLiteConstraintException;

import androidx.room.EmptyResultSetException;
import androidx.room.Room;

import com.lorvivik.mwzs.db.downloaded.DownloadedDao;
import com.lorvivik.mwzs.db.downloaded.DownloadedEntity;
import com.lorvivik.mwzs.db.localapp.LocalAppDao;
import com.lorvivik.mwzs.db.localapp.LocalAppEntity;
import com.lorvivik.mwzs.db.search.SearchHistoryDao;
import com.lorvivik.mwzs.db.search.SearchHistoryEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/** The app's Room database (AppDatabase and its DAOs), with its calls run off the main thread as the app runs them. */
@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {

    private AppDatabase db;

    @Before
    public void open() {
        // An in-memory database is dropped on close, so each test starts with empty tables.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase.class).build();
    }

    @After
    public void close() {
        db.close();
    }

    private static <T> T run(Single<T> call) {
        // subscribeOn moves the work to an io thread and blockingGet waits for it. It returns the
        // value, or rethrows the Single's error to the caller.
        return call.subscribeOn(Schedulers.io()).blockingGet();
    }

    /** Search screen: history newest first, a repeated keyword moves to the top, one keyword deleted by name. */
    @Test
    public void searchHistoryNewestFirstAndDeleteByName() {
        SearchHistoryDao dao = db.searchHistoryDao();
        // Inserting "a" again after "b" and "c" must move it to the top, giving a, c, b rather
        // than a second "a" row.
        for (String name : new String[]{"a", "b", "c", "a"}) {
            run(dao.insertHistory(new SearchHistoryEntity(name)));
        }
        assertEquals(Arrays.asList("a", "c", "b"), names(run(dao.loadAllHistory())));

        // deleteHistoryByName returns the number of rows removed: 1 for the single "c".
        assertEquals(1, (int) run(dao.deleteHistoryByName("c")));
        assertEquals(Arrays.asList("a", "b"), names(run(dao.loadAllHistory())));
        // deleteAllHistory returns 2 for the remaining "a" and "b".
        assertEquals(2, (int) run(dao.deleteAllHistory()));
        assertTrue(run(dao.loadAllHistory()).isEmpty());
    }

    /** Downloaded games: insertDownloaded replaces a package's row; a missing package fails (the app's "更新" path); the list insert aborts on a stored package. */
    @Test
    public void downloadedRowsReplaceAndMissingPackageFails() {
        DownloadedDao dao = db.downloadedDao();
        run(dao.insertDownloaded(new DownloadedEntity("p.one", DownloadedEntity.COLUMN_NOT_MOWAN_UPDATE)));
        // The second insert of p.one replaces the first, so one row remains, and it carries the
        // update flag of the second insert.
        run(dao.insertDownloaded(new DownloadedEntity("p.one", DownloadedEntity.COLUMN_MOWAN_UPDATE)));
        assertEquals(1, run(dao.loadAllDownloaded()).size());
        assertTrue(run(dao.getDownloadedByPackageName("p.one")).isMoWanUpdate());

        // A Single over a missing row fails with EmptyResultSetException instead of emitting null.
        assertFails(EmptyResultSetException.class, dao.getDownloadedByPackageName("p.none"));
        // p.two is new but p.one is already stored, so the list insert aborts. The count of 1
        // below shows that p.two was not kept either.
        assertFails(SQLiteConstraintException.class, dao.insertDownloadedList(new DownloadedEntity("p.two", 0), new DownloadedEntity("p.one", 0)));
        assertEquals(1, run(dao.loadAllDownloaded()).size());
    }

    /** Installed apps: newest first; a stored package must be deleted before it is inserted again. */
    @Test
    public void localAppsNewestFirstAndDuplicateAborts() {
        LocalAppDao dao = db.localAppDao();
        // The sixth values are 100 and 300, then 200, and the expected order is p.b, p.c, p.a, so
        // the list is sorted by that value, highest first.
        run(dao.insertAppInfoList(new LocalAppEntity("A", "p.a", "1", "1.0", 1, 100L, ""),
                new LocalAppEntity("B", "p.b", "2", "1.0", 1, 300L, "")));
        run(dao.insertAppInfo(new LocalAppEntity("C", "p.c", "3", "1.0", 1, 200L, "")));
        List<String> order = new ArrayList<>();
        for (LocalAppEntity e : run(dao.getAllAppInfo())) {
            order.add(e.getPk_name());
        }
        assertEquals(Arrays.asList("p.b", "p.c", "p.a"), order);

        // Unlike insertDownloaded, a second p.a aborts instead of replacing the stored row.
        assertFails(SQLiteConstraintException.class, dao.insertAppInfo(new LocalAppEntity("A2", "p.a", "1", "2.0", 2, 400L, "")));
        // Deleting by package name returns 1, after which the same insert succeeds.
        assertEquals(1, (int) run(dao.deleteAppInfoByPkName("p.a")));
        run(dao.insertAppInfo(new LocalAppEntity("A2", "p.a", "1", "2.0", 2, 400L, "")));
        // The reinserted p.a has the highest value, 400, so it comes first and shows version 2.0.
        assertEquals("2.0", run(dao.getAllAppInfo()).get(0).getVersionName());
    }

    /**
     * Passes only if call throws a RuntimeException of the expected class. A different
     * RuntimeException fails with its own text in the message, and no exception at all reaches
     * fail.
     */
    private static void assertFails(Class<? extends Exception> expected, Single<?> call) {
        try {
            run(call);
        } catch (RuntimeException e) {
            assertTrue(e.toString(), expected.isInstance(e));
            return;
        }
        fail("expected " + expected.getSimpleName());
    }

    private static List<String> names(List<SearchHistoryEntity> rows) {
        List<String> out = new ArrayList<>();
        for (SearchHistoryEntity e : rows) {
            out.add(e.getName());
        }
        return out;
    }
}
