/*
 * Edits a vote in memory and returns it to the caller as an activity result. options is the only
 * source of option text: OptionAdapter reads it to bind rows, and each OptionHolder writes typed
 * text back into it and grows or shrinks it. Row changes are then reported with a Unit payload.
 * submit trims and filters options, checks the title and option count, and builds the
 * PostVoteEntity sent back.
 */
package com.lorvivik.mwzs.ui.game.detail.topic.create

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.entity.PostVoteEntity
import com.lorvivik.mwzs.ext.showToast
import com.lorvivik.mwzs.ui.base.BaseActivity

/**
 * 创建/编辑投票: a title, single or multiple choice, and 2 to [MAX_OPTIONS] options. The vote goes
 * back to the post being written as the result ([KEY_VOTE_ENTITY]) of request [REQUEST_CODE].
 */
class PostVoteCreateActivity : BaseActivity() {

    companion object {
        /**
         * The caller's onActivityResult must match this code to receive the vote.
         */
        const val REQUEST_CODE = 2
        const val KEY_VOTE_ENTITY = "key_vote_entity"
        /**
         * Only submit enforces this limit; the counter shows the length but the input is not
         * capped here.
         */
        private const val MAX_TITLE_LENGTH = 30
        private const val MIN_OPTIONS = 2
        private const val MAX_OPTIONS = 10

        /**
         * @param vote the vote to edit; null creates a new one
         */
        fun start(activity: Activity, vote: PostVoteEntity? = null) {
            // Carries the vote as a Serializable extra, or null in create mode.
            val intent = Intent(activity, PostVoteCreateActivity::class.java)
                .putExtra(KEY_VOTE_ENTITY, vote)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }

    /** The option texts, in order; always at least [MIN_OPTIONS] rows. */
    private val options = arrayListOf<String>()

    private val optionAdapter = OptionAdapter()

    override fun getLayoutId(): Int = R.layout.activity_post_vote_create

    override fun initView() {
        // Anything other than a PostVoteEntity, including no extra, opens the page in create mode.
        val vote = intent.getSerializableExtra(KEY_VOTE_ENTITY) as? PostVoteEntity
        val titleInput = findViewById<EditText>(R.id.et_input)
        val wordLimit = findViewById<TextView>(R.id.tv_word_limit)
        findViewById<TextView>(R.id.tv_title).text = if (vote == null) "创建投票" else "编辑投票"
        titleInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Counts characters, e.g. "abc" shows 3/30.
                wordLimit.text = "${s?.length ?: 0}/$MAX_TITLE_LENGTH"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        })
        vote?.let {
            titleInput.setText(it.title)
            findViewById<RadioGroup>(R.id.option_group)
                .check(if (it.isSingle()) R.id.radio_button_1 else R.id.radio_button_2)
            options.addAll(it.option)
        } ?: findViewById<RadioGroup>(R.id.option_group).check(R.id.radio_button_1)
        // Pads up to two rows: a new vote gets two empty rows, and a vote with one option gets one
        // empty row added.
        while (options.size < MIN_OPTIONS) {
            options.add("")
        }
        // The adapter is attached after options is filled, so the first layout already shows the
        // vote's options.
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@PostVoteCreateActivity)
            adapter = optionAdapter
        }
        findViewById<View>(R.id.rtv_ok).setOnClickListener { submit(titleInput.text.toString().trim()) }
    }

    private fun submit(title: String) {
        // Blank rows are dropped and text is trimmed, e.g. ["a", " ", "b", ""] gives ["a", "b"].
        val filled = options.map { it.trim() }.filter { it.isNotEmpty() }
        when {
            title.isEmpty() -> "请输入投票标题".showToast()
            title.length > MAX_TITLE_LENGTH -> "投票标题最多${MAX_TITLE_LENGTH}个字".showToast()
            filled.size < MIN_OPTIONS -> "请至少填写${MIN_OPTIONS}个选项".showToast()
            else -> {
                // Anything except the multi button, including no checked button, counts as single
                // choice.
                val single = findViewById<RadioGroup>(R.id.option_group).checkedRadioButtonId != R.id.radio_button_2
                val vote = PostVoteEntity(
                    title,
                    if (single) PostVoteEntity.TYPE_SINGLE else PostVoteEntity.TYPE_MULTI,
                    ArrayList(filled)
                )
                setResult(Activity.RESULT_OK, Intent().putExtra(KEY_VOTE_ENTITY, vote))
                finish()
            }
        }
    }

    /**
     * Inner, so holders read and write the activity's options and adapter.
     */
    private inner class OptionHolder(view: View) : RecyclerView.ViewHolder(view) {
        val input: EditText = view.findViewById(R.id.et_vote)
        val delete: ImageView = view.findViewById(R.id.iv_delete)

        init {
            // The watcher is added once per holder and looks up adapterPosition on each change, so
            // it follows the row the holder is bound to now.
            input.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    val position = adapterPosition
                    // NO_POSITION arises while a row is being removed or is not yet bound; the
                    // text then has no slot to go to.
                    if (position == RecyclerView.NO_POSITION) return
                    options[position] = s?.toString().orEmpty()
                    // Typing into the last option opens a new empty one below it.
                    if (position == options.lastIndex && options[position].isNotEmpty() && options.size < MAX_OPTIONS) {
                        options.add("")
                        // Notifying is deferred because this callback can run from setText inside
                        // onBindViewHolder, while the list is binding.
                        input.post {
                            optionAdapter.notifyItemInserted(options.lastIndex)
                            // Example: ["a", ""] plus typing "b" gives ["a", "b", ""]. The earlier
                            // rows are rebound with a payload so their delete icons appear, and
                            // the holder being typed in keeps its focus.
                            optionAdapter.notifyItemRangeChanged(0, options.lastIndex, Unit)
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            })
            delete.setOnClickListener {
                val position = adapterPosition
                // Deleting stops at two rows; going from three rows to two hides every delete icon
                // on the rebind below.
                if (position != RecyclerView.NO_POSITION && options.size > MIN_OPTIONS) {
                    options.removeAt(position)
                    optionAdapter.notifyItemRemoved(position)
                    // Rebinding every row renumbers the 选项n hints after the removed one.
                    optionAdapter.notifyItemRangeChanged(0, options.size, Unit)
                }
            }
        }
    }

    private inner class OptionAdapter : RecyclerView.Adapter<OptionHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionHolder =
            OptionHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_post_vote_create, parent, false))

        override fun getItemCount(): Int = options.size

        override fun onBindViewHolder(holder: OptionHolder, position: Int) {
            holder.input.hint = "选项${position + 1}"
            // Setting the same text again would move the cursor and fire the watcher, so it is
            // skipped.
            if (holder.input.text.toString() != options[position]) {
                holder.input.setText(options[position])
            }
            // INVISIBLE rather than GONE keeps each row's width the same.
            holder.delete.visibility = if (options.size > MIN_OPTIONS) View.VISIBLE else View.INVISIBLE
        }
    }
}
