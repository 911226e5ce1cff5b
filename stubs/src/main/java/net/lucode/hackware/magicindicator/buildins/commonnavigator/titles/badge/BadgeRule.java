// Stand-in for MagicIndicator's BadgeRule (net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge),
// which no package registry serves here: where a badge goes on one axis.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

/**
 * The badge's left (x rule) or top (y rule) edge is placed offset pixels from the anchor; a negative
 * offset moves it left or up.
 */
public class BadgeRule {
    private final BadgeAnchor anchor;
    private final int offset;

    public BadgeRule(BadgeAnchor anchor, int offset) {
        this.anchor = anchor;
        this.offset = offset;
    }

    public BadgeAnchor getAnchor() {
        return anchor;
    }

    public int getOffset() {
        return offset;
    }
}
