package com.lorvivik.mwzs.utils.image

import android.app.Activity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.style.PictureParameterStyle
import com.lorvivik.mwzs.R
import com.lorvivik.mwzs.ext.showToast

/**
 * desc   : 图片、视频选择
 */

object PictureSelectHelper {

    /** 打开视频选择器. */
    fun openVideoPicker(activity: Activity, limit: Int, requestCode: Int) {
        // The 100M in this text matches queryMaxFileSize(100) below, so change both together. The
        // toast shows on every call, before the picker opens.
        "暂不支持上传100M以上的视频，已为您过滤~".showToast()
        // A fresh style object is built for each call, so changes made here never leak into other
        // pickers.
        val pictureParameterStyle = PictureParameterStyle()
        pictureParameterStyle.isOpenCompletedNumStyle = true
        // At most one video can be picked, whether from the gallery or the camera button. Clips
        // under 5 seconds or over 120 seconds are outside the configured range. The result reaches
        // the activity's onActivityResult under requestCode.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .imageSpanCount(4) //每行显示个数
                .setPictureStyle(pictureParameterStyle)// 动态自定义相册主题
                .loadImageEngine(GlideEngine.getInstance())// 外部传入图片加载引擎 图片加载引擎
                .theme(R.style.picture_style)//设置主题样式
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .videoMaxSecond(120)// 视频最大秒数 int
                .queryMaxFileSize(100f)
                .videoMinSecond(5)// 视频秒数最小录制 int类型
                .compress(true)
                .isWithVideoImage(false)
                .previewVideo(true)
                .maxVideoSelectNum(1)
                .maxSelectNum(1)
                .minimumCompressSize(200)//压缩 kb 以上会压缩
                .isCamera(true)// 是否显示拍照按钮
                .compress(true)// true or false 是否压缩
                .forResult(requestCode) //结果回调 onActivityResult code
    }

    /** 图片选择器
     * @param imageType 1：选择单张图片直接返回；2：选多张图片*/
    fun openImagePicker(activity: Activity
                        , maxSelectNum: Int
                        , isWithCrop: Boolean = true
                        , imageType: Int = PictureConfig.MULTIPLE
                        , selectList: MutableList<LocalMedia>? = null
                        , requestCode: Int = PictureConfig.CHOOSE_REQUEST) {
        val pictureParameterStyle = PictureParameterStyle()
        pictureParameterStyle.isOpenCompletedNumStyle = true
        // Images only, because maxVideoSelectNum(0) is set. The 16:9 ratio matters only when
        // isWithCrop is true. Single-direct-return follows imageType: with PictureConfig.SINGLE,
        // one tap returns at once. selectList may be null, meaning nothing is preselected. The
        // default code PictureConfig.CHOOSE_REQUEST is the same code both fragment pickers always
        // use.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.getInstance())// 外部传入图片加载引擎
                .theme(R.style.picture_style)//设置主题样式
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(imageType)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .compress(true)// 是否压缩
                .setPictureStyle(pictureParameterStyle)// 动态自定义相册主题
                .withAspectRatio(16, 9)// 裁剪比例 如16：9 3:2 3:4 1:1 可自定义
                .enableCrop(isWithCrop)// 是否裁剪
                .isGif(true)
                .maxVideoSelectNum(0)
                .maxSelectNum(maxSelectNum) // 设置图片最大选择数量 多选 or 单选 1
                .isSingleDirectReturn(imageType == PictureConfig.SINGLE) //PictureConfig.SINGLE模式下是否直接返回
                .minimumCompressSize(200) // 小于200kb的图片不压缩
                .isCamera(true)// 是否显示拍照按钮 ture or false
                .selectionMedia(selectList)// 是否传入已选图片
                .forResult(requestCode)//结果回调 requestCode
    }

