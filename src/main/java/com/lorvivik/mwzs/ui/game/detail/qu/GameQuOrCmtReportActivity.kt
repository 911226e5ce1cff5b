/*
 * Builds a screen for reporting one piece of user content: a question, an answer, a comment, a
 * reply, a post, a message or a game list. The caller passes exactly one entity through start(),
 * which stores it as an intent extra; each lazy field reads its extra back. initView derives the
 * toolbar title from whichever entity is present, wires the three reason radio buttons to
 * reportType and fills the header preview through bindHeader. submitReport then takes the id, type
 * code and author member id from the same entity and sends them with the chosen reason through
 * gameApi.createReport.
 */
package com.lorvivik.mwzs.ui.game.detail.qu

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.makeramen.roundedimageview.RoundedImageView
import com.ruffian.library.widget.RTextView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.loadDefaultAvatar
import com.lorvivik.mwzs.common.loadImageWithColorPlaceholder
import com.lorvivik.mwzs.common.showToast
import com.lorvivik.mwzs.entity.CmtReplyEntity
import com.lorvivik.mwzs.entity.GameCmtEntity
import com.lorvivik.mwzs.entity.GameCmtReplyEntity
import com.lorvivik.mwzs.entity.GameQuCmtEntity
import com.lorvivik.mwzs.entity.GameQuEntity
import com.lorvivik.mwzs.entity.GameTopicPostItemEntity
import com.lorvivik.mwzs.entity.ImageViewInfo
import com.lorvivik.mwzs.entity.ResourceCmtEntity
import com.lorvivik.mwzs.entity.ResourceCmtReplyEntity
import com.lorvivik.mwzs.entity.TopicPostCmtEntity
import com.lorvivik.mwzs.entity.TopicPostCmtReplyEntity
import com.lorvivik.mwzs.entity.inventory.InventoryCmtEntity
import com.lorvivik.mwzs.entity.inventory.InventoryCmtReplyEntity
import com.lorvivik.mwzs.entity.inventory.InventoryDetailEntity
import com.lorvivik.mwzs.entity.inventory.InventoryGameEntity
import com.lorvivik.mwzs.ui.base.BaseActivity
import com.lorvivik.mwzs.ui.witget.preview.PreviewHelper
import com.lorvivik.mwzs.utils.CommonUtils
import com.lorvivik.mwzs.utils.DateUtils
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Holds no content state of its own beyond reportType; everything shown and submitted comes from
 * the one non-null entity field, so every chain below depends on callers setting a single extra.
 */
class GameQuOrCmtReportActivity : BaseActivity() {
  override val contentLayoutEnabled = true

  /**
   * Each field is read lazily, on first access, so it must not be touched before the activity has
   * its intent; the safe cast turns both a missing extra and a value of another type into null.
   */
  private val questionEntity: GameQuEntity? by lazy { intent.getSerializableExtra(KEY_QUESTION_ENTITY) as? GameQuEntity }
  private val quCmtEntity: GameQuCmtEntity? by lazy { intent.getSerializableExtra(KEY_QU_CMT_ENTITY) as? GameQuCmtEntity }
  private val quCmtReplyEntity: CmtReplyEntity? by lazy { intent.getSerializableExtra(KEY_QU_CMT_REPLY_ENTITY) as? CmtReplyEntity }
  private val gameCmtEntity: GameCmtEntity? by lazy { intent.getSerializableExtra(KEY_GAME_CMT_ENTITY) as? GameCmtEntity }
  private val gameCmtReplyEntity: GameCmtReplyEntity? by lazy { intent.getSerializableExtra(KEY_GAME_CMT_REPLY_ENTITY) as? GameCmtReplyEntity }
  private val resourceCmtEntity: ResourceCmtEntity? by lazy { intent.getSerializableExtra(KEY_RESOURCE_CMT_ENTITY) as? ResourceCmtEntity }
  private val resourceCmtReplyEntity: ResourceCmtReplyEntity? by lazy { intent.getSerializableExtra(KEY_RESOURCE_CMT_REPLY_ENTITY) as? ResourceCmtReplyEntity }
  private val topicDynamicEntity: GameTopicPostItemEntity? by lazy { intent.getSerializableExtra(KEY_GAME_TOPIC_DYNAMIC_ENTITY) as? GameTopicPostItemEntity }
  private val topicDynamicCmtEntity: TopicPostCmtEntity? by lazy { intent.getSerializableExtra(KEY_GAME_TOPIC_DYNAMIC_CMT_ENTITY) as? TopicPostCmtEntity }
  private val msgEntity: TopicPostCmtEntity? by lazy { intent.getSerializableExtra(KEY_MSG_ENTITY) as? TopicPostCmtEntity }
  private val msgReplyEntity: TopicPostCmtReplyEntity? by lazy { intent.getSerializableExtra(KEY_MSG_REPLY_ENTITY) as? TopicPostCmtReplyEntity }
  private val inventoryGameEntity: InventoryGameEntity? by lazy { intent.getSerializableExtra(KEY_INVENTORY_ENTITY) as? InventoryGameEntity }
  private val inventoryDetailEntity: InventoryDetailEntity? by lazy { intent.getSerializableExtra(KEY_INVENTORY_DETAIL_ENTITY) as? InventoryDetailEntity }
  private val inventoryCmtEntity: InventoryCmtEntity? by lazy { intent.getSerializableExtra(KEY_INVENTORY_CMT_ENTITY) as? InventoryCmtEntity }
  private val inventoryCmtReplyEntity: InventoryCmtReplyEntity? by lazy { intent.getSerializableExtra(KEY_INVENTORY_CMT_REPLY_ENTITY) as? InventoryCmtReplyEntity }
  /**
   * Reason code sent to the server, filled only by the radio group listener; it stays "" until a
   * reason is picked, and submitReport refuses to send before one of the three buttons is checked.
   */
  private var reportType = ""

