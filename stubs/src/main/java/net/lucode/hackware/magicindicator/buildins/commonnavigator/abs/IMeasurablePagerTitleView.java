// Stand-in for MagicIndicator's measurable title interface (net.lucode.hackware.magicindicator.buildins.commonnavigator.abs),
// which no package registry serves here: a title that knows where its content (e.g. the text) sits.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Content bounds are in pixels from the title view's own left and top edges. The line indicator's
 * wrap-content mode and the badge's CONTENT_* anchors use them.
 */
public interface IMeasurablePagerTitleView extends IPagerTitleView {

    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