    /** 裁剪类型图片选择器
     * @param maxSelectNum 图片最大选择数量
     * @param isWithCrop 是否支持裁剪
     * @param selectList 已选图集
     * @param isCircle 是否圆形裁剪
     * @param requestCode 请求code*/
    fun openCropImagePicker(activity: Activity
                        , maxSelectNum: Int
                        , isWithCrop: Boolean = false
                        , selectList: MutableList<LocalMedia>? = null
                        , isCircle: Boolean = false
                        , requestCode: Int = PictureConfig.CHOOSE_REQUEST) {
        val pictureParameterStyle = PictureParameterStyle()
        pictureParameterStyle.isOpenCompletedNumStyle = true
        // Unlike openImagePicker, cropping defaults to off and no aspect ratio is set. When
        // isCircle is true, the crop frame and grid are hidden, so only the circular layer shows.
        // Selection stays MULTIPLE up to maxSelectNum.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.getInstance())// 外部传入图片加载引擎
                .theme(R.style.picture_style)//设置主题样式
                .imageSpanCount(4)// 每行显示个数
                .setPictureStyle(pictureParameterStyle)// 动态自定义相册主题
                .enableCrop(isWithCrop)// 是否裁剪
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .compress(true)// 是否压缩
                .maxSelectNum(maxSelectNum) // 设置图片最大选择数量 多选 or 单选 1
                .minimumCompressSize(200) // 小于200kb的图片不压缩
                .isCamera(true)// 是否显示拍照按钮 ture or false
                .compress(true)// 是否压缩
                .isGif(true) //是否显示gif
                .selectionMedia(selectList)//已选择图片
                .circleDimmedLayer(isCircle)// 是否圆形裁剪 ture or false
                .showCropFrame(!isCircle) //是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .maxVideoSelectNum(0)
                .showCropGrid(!isCircle)
                .forResult(requestCode)//结果回调 requestCode
    }