  /**
   * Keys for the intent extras written by start() and read back by the lazy fields above; a key
   * must match on both sides, or the field reads null.
   */
  companion object {
    private const val KEY_QUESTION_ENTITY = "key_question_entity"
    private const val KEY_QU_CMT_ENTITY = "key_qu_cmt_entity"
    private const val KEY_QU_CMT_REPLY_ENTITY = "key_qu_cmt_reply_entity"
    private const val KEY_GAME_CMT_ENTITY = "key_game_cmt_entity"
    private const val KEY_GAME_CMT_REPLY_ENTITY = "key_game_cmt_reply_entity"
    private const val KEY_RESOURCE_CMT_ENTITY = "key_resource_cmt_entity"
    private const val KEY_RESOURCE_CMT_REPLY_ENTITY = "KEY_GAME_CMT_REPLY_ENTITY"
    private const val KEY_GAME_TOPIC_DYNAMIC_ENTITY = "key_game_topic_dynamic_entity"
    private const val KEY_GAME_TOPIC_DYNAMIC_CMT_ENTITY = "key_game_topic_dynamic_cmt_entity"
    private const val KEY_MSG_ENTITY = "key_msg_entity"
    private const val KEY_MSG_REPLY_ENTITY = "key_msg_reply_entity"
    private const val KEY_INVENTORY_ENTITY = "key_inventory_entity"
    private const val KEY_INVENTORY_DETAIL_ENTITY = "key_inventory_detail_entity"
    private const val KEY_INVENTORY_CMT_ENTITY = "key_inventory_cmt_entity"
    private const val KEY_INVENTORY_CMT_REPLY_ENTITY = "key_inventory_cmt_reply_entity"
    private const val KEY_TITLE = "key_title"

    /**
     * These three values do two jobs: they are the reason codes chosen by the radio buttons and
     * also the content type codes for a question, an answer and an answer reply in submitReport.
     */
    private const val TYPE_1 = "1"
    private const val TYPE_2 = "2"
    private const val TYPE_3 = "3"


    /**
     * Every parameter defaults to null, so a caller names only the entity to report, for example
     * start(ctx, gameCmtEntity = cmt); passing more than one makes each chain in the activity take
     * the first non-null entity in its own listed order.
     */
    fun start(
      context: Context,
      questionEntity: GameQuEntity? = null,
      quCmtEntity: GameQuCmtEntity? = null,
      quCmtReplyEntity: CmtReplyEntity? = null,
      gameCmtEntity: GameCmtEntity? = null,
      gameCmtReplyEntity: GameCmtReplyEntity? = null,
      resourceCmtEntity: ResourceCmtEntity? = null,
      resourceCmtReplyEntity: ResourceCmtReplyEntity? = null,
      topicDynamicEntity: GameTopicPostItemEntity? = null,
      topicDynamicCmtEntity: TopicPostCmtEntity? = null,
      msgEntity: TopicPostCmtEntity? = null,
      msgReplyEntity: TopicPostCmtReplyEntity? = null,
      inventoryGameEntity: InventoryGameEntity? = null,
      inventoryDetailEntity: InventoryDetailEntity? = null,
      inventoryCmtEntity: InventoryCmtEntity? = null,
      inventoryCmtReplyEntity: InventoryCmtReplyEntity? = null
    ) {
      // All fifteen extras are written, null ones included; a null extra reads back as null, so
      // the lazy fields of the new activity see only what the caller passed.
      val intent = Intent(context, GameQuOrCmtReportActivity::class.java)
      intent.putExtra(KEY_QUESTION_ENTITY, questionEntity)
      intent.putExtra(KEY_QU_CMT_ENTITY, quCmtEntity)
      intent.putExtra(KEY_QU_CMT_REPLY_ENTITY, quCmtReplyEntity)
      intent.putExtra(KEY_GAME_CMT_ENTITY, gameCmtEntity)
      intent.putExtra(KEY_GAME_CMT_REPLY_ENTITY, gameCmtReplyEntity)
      intent.putExtra(KEY_RESOURCE_CMT_ENTITY, resourceCmtEntity)
      intent.putExtra(KEY_RESOURCE_CMT_REPLY_ENTITY, resourceCmtReplyEntity)
      intent.putExtra(KEY_GAME_TOPIC_DYNAMIC_ENTITY, topicDynamicEntity)
      intent.putExtra(KEY_GAME_TOPIC_DYNAMIC_CMT_ENTITY, topicDynamicCmtEntity)
      intent.putExtra(KEY_MSG_ENTITY, msgEntity)
      intent.putExtra(KEY_MSG_REPLY_ENTITY, msgReplyEntity)
      intent.putExtra(KEY_INVENTORY_ENTITY, inventoryGameEntity)
      intent.putExtra(KEY_INVENTORY_DETAIL_ENTITY, inventoryDetailEntity)
      intent.putExtra(KEY_INVENTORY_CMT_ENTITY, inventoryCmtEntity)
      intent.putExtra(KEY_INVENTORY_CMT_REPLY_ENTITY, inventoryCmtReplyEntity)
      // Launches with the caller's context, with no flags; a context that is not an activity would
      // need a new-task flag for this call to work.
      context.startActivity(intent)
    }
  }

