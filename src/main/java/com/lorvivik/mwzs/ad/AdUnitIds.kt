/*
 * Holds the ad unit id strings and style-type numbers that the ad managers pass to the SDK; the
 * two native managers default to AD_UNIT_ID_9 and AD_UNIT_ID_11.
 */
package com.lorvivik.mwzs.ad

object AdUnitIds {
    const val AD_UNIT_ID_1 = "8447620"

    /**
     * 样式1 广告位样式id
     */
    const val AD_STYLE_TYPE_1 = 1

    const val AD_UNIT_ID_2 = "102107736"

    /**
     * 样式2 广告位样式id
     */
    const val AD_STYLE_TYPE_2 = 2

    const val AD_UNIT_ID_3 = "8448125"

    /**
     * 样式3 广告位样式id
     */
    const val AD_STYLE_TYPE_3 = 3

    const val AD_UNIT_ID_4 = "8448464"

    const val AD_UNIT_ID_5 = "8309126"

    /**
     * 横幅广告默认id
     */
     const val AD_UNIT_ID_6 =  "102072870"

   const val AD_UNIT_ID_7 =  "102104082"

   const val AD_UNIT_ID_8 =  "102107940"


  /**
   * 下载应用的信息流广告默认id
   */
  const val AD_UNIT_ID_9="102243325"

  const val AD_UNIT_ID_10="102063564"
  /**
   * 信息流广告默认id
   */
  const val AD_UNIT_ID_11="102063631"


}
