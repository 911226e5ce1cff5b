// Stand-in for MagicIndicator's BadgeAnchor (net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge),
// which no package registry serves here: the edges of a title's content that a badge can be placed against.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge;

public enum BadgeAnchor {
    /** The right edge of the title's content (its text); an x rule. */
    CONTENT_RIGHT,
    /** The top edge of the title's content; a y rule. */
    CONTENT_TOP
}
