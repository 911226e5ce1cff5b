/*
 * Shows a paged list of recommended games, with the first two entries of a data set moved into a
 * header holding two image cards. The header view is inflated lazily once and added to the adapter
 * during view setup. `setData` fills the header before passing the remaining items to the normal
 * list. Tapping either card opens that game's detail screen.
 */
package com.lorvivik.mwzs.ui.mine.mopan.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.api.ApiManager
import com.lorvivik.mwzs.common.loadRoundedImage as loadRoundImage
import com.lorvivik.mwzs.entity.DataResp
import com.lorvivik.mwzs.entity.GameItemEntity
import com.lorvivik.mwzs.entity.GameMultiItemEntity
import com.lorvivik.mwzs.entity.PageEntity
import com.lorvivik.mwzs.ext.buildTitleSpan
import com.lorvivik.mwzs.ext.setGone
import com.lorvivik.mwzs.ext.setVisible
import com.lorvivik.mwzs.ui.game.GameMultiListFragment
import com.lorvivik.mwzs.ui.game.detail.GameDetailActivity
import com.lorvivik.mwzs.utils.image.load.RoundedCornersTransform
import kotlinx.android.synthetic.main.header_mp_resource_hot.view.*
import io.reactivex.Observable

/**
 * 描    述: 魔盘资源推荐
 */
class MPRecommendListFragment : GameMultiListFragment() {

    /**
     * Inflated with the RecyclerView only as the layout-params parent and not attached to it
     * (`false`), because the adapter attaches it as a header. The lazy delegate means every later
     * call rebinds this same instance.
     */
    private val headerViewLazy by lazy {
        layoutInflater.inflate(R.layout.header_mp_resource_hot, view?.findViewById<RecyclerView>(R.id.recyclerView), false)
    }

    /**
     * An empty list hides both cards. With one item, only the first card is shown and the second
     * is hidden. With two items, both cards are shown.
     */
    private fun bindHeaderItems(list: List<GameItemEntity>) {
        if (list.isEmpty()) {
            getHeaderView().fl1.setGone()
            getHeaderView().fl2.setGone()
            return
        }
        list[0].let { entity ->
            getHeaderView().fl1.setVisible()
            getHeaderView().iv_head1.loadRoundImage(entity.cover_pic, R.drawable.placeholder_common_big_image, 8f, 0f, cornerType = RoundedCornersTransform.CornerType.ALL)
            getHeaderView().tv_title1.text = buildTitleSpan(entity.title_one, entity.title_two)
            getHeaderView().fl1.setOnClickListener {
                openFirstGameDetail(entity)
            }
        }

        if (list.size >= 2) {
            getHeaderView().fl2.setVisible()
            list[1].let { entity ->
                getHeaderView().iv_head2.loadRoundImage(entity.cover_pic, R.drawable.placeholder_common_big_image, 8f, 0f, cornerType = RoundedCornersTransform.CornerType.ALL)
                getHeaderView().tv_title2.text = buildTitleSpan(entity.title_one, entity.title_two)
                getHeaderView().fl2.setOnClickListener {
                    openSecondGameDetail(entity)
                }
            }
        } else {
            getHeaderView().fl2.setGone()
        }
    }

    private fun getHeaderView(): View {
        return headerViewLazy
    }

    private fun openFirstGameDetail(entity: GameItemEntity) {
        GameDetailActivity.Launcher.start2(activity2, entity.id)
    }

    private fun openSecondGameDetail(entity: GameItemEntity) {
        GameDetailActivity.Launcher.start2(activity2, entity.id)
    }

    /**
     * Items 0 and 1 go to the header, and the list body starts at item 2. Example: 10 items give 2
     * cards and 8 rows, while 1 item gives one card and an empty body.
     */
    override fun setData(firstPageData: List<GameMultiItemEntity>) {
        bindHeaderItems(firstPageData.take(2))
        super.setData(firstPageData.drop(2).toMutableList())
    }


    override fun initView() {
        super.initView()
        // Adds the header once, during view setup; later calls to `setData` only rebind its
        // contents.
        adapter2.addHeaderView(getHeaderView())
    }

    override fun requestPage(page: Int): Observable<DataResp<PageEntity<GameMultiItemEntity>>> {
        return ApiManager.instance.gameApi().getMPRecommendList(page)
    }

    /**
     * Always returns `true`, whatever data has loaded.
     */
    override fun shouldShowEmptyState(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
