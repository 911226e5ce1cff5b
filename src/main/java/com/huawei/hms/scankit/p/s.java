/*
 * Decodes an image by trying a list of decoders built from the POSSIBLE_FORMATS hint. Each attempt
 * retries the same source at several scales and with several binarizer outputs until one of them
 * yields a result. Each entry point first rebuilds or reuses the decoder array b and the saved
 * hints a, then walks a chain: a larger-scale attempt, a smaller or differently processed attempt,
 * and on some paths a last attempt on unscaled data. Flags on cz pick which chain runs, and aw
 * receives each accepted result together with the scale it was found at.
 */
package com.huawei.hms.scankit.p;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * Holds one decoder array and one hints map per instance, so each entry point depends on whatever
 * b and a the latest a(Map) call left behind.
 */
public final class s implements w {
    /**
     * Hints from the latest a(Map) call; they are passed unchanged to each decoder and reused when
     * a path rebuilds with a(this.a).
     */
    private Map<h, ?> a;
    /**
     * Target short side for the large scale: a short side of 2160 gives 2160 / 1080 = 2.0.
     */
    private int c = 1080;
    /**
     * Threshold for the computed scales: in most paths a ratio below it, or at or below it, is
     * reset to 1.0, while the f_3 path instead uses it to decide when to call binarizer.a.
     */
    private float g = 1.0f;
    /**
     * Target short side for the medium scale: 1000 / 500 = 2.0.
     */
    private int d = 500;
    /**
     * Decoders built by a(Map), tried in array order by a(ai).
     */
    private w[] b;
    /**
     * Target short side for the small fallback scale: 1000 / 250 = 4.0.
     */
    private int e_3 = 250;
    /**
     * Short side below which a(ai, p) swaps in the binarizer.a output when cz.c is set; for
     * example 100 / 128 ≈ 0.78 is under g.
     */
    private int f_3 = 128;

    /**
     * Computes rate = |p0.a() - p1.a()| / width from the first two points, so result needs at
     * least two points; callers treat true as a failed decode. Points at 100 and 160 with width
     * 200 give 0.3, which is not below 0.3, so the first test decides: 0.3 < 0.55, and
     * distancePixel 2 returns true while 1 returns false. Callers pass a scaled distance as width
     * and a cell-width ratio as distancePixel.
     */
    public static boolean a(z result, float width, float distancePixel) {
        double rate = Math.abs(result.f()[0].a() - result.f()[1].a()) / width;
        if ((rate < 0.55d && ((double) distancePixel) > 1.5d) || rate < 0.3d) {
            return true;
        }
        return false;
    }

    /**
     * Full-image photo decode that tries binarizer variants in order until one decodes.
     * scaleInfo[0] receives the scale used, and scaleInfo[1] becomes 2.0 only when the pass-1
     * image from o.a decoded. It returns null when every variant in the two-pass loop fails, but a
     * failure in the single-attempt branch propagates. hints2 must accept put.
     */
    private z b(ai image, p binarizer, Map<h, Object> hints2, float[] scaleInfo) throws e {
        z result = null;
        // Example: a 3000x2160 image gives 2160 / 1080 = 2.0.
        float histScale = (1.0f * ((float) Math.min(image.b(), image.a()))) / ((float) this.c);
        ai histImg;
        if (cz.a) {
            histImg = binarizer.b(image, histScale);
        } else {
            // Without cz.a, scales up to 1.5 drop to 1.0, so 1440 / 1080 ≈ 1.33 decodes at 1.0
            // while 2.0 is kept.
            if (histScale <= 1.5f) {
                histScale = 1.0f;
            }
            histImg = binarizer.b(image, histScale);
        }
        // Rebuilds b from hints2, so the decoders see the same map that the PHOTO_MODE_NUM writes
        // below change.
        a(hints2);
        // Only when cz.a is set and cz.b is not is a single attempt made, with PHOTO_MODE_NUM 0,
        // and its failure is not caught here.
        if (!cz.b && cz.a) {
            hints2.put(h.PHOTO_MODE_NUM, 0);
            result = a(histImg);
        } else {
            // Any success breaks out at once, so later variants and their PHOTO_MODE_NUM writes
            // run only after the earlier ones threw.
            for (int pass = 0; pass < 2; pass++) {
                if (pass == 1) {
                    ai invertedImg = o.a(histImg);
                    try {
                        result = a(binarizer.c(invertedImg));
                        // The caller checks scaleInfo[1] > 1 and remaps the points only in this
                        // case.
                        scaleInfo[1] = 2.0f;
                        break;
                    } catch (e ex) {
                        // nothing found in the inverted image either
                    }
                } else {
                    try {
                        result = a(binarizer.b(histImg));
                        break;
                    } catch (e ex) {
                        // With cz.k, the binarizer.a variant is tried with PHOTO_MODE_NUM 1 before
                        // moving on to pass 1.
                        if (cz.k) {
                            try {
                                hints2.put(h.PHOTO_MODE_NUM, 1);
                                result = a(binarizer.a(histImg));
                                break;
                            } catch (e ex2) {
                                // try the inverted image in the next pass
                            }
                        }
                    }
                }
            }
        }
        if (result != null) {
            aw.a(histImg.c(), result, histScale);
        }
        // Set before returning, also when result is null.
        scaleInfo[0] = histScale;
        return result;
    }

