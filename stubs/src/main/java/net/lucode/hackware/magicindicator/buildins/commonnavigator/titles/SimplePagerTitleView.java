// Stand-in for MagicIndicator's SimplePagerTitleView (net.lucode.hackware.magicindicator.buildins.commonnavigator.titles),
// which no package registry serves here: a one-line text title that shows the selected colour while selected
// and the normal colour otherwise.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

public class SimplePagerTitleView extends TextView implements IMeasurablePagerTitleView {
    protected int selectedColor;
    protected int normalColor;

    public SimplePagerTitleView(Context context) {
        super(context, null);
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }

    /**
     * A plain title does not blend: it takes the normal colour only once its page has fully left.
     */
    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (leavePercent >= 1f) {
            setTextColor(normalColor);
        }
    }

    /**
     * Takes the selected colour only once its page is fully in.
     */
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (enterPercent >= 1f) {
            setTextColor(selectedColor);
        }
    }

    // The content is the text line, centred in the space inside the padding (gravity CENTER).

    private float textWidth() {
        CharSequence text = getText();
        float width = text == null ? 0f : getPaint().measureText(text, 0, text.length());
        return Math.min(width, getWidth() - getPaddingLeft() - getPaddingRight());
    }

    private float textHeight() {
        Paint.FontMetrics metrics = getPaint().getFontMetrics();
        return metrics.descent - metrics.ascent;
    }

    private float centerX() {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
    }

    private float centerY() {
        return getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    @Override
    public int getContentLeft() {
        return (int) (centerX() - textWidth() / 2f);
    }

    @Override
    public int getContentTop() {
        return (int) (centerY() - textHeight() / 2f);
    }

    @Override
    public int getContentRight() {
        return (int) (centerX() + textWidth() / 2f);
    }

    @Override
    public int getContentBottom() {
        return (int) (centerY() + textHeight() / 2f);
    }
}