  /**
   * Runs with the layout from getLayoutId; the title must be built before setToolbarTitle, and
   * bindHeader runs last, after the radio and button listeners are attached.
   */
  override fun initView() {
    // Each run block returns a non-null literal, so the elvis chain stops at the first non-null
    // entity; for example only gameCmtEntity set gives title "评价", and only inventoryDetailEntity
    // set gives "游戏单", the same word as inventoryGameEntity.
    val title = questionEntity?.run {
      "问题"
    } ?: quCmtEntity?.run {
      "回答"
    } ?: quCmtReplyEntity?.run {
      "评论"
    } ?: gameCmtEntity?.run {
      "评价"
    } ?: gameCmtReplyEntity?.run {
      "回复"
    } ?: resourceCmtEntity?.run {
      "评价"
    } ?: resourceCmtReplyEntity?.run {
      "回复"
    } ?: topicDynamicEntity?.run {
      "帖子"
    } ?: topicDynamicCmtEntity?.run {
      "评论"
    } ?: msgEntity?.run {
      "留言"
    } ?: msgReplyEntity?.run {
      "回复"
    } ?: inventoryGameEntity?.run {
      "游戏单"
    } ?: inventoryDetailEntity?.run {
      "游戏单"
    } ?: inventoryCmtEntity?.run {
      "评论"
    } ?: inventoryCmtReplyEntity?.run {
      "回复"
    }

    // The toolbar title is a fixed prefix followed by the noun chosen above.
    setToolbarTitle("举报$title")
    // Maps the checked button to a reason code: cb_0 gives TYPE_1, cb_1 gives TYPE_2, cb_2 gives
    // TYPE_3; any other id leaves reportType unchanged.
    findViewById<RadioGroup>(R.id.rg).setOnCheckedChangeListener { _, checkedId ->
      when (checkedId) {
        R.id.cb_0 -> reportType = TYPE_1
        R.id.cb_1 -> reportType = TYPE_2
        R.id.cb_2 -> reportType = TYPE_3
        else -> {

        }
      }
    }
    // The confirm button does all validation and sending in submitReport; nothing is sent while
    // the screen is set up.
    findViewById<RTextView>(R.id.tv_ok).setOnClickListener { submitReport() }
    // Fills the avatar, nickname, time, text and thumbnails from the entity after the listeners
    // are attached.
    bindHeader()
  }