    @Override
    public z a(ai image, Map<h, ?> hints2) throws e {
        a(hints2);
        return a(image);
    }

    /**
     * Saves hints2 and rebuilds b in a fixed order: one bf when any of the nine one-dimensional
     * formats is listed, then cv, aq, b and cd for QR_CODE, DATA_MATRIX, AZTEC and PDF_417. A null
     * map, or one without POSSIBLE_FORMATS, yields an empty array, so a(ai) then throws at once.
     */
    public void a(Map<h, ?> hints2) {
        this.a = hints2;
        boolean oneD = false;
        Collection<f> formats = hints2 == null ? null : (Collection) hints2.get(h.POSSIBLE_FORMATS);
        Collection<w> readers2 = new ArrayList<>();
        if (formats != null) {
            if (formats.contains(f.UPC_A) || formats.contains(f.UPC_E) || formats.contains(f.EAN_13) || formats.contains(f.EAN_8) || formats.contains(f.CODABAR) || formats.contains(f.CODE_39) || formats.contains(f.CODE_93) || formats.contains(f.CODE_128) || formats.contains(f.ITF)) {
                oneD = true;
            }
            if (oneD) {
                readers2.add(new bf(hints2));
            }
            if (formats.contains(f.QR_CODE)) {
                readers2.add(new cv());
            }
            if (formats.contains(f.DATA_MATRIX)) {
                readers2.add(new aq());
            }
            if (formats.contains(f.AZTEC)) {
                readers2.add(new b());
            }
            if (formats.contains(f.PDF_417)) {
                readers2.add(new cd());
            }
        }
        this.b = (w[]) readers2.toArray(new w[readers2.size()]);
    }

    /**
     * Returns the first decoder output that does not throw, in b order, even if that output is
     * null. A PDF_417 result whose point array has no non-null entry is rejected so the next
     * decoder gets a turn. Throws e.a() when b is null or empty, or when every decoder fails.
     */
    private z a(ai image) throws e {
        w[] readers2 = this.b;
        if (readers2 != null) {
            for (w reader : readers2) {
                try {
                    z result = reader.a(image, this.a);
                    if (result != null && result.f() != null) {
                        int check = 0;
                        aa[] points = result.f();
                        for (aa point : points) {
                            if (point != null) {
                                check++;
                            }
                        }
                        if (check == 0 && result.g() == f.PDF_417) {
                            throw e.a();
                        }
                    }
                    return result;
                } catch (e ex) {
                    // try the next reader
                }
            }
        }
        throw e.a();
    }

    /**
     * A non-null regionImage takes the region path and skips the full image. Otherwise, when cz.a
     * is set and hints2 has no PHOTO_MODE key, nothing is tried and e.a() is thrown.
     */
    public z a(ai image, ai regionImage, Map<h, Object> hints2, p binarizer) throws e {
        z result;
        boolean isPhotoMode = hints2.containsKey(h.PHOTO_MODE);
        float[] scaleInfo = {1.0f, 0.0f};
        boolean isPhotoMode2 = false;
        if (regionImage != null) {
            result = a(regionImage, binarizer, hints2, scaleInfo);
        } else if (!isPhotoMode && cz.a) {
            result = null;
        } else {
            result = b(image, binarizer, hints2, scaleInfo);
            if (scaleInfo[1] > 1.0f) {
                isPhotoMode2 = true;
            }
        }
        if (result != null) {
            if (isPhotoMode2) {
                // map the points back from the rotated image
                aa[] dataMatrixPoints = result.f();
                if (dataMatrixPoints != null) {
                    for (int i = 0; i < dataMatrixPoints.length; i++) {
                        if (dataMatrixPoints[i] != null) {
                            // Example: with image.b() at 100, a point with a() 10 and b() 20
                            // becomes aa(20, 89).
                            dataMatrixPoints[i] = new aa(dataMatrixPoints[i].b(), (((float) image.b()) - 1.0f) - dataMatrixPoints[i].a());
                        }
                    }
                }
            }
            return result;
        }
        throw e.a();
    }

