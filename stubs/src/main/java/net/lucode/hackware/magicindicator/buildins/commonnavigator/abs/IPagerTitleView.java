// Stand-in for MagicIndicator's title interface (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs),
// which no package registry serves here: one title of a CommonNavigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * The page of this title is scrolling away: leavePercent runs from 0 (still fully shown) to 1
     * (fully left).
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * The page of this title is scrolling in: enterPercent runs from 0 (not shown) to 1 (fully
     * shown).
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
