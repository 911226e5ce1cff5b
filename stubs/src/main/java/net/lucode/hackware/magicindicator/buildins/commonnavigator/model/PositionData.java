// Stand-in for MagicIndicator's PositionData (net.lucode.hackware.magicindicator.buildins.commonnavigator.model),
// which no package registry serves here: where one title and its content lie in the navigator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * All values are pixels in the coordinates the indicator is drawn in.
 */
public class PositionData {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int contentLeft;
    public int contentTop;
    public int contentRight;
    public int contentBottom;

    public int width() {
        return right - left;
    }

    public int horizontalCenter() {
        return left + width() / 2;
    }
}