    /**
     * Region decode: first at short side / d with the binarizer.g output. If that throws or is
     * rejected by a(z, float, float) and cz.k is set, it retries at short side / e_3 with the e
     * variant and then the f variant. Without cz.k the first failure returns null, and a failure
     * of the f variant leaves this method.
     */
    private z a(ai image, p binarizer, Map<h, Object> hints2, float[] scaleInfo) throws e {
        float distancePixel = aw.d();
        float imagePixel = image.a() < image.b() ? (float) image.a() : (float) image.b();
        int i = this.d;
        // Example: a short side of 1000 gives 1000 / 500 = 2.0, while 400 gives 0.8, which is
        // below g and so becomes 1.0.
        float scale = imagePixel / ((float) i) < this.g ? 1.0f : imagePixel / ((float) i);
        ai scaledImage = binarizer.g(image, scale);
        float cellWidthRatio = 1.0f;
        // Guards the division: when aw.c() is zero or below, the ratio stays 1.0.
        if (aw.c() > 0.0f) {
            cellWidthRatio = aw.b() / aw.c();
        }
        z result = null;
        try {
            a(hints2);
            result = a(scaledImage);
            // The check receives distancePixel divided by the scale in use; the second attempt
            // recomputes it with scale2.
            if (a(result, distancePixel / scale, cellWidthRatio)) {
                throw e.a();
            }
        } catch (e ex) {
            if (cz.k) {
                // Example: a short side of 1000 gives 1000 / 250 = 4.0.
                float scale2 = imagePixel / ((float) this.e_3) < this.g ? 1.0f : imagePixel / ((float) this.e_3);
                scaledImage = binarizer.h(image, scale2);
                a(hints2);
                try {
                    hints2.put(h.PHOTO_MODE_NUM, 2);
                    result = a(binarizer.e(scaledImage));
                    if (a(result, distancePixel / scale2, cellWidthRatio)) {
                        throw e.a();
                    }
                } catch (e ex2) {
                    hints2.put(h.PHOTO_MODE_NUM, 1);
                    result = a(binarizer.f(scaledImage));
                    if (a(result, distancePixel / scale2, cellWidthRatio)) {
                        throw e.a();
                    }
                }
                // scale is replaced only after the second attempt succeeded, so scaleInfo[0] and
                // aw.a get the scale that matches result.
                scale = scale2;
            } else {
                result = null;
            }
        }
        scaleInfo[0] = scale;
        if (result == null) {
            return result;
        }
        // aw.a gets the image from binarizer.g or binarizer.h, not the e or f output that was
        // actually decoded.
        aw.a(scaledImage.c(), result, scale);
        return result;
    }

    /**
     * Rebuilds the decoders from hints2, then prefers croppedQuickImage and uses quickImage only
     * when no cropped image is given.
     */
    public z a(ai image, ai quickImage, ai croppedQuickImage, Map<h, ?> hints2, p binarizer) throws e {
        a(hints2);
        if (croppedQuickImage != null) {
            return a(croppedQuickImage, binarizer);
        }
        return a(image, quickImage, binarizer);
    }

    /**
     * Quick decode: one attempt at short side / d, then the small fallback a(int, ai, p). If cz.c
     * is off and the first result has three or more points but a null d(), those points are
     * copied, and the fallback result gets h() and b(quickPoints) called on it.
     */
    public z a(ai image, p binarizer) throws e {
        z result;
        int imageSize = Math.min(image.a(), image.b());
        float quickResizeScale = (1.0f * ((float) imageSize)) / ((float) this.f_3);
        ai quickImage = image;
        // Only short sides under f_3 switch quickImage, for example 100 / 128 ≈ 0.78.
        if (quickResizeScale < this.g && cz.c) {
            quickImage = binarizer.a(image, quickResizeScale);
        }
        boolean saveQuickPoints = false;
        aa[] quickPoints = null;
        float decodeScale = (1.0f * ((float) imageSize)) / ((float) this.d);
        if (decodeScale < this.g) {
            decodeScale = 1.0f;
        }
        try {
            ai smallImage = binarizer.g(quickImage, decodeScale);
            // Rebuilds the decoders from the saved hints; while this.a is still null, b ends up
            // empty.
            a(this.a);
            result = a(smallImage);
            if (result != null && result.d() != null) {
                aw.a(result.f(), decodeScale);
                return result;
            }
            // Checked before the throw below so the points survive into the catch; clone copies
            // the array but not its elements.
            if (!cz.c && result != null && result.d() == null && result.f().length >= 3) {
                saveQuickPoints = true;
                quickPoints = (aa[]) result.f().clone();
            }
            throw e.a();
        } catch (e ex) {
            // The fallback receives quickImage, so a swap made for small images carries over.
            result = a(imageSize, quickImage, binarizer);
            if (result == null) {
                throw e.a();
            } else if (saveQuickPoints) {
                result.h();
                result.b(quickPoints);
                // The saved points go to aw.a with decodeScale, the scale they were found at, not
                // the fallback's scale.
                aw.a(result.f(), decodeScale);
                return result;
            } else {
                return result;
            }
        }
    }

