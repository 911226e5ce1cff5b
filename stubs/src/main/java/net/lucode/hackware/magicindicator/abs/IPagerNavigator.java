// Stand-in for MagicIndicator's navigator interface (net.lucode.hackware.magicindicator.abs), which no
// package registry serves here: what a MagicIndicator shows and hands the page events to.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    /**
     * Called once the navigator has been put into a MagicIndicator; it builds its views here.
     */
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /**
     * Builds the titles and the indicator again from the adapter, keeping the selected index.
     */
    void notifyDataSetChanged();
}