  /**
   * The layout must contain every id looked up here: rg, cb_0 to cb_2, tv_ok, iv_avatar,
   * tv_nickname, tv_time, tv_content, iv_0 to iv_2 and tv_img_num.
   */
  override fun getLayoutId(): Int {
    return R.layout.activity_game_qu_report
  }

  /**
   * Checks the buttons themselves rather than reportType, then builds the three request fields
   * from the entity, each through its own elvis chain, and sends them with reportType.
   */
  private fun submitReport() {
    // Returns early with a toast when none of the three reason buttons is checked, so the request
    // is only made with a reason chosen.
    if (!findViewById<RadioButton>(R.id.cb_0).isChecked
      && !findViewById<RadioButton>(R.id.cb_1).isChecked
      && !findViewById<RadioButton>(R.id.cb_2).isChecked) {
      showToast("请至少勾选一个举报原因")
      return
    }
    // Takes the id field that fits the entity kind: moment_id for a question, comment_id for
    // comments, reply_id for replies, id for posts, messages and game lists; when the entity's
    // field is null the chain goes on to the next entity and ends at "".
    val id = questionEntity?.moment_id
      ?: quCmtEntity?.comment_id
      ?: gameCmtEntity?.comment_id
      ?: quCmtReplyEntity?.reply_id
      ?: gameCmtReplyEntity?.reply_id
      ?: resourceCmtEntity?.comment_id
      ?: resourceCmtReplyEntity?.reply_id
      ?: topicDynamicEntity?.id
      ?: topicDynamicCmtEntity?.comment_id
      ?: msgEntity?.id
      ?: msgReplyEntity?.id
      ?: inventoryGameEntity?.id
      ?: inventoryDetailEntity?.id
      ?: inventoryCmtEntity?.comment_id
      ?: inventoryCmtReplyEntity?.reply_id
      ?: ""

    // Type code sent with the id; for example an answer gives TYPE_2 ("2"), a resource reply gives
    // "7", and both inventoryGameEntity and inventoryDetailEntity give "15". With no entity at all
    // the type is "".
    val type = questionEntity?.run {
      TYPE_1
    } ?: quCmtEntity?.run {
      TYPE_2
    } ?: quCmtReplyEntity?.run {
      TYPE_3
    } ?: gameCmtEntity?.run {
      "4"
    } ?: gameCmtReplyEntity?.run {
      "5"
    } ?: resourceCmtEntity?.run {
      "6"
    } ?: resourceCmtReplyEntity?.run {
      "7"
    } ?: topicDynamicEntity?.run {
      "10"
    } ?: topicDynamicCmtEntity?.run {
      "11"
    } ?: msgEntity?.run {
      "13"
    } ?: msgReplyEntity?.run {
      "14"
    } ?: inventoryGameEntity?.run {
      "15"
    } ?: inventoryDetailEntity?.run {
      "15"
    } ?: inventoryCmtEntity?.run {
      "16"
    } ?: inventoryCmtReplyEntity?.run {
      "17"
    } ?: ""

    // Author of the reported content, taken from member_id of the first entity in the listed order
    // whose member_id is not null; it falls back to "".
    val memberId = questionEntity?.member_id
      ?: quCmtEntity?.member_id
      ?: quCmtReplyEntity?.member_id
      ?: gameCmtEntity?.member_id
      ?: gameCmtReplyEntity?.member_id
      ?: resourceCmtEntity?.member_id
      ?: resourceCmtReplyEntity?.member_id
      ?: topicDynamicEntity?.member_id
      ?: topicDynamicCmtEntity?.member_id
      ?: msgEntity?.member_id
      ?: msgReplyEntity?.member_id
      ?: inventoryGameEntity?.member_id
      ?: inventoryDetailEntity?.member_id
      ?: inventoryCmtEntity?.member_id
      ?: inventoryCmtReplyEntity?.member_id
      ?: ""

    // Registers a request and a success handler with the base activity's launch helper; on success
    // the user gets a toast and the screen closes through supportFinishAfterTransition, so any
    // shared element transition can play back.
    launch<Any> {
      onSuccess { showToast("举报成功"); supportFinishAfterTransition() }
      // Arguments go in the order id, content type, author member id, reason code, and a fifth
      // argument that is always "" here.
      request { ApiManager.getInstance().gameApi.createReport(id, type, memberId, reportType, "") }
    }
  }