    /**
     * Small fallback at short side / e_3: tries the e and then the f output of binarizer.h, each
     * needing a non-null d(), then one last decode of new ai(new an(image.d().a())) at scale 1.0.
     * That last result is returned even if it is null or has no d(), in which case aw.a is
     * skipped, and an exception from it propagates.
     */
    private z a(int imageSize, ai image, p binarizer) throws e {
        z result;
        // Example: 1000 / 250 = 4.0, while a short side of 200 gives 0.8 and so 1.0.
        float imageResizeScale = (1.0f * ((float) imageSize)) / ((float) this.e_3);
        if (imageResizeScale < this.g) {
            imageResizeScale = 1.0f;
        }
        ai smallImage = binarizer.h(image, imageResizeScale);
        a(this.a);
        try {
            result = a(binarizer.e(smallImage));
            if (result == null || result.d() == null) {
                throw e.a();
            }
            aw.a(result.f(), imageResizeScale);
            return result;
        } catch (e ex) {
            try {
                result = a(binarizer.f(smallImage));
                if (result == null || result.d() == null) {
                    throw e.a();
                }
                aw.a(result.f(), imageResizeScale);
                return result;
            } catch (e ex2) {
                z result2 = a(new ai(new an(image.d().a())));
                if (!(result2 == null || result2.d() == null)) {
                    aw.a(result2.f(), 1.0f);
                }
                return result2;
            }
        }
    }

    /**
     * Preview decode at short side / c, falling back to a(int, p, ai, ai). It does not call
     * a(Map), so it decodes with the b and a left by an earlier call. Point saving works as in
     * a(ai, p), using imageScale.
     */
    public z a(ai image, ai previewImage, p binarizer) throws e {
        z result;
        p binarizer2 = binarizer;
        int imageSize = Math.min(image.a(), image.b());
        float imageScale = (1.0f * ((float) imageSize)) / ((float) this.c);
        // Example: 2160 / 1080 = 2.0; without cz.a, 1440 / 1080 ≈ 1.33 is also reset to 1.0 below.
        if (imageScale <= this.g) {
            imageScale = 1.0f;
        }
        ai largeImage;
        if (cz.a) {
            largeImage = binarizer2.b(image, imageScale);
        } else {
            if (imageScale <= 1.5f) {
                imageScale = 1.0f;
            }
            largeImage = binarizer2.b(image, imageScale);
        }
        aa[] earlyPoints = null;
        boolean savePoints = false;
        try {
            result = a(largeImage);
            if (result != null && result.d() != null) {
                aw.a(result.f(), imageScale);
                return result;
            }
            if (!cz.c && result != null && result.d() == null && result.f().length >= 3) {
                savePoints = true;
                earlyPoints = (aa[]) result.f().clone();
            }
            throw e.a();
        } catch (e ex) {
            result = a(imageSize, binarizer2, image, previewImage);
            if (result == null) {
                throw e.a();
            } else if (savePoints) {
                result.h();
                result.b(earlyPoints);
                aw.a(result.f(), imageScale);
                return result;
            } else {
                return result;
            }
        }
    }

    /**
     * With cz.a, tries the d output of binarizer.g at short side / d and accepts it only with a
     * non-null d(). Otherwise, or on failure, it decodes binarizer.c(previewImage, scale) at short
     * side / c. That last result is returned as is, possibly null or without d().
     */
    private z a(int imageSize, p binarizer, ai image, ai previewImage) throws e {
        try {
            if (cz.a) {
                float mediumScale = (1.0f * ((float) imageSize)) / ((float) this.d);
                if (mediumScale <= this.g) {
                    mediumScale = 1.0f;
                }
                ai mediumImage = binarizer.g(image, mediumScale);
                z result = a(binarizer.d(mediumImage));
                if (result != null && result.d() != null) {
                    aw.a(result.f(), mediumScale);
                    return result;
                }
            }
            throw e.a();
        } catch (e ex) {
            // Example: a short side of 1080 gives exactly 1.0, and 800 gives 0.74, which is reset
            // to 1.0.
            float largeFallbackScale = (1.0f * ((float) imageSize)) / ((float) this.c);
            if (largeFallbackScale <= this.g) {
                largeFallbackScale = 1.0f;
            }
            z result = a(binarizer.c(previewImage, largeFallbackScale));
            if (result != null && result.d() != null) {
                aw.a(result.f(), largeFallbackScale);
            }
            return result;
        }
    }
}
