/*
 * Shows queued dialogs one at a time through a single lazily created instance. enqueue appends
 * entries and shows the head only when no dialog is marked as showing. Whoever owns the dialogs
 * must call onDialogDismissed when the shown one closes; that clears the flag and shows the next
 * entry. Every method that reads or changes the flag or the queue is synchronized.
 */
package com.lorvivik.mwzs.ui.base.dialog.queue;

import android.app.Dialog;

import com.lorvivik.mwzs.utils.LogUtils;

import java.util.concurrent.ConcurrentLinkedQueue;

public class DialogQueue {
    private ConcurrentLinkedQueue<DialogEntry> queue;
    private volatile boolean showing = false;

    public static DialogQueue getInstance() {
        return SingletonHolder.instance;
    }

    private static class SingletonHolder {
        private static DialogQueue instance = new DialogQueue();
    }

    private DialogQueue() {
        queue = new ConcurrentLinkedQueue<>();
    }

    private synchronized void showNext() {
        DialogEntry entry = queue.poll();
        if (entry == null) {
            return;
        }
        Dialog dialog = entry.getDialog();
        if (dialog != null) {
            showing = true;
            dialog.show();
        } else {
            // An entry without a dialog is dropped and the next one is tried, until one shows or
            // the queue is empty.
            showNext();
        }
    }

    private synchronized void showNextIfIdle() {
        if (!showing) {
            showNext();
        }
    }

    public synchronized void onDialogDismissed() {
        showing = false;
        showNext();
    }

    public synchronized void enqueue(DialogEntry... entries) {
        LogUtils.info("requestShow", "requestShow:" + entries.length);
        for (DialogEntry entry : entries) {
            queue.offer(entry);
        }
        showNextIfIdle();
    }
}