  /**
   * Opens the image viewer at index, giving each image the on-screen rectangle of the thumbnail it
   * came from, so the viewer can start from where that image is shown.
   */
  private fun previewMedia(index: Int, list: List<String>, anchor: View) {
    val images: ArrayList<ImageViewInfo> = ArrayList()
    // Every image in the list gets an entry, not only the three shown, so the viewer can page
    // through them all.
    for ((i, item) in list.withIndex()) {
      val photo = ImageViewInfo(item)
      val bounds = Rect()
      // The clicked view is the fallback when a thumbnail lookup returns null.
      var view = anchor
      when (i) {
        0 -> {
          // With a single image the clicked view, which is iv_0, is used directly; otherwise iv_0
          // is looked up.
          view = if (list.size == 1) view else findViewById<RoundedImageView>(R.id.iv_0) ?: view
          view.getGlobalVisibleRect(bounds)
          photo.setBounds(bounds)
        }
        1 -> {
          view = findViewById<RoundedImageView>(R.id.iv_1) ?: view
          view.getGlobalVisibleRect(bounds)
          photo.setBounds(bounds)
        }
        2 -> {
          view = findViewById<RoundedImageView>(R.id.iv_2) ?: view
          view.getGlobalVisibleRect(bounds)
          photo.setBounds(bounds)
        }
        else -> {
          // Images from index 3 on have no thumbnail, so they all take iv_2's rectangle; with five
          // images, entries 2, 3 and 4 share the same bounds.
          view = findViewById<RoundedImageView>(R.id.iv_2) ?: view
          view.getGlobalVisibleRect(bounds)
          photo.setBounds(bounds)
        }
      }
      images.add(photo)
    }
    // The index is the thumbnail that was clicked, so the viewer opens on that image within the
    // full list.
    PreviewHelper.start(mActivity, images, index)
  }

