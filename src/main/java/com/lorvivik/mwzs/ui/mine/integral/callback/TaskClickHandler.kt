/*
 * Turns a tap on a task row into the action that task needs, by checking the TaskEntity's
 * predicates in a fixed order. Sign-in tasks open the sign-in screen and finished-but-unclaimed
 * tasks claim their reward. Every other task is first passed to the optional taskCallback and then
 * sent to a screen, a reward-video load, an update check or a share dialog. A successful reward
 * claim or share request reports back through onCompleteTask, so the owner can refresh its tasks.
 */
package com.lorvivik.mwzs.ui.mine.integral.callback

import android.content.Intent
import com.ruffian.library.widget.RTextView
import com.lorvivik.libumeng.ShareInfo
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.entity.AppLatestInfo
import com.lorvivik.mwzs.entity.TaskEntity
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.base.FrgContainerTitleActivity
import com.lorvivik.mwzs.ui.game.detail.CommonShareDialog
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.ui.game.speed_up.GameSpeedUpTagFilterActivity
import com.lorvivik.mwzs.ui.home.mod.GameFilterListFragment
import com.lorvivik.mwzs.ui.main.UpdateDialog
import com.lorvivik.mwzs.ui.mine.coupon.AllCouponListActivity
import com.lorvivik.mwzs.ui.mine.home.MyHomeActivity
import com.lorvivik.mwzs.ui.mine.integral.TaskVideoAdLoader
import com.lorvivik.mwzs.ui.mine.mopan.MPResourceActivity
import com.lorvivik.mwzs.ui.mine.save_money.SaveMoneyCardActivity
import com.lorvivik.mwzs.ui.mine.signin.SignInActivity
import com.lorvivik.mwzs.utils.LogUtils
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.google.gson.JsonObject

/**
 * The activity hosts every launched screen and network request; taskCallback, when given, sees
 * each task that reaches the general branch before any navigation happens.
 */
