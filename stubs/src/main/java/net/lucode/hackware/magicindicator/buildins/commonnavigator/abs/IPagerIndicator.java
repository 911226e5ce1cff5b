// Stand-in for MagicIndicator's indicator interface (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs),
// which no package registry serves here: the mark a CommonNavigator draws under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public interface IPagerIndicator {

    /**
     * positionOffset 0 puts the mark fully under title position; towards 1 it moves to the next title.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    /**
     * Where each title lies, by index, given after every layout of the titles.
     */
    void onPositionDataProvide(List<PositionData> dataList);
}
