/*
 * Finds APK files under a root directory and reports them as AppFileEntity objects through a
 * Handler. startScan reads the root's non-hidden entries itself, parsing top-level APKs directly
 * and pushing each subdirectory into a shared concurrent queue, with one scanQueue task per
 * subdirectory. Those tasks run on a fixed pool sized to the CPU count and all drain the same
 * queue, adding nested folders back to it, so traversal work is shared rather than split per
 * folder. startScan blocks until the pool terminates, then posts the collected list in one
 * Message. Builder is what fills the handler, root path, list and queue.
 */
package com.lorvivik.mwzs.utils.file.scan

import android.content.pm.PackageManager
import android.os.Handler
import android.os.Message
import com.lorvivik.mwzs.SLApp
import com.lorvivik.mwzs.entity.AppFileEntity
import com.lorvivik.mwzs.utils.PinyinUtils
import java.io.File
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class AppFileScanner {

    private var handler: Handler? = null
    private var entities: ArrayList<AppFileEntity>? = null
    private var rootPath: String? = null
    private var fileQueue: ConcurrentLinkedQueue<File>? = null

    /**
     * 启动扫描
     */
    fun startScan() {
        // A Builder without setRootPath leaves this null, and the scan then ends without sending
        // any message.
        if (rootPath == null) return

        val rootFile = File(rootPath!!)
        if (!rootFile.exists() || rootFile.isFile) {
            return
        }

        val files = rootFile.listFiles { file, fileName -> isNotHiddenFile(file, fileName) }
        val list = mutableListOf<Runnable>()
        for (file in files) {
            if (file.isDirectory) {
                // 如果是文件夹则加入队列待会扫描
                fileQueue!!.offer(file)
                // Three top-level folders give three tasks, but each task just drains the shared
                // queue, so a task may scan folders queued by another.
                list.add(Runnable { this@AppFileScanner.scanQueue() })
            } else {
                val fileName = file.name
                val fileEntity = AppFileEntity()
                val matcher = fileName.toLowerCase().endsWith(".apk")
                if (matcher) {
                    val filePath = file.absolutePath
                    val publicSourceDir = filePath
                    val packageManager = SLApp.context.packageManager
                    val info = packageManager.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES)
                            ?: continue
                    val appInfo = info.applicationInfo
                    val sourceDir = filePath
                    // Pointing both source paths at the archive lets loadIcon read the icon from
                    // the APK file itself.
                    appInfo.sourceDir = sourceDir
                    appInfo.publicSourceDir = publicSourceDir
                    val icon = appInfo.loadIcon(packageManager)
                    fileEntity.fileName = (fileName)
                    fileEntity.icon = (icon)
                    fileEntity.packageName = (info.packageName)
                    fileEntity.path = (file.absolutePath)
                    fileEntity.versionName = (info.versionName)
                    fileEntity.vc = (info.versionCode)
                    val pinYinList = PinyinUtils.getPinyinIndex(fileName)
                    // Index 0 becomes firstPinYin and index 1 firstLetter; with fewer than two
                    // entries firstLetter falls back to "#", and an empty result also sets
                    // firstPinYin to an empty string.
                    if (pinYinList.isEmpty()) {
                        fileEntity.firstPinYin = ("")
                        fileEntity.firstLetter = ("#")
                    } else if (pinYinList.size == 1) {
                        fileEntity.firstPinYin = (pinYinList[0])
                        fileEntity.firstLetter = ("#")
                    } else {
                        fileEntity.firstPinYin = (pinYinList[0])
                        fileEntity.firstLetter = (pinYinList[1])
                    }
                    // No lock is needed here because the pool has not started yet, so this thread
                    // is the only writer.
                    entities?.add(fileEntity)
                }
            }
        }

        val cpuCount = Runtime.getRuntime().availableProcessors()
        val executorService = Executors.newFixedThreadPool(cpuCount)
        for (runnable in list) {
            executorService.submit(runnable)
        }
        executorService.shutdown()
        //循环，线程还没结束就阻塞，直到所有线程运行完
        while (!executorService.isTerminated) {
            try {
                TimeUnit.SECONDS.sleep(1)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }

        val message = Message.obtain()
        // The message carries the list with entries from both the top-level pass and all workers;
        // its what field stays at the default.
        message.obj = entities
        handler?.sendMessage(message)
    }

    /**
     * 扫描队列中的文件夹
     */
    private fun scanQueue() {
        // Each worker loops until it finds the shared queue empty; poll can still return null when
        // another worker took the last folder in between, and that case is skipped.
        while (!fileQueue!!.isEmpty()) {
            val poll = fileQueue!!.poll() ?: continue
            // listFiles returns null for unreadable folders, which are skipped.
            val files = poll.listFiles { file, fileName -> isNotHiddenName(file, fileName) } ?: continue
            for (file in files) {
                if (file.isDirectory) {
                    // 如果是文件夹则加入队列待会扫描
                    fileQueue!!.offer(file)
                } else {
                    val fileName = file.name
                    val fileEntity = AppFileEntity()
                    val matcher = fileName.toLowerCase().endsWith(".apk")
                    if (matcher) {
                        val filePath = file.absolutePath
                        val packageManager = SLApp.context.packageManager
                        val info = packageManager.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES)
                                ?: continue
                        val appInfo = info.applicationInfo
                        appInfo.sourceDir = filePath
                        appInfo.publicSourceDir = (filePath)
                        val icon = appInfo.loadIcon(packageManager)
                        fileEntity.fileName = (fileName)
                        fileEntity.icon = (icon)
                        fileEntity.packageName = (info.packageName)
                        fileEntity.path = (file.absolutePath)
                        fileEntity.versionName = (info.versionName)
                        fileEntity.vc = (info.versionCode)
                        val pinYinList = PinyinUtils.getPinyinIndex(fileName)
                        if (pinYinList.isEmpty()) {
                            fileEntity.firstPinYin = ("")
                            fileEntity.firstLetter = ("#")
                        } else if (pinYinList.size == 1) {
                            fileEntity.firstPinYin = (pinYinList[0])
                            fileEntity.firstLetter = ("#")
                        } else {
                            fileEntity.firstPinYin = (pinYinList[0])
                            fileEntity.firstLetter = (pinYinList[1])
                        }
                        // Several workers add at once, so the shared list is locked for each add.
                        entities?.let { synchronized(it) { it.add(fileEntity) } }
                    }
                }
            }
        }
    }

    // file is the directory being listed, fileName the entry inside it
    private fun isNotHiddenFile(file: File, fileName: String): Boolean {
        return !fileName.startsWith(".")
    }

    private fun isNotHiddenName(file: File, name: String): Boolean {
        return !name.startsWith(".")
    }

    class Builder(private val handler: Handler) {
        private var rootPath: String? = null

        fun setRootPath(rootPath: String?): Builder {
            this.rootPath = rootPath
            return this
        }

        fun build(): AppFileScanner {
            val scanner = AppFileScanner()
            applyTo(scanner)
            return scanner
        }

        /**
         * Each built scanner gets its own new list and queue, so scanners never share results.
         */
        private fun applyTo(scanner: AppFileScanner) {
            scanner.rootPath = rootPath
            scanner.handler = handler
            scanner.entities = ArrayList()
            scanner.fileQueue = ConcurrentLinkedQueue()
        }
    }

    companion object {

        const val TAG = "ScanFileCountUtil"
    }
}
