/*
 * Builds one marquee item view per trade listing for a scrolling banner. Each listing inflates a
 * row layout and fills in the game title and the price.
 */
package com.lorvivik.mwzs.ui.trade;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lorvivik.mwzs.R;
import com.lorvivik.mwzs.entity.trade.TradeListEntity;
import com.lorvivik.mwzs.ui.witget.marquee.MarqueeFactory;

import java.util.Objects;

public class TradeBannerFactory extends MarqueeFactory<LinearLayoutCompat, TradeListEntity> {
    private final LayoutInflater inflater;

    public TradeBannerFactory(Context mContext) {
        super(mContext);
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public LinearLayoutCompat generateMarqueeItemView(TradeListEntity data) {
        // Inflated without a parent, so the row's root gets no layout params from a container.
        LinearLayoutCompat container = (LinearLayoutCompat) inflater.inflate(R.layout.item_trade_main_banner, null);
        TextView tvTitle = container.findViewById(R.id.tv_title);
        TextView tvPrice = container.findViewById(R.id.tv_price);
        // If the listing has no game, requireNonNull throws a NullPointerException and no view is
        // built.
        tvTitle.setText(Objects.requireNonNull(data.getGame()).getTitle());
        // Prefixes the yuan sign, so a price of 12.5 shows as "￥12.5".
        tvPrice.setText(String.format("￥%s", data.getPrice()));
        return container;
    }
}