class TaskClickHandler(
	private val activity: BaseActivity,
	private val onCompleteTask: () -> Unit,
	private val taskCallback: ((TaskEntity) -> Unit)? = null
) : TaskActionListener {

	/**
	 * Created from the same activity on first use, so taps that never reach a video task never
	 * build the loader.
	 */
	private val viewModel: TaskVideoAdLoader by lazy { TaskVideoAdLoader(activity) }

	override fun onActionClick(tvStatus: RTextView, position: Int, taskEntity: TaskEntity) {
		LogUtils.warning(
			TaskClickHandler::class.java.simpleName,
			"setOnTaskClickListener->position:$position taskEntity:$taskEntity"
		)
		// Checked first, so a task that is both today's sign-in and completed-unclaimed opens the
		// sign-in screen instead of claiming.
		if (taskEntity.isTodaySignInTask()) {
			activity.startActivity(Intent(activity, SignInActivity::class.java))
		} else if (taskEntity.isCompleteTaskUnGetIntegral()) {
			claimShareReward(taskEntity)
		} else {
			// Runs before the branches below for every task in this branch, even one that matches
			// none of them.
			taskCallback?.invoke(taskEntity)
			if (taskEntity.isSpeedUpAreaDownloadGame()) {
				activity.startActivity(Intent(activity, GameSpeedUpTagFilterActivity::class.java))
			} else if (taskEntity.buyMonthSMC) {
				SaveMoneyCardActivity.start(activity)
			} else if (taskEntity.buyWeekSMC) {
				SaveMoneyCardActivity.start(activity)
			} else if (taskEntity.isWatchVideoTask()) {
				// The first matching video predicate picks ad_type: a sign video gives 1, a daily
				// video 2 and any other video task 3. For example, a daily-video task sends
				// task_id with ad_type 2.
				val params = JsonObject()
				params.addProperty("task_id", taskEntity.task_id)
				params.addProperty(
					"ad_type", when {
						taskEntity.isWatchSignVideoTask() -> 1
						taskEntity.isWatchDailyVideoTask() -> 2
						else -> 3
					}
				)
				viewModel.loadRewardVideo(params)
			} else if (taskEntity.isWatchSpeedVideoTask()) {
			} else if (taskEntity.isOpenSubscriptionTask()) {
			} else if (taskEntity.isSignIn14DayTask()) {
			} else if (taskEntity.isSignIn21DayTask()) {
			} else if (taskEntity.isPlayOfflineGameTask()) {
				FrgContainerTitleActivity.launcher.startWithBundle(
					activity, GameFilterListFragment::class.java.name, "",
					GameFilterListFragment.ARGS.createArgs("", "", false, false)
				)
			} else if (taskEntity.isPlayOnlineGameTask()) {
				FrgContainerTitleActivity.launcher.startWithBundle(
					activity, GameFilterListFragment::class.java.name, "",
					GameFilterListFragment.ARGS.createArgs("", "", false, false)
				)
			} else if (taskEntity.isBindMobileTask()) {
				MyHomeActivity.start(activity, topDefaultIndex = 1)
			} else if (taskEntity.isRealNameTask()) {
				MyHomeActivity.start(activity, topDefaultIndex = 1)
			} else if (taskEntity.isSetNickTask()) {
				MyHomeActivity.start(activity, topDefaultIndex = 1)
			} else if (taskEntity.isUploadResourceTask()) {
				activity.startActivity(Intent(activity, MPResourceActivity::class.java))
			} else if (taskEntity.isGetCouponTask()) {
				activity.startActivity(Intent(activity, AllCouponListActivity::class.java).putExtra("from", ""))
			} else if (taskEntity.isUpdateAppTask()) {
				// The server's vc is compared against the fixed value 20000. Anything at or below
				// it only shows a toast.
				activity.launch<AppLatestInfo> {
					onSuccess {
						// a newer version than the installed one is available
						if (20000 < it.vc) {
							UpdateDialog.builder(activity).setAppLatestInfo(it).show()
						} else {
							"当前已是最新版".showToast()
						}
					}
					request {
						ApiManager.instance.configService.getLatestAppInfo()
					}
				}
			} else if (taskEntity.isShareAppTask()) {
				showShareDialog(taskEntity)
			} else if (taskEntity.isTodayGameRecommend()) {
				GameDetailActivity.start2(activity, taskEntity.game_info.id)
			} else if (taskEntity.isUseVoucher()) {
				activity.startActivity(Intent(activity, AllCouponListActivity::class.java).putExtra("from", ""))
			}
		}
	}

	/**
	 * Claims by task_type rather than task_id. onCompleteTask runs only inside onSuccess, so a
	 * failed request leaves the caller's list unchanged.
	 */
	private fun claimShareReward(taskEntity: TaskEntity) {
		activity.launch<Any> {
			onSuccess {
				"".showToast()
				onCompleteTask()
			}
			request { ApiManager.instance.videoService.receiveIntegral(taskEntity.task_type) }
		}
	}


	/**
	 * Share content comes entirely from the task's share block. The reward request is sent only
	 * from onResult, so a cancelled or failed share sends nothing.
	 */
	private fun showShareDialog(taskEntity: TaskEntity) {
		CommonShareDialog.createWithAutoFlag(ShareInfo().apply {
			targetUrl = taskEntity.share.url
			title = taskEntity.share.title
			content = taskEntity.share.content
		}, false).setShareListener(object : UMShareListener {
			override fun onCancel(share_media: SHARE_MEDIA) {}
			override fun onStart(share_media: SHARE_MEDIA) {}
			override fun onResult(share_media: SHARE_MEDIA) {
				activity.launch<Any> {
					showLoading(false)
					onSuccess {
						// Tests the taskEntity captured when the row was tapped, so the reward
						// text reflects the task's state at tap time, not after the share.
						if (taskEntity.isUnCompleteTask()) {
							"分享助手成功，奖励+${taskEntity.amounts}".showToast()
						} else "".showToast()
						onCompleteTask()
					}
					// onCompleteTask above runs only after this request succeeds.
					request { ApiManager.instance.videoService.shareApp() }
				}
			}

			override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {}
		}).show(activity.supportFragmentManager, "share_dialog")
	}
}
