/*
 * Declares both sides of the download manager screen: a view that renders tasks, downloaded games,
 * deletions, the no-data state and game info, and a presenter that loads, deletes and resolves
 * that data and reports back only through these view methods.
 */
package com.lorvivik.mwzs.ui.download.manager

import com.lorvivik.mwzs.download.data.dao.DownloadTaskEntity
import com.lorvivik.mwzs.entity.GameInfoByPkEntity
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.ui.base.mvp.Contract

interface DownloadManagerContract {

    /**
     * The presenter also calls showContentView, showEmptyView and the loading-dialog methods,
     * which come from Contract.View2 or its supertypes.
     */
    interface DownloadManagerView : Contract.View2 {

        /**
         * 显示游戏信息
         * @param list 游戏信息列表
         */
        fun showGameItems(list: List<GameItemEntity>)

        /**
         * 显示删除任务
         * @param deletedGameIds 被删除任务的游戏 id 列表
         */
        fun showDeletedTasks(deletedGameIds: ArrayList<String>)

        /**
         * 显示任务
         * @param list 任务列表
         */
        fun showTasks(list: ArrayList<DownloadTaskEntity>)

        /**
         * 刷新数据
         */
        fun refreshData()

        /**
         * 显示无下载任务
         */
        fun showNoDataView()
        /**
         * 显示游戏信息
         * @param mGameInfoByPkEntity 游戏信息
         */
        fun showGameInfo(mGameInfoByPkEntity : GameInfoByPkEntity)
    }

    /**
     * For startDownloadFromH5, the download URL is kept as a fallback when the looked-up game has
     * no apk URL of its own.
     */
    interface DownloadManagerPresenterContract : Contract.Presenter {

        /**
         * 加载下载任务
         */
        fun loadDownloadTasks()

        /**
         * 加载下载游戏
         */
        fun loadDownloadedGames()

        /**
         * 删除任务
         * @param list 任务列表，被删除的任务会从中移除
         */
        fun deleteTasks(list: MutableList<DownloadTaskEntity>)

        /**
         * 通过包名获取游戏信息
         */
        fun startDownloadFromH5(packageName : String, durl : String)

  }
}