  /**
   * Each block below runs only when its entity is non-null; the blocks write the same views, so if
   * several entities were passed the last non-null one in this order sets the header.
   */
  private fun bindHeader() {
    // A question shows its title as the text, and its time comes from create_time through
    // DateUtils.formatRelativeTime.
    questionEntity?.run {
      findViewById<CircleImageView>(R.id.iv_avatar).loadDefaultAvatar(head_portrait)
      findViewById<TextView>(R.id.tv_nickname).text = nickname
      findViewById<TextView>(R.id.tv_time).text = DateUtils.formatRelativeTime(create_time)
      findViewById<TextView>(R.id.tv_content).text = title
    }

    // Answers, game comments and resource comments share one pattern: clean the text, then show up
    // to three thumbnails with a count badge.
    quCmtEntity?.run {
      findViewById<CircleImageView>(R.id.iv_avatar).loadDefaultAvatar(head_portrait)
      findViewById<TextView>(R.id.tv_nickname).text = nickname
      findViewById<TextView>(R.id.tv_time).text = formatTimeStamp()
      // After HTML is stripped, the inline markers [[img_1]] to [[img_n]] and [[link_1]] to
      // [[link_m]] are removed, n and m being the list sizes; two media items remove [[img_1]] and
      // [[img_2]]. A null list leaves its markers in place.
      var newContent = CommonUtils.stripHtml(content)
      media_list?.forEachIndexed { index, _ ->
        newContent = newContent.replace("[[img_${index + 1}]]", "")
      }
      link_list?.forEachIndexed { index, _ ->
        newContent = newContent.replace("[[link_${index + 1}]]", "")
      }
      findViewById<TextView>(R.id.tv_content).text = newContent

      // Without a media list this block is skipped, and the thumbnails and badge keep the
      // visibility set in the layout.
      media_list?.run {
        // Thumbnail k is shown when the list holds more than k images; INVISIBLE keeps its space
        // in the row, so the shown ones do not shift.
        findViewById<RoundedImageView>(R.id.iv_0).visibility = if (size > 0) View.VISIBLE else View.INVISIBLE
        findViewById<RoundedImageView>(R.id.iv_1).visibility = if (size > 1) View.VISIBLE else View.INVISIBLE
        findViewById<RoundedImageView>(R.id.iv_2).visibility = if (size > 2) View.VISIBLE else View.INVISIBLE
        // The badge appears only when there are more images than the three thumbnails, and shows
        // the total; with five images the row shows three thumbnails and "5".
        findViewById<RTextView>(R.id.tv_img_num).visibility = if (size > 3) View.VISIBLE else View.INVISIBLE
        findViewById<RTextView>(R.id.tv_img_num).text = "$size"

        // size > 2 is tested first, so any list of three or more loads only its first three items;
        // an empty list loads nothing.
        when {
          size > 2 -> {
            findViewById<RoundedImageView>(R.id.iv_0).loadImageWithColorPlaceholder(this[0])
            findViewById<RoundedImageView>(R.id.iv_1).loadImageWithColorPlaceholder(this[1])
            findViewById<RoundedImageView>(R.id.iv_2).loadImageWithColorPlaceholder(this[2])
          }
          size == 1 -> findViewById<RoundedImageView>(R.id.iv_0).loadImageWithColorPlaceholder(this[0])
          size == 2 -> {
            findViewById<RoundedImageView>(R.id.iv_0).loadImageWithColorPlaceholder(this[0])
            findViewById<RoundedImageView>(R.id.iv_1).loadImageWithColorPlaceholder(this[1])
          }
        }
        // Each listener gets the whole list and its own slot index; a click on a hidden thumbnail
        // cannot happen, since INVISIBLE views take no touches.
        findViewById<RoundedImageView>(R.id.iv_0).setOnClickListener { previewMedia(0, this, it) }
        findViewById<RoundedImageView>(R.id.iv_1).setOnClickListener { previewMedia(1, this, it) }
        findViewById<RoundedImageView>(R.id.iv_2).setOnClickListener { previewMedia(2, this, it) }
      }
    }

    // A reply to an answer shows the replier's member_ fields and its raw content, with no HTML or
    // marker cleanup and no images.
    quCmtReplyEntity?.run {
      findViewById<CircleImageView>(R.id.iv_avatar).loadDefaultAvatar(member_head_portrait)
      findViewById<TextView>(R.id.tv_nickname).text = member_nickname
      findViewById<TextView>(R.id.tv_time).text = formatTimeStamp()
      findViewById<TextView>(R.id.tv_content).text = content
    }


    // Same steps as the answer block, using the game comment's fields.
    gameCmtEntity?.run {
      findViewById<CircleImageView>(R.id.iv_avatar).loadDefaultAvatar(head_portrait)
      findViewById<TextView>(R.id.tv_nickname).text = nickname
      findViewById<TextView>(R.id.tv_time).text = formatTimeStamp()
      var newContent = CommonUtils.stripHtml(content)
      media_list?.forEachIndexed { index, _ ->
        newContent = newContent.replace("[[img_${index + 1}]]", "")
      }
      link_list?.forEachIndexed { index, _ ->
        newContent = newContent.replace("[[link_${index + 1}]]", "")
      }
      findViewById<TextView>(R.id.tv_content).text = newContent

      media_list?.run {
        findViewById<RoundedImageView>(R.id.iv_0).visibility = if (size > 0) View.VISIBLE else View.INVISIBLE
        findViewById<RoundedImageView>(R.id.iv_1).visibility = if (size > 1) View.VISIBLE else View.INVISIBLE
        findViewById<RoundedImageView>(R.id.iv_2).visibility = if (size > 2) View.VISIBLE else View.INVISIBLE
        findViewById<RTextView>(R.id.tv_img_num).visibility = if (size > 3) View.VISIBLE else View.INVISIBLE
        findViewById<RTextView>(R.id.tv_img_num).text = "$size"

        when {
          size > 2 -> {
            findViewById<RoundedImageView>(R.id.iv_0).loadImageWithColorPlaceholder(this[0])
            findViewById<RoundedImageView>(R.id.iv_1).loadImageWithColorPlaceholder(this[1])
            findViewById<RoundedImageView>(R.id.iv_2).loadImageWithColorPlaceholder(this[2])
          }
          size == 1 -> findViewById<RoundedImageView>(R.id.iv_0).loadImageWithColorPlaceholder(this[0])
          size == 2 -> {
            findViewById<RoundedImageView>(R.id.iv_0).loadImageWithColorPlaceholder(this[0])
            findViewById<RoundedImageView>(R.id.iv_1).loadImageWithColorPlaceholder(this[1])
          }
        }
        findViewById<RoundedImageView>(R.id.iv_0).setOnClickListener { previewMedia(0, this, it) }
        findViewById<RoundedImageView>(R.id.iv_1).setOnClickListener { previewMedia(1, this, it) }
        findViewById<RoundedImageView>(R.id.iv_2).setOnClickListener { previewMedia(2, this, it) }
      }
    }

    // Game comment replies show member_ fields and raw content, with no images, like answer
    // replies.
    gameCmtReplyEntity?.run {
      findViewById<CircleImageView>(R.id.iv_avatar).loadDefaultAvatar(member_head_portrait)
      findViewById<TextView>(R.id.tv_nickname).text = member_nickname
      findViewById<TextView>(R.id.tv_time).text = formatTimeStamp()
      findViewById<TextView>(R.id.tv_content).text = content
    }

    // Same steps as the answer block, using the resource comment's fields.
    resourceCmtEntity?.run {
      findViewById<CircleImageView>(R.id.iv_avatar).loadDefaultAvatar(head_portrait)
      findViewById<TextView>(R.id.tv_nickname).text = nickname
      findViewById<TextView>(R.id.tv_time).text = formatTimeStamp()
      var newContent = CommonUtils.stripHtml(content)
      media_list?.forEachIndexed { index, _ ->
        newContent = newContent.replace("[[img_${index + 1}]]", "")
      }
      link_list?.forEachIndexed { index, _ ->
        newContent = newContent.replace("[[link_${index + 1}]]", "")
      }
      findViewById<TextView>(R.id.tv_content).text = newContent

      media_list?.run {
        findViewById<RoundedImageView>(R.id.iv_0).visibility = if (size > 0) View.VISIBLE else View.INVISIBLE
        findViewById<RoundedImageView>(R.id.iv_1).visibility = if (size > 1) View.VISIBLE else View.INVISIBLE
        findViewById<RoundedImageView>(R.id.iv_2).visibility = if (size > 2) View.VISIBLE else View.INVISIBLE
        findViewById<RTextView>(R.id.tv_img_num).visibility = if (size > 3) View.VISIBLE else View.INVISIBLE
        findViewById<RTextView>(R.id.tv_img_num).text = "$size"

        when {
          size > 2 -> {
            findViewById<RoundedImageView>(R.id.iv_0).loadImageWithColorPlaceholder(this[0])
            findViewById<RoundedImageView>(R.id.iv_1).loadImageWithColorPlaceholder(this[1])
            findViewById<RoundedImageView>(R.id.iv_2).loadImageWithColorPlaceholder(this[2])
          }
          size == 1 -> findViewById<RoundedImageView>(R.id.iv_0).loadImageWithColorPlaceholder(this[0])
          size == 2 -> {
            findViewById<RoundedImageView>(R.id.iv_0).loadImageWithColorPlaceholder(this[0])
            findViewById<RoundedImageView>(R.id.iv_1).loadImageWithColorPlaceholder(this[1])
          }
        }
        findViewById<RoundedImageView>(R.id.iv_0).setOnClickListener { previewMedia(0, this, it) }
        findViewById<RoundedImageView>(R.id.iv_1).setOnClickListener { previewMedia(1, this, it) }
        findViewById<RoundedImageView>(R.id.iv_2).setOnClickListener { previewMedia(2, this, it) }
      }
    }

    // Resource comment replies show member_ fields and raw content, with no images.
    resourceCmtReplyEntity?.run {
      findViewById<CircleImageView>(R.id.iv_avatar).loadDefaultAvatar(member_head_portrait)
      findViewById<TextView>(R.id.tv_nickname).text = member_nickname
      findViewById<TextView>(R.id.tv_time).text = formatTimeStamp()
      findViewById<TextView>(R.id.tv_content).text = content
    }

    // A post shows share_title as its text and takes its thumbnails from imgs_list, with no marker
    // cleanup before display.
    topicDynamicEntity?.run {
      findViewById<CircleImageView>(R.id.iv_avatar).loadDefaultAvatar(head_portrait)
      findViewById<TextView>(R.id.tv_nickname).text = nickname
      // time_tip is shown as given, with no date formatting here.
      findViewById<TextView>(R.id.tv_time).text = time_tip
      findViewById<TextView>(R.id.tv_content).text = share_title

      // The same three-slot thumbnail and badge rules as for comments, applied to the post's image
      // list.
      imgs_list?.run {
        findViewById<RoundedImageView>(R.id.iv_0).visibility = if (size > 0) View.VISIBLE else View.INVISIBLE
        findViewById<RoundedImageView>(R.id.iv_1).visibility = if (size > 1) View.VISIBLE else View.INVISIBLE
        findViewById<RoundedImageView>(R.id.iv_2).visibility = if (size > 2) View.VISIBLE else View.INVISIBLE
        findViewById<RTextView>(R.id.tv_img_num).visibility = if (size > 3) View.VISIBLE else View.INVISIBLE
        findViewById<RTextView>(R.id.tv_img_num).text = "$size"

        when {
          size > 2 -> {
            findViewById<RoundedImageView>(R.id.iv_0).loadImageWithColorPlaceholder(this[0])
            findViewById<RoundedImageView>(R.id.iv_1).loadImageWithColorPlaceholder(this[1])
            findViewById<RoundedImageView>(R.id.iv_2).loadImageWithColorPlaceholder(this[2])
          }
          size == 1 -> findViewById<RoundedImageView>(R.id.iv_0).loadImageWithColorPlaceholder(this[0])
          size == 2 -> {
            findViewById<RoundedImageView>(R.id.iv_0).loadImageWithColorPlaceholder(this[0])
            findViewById<RoundedImageView>(R.id.iv_1).loadImageWithColorPlaceholder(this[1])
          }
        }
        findViewById<RoundedImageView>(R.id.iv_0).setOnClickListener { previewMedia(0, this, it) }
        findViewById<RoundedImageView>(R.id.iv_1).setOnClickListener { previewMedia(1, this, it) }
        findViewById<RoundedImageView>(R.id.iv_2).setOnClickListener { previewMedia(2, this, it) }
      }
    }

    // A post comment shows time_tip as given; tv_content ends up holding content, since the second
    // assignment replaces title.
    topicDynamicCmtEntity?.run {
      findViewById<CircleImageView>(R.id.iv_avatar).loadDefaultAvatar(head_portrait)
      findViewById<TextView>(R.id.tv_nickname).text = nickname
      findViewById<TextView>(R.id.tv_time).text = time_tip
      findViewById<TextView>(R.id.tv_content).text = title
      findViewById<TextView>(R.id.tv_content).text = content
    }

    // A message shows created_rule_time as given, with no formatting, and its raw content.
    msgEntity?.run {
      findViewById<CircleImageView>(R.id.iv_avatar).loadDefaultAvatar(head_portrait)
      findViewById<TextView>(R.id.tv_nickname).text = nickname
      findViewById<TextView>(R.id.tv_time).text = created_rule_time
      findViewById<TextView>(R.id.tv_content).text = content
    }

    // A message reply takes author and avatar from its member_ fields, with created_rule_time and
    // content as given.
    msgReplyEntity?.run {
      findViewById<CircleImageView>(R.id.iv_avatar).loadDefaultAvatar(member_head_portrait)
      findViewById<TextView>(R.id.tv_nickname).text = member_nickname
      findViewById<TextView>(R.id.tv_time).text = created_rule_time
      findViewById<TextView>(R.id.tv_content).text = content
    }

    // Game lists read author data from the nested member object, so member must not be null when
    // this block runs.
    inventoryGameEntity?.run {
      findViewById<CircleImageView>(R.id.iv_avatar).loadDefaultAvatar(member.head_portrait)
      findViewById<TextView>(R.id.tv_nickname).text = member.nickname
      findViewById<TextView>(R.id.tv_time).text = DateUtils.formatRelativeTime(create_time)
      findViewById<TextView>(R.id.tv_content).text = title
    }

    // Same display as a game list entity, from the same member, create_time and title fields.
    inventoryDetailEntity?.run {
      findViewById<CircleImageView>(R.id.iv_avatar).loadDefaultAvatar(member.head_portrait)
      findViewById<TextView>(R.id.tv_nickname).text = member.nickname
      findViewById<TextView>(R.id.tv_time).text = DateUtils.formatRelativeTime(create_time)
      findViewById<TextView>(R.id.tv_content).text = title
    }

    // Game list comments use member_ fields and formatTimeStamp(), like the other comment replies.
    inventoryCmtEntity?.run {
      findViewById<CircleImageView>(R.id.iv_avatar).loadDefaultAvatar(member_head_portrait)
      findViewById<TextView>(R.id.tv_nickname).text = member_nickname
      findViewById<TextView>(R.id.tv_time).text = formatTimeStamp()
      findViewById<TextView>(R.id.tv_content).text = content
    }

    // Replies to game list comments show the same four fields as game list comments.
    inventoryCmtReplyEntity?.run {
      findViewById<CircleImageView>(R.id.iv_avatar).loadDefaultAvatar(member_head_portrait)
      findViewById<TextView>(R.id.tv_nickname).text = member_nickname
      findViewById<TextView>(R.id.tv_time).text = formatTimeStamp()
      findViewById<TextView>(R.id.tv_content).text = content
    }
  }
}