    /** 图片选择器 Fragment
     */
    fun openFragmentPicker(fragment: Fragment, maxSelectNum: Int, selectList: MutableList<LocalMedia>? = null) {
        val pictureParameterStyle = PictureParameterStyle()
        pictureParameterStyle.isOpenCompletedNumStyle = true
        // The result always comes back to the fragment under PictureConfig.CHOOSE_REQUEST. The
        // caller cannot choose another code, so every screen using this must expect it.
        PictureSelector.create(fragment)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.getInstance())// 外部传入图片加载引擎
                .theme(R.style.picture_style)//设置主题样式
                .imageSpanCount(4)// 每行显示个数
                .setPictureStyle(pictureParameterStyle)// 动态自定义相册主题
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .compress(true)// 是否压缩
                .maxSelectNum(maxSelectNum) // 设置图片最大选择数量 多选 or 单选 1
                .minimumCompressSize(200) // 小于200kb的图片不压缩
                .isCamera(true)// 是否显示拍照按钮 ture or false
                .maxVideoSelectNum(0)
                .selectionMedia(selectList)
                .isGif(true)
                .forResult(PictureConfig.CHOOSE_REQUEST)//结果回调onActivityResult code
    }

    /**
     * 图片选择器 Fragment
     * @param isWithCrop 是否裁剪
     * @param imageType 选择模式 PictureConfig.MULTIPLE : PictureConfig.SINGLE
     * */
    fun openFragmentCropPicker(frg: Fragment, maxSelectNum: Int
                           , isWithCrop: Boolean = true
                           , imageType: Int = PictureConfig.MULTIPLE
                           , isSingleDirectReturn: Boolean = false
                           , selectList: MutableList<LocalMedia>? = null) {
        val pictureParameterStyle = PictureParameterStyle()
        pictureParameterStyle.isOpenCompletedNumStyle = true
        // Here isSingleDirectReturn is passed in rather than derived from imageType. It only takes
        // effect when imageType is PictureConfig.SINGLE. Results always arrive under
        // CHOOSE_REQUEST.
        PictureSelector.create(frg)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.getInstance())// 外部传入图片加载引擎
                .theme(R.style.picture_style)//设置主题样式
                .setPictureStyle(pictureParameterStyle)// 动态自定义相册主题
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(imageType)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .compress(true)// 是否压缩
                .withAspectRatio(16, 9)// 裁剪比例 如16：9 或1：1 可自定义
                .enableCrop(isWithCrop)// 是否裁剪
                .isGif(true)
                .maxVideoSelectNum(0)
                .maxSelectNum(maxSelectNum) // 设置图片最大选择数量 多选 or 单选 1
                .isSingleDirectReturn(isSingleDirectReturn)
                .minimumCompressSize(200) // 小于200kb的图片不压缩
                .isCamera(true)// 是否显示拍照按钮 ture or false
                .selectionMedia(selectList)
                .forResult(PictureConfig.CHOOSE_REQUEST)//结果回调onActivityResult code
    }

    /** 头像选择器  */
    fun openAvatarCropPicker(activity: Activity, requestCode: Int = PictureConfig.CHOOSE_REQUEST) {
        val pictureParameterStyle = PictureParameterStyle()
        pictureParameterStyle.isOpenCompletedNumStyle = true
        // Exactly one image is picked and cropped to a square (1:1) with grid and frame shown. The
        // dimmed colours are set even though the circular layer is off.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.getInstance())// 外部传入图片加载引擎
                .theme(R.style.picture_style)//设置主题样式
                .imageSpanCount(4)// 每行显示个数
                .setPictureStyle(pictureParameterStyle)// 动态自定义相册主题
                .enableCrop(true)// 是否裁剪
                .showCropGrid(true)
                .showCropFrame(true)
                .circleDimmedLayer(false)
                .setCircleDimmedBorderColor(ContextCompat.getColor(activity, R.color.ucrop_color_default_dimmed))
                .setCircleDimmedColor(ContextCompat.getColor(activity, R.color.ucrop_color_default_dimmed))
                .withAspectRatio(1, 1)
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .compress(true)// 是否压缩
                .maxSelectNum(1) // 设置图片最大选择数量 多选 or 单选 1
                .maxVideoSelectNum(0)
                .minimumCompressSize(200) // 小于200kb的图片不压缩
                .isCamera(true)// 是否显示拍照按钮 ture or false
                .forResult(requestCode)//结果回调onActivityResult code
    }

    /**
     * 图片选择器
     * @param maxSelectNum 最大选择图片数量
     * @param selectList 已选择图片
     * @param minSize 图片最小压缩size
     * 图片 多选
     * */
    /** Picks up to [maxSelectNum] images, compressing those above [minSize] KB (openLimitedImagePicker). */
    fun pickImages(activity: Activity, maxSelectNum: Int, minSize: Int) =
        openLimitedImagePicker(activity, maxSelectNum, null, minSize)

    /** From a fragment: picks up to [maxSelectNum] images, [selectList] already chosen (openFragmentPicker). */
    fun selectImages(fragment: Fragment, maxSelectNum: Int, selectList: MutableList<LocalMedia>? = null) =
        openFragmentPicker(fragment, maxSelectNum, selectList)

    /** Picks up to [maxSelectNum] images (no crop), as openLimitedImagePicker. */
    fun openMultiImagePicker(activity: Activity, maxSelectNum: Int) = openLimitedImagePicker(activity, maxSelectNum)

    fun openLimitedImagePicker(activity: Activity, maxSelectNum: Int,
                               selectList: MutableList<LocalMedia>? = null, minSize: Int = 200, requestCode: Int = PictureConfig.CHOOSE_REQUEST) {
        // minSize is in KB: images smaller than it are left uncompressed. For example, with
        // minSize 500 a 300 KB photo passes through as is, while a 700 KB one is compressed.
        val pictureParameterStyle = PictureParameterStyle()
        pictureParameterStyle.isOpenCompletedNumStyle = true
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.getInstance())// 外部传入图片加载引擎
                .theme(R.style.picture_style)//设置主题样式
                .imageSpanCount(4)// 每行显示个数
                .setPictureStyle(pictureParameterStyle)// 动态自定义相册主题
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                .compress(true)// 是否压缩
                .isGif(true)
                .maxSelectNum(maxSelectNum) // 设置图片最大选择数量 多选 or 单选 1
                .maxVideoSelectNum(0)
                .minimumCompressSize(minSize) // 小于 minSize KB 的图片不压缩
                .isCamera(true)// 是否显示拍照按钮 ture or false
                .selectionMedia(selectList)
                .forResult(requestCode)//结果回调onActivityResult code
    }
}
